// Stand-in for the Play services LocationSettingsRequest and its Builder.
// Every request here is served by the GPS provider, so the settings check needs no more than that.
package com.google.android.gms.location;

public class LocationSettingsRequest {

    public static class Builder {

        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
