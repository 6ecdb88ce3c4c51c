/*
 * Subclass of b with no behaviour of its own; it inherits b's message-only toString().
 */
package com.lorvelix.crashreporter.b;

public class d extends b {
    public d() {
    }

    public d(String message) {
        super(message);
    }
}
