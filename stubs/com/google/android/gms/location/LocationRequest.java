// Stand-in for the Play services LocationRequest: the interval, fastest interval and priority of the updates asked for.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    private long interval;
    private long fastestInterval;
    /**
     * Priority defaults to high accuracy and both intervals to zero, unlike Play services, which
     * defaults to balanced power.
     */
    private int priority = PRIORITY_HIGH_ACCURACY;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    android.location.LocationRequest toPlatform() {
        return new android.location.LocationRequest.Builder(interval)
                .setMinUpdateIntervalMillis(Math.min(fastestInterval, interval))
                .setQuality(priority == PRIORITY_HIGH_ACCURACY ? android.location.LocationRequest.QUALITY_HIGH_ACCURACY
                        : android.location.LocationRequest.QUALITY_BALANCED_POWER_ACCURACY)
                .build();
    }
}
