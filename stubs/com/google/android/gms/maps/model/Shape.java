// Stand-in part shared by the Google Maps Polygon and Polyline: the points, line width, z-index,
// clickable flag and removal that the map keeps of a shape.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

abstract class Shape {
    private final List<LatLng> points;
    private float width;
    private float zIndex;
    private boolean clickable;
    private boolean removed;

    Shape(List<LatLng> points, float width, boolean clickable) {
        this.points = new ArrayList<>(points);
        this.width = width;
        this.clickable = clickable;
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

    /** setStrokeWidth / setWidth. */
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
