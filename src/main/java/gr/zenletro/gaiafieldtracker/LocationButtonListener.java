/*
 * Handles taps on the map's my-location button, asking the activity to check location permission
 * when location is off. Returning false lets the map still run its default my-location behaviour.
 */
package gr.zenletro.gaiafieldtracker;

import com.google.android.gms.maps.GoogleMap;

import gr.zenletro.gaiafieldtracker.common.Utils;

class LocationButtonListener implements GoogleMap.OnMyLocationButtonClickListener {
    final MainActivity activity;

    LocationButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        if (!Utils.isLocationEnabled(MainActivity.appContext)){
            activity.checkLocationPermission(MainActivity.appContext);
        }
        return false;
    }
}
