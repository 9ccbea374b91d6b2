package com.obnolix.z.appouters;

/**
 * Stands for the code's hidden strings: each is handed back as it is given, and nothing is decoded.
 */
public class StringDecoder {
    public static String decode(String text) {
        return text;
    }

    public static String decrypt(String text) {
        return text;
    }
}
