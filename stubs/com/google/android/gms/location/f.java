// Stand-in for the Play services LocationSettingsRequest (obfuscated location.f) and its Builder.
// Every request here is served by the GPS provider, so the settings check needs no more than that.
package com.google.android.gms.location;

public class f {

    public static class a_2 {

        /** addLocationRequest. */
        public a_2 a(LocationRequest request) {
            return this;
        }

        /** build. */
        public f a() {
            return new f();
        }
    }
}
