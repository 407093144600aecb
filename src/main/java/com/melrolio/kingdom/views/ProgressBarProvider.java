/*
 * Gives access to a ProgressBarDialog held by the implementing object.
 */
package com.melrolio.kingdom.views;

public interface ProgressBarProvider {
    public ProgressBarDialog getProgressBar();
}
