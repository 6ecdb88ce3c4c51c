package com.lorvelix.crashreporter.b;

/**
 * Installs after whatever default handler existed when it was constructed: it hands the throwable
 * to e.a first and then passes it on to that earlier handler.
 */
public class c implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler a = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        e.a(ex);
        a.uncaughtException(thread, ex);
    }
}
