/*
 * Handles the result of a shop purchase request. Success records the first extra argument as text
 * along with a localized success message, and errors store the generic text for the confirm code.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.TextFeedback;

import java.util.Iterator;

class PurchaseHandler implements ResultHandler {

  /**
   * Requires at least one extra argument, otherwise args[0] throws. ShopService.purchaseItem
   * passes the item id to dispatch for this purpose.
   */
  public void parsePurchase(Iterator iter, TextFeedback feedback, Object... args) {
    feedback.text = String.valueOf(args[0]);
    feedback.errorMsg = Kingdom.instance.getString(R.string.shop_activity_shop_successful);
  }

  /**
   * The cast requires a TextFeedback, which purchaseItem creates.
   */
  @Override
  public void onSuccess(Iterator iter, BaseFeedback feedback, Object... args) {
    parsePurchase(iter, (TextFeedback) feedback, args);
  }

  public void handlePurchaseError(Iterator iter, TextFeedback feedback, Object... args) {
    feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
  }

  @Override
  public void onError(Iterator iter, BaseFeedback feedback, Object... args) {
    handlePurchaseError(iter, (TextFeedback) feedback, args);
  }

}
