/*
 * Hosts three pages in one frame: scan-to-receive, pending handover and handover records. A radio
 * group switches between them, and each switch hides the other fragments and either adds the
 * chosen one under the tag "receive", "record" or "move" or shows the existing one. For the two
 * list pages a date-range filter panel is inflated into the right-hand layout, defaulting to one
 * month ago through today, and its confirm button replaces the visible list fragment with one
 * built from the chosen start and end text. External events come in through the handler (messages
 * 3 and 4) and through onActivityResult for a scan with code 13, whose string is passed to the
 * receive fragment. Most callbacks call bindViews first to look up the views again before touching
 * them.
 */
package com.drarivia.yz365.feiliandong.shoujidian;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jkb.slidemenu.SlideMenuLayout;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.NewCollectionActivity;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.CollectionPointTypeBean;
import com.drarivia.yz365.utils.KeyboardUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CollectionFeiActivity extends BaseActivity {


    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.SlideMenu_coll)
    SlideMenuLayout slideMenuLayout;

    @Bind(R.id.rb_collection_receive)
    RadioButton receiveRadio;
    @Bind(R.id.rb_collection_record)
    RadioButton recordRadio;
    @Bind(R.id.rb_collection_move)
    RadioButton moveRadio;
    @Bind(R.id.rg_tab_lemove)
    RadioGroup rgTabLemove;
    @Bind(R.id.frame_collection)
    FrameLayout frameCollection;
    @Bind(R.id.layout_right)
    LinearLayout rightLayout;
    @Bind(R.id.tv_search_collect)
    TextView tvSearchCollect;
    @Bind(R.id.tv_search_collect_icon)
    TextView tvSearchCollectIcon;
    @Bind(R.id.fm_slide_content)
    LinearLayout fmSlideContent;
    @Bind(R.id.ll_coll_2)
    LinearLayout collectionLayout;

    /**
     * Each fragment stays null until its page is first shown or until initView finds it by tag.
     * The show methods use that null check to decide between adding the fragment and showing it.
     */
    DaiShouJIDianFragment daiShouJiFragment;
    DaiYiJiaoDianFragment daiYiJiaoFragment;
    YiJiaoJiLuDianFragment yiJiaoJiLuFragment;

    private int defaultIndex = 11;
    private List<CollectionPointTypeBean.DataBean.CollectionPointBean> collectionPointList = new ArrayList<>();
    /**
     * Forwards the picked date to onStartDateSet, with the month zero-based as DatePicker reports
     * it.
     */
    private DatePickerDialog.OnDateSetListener startDateListener =
            new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker datepicker, int year, int month,
                                      int day) {
                    onStartDateSet(year, month, day);
                }
            };
    private DatePickerDialog.OnDateSetListener endDateListener =
            new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker datepicker, int year, int month,
                                      int day) {
                    onEndDateSet(year, month, day);
                }
            };
    /**
     * Holds the scan string, either from the launching intent or from the scan activity. It goes
     * into the receive fragment's arguments only when that fragment is created.
     */
    private String result;
    /**
     * Read from the intent extra "type" (0 if absent) and passed to every records fragment this
     * class creates.
     */
    private int collectionType;
    /**
     * dialogView is the filter panel currently attached. Both reset methods detach it from its
     * parent before inflating a new one, so that only one panel sits in rightLayout.
     */
    View firstStaleView, dialogView, secondStaleView;

    @Override
    public void onBackPressed() {
        bindViews();
        // When the slide menu reports c() or g() as true, the back press is consumed by calling
        // b() and f(). Otherwise the normal back handling, which finishes the activity, runs.
        if (slideMenuLayout.c() || slideMenuLayout.g()) {
            slideMenuLayout.b();
            slideMenuLayout.f();
        } else
            super.onBackPressed();

    }

    @Override
    public void initView() {
        // Asks for camera permission with request code 1 when it is not granted. Setup continues
        // straight away without waiting for the answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//没有授权，编写申请权限代码
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
        bindViews();
        result = getIntent().getStringExtra("result");
        slideMenuLayout.setAllowTogging(true);

        collectionType = getIntent().getIntExtra("type", 0);

        receiveRadio.setText("病死畜收集");
        // Looking the fragments up by tag picks up instances the FragmentManager restored after
        // recreation. The show methods then reuse them rather than adding a second copy to the
        // frame.
        daiShouJiFragment = (DaiShouJIDianFragment) getSupportFragmentManager().findFragmentByTag("receive");
        daiYiJiaoFragment = (DaiYiJiaoDianFragment) getSupportFragmentManager().findFragmentByTag("record");
        yiJiaoJiLuFragment = (YiJiaoJiLuDianFragment) getSupportFragmentManager().findFragmentByTag("move");
        // The receive page is shown first. Its fragment is built with the intent's "result"
        // string, if one was given.
        showReceiveFragment();
        rgTabLemove.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any tab change clears the scan string, so a receive fragment created after this
                // point gets a null "result" argument.
                result = null;

                switch (checkedId) {
                    case R.id.rb_collection_receive:
                        bindViews();
                        showReceiveFragment();
                        break;
                    case R.id.rb_collection_record:
                        bindViews();
                        showRecordFragment();
                        break;
                    case R.id.rb_collection_move:
                        bindViews();
                        showMoveFragment();
                        break;
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 3:
                    bindViews();

                    moveRadio.setChecked(true);
                    showMoveFragment();
                    break;

                case 4:
                    bindViews();
                    slideMenuLayout.d();
                    break;
                default:
                    break;
            }
        }
    };

    //显示已移交记录页面
    private void showMoveFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (daiYiJiaoFragment != null) {
            transaction.hide(daiYiJiaoFragment);
        }
        if (daiShouJiFragment != null) {
            transaction.hide(daiShouJiFragment);
        }

        tvSearchCollect.setVisibility(View.VISIBLE);
        tvSearchCollectIcon.setVisibility(View.VISIBLE);
        slideMenuLayout.setAllowTogging(true);

        tvSearchCollect.setText("筛选");

        // The header button's click handler is replaced on every page switch. On the list pages it
        // calls d() on the slide menu, and on the receive page it starts a scan.
        collectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindViews();
                slideMenuLayout.d();
            }
        });
        // The filter panel is rebuilt on every visit, which resets its dates to one month ago
        // through today.
        resetMoveDialog();
        if (yiJiaoJiLuFragment == null) {
            yiJiaoJiLuFragment = new YiJiaoJiLuDianFragment();
            Bundle bundle = new Bundle();

            // The records fragment receives the collection type the first time it is created. The
            // confirm handler in resetMoveDialog passes the type again whenever it rebuilds this
            // fragment.
            bundle.putInt("type", collectionType);
            yiJiaoJiLuFragment.setArguments(bundle);

            transaction.add(R.id.frame_collection, yiJiaoJiLuFragment, "move").commit();
        } else {

            transaction.show(yiJiaoJiLuFragment).commit();

        }


    }

    //显示待移交页面
    private void showRecordFragment() {
        // Unlike showMoveFragment, this rebuilds the filter panel before opening the transaction.
        // Its fragment is first created without any arguments bundle.
        resetRecordDialog();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (yiJiaoJiLuFragment != null) {
            transaction.hide(yiJiaoJiLuFragment);
        }
        if (daiShouJiFragment != null) {
            transaction.hide(daiShouJiFragment);
        }

        tvSearchCollect.setVisibility(View.VISIBLE);
        tvSearchCollectIcon.setVisibility(View.VISIBLE);
        slideMenuLayout.setAllowTogging(true);
        tvSearchCollect.setText("筛选");
        collectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindViews();
                slideMenuLayout.d();
            }
        });
        if (daiYiJiaoFragment == null) {
            daiYiJiaoFragment = new DaiYiJiaoDianFragment();
            transaction.add(R.id.frame_collection, daiYiJiaoFragment, "record").commit();

        } else {
            transaction.show(daiYiJiaoFragment).commit();
        }


    }

    /**
     * Parses text in the "yyyy年MM月dd日" form and returns the date one month earlier. Text that does
     * not parse leads to an IllegalArgumentException carrying the bad input.
     */
    public static Calendar parseDate(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        try {


            Date date = sdf.parse(s);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // Calendar.add clamps the day when the earlier month is shorter. For example, day 31
            // in a month whose previous month has 30 days becomes day 30.
            return minusOneMonth(calendar);
        } catch (ParseException ex) {
            throw new IllegalArgumentException("Invalid date format(yyyy年MM月dd日): " + s);
        }
    }

    public static Calendar minusOneMonth(Calendar calendar) {
        // Works on a clone, so the caller's calendar is left unchanged.
        Calendar calendar2 = (Calendar) calendar.clone();
        calendar2.add(Calendar.MONTH, -1);
        return calendar2;
    }

    private TextView startDateText;
    private TextView endDateText;

    /**
     * Replaces the filter panel with a fresh copy, sets its dates to one month ago through today
     * and wires its buttons. The confirm button only acts while the pending-handover tab is
     * checked.
     */
    private void resetRecordDialog() {
        if (firstStaleView != null) {
            LinearLayout parent = (LinearLayout) this.firstStaleView.getParent();
            if (parent != null) {
                parent.removeView(firstStaleView);
            }
        }
        if (secondStaleView != null) {
            LinearLayout parent = (LinearLayout) this.secondStaleView.getParent();
            if (parent != null) {
                parent.removeView(secondStaleView);
            }
        }
        if (dialogView != null) {
            LinearLayout parent = (LinearLayout) this.dialogView.getParent();
            if (parent != null) {
                parent.removeView(dialogView);
            }
        }

        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_collection, null);
        // Looks rightLayout up again if the field is null, so that addView has a container to add
        // to.
        if (rightLayout == null) {
            rightLayout = (LinearLayout) findViewById(R.id.layout_right);
        }
        rightLayout.addView(dialogView);
        RelativeLayout startDateBtn = (RelativeLayout) dialogView.findViewById(R.id.rel_yijiao_start);
        RelativeLayout endDateBtn = (RelativeLayout) dialogView.findViewById(R.id.rel_yijiao_end);
        startDateText = (TextView) dialogView.findViewById(R.id.tv_yijiao_start);
        endDateText = (TextView) dialogView.findViewById(R.id.tv_yijiao_end);
        RelativeLayout confirmBtn = (RelativeLayout) dialogView.findViewById(R.id.bt_yijiao);
        ImageView imgClose = (ImageView) dialogView.findViewById(R.id.bt_yijiao_close);
        final Calendar mydate = Calendar.getInstance();

        endYear = mydate.get(Calendar.YEAR);
        endMonth = mydate.get(Calendar.MONTH);
        endDay = mydate.get(Calendar.DAY_OF_MONTH);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // Today is formatted and then parsed back, which drops the time of day. parseDate then
        // returns the date one month before today, shown in the same zero-padded form.
        String today = sdf.format(new Date());
        Calendar oneMonthAgo = parseDate(today);
        String oneMonthAgoString = sdf.format(oneMonthAgo.getTime());


        startYear = oneMonthAgo.get(Calendar.YEAR);
        startMonth = oneMonthAgo.get(Calendar.MONTH);
        startDay = oneMonthAgo.get(Calendar.DAY_OF_MONTH);
        startDateText.setText(oneMonthAgoString);
        endDateText.setText(today);

        startDateBtn.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // The picker opens on the last start values stored by this method or by
                // onStartDateSet, so reopening it shows the previous choice.
                new DatePickerDialog(CollectionFeiActivity.this, startDateListener, startYear, startMonth, startDay).show();

            }

        });
        endDateBtn.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                new DatePickerDialog(CollectionFeiActivity.this, endDateListener, endYear, endMonth, endDay).show();

            }

        });


        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindViews();
                slideMenuLayout.d();

            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                bindViews();
                if (rgTabLemove.getCheckedRadioButtonId() == recordRadio.getId()) {
                    // The old fragment is removed and its replacement added in two separate
                    // transactions, both under the tag "record". The new one receives the start
                    // and end strings exactly as the panel displays them.
                    getSupportFragmentManager().
                            beginTransaction().
                            remove(daiYiJiaoFragment).commit();

                    daiYiJiaoFragment = new DaiYiJiaoDianFragment();
                    Bundle bundle = new Bundle();

                    bundle.putString("start", startDateText.getText().toString());
                    bundle.putString("end", endDateText.getText().toString());

                    daiYiJiaoFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().add(R.id.frame_collection, daiYiJiaoFragment, "record").commit();
                    // After the list is rebuilt, the panel is closed through d(), the same call
                    // the close icon makes.
                    slideMenuLayout.d();

                }


            }
        });

    }

    /**
     * These hold the year, zero-based month and day that seed the date pickers. Each reset method
     * overwrites them, and the date listeners update them.
     */
    private int endYear, endMonth, endDay;
    private int startYear, startMonth, startDay;

    //显示待收集页面（扫码接收）
    private void showReceiveFragment() {


        // The scan page shows the header text without its icon and turns slide-menu toggling off.
        // Both list pages turn toggling back on.
        tvSearchCollect.setVisibility(View.VISIBLE);
        tvSearchCollectIcon.setVisibility(View.GONE);
        slideMenuLayout.setAllowTogging(false);
        tvSearchCollect.setText("扫码接收");

        collectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts the scan screen with type 13 and request code 13. onActivityResult only
                // reacts when the same 13 comes back as the result code.
                Intent intent = new Intent(CollectionFeiActivity.this, NewCollectionActivity.class);
                intent.putExtra("type", 13);
                startActivityForResult(intent, 13);
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (yiJiaoJiLuFragment != null) {
            transaction.hide(yiJiaoJiLuFragment);
        }
        if (daiYiJiaoFragment != null) {
            transaction.hide(daiYiJiaoFragment);
        }
        if (daiShouJiFragment == null) {
            daiShouJiFragment = new DaiShouJIDianFragment();
            Bundle bundle = new Bundle();
            // The current scan string is only seen by a newly created receive fragment. An
            // existing one is just shown again here.
            bundle.putString("result", result);
            daiShouJiFragment.setArguments(bundle);
            transaction.add(R.id.frame_collection, daiShouJiFragment, "receive").commit();
        } else {
            transaction.show(daiShouJiFragment).commit();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must be 13, and data is then read without a null check.
        if (requestCode == 13 && resultCode == 13) {
            result = data.getStringExtra("result");
            bindViews();
            // The scanned string goes to the receive fragment that already exists. No receive
            // fragment is created here if there is none.
            if (daiShouJiFragment != null)
                daiShouJiFragment.requestByQrCode(result);

        }
    }

    /**
     * Looks up the header, panel container, slide menu and tab views again through findView and
     * overwrites their fields. frameCollection, fmSlideContent, getBackTv and suchdeathsTv are not
     * looked up here.
     */
    private void bindViews() {
        tvSearchCollect = (TextView) findView(R.id.tv_search_collect);
        tvSearchCollectIcon = (TextView) findView(R.id.tv_search_collect_icon);
        rightLayout = (LinearLayout) findView(R.id.layout_right);
        collectionLayout = (LinearLayout) findView(R.id.ll_coll_2);
        slideMenuLayout = (SlideMenuLayout) findView(R.id.SlideMenu_coll);
        receiveRadio = (RadioButton) findView(R.id.rb_collection_receive);
        moveRadio = (RadioButton) findView(R.id.rb_collection_move);
        recordRadio = (RadioButton) findView(R.id.rb_collection_record);
        rgTabLemove = (RadioGroup) findView(R.id.rg_tab_lemove);
    }

    public void onStartDateSet(int year, int month, int day) {
        startYear = year;
        startDay = day;
        startMonth = month;
        // The month is shown as month + 1 because the picker's month is zero-based. Numbers are
        // not zero-padded, so picking month index 2, day 5 shows "3月5日" where the default text
        // reads "03月05日".
        startDateText.setText(new StringBuffer().append(year).append("年")

                .append(month + 1).append("月").append(day)

                .append("日"));
    }

    public void onEndDateSet(int year, int month, int day) {
        endYear = year;
        endDay = day;
        endMonth = month;

        endDateText.setText(new StringBuffer().append(year).append("年")

                .append(month + 1).append("月").append(day)

                .append("日"));

    }

    /**
     * Does the same as resetRecordDialog, except that confirm only acts while the records tab is
     * checked and the rebuilt fragment also receives the collection type. Here rightLayout is used
     * without being looked up again first.
     */
    private void resetMoveDialog() {
        if (firstStaleView != null) {
            LinearLayout parent = (LinearLayout) this.firstStaleView.getParent();
            if (parent != null) {
                parent.removeView(firstStaleView);
            }
        }
        if (secondStaleView != null) {
            LinearLayout parent = (LinearLayout) this.secondStaleView.getParent();
            if (parent != null) {
                parent.removeView(secondStaleView);
            }
        }
        if (dialogView != null) {
            LinearLayout parent = (LinearLayout) this.dialogView.getParent();
            if (parent != null) {
                parent.removeView(dialogView);
            }
        }

        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_collection, null);
        rightLayout.addView(dialogView);

        RelativeLayout startDateBtn = (RelativeLayout) dialogView.findViewById(R.id.rel_yijiao_start);
        RelativeLayout endDateBtn = (RelativeLayout) dialogView.findViewById(R.id.rel_yijiao_end);
        startDateText = (TextView) dialogView.findViewById(R.id.tv_yijiao_start);
        endDateText = (TextView) dialogView.findViewById(R.id.tv_yijiao_end);
        RelativeLayout confirmBtn = (RelativeLayout) dialogView.findViewById(R.id.bt_yijiao);
        ImageView imgClose = (ImageView) dialogView.findViewById(R.id.bt_yijiao_close);
        final Calendar mydate = Calendar.getInstance();

        endYear = mydate.get(Calendar.YEAR);
        endMonth = mydate.get(Calendar.MONTH);
        endDay = mydate.get(Calendar.DAY_OF_MONTH);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String today = sdf.format(new Date());
        Calendar oneMonthAgo = parseDate(today);
        String oneMonthAgoString = sdf.format(oneMonthAgo.getTime());


        startYear = oneMonthAgo.get(Calendar.YEAR);
        startMonth = oneMonthAgo.get(Calendar.MONTH);
        startDay = oneMonthAgo.get(Calendar.DAY_OF_MONTH);
        startDateText.setText(oneMonthAgoString);
        endDateText.setText(today);

        startDateBtn.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                new DatePickerDialog(CollectionFeiActivity.this, startDateListener, startYear, startMonth, startDay).show();

            }

        });
        endDateBtn.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                new DatePickerDialog(CollectionFeiActivity.this, endDateListener, endYear, endMonth, endDay).show();

            }

        });


        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindViews();
                slideMenuLayout.d();

            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                bindViews();
                // Because the panel is rebuilt on every page switch, this check ties the confirm
                // button to the records tab.
                if (rgTabLemove.getCheckedRadioButtonId() == moveRadio.getId()) {
                    getSupportFragmentManager().
                            beginTransaction().
                            remove(yiJiaoJiLuFragment).commit();
                    yiJiaoJiLuFragment = new YiJiaoJiLuDianFragment();
                    Bundle bundle = new Bundle();

                    bundle.putString("start", startDateText.getText().toString());
                    bundle.putString("end", endDateText.getText().toString());
                    // The collection type is passed again so the rebuilt records fragment gets the
                    // same type as the first one.
                    bundle.putInt("type", collectionType);

                    yiJiaoJiLuFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().add(R.id.frame_collection, yiJiaoJiLuFragment, "move").commit();
                    slideMenuLayout.d();
                }
            }
        });

    }

    @Override
    public void initListener() {
        // Sets the header title and shows the back control.
        suchdeathsTv.setText("收集点收集");
        getBackTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
    }

    @Override
    public void processOnclick(View v) {
        // The back control hides the soft keyboard before finishing, so the keyboard does not stay
        // open over the previous screen.
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @Bind fields through the generated binder. bind
        // fails if any of the bound ids is missing from the view tree.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // The layout that holds every view id bound above and looked up in bindViews.
        return R.layout.activity_collection;
    }

}
