package com.obnolix.ads.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class AdRenderer {
    protected Context context;
    public AdUnit unit;

    public AdRenderer(AdUnit unit, Context context) {
        this.unit = unit;
        this.context = context;
    }

    public abstract View createView(ViewGroup parent);

    public abstract View bindView(Object data);
}
