/*
 * Copies a list of coordinate pairs to the system clipboard as plain text, one "first,second" pair
 * per line, then shows a confirmation toast.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import gr.zenletro.gaiafieldtracker.R;

import java.util.ArrayList;

class CopyCoordinatesListener implements View.OnClickListener{

    final MeasureMenuListener owner;
    final ArrayList coordinates;

    CopyCoordinatesListener(MeasureMenuListener owner, ArrayList coordinates){
        this.owner = owner;
        this.coordinates = coordinates;
    }

    @Override
    public void onClick(View v) {

        StringBuilder builder = new StringBuilder();
        // Each element must be a double[] with at least two entries; for example {38.0, 23.7}
        // appends "38.0,23.7\n". An empty list copies empty text, and an element of another type
        // throws ClassCastException.
        for(int i=0; i < coordinates.size(); i++){
            builder.append(((double[])(coordinates.get(i)))[0]);
            builder.append(',');
            builder.append(((double[])(coordinates.get(i)))[1]);
            builder.append('\n');
        }

        ClipboardManager clipboard = (ClipboardManager) owner.holder.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "message" is only the clip's label; the builder's text is what gets pasted.
        ClipData clip = ClipData.newPlainText("message", builder);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(owner.holder.context, R.string.toast_text17, Toast.LENGTH_SHORT).show();
    }
}
