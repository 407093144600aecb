package com.melrolio.kingdom.views;

import com.melrolio.kingdom.activity.map.MapListItem;

/**
 * Notified with the MapListItem that was selected on the map.
 */
public interface MapSelectionListener {
    public void onSelected(MapListItem item);
}
