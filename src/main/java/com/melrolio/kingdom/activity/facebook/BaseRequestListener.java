package com.melrolio.kingdom.activity.facebook;

/**
 * Base of the SDK request callbacks used here. Subclasses handle the response in a(String), which
 * the SDK calls on a background thread.
 */
public abstract class BaseRequestListener implements com.b.a.d {
}
