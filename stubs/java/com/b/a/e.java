/*
 * Stand-in for the dialog error of the obfuscated Facebook SDK (com.b.a), which no registry
 * serves.
 */
package com.b.a;

public class e extends Exception {

    public e(String message) {
        super(message);
    }
}
