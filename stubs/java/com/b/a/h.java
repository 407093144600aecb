/*
 * Stand-in for the sign-in dialog listener of the obfuscated Facebook SDK (com.b.a), which no
 * registry serves: completion, cancel, dialog error and service error.
 */
package com.b.a;

import android.os.Bundle;

public interface h {

    void a();

    void a(Bundle values);

    void a(e error);

    void a(i error);
}
