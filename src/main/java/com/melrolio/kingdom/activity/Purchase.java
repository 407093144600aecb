package com.melrolio.kingdom.activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reports it: its signed JSON, the signature and the fields read from
 * the JSON. The sku is the JSON's productId.
 */
public class Purchase {

    String itemType;

    String orderId;

    String sku;

    String token;

    String originalJson;

    String signature;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        JSONObject o = new JSONObject(originalJson);
        orderId = o.optString("orderId");
        sku = o.optString("productId");
        token = o.optString("purchaseToken");
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getProductId() {
        return getSku();
    }

    public String getPurchaseToken() {
        return token;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
