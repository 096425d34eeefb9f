/*
 * Dialog button handler that cancels its dialog, which runs any cancel listener set on the dialog
 * before it is dismissed.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{

    final MeasureMenuListener owner;

    CancelDialogListener(MeasureMenuListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
