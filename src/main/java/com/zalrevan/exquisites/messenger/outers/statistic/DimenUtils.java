/*
 * Converts density-independent (dp) and scale-independent (sp) sizes to physical pixels using the
 * given resources' display metrics. The sp conversion also follows the user's font scale.
 */
package com.zalrevan.exquisites.messenger.outers.statistic;

import android.content.res.Resources;
import android.util.TypedValue;

public class DimenUtils {
    public static float dpToPx(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float spToPx(Resources resources, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }
}
