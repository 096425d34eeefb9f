// Stand-in for the Google Maps UiSettings: which of the map's own controls are on.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mapToolbarEnabled = true;
    private boolean myLocationButtonEnabled = true;
    private boolean compassEnabled = true;

    /** setMapToolbarEnabled. */
    public void a(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    /** setMyLocationButtonEnabled. */
    public void b(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    /** setCompassEnabled. */
    public void c(boolean enabled) {
        compassEnabled = enabled;
    }
}
