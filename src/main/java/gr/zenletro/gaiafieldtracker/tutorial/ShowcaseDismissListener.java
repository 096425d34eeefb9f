package gr.zenletro.gaiafieldtracker.tutorial;

import android.view.View;

import c.a.a.a.x;

/**
 * Final step: configureShowcase attaches this to the button of the showcase it holds.
 */
class ShowcaseDismissListener implements View.OnClickListener {

    final ShowcaseTutorial tutorial;
    final x showcase;

    ShowcaseDismissListener(ShowcaseTutorial tutorial, x showcase) {
        this.tutorial = tutorial;
        this.showcase = showcase;
    }

    @Override
    public void onClick(View views) {
        showcase.b();
    }

}
