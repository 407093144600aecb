/*
 * Reports the current ActivityStatus, which ProgressBarDialog checks before each show.
 */
package com.melrolio.kingdom.views;

public interface ActivityStatusProvider {
    ActivityStatus getStatus();
}
