/*
 * Hosts a pay child and a no-pay child in the same frame and toggles between them with a radio
 * group, keeping both alive by hiding and showing rather than replacing. Each child is created
 * lazily on first selection, with arguments copied from this fragment's own arguments. Each is
 * added under the tag pay or noPay, so that when the view is created again setupRadioGroup can
 * pick the existing instances back up before showing anything. setEnabledState and resumeChildren
 * forward to whichever children exist at the time of the call.
 */
package com.drarivia.yz365.function.siteSurvey.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.function.siteSurvey.AdminEarmarkActivity2;

import java.util.ArrayList;
import java.util.List;

public class EarmarkFragment extends Fragment {
    /**
     * Null until first shown or found by tag; once set, the instance is reused on later switches.
     */
    private EarmarkForNoPayFragment noPayFragment;
    private EarmarkForPayFragment payFragment;
    private int isCb;
    private Handler handler;
    private List<Fragment> childFragments = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AdminEarmarkActivity2) {
            handler = ((AdminEarmarkActivity2) activity).messageHandler;
        }
    }

    @Bind(R.id.rb_admin_yes)
    RadioButton rbAdminYes;
    @Bind(R.id.rb_admin_no)
    RadioButton rbAdminNo;
    @Bind(R.id.rg_admin_earmark)
    RadioGroup rgAdminEarmark;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_earmark_new, null);
        ButterKnife.bind(this, view);
        setupRadioGroup();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Only children created so far receive the state; a child created later starts with its own
     * default.
     */
    public void setEnabledState(boolean b) {
        if (payFragment != null) {
            payFragment.setEnabledState(b);

        }
        if (noPayFragment != null) {
            noPayFragment.setEnabledState(b);
        }
    }

    //通知子fragment刷新ui
    public void resumeChildren() {
        // Both existing children get the call, including the hidden one, since visibility isn't
        // checked.
        if (payFragment != null) {
            payFragment.onResume();
        }
        if (noPayFragment != null) {
            noPayFragment.onResume();
        }
    }

    private void setupRadioGroup() {
        isCb = getArguments().getInt("IsCB", -1);
        // The lookups must run before the first show, or a view created again would add a second
        // child under the same tag.
        if (payFragment == null) {
            payFragment = (EarmarkForPayFragment) getChildFragmentManager().findFragmentByTag("pay");
        }
        if (noPayFragment == null) {
            noPayFragment = (EarmarkForNoPayFragment) getChildFragmentManager().findFragmentByTag("noPay");
        }
        // IsCB 0 hides the whole group and pins the no-pay child; any other value, including the
        // -1 default, starts on the pay child.
        if (isCb == 0) {
            rgAdminEarmark.setVisibility(View.GONE);
            showNoPayFragment();
        } else {
            showPayFragment();
        }
        rgAdminEarmark.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the yes button, including -1 when the group is
                // cleared, selects the no-pay child.
                if (checkedId == R.id.rb_admin_yes) {
                    showPayFragment();
                } else {
                    showNoPayFragment();
                }

            }
        });
    }

    private void showPayFragment() {
        // Hiding and then adding or showing are separate commits, which the child fragment manager
        // runs in the order they were made.
        if (noPayFragment != null) {
            getChildFragmentManager().beginTransaction().hide(noPayFragment).commit();
        }
        if (payFragment == null) {
            payFragment = new EarmarkForPayFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("IsCB", isCb);
            // Absent keys become explicit values in the child, using the same defaults as the
            // reads elsewhere: 0 for IsSignFarm and isUnCheck, -1 for biao and earmarktype, and
            // true for isCheck.
            bundle.putInt("IsSignFarm", getArguments().getInt("IsSignFarm", 0));
            bundle.putString("INSURTYPE", getArguments().getString("INSURTYPE"));
            bundle.putString("ID", getArguments().getString("ID"));
            bundle.putString("farmId", getArguments().getString("farmId"));
            bundle.putString("billCode", getArguments().getString("billCode"));
            bundle.putString("REPORTCODE", getArguments().getString("REPORTCODE"));
            bundle.putString("SURVEYDATE", getArguments().getString("SURVEYDATE"));
            bundle.putString("insuranceClause", getArguments().getString("insuranceClause"));
            // Only the pay child receives clauseInfo.
            bundle.putParcelable("clauseInfo", getArguments().getParcelable("clauseInfo"));
            bundle.putBoolean("isCheck", getArguments().getBoolean("isCheck", true));
            bundle.putInt("biao", getArguments().getInt("biao", -1));
            bundle.putInt("isUnCheck", getArguments().getInt("isUnCheck", 0));
            bundle.putInt("earmarktype", getArguments().getInt("earmarktype", -1));
            bundle.putString("animalType", getArguments().getString("animalType"));
            // The pay child gets number and number2 under their own keys, while the no-pay child
            // receives number2 as its number.
            bundle.putString("number", getArguments().getString("number"));
            bundle.putString("number2", getArguments().getString("number2"));
            bundle.putString("deathNumber", getArguments().getString("deathNumber"));
            bundle.putString("name", getArguments().getString("name"));
            payFragment.setArguments(bundle);
            // add rather than replace keeps the other child attached but hidden in frame_ear, with
            // its state intact; the tag is what the lookup in setupRadioGroup finds.
            getChildFragmentManager().beginTransaction().add(R.id.frame_ear, payFragment, "pay").commit();
        } else {
            getChildFragmentManager().beginTransaction().show(payFragment).commit();
        }
    }

    private void showNoPayFragment() {
        // Mirrors showPayFragment, using the tag noPay and hiding the pay child first.
        if (payFragment != null) {
            getChildFragmentManager().beginTransaction().hide(payFragment).commit();
        }
        if (noPayFragment == null) {
            noPayFragment = new EarmarkForNoPayFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("IsCB", isCb);
            bundle.putInt("IsSignFarm", getArguments().getInt("IsSignFarm", 0));
            bundle.putString("INSURTYPE", getArguments().getString("INSURTYPE"));
            bundle.putString("ID", getArguments().getString("ID"));
            bundle.putString("farmId", getArguments().getString("farmId"));
            bundle.putString("billCode", getArguments().getString("billCode"));
            bundle.putString("SURVEYDATE", getArguments().getString("SURVEYDATE"));
            bundle.putString("animalType", getArguments().getString("animalType"));
            bundle.putString("REPORTCODE", getArguments().getString("REPORTCODE"));
            bundle.putString("insuranceClause", getArguments().getString("insuranceClause"));
            bundle.putBoolean("isCheck", getArguments().getBoolean("isCheck", true));
            bundle.putInt("biao", getArguments().getInt("biao", -1));
            bundle.putInt("isUnCheck", getArguments().getInt("isUnCheck", 0));
            bundle.putInt("earmarktype", getArguments().getInt("earmarktype", -1));
            // number2 is handed over under the key number, so both children read their own value
            // from the same key.
            bundle.putString("number", getArguments().getString("number2"));
            bundle.putString("deathNumber", getArguments().getString("deathNumber"));
            bundle.putString("name", getArguments().getString("name"));
            noPayFragment.setArguments(bundle);
            childFragments.add(noPayFragment);
            // Tagged noPay so the lookup in setupRadioGroup reuses this instance when the view is
            // created again.
            getChildFragmentManager().beginTransaction().add(R.id.frame_ear, noPayFragment, "noPay").commit();
        } else {
            getChildFragmentManager().beginTransaction().show(noPayFragment).commit();
        }
    }
}
