/*
 * Full-screen pager over the photo paths passed in the "data" extra, with a page label and a
 * retake action for the photo currently shown. initView must run before initListener, which reads
 * the extras and attaches the adapter to the pager found there. Retaking sets requestCode to 73,
 * shows an action sheet and launches the camera. onActivityResult then fetches the server time,
 * watermarks the new file, swaps its database record and list entry, posts a TextValue event and
 * refreshes the pager. Leaving by the back button or the back key returns the possibly edited list
 * as "Images" with result code 89.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.drarivia.yz365.R;
import com.drarivia.yz365.event.TextValue;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.carema.SurfaceCameraActivity;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.DBUtils;
import com.drarivia.yz365.db.PicBean;
import com.drarivia.yz365.function.siteSurvey.fragment.PictureSlideFragment;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.luban.CompressListener;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.view.ActionSheet;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PhotoPreviewActivity extends BaseActivity implements ActionSheet.ActionSheetListener {
    private TextView pageNumTv;
    private TextView backTv;
    private TextView retakeTv;
    private ViewPager viewPager;

    /**
     * Shared by the pager adapter and the retake flow. Retakes replace entries in place, so the
     * list returned on exit reflects them.
     */
    private ArrayList<String> photoPaths;
    private PhotoPagerAdapter adapter;
    private boolean isIns;
    private boolean isCheck;//为false时隐藏重拍按钮
    /**
     * Index of the shown photo. It starts from the "position" extra (-1 when absent) and follows
     * page selection, so a retake targets whichever page is showing.
     */
    private int position;
    /**
     * Set to 73 just before the action sheet opens, and reused for both the camera and the
     * image-selector requests.
     */
    private int requestCode;
    private String name;
    private String location;
    private String billCode;
    private String address;
    private String insurType;
    private File photoFile;
    private int resourceType;//资源类型，默认1

    @Override
    public void initView() {
        viewPager = (ViewPager) findView(R.id.viewpager_photo_preview);
        backTv = (TextView) findView(R.id.get_back_tv);
        pageNumTv = (TextView) findView(R.id.suchdeaths_tv);
        retakeTv = (TextView) findView(R.id.title_other);
        // Shown by default; initListener hides it again when isCheck is false.
        retakeTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        photoPaths = getIntent().getStringArrayListExtra("data");
        position = getIntent().getIntExtra("position", -1);
        // Defaults to 1 and is stored with camera retakes; gallery picks always store 1.
        resourceType = getIntent().getIntExtra("resourceType", 1);
        isIns = getIntent().getBooleanExtra("isIns", false);
        // Defaults to true, so the retake button shows unless the caller passes false.
        isCheck = getIntent().getBooleanExtra("isCheck", true);
        location = getIntent().getStringExtra("location");
        billCode = getIntent().getStringExtra("billcode");
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        insurType = getIntent().getStringExtra("INSURTYPE");
        // The adapter reads photoPaths directly, so the "data" extra must be present before the
        // pager asks for its count.
        adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        if (position >= 0) {
            viewPager.setCurrentItem(position);
        }
        // With no position extra this stays -1: the pager remains on page 0 while the label reads
        // "照片编号:0". Position 2 instead selects the third page and shows 3.
        pageNumTv.setText("照片编号:" + (position + 1));
        retakeTv.setText("重拍");
        if (!isCheck) {
            retakeTv.setVisibility(View.GONE);
        } else {
            retakeTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageNumTv.setText("照片编号:" + (position + 1));
                // The listener's parameter shadows the field, hence the qualified assignment that
                // keeps the retake target in step with the page.
                PhotoPreviewActivity.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setOnClick(retakeTv);
        setOnClick(backTv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    public void processOnclick(View view) {
        switch (view.getId()) {
            case R.id.get_back_tv:
                // Returns the list, including any retaken paths, to the caller under "Images" with
                // result code 89.
                Intent intent = new Intent();
                intent.putStringArrayListExtra("Images", photoPaths);
                setResult(89, intent);
                finish();
                break;
            case R.id.title_other:
                // Clears the previous capture and fixes the request code so that onActivityResult
                // recognises the reply. The sheet offers only "相机" besides cancel.
                photoFile = null;
                requestCode = 73;
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles(new String[]{"相机"})
                        .setCancelable(true)
                        .setListener(this)
                        .show();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("Images", photoPaths);
                setResult(89, intent);
                finish();
                // The back key finishes with the same result as the back button, and returns false
                // without passing the event on to super.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        actionSheet.dismiss();
    }

    @Override
    public void onItemClick(ActionSheet actionSheet, int index) {
        // Index 0 opens the camera; index 1 opens the image selector, allowing up to five images
        // in multi-select mode. Both use the request code set when the sheet was opened.
        switch (index) {
            case 0:
                openCamera();
                actionSheet.dismiss();
                break;
            case 1:
                Intent intent = new Intent(PhotoPreviewActivity.this, ImageSelectorActivity.class);
                // 设置数据选择的最大数
                intent.putExtra("max_select_count", 5);
                intent.putExtra("is_single", false);

                startActivityForResult(intent, requestCode);
                actionSheet.dismiss();
                break;
        }
    }

    private void openCamera() {
        //权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // When storage permission is missing, this call only requests it under code 103, and
            // the camera is not started by this call.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
        } else {
            Intent intent = new Intent(this, SurfaceCameraActivity.class);
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only replies to request 73 that return RESULT_OK are handled; a cancelled camera or any
        // other request code changes nothing.
        if (requestCode == 73 && resultCode == RESULT_OK) {
            try {
                // A non-empty "picUrl" means a camera capture; otherwise the reply is read as
                // image-selector results. A null data throws here and lands in the catch below.
                if (!TextUtils.isEmpty(data.getStringExtra("picUrl")) && resultCode == RESULT_OK) {
                    photoFile = new File(data.getStringExtra("picUrl"));
                    // Captured now because the user may swipe to another page before the
                    // asynchronous watermark completes.
                    final int retakePosition = position;
                    // Asks the media scanner to index the new file so that it appears in
                    // galleries.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + photoFile.getAbsolutePath())));
                    //取得水印文字后添加水印
                    ServerTimeSync.requestServerTime(PhotoPreviewActivity.this, new TimeCallback() {
                        @Override
                        public void onResult(String time) {

                            WatermarkUtils.addWatermark(billCode, photoFile.getAbsolutePath(), "图片来源：拍照\n" + time, location, name, address, insurType, isIns, null, PreferenceUtil.getString("name", PhotoPreviewActivity.this), new CompressListener() {
                                @Override
                                public void onSuccess(File file) {
                                    if (file != null && photoPaths != null) {
                                        // Database records are keyed by billCode plus the path.
                                        // The old photo's record is removed before its list slot
                                        // is overwritten, and a record for the watermarked file is
                                        // saved at the same index.
                                        PicBean picBean = DBManager.getInstance(PhotoPreviewActivity.this).queryPicOne(billCode + photoPaths.get(retakePosition));
                                        if (picBean != null) {
                                            DBManager.getInstance(PhotoPreviewActivity.this).deletePicOne(picBean);
                                        }
                                        photoPaths.set(retakePosition, file.getAbsolutePath());
                                        DBUtils.savePicForDB(PhotoPreviewActivity.this, billCode, "0", resourceType, 1, "", file.getAbsolutePath(), "", "", retakePosition, 0, 1);
                                        // Notifies event subscribers that the photo set changed.
                                        EventBus.getDefault().post(new TextValue(null));
                                    }
                                    // Runs even if watermarking returned no file.
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onStart() {

                                }
                            });
                        }
                    });
                } else if (data != null) {
                    //相册获取图片
                    final ArrayList<String> selectResults = data.getStringArrayListExtra("select_result");
                    if (selectResults != null) {
                        for (int i = 0; i < selectResults.size(); i++) {
                            final  int index = i;
                            ServerTimeSync.requestServerTime(PhotoPreviewActivity.this, new TimeCallback() {
                                @Override
                                public void onResult(String time) {

                                    WatermarkUtils.addWatermark(billCode, selectResults.get(index), time, location, name, address, insurType, isIns, null, PreferenceUtil.getString("name", PhotoPreviewActivity.this), new CompressListener() {
                                        @Override
                                        public void onSuccess(File file) {
                                            if (file != null && photoPaths != null) {
                                                // Unlike the camera branch, the slot comes from
                                                // position as it stands when this callback runs, not
                                                // from a captured index.
                                                PicBean picBean = DBManager.getInstance(PhotoPreviewActivity.this).queryPicOne(billCode + photoPaths.get(position));
                                                if (picBean != null) {
                                                    DBManager.getInstance(PhotoPreviewActivity.this).deletePicOne(picBean);
                                                }
                                                photoPaths.set(position, file.getAbsolutePath());
                                                DBUtils.savePicForDB(PhotoPreviewActivity.this, billCode, "0", 1, 1, "", file.getAbsolutePath(), "", "", position, 0, 3);
                                                EventBus.getDefault().post(new TextValue(null));
                                            }
                                            adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // Shows a tip when compressing a selected image fails;
                                            // the list and the database stay unchanged.
                                            DialogUtil.showBottomTip(PhotoPreviewActivity.this, "图片压缩失败，请重新拍照");
                                        }

                                        @Override
                                        public void onStart() {

                                        }
                                    });
                                }
                            });
                        }
                    }
                }
                // Refreshes at once; the watermark callbacks refresh again when they finish.
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any exception thrown synchronously in this block, such as one from a null data,
                // ends in this generic tip. Errors inside the later callbacks are not caught here.
                DialogUtil.showBottomTip(this, "该张图片有问题,请换一个!");
            }
        }
    }

    /**
     * Builds a PictureSlideFragment for each path in photoPaths, taking its count from the list's
     * current size.
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PictureSlideFragment.newInstance(photoPaths.get(position));
        }

        @Override
        public int getCount() {
            return photoPaths.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged recreate all pages, so a replaced
            // path shows its new image instead of a cached fragment.
            return POSITION_NONE;
        }
    }

}
