package com.obnolix.util;

import com.obnolix.z.appouters.StringDecoder;

public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return (text == null || text.equals("") || text.equals(StringDecoder.decode("")));
    }

    public static String getDeviceKey() {
        return AppUtils.getUniqueKey();
    }

    public static String getDefaultKey() {
        return StringDecoder.decode("");
    }
}
