/*
 * Callback for a tap or a long press on the row at a given position.
 */
package com.drarivia.yz365.base;

import android.view.View;

public interface ItemClickListener  {
    /*
        单击事件
     */
    void onItemClick(View v, int position);

    /*
        长按事件
     */
    void onItemLongClick(View v,int position);
}
