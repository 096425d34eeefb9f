// Stand-in for AndroidX AppCompatActivity: the support action bar is the framework's Activity
// action bar, set from the Toolbar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        // Never null and a new wrapper on each call, while AndroidX returns null when there is no
        // action bar.
        return new ActionBar(getActionBar());
    }
}
