/*
 * Applies the screen-on choice from the options spinner. The picked label is compared with the
 * first two screenChoises entries to set Settings2.trackingEnabled. The keep-screen-on window flag
 * is then added or cleared to match, and the value is saved as "screenOn".
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Spinner;

import gr.zenletro.gaiafieldtracker.R;
import gr.zenletro.gaiafieldtracker.common.PreferenceStore;
import gr.zenletro.gaiafieldtracker.common.Settings2;

class ScreenOnSpinnerListener implements AdapterView.OnItemSelectedListener {

    ScreenOnSpinnerListener(OptionsFragment optionsFragment, Spinner spinner, View view) {
        this.optionsFragment = optionsFragment;
        this.spinner = spinner;
        this.view = view;
    }

    final OptionsFragment optionsFragment;
    final Spinner spinner;
    final View view;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view2, int i, long l) {
        String srValue = spinner.getSelectedItem().toString();
        // Matching is by label text, not position. A label that matches neither entry leaves
        // trackingEnabled unchanged, and the flag and saved value follow that old value.
        if(srValue.equals(view.getResources().getStringArray(R.array.screenChoises)[0])) {
            Settings2.trackingEnabled = true;
        } else if (srValue.equals(view.getResources().getStringArray(R.array.screenChoises)[1])) {
            Settings2.trackingEnabled = false;
        }
        if (Settings2.trackingEnabled) {
            // A window flag applies to the whole window, unlike the per-view setKeepScreenOn used
            // when the fragments are built. OR with 0 leaves the flag value as it is.
            optionsFragment.d().getWindow().addFlags(0 | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            optionsFragment.d().getWindow().clearFlags(0 | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        PreferenceStore ps = PreferenceStore.getInstance(view.getContext());
        // The value is saved as the text "true" or "false", which the options screen reads back
        // through Settings2.trackingEnabled.
        ps.setSetting("screenOn", String.valueOf(Settings2.trackingEnabled));
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
