// Stand-in helper for the MoPub native stubs: posts callbacks to the main thread.
package com.mopub.nativeads;

import android.os.Handler;
import android.os.Looper;

final class StubSupport {
    private StubSupport() {}

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
