/*
 * Checks a numeric field as it changes and sets an error message when the non-empty text is not a
 * whole number from 1 to 99999.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

class RangeTextWatcher implements TextWatcher {
    final EditText text;
    final MeasureMenuListener owner;

    RangeTextWatcher(MeasureMenuListener measureMenuListener, EditText et) {
        owner = measureMenuListener;
        text = et;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String afm = text.getText().toString();
        Logger.log("LoadMeasuresFragmentthis is the afm" + afm);
        boolean outOfRange;
        try {
            // Examples: "0" and "100000" are out of range, while "42" is not. Empty text also
            // throws here, but the isEmpty check below keeps empty text from being flagged.
            outOfRange = Integer.parseInt(afm) < 1 || Integer.parseInt(afm) > 99999;
        } catch (NumberFormatException e) {
            // too many digits to fit in an int
            outOfRange = true;
        }
        if (!afm.isEmpty() && outOfRange) {
            Logger.log("LoadMeasuresFragmenthee is the error" + afm);
            text.setError("Αριθμός μεταξύ 1 και 99999 ");
        }
    }

    public void afterTextChanged(Editable s) {
    }
}
