/*
 * Click handler for the second floating button that follows the same steps as the first one. If
 * fine location is missing it shows a toast and requests permissions; otherwise it hides any
 * tutorial showcase and calls onFabDialogClick with the clicked view and the tag "btn2".
 */
package gr.zenletro.gaiafieldtracker;

import android.view.View;
import android.widget.Toast;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;
import gr.zenletro.gaiafieldtracker.tutorial.ShowcaseTutorial;

class Fab2ClickListener implements View.OnClickListener {

    final MainActivity activity;

    Fab2ClickListener( MainActivity maa1) {
        activity=maa1;
    }

    @Override
    public void onClick(View view) {

        Logger.log("MAINACTIVITY"+"permissionsGranted===="+activity.locationEnabled);
        Logger.log("MAINACTIVITY"+"INTERVAL IS ===== "+MainActivity.locInterval);
        Logger.log("MAINACTIVITY"+"INTERVAL_RECORD IS ===== "+MainActivity.recordInterval);

        // The click goes no further than the permission request until ACCESS_FINE_LOCATION is
        // held, so a later click is needed after granting.
        if( !MainActivity.hasPermissions(MainActivity.appContext, new String[]{"android.permission.ACCESS_FINE_LOCATION"})){
            Toast.makeText(MainActivity.appContext, R.string.toast_text10, Toast.LENGTH_SHORT).show();
            activity.requestAppPermissions();
        } else {
            if (ShowcaseTutorial.showcase != null) {
                ShowcaseTutorial.showcase.hide();
            }
            activity.onFabDialogClick(MainActivity.appContext, view, "btn2");
        }
    }
}
