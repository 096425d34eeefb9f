/*
 * Send button of a dialog that uploads one saved measure. It first checks three text fields, then
 * reads the measure file named by owner.item and turns its coordinate lines into a closed ring of
 * LatLng points. PolygonJsonBuilder converts the ring to GeoJSON, which is put into a JSONObject
 * with the field values. A SendGeomTask on the holder's fragment is then started with the spinner
 * choice and that object, and the dialog is dismissed. A failed field check shows a toast instead
 * and leaves the dialog open.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import gr.zenletro.gaiafieldtracker.model.PolygonJsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class SaveMeasureListener implements View.OnClickListener{

    final MeasureMenuListener owner;
    final EditText afmField;
    final EditText codeField;
    final EditText taxCodeField;
    final Spinner itemSpinner;
    final AlertDialog dialog;

    SaveMeasureListener(MeasureMenuListener owner, EditText afmField, EditText codeField, EditText taxCodeField, Spinner itemSpinner, AlertDialog dialog){
        this.owner = owner;
        this.afmField = afmField;
        this.codeField = codeField;
        this.taxCodeField = taxCodeField;
        this.itemSpinner = itemSpinner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        String currentMeasurePath;

        // Each field must be non-empty and have no error set on it. Checks run in the order afm,
        // code, tax code, and only the first failure gets a toast.
        if (afmField.getError() == null && afmField.getText().length() != 0) {
            if (codeField.getError() == null && codeField.getText().length() != 0) {
                if (taxCodeField.getError() == null && taxCodeField.getText().length() != 0) {

                    String recentAfm = afmField.getText().toString();
                    String recentCode = codeField.getText().toString();
                    String recentTaxCode = taxCodeField.getText().toString();
                    // The spinner must have a selected item; getSelectedItem() returns null
                    // otherwise, and toString throws.
                    String selectedSpinnerItem = itemSpinner.getSelectedItem().toString();

                    Context t = MeasuresFragment.listView.getContext();
                    currentMeasurePath = t.getFilesDir().getPath() + File.separator + owner.item;
                    File file = new File(currentMeasurePath);

                    // try-with-resources closes the reader on every path; an IOException is caught
                    // below, but a bad coordinate line throws an unchecked exception out of
                    // onClick.
                    try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                        String line, geom = "";
                        int row = 0;

                        ArrayList<LatLng> arrayList = new ArrayList<>();

                        // Every line not starting with "area" or "length" must begin with two
                        // comma-separated numbers, e.g. "38.0,23.7" gives LatLng(38.0, 23.7).
                        while ((line = br.readLine()) != null) {
                            if (!line.startsWith("area") && !line.startsWith("length")) {
                                arrayList.add(new LatLng(Double.parseDouble(line.split(",")[0]), Double.parseDouble(line.split(",")[1])));
                                // Only the first coordinate line is saved in geom; row just counts
                                // the coordinate lines.
                                if (row == 0)
                                    geom = line;
                                row = row + 1;
                            }
                        }

                        // close the polygon with its first point
                        arrayList.add(new LatLng(Double.parseDouble(geom.split(",")[0]), Double.parseDouble(geom.split(",")[1])));
                        PolygonJsonBuilder polygonJsonBuilder = new PolygonJsonBuilder();
                        String geoJsonForGaia = polygonJsonBuilder.toGeoJson(arrayList);

                        Logger.log("LoadMeasuresFragmentafm===============" + recentAfm);
                        Logger.log("LoadMeasuresFragmentcode===============" + recentCode);
                        Logger.log("LoadMeasuresFragmenttaxcode===============" + recentTaxCode);
                        Logger.log("LoadMeasuresFragmentitem===============" + owner.item.toString());
                        Logger.log("LoadMeasuresFragmentgeoJsonForGaia==========" + geoJsonForGaia);

                        JSONObject jsonMeasure = new JSONObject();
                        try {
                            jsonMeasure.put("afm", recentAfm);
                            // The code must be an integer. A NumberFormatException here is not
                            // caught by the JSONException handler, so no task starts and the
                            // dialog stays open.
                            jsonMeasure.put("edaKodikos", Integer.parseInt(recentCode));
                            jsonMeasure.put("taxCode", recentTaxCode);
                            // remarks carries the measure's file name.
                            jsonMeasure.put("remarks", owner.item.toString());
                            jsonMeasure.put("geom", geoJsonForGaia);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The task is created as an inner-class instance of the holder's fragment.
                        // The dialog is dismissed only on this path, so a read error caught below
                        // leaves it open.
                        owner.holder.fragment.new SendGeomTask(owner.holder.fragment.d(), selectedSpinnerItem, jsonMeasure).execute();
                        dialog.dismiss();


                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } }
                else
                    Toast.makeText(v.getContext(), "Παρουσιάστηκε σφάλμα στο πεδίο \"Κωδικός Ταυτοποίησης Παραγωγού\"", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(v.getContext(), "Παρουσιάστηκε σφάλμα στο πεδίο \"Κωδικός Αγροτεμαχίου\"", Toast.LENGTH_SHORT).show();

        } else
            Toast.makeText(v.getContext(), "Παρουσιάστηκε σφάλμα στο πεδίο \"ΑΦΜ\"", Toast.LENGTH_SHORT).show();}
}
