/*
 * Handles the button of the tutorial's first step: a press moves the static
 * ShowcaseTutorial.showcase to the second step through configureShowcase. This means buildShowcase
 * must have set that field first.
 */
package gr.zenletro.gaiafieldtracker.tutorial;

import android.content.Context;
import android.view.View;

 class ShowcaseStartListener implements View.OnClickListener {

    final ShowcaseTutorial tutorial;
    final Context context;

     ShowcaseStartListener(ShowcaseTutorial tutorial, Context context) {
        this.tutorial = tutorial;
        this.context = context;
    }

    @Override
    public void onClick(View views) {
         tutorial.configureShowcase(ShowcaseTutorial.showcase, context);
    }

}
