/*
 * Encrypts strings to bytes and back with DES in CBC mode and PKCS5 padding, using one static key
 * and IV for every call. Each method rebuilds the key and Cipher, so no cipher state is kept
 * between calls.
 */
package com.melrolio.kingdom.dialog;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher {
    private static final byte[] key = new byte[]
            {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    private static final byte[] iv = new byte[]
            {0x08, 0x09, 0x21, 0x13, 0x17, 0x0a, 0x2c, 0x1e};

    /**
     * Input length must be a multiple of eight bytes or IllegalBlockSizeException follows; a wrong
     * padding block raises BadPaddingException. The plaintext bytes become a String with the
     * platform default charset.
     */
    public static String decrypt(byte[] b) throws InvalidAlgorithmParameterException, 
    InvalidKeyException, 
    NoSuchAlgorithmException, 
    InvalidKeySpecException, 
    BadPaddingException, 
    IllegalBlockSizeException, 
    NoSuchPaddingException {
        DESKeySpec keySpec = new DESKeySpec(key);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        // This local SecretKey shadows the static key array for the rest of the method.
        SecretKey key = keyFactory.generateSecret(keySpec);
        Cipher cipher;
        cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
        return new String(cipher.doFinal(b));
    }

    /**
     * The string is UTF-8 encoded and padded to the next multiple of eight bytes, so 5 bytes give
     * 8 and 8 bytes give 16.
     */
    public static byte[] encrypt(String s) throws UnsupportedEncodingException, 
    InvalidAlgorithmParameterException, 
    InvalidKeyException, 
    NoSuchAlgorithmException, 
    InvalidKeySpecException, 
    BadPaddingException, 
    IllegalBlockSizeException, 
    NoSuchPaddingException {
        DESKeySpec keySpec = new DESKeySpec(key);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(keySpec);
        Cipher cipher;
        cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
        return cipher.doFinal(s.getBytes("utf-8"));
    }

}
