// Stand-in for AndroidX AppCompatActivity (also obfuscated as androidx.appcompat.app.o): the support
// action bar is the framework's Activity action bar, set from the Toolbar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends b.i.a.j {

    /** setSupportActionBar under its obfuscated name. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getSupportActionBar. */
    public ActionBar j() {
        return new ActionBar(getActionBar());
    }
}
