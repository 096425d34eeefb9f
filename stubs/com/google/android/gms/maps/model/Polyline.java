// Stand-in for the Google Maps Polyline: what the map keeps of a line.
package com.google.android.gms.maps.model;

public final class Polyline extends Shape {
    private int color;

    public Polyline(PolylineOptions options) {
        super(options.points, options.width, options.clickable);
        color = options.color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
