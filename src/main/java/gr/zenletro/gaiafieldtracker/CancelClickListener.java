/*
 * Dialog button handler that cancels the dialog whose button was pressed, whatever button index it
 * reports, and changes no activity state.
 */
package gr.zenletro.gaiafieldtracker;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
    final MainActivity activity;

    CancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
