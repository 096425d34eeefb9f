/*
 * Handles the button of the tutorial's second step: a press hides the shared ShowcaseView.
 */
package gr.zenletro.gaiafieldtracker.tutorial;

import android.view.View;

import com.github.amlcurran.showcaseview.ShowcaseView;

class ShowcaseDismissListener implements View.OnClickListener {

    final ShowcaseTutorial tutorial;
    final ShowcaseView showcase;

    ShowcaseDismissListener(ShowcaseTutorial tutorial, ShowcaseView showcase) {
        this.tutorial = tutorial;
        this.showcase = showcase;
    }

    @Override
    public void onClick(View views) {
        showcase.hide();
    }

}
