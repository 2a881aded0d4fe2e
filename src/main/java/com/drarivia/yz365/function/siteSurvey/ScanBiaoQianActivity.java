/*
 * Runs a portrait camera screen that decodes a label barcode and, on success, opens
 * AdminChiocEarActivity after storing the first 18 characters of the scan in preferences. The
 * camera needs both onResume and a live preview surface, and whichever comes last calls
 * initCamera. initCamera opens CameraManager2 and creates the CaptureActivityHandler, which is
 * given this activity as its CaptureCallback. handleDecode beeps or vibrates, checks the network
 * and the scan length, then posts to resultHandler to launch the next screen. onPause stops that
 * handler and closes the camera, and a result code 81 from the next screen is passed straight back
 * to this screen's caller.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.CodeBean;
import com.drarivia.yz365.utils.NetworkUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.zxing.camera.CameraManager2;
import com.drarivia.yz365.zxing.decoding.CaptureActivityHandler;
import com.drarivia.yz365.zxing.decoding.CaptureCallback;
import com.drarivia.yz365.zxing.decoding.InactivityTimer;
import com.drarivia.yz365.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

public class ScanBiaoQianActivity extends AppCompatActivity implements SurfaceHolder.Callback, CaptureCallback {
	private boolean hasSurface;// true表示Surface已创建
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;
	private CodeBean codeBean = new CodeBean();
	/**
	 * Holds the 18-character scan between handleScanResult and resultHandler, which reads it when
	 * message 1 arrives.
	 */
	private String scanResult;
	@Bind(R.id.tv_capture_tip)
	TextView	tvCaptureTip;

	private ViewfinderView viewfinderView;
	/**
	 * 处理扫描结果
	 */
	private CaptureActivityHandler cameraHandler;
	/** Collection of barcode formats to decode. */
	private Vector<BarcodeFormat> decodeFormats;

	/** Character set used to decode the two-dimensional code. */
	private String characterSet;
	private SurfaceView surfaceView;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request code 72 launch from resultHandler is matched; a result code 81 from it
		// is forwarded unchanged to this activity's caller, and this scanner closes as well.
		if (requestCode == 72 && resultCode == 81) {
			setResult(resultCode, data);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.capture_activity);
		ButterKnife.bind(this);
		/*检查权限*/
		if (ContextCompat.checkSelfPermission(ScanBiaoQianActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			// Request code 1 is the one handlePermissionResult matches; the rest of onCreate keeps
			// running while the request is pending.
			ActivityCompat.requestPermissions(ScanBiaoQianActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
		}
		RadioButton mRadioButton = ((RadioButton) findViewById(R.id.Manual_imgbtn));
		mRadioButton.setVisibility(View.GONE);
		surfaceView = ((SurfaceView) findViewById(R.id.surfaceview));
		viewfinderView = ((ViewfinderView) findViewById(R.id.viewfinderview));
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Starts false so the first onResume registers the surface callback instead of opening the
		// camera on a surface that does not exist yet.
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		tvCaptureTip.setText("扫描包装上的分配标签");
	}

	/**
	 * 请求授权结果
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		handlePermissionResult(requestCode, grantResults);
	}

	private void handlePermissionResult(int requestCode, int[] grantResults) {
		if (requestCode == 1) {
			// An empty results array counts as a denial, so the toast is shown and the screen
			// closes rather than staying on a camera it cannot open.
			if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(ScanBiaoQianActivity.this, "请在手机设置中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// The camera manager is initialised on every resume and handed to the viewfinder before
		// initCamera can use it.
		CameraManager2.init(getApplication());
		viewfinderView.setCameraManager(CameraManager2.get());

		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// A surface that survived a pause does not fire surfaceCreated again, so the camera is
		// reopened here; otherwise surfaceCreated opens it once the surface appears.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent and vibrate ringer modes turn the beep off, but vibration stays on either way.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (cameraHandler != null) {
			// Decoding is stopped before the driver is closed, and the handler is nulled so
			// initCamera builds a fresh one on the next resume.
			cameraHandler.quitSynchronously();
			cameraHandler = null;
		}
		CameraManager2.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	/**
	 * Opens the camera on the given surface; if opening throws, it returns without creating a
	 * handler, so no frames are decoded until a later open succeeds.
	 */
	private void initCamera(SurfaceHolder holder) {
		try {
			CameraManager2.get().openDriver(holder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (cameraHandler == null)
			cameraHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag keeps a second surfaceCreated from opening the camera twice; surfaceDestroyed
		// clears it so the next resume waits for the callback again.
		if (!this.hasSurface) {
			this.hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.hasSurface = false;
	}

	@Override
	public ViewfinderView getViewfinderView() {
		return this.viewfinderView;
	}

	@Override
	public Handler getHandler() {
		return this.cameraHandler;
	}

	@Override
	public void clearResult() {
		this.viewfinderView.clearResultBitmap();
	}

	/**
	 * 处理扫描结果
	 * @param result
	 *            解码结果
	 * @param barcode
	 *            扫码图像
	 */
	@Override
	public void handleDecode(Result result, Bitmap barcode) {
		// Resets the inactivity timer on every decode, before the feedback and the result
		// handling.
		inactivityTimer.onActivity();
		/*铃声或者震动提示*/
		playBeepAndVibrate();
		/*处理扫描结果*/
		handleScanResult(result);
	}

	@Override
	public void setResultAndFinish(int resultCode, Intent data) {
		setResult(resultCode, data);
		finish();
	}

	@Override
	public void launchUrl(String url) {
		// Opens the URL in whatever app handles VIEW intents for it.
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		startActivity(intent);
	}

	/**
	 * 处理扫描结果
	 * @param result
	 */
	private void handleScanResult(Result result) {
		Log.i("SL","扫描后的结果:"+result.getText());
		// With a network connection and at least 18 characters, only the first 18 are kept: a
		// 20-character scan keeps characters 0 to 17, while a 17-character one gets the retry
		// dialog.
		if (NetworkUtils.isNetworkConnected(ScanBiaoQianActivity.this)) {
			String scanStr=result.getText();
			if (scanStr.length()>=18){
				scanResult=scanStr.substring(0,18);
				// The next screen is launched through resultHandler rather than directly from this
				// callback.
				resultHandler.sendEmptyMessage(1);
			}else{
				showMessageDialog("扫码未识别，请重新扫描");
			}
		} else {
			showMessageDialog("请检查网络");
		}
	}

	/**
	 * 扫描结果的显示
	 * @param msg
	 */
	private void showMessageDialog(String msg) {
		AlertDialog.Builder builder=new AlertDialog.Builder(ScanBiaoQianActivity.this);
		View view= LayoutInflater.from(ScanBiaoQianActivity.this).inflate(R.layout.dialog_nopermission,null) ;
		TextView mContent=(TextView)view.findViewById(R.id.tv_dialog_nopermisson_msg);
		mContent.setText(msg);
		builder.setView(view).setTitle("提示");
		// Confirming the dialog ends the scanner rather than resuming scanning, and touches
		// outside the dialog cannot dismiss it.
		AlertDialog dialog=builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		}).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@SuppressLint("HandlerLeak")
	private Handler resultHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// Saves the scan under this preference key before launching, so the next
					// screen can read it.
					PreferenceUtil.putString("编号", scanResult, ScanBiaoQianActivity.this);
					Intent intent = new Intent(ScanBiaoQianActivity.this, AdminChiocEarActivity.class);
					intent.putExtra("ID", getIntent().getStringExtra("ID"));
					intent.putExtra("number", getIntent().getStringExtra("number"));
					intent.putExtra("billCode", getIntent().getStringExtra("billCode"));
					// IsPay defaults to 0 when the caller did not supply it.
					intent.putExtra("IsPay", getIntent().getIntExtra("IsPay",0));
					ArrayList<String> list = new ArrayList<String>();
					// The new list is empty, so the caller's list extra is the one forwarded.
					intent.putStringArrayListExtra("list", list.size() > 0 ? list : getIntent().getStringArrayListExtra("list"));
					intent.putExtra("type",2);
					// Request code 72 ties this launch back to onActivityResult.
					startActivityForResult(intent, 72);
					break;
			}
		}
	};

	private void initBeepSound() {
		// The player is built once and reused across resumes; it stays null when the beep is off
		// or the asset cannot be opened, and playBeepAndVibrate then skips the sound.
		if ((playBeep) && (this.mediaPlayer == null)) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			this.mediaPlayer = new MediaPlayer();
			this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			this.mediaPlayer.setOnCompletionListener(this.beepListener);
			try {
				AssetFileDescriptor fileDescriptor = getAssets().openFd("qrbeep.ogg");
				this.mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
						fileDescriptor.getStartOffset(), fileDescriptor.getLength());
				this.mediaPlayer.setVolume(0.1F, 0.1F);
				this.mediaPlayer.prepare();
			} catch (IOException e) {
				this.mediaPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if ((this.playBeep) && (this.mediaPlayer != null))
			this.mediaPlayer.start();
		if (this.vibrate)
			((Vibrator) getSystemService("vibrator")).vibrate(200L);
	}

	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			// Rewinds after each play so the next start plays the beep from the beginning.
			mediaPlayer.seekTo(0);
		}
	};


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back reports RESULT_CANCELED, so the caller can tell a dismissal from a forwarded
			// result.
			setResult(Activity.RESULT_CANCELED);
			finish();
			return true;
		}
		// Focus and camera hardware keys are consumed so they do nothing on this screen.
		if ((keyCode == KeyEvent.KEYCODE_FOCUS) || (keyCode == KeyEvent.KEYCODE_CAMERA))
			return true;
		return super.onKeyDown(keyCode, event);
	}
}
