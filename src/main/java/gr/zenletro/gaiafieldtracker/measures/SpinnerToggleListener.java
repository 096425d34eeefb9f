/*
 * Keeps a spinner usable only while a checkbox is ticked: each check change enables or disables
 * the spinner to match. The email dialog uses this for its coordinate-system choice.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.widget.CompoundButton;
import android.widget.Spinner;

class SpinnerToggleListener implements CompoundButton.OnCheckedChangeListener {
    final Spinner spinner;
    final MeasureMenuListener owner;

    SpinnerToggleListener(MeasureMenuListener measureMenuListener, Spinner spinner) {
        owner = measureMenuListener;
        this.spinner = spinner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        spinner.setEnabled(isChecked);
    }
}
