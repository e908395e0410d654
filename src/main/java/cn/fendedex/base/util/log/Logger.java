/*
 * Static logging front end with one process-wide threshold, currentLevel, that every caller shares
 * and that starts at DEBUG. Each level has a three-argument overload that passes a null exception
 * to its four-argument form. That form calls log only when the threshold's number is at or below
 * the level's own number. setLevel and setLevelByValue change the threshold for all later calls.
 */
package cn.fendedex.base.util.log;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class Logger {

    private static final String TAG = Logger.class.getSimpleName();

    private static LogLevel currentLevel = LogLevel.DEBUG;

    public Logger() {
    }

    public static void setLevel(LogLevel ll) {
        currentLevel = ll;
    }

    /**
     * Scans the enum for a level whose number equals the argument, so a value with no match, such
     * as 0 or 6, leaves the current threshold unchanged.
     */
    public static void setLevelByValue(int level) {

        for (LogLevel ll : LogLevel.values()) {
            if (ll.getLevel() == level) {
                Logger.currentLevel = ll;
                break;
            }
        }
    }

    public static void debug(String className, String methodName, String msg) {
        Logger.debug(className, methodName, msg, null);
    }

    public static void debug(String className, String methodName, String msg, Exception e) {
        // With the threshold at WARN (3) the test 3 <= 1 is false and debug messages are dropped;
        // at DEBUG (1) every level passes.
        if (Logger.currentLevel.getLevel() <= LogLevel.DEBUG.getLevel()) {
            Logger.log(LogLevel.DEBUG, className, methodName, msg, e);
        }
    }

    public static void info(String className, String methodName, String msg) {
        Logger.info(className, methodName, msg, null);
    }

    public static void info(String className, String methodName, String msg, Exception e) {
        // Passes only when the threshold is DEBUG or INFO, since only 1 and 2 are at most 2.
        if (Logger.currentLevel.getLevel() <= LogLevel.INFO.getLevel()) {
            Logger.log(LogLevel.INFO, className, methodName, msg, e);
        }
    }

    public static void warn(String className, String methodName, String msg) {
        Logger.warn(className, methodName, msg, null);
    }

    public static void warn(String className, String methodName, String msg, Exception e) {
        if (Logger.currentLevel.getLevel() <= LogLevel.WARN.getLevel()) {
            Logger.log(LogLevel.WARN, className, methodName, msg, e);
        }
    }

    public static void error(String className, String methodName, String msg) {
        Logger.error(className, methodName, msg, null);
    }

    public static void error(String className, String methodName, String msg, Exception e) {
        // Dropped only when the threshold is FATAL.
        if (Logger.currentLevel.getLevel() <= LogLevel.ERROR.getLevel()) {
            Logger.log(LogLevel.ERROR, className, methodName, msg, e);
        }
    }

    public static void fatal(String className, String methodName, String msg) {
        Logger.fatal(className, methodName, msg, null);
    }

    public static void fatal(String className, String methodName, String msg, Exception e) {
        // FATAL has the highest number, 5, so this check passes at every threshold.
        if (Logger.currentLevel.getLevel() <= LogLevel.FATAL.getLevel()) {
            Logger.log(LogLevel.FATAL, className, methodName, msg, e);
        }
    }

    private static void log(LogLevel level, String className, String methodName, String msg, Exception exception) {

    }

    private static void printLog(LogLevel level, String log) {

        if(level == LogLevel.DEBUG) {
            Log.d(TAG, log);
        } else if(level == LogLevel.INFO) {
            Log.i(TAG, log);
        }  else if(level == LogLevel.WARN) {
            Log.w(TAG, log);
        }  else if(level == LogLevel.ERROR) {
            Log.e(TAG, log);
        }  else if(level == LogLevel.FATAL) {
            Log.e(TAG, log);
        }
    }

    private static String stackTraceToString(Exception e) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        e.printStackTrace(new PrintStream(baos));
        return baos.toString();
    }
}
