/*
 * Turns a list of items into a corner menu made of image views. Child 0 is the toggle button, and
 * every other child starts out gone. Every view is anchored at the bottom-end corner. Item taps go
 * through onItemTapped, which either toggles the menu or reports the tap and folds the menu.
 * Expanding moves children 1 and up out along a quarter circle by translation, and collapsing puts
 * them back. The expanded flag and the optional listener are shared by these paths, and
 * setMenuItems must run before any tap can happen.
 */
package com.zalrevan.exquisites.messenger.sectormenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * A round menu button in a corner: its first item is the button itself; tapping it spreads the
 * other items out on a quarter circle around it, tapping it again folds them back.
 */
public class SectorMenuButton extends FrameLayout {
    private static final int itemSizeDp = 56;
    private static final int radiusDp = 120;

    private SectorMenuListener listener;
    private boolean expanded;

    public SectorMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The minimum size leaves room for an item plus the full radius, so expanded items stay
        // inside the view. At density 2.0 this gives (56 + 120) × 2 = 352 px on each side.
        int size = (int) ((itemSizeDp + radiusDp) * density);
        setMinimumWidth(size);
        setMinimumHeight(size);
    }

    public void setMenuItems(List<SectorMenuItem> items) {
        removeAllViews();
        int itemSize = (int) (itemSizeDp * getResources().getDisplayMetrics().density);
        // Folded items are gone, so the button (child 0) shows alone
        for (int i = 0; i < items.size(); i++) {
            // The index is copied into a final local because the anonymous listener needs a fixed
            // value for each view.
            final int index = i;
            SectorMenuItem item = items.get(i);
            ImageView view = new ImageView(getContext());
            view.setImageResource(item.drawableRes);
            view.setRotation(item.rotation);
            view.setBackgroundColor(item.color);
            view.setVisibility(i == 0 ? VISIBLE : GONE);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemTapped(index);
                }
            });
            // Because every view shares the same bottom-end anchor and size, the translations in
            // expand are measured from the button's own position.
            addView(view, new LayoutParams(itemSize, itemSize, Gravity.BOTTOM | Gravity.END));
        }
    }

    public void setButtonEventListener(SectorMenuListener listener) {
        this.listener = listener;
    }

    /**
     * A tap on child 0 only toggles the menu and never reaches the listener. A tap on any other
     * item reports its index and then folds the menu.
     */
    private void onItemTapped(int index) {
        if (index == 0) {
            if (expanded) {
                collapse();
            } else {
                expand();
            }
            return;
        }
        if (listener != null) {
            listener.onItemClick(index);
        }
        collapse();
    }

    private void expand() {
        int count = getChildCount();
        float radius = radiusDp * getResources().getDisplayMetrics().density;
        for (int i = 1; i < count; i++) {
            // From straight left of the button (0) to straight above it (90 degrees)
            double angle = count > 2 ? Math.toRadians(90.0 * (i - 1) / (count - 2)) : 0;
            View view = getChildAt(i);
            // Negative offsets move left and up. At 0 degrees the item lands a full radius to the
            // left (x = −radius, y = 0), and at 90 degrees it lands a full radius above.
            view.setTranslationX((float) (-radius * Math.cos(angle)));
            view.setTranslationY((float) (-radius * Math.sin(angle)));
            view.setVisibility(VISIBLE);
        }
        expanded = true;
        if (listener != null) {
            listener.onExpand();
        }
    }

    /**
     * Zeroing the translations puts each item back under the button before hiding it, so the next
     * expand places items from a known state.
     */
    private void collapse() {
        for (int i = 1; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.setTranslationX(0);
            view.setTranslationY(0);
            view.setVisibility(GONE);
        }
        expanded = false;
        if (listener != null) {
            listener.onCollapse();
        }
    }
}
