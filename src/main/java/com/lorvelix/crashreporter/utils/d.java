/*
 * Subclass of CrashReporterException with no behaviour of its own; it inherits its message-only
 * toString().
 */
package com.lorvelix.crashreporter.utils;

public class d extends CrashReporterException {
    public d() {
    }

    public d(String message) {
        super(message);
    }
}
