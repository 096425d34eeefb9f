/*
 * Builds the coordinate transform screen. It finds the two projection spinners, the input and
 * output fields and the button, and fills the input with the current position as
 * "longitude,latitude". It then wires the button to TransformClickListener, which does the checks
 * and the conversion.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import gr.zenletro.gaiafieldtracker.MainActivity;
import gr.zenletro.gaiafieldtracker.R;
import gr.zenletro.gaiafieldtracker.common.Settings2;

public class TransformCoordsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.transformcoords_fragment, container, false);
        /** Creating a reference for the spinners of this layout*/
        Spinner mySpinnerProjFrom = (Spinner) view.findViewById(R.id.project_spinner_from);
        Spinner mySpinnerProjTo = (Spinner) view.findViewById(R.id.project_spinner_to);
        EditText coordsFrom = (EditText) view.findViewById(R.id.coords_from);
        EditText coordsTo = (EditText) view.findViewById(R.id.coords_to);
        Button transformBtn = (Button) view.findViewById(R.id.transformBtn);
        /** Filling in the current position, or a default one, as the source coordinates*/
        String currLon ="23.5492";
        String currLat ="38.0810";
        if(MainActivity.currentPosition != null) {
            currLon = String.valueOf(MainActivity.currentPosition.longitude);
            currLat = String.valueOf(MainActivity.currentPosition.latitude);
        }
        // Longitude comes first, so when TransformClickListener splits on the comma, x is
        // longitude and y is latitude.
        coordsFrom.setText(currLon+","+currLat);
        /** Defining button listeners*/
        transformBtn.setOnClickListener(new TransformClickListener(this, coordsFrom, mySpinnerProjFrom, mySpinnerProjTo, coordsTo));
        // This follows the screen-on choice from the options screen, and it holds only while this
        // view is shown.
        view.setKeepScreenOn(Settings2.trackingEnabled);
        return view;
    }
}
