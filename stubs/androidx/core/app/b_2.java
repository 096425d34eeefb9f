// Stand-in for AndroidX ActivityCompat (obfuscated androidx.core.app.b_2), handing on to Activity.requestPermissions.
package androidx.core.app;

import android.app.Activity;

public class b_2 {

    /** requestPermissions. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
