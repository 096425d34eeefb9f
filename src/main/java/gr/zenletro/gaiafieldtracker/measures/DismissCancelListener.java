/*
 * Dialog button handler that cancels its dialog, so a cancel listener on that dialog also runs.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.content.DialogInterface;

class DismissCancelListener implements DialogInterface.OnClickListener{

    final MeasureMenuListener owner;

    DismissCancelListener(MeasureMenuListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
