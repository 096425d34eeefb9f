// Stand-in for the AndroidX ActionBar, handing on to the framework's android.app.ActionBar.
package androidx.appcompat.app;

/**
 * Only setTitle(int) exists here, while AndroidX's ActionBar is an abstract class with many more
 * methods.
 */
public class ActionBar {
    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setTitle(int resId) {
        actionBar.setTitle(resId);
    }
}
