/*
 * Removes from the shape being edited the vertex that matches the selected marker, then refreshes
 * the description text view. It works on the polygon when Settings2.measureType is 1 and on the
 * polyline otherwise.
 */
package gr.zenletro.gaiafieldtracker;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import gr.zenletro.gaiafieldtracker.common.Settings2;
import gr.zenletro.gaiafieldtracker.common.Utils;
import gr.zenletro.gaiafieldtracker.measures.MeasuresFragment;

class DebugInfoClickListener implements View.OnClickListener {
    final MainActivity activity;

    DebugInfoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isOnMarker = MeasuresFragment.selectedMarker!=null;
        if(isOnMarker){
            TextView info = activity.findViewById(R.id.debugtxtview);

            if(Settings2.measureType == 1){
                // Removal is refused when the polygon has fewer than four points, or when the
                // polyline below has fewer than three. In that case only a toast is shown and
                // nothing changes.
                if(MainActivity.polygon.getPoints().size()<4){
                    Toast.makeText(MainActivity.appContext, R.string.toast_text11, Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    // The vertex index is the part after the first underscore in the selected
                    // marker's string form, so a string such as mark_3 gives 3. A string without
                    // an underscore throws here.
                    int removedPointIndex = Integer.parseInt(MeasuresFragment.selectedMarker.b().toString().split("_")[1]);
                    MeasuresFragment.removePolygonPoint(removedPointIndex);
                    String str = Utils.describePolygon(MainActivity.polygon, null);
                    info.setText(str);
                }
            } else{
                if(MainActivity.polyline.getPoints().size()<3){
                    Toast.makeText(MainActivity.appContext, R.string.toast_text12, Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    int removedPointIndex = Integer.parseInt(MeasuresFragment.selectedMarker.b().toString().split("_")[1]);
                    MeasuresFragment.removePolylinePoint(removedPointIndex);
                    String str = Utils.describePolyline(MainActivity.polyline, null);
                    info.setText(str);
                }
            }
            // Edit mode is switched off only after a successful removal, because both refusal
            // paths return before reaching this line.
            MeasuresFragment.editMode = false;
        }else{
            Toast.makeText(MainActivity.appContext, R.string.toast_text8, Toast.LENGTH_SHORT).show();
        }
    }
}
