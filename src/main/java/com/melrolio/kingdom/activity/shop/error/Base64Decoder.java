package com.melrolio.kingdom.activity.shop.error;

import android.util.Base64;

/**
 * Decodes standard Base64 text; bad input becomes a ShopException.
 */
public class Base64Decoder {

    public static byte[] decode(String s) throws ShopException {
        try {
            return Base64.decode(s, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new ShopException(e.getMessage());
        }
    }
}
