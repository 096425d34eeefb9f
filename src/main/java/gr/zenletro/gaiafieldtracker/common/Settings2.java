/*
 * Holds app-wide mutable settings as public static fields shared by every caller. GeometryUtils
 * reads measureUnit as its default length unit and fillColor for polygon fill, and
 * buildStaticMapUrl writes measureType: 1 for area files, 2 otherwise.
 */
package gr.zenletro.gaiafieldtracker.common;

import android.graphics.Color;

public class Settings2 {

    public static Boolean trackingEnabled = false;
    public static String language = "en";
    public static Integer fillColor = Color.argb(150, 118, 118, 188);
    public static String srid = "4326";
    public static String measureUnit = "M";
    public static Integer measureType = 1;
    public static Integer defaultZoom = 1;

    public static long intervalMs = 2000;
    public static long fastestIntervalMs = 2000;
    public static long maxWaitMs = 3000;
    public static long fastestMaxWaitMs = 3000;
    public static int retryCount = 3;
    public static Boolean autoCenter = false;


}
