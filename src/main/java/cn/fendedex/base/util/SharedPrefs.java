package cn.fendedex.base.util;

import android.content.SharedPreferences;

import cn.fendedex.base.AppContext;

public class SharedPrefs {
    protected static SharedPreferences prefs = null;

    static {
        initPrefs();
    }

    private static void initPrefs() {
        if (prefs == null && AppContext.getContext() != null)
            prefs = AppContext.getContext().getSharedPreferences("fendedex", 32768);
    }

    /**
     * A null value is not stored and returns false instead of clearing the key.
     */
    public static synchronized boolean putString(String key, String value) {
        boolean succ = false;
        if (value != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            // commit writes synchronously and returns whether the write succeeded.
            succ = editor.commit();
        }
        return succ;
    }

    public static String getString(String key) {
        return prefs.getString(key, null);
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static synchronized boolean putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        boolean succ = editor.commit();
        return succ;
    }

    public static long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public static synchronized boolean putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        boolean succ = editor.commit();
        return succ;
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static synchronized boolean putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        boolean succ = editor.commit();
        return succ;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static synchronized boolean remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        boolean succ = editor.commit();
        return succ;
    }
}
