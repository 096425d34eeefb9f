/*
 * Runs a two-step ShowcaseView tutorial. buildShowcase shows the first step on
 * MainActivity.firstTutorialTarget, keeps the view in the static showcase field and routes its
 * button to ShowcaseStartListener. That listener calls configureShowcase, which retargets the same
 * view to MainActivity.secondTutorialTarget with new texts and routes the button to
 * ShowcaseDismissListener, which hides it.
 */
package gr.zenletro.gaiafieldtracker.tutorial;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import gr.zenletro.gaiafieldtracker.MainActivity;
import gr.zenletro.gaiafieldtracker.R;

public class ShowcaseTutorial {

    public static ShowcaseView showcase;

    public ShowcaseView buildShowcase(final Context context, MenuItem menu_home) {
        ViewTarget meas_target = new ViewTarget(MainActivity.firstTutorialTarget);
        // The context is cast to Activity, so passing any other Context throws ClassCastException.
        ShowcaseView.Builder builder = new ShowcaseView.Builder((Activity) context);
        builder.withMaterialShowcase();

        builder.setTarget(meas_target);
        builder.setContentTitle(R.string.tutorial_main_text1_title);
        builder.setContentText(R.string.tutorial_main_text1);
        builder.setStyle(R.style.CustomShowcaseTheme2);
        builder.hideOnTouchOutside();

        showcase = builder.build();
        showcase.setButtonText(context.getResources().getString(R.string.tutorial_main_text1_btn));
        // Overriding the click makes a button press advance to the second step.
        showcase.overrideButtonClick(new ShowcaseStartListener(this, context));
        return showcase;
    }


    public void configureShowcase(ShowcaseView showcase, Context context) {
        ViewTarget meas_target = new ViewTarget(MainActivity.secondTutorialTarget);
        showcase.setTarget(meas_target);
        showcase.setContentTitle(context.getResources().getString(R.string.tutorial_main_text2_title));
        showcase.setContentText(context.getResources().getString(R.string.tutorial_main_text2));
        showcase.setStyle(R.style.CustomShowcaseTheme2);
        showcase.setTarget(meas_target);
        showcase.setButtonText(context.getResources().getString(R.string.tutorial_main_text2_btn));
        showcase.overrideButtonClick(new ShowcaseDismissListener(this, showcase));
    }


}
