/*
 * Shows one of two child fragments in a frame, chosen by a yes/no radio group, and rebuilds the
 * chosen child from scratch on every switch. The host activity's message handler comes from
 * onAttach and gets an empty message before each child is committed: 2 for the yes child, 0 for
 * the no child. onCreateView binds the views before readArguments runs, because readArguments
 * touches the radio buttons and group. readArguments copies the incoming arguments into fields,
 * and both show methods pass those fields on to the new child.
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
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.function.siteSurvey.AdminEarmarkActivity2;

public class AdminEarmarkFragment extends Fragment {
    private Handler handler;
    /**
     * Hold the most recently created children; a switch always makes a new instance rather than
     * reusing these.
     */
    private AdminEarmark1Fragment earmarkYesFragment;
    private AdminEarmark1NoFragment earmarkNoFragment;

    /**
     * Read from IsCB with -1 when absent; only the value 0 changes the initial choice.
     */
    private int isCb;
    private String insurType, billCode, recordId, farmId;
    /**
     * The empty default is overwritten in readArguments, where getString yields null if REPORTCODE
     * is absent.
     */
    private String insuranceClause, reportCode = "";
    private boolean isCheck;
    private int biaoType;
    private int earmarkType;

    @Bind(R.id.rb_admin_yes)
    RadioButton rbAdminYes;
    @Bind(R.id.rb_admin_no)
    RadioButton rbAdminNo;
    @Bind(R.id.rg_admin_earmark)
    RadioGroup rgAdminEarmark;
    @Bind(R.id.frame_admin_earmark)
    FrameLayout frameAdminEarmark;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AdminEarmarkActivity2) {
            handler = ((AdminEarmarkActivity2) activity).messageHandler;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_admin_earmark, null);
        ButterKnife.bind(this, view);
        readArguments();
        return view;
    }

    private void readArguments() {
        isCb = getArguments().getInt("IsCB", -1);
        insurType = getArguments().getString("INSURTYPE");
        billCode = getArguments().getString("billCode");
        recordId = getArguments().getString("ID");
        farmId = getArguments().getString("farmId");
        reportCode = getArguments().getString("REPORTCODE");
        insuranceClause = getArguments().getString("insuranceClause");
        isCheck = getArguments().getBoolean("isCheck", true);
        biaoType = getArguments().getInt("biao", -1);
        earmarkType = getArguments().getInt("earmarktype", -1);

        // The yes child is always shown first. When isCb is 0, the yes button is hidden and the no
        // child replaces it, so the handler receives 2 and then 0, and the later replace decides
        // what stays in the frame.
        showYesFragment();
        if (isCb == 0) {
            rbAdminYes.setVisibility(View.GONE);
            showNoFragment();
        }
        rgAdminEarmark.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_admin_yes) {
                    showYesFragment();
                } else {
                    showNoFragment();
                }
            }
        });
    }

    /**
     * number and name are read straight from this fragment's arguments, not from fields; the yes
     * child receives the number argument as number.
     */
    private void showYesFragment() {
        earmarkYesFragment = new AdminEarmark1Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("IsCB", isCb);
        bundle.putString("INSURTYPE", insurType);
        bundle.putString("ID", recordId);
        bundle.putString("farmId", farmId);
        bundle.putString("billCode", billCode);
        bundle.putString("REPORTCODE", reportCode);
        bundle.putString("insuranceClause", insuranceClause);
        bundle.putBoolean("isCheck", isCheck);
        bundle.putInt("biao", biaoType);
        bundle.putInt("earmarktype", earmarkType);
        bundle.putString("number", getArguments().getString("number"));
        bundle.putString("name", getArguments().getString("name"));
        handler.sendEmptyMessage(2);
        earmarkYesFragment.setArguments(bundle);
        // replace removes whatever child is currently in the frame, so only one child is attached
        // at a time and the previous one's state is lost.
        getChildFragmentManager().beginTransaction().replace(R.id.frame_admin_earmark, earmarkYesFragment).commit();
    }

    /**
     * Same as showYesFragment, except that the child receives the number2 argument under the key
     * number and the handler gets message 0.
     */
    private void showNoFragment() {
        earmarkNoFragment = new AdminEarmark1NoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("IsCB", isCb);
        bundle.putString("INSURTYPE", insurType);
        bundle.putString("ID", recordId);
        bundle.putString("farmId", farmId);
        bundle.putString("billCode", billCode);
        bundle.putString("REPORTCODE", reportCode);
        bundle.putString("insuranceClause", insuranceClause);
        bundle.putBoolean("isCheck", isCheck);
        bundle.putInt("biao", biaoType);
        bundle.putInt("earmarktype", earmarkType);
        // Lets the no child read its value under the same key the yes child uses.
        bundle.putString("number", getArguments().getString("number2"));
        bundle.putString("name", getArguments().getString("name"));
        handler.sendEmptyMessage(0);
        earmarkNoFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.frame_admin_earmark, earmarkNoFragment).commit();
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the view fields to null so they don't outlive the destroyed layout.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
