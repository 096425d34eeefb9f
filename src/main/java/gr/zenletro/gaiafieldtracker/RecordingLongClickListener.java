/*
 * Ends a tap recording on long press by resetting the location request intervals, hiding the top
 * info view and giving the activity a new path list. When the current shape has points, it opens a
 * non-cancelable dialog asking for a name and description. Saving goes through
 * SaveDialogShowListener and SaveFileClickListener, and discarding goes through
 * ClearAllOnClickListener.
 */
package gr.zenletro.gaiafieldtracker;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import gr.zenletro.gaiafieldtracker.common.Settings2;
import gr.zenletro.gaiafieldtracker.common.logging.Logger;

class RecordingLongClickListener implements View.OnLongClickListener {
    final MainActivity activity;

    RecordingLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        Logger.log("MAINACTIVITY"+"long click executed!!!!");
        // Nothing happens unless a tap recording is running, and the long press is consumed either
        // way by returning true.
        if(MainActivity.isTapRecording){
            activity.locationRequest.setInterval(MainActivity.locInterval);
            activity.locationRequest.setFastestInterval(MainActivity.locIntervalFastest);
            MainActivity.infoTopView.setVisibility(View.INVISIBLE);
            // pathPoints gets a new list before the dialog opens, while the polygon or polyline is
            // left in place for the report.
            activity.pathPoints = new ArrayList();

            v.clearAnimation();

            // measureType 1 pairs with the polygon and 2 with the polyline. Because && binds
            // tighter than ||, each type test goes with its own null check.
            if((Settings2.measureType == 1 && MainActivity.polygon != null)||Settings2.measureType==2 && MainActivity.polyline!=null){
                boolean polylineisOrPolygon = Settings2.measureType==1? MainActivity.polygon.getPoints().size()>0 : MainActivity.polyline.getPoints().size()>0;
                if(polylineisOrPolygon) {
                    View aertLayout = LayoutInflater.from(MainActivity.appContext).inflate(R.layout.save_path_promt, null);
                    AlertDialog.Builder saveDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(MainActivity.appContext, R.style.MyCustomAlertDialog));
                    saveDialogBuilder.setView(aertLayout);
                    final EditText nameInput = (EditText) aertLayout.findViewById(R.id.userSavePathInput);
                    final EditText descInput = (EditText) aertLayout.findViewById(R.id.userSavePathDesc);

                    // The positive listener is null here and is replaced after show by
                    // SaveDialogShowListener. As a result the dialog stays open until
                    // SaveFileClickListener cancels it after a successful write.
                    saveDialogBuilder.setCancelable(false)
                            .setPositiveButton(R.string.alert_dialog_btn1, null)
                            .setNegativeButton(R.string.alert_dialog_btn2, new ClearAllOnClickListener(this));
                    final AlertDialog alertDialog = saveDialogBuilder.create();

                    alertDialog.setOnShowListener(new SaveDialogShowListener(this, alertDialog, nameInput, descInput));

                    alertDialog.show();
                } else{
                    Logger.log("MAINACTIVITY"+"lineExistNumPoints is zero. Hello!!!!!");
                }
                MainActivity.isTapRecording = false;
                MainActivity.fabPrimary.show();
            }
            // These steps also run after the block above, so whenever recording was on, it ends
            // and the primary button is shown.
            Logger.log("MAINACTIVITY"+"poly ot line is null!!!!");
            MainActivity.isTapRecording = false;
            MainActivity.fabPrimary.show();
        } else{
            Logger.log("MAINACTIVITY"+"isTapRecording is false. Do nothing!!!!");
        }
        return true;
    }
}
