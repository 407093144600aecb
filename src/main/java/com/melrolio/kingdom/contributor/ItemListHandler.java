/*
 * Parses a flat token stream into shop items and appends them to a PlainItemFeedback. On error it
 * stores the generic text for the confirm code.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.ProductItem;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.PlainItemFeedback;

import java.util.Iterator;

class ItemListHandler implements ResultHandler {

  /**
   * The stream holds a count followed by four tokens per item: id, title, description and price.
   * For example, a count of 2 consumes 1 + 8 tokens. Items are added to whatever feedback.items
   * already holds, and a non-numeric count or price throws NumberFormatException.
   */
  public void parseItems(Iterator iter, PlainItemFeedback feedback, Object... args) {
    int n = Integer.valueOf((String) iter.next());
    for (int i = 0; i < n; i++) {
      ProductItem item = new ProductItem();
      item.productId = (String) iter.next();
      item.title = (String) iter.next();
      item.description = (String) iter.next();
      item.price = Double.valueOf((String) iter.next());
      feedback.items.add(item);
    }
  }

  /**
   * The cast requires a PlainItemFeedback, which ShopService.fetchItemList supplies.
   */
  @Override
  public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
    parseItems(iter, (PlainItemFeedback) feedback, args);
  }

  public void handleItemError(Iterator iter, PlainItemFeedback feedback, Object... args) {
    feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
  }

  @Override
  public void onError(Iterator iter, BaseFeedback feedback, Object... args) {
    handleItemError(iter, (PlainItemFeedback) feedback, args);
  }

}
