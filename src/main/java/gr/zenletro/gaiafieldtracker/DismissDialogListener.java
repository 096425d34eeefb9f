/*
 * Dialog button handler whose click only cancels its dialog, ignoring the button id it receives.
 */
package gr.zenletro.gaiafieldtracker;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissDialogListener(MainActivity maa1) {
        activity = maa1;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
