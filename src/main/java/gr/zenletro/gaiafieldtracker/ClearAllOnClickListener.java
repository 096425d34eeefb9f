/*
 * Runs the same clearing steps as ClearAllDialogListener but reaches the activity through the
 * owning RecordingLongClickListener's activity field. It calls b() on any static polyline and
 * polygon, nulls both, replaces pathPoints with an empty list and cancels the dialog.
 */
package gr.zenletro.gaiafieldtracker;

import android.content.DialogInterface;

import java.util.ArrayList;

class ClearAllOnClickListener implements DialogInterface.OnClickListener {
final RecordingLongClickListener owner;

ClearAllOnClickListener(RecordingLongClickListener maa1) {
    owner=maa1;
}

    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (MainActivity.polyline != null) {
            MainActivity.polyline.b();
            MainActivity.polyline = null;
         }
        if (MainActivity.polygon != null) {
            MainActivity.polygon.b();
            MainActivity.polygon = null;
        }
        owner.activity.pathPoints.clear();
        owner.activity.pathPoints = new ArrayList<>();
        dialog.cancel();
    }

}
