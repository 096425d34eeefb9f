/*
 * Runs once the polygon save dialog is shown. It gives the dialog's positive button a
 * SaveNewFileClickListener holding this object, which carries the activity, dialog, name field and
 * content field to that handler. Because that listener replaces the button's default action, the
 * dialog is closed only when the handler cancels it.
 */
package gr.zenletro.gaiafieldtracker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class SaveNewFileDialogShowListener implements DialogInterface.OnShowListener {

    final MainActivity activity;
    final AlertDialog dialog;
    final EditText nameField;
    final EditText contentField;


    SaveNewFileDialogShowListener( MainActivity maa1, AlertDialog dg, EditText ed, EditText cont) {
        activity=maa1;
        dialog=dg;
        nameField=ed;
        contentField=cont;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {

        Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        View.OnClickListener newListener = new SaveNewFileClickListener(this);
        b.setOnClickListener(newListener);


    }
}
