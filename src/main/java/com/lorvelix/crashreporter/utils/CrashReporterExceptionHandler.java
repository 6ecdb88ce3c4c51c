package com.lorvelix.crashreporter.utils;

/**
 * Installs after whatever default handler existed when it was constructed: it hands the throwable
 * to CrashUtil.saveCrashReport first and then passes it on to that earlier handler.
 */
public class CrashReporterExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        CrashUtil.saveCrashReport(ex);
        exceptionHandler.uncaughtException(thread, ex);
    }
}
