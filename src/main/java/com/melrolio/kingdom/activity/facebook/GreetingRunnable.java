/*
 * MeRequestCallback posts this to the UI thread; it sets the status text to a greeting built from
 * the fetched name.
 */
package com.melrolio.kingdom.activity.facebook;

class GreetingRunnable implements Runnable {

    private final String name;
    final MeRequestCallback request;

    GreetingRunnable(MeRequestCallback request, String name) {
        this.request = request;
        this.name = name;
    }

    @Override
    public void run() {
        request.activity.statusText.setText("Hello , " + name + "!");
    }
}
