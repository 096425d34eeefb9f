/*
 * Builds the options screen. It inflates the layout, sets each of six spinners to match the
 * current values in Settings2 and the preference store, and then attaches one listener per spinner
 * to write later changes back. Each listener gets this fragment and the root view, and the view
 * supplies the Context for the preference store and the string arrays.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import gr.zenletro.gaiafieldtracker.R;
import gr.zenletro.gaiafieldtracker.common.PreferenceStore;
import gr.zenletro.gaiafieldtracker.common.Settings2;
import gr.zenletro.gaiafieldtracker.common.logging.Logger;

public class OptionsFragment extends Fragment {
    /**
     * The position of the chosen projection in the epsgChoises array. ProjectionSpinnerListener
     * writes it and saves it as globalEPSGSelectIdx.
     */
    public static int selectedEpsgIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.options_fragment, container, false);
        /** Creating a reference for the spinners of this layout*/
        Spinner mySpinnerProj = (Spinner) view.findViewById(R.id.project_spinner);
        Spinner mySpinnerOn = (Spinner) view.findViewById(R.id.screen_always_on);
        Spinner mySpinnerUnits = (Spinner) view.findViewById(R.id.area_units_spinner);
        Spinner mySpinnerLang = (Spinner) view.findViewById(R.id.language_spinner);
        Spinner mySpinnerInterval = (Spinner) view.findViewById(R.id.interval_spinner);
        Spinner mySpinnerRecInterval = (Spinner) view.findViewById(R.id.rec_interval_spinner);
        /** Activating the selected settings*/
        view.setKeepScreenOn(Settings2.trackingEnabled);
        Logger.log("OptionsFragmentConstants.INTERVAL===="+Settings2.intervalMs);
        Logger.log("OptionsFragmentConstants.INTERVAL_RECORD===="+Settings2.maxWaitMs);
        // Positions map to whole seconds starting at one, so 5000 ms gives 5000/1000 - 1 = 4. This
        // matches LocationIntervalSpinnerListener, which reads the item text as seconds. The long
        // is turned into an int by going through a String.
        mySpinnerInterval.setSelection((Integer.parseInt(String.valueOf(Settings2.intervalMs)))/1000 - 1);
        // The same seconds-to-position rule applies here, driven by maxWaitMs, which
        // RecordIntervalSpinnerListener sets.
        mySpinnerRecInterval.setSelection((Integer.parseInt(String.valueOf(Settings2.maxWaitMs)))/1000 - 1);
        // Each language code has a fixed spinner position. Any other code leaves the spinner at
        // its default position.
        if(Settings2.language.equals("el")) {
            mySpinnerLang.setSelection(0);
        } else if(Settings2.language.equals("en")){
            mySpinnerLang.setSelection(1);
        } else if(Settings2.language.equals("nl")) {
            mySpinnerLang.setSelection(2);
        } else if(Settings2.language.equals("es")) {
            mySpinnerLang.setSelection(3);
        } else if(Settings2.language.equals("de")) {
            mySpinnerLang.setSelection(4);
        }
        PreferenceStore ps = PreferenceStore.getInstance(view.getContext());
        // The projection position comes from the stored index string, and srid is then reloaded
        // from the stored code. Both were saved together by ProjectionSpinnerListener, so they
        // agree.
        mySpinnerProj.setSelection(Integer.parseInt(ps.getSetting("globalEPSGSelectIdx")));
        Settings2.srid = ps.getSetting("globalEPSG");
        // Position 0 means keep the screen on. This matches ScreenOnSpinnerListener, which treats
        // the first screenChoises label as true.
        if (Settings2.trackingEnabled) {
            mySpinnerOn.setSelection(0);
        } else {
            mySpinnerOn.setSelection(1);
        }
        // "M" is position 0 and "F" is position 1, the same positions UnitsSpinnerListener reads
        // back.
        if (Settings2.measureUnit.equals("M")) {
            mySpinnerUnits.setSelection(0);
        } else if (Settings2.measureUnit.equals("F")) {
            mySpinnerUnits.setSelection(1);
        }
        /** Defining spinner listeners */
        mySpinnerLang.setOnItemSelectedListener(new LanguageSpinnerListener(this, mySpinnerLang, view));
        mySpinnerProj.setOnItemSelectedListener(new ProjectionSpinnerListener(this, mySpinnerProj, view));
        mySpinnerUnits.setOnItemSelectedListener(new UnitsSpinnerListener(this, view));
        mySpinnerOn.setOnItemSelectedListener(new ScreenOnSpinnerListener(this, mySpinnerOn, view));
        mySpinnerInterval.setOnItemSelectedListener(new LocationIntervalSpinnerListener(this, mySpinnerInterval, view));
        mySpinnerRecInterval.setOnItemSelectedListener(new RecordIntervalSpinnerListener(this, mySpinnerRecInterval, view));
        return view;
    }
}
