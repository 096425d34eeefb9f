// Stand-in for the Google Maps PolygonOptions.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();
    float strokeWidth = 10f;
    int strokeColor = 0xff000000;
    int fillColor;

    /** add. */
    public PolygonOptions a(LatLng point) {
        points.add(point);
        return this;
    }

    /** addAll. */
    public PolygonOptions a(Iterable<LatLng> morePoints) {
        for (LatLng point : morePoints) {
            points.add(point);
        }
        return this;
    }

    /** getPoints. */
    public List<LatLng> c() {
        return points;
    }

    /** strokeWidth. */
    public PolygonOptions a(float width) {
        strokeWidth = width;
        return this;
    }

    /** strokeColor. */
    public PolygonOptions b(int color) {
        strokeColor = color;
        return this;
    }

    /** fillColor. */
    public PolygonOptions a(int color) {
        fillColor = color;
        return this;
    }
}
