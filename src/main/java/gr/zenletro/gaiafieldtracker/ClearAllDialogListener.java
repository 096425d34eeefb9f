/*
 * Dialog button handler that wipes the recorded track. It calls b() on any shared static polyline
 * and polygon, nulls both references, gives the activity a new empty pathPoints list and cancels
 * the dialog.
 */
package gr.zenletro.gaiafieldtracker;

import android.content.DialogInterface;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import java.util.ArrayList;

class ClearAllDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ClearAllDialogListener( MainActivity maa1) {
        activity=maa1;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (MainActivity.polyline != null) {
            MainActivity.polyline.b();
            // Nulling the static reference after b() makes a second clear skip this shape through
            // the null check above.
            MainActivity.polyline = null;
        }
        if (MainActivity.polygon != null) {
            MainActivity.polygon.b();
            MainActivity.polygon = null;
        }
        activity.pathPoints.clear();
        activity.pathPoints = new ArrayList<>();
        Logger.log("MAINACTIVITY"+"clear everything");
        dialog.cancel();

    }
}
