/*
 * An unchecked exception whose toString() returns only its message, which is null for the
 * no-argument constructor.
 */
package com.lorvelix.crashreporter.utils;

public class CrashReporterException extends RuntimeException {
    public CrashReporterException() {
    }

    public CrashReporterException(String message) {
        super(message);
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
