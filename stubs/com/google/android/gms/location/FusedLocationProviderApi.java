// Stand-in for the Play services FusedLocationProviderApi: the fused provider is a device service,
// so updates come from the platform LocationManager's GPS provider and each fix goes to the app's
// listener. Asking again with the same listener replaces its request.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import java.util.Map;
import java.util.WeakHashMap;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {
    private final Map<LocationListener, android.location.LocationListener> platformListeners = new WeakHashMap<>();

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        Context context = client.getContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        android.location.LocationListener platformListener = platformListeners.computeIfAbsent(listener, l -> l::onLocationChanged);
        // Updates always come from GPS, unlike the fused provider, which also uses network fixes,
        // and Play services returns a pending status.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.toPlatform(), context.getMainExecutor(), platformListener);
    }
}
