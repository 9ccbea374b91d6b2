// Stand-in helper for the Audience Network stubs: main-thread posting and plain placeholder colours.
package com.facebook.ads;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

final class StubSupport {
    static final int BANNER_COLOR = 0xFFFFE082;
    static final int TEXT_COLOR = 0xFF212121;
    static final int IMAGE_COLOR = 0xFF90CAF9;

    private StubSupport() {}

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void showImage(ImageView view, String url) {
        if (view != null && url != null) {
            view.setImageDrawable(new ColorDrawable(IMAGE_COLOR));
        }
    }
}
