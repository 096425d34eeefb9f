/*
 * Dialog button handler that does nothing, leaving any effect of the click to the dialog itself.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.content.DialogInterface;

class IgnoreDialogListener implements DialogInterface.OnClickListener {

    final MeasureMenuListener owner;

    IgnoreDialogListener(MeasureMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
