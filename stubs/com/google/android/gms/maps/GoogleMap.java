// Stand-in for the Google Maps GoogleMap. The map is a renderer: this keeps in memory what the app
// puts on it (map type, camera target, shapes, markers, listeners) and draws nothing. click... and
// dragMarker tell it what a user did on the map; it then calls the app's listeners as the real map
// does.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class GoogleMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private int mapType = 1;
    private boolean myLocationEnabled;
    private LatLng cameraTarget;
    private int[] padding = new int[4];
    private OnPolygonClickListener polygonClickListener;
    private OnPolylineClickListener polylineClickListener;
    private OnMapClickListener mapClickListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();
    }

    /** setMapType: 1 normal, 2 satellite, 4 hybrid. */
    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // No permission is checked, unlike the real map, which throws a SecurityException when the
        // app lacks location permission.
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** setPadding: the room kept free at the left, top, right and bottom edges. */
    public void setPadding(int left, int top, int right, int bottom) {
        padding = new int[]{left, top, right, bottom};
    }

    public void clear() {
        for (Polygon polygon : polygons) {
            polygon.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        for (Marker marker : markers) {
            marker.c();
        }
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** The shapes on the map now, removed ones left out. */
    public List<Polygon> getPolygons() {
        return shown(polygons, Polygon::isRemoved);
    }

    public List<Polyline> getPolylines() {
        return shown(polylines, Polyline::isRemoved);
    }

    private static <T> List<T> shown(List<T> all, Predicate<T> removed) {
        List<T> shown = new ArrayList<>(all);
        shown.removeIf(removed);
        return shown;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
    }

    /** animateCamera: the camera arrives at once. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        cameraTarget = update.target;
        if (callback != null) {
            callback.onFinish();
        }
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        polygonClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    // What a user does on the map. A shape takes clicks only while it is clickable, as on the real map.

    public void clickMap(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    public void clickPolygon(Polygon polygon) {
        if (polygon.isClickable() && !polygon.isRemoved() && polygonClickListener != null) {
            polygonClickListener.onPolygonClick(polygon);
        }
    }

    public void clickPolyline(Polyline polyline) {
        if (polyline.isClickable() && !polyline.isRemoved() && polylineClickListener != null) {
            polylineClickListener.onPolylineClick(polyline);
        }
    }

    public void clickMyLocationButton() {
        if (myLocationButtonClickListener != null) {
            // The listener's answer is ignored, unlike the real map, which moves the camera to the
            // user's location when the listener returns false.
            myLocationButtonClickListener.onMyLocationButtonClick();
        }
    }

    public void clickMarker(Marker marker) {
        if (!marker.isRemoved() && markerClickListener != null) {
            // Nothing else happens, unlike the real map, which centres the camera on the marker
            // and opens its info window when there is no listener or it returns false.
            markerClickListener.onMarkerClick(marker);
        }
    }

    /** Drags a draggable marker to the point: drag start, one drag step there, drag end. */
    public void dragMarker(Marker marker, LatLng to) {
        // With no drag listener the marker stays put, unlike the real map, where a draggable
        // marker moves whether or not a listener is set.
        if (marker.isRemoved() || !marker.isDraggable() || markerDragListener == null) {
            return;
        }
        markerDragListener.onMarkerDragStart(marker);
        marker.setPosition(to);
        markerDragListener.onMarkerDrag(marker);
        markerDragListener.onMarkerDragEnd(marker);
    }
}
