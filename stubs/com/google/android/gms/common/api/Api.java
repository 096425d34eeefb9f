// Stand-in for the Play services Api, the handle of a service the client connects to.
package com.google.android.gms.common.api;

public class Api {
}
