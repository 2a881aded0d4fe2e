/*
 * Lets the user pick one of two scan options and then hands off to the screen for that option. The
 * caller's "type" extra, read into mode, chooses which task is being done. A tap on either option
 * saves the pick under a preference key for that task, starts the screen that matches both task
 * and option with extras copied from the incoming intent, and closes this screen. Views are bound
 * in onCreate, so every method that touches them relies on that binding having run.
 */
package com.drarivia.yz365.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.function.YuBaoDan.activity.AllotmentEarMarkActivity;
import com.drarivia.yz365.function.YuBaoDan.activity.AllotmentEarMarkBoxActivity;
import com.drarivia.yz365.function.earmarkadjust.EarmarkAdjustActivity;
import com.drarivia.yz365.function.earmarkadjust.EarmarkAdjustBoxActivity;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.zxing.gun.CaptureActivity_2;
import com.drarivia.yz365.zxing.gun.CaptureBoxActivity_2;

public class ChoiceModeActivity extends BaseActivity {
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.rb_choice_1)
    ImageView rbChoice1;
    @Bind(R.id.rb_choice_2)
    ImageView rbChoice2;
    @Bind(R.id.bt_choice_1)
    Button btChoice1;
    @Bind(R.id.bt_choice_2)
    Button btChoice2;
    /**
     * Task code from the caller. The values 1 through 6 each select their own pair of target
     * screens, one for each option.
     */
    private int mode;
    /**
     * Chosen option, 1 or 2. It is always set by the tap before being saved, so the initial 1 is
     * never stored on its own.
     */
    private int choice = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from the layout; suchdeathsTv and the views registered for clicks
        // must be bound before they are used.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // The same layout is shared with ChoicePLQRcodeActivity.
        return R.layout.activity_choise_mode;
    }

    @Override
    public void initView() {
        // Defaults to 0 when the extra is absent; 0 or any value outside 1 to 6 matches no case
        // below, so taps on either option then do nothing and the screen stays open.
        mode = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initListener() {
        // Sets the header text to the prompt for choosing a scan method.
        suchdeathsTv.setText("选择扫码方式");
    }

    @Override
    public void initData() {
        // The back label, both buttons and both images all route taps to processOnclick, where
        // each button shares its branch with the image of the same number.
        setOnClick(getBackTv);
        setOnClick(btChoice1);
        setOnClick(btChoice2);
        setOnClick(rbChoice1);
        setOnClick(rbChoice2);

    }

    @Override
    public void processOnclick(View view) {
        Intent intent;
        // Each option stores its number under the task's preference key, opens the task's screen
        // for that option and passes on extras from this intent. It then finishes, so back
        // navigation skips this chooser.
        switch (view.getId()) {
            case R.id.rb_choice_1:
            case R.id.bt_choice_1:
                choice = 1;
                switch (mode) {
                    case 5:
                        // "" + choice stores the option as the string "1" or "2". Modes 5 and 6
                        // both write CODE_MODE_TJ, so they share one saved choice.
                        PreferenceUtil.putString("CODE_MODE_TJ", "" + choice, this);
                        intent = new Intent(this, EarmarkAdjustActivity.class);
                        // ischanged is copied as an int and becomes 0 if the caller did not set
                        // it.
                        intent.putExtra("ischanged", getIntent().getIntExtra("ischanged", 0));
                        startActivity(intent);
                        finish();
                        break;
                    case 1:
                        PreferenceUtil.putString("CODE_MODE_FENPEI", "" + choice, this);
                        intent = new Intent(this, AllotmentEarMarkActivity.class);
                        intent.putExtra("ischanged", getIntent().getIntExtra("ischanged", 0));
                        // Mode 1 also carries the AccountID, insId, insuredqty and fenpei extras.
                        // Absent string extras arrive as null and absent int extras as 0.
                        intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                        intent.putExtra("insId", getIntent().getStringExtra("insId"));
                        intent.putExtra("insuredqty", getIntent().getIntExtra("insuredqty", 0));
                        intent.putExtra("fenpei", getIntent().getIntExtra("fenpei", 0));
                        startActivity(intent);
                        finish();
                        break;
                    case 2:
                        PreferenceUtil.putString("CODE_MODE_RUKU", "" + choice, this);
                        intent = new Intent(this, EarmarkQianShouActivity.class);
                        intent.putExtra("ischanged", getIntent().getIntExtra("ischanged", 0));
                        startActivity(intent);
                        finish();
                        break;
                    case 3:
                        PreferenceUtil.putString("CODE_MODE_FAFANG", "" + choice, this);
                        intent = new Intent(this, EarmarkFaFangActivity.class);
                        intent.putExtra("ischanged", getIntent().getIntExtra("ischanged", 0));
                        startActivity(intent);
                        finish();
                        break;
                    case 4:
                        PreferenceUtil.putString("CODE_MODE_GUN", "" + choice, this);
                        intent = new Intent(this, CaptureActivity_2.class);
                        // Mode 4 replaces type with 2 for the scanner screen and forwards the
                        // result string instead of ischanged.
                        intent.putExtra("type", 2);
                        intent.putExtra("result", getIntent().getStringExtra("result"));
                        startActivity(intent);
                        finish();
                        break;
                    case 6:
                        PreferenceUtil.putString("CODE_MODE_TJ", "" + choice, this);
                        intent = new Intent(this, AllotmentEarMarkActivity.class);
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                        // Mode 6 opens the same screen as mode 1 but sends type 6 and an id, and
                        // none of the account extras.
                        intent.putExtra("type", 6);
                        intent.putExtra("ischanged", getIntent().getIntExtra("ischanged", 0));
                        startActivity(intent);
                        finish();
                        break;
                }
                break;
            case R.id.rb_choice_2:
            case R.id.bt_choice_2:

                // Option 2 mirrors option 1 mode for mode, with the same keys and extras but a
                // different target screen per mode. For example, in mode 3 it saves "2" under
                // CODE_MODE_FAFANG and opens EarmarkFaFangBoxActivity.
                choice = 2;
                switch (mode) {
                    case 5:
                        PreferenceUtil.putString("CODE_MODE_TJ", "" + choice, this);
                        intent = new Intent(this, EarmarkAdjustBoxActivity.class);
                        intent.putExtra("ischanged", getIntent().getIntExtra("ischanged", 0));
                        startActivity(intent);
                        finish();
                        break;
                    case 1:
                        PreferenceUtil.putString("CODE_MODE_FENPEI", "" + choice, this);
                        intent = new Intent(this, AllotmentEarMarkBoxActivity.class);
                        intent.putExtra("ischanged", getIntent().getIntExtra("ischanged", 0));
                        intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                        intent.putExtra("insId", getIntent().getStringExtra("insId"));
                        intent.putExtra("insuredqty", getIntent().getIntExtra("insuredqty", 0));
                        intent.putExtra("fenpei", getIntent().getIntExtra("fenpei", 0));
                        startActivity(intent);
                        finish();
                        break;
                    case 2:
                        PreferenceUtil.putString("CODE_MODE_RUKU", "" + choice, this);
                        intent = new Intent(this, EarmarkQianShouBoxActivity.class);
                        intent.putExtra("ischanged", getIntent().getIntExtra("ischanged", 0));
                        startActivity(intent);
                        finish();
                        break;
                    case 3:
                        PreferenceUtil.putString("CODE_MODE_FAFANG", "" + choice, this);
                        intent = new Intent(this, EarmarkFaFangBoxActivity.class);
                        intent.putExtra("ischanged", getIntent().getIntExtra("ischanged", 0));
                        startActivity(intent);
                        finish();
                        break;
                    case 4:
                        PreferenceUtil.putString("CODE_MODE_GUN", "" + choice, this);
                        intent = new Intent(this, CaptureBoxActivity_2.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("result", getIntent().getStringExtra("result"));
                        startActivity(intent);
                        finish();
                        break;
                    case 6:
                        PreferenceUtil.putString("CODE_MODE_TJ", "" + choice, this);
                        intent = new Intent(this, AllotmentEarMarkBoxActivity.class);
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                        intent.putExtra("type", 6);
                        intent.putExtra("ischanged", getIntent().getIntExtra("ischanged", 0));
                        startActivity(intent);
                        finish();
                        break;
                }
                break;
            case R.id.get_back_tv:
                // Back simply closes the chooser without saving any choice.
                finish();
                break;
        }
    }
}
