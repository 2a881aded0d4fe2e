/*
 * Holds one grid cell's views. They are looked up once by id when the holder is created, so the
 * adapter can fill them on each bind without searching again. The fields are public so the adapter
 * can set the two images, the time text, the checkbox and the container directly.
 */
package com.drarivia.yz365.view.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivia.yz365.R;

public class PhotoViewHolder extends RecyclerView.ViewHolder {

    public SquareImg image;
    public RelativeLayout container;
    public TextView timeText;
    public CheckBox checkBox;
    public SquareImg grayImage;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        container = (RelativeLayout) itemView.findViewById(R.id.rl_photo);
        image = (SquareImg) itemView.findViewById(R.id.iv_photo);
        timeText = (TextView) itemView.findViewById(R.id.tv_time);
        checkBox = (CheckBox) itemView.findViewById(R.id.cb_photo);
        grayImage = (SquareImg) itemView.findViewById(R.id.iv_gray);
    }
}
