/*
 * Confirms a CSV import dialog by reading the measure type and coordinate system from the dialog's
 * two spinners. When another system was chosen, it projects the coordinate lists into EPSG:4326.
 * It then builds a report with GeometryUtils.reportFromCoords and writes it to a private .ngp file
 * named from the dialog's text field.
 */
package gr.zenletro.gaiafieldtracker;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gr.zenletro.gaiafieldtracker.common.GeometryUtils;
import gr.zenletro.gaiafieldtracker.common.logging.Logger;
import gr.zenletro.gaiafieldtracker.projection.CoordTransform;

class CsvImportClickListener implements DialogInterface.OnClickListener {
    final View dialogView;
    /**
     * This is a raw map and is read as lists of Doubles under the keys xCoords and yCoords, so
     * values of other types fail at the casts below.
     */
    final Map coordinateMap;
    final MainActivity activity;

    CsvImportClickListener(MainActivity activity, View dialogView, Map coordinateMap) {
        this.activity = activity;
        this.dialogView = dialogView;
        this.coordinateMap = coordinateMap;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Spinner dropdown = dialogView.findViewById(R.id.measure_type_spinner);

        String measureType;

        // Spinner position 0 gives an area report, and any other position gives a path report.
        if(dropdown.getSelectedItemPosition()==0) {
            measureType = "area";
        }else{
            measureType = "path";
        }

        Spinner epsgCode = (Spinner)dialogView.findViewById(R.id.csv_imp_epsg);

        String epsgIndex = "";
        String epsgChoice = epsgCode.getSelectedItem().toString();

        // Labels and codes are parallel arrays looked up by position, so label i maps to code i.
        // Because the loop keeps going after a match, the last matching label wins.
        String[] epsgChoices = activity.getResources().getStringArray(R.array.epsgChoises);
        int a = 0;
        for (String s: epsgChoices) {
            if(epsgChoice.equals(s)){
                String[] epsgCodes = activity.getResources().getStringArray(R.array.epsgChoisesCodes);
                epsgIndex = epsgCodes[a];
            }
            a+=1;
        }

        StringBuilder saveTxt;

        // Coordinates already in 4326 go straight to the report, while any other code is first
        // projected point by point.
        if (epsgIndex.equals("4326")) {
            saveTxt = GeometryUtils.reportFromCoords(coordinateMap, measureType);
        }else{
            List<Double> xs = (List<Double>) coordinateMap.get("xCoords");
            List<Double> ys = (List<Double>) coordinateMap.get("yCoords");
            ArrayList<double[]> transformedPoints = new ArrayList<>();

            // Each pair is converted from the chosen system to EPSG:4326, with xs and ys read at
            // the same index, so ys must be at least as long as xs.
            for(int i=0; i<xs.size(); i++){
                double[] transformedPoint = CoordTransform.transformCoordinates(xs.get(i), ys.get(i),"EPSG:" + epsgIndex, "EPSG:"+"4326");
                transformedPoints.add(transformedPoint);
                Logger.log("xs.get(i)"+xs.get(i));
                Logger.log("ys.get(i)"+ys.get(i));
            }

            List<Double> xTransformed = new ArrayList<>();
            List<Double> yTransformed = new ArrayList<>();

            Map<String, List> mapTransformed = new HashMap<>();
            // The x list takes element 1 and the y list takes element 0 of each transformed array,
            // so the order is swapped relative to the returned array.
            for (int i=0; i< transformedPoints.size(); i++) {
                xTransformed.add(transformedPoints.get(i)[1]);
                yTransformed.add(transformedPoints.get(i)[0]);
            }
            mapTransformed.put("xCoords", xTransformed);
            mapTransformed.put("yCoords", yTransformed);
            saveTxt = GeometryUtils.reportFromCoords(mapTransformed, measureType);
        }

        Logger.log("saveTxt============="+saveTxt);
        String filename = ((EditText)dialogView.findViewById(R.id.csv_name_imp)).getText() +".ngp";
        String pathToFile = MainActivity.getAppContext().getFilesDir().getAbsolutePath()+File.separator+filename;

        // MODE_PRIVATE replaces any existing file of the same name. On failure a toast shows the
        // exception message, and the dialog is cancelled in both cases.
        try (FileOutputStream out = activity.openFileOutput(filename, Context.MODE_PRIVATE)) {
            out.write(saveTxt.toString().getBytes());
            Toast.makeText(MainActivity.appContext, R.string.toast_text1, Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            Toast.makeText(MainActivity.appContext,"Παρουσιάστηκε σφάλμα:"+e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        dialog.cancel();
    }
}
