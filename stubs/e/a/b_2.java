// Stand-in for an outside debug logger that the code knows only as e.a.b_2; it writes to android.util.Log.
package e.a;

import android.util.Log;

public class b_2 {
    public static void a(String message) {
        Log.d("GaiaFieldTracker", message);
    }
}
