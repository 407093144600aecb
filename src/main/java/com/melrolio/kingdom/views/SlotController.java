/*
 * Contract for stepping an index backward or forward and setting the current one.
 */
package com.melrolio.kingdom.views;

public interface SlotController {
    public int getPrevIndex(int currentIndex);

    public int getNextIndex(int currentIndex);

    public void setCurrentIndex(int index);
}
