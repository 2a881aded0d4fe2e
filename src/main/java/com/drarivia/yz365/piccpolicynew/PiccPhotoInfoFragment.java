/*
 * Collects the photo and bank-account section of an insurance record: two bank card photos, two
 * photo groups, the bank text fields and a location point, all handed to the host activity as a
 * CreateInsBean.CreateInsPhotoBean. The arguments supply the point, location, farm name and an
 * optional saved ExpandBean, which pre-fills the fields and photo lists. Taps set requestCode and
 * open the bank card camera, the system camera or an image picker. onActivityResult then routes
 * the returned paths by that code through watermarking, compression and upload. Each uploaded URL
 * counts into a shared batch list, and the URLs are applied to the matching list and shown only
 * once the whole batch has finished.
 */
package com.drarivia.yz365.piccpolicynew;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.drarivia.yz365.API.paramsBean.CreateInsBean;
import com.drarivia.yz365.API.resultBean.ResultGetInsDetails;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.PhotoFileHelper;
import com.drarivia.yz365.activity.PhotoViewActivity;
import com.drarivia.yz365.activity.PhotosViewActivity;
import com.drarivia.yz365.adapter.PictureAdapter;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.function.YuBaoDan.activity.ChoicePointActivity;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.FileUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.utils.luban.CompressFilter;
import com.drarivia.yz365.utils.luban.CompressListener;
import com.drarivia.yz365.utils.luban.ImageCompressor;
import com.drarivia.yz365.view.ActionSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The fragment is also the listener for the camera/album sheet, so onSheetItemClick reads
 * requestCode to learn which photo group opened the sheet.
 */
public class PiccPhotoInfoFragment extends Fragment implements ActionSheet.ActionSheetListener {
    @Bind(R.id.et_bank_code_photo_info)
    EditText mBankCode;
    @Bind(R.id.et_user_name_photo_info)
    EditText mUserName;
    @Bind(R.id.et_bank_name_photo_info)
    EditText mBankName;
    @Bind(R.id.et_bank_address_photo_info)
    EditText mBankAddress;
    @Bind(R.id.et_bank_province_photo_info)
    EditText mBankProvince;
    @Bind(R.id.et_bank_city_photo_info)
    EditText mBankCity;


    @Bind(R.id.img_card1_photo)
    ImageView imgCard1;
    @Bind(R.id.delete_card1_photo)
    ImageView imgDeleteCard1;
    @Bind(R.id.img_card2_photo)
    ImageView imgCard2;
    @Bind(R.id.delete_card2_photo)
    ImageView imgDeleteCard2;
    /**
     * Bank card image URLs, comma-joined by collectPhotoInfo. When loaded from saved data, index 0
     * fills slot 1 and index 1 fills slot 2, but every entry is kept and sent.
     */
    private List<String> cardPhotos = new ArrayList<>();
    /**
     * URLs of the group picked under request code 94. This same list object is handed to
     * picAdapter, so changes appear after notifyDataSetChanged without being copied.
     */
    private List<String> xcPhotos = new ArrayList<>();
    /**
     * URLs of the group picked under request code 97, shared with gongsAdapter in the same way and
     * sent as GSZL_PHOTO.
     */
    private List<String> gszlPhotos = new ArrayList<>();
    @Bind(R.id.tv_point_photo_info)
    TextView tvPointPhotoInfo;
    @Bind(R.id.rel_dj)
    RelativeLayout relDj;
    @Bind(R.id.rv_publish)
    RecyclerView rvPublish;
    @Bind(R.id.img_add_photo_wu)
    ImageView imgAddPhotoWu;
    private PictureAdapter picAdapter;
    private PictureAdapter gongsAdapter;
    @Bind(R.id.rel_dj_gongs)
    RelativeLayout relDjGongs;
    @Bind(R.id.rv_publish_gongs)
    RecyclerView rvPublishGongs;
    @Bind(R.id.img_add_photo_wu_gongs)
    ImageView imgAddPhotoWuGongs;

