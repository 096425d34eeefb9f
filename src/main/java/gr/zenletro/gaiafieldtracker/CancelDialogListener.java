/*
 * Dialog button handler whose click cancels the dialog that raised it, whatever button id it is
 * passed.
 */
package gr.zenletro.gaiafieldtracker;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelDialogListener(MainActivity maa1) {
        activity = maa1;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
