/*
 * Works as a console dump rather than a check: it asserts nothing, so it passes whenever startup
 * does not throw, and its printed lines are the result.
 */
package gr.zenletro.gaiafieldtracker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of starting the app, as the README's start command runs it: MainActivity is
 * created, started and resumed under Robolectric, the main looper runs, and what the screen shows
 * is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during startup, such as toasts and view updates, so they appear in the
        // dump.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getActionBar().getTitle() + " ==");
        print(activity.getWindow().getDecorView());
        // Only the latest toast is printed, and only if one was shown.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        // isShown is false when any ancestor is hidden, so returning here skips whole hidden
        // subtrees.
        if (!view.isShown()) {
            return;
        }
        // Buttons and EditTexts count as TextViews too; a Button labelled OK prints as "[Button]
        // OK", in depth-first order, and empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
