// Stand-in for the Google Maps Polygon: what the map keeps of a polygon.
package com.google.android.gms.maps.model;

public final class Polygon extends Shape {
    private int strokeColor;
    private int fillColor;

    public Polygon(PolygonOptions options) {
        super(options.points, options.strokeWidth, false);
        strokeColor = options.strokeColor;
        fillColor = options.fillColor;
    }

    /** setStrokeColor. */
    public void b(int color) {
        strokeColor = color;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    /** setFillColor. */
    public void a(int color) {
        fillColor = color;
    }
}
