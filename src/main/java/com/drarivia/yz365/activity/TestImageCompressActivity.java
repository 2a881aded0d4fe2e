/*
 * Lets the user pick images, compresses them and lists each output path. The pick button opens
 * ImageSelectorActivity for up to 10 images, and onActivityResult stores the returned paths in
 * selectedImages and starts a fresh log. The compress button hands those paths to ImageCompressor,
 * which skips GIFs and empty paths and writes into the folder from getCompressDir under each
 * source's file name. Each success triggers a media scan and adds the path to the text shown in
 * tvCompress2.
 */
package com.drarivia.yz365.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.drarivia.yz365.R;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.library_qrscan.utils.ToastUtils;
import com.drarivia.yz365.utils.luban.CompressListener;
import com.drarivia.yz365.utils.luban.ImageCompressor;

import java.io.File;
import java.util.ArrayList;

/**
 * 功能：测试图片压缩
 */
public class TestImageCompressActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.bt_pick)
    Button btPick;

    @Bind(R.id.tv_compress)
    TextView tvCompress;
    @Bind(R.id.bt_compress)
    Button btCompress;
    @Bind(R.id.tv_compress2)
    TextView tvCompress2;


    /**
     * Paths from the last selection; replaced, not appended to, by every onActivityResult, and set
     * to null there if the result lacks the extra.
     */
    ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Collects compressed file paths, each followed by a blank line; reset with each new
     * selection.
     */
    StringBuilder logBuilder = new StringBuilder();

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_cpmpress;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TestImageCompressActivity.this, ImageSelectorActivity.class);
                intent.putExtra("max_select_count", 10);
                intent.putExtra("is_single", false);
                // Request code 1 is sent, but onActivityResult does not check it.
                startActivityForResult(intent, 1);
            }
        });

        btCompress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers a selection result that lacks the select_result extra.
                if (selectedImages==null||selectedImages.size()==0){
                    ToastUtils.showToast(TestImageCompressActivity.this, "请选择图片");
                }else {
                    ImageCompressor.with(YZApplication.getContext())
                            .load(selectedImages)
                            .ignoreBy(50)
                            .setTargetDir(getCompressDir())
                            .setRenameListener(path -> toFileName(path))
                            .filter(path -> isCompressible(path))
                            .setCompressListener(new CompressListener() {
                                @Override
                                public void onSuccess(File file) {//压缩成功
                                    // Broadcasts a media-scan intent for the new file so it can
                                    // appear in gallery apps.
                                    YZApplication.getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                            Uri.parse("file://" + file.getAbsolutePath())));
                                    ToastUtils.showToast(TestImageCompressActivity.this, "压缩完成");
                                    logBuilder.append(file.getAbsolutePath());
                                    logBuilder.append("\n");
                                    logBuilder.append("\n");
                                    tvCompress2.setText(logBuilder.toString());
                                }

                                @Override
                                public void onError(Throwable e) {//压缩失败
                                    Log.i("qwe", e.toString());
                                }

                                @Override
                                public void onStart() {//压缩开始

                                }
                            }).launch();

                }


            }
            //过滤掉不需要压缩的文件
            private boolean isCompressible(String path) {
                // The check ignores case, so a path ending in .GIF is also skipped, as is a null
                // or empty path.
                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
            }


            //获取压缩后的图片名字
            private String toFileName(String path) {
                Log.i("qwe", path);
                // Returns only the last path segment, so the compressed copy keeps the source's
                // file name inside the target folder.
                File f = new File(path);
                return f.getName();
            }
        });
    }

    /**
     * 压缩路径（如果路径不存在，会尝试创建，如果失败，会使用外部存储根目录）
     */
    private static String getCompressDir() {
        // Falls back to the external storage root only if an exception is thrown; a false result
        // from mkdirs is not checked, and the folder path is still returned.
        String picturePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        try {
            String path = picturePath + File.separator + "1111" + File.separator;
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            picturePath = dir.getAbsolutePath();
        } catch (Exception e) {

        }
        return picturePath;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resets both before reading, so a cancelled pick with no data leaves an empty selection
        // and discards the previous log; resultCode and requestCode are not checked.
        selectedImages = new ArrayList<>();
        logBuilder = new StringBuilder();
        if (data != null) {
            // 获取选择器返回的数据
            selectedImages = data.getStringArrayListExtra("select_result");
            if (selectedImages!=null){
                tvCompress.setText("已选"+selectedImages.size()+"张图片");
            }

        }
    }


    @Override
    public void initListener() {

    }

    @Override
    public void processOnclick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }
}
