/*
 * Checks a numeric field as the user types. After each change, the field's whole text is read and
 * an error message is set unless the text is exactly nine characters long. For example, "12345678"
 * is flagged and "123456789" is not, and empty text is flagged as well.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

class NineCharTextWatcher implements TextWatcher {
    final EditText text;
    final MeasureMenuListener owner;

    NineCharTextWatcher(MeasureMenuListener measureMenuListener, EditText et) {
        owner = measureMenuListener;
        text = et;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String afm = text.getText().toString();
        Logger.log("LoadMeasuresFragmentthis is the afm" + afm);
        if (afm.length() != 9) {
            Logger.log("LoadMeasuresFragmenthee is the error" + afm);
            text.setError("ΑΦΜ 9 ψηφίων!!!!!");
        }
    }

    public void afterTextChanged(Editable s) {
    }
}
