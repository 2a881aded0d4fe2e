package com.drarivia.yz365.view.recyclerview;

/** Fills the menus behind a row of the given view type. */
public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
