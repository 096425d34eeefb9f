// Stand-in for the Google Maps Marker: what the map keeps of a marker.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private boolean draggable;
    private boolean visible = true;
    private float zIndex;
    private boolean removed;

    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
    }

    /** remove. */
    public void c() {
        // Removal here only sets a flag that isRemoved reports; the real marker is taken off the
        // map.
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** setTitle. */
    public void a(String title) {
        this.title = title;
    }

    /** getTitle. */
    public String b() {
        return title;
    }

    /** getPosition. */
    public LatLng a() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** setIcon. */
    public void a(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** setAnchor. */
    public void a(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    /** setDraggable. */
    public void a(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    /** setVisible. */
    public void b(boolean visible) {
        // Visibility is only stored here; unlike the real Marker, this stub has no isVisible to
        // read it back.
        this.visible = visible;
    }

    /** setZIndex. */
    public void a(float zIndex) {
        this.zIndex = zIndex;
    }
}
