/*
 * Collects bank account details, up to two bank card images and two further photo lists, uploads
 * every image, and hands the collected values to the host activity as a CreateInsPhotoBean.
 * Starting values come from the fragment arguments and fill the fields and URL lists in
 * onViewCreated. A tap on an image slot stores a request code in a field: 95 for a card scan, and
 * 94 and 97 for the two photo lists. The action sheet and onActivityResult route by that code into
 * compressAndUpload or uploadFiles, which watermark and compress each file before uploadToQiniu
 * sends it. Uploaded URLs are collected per batch and merged into the matching list only when the
 * whole batch has reported back. buildPhotoBean then joins the lists and the field texts into the
 * bean.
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

public class PiccSinglePhotoInfoFragment extends Fragment implements ActionSheet.ActionSheetListener {

    /**
     * Contract with the host activity. onAttach refuses any host that does not implement it, so
     * callback is non-null once the fragment is attached.
     */
    public interface FragmentInteraction {
        void onPhotoBeanReady(CreateInsBean.CreateInsPhotoBean photoBean);
    }

    /**
     * Set in onAttach. buildPhotoBean delivers its result through it.
     */
    private FragmentInteraction callback;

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

    @Bind(R.id.tv_point_photo_info)
    TextView tvPointPhotoInfo;

    @Bind(R.id.rel_dj)
    RelativeLayout relDj;
    @Bind(R.id.rv_publish)
    RecyclerView rvPublish;
    @Bind(R.id.img_add_photo_wu)
    ImageView imgAddPhotoWu;

    @Bind(R.id.rel_dj_gongs)
    RelativeLayout relDjGongs;
    @Bind(R.id.rv_publish_gongs)
    RecyclerView rvPublishGongs;
    @Bind(R.id.img_add_photo_wu_gongs)
    ImageView imgAddPhotoWuGongs;

    /**
     * Uploaded bank card URLs in slot order: index 0 is shown in imgCard1 and index 1 in imgCard2.
     * buildPhotoBean sends every entry as one comma-joined string.
     */
    private List<String> cardPhotoUrls = new ArrayList<>();
    /**
     * URLs shown in rvPublish. The list is loaded from XC_PHOTO and extended by uploads for
     * request code 94, and deleting an item in the adapter removes it from this list.
     */
    private List<String> xcPhotoUrls = new ArrayList<>();
    /**
     * URLs shown in rvPublishGongs. The list is loaded from GSZL_PHOTO and extended by uploads for
     * request code 97.
     */
    private List<String> gszlPhotoUrls = new ArrayList<>();
    private PictureAdapter cardAdapter;
    private PictureAdapter gongsAdapter;
    /**
     * Taken from the "location" argument and stamped into each watermark in compressAndUpload.
     */
    private String location;
    /**
     * File the system camera writes into. A non-null value together with RESULT_OK tells
     * onActivityResult that a 94 or 97 result came from the camera. The add-photo clicks reset it
     * to null so a later gallery result is not mistaken for a camera shot.
     */
    private File photoFile;
    /**
     * Target of the next action sheet choice, scan or picker launch. PhotoClickListener sets it
     * before it opens the sheet or the scan.
     */
    private int requestCode;
    /**
     * This holds the URLs of the batch being uploaded; a new list replaces it when a batch starts.
     * Each upload counts into its own batch's list, whose size tells when that batch has finished.
     */
    public ArrayList<String> uploadedUrls = new ArrayList<>();

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // Fails fast with an IllegalArgumentException when the host cannot receive the bean,
        // instead of failing later inside buildPhotoBean.
        if (!(activity instanceof FragmentInteraction)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        callback = (FragmentInteraction) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picc_single_photo_info, container, false);
        // Fills the bound fields; ButterKnife.unbind in onDestroyView clears them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One listener instance serves all seven clickable views and dispatches on the view id.
        PhotoClickListener listener = new PhotoClickListener();
        imgCard1.setOnClickListener(listener);
        imgDeleteCard1.setOnClickListener(listener);
        imgCard2.setOnClickListener(listener);
        imgDeleteCard2.setOnClickListener(listener);
        tvPointPhotoInfo.setOnClickListener(listener);
        imgAddPhotoWu.setOnClickListener(listener);
        imgAddPhotoWuGongs.setOnClickListener(listener);

        // The list is laid out horizontally, but this manager reports that it cannot scroll, so
        // the user cannot drag the row. Each RecyclerView needs its own manager, which is why
        // manager2 is created below.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollHorizontally() {

                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPublish.setLayoutManager(manager);
        rvPublish.addItemDecoration(new DividerItemDecoration(getActivity(), manager.getOrientation()));
        rvPublish.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollHorizontally() {

                return false;
            }
        };
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPublishGongs.setLayoutManager(manager2);
        rvPublishGongs.addItemDecoration(new DividerItemDecoration(getActivity(), manager2.getOrientation()));
        rvPublishGongs.setItemAnimator(new DefaultItemAnimator());

        // The arguments must be present: a null Bundle would throw here. The keys used are
        // "location", "point", "photoInfo" and, later, "farmName".
        Bundle arguments = getArguments();
        location = arguments.getString("location");
        tvPointPhotoInfo.setText(arguments.getString("point"));
        // photoInfo is optional. Without it, all fields and lists start empty.
        ResultGetInsDetails.DataBean.ExpandBean photoInfo = (ResultGetInsDetails.DataBean.ExpandBean) arguments.getSerializable("photoInfo");
        if (photoInfo != null) {
            // Empty or null values become "", so setText always receives a plain string.
            mBankCode.setText(TextUtils.isEmpty(photoInfo.getBANKCODE()) ? "" : photoInfo.getBANKCODE());
            mUserName.setText(TextUtils.isEmpty(photoInfo.getBANKACCOUNT()) ? "" : photoInfo.getBANKACCOUNT());
            mBankName.setText(TextUtils.isEmpty(photoInfo.getBANKNAME()) ? "" : photoInfo.getBANKNAME());
            mBankAddress.setText(TextUtils.isEmpty(photoInfo.getBANKADDRESS()) ? "" : photoInfo.getBANKADDRESS());
            mBankProvince.setText(TextUtils.isEmpty(photoInfo.getBANKPROVINCE()) ? "" : photoInfo.getBANKPROVINCE());
            mBankCity.setText(TextUtils.isEmpty(photoInfo.getBANKCITY()) ? "" : photoInfo.getBANKCITY());

            String yhkPhoto = photoInfo.getYHK_PHOTO();
            // The literal text "null" is treated the same as a missing value.
            if (!TextUtils.isEmpty(yhkPhoto) && !yhkPhoto.equals("null")) {
                String[] split = yhkPhoto.split(",");
                // A value made only of commas, such as ",,", splits to an empty array, so nothing
                // is added.
                if (split.length == 0) {
                } else {

                    cardPhotoUrls.addAll(Arrays.asList(split));
                }
            }

            // Only the first two card URLs are displayed. With a,b,c, imgCard1 shows a and
            // imgCard2 shows b, while c stays in cardPhotoUrls and is still sent by
            // buildPhotoBean. Setting card1Url and card2Url marks a slot as filled, so a tap on it
            // opens the viewer instead of a new scan.
            if (!cardPhotoUrls.isEmpty()) {
                if (cardPhotoUrls.size() == 1) {
                    Glide.with(getActivity()).load(cardPhotoUrls.get(0)).into(imgCard1);
                    card1Url = cardPhotoUrls.get(0);
                    imgDeleteCard1.setVisibility(View.VISIBLE);
                } else if (cardPhotoUrls.size() > 1) {
                    Glide.with(getActivity()).load(cardPhotoUrls.get(0)).into(imgCard1);
                    Glide.with(getActivity()).load(cardPhotoUrls.get(1)).into(imgCard2);
                    card1Url = cardPhotoUrls.get(0);
                    card2Url = cardPhotoUrls.get(1);
                    imgDeleteCard1.setVisibility(View.VISIBLE);
                    imgDeleteCard2.setVisibility(View.VISIBLE);
                }

            }

            String xcPhoto = photoInfo.getXC_PHOTO();
            if (!TextUtils.isEmpty(xcPhoto) && !xcPhoto.equals("null")) {
                String[] urls1 = xcPhoto.split(",");
                Collections.addAll(xcPhotoUrls, urls1);
            }

            String gszlPhoto = photoInfo.getGSZL_PHOTO();
            if (!TextUtils.isEmpty(gszlPhoto) && !gszlPhoto.equals("null")) {
                String[] urls2 = gszlPhoto.split(",");
                Collections.addAll(gszlPhotoUrls, urls2);
            }
        }

        // setupCardAdapter's first call, made just below, also makes the row visible, even when
        // the list is empty.
        if (xcPhotoUrls.size() != 0) {
            relDj.setVisibility(View.VISIBLE);
        }
        // Passes the xcPhotoUrls list itself, the same list that later uploads and deletions
        // change.
        setupCardAdapter(xcPhotoUrls);
        if (gszlPhotoUrls.size() != 0) {
            relDjGongs.setVisibility(View.VISIBLE);
        }
        setupGongsAdapter(gszlPhotoUrls);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears focus from every text field so none of them holds focus when the page resumes.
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
        // Nulls the bound views. uploadToQiniu checks imgCard1 afterwards to drop results that
        // arrive for a destroyed view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSheetDismiss(ActionSheet actionSheet, boolean isCancel) {
        actionSheet.dismiss();
    }

    @Override
    public void onSheetItemClick(ActionSheet actionSheet, int item) {
        // Items 0 and 1 follow the order of the two button titles set in PhotoClickListener.
        switch (item) {
            case 0:
                // 拍照
                if (requestCode == 95) {
                    // ocr识别
                    startBankCardScan();
                } else {
                    // 获取相机 返回并显示
                    openSystemCamera();
                }
                actionSheet.dismiss();
                break;
            case 1:
                // 相册
                if (requestCode == 95) {
                    // Request code 95 accepts only a camera capture, so the gallery choice shows a
                    // warning and opens nothing.
                    DialogUtil.showWarningDialog(getActivity(), "请选择拍照");
                } else {
                    Intent intent = new Intent(getActivity(), ImageSelectorActivity.class);
                    // Lets the user pick up to 10 images. onActivityResult reads them back from
                    // "select_result".
                    intent.putExtra("max_select_count", 10);
                    intent.putExtra("is_single", false);
                    startActivityForResult(intent, requestCode);
                }
                actionSheet.dismiss();
                break;
        }
    }

    private void startBankCardScan() {
        // The camera screen runs in bank card mode and writes to the path from
        // FileUtils.getPicFile. The 95 branch of onActivityResult reads that same path back, so
        // both calls must resolve to the same file.
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtils.getPicFile(getActivity().getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_BANK_CARD);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 打开系统相机拍照
     */
    private void openSystemCamera() {
        // Without the storage permission, this only asks for it (code 103) and returns without
        // opening the camera. The user has to tap again after granting it.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                // The camera writes to EXTRA_OUTPUT and returns no path in its result, so
                // photoFile must be set before launch for onActivityResult to find the picture.
                photoFile = PhotoFileHelper.createImageFile(getActivity());
                int currentapiVersion = Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                if (currentapiVersion < 24) {
                    // 从文件中创建uri
                    Uri uri = Uri.fromFile(photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, requestCode);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                    Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, requestCode);
                }
            } else {
                // No installed app can handle the capture intent, so only a toast is shown.
                Toast.makeText(getActivity(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Each photo list is joined with commas after trimming every entry, for example [" a", "b "]
     * becomes "a,b", and an empty list becomes "". The bean is then built from the joined lists,
     * the six text fields and the point text. It is passed to the host and also returned to the
     * caller.
     */
    public CreateInsBean.CreateInsPhotoBean buildPhotoBean() {
        StringBuilder stringBuilder1 = new StringBuilder();
        StringBuilder stringBuilder2 = new StringBuilder();
        if (xcPhotoUrls.size() != 0) {
            for (int i = 0; i < xcPhotoUrls.size(); i++) {
                stringBuilder1.append(xcPhotoUrls.get(i).trim()).append(",");
            }
            // Drops the trailing comma. This runs only after at least one entry was appended, so
            // the builder is never empty here.
            stringBuilder1.deleteCharAt(stringBuilder1.length() - 1);
        } else {
            stringBuilder1.append("");
        }

        if (gszlPhotoUrls.size() != 0) {
            for (int i = 0; i < gszlPhotoUrls.size(); i++) {
                stringBuilder2.append(gszlPhotoUrls.get(i).trim()).append(",");
            }
            stringBuilder2.deleteCharAt(stringBuilder2.length() - 1);
        } else {
            stringBuilder2.append("");
        }

        // The bank code is taken exactly as typed, while the other five fields are trimmed.
        String yhkCode = mBankCode.getText().toString();
        String yhkHost = TextUtils.isEmpty(yhkCode) ? "" : yhkCode;
        String yhkName = mUserName.getText().toString().trim();
        String yhkAccount = TextUtils.isEmpty(yhkName) ? "" : yhkName;
        String bankName = mBankName.getText().toString().trim();
        String bankNameNew = TextUtils.isEmpty(bankName) ? "" : bankName;
        String bankAddress = mBankAddress.getText().toString().trim();
        String bankAddressNew = TextUtils.isEmpty(bankAddress) ? "" : bankAddress;
        String bankProvince = mBankProvince.getText().toString().trim();
        String bankProvinceNew = TextUtils.isEmpty(bankProvince) ? "" : bankProvince;
        String bankCity = mBankCity.getText().toString().trim();
        String bankCityNew = TextUtils.isEmpty(bankCity) ? "" : bankCity;
        // The card list's toString gives "[a, b]". The substring strips the brackets, and removing
        // spaces leaves "a,b", which also removes any space inside a URL; an empty list gives "[]"
        // and then "". The point text must hold a comma: "x,y" supplies x and y as the last two
        // arguments, and text without a comma makes [1] throw ArrayIndexOutOfBoundsException.
        CreateInsBean.CreateInsPhotoBean photoBean = new CreateInsBean.CreateInsPhotoBean(
                "",
                "",
                stringBuilder1.toString(),
                "",
                cardPhotoUrls.toString().substring(1, cardPhotoUrls.toString().length() - 1).replace(" ", ""),
                yhkHost,
                yhkAccount,
                bankNameNew,
                bankAddressNew,
                bankProvinceNew,
                bankCityNew,
                tvPointPhotoInfo.getText().toString().split(",")[0],
                tvPointPhotoInfo.getText().toString().split(",")[1]);
        // The second photo list goes in through its setter, not through the constructor.
        photoBean.setGSZL_PHOTO(stringBuilder2.toString());
        // The host receives the bean before this method returns it.
        callback.onPhotoBeanReady(photoBean);

        return photoBean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        if (requestCode == 95) {
            if (resultCode == Activity.RESULT_OK) {
                String filePath = FileUtils.getPicFile(getActivity().getApplicationContext()).getAbsolutePath();
                // Reads the same file that startBankCardScan asked the camera to write.
                // recognizeBankCard adds the path to paths at once and runs OCR in the background,
                // so the upload with type 4 starts whatever the OCR outcome.
                recognizeBankCard(filePath, paths);
            }
            if (paths.size() != 0) {
                compressAndUpload(paths, requestCode, "apply", 4);
            }
        } else if (requestCode == 94) {
            // A non-null photoFile with RESULT_OK means the camera wrote that file. Any other case
            // is handled as a gallery picker result. The broadcast asks the media scanner to index
            // the new picture.
            if (photoFile != null && resultCode == Activity.RESULT_OK) {
                getActivity().sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .parse("file://" + photoFile.getAbsolutePath())));
                paths.add(photoFile.getAbsolutePath());
                if (paths.size() != 0) {
                    // Camera shots always go through compressAndUpload, which stamps the server
                    // time.
                    compressAndUpload(paths, requestCode, "apply", 5);
                }
            } else {
                if (data != null) {
                    ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                    if (pathList != null) {
                        for (int i = 0; i < pathList.size(); i++) {
                            paths.add(pathList.get(i));
                        }
                    }
                }
                if (paths.size() != 0) {
                    // Gallery picks take the server-time watermark path only when the stored
                    // "Controllers" string contains "888888". Otherwise they go through
                    // uploadFiles.
                    if (PreferenceUtil.getString2("Controllers", getActivity()).contains("888888")) {
                        // 压缩
                        compressAndUpload(paths, requestCode, "apply", 5);
                    } else {
                        uploadFiles(paths, requestCode, "apply", 5);
                    }
                }
            }
        } else if (requestCode == 97) {
            // Same flow as the 94 branch, but with type 16, and the results end up in
            // gszlPhotoUrls.
            if (photoFile != null && resultCode == Activity.RESULT_OK) {
                getActivity().sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .parse("file://" + photoFile.getAbsolutePath())));
                paths.add(photoFile.getAbsolutePath());
                if (paths.size() != 0) {
                    compressAndUpload(paths, requestCode, "apply", 16);
                }
            } else {
                if (data != null) {
                    ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                    if (pathList != null) {
                        for (int i = 0; i < pathList.size(); i++) {
                            paths.add(pathList.get(i));
                        }
                    }
                }
                if (paths.size() != 0) {
                    if (PreferenceUtil.getString2("Controllers", getActivity()).contains("888888")) {
                        // 压缩
                        compressAndUpload(paths, requestCode, "apply", 16);
                    } else {
                        uploadFiles(paths, requestCode, "apply", 16);
                    }
                }
            }
        } else if (requestCode == 11 && resultCode == 11) {
            // Result of ChoicePointActivity, started with code 11 from the point text. data is
            // read without a null check, so the chooser must return an Intent whenever resultCode
            // is 11.
            String point = data.getStringExtra("point");
            tvPointPhotoInfo.setText(point);
        }
    }

    /**
     * 加水印后压缩上传
     *
     * @param paths       文件路径
     * @param requestCode 标识
     * @param controller  上传路径前缀
     * @param type        照片类型
     */
    private void compressAndUpload(ArrayList<String> paths, int requestCode, String controller, int type) {
        // upLoadFile is filled inside the async callback, so nothing is watermarked or uploaded
        // until the server time arrives.
        List<File> upLoadFile = new ArrayList<>();
        ServerTimeSync.requestServerTime(getActivity(), new TimeCallback() {
            @Override
            public void onTime(String serverTime) {
                for (int i = 0; i < paths.size(); i++) {
                    //添加水印开始：WatermarkUtils
                    WatermarkUtils.setFarmName(getArguments().getString("farmName"));//设置农场名称
                    // The stamp combines the server time, location and two stored preference
                    // values. The file returned here is uploaded in place of the original path.
                    File file = WatermarkUtils.addWatermark(paths.get(i),
                            serverTime, location,
                            PreferenceUtil.getString2("监督名称", getActivity()),
                            PreferenceUtil.getString2("OuType", getActivity()));
                    //添加水印结束
                    upLoadFile.add(file);
                }


                // fileSize is the count that every upload of this batch compares against. With 3
                // files, the merge happens when the third URL arrives.
                int fileSize = upLoadFile.size();
                if (upLoadFile.size() > 0) {
                    // uploadedUrls counts the batch: a new list starts here and each successful
                    // upload adds one URL until its size equals fileSize.
                    uploadedUrls = new ArrayList<>();
                    for (int i = 0; i < fileSize; i++) {
                        compressImage(upLoadFile.get(i).getAbsolutePath(), fileSize, requestCode, controller, type);
                    }
                }
            }
        });

    }

    /**
     * 逐张处理后压缩上传
     *
     * @param paths       文件路径
     * @param requestCode 标识
     * @param controller  上传路径前缀
     * @param type        照片类型
     */
    private void uploadFiles(ArrayList<String> paths, int requestCode, String controller, int type) {
        // Runs synchronously and fetches no server time. It stamps each path with applyWatermark,
        // then starts a batch the same way compressAndUpload does.
        DialogUtil.showLoading(getActivity());
        List<File> upLoadFile = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(WatermarkUtils.applyWatermark(paths.get(i), ""));
            upLoadFile.add(file);
        }
        int fileSize = upLoadFile.size();
        if (upLoadFile.size() > 0) {
            uploadedUrls = new ArrayList<>();
            for (int i = 0; i < fileSize; i++) {
                compressImage(upLoadFile.get(i).getAbsolutePath(), fileSize, requestCode, controller, type);
            }
        }
    }

    /**
     * 压缩图片
     *
     * @param path        文件路径
     * @param count       文件个数
     * @param requestCode 标识
     * @param controller  上传路径前缀
     * @param type        照片类型
     */
    private void compressImage(final String path, int count, int requestCode, String controller, int type) {
        // Example: batch A with 2 files is still uploading when batch B replaces uploadedUrls. A's
        // uploads keep adding to A's list, and A still completes at size 2.
        final ArrayList<String> batch = uploadedUrls;
        List<String> compressImage = new ArrayList<>();
        compressImage.add(path);
        // Quality is set to 100, and output goes to FileUtils.getYz365Dir().
        ImageCompressor.with(getActivity())
                .load(compressImage)
                .setQuality(100)
                .setTargetDir(FileUtils.getYz365Dir())
                .setFilter(new CompressFilter() {
                    @Override
                    public boolean apply(String path) {
                        // Keeps empty paths and GIF files, matched without regard to case so
                        // ".GIF" counts too, out of compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressor may hand back the input file itself. Only when it wrote a
                        // new file is the source (the watermarked copy passed in) deleted, so the
                        // file about to be uploaded is never removed here.
                        if (!file.getAbsolutePath().equals(path)) {
                            //压缩完成删除源文件
                            File file1 = new File(path);
                            file1.delete();
                        }
                        uploadToQiniu(file.getAbsolutePath(), count, requestCode, controller, type, batch);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If compression fails, the uncompressed file is uploaded instead, so the
                        // batch can still reach its count.
                        uploadToQiniu(path, count, requestCode, controller, type, batch);
                    }
                }).launch();
    }

    /**
     * 上传到七牛
     */
    private void uploadToQiniu(String path, int count, int requestCode, String controller, int type, final ArrayList<String> batch) {
        DialogUtil.showLoading(getActivity());
        String key = null;
        // The key is built as controller/folder/type/user ID/name.jpg, for example
        // "apply/<folder>/5/<id>/<name>.jpg" for a gallery pick into the first photo list.
        key = controller + "/" + RandomNumberActivity.keyFolder() + "/" + type + "/" + PreferenceUtil.getString2("ID", getActivity()) + "/" + RandomNumberActivity.keyNamePrefix() + RandomNumberActivity.keyNameSuffix() + ".jpg";

        QiniuUploader.getInstance().upload(path, key, new StatusCallback() {
            @Override
            public void onResult(String status) {
                DialogUtil.dismissProgress();
                // A result that arrives after the view was unbound or the fragment was detached is
                // dropped. Its URL is never added to the batch, so that batch does not complete.
                if (imgCard1 == null || getActivity() == null) {
                    return;
                }

                // A card scan uploads a single file, so count is 1 and the first URL completes the
                // batch. cardSide 0 inserts the URL at index 0. cardSide 1 appends it when the
                // list has 0 or 1 entries and otherwise inserts it at index 1, keeping the second
                // card second.
                if (requestCode == 95) {
                    batch.add(status);
                    if (count == batch.size()) {
                        Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                        if (cardSide == 0) {
                            cardPhotoUrls.add(0, status);
                            Glide.with(getActivity()).load(status).into(imgCard1);
                            card1Url = status;
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                        } else if (cardSide == 1) {
                            if (cardPhotoUrls.size() == 0 || cardPhotoUrls.size() == 1) {
                                cardPhotoUrls.add(status);
                            } else if (cardPhotoUrls.size() > 1) {
                                cardPhotoUrls.add(1, status);
                            }
                            Glide.with(getActivity()).load(status).into(imgCard2);
                            card2Url = status;
                            imgDeleteCard2.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (requestCode == 94) {
                    batch.add(status);
                    if (count == batch.size()) {
                        Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                        // The whole batch is appended in the order the uploads finished, not the
                        // order the files were selected.
                        xcPhotoUrls.addAll(batch);
                        setupCardAdapter(xcPhotoUrls);
                    }
                } else if (requestCode == 97) {
                    batch.add(status);
                    if (count == batch.size()) {
                        Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                        gszlPhotoUrls.addAll(batch);
                        setupGongsAdapter(gszlPhotoUrls);
                    }
                } else {
                    // A request code other than 95, 94 or 97 is reported as a failure, and the URL
                    // is not stored.
                    DialogUtil.showBottomTip(getActivity(), "上传失败");
                }
            }

            @Override
            public void onError(String error) {
                // A failed upload adds nothing to the batch. With 3 files and one error, the batch
                // stops at 2 and none of the three URLs is merged.
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(getActivity(), "上传失败" + error);
            }
        });
    }

    /**
     * The path goes into the caller's list before OCR starts, because the caller uploads from that
     * list right after this returns. OCR runs in the background. On success, the card number with
     * its spaces removed, for example "1234 5678" as "12345678", is written into mBankCode.
     */
    public void recognizeBankCard(String path, ArrayList<String> paths) {
        File file = new File(path);
        paths.add(file.getAbsolutePath());
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(path));
        OCR ocr = OCR.getInstance(getActivity());
        // When no OCR instance is available, only a tip is shown. The image is still uploaded by
        // the caller.
        if (ocr != null) {
            ocr.recognizeBankCard(param, new OnResultListener<BankCardResult>() {
                @Override
                public void onResult(BankCardResult result) {
                    handleBankCardResult(result);
                }

                public void handleBankCardResult(BankCardResult result) {
                    String bankCardNumber = result.getBankCardNumber().replace(" ", "");
                    mBankCode.setText(bankCardNumber.trim());
                }

                @Override
                public void onError(OCRError error) {
                    // An OCR error is only logged, and the bank code field keeps its current text.
                    Log.i("TAG", "onError: 扫描银行卡错误  " + error.getMessage());
                }
            });
        } else {
            DialogUtil.showBottomTip(getActivity(), "OCR失败");
        }
    }

    /**
     * The first call creates the adapter for this list and shows the row even if the list is
     * empty. Later calls keep that adapter, show or hide the row by whether the list is empty, and
     * refresh it. Both listeners are set again on every call.
     */
    private void setupCardAdapter(List<String> urls) {
        if (cardAdapter == null) {
            relDj.setVisibility(View.VISIBLE);
            cardAdapter = new PictureAdapter(urls, getContext());
            rvPublish.setAdapter(cardAdapter);
            cardAdapter.notifyDataSetChanged();
        } else {
            if (urls.size() == 0) {
                relDj.setVisibility(View.GONE);
            } else {
                relDj.setVisibility(View.VISIBLE);
            }
            cardAdapter.notifyDataSetChanged();
        }

        cardAdapter.setItemDeleteListener(new PictureAdapter.ItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position) {
                // Removes the entry from the list passed in (xcPhotoUrls), so buildPhotoBean no
                // longer sends it. The row hides once the last entry is gone.
                urls.remove(position);
                cardAdapter.notifyDataSetChanged();
                if (urls.size() == 0) {
                    relDj.setVisibility(View.GONE);
                } else {
                    relDj.setVisibility(View.VISIBLE);
                }
                cardAdapter.notifyDataSetChanged();
            }
        });

        cardAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PhotosViewActivity.class);
                // The viewer receives the URLs as "a, b" (brackets stripped, ", " separators
                // kept), plus the index that was tapped.
                intent.putExtra("pic", urls.toString().substring(1, urls.toString().length() - 1));
                intent.putExtra("pos", position);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Same flow as setupCardAdapter, applied to gszlPhotoUrls, rvPublishGongs and relDjGongs.
     */
    private void setupGongsAdapter(List<String> urls) {
        if (gongsAdapter == null) {
            relDjGongs.setVisibility(View.VISIBLE);
            gongsAdapter = new PictureAdapter(urls, getContext());
            rvPublishGongs.setAdapter(gongsAdapter);
            gongsAdapter.notifyDataSetChanged();
        } else {
            if (urls.size() == 0) {
                relDjGongs.setVisibility(View.GONE);
            } else {
                relDjGongs.setVisibility(View.VISIBLE);
            }
            gongsAdapter.notifyDataSetChanged();
        }

        // Deletion changes gszlPhotoUrls itself, which is what buildPhotoBean later joins.
        gongsAdapter.setItemDeleteListener(new PictureAdapter.ItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position) {
                urls.remove(position);
                gongsAdapter.notifyDataSetChanged();
                if (urls.size() == 0) {
                    relDjGongs.setVisibility(View.GONE);
                } else {
                    relDjGongs.setVisibility(View.VISIBLE);
                }
                gongsAdapter.notifyDataSetChanged();
            }
        });

        gongsAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PhotosViewActivity.class);
                intent.putExtra("pic", urls.toString().substring(1, urls.toString().length() - 1));
                intent.putExtra("pos", position);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Card slot the next scan result fills: 0 is imgCard1 and 1 is imgCard2. It is set just before
     * each scan starts.
     */
    private int cardSide = 0;
    // 卡正反面
    private String card1Url = "";
    private String card2Url = "";

    /*
     * 点击处理
     * */
    private class PhotoClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each case sets photoFile, requestCode or cardSide before it starts the activity
            // whose result depends on them.
            switch (v.getId()) {
                case R.id.tv_point_photo_info:
                    // Opens the point chooser with the current text. The choice comes back under
                    // request code 11.
                    Intent intent1 = new Intent(getActivity(), ChoicePointActivity.class);
                    intent1.putExtra("point",tvPointPhotoInfo.getText().toString());
                    startActivityForResult(intent1, 11);
                    break;
                case R.id.img_card1_photo:
                    if (TextUtils.isEmpty(card1Url)) {
                        // Sets slot 0 and request code 95 so the upload lands in the first card
                        // slot. Clearing photoFile keeps a stale camera file out of the result.
                        cardSide = 0;
                        photoFile = null;
                        requestCode = 95;
                        startBankCardScan();
                    } else {
                        Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                        intent.putExtra("url", card1Url);
                        startActivity(intent);
                    }
                    break;
                case R.id.delete_card1_photo:
                    if (!card1Url.equals("")) {
                        DialogUtil.showPermissionDialog(getActivity(), "确定要删除这张图片吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes the first entry equal to card1Url. If both slots hold
                                // the same URL, only one of them leaves the list.
                                cardPhotoUrls.remove(card1Url);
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
                case R.id.img_card2_photo:
                    if (TextUtils.isEmpty(card2Url)) {
                        // Sets slot 1 and request code 95 so the upload lands in the second card
                        // slot.
                        cardSide = 1;
                        photoFile = null;
                        requestCode = 95;
                        startBankCardScan();
                    } else {
                        Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                        intent.putExtra("url", card2Url);
                        startActivity(intent);
                    }
                    break;
                case R.id.delete_card2_photo:
                    if (!card2Url.equals("")) {
                        DialogUtil.showPermissionDialog(getActivity(), "确定要删除这张图片吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes the second card's URL by value, then restores the
                                // placeholder image.
                                cardPhotoUrls.remove(card2Url);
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
                    // With photoFile null, onActivityResult treats a picker result as a gallery
                    // pick. openSystemCamera sets it again if the camera is chosen.
                    photoFile = null;
                    requestCode = 94;
                    ActionSheet.createBuilder(getActivity(), getChildFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("拍照", "相册")
                            .setCancelableOnTouchOutside(true)
                            .setListener(PiccSinglePhotoInfoFragment.this).show();
                    break;
                case R.id.img_add_photo_wu_gongs:
                    photoFile = null;
                    // Request code 97 sends this selection into gszlPhotoUrls.
                    requestCode = 97;
                    ActionSheet.createBuilder(getActivity(), getChildFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("拍照", "相册")
                            .setCancelableOnTouchOutside(true)
                            .setListener(PiccSinglePhotoInfoFragment.this).show();
                    break;
                default:
                    break;
            }
        }
    }
}
