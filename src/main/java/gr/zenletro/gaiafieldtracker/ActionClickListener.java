/*
 * Forwards every click on its view to the activity's savePathToFile, taking nothing from the
 * clicked view itself.
 */
package gr.zenletro.gaiafieldtracker;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final MainActivity activity;

    ActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.savePathToFile();
    }
}
