/*
 * Introduces one scanning or record-keeping function and then either launches it or closes. The
 * caller passes a function id (11 to 22) and a type through start. initData uses the id to pick
 * the title, the picture and a per-function preference flag that it sets to false, and uses the
 * type to label the button. Pressing the button with type 1 runs startFunction, which opens the
 * function's screen and usually finishes this one. For id 17 the activity stays open to read two
 * ear marks in turn and compare them in onActivityResult.
 */
package com.drarivia.yz365.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.HashMap;

public class FunctionIntroduceActivity extends BaseActivity {

    private TextView backTv;
    private TextView functionNameTv;
    private ImageView functionImage;
    private Button functionButton;



    /**
     * Holds the "function" extra. It is -1 when the extra is absent, which matches no case, so
     * nothing is shown or launched.
     */
    private int functionId ;
    /**
     * Holds the "type" extra: 1 means the button starts the function, 2 means it closes the
     * screen, and any other value makes the button do nothing.
     */
    private int functionType ;

    /**
     * First ear mark read in the id 17 flow; the converted second mark must equal it.
     */
    private String firstMarkNum;
    /**
     * Second ear mark read in the id 17 flow; it is converted in onActivityResult before the
     * comparison.
     */
    private String secondMarkNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_function_introduce;
    }

    @Override
    public void initView() {
        functionButton = (Button) findView(R.id.btn_function);
        functionNameTv = (TextView) findView(R.id.suchdeaths_tv);
        backTv = (TextView) findView(R.id.get_back_tv);
        functionImage = (ImageView) findView(R.id.img_function);

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent!=null){
            functionId = intent.getIntExtra("function",-1);
            functionType = intent.getIntExtra("type",-1);

            // Types other than 1 and 2 leave the button with the text from the layout.
            switch (functionType){
                case 1://使用
                    functionButton.setText("开始使用");
                    break;
                case 2://关闭
                    functionButton.setText("关闭");
                    break;
            }

            // Each known id sets the title and picture and writes false under its own preference
            // key every time the introduction is shown. An unknown id changes none of these.
            switch (functionId){
                case 11://入库扫描
                    functionNameTv.setText("耳标入库");
                    functionImage.setImageResource(R.drawable.function_ruku);
                    PreferenceUtil.putBoolean(FunctionIntroduceActivity.this,"erbiaoruku",false);

                    break;
                case 12://发放扫描
                    functionNameTv.setText("耳标发放");
                    functionImage.setImageResource(R.drawable.function_fafang);
                    PreferenceUtil.putBoolean(FunctionIntroduceActivity.this,"erbiaofafang",false);

                    break;
                case 13://出栏扫描
                    functionNameTv.setText("检疫出栏");
                    functionImage.setImageResource(R.drawable.function_chulan);
                    PreferenceUtil.putBoolean(FunctionIntroduceActivity.this,"jianyichulan",false);

                    break;
                case 14://现场查勘扫描
                    functionNameTv.setText("现场查勘");
                    functionImage.setImageResource(R.drawable.function_chakan);
                    PreferenceUtil.putBoolean(FunctionIntroduceActivity.this,"xianchangchakan",false);

                    break;
                case 15://病死畜收集
                    functionNameTv.setText("病死畜收集");
                    functionImage.setImageResource(R.drawable.function_bingsi);
                    PreferenceUtil.putBoolean(FunctionIntroduceActivity.this,"bingsixu",false);

                    break;
                case 16://处理厂接收
                    functionNameTv.setText("处理厂接收");
                    functionImage.setImageResource(R.drawable.whhjs);
                    PreferenceUtil.putBoolean(FunctionIntroduceActivity.this,"chulichang",false);

                    break;
                case 17://母猪标核验
                    functionNameTv.setText("母猪标核验");
                    functionImage.setImageResource(R.drawable.function_muzhuheyan);
                    PreferenceUtil.putBoolean(FunctionIntroduceActivity.this,"muzhubiaoheyan",false);

                    break;
                case 18://母猪承保
                    functionNameTv.setText("母猪承保");
                    functionImage.setImageResource(R.drawable.function_muzhuchengbao);
                    PreferenceUtil.putBoolean(FunctionIntroduceActivity.this,"muzhuchengbao",false);

                    break;
                case 19://牧场定位
                    functionNameTv.setText("牧场定位");
                    functionImage.setImageResource(R.drawable.function_muchang);
                    PreferenceUtil.putBoolean(FunctionIntroduceActivity.this,"muchangdingwei",false);

                    break;
                case 20://耳标核销
                    functionNameTv.setText("耳标核销");
                    functionImage.setImageResource(R.drawable.function_hexiao);
                    PreferenceUtil.putBoolean(FunctionIntroduceActivity.this,"erbiaohexiao",false);

                    break;
                case 21://无害化报案
                    functionNameTv.setText("无害化报案");
                    functionImage.setImageResource(R.drawable.wuhaihuabaoan);
                    PreferenceUtil.putBoolean(FunctionIntroduceActivity.this,"wuhaihuabaoan",false);

                    break;
                case 22://处理厂处理
                    functionNameTv.setText("处理厂处理");
                    functionImage.setImageResource(R.drawable.chulichangcl);
                    PreferenceUtil.putBoolean(FunctionIntroduceActivity.this,"chulichangchuli",false);
                    break;
            }

        }
    }

    @Override
    public void initListener() {
        setOnClick(backTv);
        setOnClick(functionButton);


    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.btn_function:
                switch (functionType){
                    case 1://使用
                        startFunction();
                        break;
                    case 2://关闭
                        finish();
                        break;
                }
                break;

        }
    }

    /**
     * Opens the screen for functionId. Every branch except 17 finishes this activity after
     * starting the next one, so pressing back skips the introduction. Id 17 keeps the activity
     * alive because its results come back here.
     */
    private void startFunction() {
        switch (functionId) {
            case 11:
                    // The stored CODE_MODE_RUKU value picks the screen: "1" opens
                    // EarmarkQianShouActivity, "2" opens EarmarkQianShouBoxActivity, and any other
                    // value opens ChoiceModeActivity with type 2.
                    if (PreferenceUtil.getString2("CODE_MODE_RUKU",FunctionIntroduceActivity.this).equals("1")){
                        startActivity(new Intent(FunctionIntroduceActivity.this, EarmarkQianShouActivity.class));
                    }else if (PreferenceUtil.getString2("CODE_MODE_RUKU",FunctionIntroduceActivity.this).equals("2")){
                        startActivity(new Intent(FunctionIntroduceActivity.this, EarmarkQianShouBoxActivity.class));
                    }else {
                        Intent intent = new Intent(this, ChoiceModeActivity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                finish();
                break;
            case 12:
                    // Same choice as id 11, but using CODE_MODE_FAFANG and falling back to
                    // ChoiceModeActivity with type 3.
                    if (PreferenceUtil.getString2("CODE_MODE_FAFANG",FunctionIntroduceActivity.this).equals("1")){
                        startActivity(new Intent(FunctionIntroduceActivity.this, EarmarkFaFangActivity.class));
                    }else if (PreferenceUtil.getString2("CODE_MODE_FAFANG",FunctionIntroduceActivity.this).equals("2")){
                        startActivity(new Intent(FunctionIntroduceActivity.this, EarmarkFaFangBoxActivity.class));
                    }else {
                        Intent intent = new Intent(this, ChoiceModeActivity.class);
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    }
                finish();
                break;
            case 13:
                startActivity(new Intent(FunctionIntroduceActivity.this, ChulanActivity.class));
                // Ids 13 and 14 write opposite values to show_up: false here, and true for id 14.
                PreferenceUtil.putBoolean(this, "show_up", false);
                finish();
                break;
            case 14:
                Intent intent1 = new Intent(this, DaiBiaoListActivity.class);
                intent1.putExtra("type", 2);
                startActivity(intent1);
                PreferenceUtil.putBoolean(this, "show_up", true);
                finish();
                break;
            case 15:
                startActivity(new Intent(this, CollectionActivity.class));
                finish();
                break;
            case 16:
                Intent intent6 = new Intent(this, ChulichangJieShouActivity.class);
                intent6.putExtra("type",6);
                startActivity(intent6);
                finish();
                break;
            case 17:
                Intent intent2 = new Intent(this, ReadEarMarkActivity.class);
                intent2.putExtra("type",1);
                // Request code 2 routes the first read to the first branch of onActivityResult;
                // this activity is deliberately not finished here.
                startActivityForResult(intent2,2);
                break;
            case 18:
                startActivity(new Intent(this, SearchReservationListActivity.class));
                finish();
                break;
            case 19:
                startActivity(new Intent(this, FarmsArchivesActivity.class));
                finish();
                break;
            case 20:
                startActivity(new Intent(this, HeXiaoWuHaiHuaActivity.class));
                finish();
                break;
            case 21:
                startActivity(new Intent(this, BaoAnActivity.class));
                finish();
                break;
            case 22:
                // Clears ids, date and animalCount and resets idMap to an empty map before
                // WuhaihuaChuliActivity opens.
                PreferenceUtil.removeKey("ids",this);
                PreferenceUtil.removeKey("date",this);
                PreferenceUtil.removeKey("animalCount",this);
                PreferenceUtil.putMap(this,"idMap",new HashMap());
                startActivity(new Intent(FunctionIntroduceActivity.this, WuhaihuaChuliActivity.class));
                finish();
                break;
        }
    }

    /**
     * Launch helper that puts type into the "type" extra and id into "function", the keys initData
     * reads.
     */
    public static void start(Context context,int type,int id) {
        Intent starter = new Intent(context, FunctionIntroduceActivity.class);
        starter.putExtra("type",type);
        starter.putExtra("function",id);
        context.startActivity(starter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Step one of the id 17 check. Result code 2 carries the first mark, which is stored, and
        // a second ReadEarMarkActivity with type 2 is started under request code 3. Any other
        // result code ends the flow with this screen still open.
        if (requestCode == 2){
            if (resultCode == 2){
                firstMarkNum = data.getStringExtra("marknum");
                Intent intent2 = new Intent(this, ReadEarMarkActivity.class);
                intent2.putExtra("type",2);
                startActivityForResult(intent2,3);
            }
        }

        // Step two: result code 3 carries the second mark, which is converted and compared with
        // the first.
        if (requestCode == 3){
            if (resultCode == 3){
                //校验解密
                secondMarkNum = data.getStringExtra("marknum");
                int id = 0;
                // The last eight characters must be decimal digits. Fewer than eight characters
                // makes substring throw, and non-digits make parseInt throw.
                String temp = secondMarkNum.substring(secondMarkNum.length()-8,secondMarkNum.length());
                id = Integer.parseInt(temp);
                // The parsed number is XORed with the fixed constant and written back as decimal
                // text.
                String s = (id ^ 0xcf1974) + "";
                Log.i("qwe",s + "=========" + s.length());
                // Left-pads the text with zeros to eight digits; for example, "12345" gets three
                // zeros and becomes "00012345". A result longer than eight digits gives a negative
                // count, so it is kept as it is.
                int bu = 8-s.length();
                for (int i = 0; i < bu; i++) {
                    s = "0"+s;
                }
                // The part before the last eight characters is kept unchanged and joined in front
                // of the converted digits.
                String a = secondMarkNum.substring(0,secondMarkNum.length()-8);
                Log.i("qwe",a+s+"--------" + firstMarkNum);
                Intent intent1 = new Intent(FunctionIntroduceActivity.this, HeYanCodeActivity.class);
                    // A match sends type 1 and the first mark to HeYanCodeActivity; a mismatch
                    // sends only type 2.
                    if ((a + s).equals(firstMarkNum)) {
                        intent1.putExtra("type", 1);//验证成功
                        intent1.putExtra("mark", firstMarkNum);//验证成功
                    } else {
                        intent1.putExtra("type", 2);//验证失败
                    }
                startActivity(intent1);
                finish();
            }
        }

    }

}
