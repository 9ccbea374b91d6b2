package com.obnolix.z.act;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obnolix.ads.cache.AdManager;
import com.obnolix.ads.core.ViewAdRenderer;

/**
 * Shows a full-screen ad's content view; closing it reports the ad dismissed.
 */
public class InterActivity extends Activity {
    private static ViewAdRenderer renderer;
    private static Context context;

    public static void setRenderer(ViewAdRenderer adRenderer) {
        renderer = adRenderer;
    }

    public static void setContext(Context rendererContext) {
        context = rendererContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (renderer == null) {
            finish();
            return;
        }
        View content = renderer.createContentView();
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        setContentView(content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (renderer != null) {
            AdManager.onAdClosed(renderer.unit);
            renderer = null;
            context = null;
        }
    }
}
