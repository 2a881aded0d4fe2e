/*
 * Lets the user type a box or case number by hand and hands it back to the calling activity. The
 * caller's int extra "type" picks the title and a preference key: 3 uses "packbiaohao" and 2 uses
 * "boxbiaohao". That key's stored value prefills the input. On OK, the trimmed text must be
 * non-empty, exactly 19 characters long and contain a hyphen. The code is then returned in the
 * "code" extra with result code 122, and its first 11 characters are saved as the next prefill.
 * The back view hides the keyboard and finishes without setting a result.
 */
package com.drarivia.yz365.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

public class QianShouInputActivity extends BaseActivity{
	@Bind(R.id.manual_et_qianshou_input)
	EditText mInput;
	@Bind(R.id.manual_but_qianshou_input)
	Button mOk;
	@Bind(R.id.get_back_tv)
    TextView mReturn;
	@Bind(R.id.suchdeaths_tv)
    TextView mTitle;
 
	
	/**
	 * Read from the "type" extra and -1 when that extra is absent. Only 2 and 3 have any effect;
	 * for any other value the OK checks pass but nothing follows.
	 */
	private int type;
	
	@Override
	public void initView() {

	}

	@Override
	public void initListener() {
		Intent intent=getIntent();
		type=intent.getIntExtra("type", -1);
		// Stays null when the type is neither 2 nor 3, so the input is then left empty.
		String savedPrefix=null;
		if(type==3){
			mTitle.setText("输入盒编号");
			savedPrefix=PreferenceUtil.getString2("packbiaohao", QianShouInputActivity.this);
		}else if(type==2){
			mTitle.setText("输入箱编号");
			savedPrefix=PreferenceUtil.getString2("boxbiaohao", QianShouInputActivity.this);
		}
        if(!TextUtils.isEmpty(savedPrefix)){
        	mInput.setText(savedPrefix);
        	// Puts the cursor after the prefilled prefix so the user can keep typing the rest of
        	// the code.
        	mInput.setSelection(savedPrefix.length());
        }
	}

	@Override
	public void initData() {
		setOnClick(mOk);
		setOnClick(mReturn);
	}

	@Override
	public void processOnclick(View v) {
		switch (v.getId()) {
		case R.id.manual_but_qianshou_input:
			String code=mInput.getText().toString().trim();
			if(TextUtils.isEmpty(code)){
				DialogUtil.showWarningDialog(QianShouInputActivity.this, "您没有输入任何内容");
				return;
			}
			// Because the length must be exactly 19, the substring(0, 11) below always has enough
			// characters. For example, a valid 19-character code saves its first 11 characters as
			// the next default.
			if(code.length()!=19){
				DialogUtil.showBottomTip(QianShouInputActivity.this, "请输入的正确盒(箱)号");
				return;
			}
			if(type==3){
				if(code.contains("-")){
					Intent intent= new Intent();
					intent.putExtra("code", code);
					// 122 is the result code the caller receives together with the "code" extra.
					setResult(122, intent);
					finish();
					// remember the code prefix as the default for the next input
					PreferenceUtil.putString("packbiaohao", code.substring(0, 11),QianShouInputActivity.this);
				}else{
					DialogUtil.showBottomTip(QianShouInputActivity.this, "您输入的不是盒号");
				}
			}else if(type==2){
				if(code.contains("-")){
					Intent intent= new Intent();
					intent.putExtra("code", code);
					setResult(122, intent);
					finish();
					// Same as the box branch, but saved under the case key, so each kind keeps its
					// own default prefix.
					PreferenceUtil.putString("boxbiaohao", code.substring(0, 11),QianShouInputActivity.this);
				}else{
					DialogUtil.showBottomTip(QianShouInputActivity.this, "您输入的不是箱号");
				}
			}
			break;
		case R.id.get_back_tv:
			KeyboardUtils.hideKeyboard(this);
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_qianshou_input;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
	}
}
