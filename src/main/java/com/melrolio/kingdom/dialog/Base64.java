/*
 * Encodes bytes as standard padded Base64 text with an alphabet built at class load; a reverse
 * lookup table is built from the same alphabet.
 */
package com.melrolio.kingdom.dialog;

/**
 * This class implements the mime64 encoding of a byte stream
 *
 */

public class Base64 
{
    /**
     * The alphabet to use for encoding
     */
    private static char alphabet[];

    static{
        // Gives A-Z at indexes 0-25, a-z at 26-51, digits at 52-61, '+' at 62 and '/' at 63.
        alphabet = new char[64];
        int i = 0;
        for(char c = 'A'; c <= 'Z'; c++){
            alphabet[i++] = c;
        }
        for(char c = 'a'; c <= 'z'; c++){
            alphabet[i++] = c;
        }
        for(char c = '0'; c <= '9'; c++){
            alphabet[i++] = c;
        }
        alphabet[i++] = '+';
        alphabet[i++] = '/';
    }

    /**
     * Converts with the platform default charset; null input throws NullPointerException.
     */
    public static String encodeString(String dds){
        return new String(Base64.encode(dds.getBytes()));
    }

    public static char[] encode(byte[] bs){
        return encode(bs, bs.length);
    }


    /**
     * Length must not exceed bs.length; total is a multiple of four and requiredChars counts chars
     * carrying data, e.g. length 4 gives total 8, requiredChars 6, ending in '=='.
     */
    public static char[] encode(byte[] bs, int length){
        int requiredChars = (length*4+2)/3;
        int total = ((length+2)/3)*4;
        char[] buff = new char[total];
        int position = 0;
        int charPosition = 0;
        while(position < length){
            // Masking turns signed bytes into 0-255; bytes missing from a short last group stay 0.
            int b0 = bs[position++] & 0xFF;
            int b1 = 0;
            if(position < length){
                b1 = bs[position++] & 0xFF;
            }
            int b2 = 0;
            if(position < length){
                b2 = bs[position++] & 0xFF;
            }

            int c0 = b0 >>> 2;
            int c1 = ((b0&0x3)<<4) | (b1>>>4);
            int c2 = ((b1&0xF)<<2) | (b2>>>6);
            int c3 = b2&0x3F;

            buff[charPosition++] = alphabet[c0];
            buff[charPosition++] = alphabet[c1];
            // positions beyond the encoded data are padded with '='
            buff[charPosition] = charPosition < requiredChars ? alphabet[c2] : '=';
            charPosition++;
            buff[charPosition] = charPosition < requiredChars ? alphabet[c3] : '=';
            charPosition++;
        }
        return buff;
    }


    /**
     * The decode table used to decode base64
     */
    private static final byte[] decodeTable;

    static {
        // Any ASCII char outside the alphabet maps to -1, each alphabet char to its index.
        decodeTable = new byte[128];
        for (int i = 0; i < decodeTable.length; i++) {

            decodeTable[i] = -1;
        }

        for (int i = 0; i < 64; i++) {
            decodeTable[ Base64.alphabet[i]] = (byte) i;
        }
    }
}
