/*
 * Stores the chosen area unit. Position 0 sets Settings2.measureUnit to "M" and position 1 sets
 * "F", and the unit is saved under "unitsDisplay".
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.view.View;
import android.widget.AdapterView;

import gr.zenletro.gaiafieldtracker.common.PreferenceStore;
import gr.zenletro.gaiafieldtracker.common.Settings2;

class UnitsSpinnerListener implements AdapterView.OnItemSelectedListener {

    UnitsSpinnerListener(OptionsFragment optionsFragment, View view) {
        this.optionsFragment = optionsFragment;
        this.view = view;
    }

    final OptionsFragment optionsFragment;
    final View view;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view2, int i, long l) {
        // This goes by position, not label text. Any other position leaves the unit unchanged but
        // still saves it.
        if(i==0) {
            Settings2.measureUnit = "M";
        } else if (i==1) {
            Settings2.measureUnit = "F";
        }
        PreferenceStore ps = PreferenceStore.getInstance(view.getContext());
        ps.setSetting("unitsDisplay", String.valueOf(Settings2.measureUnit));
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
