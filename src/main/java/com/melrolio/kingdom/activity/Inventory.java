/*
 * Holds billing query results in two maps: SKU details keyed by product id and purchases keyed by
 * SKU. Adding a second entry with the same key replaces the first.
 */
package com.melrolio.kingdom.activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Inventory {

    Map skuDetailsMap;

    Map purchaseMap;

    Inventory() {
        this.skuDetailsMap = new HashMap();
        this.purchaseMap = new HashMap();
    }

    /**
     * Scans the stored purchases and returns the SKUs whose item type equals itemType, in the
     * map's unspecified order; if none match, the list is empty.
     */
    List getSkusOfType(String itemType) {
        ArrayList skus = new ArrayList();
        Iterator iterator = this.purchaseMap.values().iterator();

        while (iterator.hasNext()) {
            Purchase purchase = (Purchase) iterator.next();
            if (purchase.getItemType().equals(itemType)) {
                skus.add(purchase.getSku());
            }
        }

        return skus;
    }

    void addPurchase(Purchase purchase) {
        this.purchaseMap.put(purchase.getSku(), purchase);
    }

    void addSkuDetails(SkuDetails skuDetails) {
        this.skuDetailsMap.put(skuDetails.getProductId(), skuDetails);
    }
}
