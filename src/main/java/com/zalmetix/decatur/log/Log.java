/*
 * A process-wide static logger. It mirrors every level call to the Android log and also appends
 * each call to a per-run text file. init must run first: it records the directory and builds a
 * timestamped file name, prunes old log files, then calls startLog to open a buffered writer.
 * Until that writer exists, writeLine quietly skips the file, so early calls reach only the
 * Android log. The level methods v, d, i, w and e share one path: an optional Android log call
 * gated by LOG_LEVEL, then a single tab-separated file line flushed right away.
 */
package com.zalmetix.decatur.log;

import android.content.Context;
import android.content.pm.PackageManager;

import app.res.ids.StringResourceIds;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

public class Log {

    /**
     * Gates only the Android log output. The file receives every level regardless of this value,
     * so the default of 4 sends just errors to the Android log while the file still records
     * everything.
     */
    public static int LOG_LEVEL=4;

    /**
     * Log everything.
     */
    public static final int VERBOSE = 0;

    /**
     * Log everything except verbose logs.
     */
    public static final int DEBUG = 1;

    /**
     * Log everything except debug and verbose logs.
     */
    public static final int INFO = 2;

    /**
     * Log warnings and errors.
     */
    public static final int WARN = 3;

    /**
     * Log only errors and exceptions.
     */
    public static final int ERROR = 4;

    /**
     * Full path of the current run's log file, set by init and reused by startLog when the writer
     * is reopened after a failure.
     */
    public static String DRUIDHILL_LOG;
    private static BufferedWriter mDruidHillFileWriter;

    /**
     * Number of existing files in the directory above which init starts deleting the oldest ones.
     * Only names beginning with "decatur" or "druidhill" are actually deleted.
     */
    private static int MAX_LOG_COUNT = 20;

    public static String LOG_DIRECTORY = null;

    /**
     * Separated via the return character.
     */
    private static final String RETURN = "\n";

    /**
     * Separated via the tab character.
     */
    private static final String TAB = "\t";

    /**
     * Sorts files by ascending last-modified time, with null entries first, so the oldest files
     * come first when init prunes from the start of the array.
     */
    private static Comparator<File> fileDateComparator = new Comparator<File>() {
        @Override
        public int compare(File o1, File o2) {
            if (o1 == null && o2 == null) {
                return 0;
            }
            else if (o1 == null) {
                return -1;
            }
            else if (o2 == null) {
                return 1;
            }

            else if (o1.lastModified() > o2.lastModified()) {
                return 1;
            }
            else if (o1.lastModified() == o2.lastModified()) {
                return 0;
            }
            else {
                return -1;
            }
        }
    };

    /**
     * Order matters: the directory and file name must be set before startLog runs, because
     * startLog opens DRUIDHILL_LOG. Calling init again starts a new file and closes the previous
     * writer.
     */
    public static void init(String directoryPath) throws IOException {

        LOG_DIRECTORY = directoryPath;

        // Calendar.MONTH is zero-based, so a file made in January reads as month 0, e.g.
        // "2024.0.5.13.7.9".
        // Every field is read from the same instant.
        Calendar now = Calendar.getInstance();
        String datePart = now.get(Calendar.YEAR) +
                "." + now.get(Calendar.MONTH) +
                "." + now.get(Calendar.DAY_OF_MONTH) +
                "." + now.get(Calendar.HOUR_OF_DAY) +
                "." + now.get(Calendar.MINUTE) +
                "." + now.get(Calendar.SECOND);
        // For example, a directory "/data/logs" with a start time of 2024, month index 4, day 9,
        // 8:03:07 gives "/data/logs/druidhill.2024.4.9.8.3.7.log". Fields are not zero-padded.
        DRUIDHILL_LOG = LOG_DIRECTORY + "/druidhill." + datePart + ".log";

        File log_directory = new File(LOG_DIRECTORY);

        // A plain file sitting at the directory path is removed so that mkdirs can create the
        // directory in its place.
        if(log_directory.exists() && !log_directory.isDirectory()) {
            log_directory.delete();
        }

        if(!log_directory.exists()) {
            log_directory.mkdirs();
        }

        // The listing is taken before startLog creates this run's file, so up to MAX_LOG_COUNT
        // older files survive, plus the new one.
        File[] files = log_directory.listFiles();

        if(files != null) {
            Arrays.sort(files, fileDateComparator);

            // The loop counts every file in the directory, not only log files. With 25 files it
            // visits indexes 0 to 4, the five oldest, while more than 20 remain beyond the index.
            // Any of those five whose name lacks the log prefixes is skipped rather than replaced,
            // so fewer may be deleted.
            for (int i = 0;
                 i < files.length && (files.length - i) > MAX_LOG_COUNT; i++) {

                File logFile = files[i];

                if (logFile.getName().startsWith("decatur") || logFile.getName().startsWith("druidhill")) {
                    logFile.delete();
                }
            }
        }

        startLog();

    }

    /**
     * True only when the threshold is exactly VERBOSE. Under the default level of 4 it returns
     * false.
     */
    public static boolean isLoggingEnabled() {
        return (LOG_LEVEL == VERBOSE);
    }

