/*
 * Click handler that closes the dialog it belongs to, whichever button was pressed.
 */
package gr.zenletro.gaiafieldtracker.common;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
