/*
 * Lets the user type a box or case number and hands it back to the calling screen. The intent
 * extra "type" chooses the mode: 3 for a box ("盒") and 2 for a case ("箱"). Opening the screen
 * pre-fills the field with the prefix saved for that mode. Pressing OK checks that the text is not
 * empty, is 19 characters long and contains "-". A valid entry is returned with result code 122
 * under the "code" extra, and its first 11 characters are saved for the next visit.
 */
package com.drarivia.yz365.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

public class FaFangInputActivity extends BaseActivity {
    @Bind(R.id.manual_et_fafang_input)
    EditText mInput;
    @Bind(R.id.manual_but_fafang_input)
    Button mOk;
    @Bind(R.id.get_back_tv)
    TextView mReturn;
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    
    private int mode;
    
    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        //获取类型（盒 or 箱）
        mode = getIntent().getIntExtra("type",-1);
        String recode=null;
        if(mode ==3){
            //盒码
            mTitle.setText("输入盒编号");
            String code= PreferenceUtil.getString2("packbiaohao",this);
            if(!TextUtils.isEmpty(code)){
               recode=code;
            }
        }else if(mode ==2){
            //箱码
            mTitle.setText("输入箱编号");
            String code= PreferenceUtil.getString2("boxbiaohao",this);
            if(!TextUtils.isEmpty(code)){
                recode=code;
            }
        }
        // The cursor goes after the pre-filled text, so the user types the rest of the number. For
        // example, a saved 11-character prefix puts the cursor at position 11.
        if (!TextUtils.isEmpty(recode)){
            mInput.setText(recode);
            mInput.setSelection(recode.length());
        }
    }

    @Override
    public void initData() {
        setOnClick(mOk);
        setOnClick(mReturn);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()){
            case R.id.get_back_tv://返回
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.manual_but_fafang_input://确定
                String content=mInput.getText().toString().trim();
                //判断输入是否为空
                if(TextUtils.isEmpty(content)){
                    DialogUtil.showWarningDialog(this,"您没有输入任何内容");
                    return;
                }
                //判断输入是否为盒(箱)号
                if(content.length() !=19){
                    //不是盒(箱)号，请输入正确盒(箱)号
                    DialogUtil.showBottomTip(this,"请输入的正确盒(箱)号");
                    return;
                }
                //按盒发放
                if(mode ==3){
                    if(content.contains("-")){
                        Intent intent=new Intent();
                        intent.putExtra("code",content);
                        setResult(122,intent);
                        finish();
                        // finish() does not return from this method, so the prefix is still saved
                        // after the result is set. A 19-character entry saves its first 11
                        // characters under "packbiaohao", and initListener shows them again next
                        // time.
                        PreferenceUtil.putString("packbiaohao",content.substring(0,11),this);
                    }else{
                        DialogUtil.showBottomTip(this,"您输入的不是盒号");
                    }
                    //按箱发放
                }else if (mode == 2){
                    if(content.contains("-")){
                        Intent intent=new Intent();
                        intent.putExtra("code",content);
                        setResult(122,intent);
                        finish();
                        // Case mode keeps its prefix under its own key, "boxbiaohao", so box and
                        // case prefixes never overwrite each other.
                        PreferenceUtil.putString("boxbiaohao",content.substring(0,11),this);
                    }else{
                        DialogUtil.showBottomTip(this,"您输入的不是箱号");
                    }
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fa_fang_input;
    }

}
