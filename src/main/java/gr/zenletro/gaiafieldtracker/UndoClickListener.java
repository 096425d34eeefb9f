/*
 * Rebuilds the current shape from the last entry of MeasuresFragment.polygons or
 * MeasuresFragment.polylines, removing that entry. Its points become coordList, and the current
 * shape and every vertex and midpoint marker are replaced by new ones built from those points. The
 * description view is then refreshed. Settings2.measureType 1 selects the polygon list, and any
 * other value selects the polyline list.
 */
package gr.zenletro.gaiafieldtracker;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

import gr.zenletro.gaiafieldtracker.common.GeometryUtils;
import gr.zenletro.gaiafieldtracker.common.Settings2;
import gr.zenletro.gaiafieldtracker.common.Utils;
import gr.zenletro.gaiafieldtracker.measures.MeasuresFragment;

class UndoClickListener implements View.OnClickListener{
    final MainActivity activity;

    UndoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(Settings2.measureType==1) {
            // An empty list only shows a toast and changes nothing.
            if(MeasuresFragment.polygons.size()<1){
                Toast.makeText(MainActivity.appContext, R.string.toast_text9, Toast.LENGTH_SHORT).show();
            }else {
                // The entry is removed from the end of the list, so repeated clicks use successive
                // entries from the end until the list is empty.
                Polygon undoPolygon = MeasuresFragment.polygons.remove(MeasuresFragment.polygons.size() - 1);
                // A null entry has already been removed from the list by the time this toast is
                // shown.
                if(undoPolygon == null){
                    Toast.makeText(MainActivity.appContext, R.string.toast_text9, Toast.LENGTH_SHORT).show();
                }else {
                    // coordList is a new ArrayList of the entry's points, so changing it leaves
                    // the list returned by getPoints untouched.
                    MeasuresFragment.coordList = new ArrayList<LatLng>(undoPolygon.getPoints());
                    // The current polygon is taken off the map and nulled before its replacement
                    // is added below.
                    MainActivity.polygon.remove();
                    MainActivity.polygon = null;

                    // c() is called on every old marker before both lists are cleared, and the
                    // lists are then replaced by new ones from addMarkers.
                    for(Marker m: MeasuresFragment.midMarkers){
                        m.c();
                    }
                    for(Marker m: MeasuresFragment.vertexMarkers){
                        m.c();
                    }
                    MeasuresFragment.vertexMarkers.clear();
                    MeasuresFragment.midMarkers.clear();

                    PolygonOptions polygonOptions = GeometryUtils.createFilledPolygon(MeasuresFragment.coordList);
                    MainActivity.polygon = MainActivity.googleMap.addPolygon(polygonOptions);

                    Drawable midIcon = MainActivity.getAppContext().getDrawable(R.drawable.marker2);
                    Drawable vertexIcon = MainActivity.getAppContext().getDrawable(R.drawable.marker1);

                    // Vertex markers use the points as they are with the prefix mark. Midpoint
                    // markers use the points from densifyPath in area mode with the prefix
                    // markmid.
                    MeasuresFragment.vertexMarkers = GeometryUtils.addMarkers(MeasuresFragment.coordList, vertexIcon, MainActivity.googleMap, "mark");
                    MeasuresFragment.midMarkers = GeometryUtils.addMarkers(GeometryUtils.densifyPath(MeasuresFragment.coordList, "area"), midIcon, MainActivity.googleMap, "markmid");
                    // The selected marker is cleared together with the old markers, and edit mode
                    // is turned off.
                    MeasuresFragment.selectedMarker = null;
                    TextView info = activity.findViewById(R.id.debugtxtview);
                    String str = Utils.describePolygon(MainActivity.polygon, null);
                    info.setText(str);
                    MeasuresFragment.editMode = false;
                }
            }
        }else {
            if(MeasuresFragment.polylines.size()<1){
                Toast.makeText(MainActivity.appContext, R.string.toast_text9, Toast.LENGTH_SHORT).show();
            }else {
                Polyline undoPolyline = MeasuresFragment.polylines.remove(MeasuresFragment.polylines.size() - 1);
                MeasuresFragment.coordList = new ArrayList<LatLng>(undoPolyline.getPoints());
                MainActivity.polyline.remove();
                MainActivity.polyline = null;

                for(Marker m: MeasuresFragment.midMarkers){
                    m.c();
                }
                for(Marker m: MeasuresFragment.vertexMarkers){
                    m.c();
                }
                MeasuresFragment.vertexMarkers.clear();
                MeasuresFragment.midMarkers.clear();

                // The polyline is rebuilt from GeometryUtils.createPolygonOptions, which returns
                // PolylineOptions, and its midpoint markers below come from densifyPath in path
                // mode.
                PolylineOptions polylineOptions = GeometryUtils.createPolygonOptions(MeasuresFragment.coordList);
                MainActivity.polyline = MainActivity.googleMap.addPolyline(polylineOptions);

                Drawable midIcon = MainActivity.getAppContext().getDrawable(R.drawable.marker2);
                Drawable vertexIcon = MainActivity.getAppContext().getDrawable(R.drawable.marker1);

                MeasuresFragment.vertexMarkers = GeometryUtils.addMarkers(MeasuresFragment.coordList, vertexIcon, MainActivity.googleMap, "mark");
                MeasuresFragment.midMarkers = GeometryUtils.addMarkers(GeometryUtils.densifyPath(MeasuresFragment.coordList, "path"), midIcon, MainActivity.googleMap, "markmid");
                MeasuresFragment.selectedMarker = null;
                TextView info = activity.findViewById(R.id.debugtxtview);
                String str = Utils.describePolyline(MainActivity.polyline, null);
                info.setText(str);
                MeasuresFragment.editMode = false;
            }
        }
    }
}
