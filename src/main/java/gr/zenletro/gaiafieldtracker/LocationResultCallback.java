/*
 * Receives the result of a location settings check and acts on its status code. Depending on the
 * code, it marks location as enabled on the activity, starts the system resolution dialog, or only
 * logs.
 */
package gr.zenletro.gaiafieldtracker;

import android.annotation.SuppressLint;
import android.content.IntentSender;
import android.widget.Toast;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

import gr.zenletro.gaiafieldtracker.common.Utils;
import gr.zenletro.gaiafieldtracker.common.logging.Logger;

class LocationResultCallback implements ResultCallback<LocationSettingsResult> {
    final MainActivity activity;

    LocationResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onResult(LocationSettingsResult result) {
        Status status = result.getStatus();
        Logger.log("status===="+status);
        int statusCode = status.getStatusCode();
        switch (statusCode) {
            case 0:
                Logger.log("MAINACTIVITYTHIS IS NICE!!!!!!");
                // locationEnabled is set from the status code alone. The separate system check
                // below only adds a toast when location services are still off.
                activity.locationEnabled = true;

                if(!Utils.isLocationEnabled(MainActivity.appContext)){
                    Toast.makeText(MainActivity.appContext, "please enable the location services", Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:
                Logger.log("MAINACTIVITYTHIS IS NTO VERY NICE. USER MAST ENABLE IT!!!!!!");

                try {
                    // The outcome arrives in the activity's onActivityResult with request code
                    // 1000. If the resolution cannot be started, the SendIntentException is
                    // swallowed and locationEnabled stays as it was.
                    status.startResolutionForResult(activity, 1000);
                } catch (IntentSender.SendIntentException e) {
                    // resolution could not be started; ignored
                }
                break;
            // This code is only logged, and any code not listed in the switch is ignored.
            case 8502:
                Logger.log("MAINACTIVITYTHIS IS A PROBLEM. NOT MUCH WE CAN DO!!!!!!");
                break;
        }
    }
}
