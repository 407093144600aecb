/*
 * Two activity states, RUN and STOP; ProgressBarDialog shows its dialog only on RUN.
 */
package com.melrolio.kingdom.views;

public enum ActivityStatus {
    RUN, STOP
}
