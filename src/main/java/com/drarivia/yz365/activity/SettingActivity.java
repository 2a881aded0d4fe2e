/*
 * Drives the settings screen: it wires rows to other screens, persists one switch, logs out and
 * checks for updates. On start it asks the server whether the stored phone number belongs to a
 * beta user and keeps the answer in isBetaUser for later update decisions. An update check parses
 * version info on a worker thread, decides in onPostExecute whether a newer release or beta
 * exists, and posts a message to updateHandler, which picks the download URL and description and
 * opens UpdateActivity. Logout and the hidden version-label tap sequence both wipe preferences
 * while carrying a few keys across. A static weak reference lets closeSettings finish the live
 * screen from elsewhere.
 */
package com.drarivia.yz365.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.TreatPlantBean;
import com.drarivia.yz365.bean.resultBean.IsBetaUserBean;
import com.drarivia.yz365.service.UploadService;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.UpdateXmlParser;
import com.drarivia.yz365.utils.VersionInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 设置界面。
 */
public class SettingActivity extends BaseActivity{

	/**
	 * Row views are looked up in initView and registered for clicks in initData, and
	 * processOnclick dispatches on their ids.
	 */
	private RelativeLayout opinionLayout, checkUpdatesLayout, shineLineLayout, contactUsLayout, otherLoginLayout, outLoginButton, personInfoLayout,
			clearImgLayout,passwordLayout;
	private TextView getBackTextView,versionTextView, titleTextView;
	private ProgressDialog progressDialog22;
	@Bind(R.id.switch_setting)
	Switch switchSetting;
	/**
	 * Filled from the installed package in checkVersion's onPostExecute and compared with server
	 * version names by exact string equality.
	 */
	private String currentVersionName;
	/**
	 * lastClickTime and clickCount time rapid taps on the version label; lastClickTime starts at
	 * 0, so the first tap always counts as slow and resets the count.
	 */
	private long lastClickTime;
	private int clickCount = 0;
	AlertDialog updateDialog;
	/**
	 * Message.what codes that checkVersion's onPostExecute posts to updateHandler.
	 */
	final int MSG_UPDATE_AVAILABLE = 0x04;
	final int MSG_FETCH_ERROR = 0x05;
	final int MSG_EXCEPTION = 0x06;
	/**
	 * Result of the latest background parse, shared by checkVersion's worker, its onPostExecute
	 * and updateHandler.
	 */
	VersionInfo versionInfo;
	/**
	 * Stays null until fetchIsBetaUser gets a non-error reply; every reader tests it with
	 * Boolean.TRUE.equals, so null counts as not a beta user.
	 */
	private Boolean isBetaUser;

	@Bind(R.id.iv_settings_all)
	RelativeLayout ivSettingsAll;

	@Override
	public int getLayoutId() {
		return R.layout.activity_setting;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @Bind fields switchSetting and ivSettingsAll through the generated view
		// binder.
		ButterKnife.bind(this);
	}

	@Override
	public void initView() {
		// The beta-user lookup starts here so the answer can arrive before an update check; a
		// check that runs first treats the user as non-beta.
		fetchIsBetaUser();
		// Replaces the static weak reference with this instance, so closeSettings finishes the
		// newest settings screen without keeping a destroyed one alive.
		instance = new WeakReference<SettingActivity>(this);
		// Registered so that YZApplication.finishTempActivities, called on logout and on the
		// server switch, also closes this screen.
		YZApplication.addTempActivity(this);
		outLoginButton = (RelativeLayout) findViewById(R.id.out_LoginBtn);
		opinionLayout = (RelativeLayout) findViewById(R.id.opinion_rl);
		personInfoLayout = findView(R.id.person_info);
		passwordLayout=findView(R.id.iv_settings_password);
		checkUpdatesLayout = (RelativeLayout) findViewById(R.id.check_updates);
		shineLineLayout = (RelativeLayout) findViewById(R.id.shineline_tv);
		contactUsLayout = (RelativeLayout) findViewById(R.id.contact_us);
		otherLoginLayout = (RelativeLayout) findViewById(R.id.other_login);
		clearImgLayout = (RelativeLayout) findViewById(R.id.clear_img);
		versionTextView = (TextView) findViewById(R.id.tv_personal_set_appversoncode);
		// Back press and outside touches cannot close it; hideLoading is the only place here that
		// dismisses it.
		progressDialog22 = new ProgressDialog(this);
		progressDialog22.setCancelable(false);
		progressDialog22.setCanceledOnTouchOutside(false);
		// Restores the switch from the "batch" preference, defaulting to unchecked; the listener
		// that writes it back is attached separately in initData.
		switchSetting.setChecked(PreferenceUtil.getBoolean2(this, "batch", false));
		getBackTextView = findView(R.id.get_back_tv);
		titleTextView = findView(R.id.suchdeaths_tv);
	}

