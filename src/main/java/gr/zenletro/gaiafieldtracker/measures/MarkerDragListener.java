/*
 * Follows the drag of a marker and keeps the shared shape in step with it. On every drag step and
 * again at drag end, the marker's position is written into MeasuresFragment.coordList at the index
 * parsed from its underscore-split b() string. The current polygon or polyline (chosen by
 * Settings2.measureType) is then replaced, the midpoint markers are regenerated and label is
 * updated. Vertex markers are never rebuilt here. Only drag end adds the new shape to
 * MeasuresFragment.polygons or polylines and clears MeasuresFragment.editMode.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import gr.zenletro.gaiafieldtracker.MainActivity;
import gr.zenletro.gaiafieldtracker.common.GeometryUtils;
import gr.zenletro.gaiafieldtracker.common.Settings2;
import gr.zenletro.gaiafieldtracker.common.Utils;

final class MarkerDragListener implements GoogleMap.OnMarkerDragListener {


    /**
     * midIcon styles the regenerated midpoint markers; label receives the shape description after
     * each update.
     */
    final Drawable midIcon;
    final TextView label;

    MarkerDragListener (final Drawable midIcon,final TextView label) {
        this.midIcon = midIcon;
        this.label = label;
    }


    @Override
    public void onMarkerDragStart(Marker draggedMarker) {

        // Drag start only logs; coordList is first changed by onMarkerDrag.
        Logger.log("LoadMeasuresFragment" + "drag start");
    }

    /**
     * Called repeatedly while the marker moves, so every step replaces the shape and all midpoint
     * markers.
     */
    @Override
    public void onMarkerDrag(Marker draggedMarker) {
        // Move the vertex whose index is in the marker tag, then redraw the shape and its midpoints
        MeasuresFragment.coordList.set(Integer.parseInt((draggedMarker.b().toString().split("_"))[1]), draggedMarker.a());


        // measureType 1 means an area, drawn as a filled polygon with midpoints from densifyPath
        // in "area" mode; anything else is a path drawn as a polyline.
        if (Settings2.measureType == 1) {

            // b() is called on the old shape before the static field is pointed at the newly added
            // one.
            MainActivity.polygon.b();
            com.google.android.gms.maps.model.PolygonOptions polyOpt = GeometryUtils.createFilledPolygon(MeasuresFragment.coordList);
            MainActivity.polygon = MainActivity.googleMap.addPolygon(polyOpt);

            for (Marker marker : MeasuresFragment.midMarkers) {
                marker.c();
            }
            // Midpoints depend on their neighbouring vertices, so the whole list is regenerated
            // rather than moving single markers.
            MeasuresFragment.midMarkers.clear();


            MeasuresFragment.midMarkers = GeometryUtils.addMarkers(GeometryUtils.densifyPath(MeasuresFragment.coordList, "area"), midIcon, MainActivity.googleMap, "markmid");
            label.setText(Utils.describePolygon(MainActivity.polygon, null));

        } else {

            MainActivity.polyline.b();
            com.google.android.gms.maps.model.PolylineOptions polyOpt = GeometryUtils.createPolygonOptions(MeasuresFragment.coordList);
            MainActivity.polyline = MainActivity.googleMap.addPolyline(polyOpt);

            for (Marker marker : MeasuresFragment.midMarkers) {
                marker.c();
            }
            MeasuresFragment.midMarkers.clear();


            MeasuresFragment.midMarkers = GeometryUtils.addMarkers(GeometryUtils.densifyPath(MeasuresFragment.coordList, "path"), midIcon, MainActivity.googleMap, "markmid");
            label.setText(Utils.describePolyline(MainActivity.polyline, null));
        }
    }


    @Override
    public void onMarkerDragEnd(Marker draggedMarker) {
        // The position is read once and used for the final coordList update.
        LatLng markerPos = draggedMarker.a();

        Logger.log("LoadMeasuresFragment" + "currMarkerTag====="+draggedMarker.b());


        // Same index rule as during the drag: "mark_4" overwrites coordList entry 4.
        MeasuresFragment.coordList.set(Integer.parseInt((draggedMarker.b().toString().split("_"))[1]), markerPos);


        if (Settings2.measureType == 1) {

            MainActivity.polygon.b();
            com.google.android.gms.maps.model.PolygonOptions polyOpt = GeometryUtils.createFilledPolygon(MeasuresFragment.coordList);
            MainActivity.polygon = MainActivity.googleMap.addPolygon(polyOpt);
            // Unlike onMarkerDrag, the final shape is also recorded in MeasuresFragment.polygons;
            // the path branch records it in polylines.
            MeasuresFragment.polygons.add(MainActivity.polygon);
        } else {

            MainActivity.polyline.b();
            com.google.android.gms.maps.model.PolylineOptions polyOpt = GeometryUtils.createPolygonOptions(MeasuresFragment.coordList);
            MainActivity.polyline = MainActivity.googleMap.addPolyline(polyOpt);
            MeasuresFragment.polylines.add(MainActivity.polyline);
        }
        // Midpoint markers are rebuilt after the shape, in a second branch on measureType that
        // also updates the label.
        for (Marker marker : MeasuresFragment.midMarkers) {
            marker.c();
        }
        MeasuresFragment.midMarkers.clear();


        if (Settings2.measureType == 1) {
            MeasuresFragment.midMarkers = GeometryUtils.addMarkers(GeometryUtils.densifyPath(MeasuresFragment.coordList, "area"), midIcon, MainActivity.googleMap, "markmid");
            label.setText(Utils.describePolygon(MainActivity.polygon, null));
        } else {
            MeasuresFragment.midMarkers = GeometryUtils.addMarkers(GeometryUtils.densifyPath(MeasuresFragment.coordList, "path"), midIcon, MainActivity.googleMap, "markmid");
            label.setText(Utils.describePolyline(MainActivity.polyline, null));
        }


        // editMode is cleared only once the drag has finished.
        MeasuresFragment.editMode = false;
    }
}
