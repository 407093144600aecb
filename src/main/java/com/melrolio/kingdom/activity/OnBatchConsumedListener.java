/*
 * Callback receiving consumed purchases together with their index-matched results.
 */
package com.melrolio.kingdom.activity;

import java.util.List;

public interface OnBatchConsumedListener {

    void onBatchConsumed(List purchases, List results);
}
