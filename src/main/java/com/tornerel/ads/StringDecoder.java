/*
 * The code hides its strings behind StringDecoder.decode. No working decoder is written here:
 * decode returns its argument as it is.
 */
package com.tornerel.ads;

public class StringDecoder {
    public static String decode(String encoded) {
        return encoded;
    }
}
