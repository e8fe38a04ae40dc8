/*
 * Stores and reads key-value pairs in the private preference file shop_data. putValue picks the
 * typed editor call from the runtime type of the value, and getValue picks the typed getter from
 * the type of the default. A key must therefore be read with a default of the same type it was
 * written with.
 */
package com.example.abdc.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.abdc.ui.App;

/**
 * All values live in one SharedPreferences file. A value is read back with the type of the
 * default that is passed in.
 */
public class SpUtils {
    private static final String FILE_NAME = "shop_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        // Types other than these four, such as Double, are stored as text by toString and come
        // back as strings.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value stores null, which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getValue right after sees the new value.
        editor.apply();
    }

    public static void setValue(Context context, String key, String value) {
        putValue(context, key, value);
    }

    /**
     * Stores the whole object as JSON text.
     */
    public static void save(Context context, String key, Object object) {
        // To read the object back, call getValue with a String default and parse the text with the
        // same Gson.
        putValue(context, key, App.gson.toJson(object));
    }

    public static Object getValue(Context context, String key, Object defValue) {
        SharedPreferences sp = getSp(context);
        if (defValue instanceof Boolean) {
            // If the key holds a different type, the typed getter throws ClassCastException; for
            // example, a value stored as an Integer and read with a Long default.
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // Any other default, including null, reads a string; a non-string default such as a Double
        // is turned into its text first.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    public static Object get(Context context, String key, Object defValue) {
        return getValue(context, key, defValue);
    }

    public static boolean hasKey(Context context, String key) {
        return getSp(context).contains(key);
    }
}
