// Stand-in for the Play services Api (obfuscated common.api.a_2), the handle of a service the client connects to.
package com.google.android.gms.common.api;

public class a_2 {
}
