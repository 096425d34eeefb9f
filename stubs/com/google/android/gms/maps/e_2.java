// Stand-in for the Google Maps OnMapReadyCallback (obfuscated maps.e_2).
package com.google.android.gms.maps;

public interface e_2 {
    void a(GoogleMap map);
}
