// Stand-in for the Play services SettingsApi: the settings are met when the GPS provider, which
// serves every request here, is on (status 0); otherwise the answer is 6, "resolution required".
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SettingsApi {

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean met = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return new PendingResult<>(new LocationSettingsResult(new Status(met ? 0 : 6)));
    }
}
