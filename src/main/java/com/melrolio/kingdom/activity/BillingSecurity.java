/*
 * Checks a Play billing purchase by verifying an RSA signature over the signed purchase data.
 * verifyPurchase rejects empty data, an empty signature or an empty key with false. It then
 * decodes the Base64 X.509 public key through decodePublicKey and hands both strings to
 * verifySignature, which runs SHA1withRSA and turns every checked failure into false. A malformed
 * key is not turned into false: decodePublicKey throws IllegalArgumentException, and
 * verifyPurchase lets it propagate to the caller.
 */
package com.melrolio.kingdom.activity;

import android.text.TextUtils;
import android.util.Log;

import com.melrolio.kingdom.activity.shop.error.Base64Decoder;
import com.melrolio.kingdom.activity.shop.error.ShopException;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class BillingSecurity {

    /**
     * Decodes the Base64 text to bytes and builds an RSA public key from its X.509 encoding. A
     * missing RSA provider becomes a RuntimeException; a bad key spec or a decoding failure
     * (ShopException) is logged and rethrown as IllegalArgumentException.
     */
    private static PublicKey decodePublicKey(String encodedPublicKey) {
        try {
            byte[] keyBytes = Base64Decoder.decode(encodedPublicKey);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            return publicKey;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            Log.e("IAP", "GooglePlay:Invalid key specification.");
            throw new IllegalArgumentException(e);
        } catch (ShopException e) {
            Log.e("IAP", "GooglePlay:Base64 decoding failed.");
            throw new IllegalArgumentException(e);
        }
    }

    public static boolean verifyPurchase(String encodedPublicKey, String signedData,
                                         String signature) {
        // Each null or empty input is logged and returns false before any decoding is attempted.
        if (TextUtils.isEmpty(signedData)) {
            Log.e("IAP", "GooglePlay:data is null");
            return false;
        }
        if (TextUtils.isEmpty(signature)) {
            Log.e("IAP", "GooglePlay:signature is null");
            return false;
        }
        // Without a public key the purchase cannot be checked and is rejected
        if (TextUtils.isEmpty(encodedPublicKey)) {
            Log.e("IAP", "GooglePlay:public key is null");
            return false;
        }
        PublicKey publicKey = decodePublicKey(encodedPublicKey);
        if (!verifySignature(publicKey, signedData, signature)) {
            Log.w("IAP", "GooglePlay:signature does not match data.");
            return false;
        }
        return true;
    }

    /**
     * Verifies the Base64-decoded signature against the bytes of signedData, taken in the platform
     * default charset because getBytes is called without one. Every exception caught below is
     * logged and reported as false, so callers only ever see a boolean.
     */
    private static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(signedData.getBytes());
            boolean verified = verifier.verify(Base64Decoder.decode(signature));
            if (!verified) {
                Log.e("IAP", "GooglePlay:Signature verification failed.");
            }
            return verified;
        } catch (NoSuchAlgorithmException e) {
            Log.e("IAP", "GooglePlay:NoSuchAlgorithmException.");
            return false;
        } catch (InvalidKeyException e) {
            Log.e("IAP", "GooglePlay:Invalid key specification.");
            return false;
        } catch (SignatureException e) {
            Log.e("IAP", "GooglePlay:Signature exception.");
            return false;
        } catch (ShopException e) {
            Log.e("IAP", "GooglePlay:Base64 decoding failed.");
            return false;
        }
    }
}
