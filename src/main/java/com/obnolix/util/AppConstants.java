package com.obnolix.util;

public class AppConstants {
    public static final String PREFS_NAME = "obnolix_prefs";
}
