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

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }
}
