// Stand-in for AndroidX ContextCompat (obfuscated b.f.a.a_2), handing on to the framework's Context.
package b.f.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

    /** checkSelfPermission. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** getDrawable. */
    public static Drawable c(Context context, int id) {
        return context.getDrawable(id);
    }
}
