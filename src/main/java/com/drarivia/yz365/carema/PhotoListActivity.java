/*
 * Shows image paths passed in through the intent as a three-column grid of numbered thumbnails,
 * under a title and a back control that closes the screen. The BaseActivity hooks split the setup.
 * initView configures the grid, initListener reads the paths and attaches a PhotoListAdapter, and
 * initData wires the back control. onCreate binds the view fields with ButterKnife.
 */
package com.drarivia.yz365.carema;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PhotoListActivity extends BaseActivity {
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.recyclerView_photo_admin)
    RecyclerView mRecyclerView;

    List<String> photoPaths = new ArrayList<>();

    private PhotoListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_list;
    }

    @Override
    public void initView() {
        // Three columns per row, with a DividerItemDecoration built with 10 for spacing between
        // cells.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(10));
    }

    @Override
    public void processOnclick(View v) {

    }

    @Override
    public void initListener() {
        // Replaces the empty list created at the field with the list sent under the key "list",
        // using an unchecked cast from the serializable extra.
        photoPaths = (List<String>) getIntent().getSerializableExtra("list");
        suchdeathsTv.setText("相册列表");
        // The adapter keeps this same list, so it reads the paths from the intent directly.
        adapter = new PhotoListAdapter(photoPaths, this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoListActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the five annotated fields through the generated PhotoListActivity$$ViewBinder,
        // which looks up each view by ID in this activity; the lookups fail if the layout is not
        // set when this runs.
        ButterKnife.bind(this);
    }
}
