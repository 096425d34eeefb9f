// Stand-in for the Google Maps MarkerOptions.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    float anchorU = 0.5f;
    float anchorV = 1f;
    BitmapDescriptor icon;

    /**
     * A null position is kept; Google Maps throws IllegalArgumentException for it.
     */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** position. */
    public MarkerOptions a(LatLng position) {
        return position(position);
    }

    /** anchor. */
    public MarkerOptions a(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** icon. */
    public MarkerOptions a(BitmapDescriptor icon) {
        return icon(icon);
    }
}
