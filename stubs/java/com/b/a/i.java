/*
 * Stand-in for the service error of the obfuscated Facebook SDK (com.b.a), which no registry
 * serves.
 */
package com.b.a;

public class i extends Exception {

    public i(String message) {
        super(message);
    }
}
