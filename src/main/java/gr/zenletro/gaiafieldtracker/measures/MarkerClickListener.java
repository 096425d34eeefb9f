/*
 * Handles clicks on the markers used to edit a measured shape on the map, working on the shared
 * static state in MeasuresFragment (coordList, vertexMarkers, midMarkers, selectedMarker) and
 * MainActivity (googleMap, polygon, polyline). Each click parses a kind and an index from the
 * underscore-split string of marker.b(). Only a "markmid" kind changes geometry: it inserts the
 * clicked point into coordList, rebuilds the polygon or polyline and both marker lists, and
 * refreshes the label. Every click then resets all marker icons and highlights the selected marker
 * with selectedIcon.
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

final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Marker tags have the form "<kind>_<index>"
        Logger.log("LoadMeasuresFragment" + "marker clicked tag is=====" + marker.b().toString().split("_")[0]);
        // The index is shifted by one so the new point lands after it: "markmid_2" gives 3, and
        // coordList.add moves the old entries from 3 onward up by one; a string without "_" or
        // with a non-numeric index throws here.
        int markerPosInList = Integer.parseInt(marker.b().toString().split("_")[1]) + 1;

        // Selection is set before the branch; for any kind other than "markmid" it stays on the
        // clicked marker, while an insertion replaces it below.
        MeasuresFragment.selectedMarker = marker;
        MeasuresFragment.selectedMarker.b(true);


        // A click on a midpoint marker inserts a new vertex there and redraws the shape
        if (marker.b().toString().split("_")[0].equals("markmid")) {
            Logger.log("LoadMeasuresFragment" + "clicked on midMarker ");
            Logger.log("LoadMeasuresFragment" +  marker.b().toString().split("_")[1]);
            LatLng clickedPoint = new LatLng(marker.a().a, marker.a().b);

            // Only the shared list is changed; the map shape is then rebuilt from it.
            MeasuresFragment.coordList.add(markerPosInList, clickedPoint);
            // measureType 1 selects the polygon; any other value selects the polyline, and the
            // same test picks the matching rebuild below.
            if (Settings2.measureType == 1) {
                MainActivity.polygon.b();
            } else {
                MainActivity.polyline.b();
            }


            // c() is called on every old mid and vertex marker before both lists are cleared,
            // because the index in each marker's string no longer matches coordList after the
            // insertion.
            for (Marker marker1 : MeasuresFragment.midMarkers) {
                marker1.c();
            }

            for (Marker marker1 : MeasuresFragment.vertexMarkers) {
                marker1.c();
            }


            MeasuresFragment.vertexMarkers.clear();
            MeasuresFragment.midMarkers.clear();

            if (Settings2.measureType == 1) {

                com.google.android.gms.maps.model.PolygonOptions polyOpt = GeometryUtils.createFilledPolygon(MeasuresFragment.coordList);
                MainActivity.polygon = MainActivity.googleMap.addPolygon(polyOpt);
                MeasuresFragment.polygons.add(MainActivity.polygon);
                // Vertex markers use the "mark" prefix and midpoints "markmid", so only midpoints
                // reach the insertion branch on a later click.
                MeasuresFragment.vertexMarkers = GeometryUtils.addMarkers(MeasuresFragment.coordList, vertexIcon, MainActivity.googleMap, "mark");
                MeasuresFragment.midMarkers = GeometryUtils.addMarkers(GeometryUtils.densifyPath(MeasuresFragment.coordList, "area"), midIcon, MainActivity.googleMap, "markmid");
            } else {

                com.google.android.gms.maps.model.PolylineOptions polyOpt = GeometryUtils.createPolygonOptions(MeasuresFragment.coordList);
                MainActivity.polyline = MainActivity.googleMap.addPolyline(polyOpt);
                MeasuresFragment.polylines.add(MainActivity.polyline);
                MeasuresFragment.vertexMarkers = GeometryUtils.addMarkers(MeasuresFragment.coordList, vertexIcon, MainActivity.googleMap, "mark");

                MeasuresFragment.midMarkers = GeometryUtils.addMarkers(GeometryUtils.densifyPath(MeasuresFragment.coordList, "path"), midIcon, MainActivity.googleMap, "markmid");
            }
            // The insertion index is reused to pick the new selection from the rebuilt
            // vertexMarkers list.
            MeasuresFragment.selectedMarker = MeasuresFragment.vertexMarkers.get(markerPosInList);

                    label.setText(Settings2.measureType == 1
                            ? Utils.describePolygon(MainActivity.polygon, null)
                            : Utils.describePolyline(MainActivity.polyline, null));

        }

        // All markers are reset first and the selected one is styled last; reversing the order
        // would overwrite its selectedIcon with vertexIcon or midIcon.
        for (Marker marker1 : MeasuresFragment.vertexMarkers) {
            marker1.a(Utils.toBitmapDescriptor(vertexIcon));
            marker1.a(0.5f, 0.5f);
            marker1.a(false);
        }

        for (Marker marker1 : MeasuresFragment.midMarkers) {
            marker1.a(Utils.toBitmapDescriptor(midIcon));
            marker1.a(0.5f, 0.5f);
            marker1.a(false);
        }

        MeasuresFragment.selectedMarker.a(Utils.toBitmapDescriptor(selectedIcon));
        MeasuresFragment.selectedMarker.a(0.5f, 0.5f);
        MeasuresFragment.selectedMarker.a(true);


        // Returning true consumes the click, so the map does not run its default marker-click
        // behaviour.
        return true;

    }

    /**
     * Set once by the constructor: vertexIcon and midIcon style the unselected markers,
     * selectedIcon the selection, and label shows the shape's description.
     */
    final Drawable vertexIcon;
    final Drawable midIcon;
    final TextView label;

    final Drawable selectedIcon;

    MarkerClickListener ( Drawable vertexIcon, Drawable midIcon, TextView label, Drawable selectedIcon){
        this.vertexIcon = vertexIcon;
        this.midIcon = midIcon;
        this.label = label;
        this.selectedIcon = selectedIcon;
    }
}
