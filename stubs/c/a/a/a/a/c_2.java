// Stand-in for the ShowcaseView library's ViewTarget (obfuscated c.a.a.a.a.c_2): the view a showcase points at.
package c.a.a.a.a;

import android.view.View;

public class c_2 {
    public final View view;

    public c_2(View view) {
        this.view = view;
    }
}
