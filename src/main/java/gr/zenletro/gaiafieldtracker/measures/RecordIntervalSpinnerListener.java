/*
 * Saves the recording interval picked on the options screen. Spinner seconds become milliseconds
 * by appending "000", so "10" becomes 10000. The value is stored under "recInterval" and copied
 * into the two MainActivity recording intervals and into maxWaitMs and fastestMaxWaitMs in
 * Settings2.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import gr.zenletro.gaiafieldtracker.MainActivity;
import gr.zenletro.gaiafieldtracker.common.PreferenceStore;
import gr.zenletro.gaiafieldtracker.common.Settings2;

class RecordIntervalSpinnerListener implements AdapterView.OnItemSelectedListener {

    RecordIntervalSpinnerListener(OptionsFragment optionsFragment, Spinner spinner, View view) {
        this.optionsFragment = optionsFragment;
        this.spinner = spinner;
        this.view = view;
    }

    final OptionsFragment optionsFragment;
    final Spinner spinner;
    final View view;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view2, int i, long l) {
        // OptionsFragment restores this spinner from maxWaitMs using position = seconds - 1. The
        // item at position i must therefore read i+1, and the stored value and maxWaitMs must stay
        // in step.
        String valForSharedPrefs = spinner.getSelectedItem().toString();
        PreferenceStore ps = PreferenceStore.getInstance(view.getContext());
        ps.setSetting("recInterval", valForSharedPrefs+"000");
        MainActivity.recordInterval = Long.parseLong(valForSharedPrefs+"000");
        MainActivity.recordIntervalFastest = Long.parseLong(valForSharedPrefs+"000");
        Settings2.maxWaitMs = Long.parseLong(valForSharedPrefs+"000");
        Settings2.fastestMaxWaitMs = Long.parseLong(valForSharedPrefs+"000");
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
