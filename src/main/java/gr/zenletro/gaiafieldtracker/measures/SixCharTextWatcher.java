/*
 * Checks a numeric field as the user types and sets an error message whenever its full text is not
 * exactly six characters long. So "12345" and an empty field are flagged, while "123456" is not.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

class SixCharTextWatcher implements TextWatcher {
    final EditText text;
    final MeasureMenuListener owner;

    SixCharTextWatcher(MeasureMenuListener measureMenuListener, EditText et) {
        owner = measureMenuListener;
        text = et;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The field's own current text is checked, not the changed sequence passed in.
        String taxCode = text.getText().toString();
        Logger.log("LoadMeasuresFragmentthis is the taxCode==" + taxCode);
        if (taxCode.length() != 6) {
            Logger.log("LoadMeasuresFragmenthee is the error" + taxCode);
            text.setError("Κωδικός με 6 ψηφία!!!");
        }
    }

    public void afterTextChanged(Editable s) {
    }
}
