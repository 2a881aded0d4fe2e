/*
 * Hosts a handwriting signature pad and returns the signature as JPEG bytes to the caller. Whether
 * a signature exists is tracked in the static MyView.signFlag, which the back, clear and save
 * actions read or reset. Saving is a two-step message exchange: save sends code 2 to the view's
 * saveHandler, and the activity's static handler acts when it receives code 3. It then reads the
 * bitmap, puts the bytes in the result intent and finishes.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.MyView;

import java.io.ByteArrayOutputStream;

public class ShouXinBanActivity extends Activity {
	private View huanbanView;
	private MyView handWriteView = null;
	private TextView backTv;
	private TextView titleTv;
	private TextView clearTv = null ;
	private TextView saveTv = null ;
	/**
	 * Result code passed to setResult along with the "bitmap" extra; callers compare against it to
	 * recognise a returned signature.
	 */
	public static int RESULT_CODE = 222222;
	/**
	 * Static so that a holder with no reference to this activity can post to it. It is reassigned
	 * by initHandler on every onCreate.
	 */
	public static Handler handler ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shou_xin_ban);
		huanbanView = findViewById(R.id.view_huanban_view) ;
		handWriteView = (MyView) findViewById(R.id.handwriteview);
		saveTv = (TextView) findViewById(R.id.tv_save) ;
		clearTv = (TextView) findViewById(R.id.tv_clear_at_huaban) ;
		backTv=(TextView) findViewById(R.id.get_back_tv);
		titleTv=(TextView) findViewById(R.id.suchdeaths_tv);
		titleTv.setText("签字");
		clearTv.setOnClickListener(new ClearListener());
		saveTv.setOnClickListener(new SaveListener());
		backTv.setOnClickListener(new BackListener());
		initHandler();
	}
	/**
	 * 返回监听
	 *
	 */
	private  class BackListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// signFlag is a static field of MyView, so it survives beyond this view instance. When
			// it is 0 the screen closes without asking.
			if(MyView.signFlag==0){
				finish();
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(ShouXinBanActivity.this);
				builder.setTitle("提示");
				builder.setMessage("已签名,返回将清除是否返回");
				builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				builder.setNeutralButton("否", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}

				});
				builder.show();
			}
		}

	}
	/**
	 * 清除签名
	 */
	private  class ClearListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(ShouXinBanActivity.this);
			builder.setTitle("提示");
			builder.setMessage("此操作会清除所有签名");
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					handWriteView.clear() ;
					// Resetting the flag together with clearing the view makes back close directly
					// and makes save ask for a signature again.
					MyView.signFlag = 0;
				}
			});
			builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.show();
		}

	}
	/**
	 * 保存
	 */
	private class SaveListener implements  View.OnClickListener{

		@Override
		public void onClick(View v) {
			if(MyView.signFlag==1){
				new Message() ;
				// Sent only when signFlag is 1. The bitmap comes back asynchronously through
				// handler as message code 3.
				Message m = Message.obtain(handWriteView.saveHandler, 2) ;
				handWriteView.saveHandler.sendMessage(m) ;
			}else{
				new AlertDialog.Builder(ShouXinBanActivity.this).
						setTitle("提示").
						setMessage("请写上签名").
						setNegativeButton("确定",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						}).
						show() ;
			}
		}

	}
	/**
	 * 接收签名图片并返回结果
	 */
	public void initHandler(){
		handler = new  Handler(){
			@Override
			public void handleMessage(Message m){
				if(m.what==3){
					// The bitmap is read before setImge is called, so the captured image is taken
					// from the view before that call runs.
					Bitmap bitmap = handWriteView.getBitmap() ;
					handWriteView.setImge();
					byte[] bytes = bitmapToBytes(bitmap) ;
					Intent intent = getIntent() ;
					// The launching intent is reused as the result data, so it carries its
					// original extras plus the signature bytes.
					intent.putExtra("bitmap", bytes) ;
					setResult(RESULT_CODE, intent)  ;
					finish() ;
				}
				// Other message codes are passed on to the base Handler without any effect here.
				super.handleMessage(m);
			}
		} ;
	}
	/**
	 * 图片转字节数组
	 * @param bm
	 * @return
	 */
	private  byte[] bitmapToBytes(Bitmap bm){
		ByteArrayOutputStream bos = new ByteArrayOutputStream() ;
		// JPEG at quality 100 keeps no alpha channel, so the returned bytes are an opaque image.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, bos) ;
		return bos.toByteArray() ;

	}

}
