/*
 * Static wrappers that write to android.util.Log under one shared tag. Each method first checks
 * its level with Log.isLoggable for that tag, or skips the check when forceLogging is set, and
 * only then builds and writes the message. The Object... variants concatenate their arguments into
 * one string, while the String variants pass the message through unchanged.
 */
package org.drasabex.logging;

import android.text.TextUtils;
import android.util.Log;

/**
 * Logs DrasaBex events.
 */
public final class Logger {

    /**
     * Used both for the isLoggable level check and as the output tag. On older Android versions
     * isLoggable rejects tags longer than 23 characters, so keep it short.
     */
    private static String tag = "DrasaBex";
    /**
     * Starts false, so levels follow the device's log properties. When true, every method logs
     * regardless of the configured level.
     */
    private static boolean forceLogging;

    public static void debug(final Object... args) {
        if (forceLogging || android.util.Log.isLoggable(tag, Log.DEBUG)) {
            // Joins each argument's toString with no separator, so debug("id=", 5) writes "id=5".
            android.util.Log.d(tag, TextUtils.join("", args));
        }
    }

    public static void info(final Object... args) {
        if (forceLogging || android.util.Log.isLoggable(tag, Log.INFO)) {
            android.util.Log.i(tag, TextUtils.join("", args));
        }
    }

    public static void info(final String message) {
        if (forceLogging || android.util.Log.isLoggable(tag, Log.INFO)) {
            android.util.Log.i(tag, message);
        }
    }

    public static void debug(final String message) {
        if (forceLogging || android.util.Log.isLoggable(tag, Log.DEBUG)) {
                android.util.Log.d(tag, message);
        }
    }

    /**
     * @deprecated use debug
     */
    @Deprecated
    public static void logDebug(final Object... args) {
        // args is already an Object[], so this call resolves to debug(Object...) and forwards the
        // same array rather than wrapping it as a single element.
        debug(args);
    }

    public static void error(final Object... args) {
        if (forceLogging || android.util.Log.isLoggable(tag, Log.ERROR)) {
                android.util.Log.e(tag, TextUtils.join("", args));
        }
    }

    /**
     * Passing the Throwable lets Log.e append its stack trace after the message.
     */
    public static void error(final String message, final Throwable t) {
        if (forceLogging || android.util.Log.isLoggable(tag, Log.ERROR)) {
            android.util.Log.e(tag, message, t);
        }
    }

    public static void error(final String message) {
        if (forceLogging || android.util.Log.isLoggable(tag, Log.ERROR)) {
                android.util.Log.e(tag, message);
        }
    }
    
    /**
     * The Throwable comes first because a trailing Throwable would be absorbed into the varargs
     * and logged as plain text.
     */
    public static void error(final Throwable t, final Object... args) {
        if (forceLogging || android.util.Log.isLoggable(tag, Log.ERROR)) {
                android.util.Log.e(tag, TextUtils.join("", args), t);
        }
    }

    public static void warn(final String message) {
        if (forceLogging || android.util.Log.isLoggable(tag, Log.WARN)) {
            android.util.Log.w(tag, message);
        }
    }

    public static void warn(final String message, final Throwable e) {
        if (forceLogging || android.util.Log.isLoggable(tag, Log.WARN)) {
            android.util.Log.w(tag, message, e);
        }
    }

    public static void verbose(final Object... args) {
        if (forceLogging || android.util.Log.isLoggable(tag, Log.VERBOSE)) {
                android.util.Log.v(tag, TextUtils.join("", args));
        }
    }

}
