/*
 * The crash reporter's entry. a(Context) keeps the application context and installs b.c as the
 * default uncaught-exception handler; the other members tell b.e where and how to report.
 */
package com.lorvelix.crashreporter;

import android.content.Context;
import android.content.Intent;

import com.lorvelix.crashreporter.b.c;
import com.lorvelix.crashreporter.ui.CrashReporterActivity;

public class a_2 {
    private static Context a;

    private a_2() {
    }

    public static void a(Context context) {
        a = context;
        Thread.setDefaultUncaughtExceptionHandler(new c());
    }

    public static Context a() {
        return a;
    }

    /**
     * The report folder; null selects the default one, crashReports in the external files folder.
     */
    public static String b() {
        return null;
    }

    /**
     * Whether a crash posts a notification.
     */
    public static boolean c() {
        return true;
    }

    /**
     * Opens the report screen.
     */
    public static Intent d() {
        return new Intent(a, CrashReporterActivity.class);
    }
}