	@Override
	public void initListener() {
		PackageManager pm = getPackageManager();
		PackageInfo pinfo = null;
		try {
			pinfo = pm.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String versionName = pinfo.versionName;

		// The version label gets a test or demo suffix when the base URL equals one of two fixed
		// servers; any other URL leaves the suffix empty.
		String baseUrl = BaseUrlProvider.getBaseUrl();
		String flag = "";
		switch (baseUrl) {
			case "http://192.168.200.202:7002/":
				flag = "_(测试版)";
				break;
			case "http://192.168.200.205:18500/":
				flag = "_(演示版)";
				break;
		}
		// The switch-account row is hidden, so its click case cannot be triggered from this
		// screen.
		otherLoginLayout.setVisibility(View.GONE);
		versionTextView.setText("当前软件版本号：" + versionName + flag);
		titleTextView.setText("设置");
	}

	@Override
	public void initData() {
		setOnClick(outLoginButton);
		setOnClick(opinionLayout);
		setOnClick(checkUpdatesLayout);
		setOnClick(shineLineLayout);
		setOnClick(contactUsLayout);
		setOnClick(otherLoginLayout);
		setOnClick(getBackTextView);
		setOnClick(versionTextView);
		setOnClick(clearImgLayout);
		setOnClick(personInfoLayout);
		setOnClick(passwordLayout);
		// Each toggle writes the new state straight to "batch", the same key initView reads.
		switchSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				PreferenceUtil.putBoolean(SettingActivity.this, "batch", b);
			}
		});
	}

	@Override
	public void processOnclick(View view) {
		switch (view.getId()) {
			case R.id.get_back_tv:
				KeyboardUtils.hideKeyboard(this);
				finish();
				break;
			case R.id.identity_tv:  //公司信息
				startActivity(new Intent(this, CredentialActivity.class));
				break;
			case R.id.contact_us:   //关于我们
				startActivity(new Intent(this, ContactActivity.class));
				break;
			case R.id.shineline_tv: //我的公司
				startActivity(new Intent(this, MyCompanyActivity.class));
				break;
			case R.id.check_updates://更新检查
				checkVersion();
				break;
			case R.id.other_login:  //切换账号
				startActivity(new Intent(this, OtherLoginActivity.class));
				break;
			case R.id.opinion_rl:   //意见反馈
				startActivity(new Intent(this, OpinionActivity.class));
				break;
			// Taps on the version label feed the hidden server-switch counter.
			case R.id.tv_personal_set_appversoncode:
				handleSecretClick();
				break;
			case R.id.out_LoginBtn: //退出登录
				// Date, phone number and base URL are read before clearAll wipes them and written
				// back afterward, so the next login keeps its server and number.
				String nowDay = PreferenceUtil.getString2("时间", this);
				String phoneNumber = PreferenceUtil.getString2("手机号码", this);
				String baseUrlTemp = PreferenceUtil.getString2("BASE_URL", YZApplication.getContext());
				PreferenceUtil.clearAll(this);
				// Also empties the shouli, chulan, farm and baoan preference files.
				clearSharedPreferences();
				// The upload service is stopped only when it is found among running services by
				// its full class name.
				if (isServiceRunning(this, "com.drarivia.yz365.service.UploadService")) {
					Intent intent = new Intent(this, UploadService.class);
					stopService(intent);
				}
				List<TreatPlantBean> treatPlantBeanList = new ArrayList<>();
				// Overwrites the stored treatment-plant list with an empty JSON array instead of
				// removing the key.
				saveTreatPlantList(treatPlantBeanList);
				// 将当前时间已经BaseURL放回存储中
				PreferenceUtil.putString("时间", nowDay, this);
				JPushInterface.stopPush(this);
				PreferenceUtil.putString("BASE_URL", baseUrlTemp, this);
				PreferenceUtil.putString("手机号码", phoneNumber, this);
				// Login opens first, then every registered temporary activity, this one included,
				// is finished.
				startActivity(new Intent(this, LoginActivity.class));
				YZApplication.finishTempActivities();
				break;
			case R.id.person_info:  //个人信息
				startActivity(new Intent(this, PersonInfoActivity.class));
				break;
			case R.id.clear_img:    //清理图片
				startActivity(new Intent(this, ClearCacheActivity.class));
				break;
			case R.id.iv_settings_password://修改密码

				startActivity(new Intent(this,LoginPasswordActivity.class));

				break;
		}
	}

	/**
	 * Returns true only when a running service's class name equals className exactly; a null or
	 * empty name returns false, and only the first 30 entries reported by ActivityManager are
	 * searched, so a match past them is not seen.
	 */
	public static boolean isServiceRunning(Context mContext, String className) {
		boolean isRunning = false;
		if ("".equals(className) || className == null)
			return isRunning;
		ActivityManager activityManager = (ActivityManager) mContext.getSystemService(mContext.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
		if (!(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().toString().equals(className) == true) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	/**
	 * 清楚之前保存的出栏、处理、饲养场 SharedPreferences
	 */
	private void clearSharedPreferences() {
		// commit writes each file synchronously, so the cleared state is stored before logout
		// continues.
		SharedPreferences.Editor editor = getSharedPreferences("shouli", MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
		SharedPreferences.Editor editor2 = getSharedPreferences("chulan", MODE_PRIVATE).edit();
		editor2.clear();
		editor2.commit();
		SharedPreferences.Editor editor4 = getSharedPreferences("farm", MODE_PRIVATE).edit();
		editor4.clear();
		editor4.commit();
		SharedPreferences.Editor editor6 = getSharedPreferences("baoan", MODE_PRIVATE).edit();
		editor6.clear();
		editor6.commit();
	}

	/**
	 * 彩蛋处理
	 */
	public void handleSecretClick() {
		// uptimeMillis does not jump when the wall clock is changed, which keeps the tap gaps
		// reliable.
		long uptimeMillis = SystemClock.uptimeMillis();
		long interval = uptimeMillis - lastClickTime;
		lastClickTime = uptimeMillis;
		// A tap within 600 ms of the previous one adds to the count; a slower tap resets it to 0
		// without counting itself, so reaching 8 takes nine quick taps: one to start and eight
		// more.
		if (interval < 600) {
			clickCount++;
			// From the fourth counted tap a toast shows what remains, e.g. clickCount 5 shows 3;
			// the wording depends on which server is current.
			if (clickCount > 3) {
				if (BaseUrlProvider.getBaseUrl().equals("http://203.0.113.10:9002/")) {
					showToast("切换正式版本剩余次数：" + (8 - clickCount));
				} else {
					showToast("切换演示版本剩余次数：" + (8 - clickCount));
				}

			}
			// On the eighth counted tap, date and base URL survive clearAll, then BASE_URL flips:
			// the checked server switches to the other fixed one, and any other URL switches to
			// the checked one.
			if (8 == clickCount) {
				try {
					String nowDay = PreferenceUtil.getString2("时间", this);
					String baseUrlTemp = PreferenceUtil.getString2("BASE_URL", YZApplication.getContext());
					PreferenceUtil.clearAll(this);
					PreferenceUtil.putString("时间", nowDay, this);
					PreferenceUtil.putString("BASE_URL", baseUrlTemp, this);
					if (BaseUrlProvider.getBaseUrl().equals("http://203.0.113.10:9002/")) {
						PreferenceUtil.putString("BASE_URL", "http://pda.server.example/", this);
					} else {
						PreferenceUtil.putString("BASE_URL", "http://203.0.113.10:9002/", this);
					}

					// Relaunches the app's launcher activity with CLEAR_TOP and closes the
					// registered temporary activities, so the app restarts from its entry screen
					// after the switch.
					Intent pulsIntent = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
					pulsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(pulsIntent);
					YZApplication.finishTempActivities();
				} catch (Exception e) {
					Log.i("qwe", e.toString());
				}
				// finish runs even when the switch threw; clickCount is left as is because this
				// screen ends.
				finish();
			}
		} else {
			clickCount = 0;
		}
	}

	//进行Toast提示
	public void showToast(String toastString) {
		// A centered toast is shown through showRepeatingToast with a 300 ms window.
		final Toast toast = Toast.makeText(getApplicationContext(), toastString, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		showRepeatingToast(toast, 300);
	}

	//再次显示Toast
	public void showRepeatingToast(final Toast toast, int duration) {
		// timer shows the toast at once and then every 1000 ms; timer2 cancels both the toast and
		// timer after duration, so with 300 ms the cancel comes before the second show and the
		// toast appears once for about 300 ms.
		final Timer timer;
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				toast.show();
			}
		}, 0, 1000);
		Timer timer2 = new Timer();
		timer2.schedule(new TimerTask() {
			@Override
			public void run() {
				toast.cancel();
				timer.cancel();
			}
		}, duration);
	}

	@Override
	public void hideLoading() {
		// Dismisses only when the dialog exists and is currently showing.
		if (progressDialog22 != null && progressDialog22.isShowing()) {
			progressDialog22.dismiss();
		}
	}

	/**
	 * Returns the first argument when it is equal to or newer than the beta, else the beta string
	 * unchanged; callers pass the server's release name first, not the installed one. The beta
	 * name is cut at its first "B", then both are split at the first two dots into major, minor
	 * and patch and compared numerically in that order. Example: "1.2.3" against "1.2.4Beta" gives
	 * patch 3 < 4, so "1.2.4Beta" is returned. Both strings must hold three dot-separated integers
	 * and the beta a "B", or indexOf/parseInt throws.
	 */
	String compareVersion(String localVersion, String serverBetaVersion) {
		String versionTemp = serverBetaVersion.substring(0, serverBetaVersion.indexOf("B"));
		int localMajorVersion = Integer.parseInt(localVersion.substring(0, localVersion.indexOf(".")));
		int serverMajorVersion = Integer.parseInt(versionTemp.substring(0, versionTemp.indexOf(".")));
		int localMinorVersion = Integer.parseInt(localVersion.substring(localVersion.indexOf(".") + 1, localVersion.indexOf(".", localVersion.indexOf(".") + 1)));
		int serverMinorVersion = Integer.parseInt(versionTemp.substring(versionTemp.indexOf(".") + 1, versionTemp.indexOf(".", versionTemp.indexOf(".") + 1)));
		int localPatchVersion = Integer.parseInt(localVersion.substring(localVersion.indexOf(".", localVersion.indexOf(".") + 1) + 1, localVersion.length()));
		int serverPatchVersion = Integer.parseInt(versionTemp.substring(versionTemp.indexOf(".", versionTemp.indexOf(".") + 1) + 1, versionTemp.length()));
		if (localMajorVersion > serverMajorVersion) {
			return localVersion;
		} else if (localMajorVersion == serverMajorVersion) {
			if (localMinorVersion > serverMinorVersion) {
				return localVersion;
			} else if (localMinorVersion == serverMinorVersion) {
				if (localPatchVersion > serverPatchVersion) {
					return localVersion;
				} else if (localPatchVersion == serverPatchVersion) {
					return localVersion;
				} else {
					return serverBetaVersion;
				}
			} else {
				return serverBetaVersion;
			}
		} else {
			return serverBetaVersion;
		}
	}


	@SuppressLint("HandlerLeak")
	Handler updateHandler = new Handler() {
		// url and description are refilled from versionInfo on every update message before
		// UpdateActivity is started.
		private String url;
		private String description;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// what 2 carries a downloaded File in obj; it starts installation and closes
				// updateDialog.
				case 2:
					File file = (File) msg.obj;
					installApk(file);
					updateDialog.dismiss();
					break;
				// Works out again which build to offer: flag "1" offers the release; flag "0" with
				// a beta name offers the beta only when compareVersion picks it and the user is a
				// beta user, otherwise the release.
				case MSG_UPDATE_AVAILABLE:
					if (versionInfo.getFlag() != null) {
						if (versionInfo.getFlag().equals("1")) {
							String newVersion = versionInfo.getVersionName();
							url = versionInfo.getDownloadUrl();
							description = versionInfo.getDescription();
							Log.i("url", "handleMessage: " + url);
							UpdateActivity.start2(SettingActivity.this, newVersion, url, description, versionInfo.getFlag());
						} else if (versionInfo.getFlag().equals("0")) {
							if (!TextUtils.isEmpty(versionInfo.getBetaVersionName())) {
								String newVersion = compareVersion(versionInfo.getVersionName(), versionInfo.getBetaVersionName());
								// The "BETA" test ignores case because the name is upper-cased
								// first.
								if (Boolean.TRUE.equals(isBetaUser) && newVersion.toUpperCase().contains("BETA")) {
									url = versionInfo.getBetaDownloadUrl();
									description = versionInfo.getBetaDescription();
									Log.i("betaurl", "handleMessage: " + url);
									UpdateActivity.start2(SettingActivity.this, newVersion, url, description, versionInfo.getFlag());
								} else {
									url = versionInfo.getDownloadUrl();
									description = versionInfo.getDescription();
									Log.i("url", "handleMessage: " + url);
									UpdateActivity.start2(SettingActivity.this, versionInfo.getVersionName(), url, description, versionInfo.getFlag());
								}
							} else {
								String newVersion = versionInfo.getVersionName();
								url = versionInfo.getDownloadUrl();
								description = versionInfo.getDescription();
								Log.i("url", "handleMessage: " + url);
								UpdateActivity.start2(SettingActivity.this, newVersion, url, description, versionInfo.getFlag());
							}


						}
					} else {
						// A null flag shows a toast and opens nothing.
						Toast.makeText(SettingActivity.this, "flag以前不是空的，现在是空的", Toast.LENGTH_SHORT).show();
					}
					break;
				case MSG_FETCH_ERROR:
					Toast.makeText(YZApplication.getContext(), "获取服务器更新信息失败", Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};



	@SuppressLint("StaticFieldLeak")
	public void checkVersion() {
		// The worker only fetches and parses; every decision and toast happens in onPostExecute on
		// the UI thread, which then posts to updateHandler.
		new AsyncTask<String, Void, Object>() {
			@Override
			protected Object doInBackground(String... strings) {
				try {
					// The app_name resource picks the endpoint: an exact match with the fixed name
					// uses CallManager.checkVersion, anything else checkVersion_picc.
					versionInfo = UpdateXmlParser.parseVersionInfo(getResources().getString(R.string.app_name).equals("养殖365") ? CallManager.checkVersion : CallManager.checkVersion_picc);
				} catch (Exception e) {
					// A failed parse is marked by the version name "GETERROR", which onPostExecute
					// turns into MSG_FETCH_ERROR.
					versionInfo.setVersionName("GETERROR");
				}
				return versionInfo;
			}

			@Override
			protected void onPostExecute(Object o) {
				super.onPostExecute(o);
				try {
					PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
					currentVersionName = packageInfo.versionName;
					if (versionInfo.getFlag() != null) {
						// Flag "1" offers any server version that differs from the installed one,
						// even an older one, since only equality is tested.
						if (versionInfo.getFlag().equals("1")) {
							String newVersion = versionInfo.getVersionName();
							if (newVersion.equals(currentVersionName)) {
								Toast.makeText(SettingActivity.this, "最新版本，无需更新", Toast.LENGTH_SHORT).show();
							} else if (newVersion.equals("GETERROR")) {//异常标识区分
								Message msg = new Message();
								msg.what = MSG_FETCH_ERROR;
								updateHandler.sendMessage(msg);
							} else {
								Message msg = new Message();
								msg.what = MSG_UPDATE_AVAILABLE;
								updateHandler.sendMessage(msg);
							}
						} else if (versionInfo.getFlag().equals("0")) {
							// With a beta listed, compareVersion picks the newer of the server
							// release and the beta; that pick is then compared with the installed
							// name.
							if (!TextUtils.isEmpty(versionInfo.getBetaVersionName())) {
								String newVersion = compareVersion(versionInfo.getVersionName(), versionInfo.getBetaVersionName());
								if (newVersion.equals(currentVersionName)) {
									Toast.makeText(SettingActivity.this, "最新版本，无需更新", Toast.LENGTH_SHORT).show();
								} else if (newVersion.equals("GETERROR")) {//异常标识区分
									Message msg = new Message();
									msg.what = MSG_FETCH_ERROR;
									updateHandler.sendMessage(msg);
								} else if (newVersion.toUpperCase().contains("BETA")) {
									if (Boolean.TRUE.equals(isBetaUser)) {
										Message msg = new Message();
										msg.what = MSG_UPDATE_AVAILABLE;
										updateHandler.sendMessage(msg);
									} else {
										//是测试版本，但不是测试用户，只能下载正式版本
										String newLocalVersion = versionInfo.getVersionName();
										if (newLocalVersion.equals(currentVersionName)) {
											Toast.makeText(SettingActivity.this, "最新版本，无需更新", Toast.LENGTH_SHORT).show();
										} else if (newLocalVersion.equals("GETERROR")) {//异常标识区分
											Message msg = new Message();
											msg.what = MSG_FETCH_ERROR;
											updateHandler.sendMessage(msg);
										} else {
											Message msg = new Message();
											msg.what = MSG_UPDATE_AVAILABLE;
											updateHandler.sendMessage(msg);
										}
									}
								} else {
									// compareVersion kept the release name and it differs from the
									// installed one, so the release is offered.
									Message msg = new Message();
									msg.what = MSG_UPDATE_AVAILABLE;
									updateHandler.sendMessage(msg);
								}
							} else {
								String newVersion = versionInfo.getVersionName();
								if (newVersion.equals(currentVersionName)) {
									Toast.makeText(SettingActivity.this, "最新版本，无需更新", Toast.LENGTH_SHORT).show();
								} else if (newVersion.equals("GETERROR")) {//异常标识区分
									Message msg = new Message();
									msg.what = MSG_FETCH_ERROR;
									updateHandler.sendMessage(msg);
								} else {
									Message msg = new Message();
									msg.what = MSG_UPDATE_AVAILABLE;
									updateHandler.sendMessage(msg);
								}
							}
						}
					} else {
						Toast.makeText(SettingActivity.this, "flag以前不是空的，现在是空的", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Message msg = new Message();
					msg.what = MSG_EXCEPTION;
					updateHandler.sendMessage(msg);
				}
			}
		}.execute();
	}

	protected void installApk(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// 修复： android.os.FileUriExposedException: file:///xxx/xx.apk exposed beyond app through
			// ClipData.Item.getUri()
			Uri contentUri = FileProvider.getUriForFile(this, "com.drarivia.yz365.fileprovider", file);
			// setFlags replaces all flags, so it must run before the read grant is added; the
			// reverse order would drop the grant.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
		} else {
			intent.setAction(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setType("application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// setDataAndType supersedes the separate setType above, since Intent clears the data
			// when only the type is set.
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		}
		startActivity(intent);
	}

	private void saveTreatPlantList(List<TreatPlantBean> treatPlantBeanList) {
		// The file name ends with the current "ID" preference value, giving each account its own
		// list, stored as JSON under "TreatmentPlantActivity".
		SharedPreferences sharedPreferences = getSharedPreferences("SP_ReceiveMarkBean_List" + PreferenceUtil.getString2("ID", this), MODE_PRIVATE);
		Gson gson = new Gson();
		String jsonList = gson.toJson(treatPlantBeanList);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("TreatmentPlantActivity", jsonList);
		editor.commit();
	}

	private void fetchIsBetaUser() {
		// The stored phone number is the lookup key; Retrofit's enqueue delivers the reply on the
		// main thread.
		Call<IsBetaUserBean> call = CallManager.getAPI().GetIsBetaUser(PreferenceUtil.getString2("手机号码", this));
		Log.i("asd", "initIsBetaUser: " + PreferenceUtil.getString2("手机号码", this));
		call.enqueue(new retrofit2.Callback<IsBetaUserBean>() {
			@Override
			public void onResponse(Call<IsBetaUserBean> call, Response<IsBetaUserBean> response) {
				if (response.body() != null) {
					IsBetaUserBean isBetaUserBean = response.body();
					// Only a non-error body sets isBetaUser; an error body leaves its earlier
					// value, and a null body or a failure shows a network tip.
					if (!isBetaUserBean.isIsError()) {
						if (isBetaUserBean.getData().isIsBetaUser()) {
							isBetaUser = true;
						} else {
							isBetaUser = false;
						}
					}
				} else {
					DialogUtil.showBottomTip(SettingActivity.this, "请检查网络");
				}
			}

			@Override
			public void onFailure(Call<IsBetaUserBean> call, Throwable t) {
				DialogUtil.showBottomTip(SettingActivity.this, "请检查网络");
			}
		});
	}

	/**
	 * Static so closeSettings can reach the screen without a reference to it; weak so a finished
	 * activity can still be collected.
	 */
	private static WeakReference<SettingActivity> instance;

	public static void closeSettings() {
		// Does nothing when no screen was created or it has already been collected.
		if (instance != null && instance.get() != null) {
			instance.get().finish();
		}
	}
}
