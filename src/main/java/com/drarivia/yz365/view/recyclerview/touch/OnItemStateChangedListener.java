/*
 * Single callback that receives the holder whose gesture state changed, together with the new
 * action state value.
 */
package com.drarivia.yz365.view.recyclerview.touch;

import android.support.v7.widget.RecyclerView;

/** A SwipeRecyclerView row picked up for dragging or let go (ItemTouchHelper action states). */
public interface OnItemStateChangedListener {

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
