/*
 * A search screen that hands the typed or tapped keyword back to its caller and keeps a search
 * history for each type. The intent extra "type" picks the hint, the SharedPreferences file the
 * history lives in, and the result code: 1 shouli, 2 chulan, 3 farm, 4 baoan, 5 sign. History is
 * stored as a count under "value" and entries under the keys "1" up to that count. loadHistory
 * reads these entries into the history list, which feeds the FlowLayout tags, and saveHistory
 * appends new entries or shifts the old ones down. The result is put in the "content" extra, and
 * the screen finishes only for one of those five types.
 */
package com.drarivia.yz365.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.view.ClearEditText;
import com.drarivia.yz365.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchActivity extends BaseActivity {

    /**
     * Set once in initView from the launching intent. It is both the preferences file name and the
     * value that chooses the result code.
     */
    private String type;
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.tv_history)
    TextView tvHistory;
    @Bind(R.id.tv_clear_search)
    TextView tvClearSearch;
    @Bind(R.id.flow_search)
    FlowLayout flowSearch;
    @Bind(R.id.rel_search)
    RelativeLayout relSearch;
    /**
     * Filled by loadHistory, which appends without clearing first, so each call adds to whatever
     * is already here.
     */
    private List<String> history = new ArrayList<>();

    @Override
    public void initView() {
        // getStringExtra gives null when the extra is absent, and the equals call below then
        // throws, so callers must pass "type".
        type = getIntent().getStringExtra("type");
        if (type.equals("sign")) {
            etSearch.setHint("请输入行政村");
        }
        setKeyboardVisible(etSearch, true);
        loadHistory();
        flowSearch.setTags(history);
        // The history panel shows only when at least one saved entry was loaded.
        if (history.size() > 0) {
            relSearch.setVisibility(View.VISIBLE);
        } else {
            relSearch.setVisibility(View.GONE);
        }
        // A tapped tag is returned at once without calling saveHistory. With an unmatched type,
        // the screen stays open.
        flowSearch.setOnTagItemClickListener(new FlowLayout.OnTagItemClickListener() {
            @Override
            public void onTagItemClick(View v) {
                TextView view = (TextView) v;
                setKeyboardVisible(etSearch, false);
                etSearch.setText(view.getText().toString());
                Intent intent = new Intent();
                intent.putExtra("content", etSearch.getText().toString());
                if (type.equals("shouli")) {
                    setResult(1, intent);
                    finish();
                } else if (type.equals("chulan")) {
                    setResult(2, intent);
                    finish();
                } else if (type.equals("farm")) {
                    setResult(3, intent);
                    finish();
                } else if (type.equals("baoan")) {
                    setResult(4, intent);
                    finish();
                } else if (type.equals("sign")) {
                    setResult(5, intent);
                    finish();
                }
            }
        });
    }

    /**
     * 设置键盘显示状态
     */
    public void setKeyboardVisible(final EditText editText, final boolean status) {
        // Each call starts a new Timer whose task runs 300 ms later on that timer's own thread, so
        // the keyboard change is delayed rather than immediate.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (status) {
                    imm.showSoftInput(editText, InputMethodManager.RESULT_SHOWN);
                } else {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘
                }
            }
        }, 300);
    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("搜索");

    }

    @Override
    public void initData() {

        setOnClick(getBackTv);       //返回
        setOnClick(tvSearch);   //搜索
        setOnClick(tvClearSearch);  //清空历史
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear_search://清空历史
                // Empties the whole preferences file for this type, count included, so the next
                // save starts again at key "1".
                SharedPreferences.Editor editor = getSharedPreferences(type, MODE_PRIVATE).edit();
                editor.clear();
                editor.commit();
                relSearch.setVisibility(View.GONE);
                history.clear();
                break;
            case R.id.tv_search://搜索
                // With text, the keyword is saved before returning. An empty field still returns
                // empty content with code 5 for "sign", while other types only show a toast.
                if (etSearch.getText().toString() != null && etSearch.getText().toString().length() > 0) {
                    saveHistory();

                    Intent intent = new Intent();
                    intent.putExtra("content", etSearch.getText().toString());
                    if (type.equals("shouli")) {
                        setResult(1, intent);
                        finish();
                    } else if (type.equals("chulan")) {
                        setResult(2, intent);
                        finish();
                    } else if (type.equals("farm")) {
                        setResult(3, intent);
                        finish();
                    } else if (type.equals("baoan")) {
                        setResult(4, intent);
                        finish();
                    } else if (type.equals("sign")) {
                        setResult(5, intent);
                        finish();
                    }
                } else {
                    if (type.equals("sign")) {
                        Intent intent = new Intent();
                        intent.putExtra("content", etSearch.getText().toString());
                        setResult(5, intent);
                        finish();
                    } else {
                        Toast.makeText(this, "请输入内容！", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case R.id.get_back_tv://返回
                finish();
                break;
        }
    }

    private void saveHistory() {
        SharedPreferences.Editor editor = getSharedPreferences(type, MODE_PRIVATE).edit();
        // The loop reads through this object, which sees only the committed values and not the
        // editor's pending puts. So getString(i + 1) still returns the pre-shift entry. Example
        // with historyCount = 30: keys 1 to 29 take the old values of 2 to 30, and key 30 gets keyword.
        SharedPreferences sharedPreferences = getSharedPreferences(type, MODE_PRIVATE);

        String keyword = etSearch.getText().toString();
        // Empty keywords and keywords already stored are skipped, and in that case nothing is
        // written.
        if (!keyword.equals("") && !isInHistory(keyword)) {
            //判断搜索关键词是否已经存在
            int historyCount = sharedPreferences.getInt("value", 0);
            Log.i("qwe", "---------a----" + historyCount);
            // historyCount is 30 or more here, so the count is not increased.
            if (historyCount > 29) {
                editor.remove("a");
                for (int i = 1; i < historyCount; i++) {
                    editor.putString(i + "", sharedPreferences.getString((i + 1) + "", ""));
                    Log.i("qwe", (i) + "----" + sharedPreferences.getString(i + "", ""));
                }
                // The newest keyword takes the last slot and the count stays the same, which caps
                // the history at 30 entries.
                editor.putString(historyCount + "", keyword);
                editor.putInt("value", historyCount);
                editor.commit();
            } else {
                // Below the cap the keyword goes after the current last key; for example, a count
                // of 3 gives key "4" and a stored count of 4.
                historyCount++;
                editor.putString(historyCount + "", keyword);
                editor.putInt("value", historyCount);
                editor.commit();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the @Bind fields in the activity's window, so the layout must already be set by
        // this point.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Reloads from preferences before comparing, so the check sees entries saved earlier in this
     * session.
     */
    private boolean isInHistory(String keyword) {
        loadHistory();
        if (history != null && history.size() > 0) {
            for (int i = 0; i < history.size(); i++) {
                if (keyword.equals(history.get(i))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    private void loadHistory() {
        SharedPreferences sharedPreferences = getSharedPreferences(type, MODE_PRIVATE);
        // Keys run from 1 to the stored count. A missing count reads as 0 and loads nothing.
        int historyCount = sharedPreferences.getInt("value", 0);
        for (int i = 1; i <= historyCount; i++) {
            // Stops once the list holds 30 entries, whatever the stored count.
            if (history.size() > 29) break;
            // A missing entry is added as the text "null" rather than skipped.
            history.add(sharedPreferences.getString(i + "", "null"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Schedules the keyboard to hide, using the same 300 ms delayed task.
        setKeyboardVisible(etSearch, false);
    }

}
