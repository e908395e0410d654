/*
 * Static key-value store on the app's "fendedex" SharedPreferences file. Every call goes through
 * initPrefs, which fetches the file handle again when AppContext holds a different context from
 * the cached one. Writes are synchronized and use commit, so they block until the value is stored
 * and return whether that worked. Reads are not synchronized.
 */
package cn.fendedex.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.fendedex.base.AppContext;

public class SharedPrefs {
    /**
     * Stays null until AppContext has a context, so any call before then throws
     * NullPointerException.
     */
    protected static SharedPreferences prefs = null;
    private static Context prefsContext = null;

    static {
        // May find no context yet, but initPrefs runs again on every call and picks it up later.
        initPrefs();
    }

    /**
     * Takes the prefs again whenever the global context has changed (a new Application).
     */
    private static SharedPreferences initPrefs() {
        // Compares contexts by reference: the same context reuses the handle, and a different one
        // replaces it.
        if (AppContext.getContext() != null && AppContext.getContext() != prefsContext) {
            prefsContext = AppContext.getContext();
            prefs = prefsContext.getSharedPreferences("fendedex", Context.MODE_APPEND);
        }
        return prefs;
    }

    public static synchronized boolean putString(String key, String value) {
        boolean succ = false;
        // A null value writes nothing and returns false, so use remove to clear a key.
        if (value != null) {
            SharedPreferences.Editor editor = initPrefs().edit();
            editor.putString(key, value);
            succ = editor.commit();
        }
        return succ;
    }

    public static String getString(String key) {
        // Returns null when the key is absent.
        return initPrefs().getString(key, null);
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        return initPrefs().getString(key, defaultValue);
    }

    public static synchronized boolean putLong(String key, long value) {
        SharedPreferences.Editor editor = initPrefs().edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static long getLong(String key, long defaultValue) {
        return initPrefs().getLong(key, defaultValue);
    }

    public static synchronized boolean putInt(String key, int value) {
        SharedPreferences.Editor editor = initPrefs().edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static int getInt(String key, int defaultValue) {
        return initPrefs().getInt(key, defaultValue);
    }

    public static synchronized boolean putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = initPrefs().edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return initPrefs().getBoolean(key, defaultValue);
    }

    public static synchronized boolean remove(String key) {
        SharedPreferences.Editor editor = initPrefs().edit();
        editor.remove(key);
        return editor.commit();
    }
}
