/*
 * Positive-button handler of the polyline save dialog, installed by SaveFileDialogShowListener and
 * reaching the activity, dialog and fields through it. It checks that the name is not empty and
 * that <name>.ngp is not yet in the app's files directory. Then it writes
 * GeometryUtils.polylineReport of the static polyline and the content text to that file. After a
 * successful write it clears both shapes and pathPoints; on a failed check the dialog simply stays
 * open.
 */
package gr.zenletro.gaiafieldtracker;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import gr.zenletro.gaiafieldtracker.common.GeometryUtils;
import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

class SaveFileClickListener2 implements View.OnClickListener {
    final SaveFileDialogShowListener holder;

    SaveFileClickListener2(SaveFileDialogShowListener showListener) {
        holder=showListener;
    }
    @Override
    public void onClick(View view) {

        // The suffix is added before the emptiness check, so an empty name still gives the path
        // "<filesDir>/.ngp", which the existence check tests too.
        String fileName = holder.nameField.getText().toString() + ".ngp";

       boolean isFileNameFine = true;


        Logger.log("MAINACTIVITY"+"checking for filename existance");
        // Both checks run even when the first one fails, so an empty name can raise two toasts if
        // ".ngp" already exists.
        if (holder.nameField.getText().toString().equals("")) {
            Toast.makeText(MainActivity.appContext, R.string.alert_dialog_text4, Toast.LENGTH_SHORT).show();
            isFileNameFine = false;
        }
        Context context=MainActivity.getAppContext();

        String pathname = context.getFilesDir().getAbsolutePath() + File.separator + fileName;
        Logger.log("MAINACTIVITY"+pathname);
        File file = new File(pathname);
        if(file.exists() ) {
            Toast.makeText(MainActivity.appContext, R.string.toast_text16, Toast.LENGTH_SHORT).show();
            isFileNameFine = false;
        }
        Logger.log("MAINACTIVITY"+"isFileNameFine====="+isFileNameFine);
        if (isFileNameFine) {

            StringBuilder fileNly = GeometryUtils.polylineReport(MainActivity.polyline,holder.contentField.getText().toString());
            try {
                // MODE_PRIVATE creates the file in the app's own files directory;
                // try-with-resources closes the stream before the success toast is shown.
                try (FileOutputStream fos = holder.activity.openFileOutput(fileName, Context.MODE_PRIVATE)) {
                    // getBytes() encodes the report with the platform default charset.
                    fos.write(fileNly.toString().getBytes());
                }
                Toast.makeText(MainActivity.appContext, R.string.toast_text1, Toast.LENGTH_SHORT).show();
            } catch (Exception exx) {
                // The toast shows a fixed prefix followed by the exception's localized message.
                Toast.makeText(MainActivity.appContext, "Παρουσιάστηκε σφάλμα:" + exx.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                exx.printStackTrace();
                // The dialog and the drawing stay, so the shape can be saved under another name.
                return;
            }
            // Both shapes are cleared here even though only the polyline was written.
            if (MainActivity.polyline != null) {
                MainActivity.polyline.b();
                MainActivity.polyline = null;
            }
            if (MainActivity.polygon != null) {
                MainActivity.polygon.b();
                MainActivity.polygon = null;
            }
            holder.activity.pathPoints.clear();
            holder.activity.pathPoints = new ArrayList<>();
            // The dialog is closed only on this path, after a name has passed both checks and the
            // file is written.
            holder.dialog.cancel();
        }
    }
}
