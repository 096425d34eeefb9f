// Stand-in for the AndroidX FragmentActivity (obfuscated b.i.a.j), on the framework's Activity.
package b.i.a;

import android.app.Activity;

public class j extends Activity {

    /** getSupportFragmentManager. */
    public n e() {
        return new n(getFragmentManager());
    }
}