    /**
     * Location string taken from the arguments; compressAndUpload draws it into each watermark.
     */
    private String location;
    /**
     * The host activity, checked in onAttach; collectPhotoInfo hands its bean to it.
     */
    private FragmentInteraction callback;
    //95 银行卡照片，94 xcPhotos，97 gszlPhotos
    private int requestCode;
    /**
     * Reset to null whenever a new capture starts. A non-null value together with RESULT_OK in
     * onActivityResult therefore means the system camera wrote this file, not that the picker
     * returned a list.
     */
    private File cameraFile;//拍照返回的图片文件
    /**
     * The bank card slot being filled: 0 for the first image view, 1 for the second. The upload
     * callback reads it to decide where the returned URL goes.
     */
    private int cardSlot = 0;
    /**
     * URL shown in each card slot. An empty value means the slot is free, so a tap captures a new
     * card instead of opening the viewer, and the delete button does nothing.
     */
    private String card1Url = "";
    private String card2Url = "";
    /**
     * The current batch. A new list replaces it when a batch starts; each upload counts into the
     * list of its own batch, whose size is compared with the batch total to detect completion.
     */
    public ArrayList<String> uploadedPhotos = new ArrayList<>();

    /**
     * Fails at once if the host activity does not implement FragmentInteraction, because
     * collectPhotoInfo calls back into it without checking.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentInteraction) {
            callback = (FragmentInteraction) context;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picc_photo_info, container, false);
        // Fills the @Bind fields from the new view; onDestroyView undoes this.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Wires up click handling, sets up the two photo rows and pre-fills everything from the
     * arguments. The arguments bundle must be present, and the "point" text set here is split
     * later by collectPhotoInfo.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PhotoClickListener photoClickListener = new PhotoClickListener();
        imgCard1.setOnClickListener(photoClickListener);
        imgDeleteCard1.setOnClickListener(photoClickListener);
        imgCard2.setOnClickListener(photoClickListener);
        imgDeleteCard2.setOnClickListener(photoClickListener);
        tvPointPhotoInfo.setOnClickListener(photoClickListener);
        imgAddPhotoWu.setOnClickListener(photoClickListener);
        imgAddPhotoWuGongs.setOnClickListener(photoClickListener);
        // A horizontal row that refuses horizontal scrolling, so the photos only lay out side by
        // side.
        LinearLayoutManager linManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        linManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPublish.setLayoutManager(linManager);
        rvPublish.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL));
        rvPublish.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linManagerGongs = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        linManagerGongs.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPublishGongs.setLayoutManager(linManagerGongs);
        rvPublishGongs.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL));
        rvPublishGongs.setItemAnimator(new DefaultItemAnimator());
        Bundle bundle = getArguments();
        location = bundle.getString("location");
        tvPointPhotoInfo.setText(bundle.getString("point"));
        // Saved data for an existing record, which may be absent. Each text field falls back to an
        // empty string when its stored value is empty.
        ResultGetInsDetails.DataBean.ExpandBean photoInfo = (ResultGetInsDetails.DataBean.ExpandBean) bundle.getSerializable("photoInfo");
        if (photoInfo != null) {
            mBankCode.setText(TextUtils.isEmpty(photoInfo.getBANKCODE()) ? "" : photoInfo.getBANKCODE());
            mUserName.setText(TextUtils.isEmpty(photoInfo.getBANKACCOUNT()) ? "" : photoInfo.getBANKACCOUNT());
            mBankName.setText(TextUtils.isEmpty(photoInfo.getBANKNAME()) ? "" : photoInfo.getBANKNAME());
            mBankAddress.setText(TextUtils.isEmpty(photoInfo.getBANKADDRESS()) ? "" : photoInfo.getBANKADDRESS());
            mBankProvince.setText(TextUtils.isEmpty(photoInfo.getBANKPROVINCE()) ? "" : photoInfo.getBANKPROVINCE());
            mBankCity.setText(TextUtils.isEmpty(photoInfo.getBANKCITY()) ? "" : photoInfo.getBANKCITY());
            String yhk_photo = photoInfo.getYHK_PHOTO();
            // A stored value that is the text "null" is treated as having no photos, the same as
            // an empty string.
            if (!TextUtils.isEmpty(yhk_photo) && !yhk_photo.equals("null")) {
                // The value is a list of comma-joined URLs; for example, "u1,u2" gives two
                // entries. Only the first two are shown in the card slots, but all of them stay in
                // cardPhotos.
                String[] yhks = yhk_photo.split(",");
                if (yhks.length != 0) {
                    cardPhotos.addAll(Arrays.asList(yhks));
                }
            }
            if (!cardPhotos.isEmpty()) {
                if (cardPhotos.size() == 1) {
                    Glide.with(getActivity()).load(cardPhotos.get(0)).into(imgCard1);
                    card1Url = cardPhotos.get(0);
                    imgDeleteCard1.setVisibility(View.VISIBLE);
                } else if (cardPhotos.size() > 1) {
                    Glide.with(getActivity()).load(cardPhotos.get(0)).into(imgCard1);
                    Glide.with(getActivity()).load(cardPhotos.get(1)).into(imgCard2);
                    card1Url = cardPhotos.get(0);
                    card2Url = cardPhotos.get(1);
                    imgDeleteCard1.setVisibility(View.VISIBLE);
                    imgDeleteCard2.setVisibility(View.VISIBLE);
                }
            }
            String xc_photo = photoInfo.getXC_PHOTO();
            if (!TextUtils.isEmpty(xc_photo) && !xc_photo.equals("null")) {
                // The two photo groups use the same comma split, so "a,b,c" gives three entries.
                Collections.addAll(xcPhotos, xc_photo.split(","));
            }
            String gszl_photo = photoInfo.getGSZL_PHOTO();
            if (!TextUtils.isEmpty(gszl_photo) && !gszl_photo.equals("null")) {
                Collections.addAll(gszlPhotos, gszl_photo.split(","));
            }
        }
        // The row is made visible here only when photos were pre-filled. However, the first
        // showCardPhotos call makes the row visible even for an empty list.
        if (xcPhotos.size() != 0) {
            relDj.setVisibility(View.VISIBLE);
        }
        showCardPhotos(xcPhotos);
        if (gszlPhotos.size() != 0) {
            relDjGongs.setVisibility(View.VISIBLE);
        }
        showGongsPhotos(gszlPhotos);
    }

    /**
     * Clears focus from every text field each time the fragment resumes, so no field holds focus
     * when the user comes back from the camera or picker.
     */
    @Override
    public void onResume() {
        super.onResume();
        mBankCode.clearFocus();
        mUserName.clearFocus();
        mBankName.clearFocus();
        mBankAddress.clearFocus();
        mBankProvince.clearFocus();
        mBankCity.clearFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. Upload callbacks that arrive later check imgCard1 for null before
        // using any view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        actionSheet.dismiss();
    }

