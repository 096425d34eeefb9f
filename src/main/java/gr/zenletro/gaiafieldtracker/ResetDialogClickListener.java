/*
 * Dialog button handler that saves the path through the activity reached via its owning
 * CancelEditClickListener, then leaves edit mode and cancels the dialog.
 */
package gr.zenletro.gaiafieldtracker;

import android.content.DialogInterface;

class ResetDialogClickListener implements DialogInterface.OnClickListener{
    final CancelEditClickListener dialogOwner;

    ResetDialogClickListener(CancelEditClickListener dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogOwner.activity.savePathToFile();
        dialogOwner.activity.cancelEditMode();
        dialog.cancel();
    }

}
