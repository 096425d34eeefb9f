// Stand-in for the Google Maps Polyline (also obfuscated as model.j): what the map keeps of a line.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private float width;
    private int color;
    private float zIndex;
    private boolean clickable;
    private boolean removed;

    public Polyline(PolylineOptions options) {
        points = new ArrayList<>(options.points);
        width = options.width;
        color = options.color;
        clickable = options.clickable;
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

    /** setColor. */
    public void a(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /** setWidth. */
    public void a(float width) {
        this.width = width;
    }

    public float getWidth() {
        return width;
    }

    /** setZIndex. */
    public void b(float zIndex) {
        this.zIndex = zIndex;
    }
}
