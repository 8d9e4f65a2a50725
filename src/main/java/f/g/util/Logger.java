/*
 * Sends messages to the Android log under one fixed tag at a given priority, with a global switch
 * that silences all of them.
 */
package f.g.util;

import android.util.Log;

import plugin.image.loader.core.LogTag;

public final class Logger {

    /**
     * volatile, so a change made on one thread is seen by logging on other threads.
     */
    public static volatile boolean disabled;

    public static void logDebug(String message, Object... args) {
        logWithLevel(Log.DEBUG, null, message, args);
    }

    public static void logInfo(String message, Object... args) {
        logWithLevel(Log.INFO, null, message, args);
    }

    public static void logWarn(String message, Object... args) {
        logWithLevel(Log.WARN, null, message, args);
    }

    public static void logError(String message, Object... args) {
        logWithLevel(Log.ERROR, null, message, args);
    }

    public static void logException(Throwable throwable) {
        logWithLevel(Log.ERROR, throwable, null);
    }

    public static void logWithLevel(int priority, Throwable throwable, String message, Object... args) {
        if (disabled)
            return;

        // The message is formatted only when arguments are passed, so a message that contains a
        // literal % and has no arguments is logged as it is.
        if (args.length > 0)
            message = String.format(message, args);

        if (throwable != null) {

            // logException passes no message, so the throwable's own message is used before its
            // stack trace is added on a new line.
            if (message == null)
                message = throwable.getMessage();
            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(throwable));
        }

        Log.println(priority, LogTag.TAG, message);
    }
}
