// Stand-in for MoPub's com.mopub.nativeads.NativeRendererHelper: binds texts, extras and the privacy icon to views.
package com.mopub.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

public class NativeRendererHelper {
    private NativeRendererHelper() {}

    public static void addTextView(TextView view, String text) {
        if (view != null && text != null) {
            view.setText(text);
        }
    }

    public static void updateExtras(View mainView, Map<String, Integer> extraViews, Map<String, Object> extras) {
        if (mainView == null || extraViews == null || extras == null) {
            return;
        }
        for (Map.Entry<String, Integer> entry : extraViews.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            View view = mainView.findViewById(entry.getValue());
            Object value = extras.get(entry.getKey());
            if (view instanceof TextView && value instanceof String) {
                ((TextView) view).setText((String) value);
            }
        }
    }

    /**
     * The click-through url is ignored; the library makes the icon open it when tapped.
     */
    public static void addPrivacyInformationIcon(ImageView view, String iconUrl, String clickThroughUrl) {
        if (view == null) {
            return;
        }
        if (iconUrl == null) {
            view.setImageDrawable(null);
            return;
        }
        NativeImageHelper.loadImageView(iconUrl, view);
    }
}
