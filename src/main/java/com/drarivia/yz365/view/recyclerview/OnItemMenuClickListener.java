package com.drarivia.yz365.view.recyclerview;

/** A tap on a swipe-menu item of the row at adapterPosition. */
public interface OnItemMenuClickListener {

    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
