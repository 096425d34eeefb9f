// Stand-in for AndroidX ActivityCompat, handing on to Activity.requestPermissions.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    /** requestPermissions. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