    /**
     * Opens DRUIDHILL_LOG in append mode, so reopening after a failure keeps earlier lines. A writer
     * still open, from an earlier init or a failed write, is closed first.
     */
    public static void startLog() throws IOException {

        if (mDruidHillFileWriter != null) {
            try {
                mDruidHillFileWriter.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {

            android.util.Log.d("Log" ,"Created DruidHill Log: " + new File(Log.DRUIDHILL_LOG).getAbsolutePath());
            FileWriter fileWriter = new FileWriter(DRUIDHILL_LOG, true);
            mDruidHillFileWriter = new BufferedWriter(fileWriter);
        }
        catch(IOException ioe) {
            // A failed first open is retried once with the same arguments. If the retry also
            // fails, the IOException reaches the caller of startLog or init.
            FileWriter fileWriter = new FileWriter(DRUIDHILL_LOG, true);
            mDruidHillFileWriter = new BufferedWriter(fileWriter);
        }
    }

    /**
     * Nothing reaches the file after this until startLog or init opens it again.
     */
    public static void stopLog() throws IOException {

        if(mDruidHillFileWriter != null) {
            mDruidHillFileWriter.flush();
            mDruidHillFileWriter.close();
            mDruidHillFileWriter = null;
        }
    }

    /**
     * All five level methods follow this pattern. The Android log is written only when LOG_LEVEL
     * is at or below the method's level, and the file line is written either way. Any exception,
     * including one thrown while reopening the file, is caught and printed here, so logging never
     * throws to the caller.
     */
    public static void v(String tag, String msg) {

        try {
            if (LOG_LEVEL  <= VERBOSE) {
                android.util.Log.v(tag, msg);
            }

            writeLine("VERBOSE", tag, msg);

        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The stack trace is appended to the message.
     * @param tag The log tag.
     * @param msg The log message.
     * @param throwable The stack trace to log.
     */
    public static void v(String tag, String msg, StackTraceElement[] throwable) {
        v(tag, msg + ". " + getStringFromStacktrace(throwable));
    }

    public static void d(String tag, String msg) {

        try {
            if (LOG_LEVEL <= DEBUG) {
                android.util.Log.d(tag, msg);
            }

            writeLine("DEBUG", tag, msg);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void i(String tag, String msg) {
        try {
            if (LOG_LEVEL <= INFO) {
                android.util.Log.i(tag, msg);
            }
            writeLine("INFO", tag, msg);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The stack trace is appended to the message.
     * @param tag The log tag.
     * @param msg The log message.
     * @param throwable The stack trace to log.
     */
    public static void i(String tag, String msg, StackTraceElement[] throwable) {
        i(tag, msg + ". " + getStringFromStacktrace(throwable));
    }

    public static void i(Exception exception) {
        i("Exception", exception.getMessage(), exception.getStackTrace());
    }

    public static void w(String tag, String msg) {
        try {
            if (LOG_LEVEL <= WARN) {
                android.util.Log.w(tag, msg);
            }

            writeLine("WARN", tag, msg);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void e(String tag, String msg) {
        try {
            if (LOG_LEVEL <= ERROR) {
                android.util.Log.e(tag, msg);
            }

            writeLine("ERROR", tag, msg);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void e(String tag, String msg, StackTraceElement[] throwable) {
        e(tag, msg + ". " + getStringFromStacktrace(throwable));
    }

    public static void e(String tag, String msg, Exception exception) {
        e(tag, msg, exception.getStackTrace());
    }

    public static void e(Exception exception) {
        e("Exception", exception.getMessage(), exception.getStackTrace());
    }

    /**
     * Each line reads: locale-formatted date and time, tab, level, tab, tag, tab, message,
     * newline. Flushing after every line means a crash loses no buffered entries. If the write
     * fails, startLog reopens the file in append mode, but the failed line itself is not written
     * again.
     */
    private static void writeLine(String level, String tag, String msg) throws IOException {

        if (mDruidHillFileWriter != null) {
            try {
                String datePart = DateFormat.getDateTimeInstance().format(new Date());
                mDruidHillFileWriter.write(datePart + TAB + level + TAB + tag + TAB + msg + RETURN);
                mDruidHillFileWriter.flush();
            }
            catch (Exception e) {

                // Writing failed, so re-start the log
                startLog();
            }
        }
    }

    /**
     * Each frame becomes " \t <frame>" followed by a newline. An empty array yields an empty
     * string, so the overloads that take a stack trace then end the message with ". ".
     */
    private static String getStringFromStacktrace(StackTraceElement[] throwable) {

        String stackTrace = "";

        for (int i = 0, l = throwable.length; i < l; i++) {
            stackTrace += " " + TAB + " " + throwable[i].toString() + RETURN;
        }

        return stackTrace;
    }

    /**
     * Puts the exception message on its own tab-indented line, then the frames in the same format
     * used by the logging overloads.
     */
    public static String getStackTrace(Exception ex) {
        return TAB + ex.getMessage() + RETURN + getStringFromStacktrace(ex.getStackTrace());
    }

    /**
     * Does nothing for a null context. It switches to the application context before reading
     * resources. The summary is logged at debug level, so under the default LOG_LEVEL it appears
     * only in the file.
     */
    public static void appInfo(Context context) {

        if (context == null) {
            return;
        }

        context = context.getApplicationContext();

        String productName = context.getString(StringResourceIds.productName);

        String version;

        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            Log.e(e);

            // Fall back to the product version from the strings file
            version = context.getString(StringResourceIds.productVersion);
        }

        Log.d("APP_INFO", "Starting app." +
            RETURN + "App name: " + productName +
            RETURN + "App version: " + version +
            RETURN + "OS version: " + android.os.Build.VERSION.RELEASE +
            RETURN + "SDK version: " + android.os.Build.VERSION.SDK_INT +
            RETURN + "Manufacturer: " + android.os.Build.MANUFACTURER +
            RETURN + "Model: " + android.os.Build.MODEL
        );
    }

    /**
     * Writes the four integers as one debug line under the given tag. Chat uses it to trace every
     * notification before dispatching it.
     */
    public static void logNotification(String logTag, int notification, int error, int context, int extra) {
        Log.d(logTag, "Notification: " + notification + ", Error: " + error + ", Context: " + context + ", Extra: " + extra);
    }
}
