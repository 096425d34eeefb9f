/*
 * Re-projects a measurement's points whenever an entry is picked in the coordinates dialog's
 * spinner, then refreshes that dialog's list. The spinner label is matched to an EPSG code by its
 * position in two parallel string arrays. The points are transformed from EPSG:4326 to that code,
 * and the rounded results go into a new list adapter and, in place, into the shared coordinates
 * list. The one-element srid array is shared with the creating listener, so the current rounding
 * argument persists between selections.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import gr.zenletro.gaiafieldtracker.R;
import gr.zenletro.gaiafieldtracker.common.Utils;
import gr.zenletro.gaiafieldtracker.model.Coordinate;
import gr.zenletro.gaiafieldtracker.model.CoordsAdapter;
import gr.zenletro.gaiafieldtracker.projection.CoordTransform;

import java.util.ArrayList;
import java.util.List;

class CoordsSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Spinner spinner;
    /**
     * One-element array, so a value written here is also seen by the code that created it; only
     * index 0 is used.
     */
    final int[] srid;
    final ArrayList measures;
    /**
     * The same list object the caller hands to its copy listener; it is cleared and refilled in
     * place so that listener reads the latest values.
     */
    final ArrayList coordinates;
    final ListView listView;
    final MeasureMenuListener owner;

    CoordsSpinnerListener(MeasureMenuListener measureMenuListener, Spinner spinner, int[] arrSrid, ArrayList measures, ArrayList coords, ListView listView) {
        owner = measureMenuListener;
        this.spinner = spinner;
        this.srid = arrSrid;
        this.measures = measures;
        coordinates = coords;
        this.listView = listView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Logger.log("spinner clicked");
        String[] epsgChoices = MeasuresFragment.myview.getResources().getStringArray(R.array.epsgChoises);
        String selectedSpinnerItem = spinner.getSelectedItem().toString();
        String otherSrid = "";
        int i = 0;
        // The codes array must be parallel to the labels array, so the match index selects the
        // code. With duplicate labels the last match wins; with no match otherSrid stays empty and
        // the else branch below is taken.
        for (String sChoice : epsgChoices) {
            if (selectedSpinnerItem.equals(sChoice)) {
                otherSrid = MeasuresFragment.myview.getResources().getStringArray(R.array.epsgChoisesCodes)[i];
            }
            i++;
        }
        // Example: code 4326 makes 6 the Utils.round argument; any other code makes it 2.
        if (otherSrid.equals("4326")) {
            srid[0] = 6;
        } else {
            srid[0] = 2;
        }
        ArrayList<Coordinate> coordinates2 = new ArrayList<Coordinate>();
        List result = CoordTransform.transformPoints(measures, "EPSG:4326", "EPSG:" + otherSrid);
        coordinates.clear();
        // After clear() the index always equals the list size, so add(coordInd, ...) appends in
        // order.
        int coordInd = 0;
        for (Object point : result) {
            double[] pointDouble = (double[]) point;
            coordinates2.add(new Coordinate(Utils.round(pointDouble[0], srid[0]), Utils.round(pointDouble[1], srid[0])));
            coordinates.add(coordInd, new double[]{Utils.round(pointDouble[0], srid[0]), Utils.round(pointDouble[1], srid[0])});
            Logger.log(Utils.round(pointDouble[0], srid[0]) + "," + Utils.round(pointDouble[1], srid[0]));
            coordInd++;
        }
        // A new adapter over the new list replaces the one set when the dialog was built.
        final ArrayAdapter<Coordinate> adapterC = new CoordsAdapter(owner.holder.context, R.layout.coords_viewer, coordinates2);
        listView.setAdapter(adapterC);
        adapterC.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
