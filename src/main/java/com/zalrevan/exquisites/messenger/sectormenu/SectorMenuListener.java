/*
 * Receives the sector menu's expand, collapse and item-tap events; tapped indexes start at 1.
 */
package com.zalrevan.exquisites.messenger.sectormenu;

public interface SectorMenuListener {
    void onExpand();

    void onCollapse();

    void onItemClick(int index);
}
