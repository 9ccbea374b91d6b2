package com.obnolix.f.startup;

/**
 * Placements whose native ads take the compact layouts without an image.
 */
public class SpecialTypeSet {
    public static boolean isSpecialType(int placement) {
        return placement == 29 || placement == 31 || placement == 32;
    }
}
