package com.drarivia.yz365.view.recyclerview;

import java.util.ArrayList;
import java.util.List;

/** The items of one side's swipe menu, in order from the row outwards. */
public class SwipeMenu {

    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }

    int getWidth() {
        int width = 0;
        for (SwipeMenuItem item : menuItems) {
            width += item.getWidth();
        }
        return width;
    }
}
