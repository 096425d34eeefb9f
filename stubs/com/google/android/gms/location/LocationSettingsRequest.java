// Stand-in for the Play services LocationSettingsRequest and its Builder.
// Every request here is served by the GPS provider, so the settings check needs no more than that.
package com.google.android.gms.location;

public class LocationSettingsRequest {

    public static class Builder {

        /** addLocationRequest. */
        public Builder a(LocationRequest request) {
            return this;
        }

        /** build. */
        public LocationSettingsRequest a() {
            return new LocationSettingsRequest();
        }
    }
}
