/*
 * Hosts the archives form fragment in a frame and forwards two launch extras to it as fragment
 * arguments. The fragment is committed synchronously in onCreate, so its view is in place by
 * onStart, where ButterKnife binding runs. getBackTv is the marker for whether binding has
 * happened: while it is null, each onStart tries to bind again.
 */
package com.drarivia.yz365.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.drarivia.yz365.Fragment.BaseArchivesFragment;
import com.drarivia.yz365.R;

/**
 * 养殖场户档案 as a screen: BaseArchivesFragment with the intent's "type" and "data" (none: register a new farm).
 * The fields are the form's views, bound once the form's view exists (onStart).
 */
public class PastureInfoActivity extends AppCompatActivity {
    /**
     * The null test in onStart reads only getBackTv to decide whether to bind.
     */
    TextView getBackTv, suchdeathsTv, tvCommitSearch, tvPastureMap, tvPointPasture;
    MapView mMapView;
    ImageView ivPastureMap, ivPastureDown, ivCode, ivPastureDownCard, ivPastureDownTown, imgPhotoShenfenzheng, ivPastureIdDown,
            imgPhotoZhizhao, ivPastureZhizhaoDown, imgPhotoXianchang, ivPastureDownZl;
    RelativeLayout relMap, relPastureDetail;
    EditText etTypePasture, etNamePasture, etTypePastureCard, etNumberPasture, etAddressPastureTown, etPhonePastureFu, etPeoplePasture,
            etPhonePasture, etAddressPasture, etXPasture, etYPasture, etYuNumberPasture, etNengNumberPasture, etIdPastureTime,
            etZhizhaoPastureTime, etLinkmanPastureFu, etPastureZl, etVillagePasture;
    GridView gridviewShenfenzheng, gridviewZhizhao, gridviewXianchang;
    HorizontalScrollView horizon, horizonZhizhao, horizonXianchang;
    Button btPastureCard, btPastureInfo;
    LinearLayout llYinhangka;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pasture_info);
        // A new fragment instance is built on every onCreate, including after a re-creation.
        BaseArchivesFragment form = new BaseArchivesFragment();
        Bundle args = new Bundle();
        // A missing "type" extra becomes 0; a missing "data" extra is passed on as null.
        args.putInt("type", getIntent().getIntExtra("type", 0));
        args.putSerializable("data", getIntent().getSerializableExtra("data"));
        // Arguments must be set before the fragment is added, which the commit below does.
        form.setArguments(args);
        // commitNow runs the transaction before onCreate returns rather than later on the main
        // loop. replace removes any fragment already in the frame, such as one restored after a
        // re-creation, and puts the new one in its place.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_pasture_info, form).commitNow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // With this guard, returning to the foreground does not bind again once getBackTv is set.
        if (getBackTv == null) ButterKnife.bind(this);
    }
}
