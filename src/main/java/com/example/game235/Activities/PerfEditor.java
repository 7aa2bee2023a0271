/*
 * Static helpers that read, write and remove int and string values in a single private
 * SharedPreferences file named by PERF_NAME. Each call fetches the preferences again from the
 * given Context. Writes use commit, which saves synchronously and returns a success flag that is
 * ignored here.
 */
package com.example.game235.Activities;

import android.content.Context;
import android.content.SharedPreferences;

public class PerfEditor {


    /**
     * Public and not final, so reassigning it sends every later read and write to a different
     * preferences file.
     */
    static public String PERF_NAME = "game_perf";

    static public Integer getIntValue (Context ctx, String key, Integer def) {

        SharedPreferences sPrefs = ctx.getSharedPreferences(PERF_NAME, Context.MODE_PRIVATE);

        // def is unboxed, so a null default throws NullPointerException when the key is missing; a
        // key holding a non-int value throws ClassCastException.
        return sPrefs.getInt(key, def);
    }


    static public void setIntValue (Context ctx, String key, Integer val) {

        SharedPreferences sPrefs = ctx.getSharedPreferences(PERF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sPrefs.edit();
        editor.putInt(key, val);
        editor.commit();
    }


    static public String getStringValue (Context ctx, String key, String def) {

        SharedPreferences sPrefs = ctx.getSharedPreferences(PERF_NAME, Context.MODE_PRIVATE);

        // Returns def when the key is absent, which can be null if the caller passes null.
        return sPrefs.getString(key, def);
    }


    static public void setStringValue (Context ctx, String key, String val) {

        SharedPreferences sPrefs = ctx.getSharedPreferences(PERF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sPrefs.edit();
        editor.putString(key, val);
        editor.commit();
    }

    public static void removeKey(Context ctx, String key) {

        SharedPreferences sPrefs = ctx.getSharedPreferences(PERF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = sPrefs.edit();
        // Removing a missing key is a no-op, and commit still succeeds.
        edit.remove(key);
        edit.commit();
    }
}
