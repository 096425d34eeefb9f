// Stand-in for the Material FloatingActionButton: a plain button that can be hidden and shown.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FloatingActionButton extends Button {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** hide. */
    public void b() {
        setVisibility(GONE);
    }

    /** show. */
    public void d() {
        setVisibility(VISIBLE);
    }
}
