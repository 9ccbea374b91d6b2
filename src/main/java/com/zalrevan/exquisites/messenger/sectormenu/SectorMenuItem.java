package com.zalrevan.exquisites.messenger.sectormenu;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * One button of the sector menu: its icon, the icon's rotation in degrees and its background colour.
 */
public class SectorMenuItem {
    int drawableRes;
    float rotation;
    int color;

    public static SectorMenuItem create(Context context, int drawableRes, float rotation) {
        SectorMenuItem item = new SectorMenuItem();
        item.drawableRes = drawableRes;
        item.rotation = rotation;
        return item;
    }

    public void setColorRes(Context context, int colorRes) {
        color = ContextCompat.getColor(context, colorRes);
    }
}
