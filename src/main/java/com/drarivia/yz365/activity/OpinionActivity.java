/*
 * Feedback screen with a text field capped at 500 characters and a live counter of the characters
 * left. The TextWatcher trims input beyond the cap and rewrites the counter after every change.
 * Submit rejects blank or whitespace-only text; otherwise it shows a success toast, clears the
 * field, and closes the screen after two seconds.
 */
package com.drarivia.yz365.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drarivia.yz365.R;
import com.drarivia.yz365.utils.KeyboardUtils;

/**
 * 功能:意见反馈
 **/
public class OpinionActivity extends Activity implements View.OnClickListener {
    private TextView backButton, titleView, feedbackHint;
    private EditText feedbackInput;

    private Button submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opinion_activity);
        //初始化界面
        initViews();
        initListeners();
    }

    private void initViews() {
        backButton = (TextView) findViewById(R.id.get_back_tv);
        submitButton = (Button) findViewById(R.id.submit_btn);
        feedbackHint = (TextView) findViewById(R.id.tv_feedback);
        feedbackInput = (EditText) findViewById(R.id.et_feedback);

        titleView = (TextView) findViewById(R.id.suchdeaths_tv);
        titleView.setText("意见反馈");
    }

    private void initListeners() {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        //监听文本输入框事件
        feedbackInput.addTextChangedListener(new TextWatcher() {
            // The TextWatcher keeps the text seen just before each change and compares its length
            // with the cap.
            private CharSequence lastText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = feedbackInput.getSelectionStart();
                selectionEnd = feedbackInput.getSelectionEnd();
                // Over the cap, the characters from one before the cursor up to the selection end
                // are deleted. For example, with 501 characters and the cursor at 501, range 500
                // to 501 is removed. The deletion fires this watcher again, now at 500 characters,
                // which stops the trimming.
                if (lastText.length() > 500) {
                    s.delete(selectionStart - 1, selectionEnd);
                }
                int length = feedbackInput.getText().toString().length();
                // For example, 120 characters show 380 remaining. Clearing the field after a
                // submit resets the count to 500.
                int surplus = 500 - length;
                feedbackHint.setText("您还可以输入" + surplus + "字");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;

            case R.id.submit_btn:
                String feedbackStr = feedbackInput.getText().toString().trim();

                //判断是否输入为空
                if (TextUtils.isEmpty(feedbackStr)) {
                    Toast.makeText(getApplicationContext(), "反馈内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                Toast.makeText(this, "数据提交成功", Toast.LENGTH_LONG).show();
                feedbackInput.setText("");
                // A background thread waits 2000 ms before calling finish, so the success toast
                // can be seen first.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            finish();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                }).start();
                break;
        }

    }

    //用户按home键时收起软键盘
    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard whenever the screen leaves the foreground, not only when the
        // home key is pressed.
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
