// Stand-in for the Material FloatingActionButton: a plain button that can be hidden and shown.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FloatingActionButton extends Button {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        // Hides at once; Material animates before setting GONE.
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
