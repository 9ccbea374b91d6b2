package com.obnolix.ads.core;

import android.content.Context;
import android.view.View;

public abstract class ViewAdRenderer extends AdRenderer {
    public ViewAdRenderer(AdUnit unit, Context context) {
        super(unit, context);
    }

    public abstract View createContentView();
}
