/*
 * Text watcher that enables the dialog's positive button only while the typed name is non-empty
 * and no file named after it with a .ngp suffix exists in the app's private files directory. Only
 * afterTextChanged acts, and it rechecks the whole text after each edit. A toast is shown whenever
 * the name is taken.
 */
package gr.zenletro.gaiafieldtracker;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import java.io.File;

class FileNameWatcher implements TextWatcher {
    final AlertDialog dialog;
    final MainActivity activity;

    FileNameWatcher(MainActivity maa1, AlertDialog del1) {
        activity = maa1;
        dialog = del1;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // The path is built and logged even for empty text; only the branch below decides whether
        // the disk is checked.
        String fileName = s.toString() + ".ngp";
        Context context = MainActivity.getAppContext();
        String pathname = context.getFilesDir().getAbsolutePath() + File.separator + fileName;
        Logger.log("MAINACTIVITY"+pathname);
        // Example: typing "field" checks <filesDir>/field.ngp, while clearing the box disables the
        // button without any file lookup.
        if(s.toString().length()!=0) {
            File file = new File(pathname);
            if(!file.exists() ) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            }else {
                Toast.makeText(MainActivity.appContext, R.string.toast_text16, Toast.LENGTH_SHORT).show();
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            }
        }else{
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        }
    }


}
