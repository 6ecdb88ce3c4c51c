/*
 * The crash reporter's entry. initialize(Context) keeps the application context and installs
 * CrashReporterExceptionHandler as the default uncaught-exception handler; the other members tell
 * CrashUtil where and how to report.
 */
package com.lorvelix.crashreporter;

import android.content.Context;
import android.content.Intent;

import com.lorvelix.crashreporter.ui.CrashReporterActivity;
import com.lorvelix.crashreporter.utils.CrashReporterExceptionHandler;

public class CrashReporter {
    private static Context applicationContext;

    private CrashReporter() {
    }

    public static void initialize(Context context) {
        applicationContext = context;
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporterExceptionHandler());
    }

    public static Context getContext() {
        return applicationContext;
    }

    /**
     * The report folder; null selects the default one, crashReports in the external files folder.
     */
    public static String getCrashReportPath() {
        return null;
    }

    /**
     * Whether a crash posts a notification.
     */
    public static boolean isNotificationEnabled() {
        return true;
    }

    /**
     * Opens the report screen.
     */
    public static Intent getLaunchIntent() {
        return new Intent(applicationContext, CrashReporterActivity.class);
    }
}
