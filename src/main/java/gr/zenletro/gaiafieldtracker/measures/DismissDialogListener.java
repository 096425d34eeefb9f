/*
 * Dialog button handler that dismisses its dialog; unlike cancel(), dismiss() does not run the
 * dialog's cancel listener.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final MeasureMenuListener owner;

    DismissDialogListener(MeasureMenuListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
