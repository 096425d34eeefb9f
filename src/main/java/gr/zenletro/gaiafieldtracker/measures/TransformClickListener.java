/*
 * Converts a typed "x,y" pair between two projections chosen in spinners. The input is checked in
 * steps (not empty, has a comma, has two parts, both numeric), and the first failure shows a toast
 * and returns. Each spinner label is mapped to its EPSG code through the parallel epsgChoises and
 * epsgChoisesCodes arrays. CoordTransform does the conversion, and the result is rounded to four
 * places in the output field.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import gr.zenletro.gaiafieldtracker.R;
import gr.zenletro.gaiafieldtracker.common.Utils;
import gr.zenletro.gaiafieldtracker.projection.CoordTransform;
import gr.zenletro.gaiafieldtracker.common.logging.Logger;

class TransformClickListener implements View.OnClickListener {

    final EditText coordsFrom;
    final Spinner projectFrom;
    final Spinner projectTo;
    final EditText coordsTo;
    final TransformCoordsFragment transformFragment;

    TransformClickListener(TransformCoordsFragment transformFragment, EditText coordsFrom, Spinner projectFrom, Spinner projectTo, EditText coordsTo) {
        this.transformFragment = transformFragment;
        this.coordsFrom = coordsFrom;
        this.projectFrom = projectFrom;
        this.projectTo = projectTo;
        this.coordsTo = coordsTo;
    }

    @Override
    public void onClick(View view) {
        String coords = coordsFrom.getText().toString();

        if(coords.length()==0) {
            Toast.makeText(view.getContext(), R.string.transcoords_toast1, Toast.LENGTH_SHORT).show();
            return;
        }
        if(!coords.contains(",")){
            Toast.makeText(view.getContext(), R.string.transcoords_toast2, Toast.LENGTH_SHORT).show();
            return;
        }
        // a trailing comma leaves no second value
        if(coords.split(",").length < 2){
            Toast.makeText(view.getContext(), R.string.transcoords_toast3, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the first two comma parts are used, so "1,2,3" passes and the 3 is ignored.
        String first=coords.split(",")[0];
        String sec=coords.split(",")[1];
        // Utils.isNumeric decides what counts as a number, and the same strings are parsed with
        // Double.valueOf below.
        if(!Utils.isNumeric(first)||!Utils.isNumeric(sec)){
            Toast.makeText(view.getContext(), R.string.transcoords_toast3, Toast.LENGTH_SHORT).show();
            return;
        }
        String projFromValue = projectFrom.getSelectedItem().toString();
        String projToValue = projectTo.getSelectedItem().toString();
        String[] projStrings = view.getResources().getStringArray(R.array.epsgChoises);
        // This stays empty if the label has no match in epsgChoises.
        String projFrom = "";
        int s = 0;
        for (String proj : projStrings) {
            if (projFromValue.equals(proj)) {
                projFrom = view.getResources().getStringArray(R.array.epsgChoisesCodes)[s];
            }
            s++;
        }
        String projTo = "";
        int s2 = 0;
        for (String proj : projStrings) {
            if (projToValue.equals(proj)) {
                projTo = view.getResources().getStringArray(R.array.epsgChoisesCodes)[s2];
            }
            s2++;
        }
        Logger.log("projfrom"+projFrom);
        Logger.log("projfrom"+projTo);
        double x1 =0;
        double y1 =0;
        // Equal codes skip the transform and copy the input as typed, without rounding. This also
        // covers both labels being unmatched, where both codes are empty.
        if(projFrom.equals(projTo)){
            coordsTo.setText(coords);
            Logger.log("setting text1"+coords);
        }else {
            x1=(double)Double.valueOf(first);y1=(double)Double.valueOf(sec);
            // Each code gets the "EPSG:" prefix. result[0] and result[1] are written out as the
            // new x and y, separated by a comma.
            double[] result = CoordTransform.transformCoordinates(x1, y1, "EPSG:" + projFrom, "EPSG:" + projTo);
            coordsTo.setText(Utils.round(result[0], 4) + "," + Utils.round(result[1], 4));
        }
    }
}
