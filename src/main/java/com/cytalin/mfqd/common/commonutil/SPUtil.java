/*
 * Wraps one private preferences file. put picks the typed setter from the runtime type of the
 * value, and get picks the typed getter from the runtime type of the default, so a key must be
 * read with a default of the type it was written with. Anything other than Integer, Long, Boolean
 * or Float is stored as its toString text.
 */
package com.cytalin.mfqd.common.commonutil;

import android.content.SharedPreferences;

import com.cytalin.mfqd.MyApplication;

/**
 * SharedPreferences 存取, 值的类型由默认值/存入值决定
 */
public class SPUtil {

    private static final String FILE_NAME = "mfqd_sp";

    private static SharedPreferences getSp() {
        // Mode 0 is MODE_PRIVATE.
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, 0);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value goes through putString as null, which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply makes the value visible to get at once but writes it to disk in the background.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = getSp();
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A default of any other type, for example a Double, fails this cast with a
        // ClassCastException; a null default returns null for a missing key.
        return sp.getString(key, (String) defaultValue);
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }
}
