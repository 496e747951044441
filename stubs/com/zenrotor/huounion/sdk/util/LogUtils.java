package com.zenrotor.huounion.sdk.util;

import android.util.Log;

/** Stand-in for the union SDK core's log helper. */
public class LogUtils {
    public static final String TAG = "HuoUnion";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
