/*
 * Lets the user pick two sets of photos, document photos and site photos, shows each set as a
 * one-row thumbnail strip, and submits them. Picked photos come back in onActivityResult and are
 * appended to documentPaths or sitePaths, chosen by request code 101 or 201. Submitting runs a
 * fixed chain. The document photos are uploaded and their ids stored, then a message to
 * uploadHandler starts the site upload, and its ids trigger createInsExpand with both id strings
 * and the InsID extra. Each step continues only when the previous response has no error flag, and
 * one non-cancelable progress dialog covers each request.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.CreateInsExpandBean;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.PhotoViewActivity;
import com.drarivia.yz365.adapter.GridAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.NetworkUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YBDAddImgActivity extends BaseActivity {


    private TextView backView;
    private TextView titleView;
    private ImageView documentsPhoto;
    private ImageView sitePhoto;
    private GridView documentsGrid;
    private GridView siteGrid;
    private Button submitButton;
    private ProgressDialog progressDialog;
    private GridAdapter documentsAdapter;
    /**
     * Paths of the chosen document photos, in pick order. Repeated picks append, so the same path
     * can appear more than once.
     */
    private ArrayList<String> documentPaths;
    private GridAdapter siteAdapter;
    private ArrayList<String> sitePaths;
    /**
     * Ids returned by the document upload with each "|" replaced by ",". Set before the site
     * upload starts and read by createInsExpand.
     */
    private String documentIds;
    /**
     * Ids returned by the site upload, comma-joined the same way. Set just before uploadHandler is
     * told to create the record.
     */
    private String siteIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ybdaddimg;
    }

    @Override
    public void initView() {
        backView = (TextView) findView(R.id.get_back_tv);
        titleView = (TextView) findView(R.id.suchdeaths_tv);
        documentsGrid = (GridView) findView(R.id.gridview_ybdaddimg_documents);
        siteGrid = (GridView) findView(R.id.gridview_ybdaddimg_site);
        documentsPhoto = (ImageView) findView(R.id.img_photo_ybdaddimg_documents);
        sitePhoto = (ImageView) findView(R.id.img_photo_ybdaddimg_site);
        submitButton = (Button) findView(R.id.btn_ybdaddimg_ok);

        // One dialog is shared by every request. Back and outside touches cannot dismiss it, so
        // the screen stays blocked until hideLoading runs in a callback.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initListener() {
        titleView.setText("承保照片上传");
        // The lists are created here because onActivityResult and uploadImages use them without a
        // null check.
        documentPaths = new ArrayList<>();
        sitePaths=new ArrayList<>();
    }

    @Override
    public void initData() {
        setOnClick(backView);
        setOnClick(documentsPhoto);
        setOnClick(sitePhoto);
        setOnClick(submitButton);
    }

    @Override
    public void processOnclick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            // Both photo buttons start the same picker with the same extras. Only the request code
            // differs, and that is how onActivityResult knows which list to fill.
            case R.id.img_photo_ybdaddimg_documents:
                intent = new Intent(this, com.drarivia.yz365.view.album.PhotoViewActivity.class);
                intent.putExtra("is_show_camera", true);
                intent.putExtra("select_mode", 1);
                intent.putExtra("max", 12);
                intent.putExtra("date", 1);
                startActivityForResult(intent, 101);
                break;
            case R.id.img_photo_ybdaddimg_site:
                intent = new Intent(this, com.drarivia.yz365.view.album.PhotoViewActivity.class);
                intent.putExtra("is_show_camera", true);
                intent.putExtra("select_mode", 1);
                intent.putExtra("max", 12);
                intent.putExtra("date", 1);
                startActivityForResult(intent, 201);
                break;
            // Submitting always starts with the document photos as order 1. The site upload and
            // the final record call follow from uploadHandler.
            case R.id.btn_ybdaddimg_ok:
                uploadImages(documentPaths,1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, or one returning no "list" extra, gives null here and nothing
        // changes; resultCode itself is not checked.
        ArrayList<String> path = data == null ? null : data.getStringArrayListExtra("list");
        if (path != null) {
            if (requestCode == 101) {

                // Both branches append every returned path in order. An empty list adds nothing,
                // but the grid is still rebuilt.
                if (path.size() == 1) {
                    documentPaths.add(path.get(0));
                    Log.i("TAG", "onActivityResult: " + path.get(0));
                } else if (path.size() > 1) {
                    for (int i = 0; i < path.size(); i++) {
                        documentPaths.add(path.get(i));
                        Log.i("TAG", "onActivityResult: " + path.get(i));
                    }
                }
                // Rebuilds the strip for the whole accumulated list, not just the new picks.
                setupGrid(documentsGrid, documentPaths, documentsAdapter);
            } else if (requestCode == 201) {
                if (path.size() == 1) {
                    sitePaths.add(path.get(0));
                    Log.i("TAG", "onActivityResult: " + path.get(0));
                } else if (path.size() > 1) {
                    for (int i = 0; i < path.size(); i++) {
                        sitePaths.add(path.get(i));
                        Log.i("TAG", "onActivityResult: " + path.get(i));
                    }
                }

                setupGrid(siteGrid, sitePaths, siteAdapter);
            }
        }
    }

    /**
     * Turns a grid into a single horizontal row with one column per image, each 100dp wide, and
     * gives the grid 110dp per image. For example, 3 images at density 2.0 give a width of 110*3*2
     * = 660 px and a column width of 200 px. The new layout params are RelativeLayout ones, so the
     * grid's parent is taken to be a RelativeLayout.
     */
    private void setupGrid(GridView gridView, final ArrayList<String> paths,GridAdapter adapter) {
        int size = paths.size();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        gridView.setLayoutParams(new RelativeLayout.LayoutParams((int) (110 * size * density),RelativeLayout.LayoutParams.MATCH_PARENT));

        gridView.setColumnWidth((int) (100 * density));
        // Spacing is in raw pixels, unlike the density-scaled widths above.
        gridView.setHorizontalSpacing(5);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);
        if (adapter == null) {
            adapter = new GridAdapter(paths, this);
            gridView.setAdapter(adapter);
        } else {
            adapter.setPaths(paths);
            adapter.notifyDataSetChanged();
        }
        // Tapping a thumbnail opens the full-screen viewer with that image's path. Position y
        // indexes the same paths list the grid shows.
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int y) {
                Intent intent = new Intent(YBDAddImgActivity.this, PhotoViewActivity.class);
                intent.putExtra("url", paths.get(y));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v, int y) {
            }
        });

    }

    /**
     * Shown once the final record call succeeds. The positive button closes this screen; the
     * negative button only closes the dialog and keeps the picked photos on screen.
     */
    private void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);
        TextView msg = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
        msg.setText("提交成功!");
        builder.setView(view).setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                YBDAddImgActivity.this.finish();

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.create().show();

    }

    /**
     * Drives the second and third steps of the submit chain: what 1 uploads the site photos as
     * order 2, and what 2 creates the record. Messages are posted only from a successful upload
     * callback, so each step starts only after the one before it succeeded.
     */
    private Handler uploadHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    uploadImages(sitePaths,2);
                    break;
                case 2:
                    createInsExpand();
                    break;
            }
        }
    };

    /**
     * Uploads every path in the list as one multipart form request. On success it hands off to
     * uploadHandler according to order: 1 for documents, 2 for site. When NetworkUtils reports no
     * connection the method does nothing, showing no dialog or message.
     */
    private void uploadImages(ArrayList<String> path,int order) {
        if (NetworkUtils.isNetworkConnected(YBDAddImgActivity.this)) {

            List<File> files0 = new ArrayList<>();
            for (String imgPath : path) {
                Log.i("TAG", "imgPath: " + imgPath);
                // Each path is split into its folder, the text before the last "/", and its file
                // name, and a File is rebuilt from the two. For "/a/b/c.jpg" that gives folder
                // "/a/b" and name "c.jpg".
                String fileFolder = imgPath.substring(0, imgPath.lastIndexOf("/"));// 返回文件夹
                String[] split1 = imgPath.split("/");
                for (int i = 0; i < split1.length; i++) {
                    if (i == split1.length - 1) {
                        String fileName = split1[i];
                        File photoFile = new File(fileFolder, fileName);
                        files0.add(photoFile);
                    }
                }
            }


            // Holds one File per entry of files0, built directly from the same index of path.
            List<File> files = new ArrayList<>();
            for(int i=0;i<files0.size();i++){
            files.add(new File(path.get(i)));
            }

            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The form carries the value stored under the "时间" preference as "code", then one part
            // per image named "image/jpg" with the file's own name as filename.
            builder.addFormDataPart("code", PreferenceUtil.getString2("时间", YBDAddImgActivity.this));

            // The second loop runs only when files is empty, which happens only when path was
            // empty. So an empty selection still sends a request carrying only the code field.
            if (files.size() > 0) {
                for (File file : files) {
                    if (file != null) {
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                        builder.addFormDataPart("image/jpg", file.getName(), requestBody);
                    }
                }
            } else {
                for (File file : files0) {
                    if (file != null) {
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                        builder.addFormDataPart("image/jpg", file.getName(), requestBody);
                    }
                }
            }

            MultipartBody requestBody = builder.build();

            Call<ResultPublic> call = CallManager.getAPI().upLoad(requestBody);
            showLoading();
            call.enqueue(new Callback<ResultPublic>() {
                @Override
                public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                    hideLoading();
                    ResultPublic rp = response.body();
                    // A missing body, as Retrofit gives for a non-success HTTP status, is reported
                    // as a network problem and ends the chain.
                    if (rp == null) {
                        Toast.makeText(YBDAddImgActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Log.i("TAG", "onResponse: " + rp.getMessage() + "," + rp.getData() + "," + rp.isIsError());
                    if (!rp.isIsError()) {
                        if(order==1){
                            // The server returns ids joined by "|", and they are stored
                            // comma-joined, so "12|34" becomes "12,34". The cast expects getData
                            // to be a String.
                            documentIds=((String) rp.getData()).replace("|",",");
                            Message message = uploadHandler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putString("paths", (String) rp.getData());
                            message.setData(bundle);
                            message.what = 1;
                            uploadHandler.sendMessage(message);
                        }else if(order==2){
                            siteIds=((String) rp.getData()).replace("|",",");
                            Message message = uploadHandler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putString("paths", (String) rp.getData());
                            message.setData(bundle);
                            message.what = 2;
                            uploadHandler.sendMessage(message);
                        }


                    } else {
                        // A server-side error shows its message and stops the chain. Ids from any
                        // earlier step stay stored, and the next submit starts again from the
                        // document upload.
                        Log.i("TAG", "img: " + rp.getMessage());
                        Toast.makeText(YBDAddImgActivity.this, rp.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<ResultPublic> call, Throwable t) {
                    hideLoading();
                    Log.i("TAG", "onFailure: " + t.toString());
                    Toast.makeText(YBDAddImgActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    private void createInsExpand() {
        // Sends the same preference value used as the upload code, the InsID passed in by the
        // starting Intent, and both comma-joined id lists.
        CreateInsExpandBean createInsExpandBean = new CreateInsExpandBean(PreferenceUtil.getString2("时间", this), getIntent().getStringExtra("InsID"), documentIds, siteIds);
        Log.i("TAG", "CreateInsExpandBean: " +createInsExpandBean.toString() );
        Call<ResultPublic> call = CallManager.getAPI().CreateInsExpand(createInsExpandBean);
        showLoading();
        call.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                hideLoading();
                ResultPublic rp = response.body();
                if (rp == null) {
                    Toast.makeText(YBDAddImgActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!rp.isIsError()) {
                    // Success is reported only here, after both uploads and this call have
                    // succeeded.
                    showSuccessDialog();
                } else {
                    Log.i("TAG", "onResponse: " + rp.getMessage());
                    Toast.makeText(YBDAddImgActivity.this, rp.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                hideLoading();
                Toast.makeText(YBDAddImgActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The isShowing check stops a second call from re-showing a dialog that is already up. The
     * message is reset to empty each time.
     */
    public void showLoading() {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.setMessage("");
                progressDialog.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses only a showing dialog, so callbacks can call this whether or not showLoading
        // ran.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
