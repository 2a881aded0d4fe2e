package com.drarivia.yz365.view.recyclerview;

/**
 * The tapped swipe-menu item: its menu's direction (SwipeRecyclerView.LEFT_DIRECTION 1,
 * RIGHT_DIRECTION -1), its position in that menu counted from 1, and the row's adapter position.
 */
public class SwipeMenuBridge {

    private SwipeRecyclerView recyclerView;
    private final int direction;
    private final int position;
    private final int adapterPosition;

    SwipeMenuBridge(SwipeRecyclerView recyclerView, int direction, int position, int adapterPosition) {
        this.recyclerView = recyclerView;
        this.direction = direction;
        this.position = position;
        this.adapterPosition = adapterPosition;
    }

    public void closeMenu() {
        if (recyclerView != null) {
            recyclerView.closeMenu();
        }
    }

    /** Lets go of the list; closeMenu does nothing afterwards. */
    public void destroy() {
        recyclerView = null;
    }

    public int getDirection() {
        return direction;
    }

    public int getPosition() {
        return position;
    }

    public int getMenuPosition() {
        return position;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }
}
