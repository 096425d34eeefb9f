/*
 * Runs when the save dialog is shown, because getButton only returns its buttons from then on. It
 * replaces the positive button's click handler with SaveFileClickListener, which uses this object
 * to reach the inputs, the dialog and the owning listener.
 */
package gr.zenletro.gaiafieldtracker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

class SaveDialogShowListener implements DialogInterface.OnShowListener{
    final AlertDialog dialog;
    final EditText nameInput;
    final EditText descInput;
    final RecordingLongClickListener owner;

    SaveDialogShowListener(RecordingLongClickListener owner, AlertDialog dialog, EditText nameInput, EditText descInput) {
        this.owner = owner;
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.descInput = descInput;
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        Button b = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(new SaveFileClickListener(this));
    }
}
