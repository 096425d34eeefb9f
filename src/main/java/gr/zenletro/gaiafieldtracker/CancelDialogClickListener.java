/*
 * Dialog button handler that leaves edit mode on the activity, reached through its owning
 * CancelEditClickListener, and then cancels the dialog.
 */
package gr.zenletro.gaiafieldtracker;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener{
    final CancelEditClickListener dialogOwner;

    CancelDialogClickListener(CancelEditClickListener dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogOwner.activity.cancelEditMode();
        dialog.cancel();
    }

}
