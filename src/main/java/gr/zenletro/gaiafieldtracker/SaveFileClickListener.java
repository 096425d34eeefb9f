/*
 * Handles the positive button of the save dialog. It checks the typed name, then writes a polygon
 * or polyline report with the typed description to a private .ngp file. On success it removes the
 * shape from the map and resets the recorded points before closing the dialog.
 */
package gr.zenletro.gaiafieldtracker;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import gr.zenletro.gaiafieldtracker.common.GeometryUtils;
import gr.zenletro.gaiafieldtracker.common.Settings2;
import gr.zenletro.gaiafieldtracker.common.logging.Logger;

class SaveFileClickListener implements View.OnClickListener{
    final SaveDialogShowListener dialogListener;

    SaveFileClickListener(SaveDialogShowListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(View v) {
        String filename = dialogListener.nameInput.getText().toString()+".ngp";
        boolean isFileNameFine = true;

        Logger.log("MAINACTIVITY"+"checking for filename existance");
        // Both name checks run even when the first one fails, so two toasts may appear in a row.
        if(dialogListener.nameInput.getText().toString().equals("")){
            Toast.makeText(MainActivity.appContext, R.string.alert_dialog_text4, Toast.LENGTH_SHORT).show();
            isFileNameFine = false;
        }
        String pathToFile = MainActivity.getAppContext().getFilesDir().getAbsolutePath()+File.separator+filename;

        Logger.log("MAINACTIVITY"+pathToFile);
        File f = new File(pathToFile);

        // An existing file with the same name is refused, because the MODE_PRIVATE write below
        // would otherwise replace it.
        if(f.exists()){
            Toast.makeText(MainActivity.appContext, R.string.toast_text16, Toast.LENGTH_SHORT).show();
            isFileNameFine = false;
        }

        Logger.log("MAINACTIVITY"+"isFileNameFine====="+isFileNameFine);

        if (isFileNameFine){
            // measureType 1 reports MainActivity.polygon, and any other value reports
            // MainActivity.polyline.
            StringBuilder report = Settings2.measureType==1?
                    GeometryUtils.polygonReport(MainActivity.polygon, dialogListener.descInput.getText().toString()) :
                                GeometryUtils.polylineReport(MainActivity.polyline, dialogListener.descInput.getText().toString());
            try (FileOutputStream out = dialogListener.owner.activity.openFileOutput(filename, Context.MODE_PRIVATE)) {
                out.write(report.toString().getBytes());
                Toast.makeText(MainActivity.appContext, R.string.toast_text1, Toast.LENGTH_SHORT).show();
            }catch (Exception e){
                Toast.makeText(MainActivity.appContext,"There was an error:"+e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                // The dialog and the drawing stay, so the shape can be saved under another name.
                return;
            }
            // After a write both shapes are cleared, not only the one saved, and the static fields
            // are nulled so later code finds no current shape.
            if(MainActivity.polyline!=null){
                MainActivity.polyline.remove();
                MainActivity.polyline = null;
            }
            if(MainActivity.polygon!=null){
                MainActivity.polygon.remove();
                MainActivity.polygon = null;
            }
            // The list is emptied before being replaced, which also empties it for any code still
            // holding the old reference.
            dialogListener.owner.activity.pathPoints.clear();
            dialogListener.owner.activity.pathPoints = new ArrayList<>();
            dialogListener.dialog.cancel();
        }
    }
}
