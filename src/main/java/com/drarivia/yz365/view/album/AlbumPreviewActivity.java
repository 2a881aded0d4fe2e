/*
 * Shows a swipeable full-screen preview of a list of album items and lets the user tick or untick
 * each one against an optional selection limit. The list, the start index and the limit arrive in
 * the launching intent under "data", "position" and "max". A `max` of 0 or less means no limit.
 * The activity fields `materials`, `position` and `maxCount` are shared by the page listener, the
 * checkbox listener and the confirm button. The pager adapter reads the same list instance.
 * Confirming returns the whole list, with its updated checked flags, under "data" with result code
 * 1002.
 */
package com.drarivia.yz365.view.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drarivia.yz365.R;
import com.drarivia.yz365.view.album.bean.MaterialBean;
import com.drarivia.yz365.view.gesture.GestureImageView;

import java.util.ArrayList;
import java.util.List;

public class AlbumPreviewActivity extends Activity {
    @Bind(R.id.tv_back_pre)
    TextView tvBackPre;

    @Bind(R.id.tv_next_pre)
    TextView tvNextPre;

    @Bind(R.id.ly)
    RelativeLayout ly;


    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    private List<MaterialBean> materials = new ArrayList<>();
    private int position;
    @Bind(R.id.preview_cb)
    CheckBox previewCb;


    private int maxCount;

    /**
     * Counts all checked items on each call rather than caching a total, so it stays correct after
     * any toggle on any page.
     */
    private int countSelected() {
        int count = 0;
        for (MaterialBean item : materials) {
            if (item.isChecked()) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_preview);
        ButterKnife.bind(this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The intent must carry "data", and "position" must index into it, or the `get` calls
        // below fail.
        materials = getIntent().getParcelableArrayListExtra("data");
        position = getIntent().getIntExtra("position", 0);
        maxCount = getIntent().getIntExtra("max", 0);

        tvBackPre.setOnClickListener(v -> finish());
        //初始化选中状态
        previewCb.setChecked(materials.get(position).isChecked());
        // The checkbox stays usable if the item is already checked, if there is no limit, or if
        // the limit is not yet reached. For example, with max 3 and 3 items checked, an unchecked
        // item gets a disabled box, so the user can only uncheck items.
        previewCb.setEnabled(materials.get(position).isChecked() || maxCount <= 0 || maxCount != countSelected());
        //当前页左右各预加载2页
        viewPager.setOffscreenPageLimit(2);
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(this, materials);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        tvTip.setText((position + 1) + "/" + materials.size());

        // The listener is attached only after the initial `setChecked` above, so that call does
        // not write back into the list.
        previewCb.setOnCheckedChangeListener(this::onPreviewChecked);
        // With a limit, the label reads, for example, 确定(2/3) for 2 checked of 3 allowed.
        // Otherwise it is plain 确定.
        tvNextPre.setText(maxCount > 0 ? "确定(" + countSelected() + "/" + maxCount + ")" : "确定");
        tvNextPre.setOnClickListener(this::onConfirm);

        //viewpager监听 改变当前position的值，并且改变tip  永远显示当前第i张图片 已共j张
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                // `position` must be updated before `setChecked`. If the checked state changes,
                // `onPreviewChecked` fires and writes to `materials.get(position)`, which must
                // already be the new page's item.
                position = index;
                tvTip.setText((position + 1) + "/" + materials.size());
                previewCb.setChecked(materials.get(index).isChecked());
                if (materials.get(index).isChecked()) {
                    previewCb.setEnabled(true);
                } else {
                    // Uses the same enable rule as in `onCreate`: disabled only when the item is
                    // unchecked and the selection is full.
                    if (maxCount > 0 && maxCount == countSelected()) {
                        previewCb.setEnabled(false);
                    } else {
                        previewCb.setEnabled(true);
                    }

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Writes the new state into the shared list item for the current page and refreshes the count
     * in the confirm label.
     */
    private void onPreviewChecked(CompoundButton buttonView, boolean isChecked) {
        materials.get(position).setChecked(isChecked);
        tvNextPre.setText(maxCount > 0 ? "确定(" + countSelected() + "/" + maxCount + ")" : "确定");
    }

    private void onConfirm(View v) {
        //点确定后把materials返回
        Intent intent = new Intent();
        // The cast holds because `materials` was taken from `getParcelableArrayListExtra`, which
        // returns an `ArrayList`.
        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) materials);
        setResult(1002, intent);
        finish();
    }


    class PreviewPagerAdapter extends PagerAdapter {
        List<MaterialBean> materials;
        List<View> views;
        Context context;

        public PreviewPagerAdapter(Context context, List<MaterialBean> materials) {
            this.context = context;
            this.materials = materials;
            views = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return materials.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((GestureImageView) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page builds a fresh zoomable image view instead of reusing one. The view itself
            // is returned as the page key.
            GestureImageView image = new GestureImageView(context);
            image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The path is trimmed before loading. A failed load shows the placeholder drawable.
            Glide.with(context)
                    .load(materials.get(position).getPath().trim())
                    .error(R.drawable.image)
                    .into(image);
            ((ViewPager) container).addView(image);
            return image;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Compares by identity, because `instantiateItem` returns the page view as its own
            // key.
            return view == (object);
        }
    }
}
