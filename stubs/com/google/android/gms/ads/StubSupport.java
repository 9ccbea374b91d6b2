// Stand-in helper for the AdMob stubs: posts callbacks to the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class StubSupport {
    private StubSupport() {}

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
