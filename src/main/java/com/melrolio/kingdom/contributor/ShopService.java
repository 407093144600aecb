/*
 * Requests the shop item list and submits purchases, each parsed by a shared handler into a typed
 * feedback object.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.PlainItemFeedback;
import com.melrolio.kingdom.contributor.feedback.TextFeedback;

import java.util.Iterator;

public class ShopService {

  private static ResultHandler itemListHandler = new ItemListHandler();
  private static ResultHandler purchaseHandler = new PurchaseHandler();

  public static PlainItemFeedback fetchItemList() {
    final Iterator results = RequestHelper.post(RequestHelper.buildReport(309, LoginUtil.getPassportId()));

    PlainItemFeedback feedback = new PlainItemFeedback();
    RequestHelper.dispatch(feedback, results, itemListHandler);
    return feedback;
  }

  /**
   * The report's argument order is fixed, with the constants 1, 3 and "" placed between the
   * caller's values. The item id is also passed to dispatch, and PurchaseHandler reads it as
   * args[0].
   */
  public static TextFeedback purchaseItem(String productType, String itemId, String price, String purchaseId, String packageName) {
    final Iterator results = RequestHelper.post(RequestHelper.buildReport(302, LoginUtil.getPassportId(), ContributorManager.cityId, productType, 1, itemId, price, 3, "", purchaseId, packageName));

    TextFeedback feedback = new TextFeedback();
    RequestHelper.dispatch(feedback, results, purchaseHandler, itemId);
    return feedback;
  }

}
