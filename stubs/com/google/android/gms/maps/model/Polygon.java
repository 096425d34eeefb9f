// Stand-in for the Google Maps Polygon (also obfuscated as model.h): what the map keeps of a polygon.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<LatLng> points;
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;
    private float zIndex;
    private boolean clickable;
    private boolean removed;

    public Polygon(PolygonOptions options) {
        points = new ArrayList<>(options.points);
        strokeWidth = options.strokeWidth;
        strokeColor = options.strokeColor;
        fillColor = options.fillColor;
    }

    public void remove() {
        removed = true;
    }

    /** remove. */
    public void b() {
        remove();
    }

    public boolean isRemoved() {
        return removed;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    /** getPoints. */
    public List<LatLng> a() {
        return getPoints();
    }

    /** setClickable. */
    public void a(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    /** setStrokeColor. */
    public void b(int color) {
        strokeColor = color;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    /** setStrokeWidth. */
    public void a(float width) {
        strokeWidth = width;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /** setFillColor. */
    public void a(int color) {
        fillColor = color;
    }

    /** setZIndex. */
    public void b(float zIndex) {
        this.zIndex = zIndex;
    }
}
