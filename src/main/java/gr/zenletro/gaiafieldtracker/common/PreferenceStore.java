/*
 * Keeps one process-wide wrapper around the private UserSettings shared preferences and reads and
 * writes string values there. getInstance builds it from the first context it receives and returns
 * that same instance afterwards, whatever context is passed; a missing key reads as an empty
 * string.
 */
package gr.zenletro.gaiafieldtracker.common;

import android.content.Context;
import android.content.SharedPreferences;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

// class used to persist data in build in key/value store
public class PreferenceStore
{
    private SharedPreferences prefs;
    private static PreferenceStore instance;

    private PreferenceStore(Context context)
    {
        prefs=context.getSharedPreferences("UserSettings",Context.MODE_PRIVATE);
    }


    public static PreferenceStore getInstance(Context context) {
        if(instance==null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    public String getSetting(String key)
    {
        if(prefs!=null) {
            return prefs.getString(key, "");
        }
        return "";
    }

    public void setSetting(String key, String value)
    {
        Logger.log("USERPREFSsetting value of:" + key + " to:"+ value);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }
}
