/*
 * Hosts the farm search fragment in a frame of its own layout and binds views with ButterKnife
 * when the activity starts.
 */
package com.drarivia.yz365.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.Fragment.SearchFarmsFragment;
import com.drarivia.yz365.R;
import com.drarivia.yz365.view.ClearEditText;
import com.drarivia.yz365.view.FlowLayout;

/** Farm search as a screen: SearchFarmsFragment; the fields are its views, bound once its view exists (onStart). */
public class SearchPastureActivity extends AppCompatActivity {
    TextView getBackTv, suchdeathsTv, tvSearch, tvClearSearch, tvHistory, tvSearchHint;
    LinearLayout toolbar;
    ClearEditText etSearch;
    FlowLayout flowSearch;
    ListView lvSearch;
    RelativeLayout relSearch;
    Spinner spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_pasture_host);
        // commitNow runs the replace at once rather than queueing it, so the fragment is attached
        // before onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_search_pasture, new SearchFarmsFragment()).commitNow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check on getBackTv skips binding on later starts once that field has been set.
        if (getBackTv == null) ButterKnife.bind(this);
    }
}
