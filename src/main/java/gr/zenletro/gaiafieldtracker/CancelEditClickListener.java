/*
 * Click handler for leaving edit mode that branches on the shared static MeasuresFragment.editMode
 * flag. When the flag is false it inflates the informer_save_edit layout into a styled
 * confirmation dialog and shows it; when the flag is true it calls the activity's cancelEditMode
 * at once.
 */
package gr.zenletro.gaiafieldtracker;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;
import gr.zenletro.gaiafieldtracker.measures.MeasuresFragment;

class CancelEditClickListener implements View.OnClickListener {

    final MainActivity activity;

    CancelEditClickListener(MainActivity maa1) {
        activity = maa1;
    }

    @Override
    public void onClick (View view){

    Logger.log("MAINACTIVITY"+" click cancel edit mode");
    Logger.log("MAINACTIVITY"+"Measure saved===="+ MeasuresFragment.editMode);
    if(!MeasuresFragment.editMode){
        LayoutInflater adbInflater2 = LayoutInflater.from(MainActivity.appContext);
        View eulaLayout = adbInflater2.inflate(R.layout.informer_save_edit, null);
        // The dialog is built on the static application context wrapped in the MyCustomAlertDialog
        // theme, not on the activity itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(MainActivity.appContext, R.style.MyCustomAlertDialog));
        builder.setView(eulaLayout);
        // With setCancelable(false), back presses and outside taps do not close the dialog, so one
        // of the two buttons must be chosen; both listeners get this handler.
        builder.setCancelable(false).setPositiveButton(R.string.alert_dialog_btn4, new ResetDialogClickListener(this)).setNegativeButton(R.string.alert_dialog_btn5, new CancelDialogClickListener(this));
        AlertDialog alert11 = builder.create();
        alert11.show();
    }else{
        activity.cancelEditMode();
    }
}
}
