/*
 * Reads and writes string values in the app's private SharedPreferences file, with integers stored
 * as strings and parsed on read. Every method ignores its Context argument and uses App.instance;
 * the getters reload the static prefs field on each call, while the savers load it only when it is
 * still null.
 */
package app.translate.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.translate.translator.App;

public class Prefs {
    public static SharedPreferences prefs;

    public static int getIntPref(String key, Context context) {
        prefs = App.instance.getSharedPreferences("IDFU.data", Context.MODE_PRIVATE);
        int result = 0;
        try {
            // A missing key yields "0"; a stored value that is not an integer, such as "abc", is
            // caught and gives 0.
            result = Integer.parseInt(prefs.getString(key, "0"));
        } catch (Exception e){

        }
        return result;
    }

    public static String getStringPref(String key, Context context) {
        prefs = App.instance.getSharedPreferences("IDFU.data", Context.MODE_PRIVATE);
        String result = "";
        try {
            // A value stored under key with a non-string type makes getString throw, and that is
            // swallowed here, returning "".
            result = prefs.getString(key, "");
        } catch (Exception ex) {}
        return result;
    }

    public static void savePref(String key, String value, Context context) {
        if (prefs == null)
            prefs = App.instance.getSharedPreferences("IDFU.data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread.
        editor.commit();
        Log.e("prefloader", "pref : " + value);
    }

    public static void savePrefWithLog(String key, String value, Context context) {
        if (prefs == null)
            prefs = App.instance.getSharedPreferences("IDFU.data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
        Log.e("prefloader", value);
    }
}
