/*
 * Dialog button handler with an empty body, so a click does nothing beyond what the dialog itself
 * does.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {

    final MeasureMenuListener owner;

    EmptyDialogListener(MeasureMenuListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
