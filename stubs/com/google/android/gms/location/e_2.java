// Stand-in for the Play services LocationServices (obfuscated location.e_2): API c, FusedLocationApi d, SettingsApi f.
package com.google.android.gms.location;

public class e_2 {
    public static final com.google.android.gms.common.api.a_2 c = new com.google.android.gms.common.api.a_2();
    public static final FusedLocationProviderApi d = new FusedLocationProviderApi();
    public static final SettingsApi f = new SettingsApi();
}
