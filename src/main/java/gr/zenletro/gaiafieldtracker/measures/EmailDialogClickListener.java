/*
 * Handles both buttons of the email-export dialog. On confirm it reads the measurement file line
 * by line and builds a LatLng from the first two comma-separated numbers of each line that is not
 * an area or length line. It then closes the dialog and passes those points, with the dialog's
 * checkbox and spinner choices, to KmlExporter. The EPSG code is taken from codes at the spinner's
 * selected position, so both must come from parallel arrays. Cancel only closes the dialog.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.google.android.gms.maps.model.LatLng;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import gr.zenletro.gaiafieldtracker.model.KmlExporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

class EmailDialogClickListener implements DialogInterface.OnClickListener {
    final File file;
    final String fileName;
    final File directory;
    final CheckBox photosBox;
    final CheckBox xyBox;
    final String[] epsgCodes;
    final Spinner epsgSpinner;
    final MeasureMenuListener owner;

    EmailDialogClickListener(MeasureMenuListener measureMenuListener, File file, String filename, File dir, CheckBox photos, CheckBox xy, String[] codes, Spinner spinner) {
        owner = measureMenuListener;
        this.file = file;
        fileName = filename;
        directory = dir;
        photosBox = photos;
        xyBox = xy;
        epsgCodes = codes;
        epsgSpinner = spinner;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                    String line;
                    ArrayList<LatLng> coord = new ArrayList<LatLng>();
                    while ((line = br.readLine()) != null) {
                        // Lines starting with "area" or "length" are skipped. Every other line
                        // needs at least two comma-separated numbers: for example, "38.1,23.7"
                        // becomes LatLng(38.1, 23.7).
                        if (!line.startsWith("area") && !line.startsWith("length")) {
                            LatLng latlng = new LatLng(Double.parseDouble(line.split(",")[0]), Double.parseDouble(line.split(",")[1]));
                            coord.add(latlng);
                            Logger.log("LoadMeasuresFragmentcurrent line =======" + line);
                        }
                    }
                    Logger.log("LoadMeasuresFragmentthis is the file name to be send==========" + fileName.split(".ngp")[0]);
                    // The dialog closes before export starts. If opening or reading the file
                    // fails, a catch block runs instead, the dialog stays open and nothing is
                    // exported.
                    dialog.cancel();
                    KmlExporter exporter = new KmlExporter();
                    // split takes ".ngp" as a regular expression, and element 0 is the name before
                    // the extension: "field1.ngp" gives "field1". That name is used both as the
                    // file name under directory and as the export name.
                    exporter.exportKml(coord, directory.getAbsolutePath() + File.separator + owner.item.toString().split(".ngp")[0], owner.holder.fragment.getContext(), owner.item.toString().split(".ngp")[0], photosBox.isChecked(), xyBox.isChecked(), epsgCodes[epsgSpinner.getSelectedItemPosition()]);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.cancel();
                break;
        }
    }
}
