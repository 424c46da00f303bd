package com.veltera.tools;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log, so all SDK logging goes through one place.
 */
public class Glog {

    public static void D(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void E(String tag, String msg) {
        Log.e(tag, msg);
    }
}
