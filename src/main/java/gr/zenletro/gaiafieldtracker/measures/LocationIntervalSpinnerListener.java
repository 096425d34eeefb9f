/*
 * Saves the location update interval the user picks on the options screen. Spinner items are in
 * seconds, and appending "000" turns them into milliseconds. The result is stored under
 * "locInterval" and copied into four static fields, so the normal and fastest intervals are always
 * equal.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import gr.zenletro.gaiafieldtracker.MainActivity;
import gr.zenletro.gaiafieldtracker.common.PreferenceStore;
import gr.zenletro.gaiafieldtracker.common.Settings2;

class LocationIntervalSpinnerListener implements AdapterView.OnItemSelectedListener {

    LocationIntervalSpinnerListener(OptionsFragment optionsFragment, Spinner spinner, View view) {
        this.optionsFragment = optionsFragment;
        this.spinner = spinner;
        this.view = view;
    }

    final OptionsFragment optionsFragment;
    final Spinner spinner;
    final View view;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view2, int i, long l) {
        // For example, an item "5" becomes "5000", which is 5000 ms. Items must be whole numbers
        // for parseLong to accept them. OptionsFragment restores this spinner by dividing
        // intervalMs by 1000, so item text and position must stay in step.
        String valForSharedPrefs = spinner.getSelectedItem().toString();
        PreferenceStore ps = PreferenceStore.getInstance(view.getContext());
        ps.setSetting("locInterval", valForSharedPrefs+"000");
        MainActivity.locInterval = Long.parseLong(valForSharedPrefs+"000");
        MainActivity.locIntervalFastest = Long.parseLong(valForSharedPrefs+"000");
        Settings2.intervalMs = Long.parseLong(valForSharedPrefs+"000");
        Settings2.fastestIntervalMs = Long.parseLong(valForSharedPrefs+"000");
   }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
