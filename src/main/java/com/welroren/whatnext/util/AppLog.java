/*
 * Gates Android logging on a fixed level: messages reach Log only when minLevel is INFO, so with
 * SEVERE both methods write nothing.
 */
package com.welroren.whatnext.util;

import android.util.Log;

import java.util.logging.Level;

public class AppLog {

    private static final Level minLevel = Level.SEVERE;

    public static void debug(String tag, String message) {
        if (minLevel == Level.INFO) {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (minLevel == Level.INFO) {
            Log.i(tag, message);
        }
    }

}
