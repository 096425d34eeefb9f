// Stand-in for the Play services LocationListener (also obfuscated as location.d_2).
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
