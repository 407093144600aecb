/*
 * Filters the item list returned for task 83 and shows it in a MarketSellList's sell adapter.
 * Results arrive through onSuccessNoop, which casts them to ListReplaceFeedback and hands them to
 * handleSellList. That method builds a fresh list, drops excluded types and keeps level-1 items
 * for two type ranges. It then gives the list to sellAdapter, notifies it and clears needsRefresh.
 * Other task ids change nothing.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.contributor.feedback.ListReplaceFeedback;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

import java.util.ArrayList;

class MarketSellListHandler extends FeedbackMessageHandler {
    final MarketSellList list;

    MarketSellListHandler(MarketSellList list, DialogButtonBinder dialogButtonBinder, ProgressBarProvider progressBarProvider) {
        super(dialogButtonBinder, progressBarProvider);
        this.list = list;
    }

    @Override
    public void onSuccessNoop(int taskId, BaseFeedback result) {
        // The cast throws ClassCastException if the result is not a ListReplaceFeedback.
        handleSellList(taskId, (ListReplaceFeedback)result);
    }

    public void handleSellList(int taskId, ListReplaceFeedback result) {
        switch (taskId) {
        case 83:
            // A new list replaces the old one, so items from an earlier response never pile up.
            list.sellItems = new ArrayList();
            for (int i = 0; i < result.getItems().size(); i++) {
                SellItem it = (SellItem) result.getItems().get(i);
                // Types 129 to 133 and 96 to 98 are never listed; for example, type 97 is skipped
                // before any level check.
                if (!(it.type >= 129 && it.type <= 133) &&
                    !(it.type == 96 || it.type == 97 || it.type == 98)) {
                    // Types 6–75 and 99–128 are listed only when their level is 1. Every
                    // other type is listed unconditionally.
                    if (it.type >= 6 && it.type <= 75) {
                        if (CabinetTypeNames.getLevel(it.type) == 1) {
                            list.sellItems.add(it);
                        }
                    } else if (it.type >= 99 && it.type <= 128) {
                        if (CabinetTypeNames.getLevel(it.type) == 1) {
                            list.sellItems.add(it);
                        }
                    } else {
                        list.sellItems.add(it);
                    }
                }
            }
            // The adapter receives the same list object, and notifyDataSetChanged makes the
            // ListView redraw with it.
            list.sellAdapter.setItems(list.sellItems);
            list.sellAdapter.notifyDataSetChanged();
            list.needsRefresh = false;
            break;
        }

    }
}
