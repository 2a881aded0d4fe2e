/*
 * Callback pair for row gestures: onItemMove gets the dragged holder and the holder it is over,
 * and onItemDismiss gets the swiped-away holder.
 */
package com.drarivia.yz365.view.recyclerview.touch;

import android.support.v7.widget.RecyclerView;

/** Drag of a SwipeRecyclerView row: a move onto another row, or a row swiped away. */
public interface OnItemMoveListener {

    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemDismiss(RecyclerView.ViewHolder srcHolder);
}
