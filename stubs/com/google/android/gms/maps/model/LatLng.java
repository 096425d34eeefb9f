// Stand-in for the Google Maps LatLng: a and latitude, b and longitude hold the same values.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double a;
    public final double b;
    public final double latitude;
    public final double longitude;

    /**
     * Kept as given; Google Maps clamps latitude to ±90 and wraps longitude into [-180, 180).
     */
    public LatLng(double latitude, double longitude) {
        this.a = this.latitude = latitude;
        this.b = this.longitude = longitude;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LatLng && ((LatLng) other).latitude == latitude && ((LatLng) other).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
