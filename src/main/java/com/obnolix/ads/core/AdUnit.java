package com.obnolix.ads.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Comparator;

public abstract class AdUnit {
    protected AdConfig config;
    protected long shownTime;
    protected long loadTime;
    protected Object data;
    protected int layoutType;

    public AdUnit(AdConfig config) {
        this.config = config;
    }

    public boolean isUnset() {
        return this.shownTime == 0;
    }

    public AdConfig getConfig() {
        return config;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public long getShownTime() {
        return shownTime;
    }

    public void setShownTime(long shownTime) {
        this.shownTime = shownTime;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public View showInto(int layoutType, final ViewGroup parent) {
        AdRenderer renderer = createRenderer(parent.getContext(), layoutType);
        renderer.createView(parent);
        final View view = renderer.bindView(data);
        if (view != null) {
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            int count = parent.getChildCount();
            if (count > 1) {
                final View v = parent.getChildAt(count - 2);
                if (v != view) {
                    // Cross-fade from the previous child to the new view, then drop the older children
                    ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float v1 = (float) animation.getAnimatedValue();
                            v.setAlpha(1 - v1);
                            view.setAlpha(v1);
                        }
                    });
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            while (parent.getChildCount() > 1) {
                                parent.removeViewAt(0);
                            }
                        }
                    });
                    animator.setDuration(1000);
                    animator.start();
                }
            }
        }
        return parent;
    }

    public Object buildData(int layoutType, Context context) {
        AdRenderer renderer = createRenderer(context, layoutType);
        renderer.createView(null);
        return renderer.bindView(data);
    }

    public AdRenderer createRenderer(Context context, int layoutType) {
        setLayoutType(layoutType);
        return newRenderer(context);
    }

    protected abstract AdRenderer newRenderer(Context context);

    public boolean shouldRefresh() {
        return false;
    }

    public static final Comparator<AdUnit> TIME_COMPARATOR = new Comparator<AdUnit>() {
        @Override
        public int compare(AdUnit o1, AdUnit o2) {
            return o1.getShownTime() == o2.getShownTime() ? 0 : (o1.getShownTime() > o2.getShownTime() ? 1 : -1);
        }
    };
}
