/*
 * An unchecked exception whose toString() returns only its message, which is null for the
 * no-argument constructor.
 */
package com.lorvelix.crashreporter.b;

public class b extends RuntimeException {
    public b() {
    }

    public b(String message) {
        super(message);
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
