/*
 * Records the map projection picked on the options screen. The shown label is looked up in
 * epsgChoises, and the entry at the same index of epsgChoisesCodes becomes Settings2.srid. That
 * index goes into OptionsFragment.selectedEpsgIndex. Both code and index are saved so
 * OptionsFragment can restore the spinner and srid on its next build.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import gr.zenletro.gaiafieldtracker.R;
import gr.zenletro.gaiafieldtracker.common.PreferenceStore;
import gr.zenletro.gaiafieldtracker.common.Settings2;
import gr.zenletro.gaiafieldtracker.common.logging.Logger;

class ProjectionSpinnerListener implements AdapterView.OnItemSelectedListener {

    ProjectionSpinnerListener(OptionsFragment optionsFragment, Spinner spinner, View view) {
        this.optionsFragment = optionsFragment;
        this.spinner = spinner;
        this.view = view;
    }

    final OptionsFragment optionsFragment;
    final Spinner spinner;
    final View view;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view2, int i, long l) {
        String projValue = spinner.getSelectedItem().toString();
        String[] projStrings = view.getResources().getStringArray(R.array.epsgChoises);
        // The two arrays are parallel: the label at s pairs with the code at s. The loop does not
        // stop at a match, so with duplicate labels the last one wins. If nothing matches, srid
        // and the index keep their earlier values.
        int s = 0;
        for(String proj: projStrings) {
            if (projValue.equals(proj)) {
                Settings2.srid = view.getResources().getStringArray(R.array.epsgChoisesCodes)[s];
                OptionsFragment.selectedEpsgIndex = s;
            }
            s++;
        }
        Logger.log("OptionsFragmentsetting prefs globalEPSG=="+Settings2.srid+"  globalEPSGSelctIdx==="+OptionsFragment.selectedEpsgIndex);
        // Both values are saved even when no label matched, in which case the earlier values are
        // written again.
        PreferenceStore ps = PreferenceStore.getInstance(view.getContext());
        ps.setSetting("globalEPSG", Settings2.srid);
        ps.setSetting("globalEPSGSelectIdx", String.valueOf(OptionsFragment.selectedEpsgIndex));
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
