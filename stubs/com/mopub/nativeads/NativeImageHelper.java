// Stand-in for MoPub's com.mopub.nativeads.NativeImageHelper: no download; a non-null url shows a plain colour.
package com.mopub.nativeads;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

public class NativeImageHelper {
    private NativeImageHelper() {}

    public static void loadImageView(String url, ImageView view) {
        if (view != null && url != null) {
            view.setImageDrawable(new ColorDrawable(0xFF90CAF9));
        }
    }
}
