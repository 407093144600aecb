/*
 * Stand-in for the request listener of the obfuscated Facebook SDK (com.b.a), which no registry
 * serves: a(String) hears the response.
 */
package com.b.a;

public interface d {

    void a(String response);
}
