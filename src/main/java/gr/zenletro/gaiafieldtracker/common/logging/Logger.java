/*
 * Sends debug messages to Android's log under one fixed tag.
 */
package gr.zenletro.gaiafieldtracker.common.logging;

import android.util.Log;

/**
 * The app's debug log.
 */
public class Logger {

    public static void log(String message) {
        Log.d("GaiaFieldTracker", message);
    }
}
