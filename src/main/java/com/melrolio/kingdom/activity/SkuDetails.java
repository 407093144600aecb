/*
 * Parses one SKU details JSON string into fields and keeps the raw text for toString.
 */
package com.melrolio.kingdom.activity;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    String itemId;
    String productId;
    String type;
    String price;
    String title;
    String description;
    String json;

    /**
     * optString returns an empty string for a missing key, so only malformed JSON throws here; the
     * itemType argument is stored in itemId, not in type.
     */
    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        this.itemId = itemType;
        this.json = jsonSkuDetails;
        JSONObject o = new JSONObject(json);
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