    /**
     * Index 0 is the camera button and index 1 the album button, matching the order given in the
     * ActionSheet builders. A bank card request (95) allows only the camera; its album button
     * shows a tip instead. The picker allows up to 10 images and returns them under the current
     * requestCode.
     */
    @Override
    public void onSheetItemClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0:
                if (requestCode == 95) {
                    openBankCardCamera();
                } else {
                    openPhotoCapture();
                }
                actionSheet.dismiss();
                break;
            case 1:
                if (requestCode == 95) {
                    DialogUtil.showTip(getActivity(), "请选择拍照");
                } else {
                    Intent intent = new Intent(getActivity(), ImageSelectorActivity.class);
                    intent.putExtra("max_select_count", 10);
                    intent.putExtra("is_single", false);
                    startActivityForResult(intent, requestCode);
                }
                actionSheet.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Launches the OCR camera screen in bank card mode, writing to FileUtils.getPicFile.
     * onActivityResult reads the same path back for code 95, so both calls must resolve to the
     * same file.
     */
    private void openBankCardCamera() {
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtils.getPicFile(getActivity().getApplication()).getAbsolutePath());
        intent.putExtra("contentType", "bankCard");
        startActivityForResult(intent, requestCode);
    }

    //相机拍照
    private void openPhotoCapture() {
        // Without storage permission this only requests it under code 103 and returns, so the user
        // has to tap again after granting it. Otherwise it creates cameraFile and asks the system
        // camera to write into that file.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                cameraFile = PhotoFileHelper.createImageFile(getActivity());//创建拍照返回的文件
                int currentapiVersion = Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                if (currentapiVersion < 24) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    startActivityForResult(intent, requestCode);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
                    Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, requestCode);
                }
            } else {
                Toast.makeText(getActivity(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the bean from the current lists and fields, passes it to the host through
     * onPhotoBeanReady and also returns it. Views must still be bound when it runs. The point text
     * must contain a comma, because its first and second comma-separated parts fill the last two
     * constructor arguments; "a,b" gives "a" and "b".
     */
    public CreateInsBean.CreateInsPhotoBean collectPhotoInfo() {
        StringBuilder sb = new StringBuilder();
        StringBuilder sbGong = new StringBuilder();
        // Joins the trimmed URLs with commas and drops the trailing comma, so [" a", "b"] becomes
        // "a,b"; an empty list gives an empty string.
        if (xcPhotos.size() != 0) {
            for (int i = 0; i < xcPhotos.size(); i++) {
                sb.append(xcPhotos.get(i).trim());
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
        } else {
            sb.append("");
        }
        if (gszlPhotos.size() != 0) {
            for (int i = 0; i < gszlPhotos.size(); i++) {
                sbGong.append(gszlPhotos.get(i).trim());
                sbGong.append(",");
            }
            sbGong.deleteCharAt(sbGong.length() - 1);
        } else {
            sbGong.append("");
        }
        String bankCode = mBankCode.getText().toString();
        bankCode = TextUtils.isEmpty(bankCode) ? "" : bankCode;
        String userName = mUserName.getText().toString().trim();
        userName = TextUtils.isEmpty(userName) ? "" : userName;
        String bankName = mBankName.getText().toString().trim();
        bankName = TextUtils.isEmpty(bankName) ? "" : bankName;
        String bankAddress = mBankAddress.getText().toString().trim();
        bankAddress = TextUtils.isEmpty(bankAddress) ? "" : bankAddress;
        String bankProvince = mBankProvince.getText().toString().trim();
        bankProvince = TextUtils.isEmpty(bankProvince) ? "" : bankProvince;
        String bankCity = mBankCity.getText().toString().trim();
        bankCity = TextUtils.isEmpty(bankCity) ? "" : bankCity;
        // The arguments are positional. The card list becomes text by stripping List.toString's
        // brackets and removing every space, so [u1, u2] becomes "u1,u2".
        CreateInsBean.CreateInsPhotoBean photoBean = new CreateInsBean.CreateInsPhotoBean(
                "",
                "",
                sb.toString(),
                "",
                cardPhotos.toString().substring(1, cardPhotos.toString().length() - 1).replace(" ", ""),
                bankCode,
                userName,
                bankName,
                bankAddress,
                bankProvince,
                bankCity,
                tvPointPhotoInfo.getText().toString().split(",")[0],
                tvPointPhotoInfo.getText().toString().split(",")[1]
        );
        // GSZL_PHOTO has no constructor argument, so it is set after construction.
        photoBean.setGSZL_PHOTO(sbGong.toString());
        callback.onPhotoBeanReady(photoBean);
        return photoBean;
    }

    /**
     * Routes on the request code the result came back with, not on the requestCode field. Code 95
     * scans and uploads the bank card file. Codes 94 and 97 take either cameraFile or the picker's
     * select_result list. Code 11 updates the point text when the picker also answers with result
     * code 11.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> photoPaths = new ArrayList<>();
        if (requestCode == 95) {
            if (resultCode == Activity.RESULT_OK) {
                String bankCardPath = FileUtils.getPicFile(getActivity().getApplicationContext()).getAbsolutePath();
                // Adds the path to photoPaths and starts OCR asynchronously. The upload below
                // begins straight away without waiting for the OCR result.
                scanBankCard(bankCardPath, photoPaths);
            }
            if (photoPaths.size() != 0) {
                // The last argument becomes one path segment of the upload key: the card uses 4,
                // group 94 uses 5 and group 97 uses 16.
                compressAndUpload(photoPaths, requestCode, "apply", 4);
            }
        } else if (requestCode == 94) {
            if (cameraFile != null && resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The media scanner broadcast makes the new photo appear in the device gallery.
                Uri uri = Uri.parse("file://" + cameraFile.getAbsolutePath());
                intent.setData(uri);
                getActivity().sendBroadcast(intent);
                photoPaths.add(cameraFile.getAbsolutePath());
                if (photoPaths.size() != 0) {
                    compressAndUpload(photoPaths, requestCode, "apply", 5);
                }
            } else {
                if (data != null) {
                    ArrayList<String> images = data.getStringArrayListExtra("select_result");
                    if (images != null) {
                        for (int i = 0; i < images.size(); i++) {
                            photoPaths.add(images.get(i));
                        }
                    }
                }
                if (photoPaths.size() != 0) {
                    // Picker photos go through server-time watermarking only when the stored
                    // Controllers string contains 888888; otherwise prepareAndUpload uses the path
                    // from WatermarkUtils.watermarkedPath. Camera photos always take the
                    // watermarking route.
                    if (PreferenceUtil.getString2("Controllers", getActivity()).contains("888888")) {
                        compressAndUpload(photoPaths, requestCode, "apply", 5);
                    } else {
                        prepareAndUpload(photoPaths, requestCode, "apply", 5);
                    }
                }
            }
        } else if (requestCode == 97) {
            if (cameraFile != null && resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.parse("file://" + cameraFile.getAbsolutePath());
                intent.setData(uri);
                getActivity().sendBroadcast(intent);
                photoPaths.add(cameraFile.getAbsolutePath());
                if (photoPaths.size() != 0) {
                    compressAndUpload(photoPaths, requestCode, "apply", 16);
                }
            } else {
                if (data != null) {
                    ArrayList<String> images = data.getStringArrayListExtra("select_result");
                    if (images != null) {
                        for (int i = 0; i < images.size(); i++) {
                            photoPaths.add(images.get(i));
                        }
                    }
                }
                if (photoPaths.size() != 0) {
                    if (PreferenceUtil.getString2("Controllers", getActivity()).contains("888888")) {
                        compressAndUpload(photoPaths, requestCode, "apply", 16);
                    } else {
                        prepareAndUpload(photoPaths, requestCode, "apply", 16);
                    }
                }
            }
        } else if (requestCode == 11 && resultCode == 11) {
            // This line runs only when the point screen, started with request code 11, returns
            // result code 11; its "point" extra replaces the text.
            tvPointPhotoInfo.setText(data.getStringExtra("point"));
        }
    }

    /**
     * Asks ServerTimeSync for the current time. In the callback, each photo gets a watermark
     * holding that time, the location, the farm name and two stored preferences, and the files
     * returned by addWatermark are collected. A fresh batch then starts and each file is
     * compressed along with the batch total. Nothing happens until the time callback fires.
     */
    private void compressAndUpload(final ArrayList<String> photoPaths, final int reqCode, final String type, final int typeType) {
        final List<File> files = new ArrayList<>();
        ServerTimeSync.requestServerTime(getActivity(), new TimeCallback() {
            @Override
            public void onTime(String nowTimeStr) {
                for (int i = 0; i < photoPaths.size(); i++) {
                    String person = getArguments().getString("farmName");
                    WatermarkUtils.setFarmName(person);
                    files.add(WatermarkUtils.addWatermark(photoPaths.get(i), nowTimeStr,
                            location, PreferenceUtil.getString2("监督名称", getActivity()),
                            PreferenceUtil.getString2("OuType", getActivity())));
                }
                if (files.size() > 0) {
                    int total = files.size();
                    // A new list is made for every batch. compressOne captures this object, so a
                    // later batch that replaces the field cannot mix its URLs into this batch's
                    // count.
                    uploadedPhotos = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        File finishedFile = files.get(i);
                        compressOne(finishedFile.getAbsolutePath(), total, reqCode, type, typeType);
                    }
                }
            }
        });

    }

    /**
     * Starts a batch the same way as compressAndUpload but makes no server time call. Each
     * selected path is mapped through WatermarkUtils.watermarkedPath, and that file is compressed
     * and uploaded. The loading dialog appears before any work starts.
     */
    private void prepareAndUpload(final ArrayList<String> selectedPhotos, final int reqCode, final String type, final int typeType) {
        DialogUtil.showLoading(getActivity());
        final List<File> files = new ArrayList<>();
        final String nowTimeStr = "";
        for (int i = 0; i < selectedPhotos.size(); i++) {
            File finishedFile = new File(WatermarkUtils.watermarkedPath(selectedPhotos.get(i), nowTimeStr));
            files.add(finishedFile);
        }
        if (files.size() > 0) {
            int total = files.size();
            uploadedPhotos = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                File finishedFile = files.get(i);
                compressOne(finishedFile.getAbsolutePath(), total, reqCode, type, typeType);
            }
        }
    }

    /**
     * Compresses a single file into the yz365 directory and uploads the result, using the batch
     * captured at call time. The filter returns false for empty paths and names ending in .gif.
     */
    private void compressOne(final String path, final int total, final int reqCode, final String type, final int typeType) {
        final ArrayList<String> batch = uploadedPhotos;
        List<String> paths = new ArrayList<>();
        paths.add(path);
        ImageCompressor.with(getActivity())
                .load(paths)
                .ignoreBy(100)
                .setTargetDir(FileUtils.getYz365Dir())
                .filter(new CompressFilter() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        // When compression produced a different file, the input file at path is
                        // deleted and only the compressed copy is uploaded.
                        if (!file.getAbsolutePath().equals(path)) {
                            File file1 = new File(path);
                            file1.delete();
                        }
                        uploadFile(file.getAbsolutePath(), total, reqCode, type, typeType, batch);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // If compression fails, the uncompressed input is uploaded instead, so the
                        // file still counts toward the batch.
                        uploadFile(path, total, reqCode, type, typeType, batch);

                    }

                    @Override
                    public void onStart() {
                    }
                })
                .launch();
    }

    /**
     * Uploads one file under the key type/folder/typeType/ID/name.jpg, for example
     * apply/<folder>/5/<ID>/<prefix><suffix>.jpg. The folder and name parts come from
     * RandomNumberActivity and the ID from preferences. The callback adds each returned URL to
     * batch; once batch.size() equals total, it applies the whole batch.
     */
    private void uploadFile(String path, final int total, final int reqCode, String type, int typeType, final ArrayList<String> batch) {
        DialogUtil.showLoading(getActivity());
        String key = type + "/" + RandomNumberActivity.getFolderName()
                + "/" + typeType + "/" + PreferenceUtil.getString2("ID", getActivity())
                + "/" + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getFileNameSuffix() + ".jpg";
        StatusCallback callback = new StatusCallback() {
            @Override
            public void onSuccess(String callBackText) {
                DialogUtil.dismissProgress();
                // The view may be gone by the time the upload returns: after onDestroyView the
                // bound fields are null, and a detached fragment has no activity.
                if (imgCard1 == null || getActivity() == null) {
                    return;
                }
                if (reqCode == 95) {
                    batch.add(callBackText);
                    // For a card upload, total is 1 because onActivityResult passes only the
                    // scanned file, so the first success applies it.
                    if (total == batch.size()) {
                        Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                        // Slot 0 puts the URL at the front of cardPhotos. Slot 1 appends it when
                        // the list holds 0 or 1 entries and otherwise inserts it at index 1, so
                        // [a] plus slot 1 gives [a, b].
                        if (cardSlot == 0) {
                            cardPhotos.add(0, callBackText);
                            Glide.with(getActivity()).load(callBackText).into(imgCard1);
                            card1Url = callBackText;
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                        } else if (cardSlot == 1) {
                            if (cardPhotos.size() == 0 || cardPhotos.size() == 1) {
                                cardPhotos.add(callBackText);
                            } else if (cardPhotos.size() > 1) {
                                cardPhotos.add(1, callBackText);
                            }
                            Glide.with(getActivity()).load(callBackText).into(imgCard2);
                            card2Url = callBackText;
                            imgDeleteCard2.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (reqCode == 94) {
                    batch.add(callBackText);
                    // With three photos, total is 3 and the third success adds all three URLs. If
                    // any upload in the batch fails, the batch never reaches total and none of its
                    // URLs are added.
                    if (total == batch.size()) {
                        Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                        xcPhotos.addAll(batch);
                        showCardPhotos(xcPhotos);
                    }
                } else if (reqCode == 97) {
                    batch.add(callBackText);
                    if (total == batch.size()) {
                        Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                        gszlPhotos.addAll(batch);
                        showGongsPhotos(gszlPhotos);
                    }
                } else {
                    // Any other request code is reported as a failed upload.
                    DialogUtil.showBottomTip(getActivity(), "上传失败");

                }

            }

            // Only dismisses the progress dialog and shows the error; the failed file is not added
            // to batch.
            @Override
            public void onFailure(String errMsg) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(getActivity(), "上传失败" + errMsg);

            }
        };
        QiniuUploader.getInstance().upload(path, key, callback);
    }

    /**
     * Adds the card file path to galleryPics for upload, then asks the OCR SDK to read the card
     * number. The result arrives asynchronously, after the caller has already started the upload.
     */
    public void scanBankCard(String absolutePath, final ArrayList<String> galleryPics) {
        galleryPics.add(new File(absolutePath).getAbsolutePath());
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(absolutePath));
        OCR ocr = OCR.getInstance(getActivity());
        if (ocr != null) {
            ocr.recognizeBankCard(param, new OnResultListener<BankCardResult>() {
                @Override
                public void onResult(BankCardResult result) {
                    handleBankCard(result);
                }

                public void handleBankCard(BankCardResult result) {
                    // Removes all spaces from the recognised number before writing it into the
                    // bank code field, so "6222 0000" becomes "62220000".
                    String cardNum = result.getBankCardNumber().replace(" ", "");
                    mBankCode.setText(cardNum.trim());
                }

                @Override
                public void onError(OCRError error) {
                    // A recognition error is only logged; the bank code field keeps its current
                    // text.
                    Log.i("TAG", "onError: 扫描银行卡错误  " + error.getMessage());
                }
            });
        } else {
            DialogUtil.showBottomTip(getActivity(), "OCR失败");
        }


    }

    /**
     * The first call creates picAdapter over the passed list and shows the row. Later calls only
     * refresh the adapter and hide the row when the list is empty. Because the adapter holds that
     * same list, callers must always pass xcPhotos. Both listeners are set again on every call.
     */
    private void showCardPhotos(final List<String> photos) {
        if (picAdapter == null) {
            relDj.setVisibility(View.VISIBLE);
            picAdapter = new PictureAdapter(photos, getContext());
            rvPublish.setAdapter(picAdapter);
            picAdapter.notifyDataSetChanged();
        } else {
            if (photos.size() == 0) {
                relDj.setVisibility(View.GONE);
            } else {
                relDj.setVisibility(View.VISIBLE);
            }
            picAdapter.notifyDataSetChanged();
        }
        picAdapter.setOnItemDeleteListener(new PictureAdapter.ItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position) {
                // Removes the entry from the shared list, so it is also gone from what
                // collectPhotoInfo sends.
                photos.remove(position);
                picAdapter.notifyDataSetChanged();
                if (photos.size() == 0) {
                    relDj.setVisibility(View.GONE);
                } else {
                    relDj.setVisibility(View.VISIBLE);
                }
                picAdapter.notifyDataSetChanged();
            }
        });
        picAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PhotosViewActivity.class);
                // Passes the URLs as one string by stripping List.toString's brackets, so [u1, u2]
                // gives "u1, u2"; pos selects the tapped photo.
                intent.putExtra("pic", photos.toString().substring(1, photos.toString().length() - 1));
                intent.putExtra("pos", position);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Works the same way as showCardPhotos, but for gszlPhotos, gongsAdapter and relDjGongs.
     */
    private void showGongsPhotos(final List<String> photos) {
        if (gongsAdapter == null) {
            relDjGongs.setVisibility(View.VISIBLE);
            gongsAdapter = new PictureAdapter(photos, getContext());
            rvPublishGongs.setAdapter(gongsAdapter);
            gongsAdapter.notifyDataSetChanged();
        } else {
            if (photos.size() == 0) {
                relDjGongs.setVisibility(View.GONE);
            } else {
                relDjGongs.setVisibility(View.VISIBLE);
            }
            gongsAdapter.notifyDataSetChanged();
        }
        gongsAdapter.setOnItemDeleteListener(new PictureAdapter.ItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position) {
                photos.remove(position);
                gongsAdapter.notifyDataSetChanged();
                if (photos.size() == 0) {
                    relDjGongs.setVisibility(View.GONE);
                } else {
                    relDjGongs.setVisibility(View.VISIBLE);
                }
                gongsAdapter.notifyDataSetChanged();
            }
        });
        gongsAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PhotosViewActivity.class);
                intent.putExtra("pic", photos.toString().substring(1, photos.toString().length() - 1));
                intent.putExtra("pos", position);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    /**
     * One handler for every clickable view, switched on view id. A card tap captures into an empty
     * slot or opens the viewer for a filled one, and a delete tap asks for confirmation first. The
     * add buttons set requestCode and show the camera/album sheet. The point text opens the point
     * picker under code 11.
     */
    private class PhotoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_card1_photo:
                    if (TextUtils.isEmpty(card1Url)) {
                        cardSlot = 0;
                        // Clearing cameraFile means a leftover file from an earlier capture cannot
                        // be taken for this result.
                        cameraFile = null;
                        requestCode = 95;
                        openBankCardCamera();
                    } else {
                        Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                        intent.putExtra("url", card1Url);
                        startActivity(intent);
                    }
                    break;
                case R.id.img_card2_photo:
                    if (TextUtils.isEmpty(card2Url)) {
                        cardSlot = 1;
                        cameraFile = null;
                        requestCode = 95;
                        openBankCardCamera();
                    } else {
                        Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                        intent.putExtra("url", card2Url);
                        startActivity(intent);
                    }
                    break;
                case R.id.delete_card1_photo:
                    if (!card1Url.equals("")) {
                        DialogUtil.showPermissionDialog(getActivity(), "确定要删除这张图片吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes the URL by value, so when the same URL appears twice
                                // only the first copy is removed.
                                cardPhotos.remove(card1Url);
                                card1Url = "";
                                imgCard1.setImageResource(R.drawable.card3);
                                imgDeleteCard1.setVisibility(View.GONE);
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                    break;
                case R.id.delete_card2_photo:
                    if (!card2Url.equals("")) {
                        DialogUtil.showPermissionDialog(getActivity(), "确定要删除这张图片吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cardPhotos.remove(card2Url);
                                card2Url = "";
                                imgCard2.setImageResource(R.drawable.card3);
                                imgDeleteCard2.setVisibility(View.GONE);
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                    break;
                case R.id.img_add_photo_wu:
                    cameraFile = null;
                    // The group is set before the sheet shows, because onSheetItemClick and
                    // onActivityResult both rely on it later.
                    requestCode = 94;
                    ActionSheet.createBuilder(getActivity(), getChildFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("拍照", "相册")
                            .setCancelableOnTouchOutside(true)
                            .setListener(PiccPhotoInfoFragment.this)
                            .show();
                    break;
                case R.id.img_add_photo_wu_gongs:
                    cameraFile = null;
                    requestCode = 97;
                    ActionSheet.createBuilder(getActivity(), getChildFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("拍照", "相册")
                            .setCancelableOnTouchOutside(true)
                            .setListener(PiccPhotoInfoFragment.this)
                            .show();
                    break;
                case R.id.tv_point_photo_info:
                    Intent intentPoint = new Intent(getActivity(), ChoicePointActivity.class);
                    intentPoint.putExtra("point", tvPointPhotoInfo.getText().toString());
                    startActivityForResult(intentPoint, 11);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Implemented by the host activity; collectPhotoInfo calls onPhotoBeanReady each time it runs.
     */
    public interface FragmentInteraction {
        void onPhotoBeanReady(CreateInsBean.CreateInsPhotoBean photoBean);

    }
}
