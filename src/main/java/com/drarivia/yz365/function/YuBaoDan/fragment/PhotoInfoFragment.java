/*
 * Shows and edits the photo and bank card part of a form: six bank detail inputs, two bank card
 * image slots, a row of scene photos, a point text, and a list of AI scanned images whose
 * quantities add up to a count field. Starting values come from the fragment arguments in
 * onViewCreated. Card and add-photo clicks set the requestCode field, and cardSlot for cards,
 * before a camera, selector or helper activity runs. onActivityResult then routes the returned
 * paths by request code to watermarking, compression and a QiniuUploader upload, whose callbacks
 * store the returned URLs in cardPhotoUrls, publishPhotoUrls or aiOrcImages. buildPhotoBean joins
 * that state and the inputs into a CreateInsPhotoBean and passes it to the host activity, which
 * onAttach requires to implement FragmentInteraction.
 */
package com.drarivia.yz365.function.YuBaoDan.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.donkingliang.imageselector.entry.Image;
import com.drarivia.yz365.API.paramsBean.CreateInsBean;
import com.drarivia.yz365.API.resultBean.ResultGetInsDetails;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.PhotoFileHelper;
import com.drarivia.yz365.activity.PhotoViewActivity;
import com.drarivia.yz365.activity.PhotosViewActivity;
import com.drarivia.yz365.adapter.PictureAdapter;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.AIOrcImageUpBean;
import com.drarivia.yz365.function.YuBaoDan.activity.AIOrcImgeActivity;
import com.drarivia.yz365.function.YuBaoDan.activity.ChoicePointActivity;
import com.drarivia.yz365.function.YuBaoDan.adapter.AIOrcFragmentAdapter;
import com.drarivia.yz365.function.YuBaoDan.adapter.AIOrcFragmentPopuAdapter;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.FileUtils;
import com.drarivia.yz365.utils.PopupListHelper;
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
 * Also acts as the listener for the two-button ActionSheet opened by the add-photo button, through
 * onSheetItemClick and onSheetDismissed.
 */
public class PhotoInfoFragment extends Fragment implements ActionSheet.ActionSheetListener {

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

    /**
     * Bank card image URLs, either loaded from the arguments or uploaded. buildPhotoBean sends
     * them all joined with commas, including any entries beyond the two that the slots display.
     */
    private List<String> cardPhotoUrls = new ArrayList<>();
    /**
     * Scene photo URLs. This same list instance is handed to setupPublishPictures, so deletions
     * made from the picture adapter remove entries here.
     */
    private List<String> publishPhotoUrls = new ArrayList<>();
    /**
     * URLs of the upload batch in progress. A batch clears the list before it starts and counts as
     * finished when the list's size equals the batch's file count.
     */
    public ArrayList<String> uploadedUrls = new ArrayList<>();
    private int cardSlot = 0;//0代表第一张卡片槽， 1代表第二张，方便赋图用。
    /**
     * An empty string marks an empty slot. Clicking an empty slot opens the OCR camera instead of
     * the viewer, and its delete icon does nothing.
     */
    private String card1Url = "";
    private String card2Url = "";

    private FragmentInteraction interactionListener;
    /**
     * Set only by openSystemCamera and reset to null by each photo button click. In
     * onActivityResult, a non-null value means the result came from the system camera rather than
     * the image selector.
     */
    private File cameraOutputFile;

    @Bind(R.id.rel_dj)
    RelativeLayout relDj;
    private PictureAdapter pictureAdapter;
    @Bind(R.id.rv_publish)
    RecyclerView rvPublish;
    @Bind(R.id.img_add_photo_wu)
    ImageView imgAddPhotoWu;

    /**
     * Request code chosen by the last click: 95 for a bank card slot, 94 for the add-photo button.
     * onSheetItemClick, startOcrCamera and openSystemCamera read it; onActivityResult uses its own
     * parameter of the same name instead.
     */
    private int requestCode;
    /**
     * Read from the arguments and printed into each watermark by compressAndUploadAll.
     */
    private String location;

    @Bind(R.id.lila_rbtag)
    LinearLayout lilaRBtag;
    @Bind(R.id.lila_rbtag2)
    LinearLayout lilaRBtag2;
    @Bind(R.id.lila_aishowtxt)
    LinearLayout lilaAishowtxt;
    @Bind(R.id.et_number_ai_last)
    public EditText etNumberAiLast;
    /**
     * Replaced by a new PopupWindow on every showOrcPopup call; the popup's click handlers dismiss
     * whichever instance the field holds.
     */
    private PopupWindow orcPopup;
    @Bind(R.id.tv_orc_get)
    TextView tvOrcGet;
    @Bind(R.id.lila_aitag)
    LinearLayout lilaAitag;
    //AI的扫描图片展示
    @Bind(R.id.rc_view)
    RecyclerView mRecyclerView;
    /**
     * Created in initAiRecycler over aiOrcImages, so it must exist before setAiSectionVisible,
     * deleteAiItem or an AI upload callback refreshes it.
     */
    private AIOrcFragmentAdapter orcAdapter;
    /**
     * Holds up to 30 recent gallery images filled by loadRecentImages. It is replaced only on the
     * main thread, and showOrcPopup copies it for its thumbnails.
     */
    private ArrayList<Image> galleryImages = new ArrayList<>();
    /**
     * Running sum of the AI items' quantities, shown in etNumberAiLast. It is raised before an AI
     * upload starts and lowered when that upload fails or an item is deleted.
     */
    private int aiQuantityTotal = 0;
    /**
     * AI items whose upload succeeded or that came from the arguments. orcAdapter is built over
     * this list, and getAiOrcImages returns it.
     */
    private List<AIOrcImageUpBean> aiOrcImages = new ArrayList<>();

    private int aiOrcRequestCode = 21;//扫描图片后两个url来源的请求码

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentInteraction; attaching to any other context throws.
        // interactionListener is therefore never null when buildPhotoBean calls it.
        if (context instanceof FragmentInteraction) {
            interactionListener = (FragmentInteraction) context;

        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_info, container, false);
        // Binding must happen before the tag layouts below are touched, since their fields are
        // null until then.
        ButterKnife.bind(this, view);
        lilaRBtag.setVisibility(View.GONE);
        lilaRBtag2.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One listener serves every clickable view and dispatches on the view id.
        PhotoClickListener clickListener = new PhotoClickListener();
        imgCard1.setOnClickListener(clickListener);
        imgDeleteCard1.setOnClickListener(clickListener);
        imgCard2.setOnClickListener(clickListener);
        imgDeleteCard2.setOnClickListener(clickListener);
        tvPointPhotoInfo.setOnClickListener(clickListener);
        imgAddPhotoWu.setOnClickListener(clickListener);
        tvOrcGet.setOnClickListener(clickListener);

        //publish pics list

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            // Returning false keeps this horizontal publish row from scrolling horizontally.
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPublish.setLayoutManager(layoutManager);
        rvPublish.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL));
        rvPublish.setItemAnimator(new DefaultItemAnimator());


        //init data here
        Bundle arguments = getArguments();
        // The arguments bundle is required here. The keys read from it are location, point,
        // photoInfo, showAi and AINumber, and later farmName and photoAIInfo.
        location = arguments.getString("location");
        tvPointPhotoInfo.setText(arguments.getString("point"));
        ResultGetInsDetails.DataBean.ExpandBean photoInfo = (ResultGetInsDetails.DataBean.ExpandBean) arguments.getSerializable("photoInfo");
        // Without photoInfo, the inputs and slots stay as inflated and both URL lists start empty.
        if (photoInfo != null) {

            mBankCode.setText(TextUtils.isEmpty(photoInfo.getBANKCODE()) ? "" : photoInfo.getBANKCODE());
            mUserName.setText(TextUtils.isEmpty(photoInfo.getBANKACCOUNT()) ? "" : photoInfo.getBANKACCOUNT());
            mBankName.setText(TextUtils.isEmpty(photoInfo.getBANKNAME()) ? "" : photoInfo.getBANKNAME());
            mBankAddress.setText(TextUtils.isEmpty(photoInfo.getBANKADDRESS()) ? "" : photoInfo.getBANKADDRESS());
            mBankProvince.setText(TextUtils.isEmpty(photoInfo.getBANKPROVINCE()) ? "" : photoInfo.getBANKPROVINCE());
            mBankCity.setText(TextUtils.isEmpty(photoInfo.getBANKCITY()) ? "" : photoInfo.getBANKCITY());

            //image_card
            String yhk_photo = photoInfo.getYHK_PHOTO();
            // The literal text null is treated like an empty value. A value such as a,b,c splits
            // into three URLs; all three are kept in cardPhotoUrls, though only the first two
            // reach the slots.
            if (!TextUtils.isEmpty(yhk_photo) && !yhk_photo.equals("null")) {
                String[] yhkPhotoUrls = yhk_photo.split(",");
                if (yhkPhotoUrls.length != 0) {
                    cardPhotoUrls.addAll(Arrays.asList(yhkPhotoUrls));
                }
            }
            // One URL fills only the first slot; two or more fill both. Each filled slot shows its
            // delete icon.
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
            //publish photo
            String xc_photo = photoInfo.getXC_PHOTO();
            // Every comma-separated part becomes a scene photo URL, with no limit on count.
            if (!TextUtils.isEmpty(xc_photo) && !xc_photo.equals("null")) {
                String[] xcUrls = xc_photo.split(",");
                Collections.addAll(publishPhotoUrls, xcUrls);

            }

        }

        if (publishPhotoUrls.size() != 0) {
            relDj.setVisibility(View.VISIBLE);
        }
        // Called even with an empty list. The first call creates the adapter and makes relDj
        // visible whatever the list's size.
        setupPublishPictures(publishPhotoUrls);
        //ai 图片展示
        initAiRecycler();
        // initAiRecycler ran just before, so orcAdapter exists when setAiSectionVisible refreshes
        // it.
        boolean showAi = arguments.getBoolean("showAi");
        setAiSectionVisible(showAi);
        // Runs after setAiSectionVisible, so the field ends up showing AINumber (0 when the key is
        // absent), while aiQuantityTotal keeps the value set there.
        etNumberAiLast.setText(arguments.getInt("AINumber") + "");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears focus from every input each time the fragment resumes, including on return from
        // the camera, viewer or picker, so no field is left focused.
        mBankCode.clearFocus();
        mUserName.clearFocus();
        mBankName.clearFocus();
        mBankAddress.clearFocus();
        mBankProvince.clearFocus();
        mBankCity.clearFocus();
        tvOrcGet.clearFocus();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view through the generated ViewBinder. Callbacks still pending
        // afterwards rely on imgCard1 being null to skip UI work.
        ButterKnife.unbind(this);
    }

    private class PhotoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // An empty first slot opens the OCR camera with cardSlot 0 and requestCode 95, so
                // the upload result later lands in slot one. A filled slot opens its URL in
                // PhotoViewActivity instead.
                case R.id.img_card1_photo:

                    if (TextUtils.isEmpty(card1Url)) {
                        cardSlot = 0;
                        cameraOutputFile = null;
                        requestCode = 95;
                        startOcrCamera();
                    } else {
                        Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                        intent.putExtra("url", card1Url);
                        startActivity(intent);
                    }

                    break;
                case R.id.delete_card1_photo:
                    // Only a filled slot can be deleted. Confirming removes the first list entry
                    // equal to the slot's URL, clears the URL and restores the placeholder image.
                    if (!card1Url.equals("")) {
                        DialogUtil.showPermissionDialog(getActivity(), "确定要删除这张图片吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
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
                // Works like the first slot, but with cardSlot 1 so the uploaded URL fills slot
                // two.
                case R.id.img_card2_photo:

                    if (TextUtils.isEmpty(card2Url)) {
                        cardSlot = 1;
                        cameraOutputFile = null;
                        requestCode = 95;
                        startOcrCamera();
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
                // ChoicePointActivity receives the current point text. It must answer with result
                // code 11 for onActivityResult to apply its point extra.
                case R.id.tv_point_photo_info:
                    Intent intent = new Intent(getActivity(), ChoicePointActivity.class);
                    intent.putExtra("point", tvPointPhotoInfo.getText().toString());
                    startActivityForResult(intent, 11);
                    break;
                // Sets requestCode 94 before the ActionSheet opens, which makes onSheetItemClick
                // use the system camera or the multi-image selector.
                case R.id.img_add_photo_wu:
                    cameraOutputFile = null;
                    requestCode = 94;
                    ActionSheet
                            .createBuilder(getActivity(), getChildFragmentManager()).setCancelButtonTitle("取消")
                            .setOtherButtonTitles("拍照", "相册").setCancelableOnTouchOutside(true)
                            .setListener(PhotoInfoFragment.this).show();
                    break;
                case R.id.tv_orc_get:
                    showOrcPopup();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 刷新AI的界面展示
     */
    public void setAiSectionVisible(boolean isAI) {
        if (isAI) {
            lilaAishowtxt.setVisibility(View.VISIBLE);
            lilaAitag.setVisibility(View.VISIBLE);
            // Refreshes galleryImages in the background so the scan popup has thumbnails to offer.
            loadRecentImages();
            //数量和照片展示
            if (getArguments().getSerializable("photoAIInfo") != null) {
                // The list from "photoAIInfo" replaces aiOrcImages. aiQuantityTotal is reset and
                // then set to the sum of its quantities, so quantities 2 and 3 give 5.
                aiOrcImages.clear();
                aiQuantityTotal = 0;
                // The argument must be a List of AIOrcImageUpBean; this cast is unchecked.
                aiOrcImages.addAll((List<AIOrcImageUpBean>) getArguments().getSerializable("photoAIInfo"));
                // An empty argument list still clears aiOrcImages and zeroes aiQuantityTotal, but
                // leaves the count field text and the adapter as they were.
                if (!aiOrcImages.isEmpty()) {
                    //total equals all quantities added up
                    for (AIOrcImageUpBean bean : aiOrcImages) {
                        aiQuantityTotal += bean.getQuantity();
                    }
                    etNumberAiLast.setText(aiQuantityTotal + "");
                    orcAdapter.clearUrls();
                    orcAdapter.notifyDataSetChanged();
                }
            }

        } else {
            lilaAishowtxt.setVisibility(View.GONE);
            lilaAitag.setVisibility(View.GONE);
            // Turning AI off clears the scanned items, the gallery cache, the count field and
            // aiQuantityTotal.
            galleryImages.clear();
            aiOrcImages.clear();
            aiQuantityTotal = 0;
            etNumberAiLast.setText("");
            orcAdapter.clearUrls();
            orcAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 初始化展示的图片recycler
     */
    private void initAiRecycler() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL));

        // Lets the pool keep up to 10 spare views of view type 0.
        if (mRecyclerView.getRecycledViewPool() != null)
            mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        // The adapter is built over aiOrcImages. Every change to that list in this class is
        // followed by clearUrls and notifyDataSetChanged.
        orcAdapter = new AIOrcFragmentAdapter(getActivity(), aiOrcImages);
        mRecyclerView.setAdapter(orcAdapter);
        // Tapping an AI item asks for confirmation before deleteAiItem removes it.
        orcAdapter.setOnItemClickListener((view, position) -> showDeleteConfirm(view, position));

    }

    /**
     * 删除AI照片前确认
     */
    private void showDeleteConfirm(View view, int position) {//图片的点击监听事件

        // The position is captured when the item is tapped and used unchanged when the positive
        // button runs.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("此照片删除后，不能恢复，确定要删除吗？")
                .setNegativeButton("取消", (di, which) -> onDialogCancel(di, which))
                .setPositiveButton("确定", (di, which) -> deleteAiItem(position, di, which))
                .create();
        alertDialog.show();
    }

    /**
     * Does nothing; the dialog closes on its own when a button is pressed.
     */
    private static void onDialogCancel(DialogInterface di, int which) {
    }

    private void deleteAiItem(int position, DialogInterface di, int which) {
        //delete item at this position and refresh view
        if (!TextUtils.isEmpty(aiOrcImages.get(position).getLocalOrcUrl())) {
            // If a local scan file still exists, it is deleted and the gallery cache is reloaded,
            // because that file may be among the recent images.
            File file = new File(aiOrcImages.get(position).getLocalOrcUrl());
            if (file.exists()) {
                file.delete();
                loadRecentImages();
            }
        }
        // The quantity is subtracted before the item is removed, because after remove the position
        // points at another item. With quantities 2 and 3 and a total of 5, deleting position 0
        // leaves 3.
        aiQuantityTotal -= aiOrcImages.get(position).getQuantity();
        etNumberAiLast.setText(aiQuantityTotal + "");
        aiOrcImages.remove(position);
        orcAdapter.clearUrls();
        orcAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSheetDismissed(ActionSheet actionSheet, boolean isCancel) {
        // Closes the sheet whatever isCancel says.
        actionSheet.dismissSheet();
    }

    @Override
    public void onSheetItemClick(ActionSheet actionSheet, int itemPosition) {

        // Item 0 is the first button and item 1 the second. Under requestCode 95 only the OCR
        // camera is allowed, and item 1 shows a warning. Otherwise item 0 opens the system camera
        // and item 1 the image selector.
        switch (itemPosition) {
            case 0:
                if (requestCode == 95) {
                    startOcrCamera();
                } else {
                    openSystemCamera();
                }
                actionSheet.dismissSheet();

                break;
            case 1:
                if (requestCode == 95) {
                    DialogUtil.showWarningDialog(getActivity(), "请选择拍照");
                } else {
                    // The selector allows up to 10 images and returns them in select_result under
                    // the current requestCode. cameraOutputFile is still null from the click, so
                    // onActivityResult reads the selector's list.
                    Intent intent1 = new Intent(getActivity(), ImageSelectorActivity.class);
                    intent1.putExtra("max_select_count", 10);
                    intent1.putExtra("is_single", false);
                    startActivityForResult(intent1, requestCode);
                }
                actionSheet.dismissSheet();

                break;
            default:
                break;

        }
    }

    /**
     * 底部扫描AI图片PopUp
     */
    private void showOrcPopup() {
        // Builds a new bottom popup on each call. The window is dimmed to half alpha while the
        // popup is open and restored to full alpha on any dismissal.
        View view = View.inflate(getActivity(), R.layout.popup_ai_orc_choose, null);
        orcPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        orcPopup.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        orcPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        orcPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopupListHelper.setWindowAlpha(getActivity(), 0.5f);
        orcPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupListHelper.setWindowAlpha(getActivity(), 1.0f);
            }
        });

        // This background replaces the white one set above. Together with focusable and
        // outside-touchable, it lets touches outside the popup dismiss it.
        orcPopup.setBackgroundDrawable(new BitmapDrawable());
        orcPopup.setFocusable(true);
        orcPopup.setOutsideTouchable(true);

        //弹出窗体动画效果
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1,
                Animation.RELATIVE_TO_PARENT, 0);
        // The content slides up from one parent height below (y from 1 to 0) over 200 ms, starting
        // right after the popup is shown.
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);


        orcPopup.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        view.startAnimation(animation);

        //init view
        RecyclerView mImagesRecycler = view.findViewById(R.id.image_view);
        // These lookups use the popup's own view, not the fragment layout.
        TextView cameraText = view.findViewById(R.id.tv_camear);
        TextView textView = view.findViewById(R.id.tv_choose);
        TextView textClose = view.findViewById(R.id.tv_close);

        //加载相册图片列表
        final ArrayList<Image> shownImages = new ArrayList<>(galleryImages);
        // Works on a copy of galleryImages, so a background reload cannot change the list behind
        // this adapter. With no cached images the thumbnail row is left empty, but the three
        // buttons still work.
        if (!shownImages.isEmpty()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mImagesRecycler.setLayoutManager(linearLayoutManager);
            mImagesRecycler.addItemDecoration(
                    new com.drarivia.yz365.utils.DividerItemDecoration(13, 15, 8, 8));

            if (mImagesRecycler.getRecycledViewPool() != null)
                mImagesRecycler.getRecycledViewPool().setMaxRecycledViews(0, 10);
            AIOrcFragmentPopuAdapter popuAdapter = new AIOrcFragmentPopuAdapter(getActivity(), shownImages);
            mImagesRecycler.setAdapter(popuAdapter);
            popuAdapter.setClickListener(new AIOrcFragmentPopuAdapter.ImageClickListener() {
                @Override
                public void onImageClick(View view, int position) {
                    Intent intent = new Intent(getContext(), AIOrcImgeActivity.class);
                    intent.putExtra("picFromTag", 1);
                    intent.putExtra("photoOld", shownImages.get(position).getPath());
                    startActivityForResult(intent, aiOrcRequestCode);
                    orcPopup.dismiss();
                }
            });
        }
        // The two text buttons launch the same activity with an empty photoOld, one with
        // picFromTag 0 and the other with 1. Each closes the popup.
        cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AIOrcImgeActivity.class);
                intent.putExtra("picFromTag", 0);
                intent.putExtra("photoOld", "");
                startActivityForResult(intent, aiOrcRequestCode);
                orcPopup.dismiss();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AIOrcImgeActivity.class);
                intent.putExtra("picFromTag", 1);
                intent.putExtra("photoOld", "");
                startActivityForResult(intent, aiOrcRequestCode);
                orcPopup.dismiss();
            }
        });
        textClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orcPopup.dismiss();
            }
        });


    }

    /**
     * 获取AI扫描的照片信息
     */

    public List<AIOrcImageUpBean> getAiOrcImages() {
        // Returns the list itself, the same one orcAdapter was built over.
        return aiOrcImages;
    }

    private void startOcrCamera() {
        // The OCR camera writes to FileUtils.getPicFile. onActivityResult reads the photo back
        // from a second getPicFile call, so both calls must give the same path.
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtils.getPicFile(getActivity().getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_BANK_CARD);
        startActivityForResult(intent, requestCode);

    }

    private void openSystemCamera() {

        // Without storage write permission, this only requests it with code 103; the camera does
        // not open on this call.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    103);

        } else {

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断是否有相机应用
            if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                // The target file is created before launch and kept in cameraOutputFile for
                // onActivityResult.
                cameraOutputFile = PhotoFileHelper.createImageFile(getActivity());
                int currentapiVersion = Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", ("currentapiVersion====>" + currentapiVersion));
                // Below API 24 the file Uri is passed directly. From 24 on, a MediaStore row whose
                // DATA column holds the file path is inserted and its content Uri is passed, since
                // file Uris may not be shared with another app on those versions.
                if (currentapiVersion < 24) {
                    //android 7.0以下
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(cameraOutputFile));
                    startActivityForResult(cameraIntent, requestCode);
                } else {
                    //android 7.0或以上
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, cameraOutputFile.getAbsolutePath());
                    Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(cameraIntent, requestCode);
                }

            } else {
                Toast.makeText(getActivity(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            }

        }

    }

    public CreateInsBean.CreateInsPhotoBean getPhotoBean() {
        // Same as buildPhotoBean, including the host callback.
        return buildPhotoBean();
    }

    public CreateInsBean.CreateInsPhotoBean buildPhotoBean() {

        // Scene URLs are trimmed and joined with commas, so a space before a and after b gives
        // a,b. The trailing comma is dropped, and an empty list gives an empty string.
        StringBuilder xcPhotoUrls = new StringBuilder();

        if (publishPhotoUrls.size() != 0) {
            for (int i = 0; i < publishPhotoUrls.size(); i++) {
                xcPhotoUrls.append(publishPhotoUrls.get(i).trim()).append(",");
            }
            xcPhotoUrls.deleteCharAt(xcPhotoUrls.length() - 1);
        } else {
            xcPhotoUrls.append("");
        }

        // The card number is kept untrimmed, while the other five inputs are trimmed.
        String bankCode = mBankCode.getText().toString();
        if (TextUtils.isEmpty(bankCode)) bankCode = "";
        String bankUsername = mUserName.getText().toString().trim();
        if (TextUtils.isEmpty(bankUsername)) bankUsername = "";
        String bankName = mBankName.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) bankName = "";
        String bankAddress = mBankAddress.getText().toString().trim();
        if (TextUtils.isEmpty(bankAddress)) bankAddress = "";
        String bankProvince = mBankProvince.getText().toString().trim();
        if (TextUtils.isEmpty(bankProvince)) bankProvince = "";
        String bankCity = mBankCity.getText().toString().trim();
        if (TextUtils.isEmpty(bankCity)) bankCity = "";
        // Card URLs come from List.toString with the brackets cut and spaces removed, so [a, b]
        // becomes a,b and [] becomes an empty string. The point text must contain a comma: x,y
        // gives x and y for the last two arguments, and with no comma the [1] index throws
        // ArrayIndexOutOfBoundsException.
        CreateInsBean.CreateInsPhotoBean createInsPhotoBean = new CreateInsBean.CreateInsPhotoBean(
                "",
                "",
                xcPhotoUrls.toString(),
                "",
                cardPhotoUrls.toString().substring(1, cardPhotoUrls.toString().length() - 1).replace(" ", ""),
                bankCode,
                bankUsername,
                bankName,
                bankAddress,
                bankProvince,
                bankCity,
                tvPointPhotoInfo.getText().toString().split(",")[0],
                tvPointPhotoInfo.getText().toString().split(",")[1]
        );

        // The host receives the bean before it is returned, on every build.
        interactionListener.onPhotoBeanReady(createInsPhotoBean);


        return createInsPhotoBean;
    }

    /**
     * The parameter requestCode shadows the field. photos gathers the local paths for this one
     * result, and each branch decides how they are uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        ArrayList<String> photos = new ArrayList<>();
        if (requestCode == 95) {

            // Only a RESULT_OK photo is added to photos, by recognizeBankCard. It is uploaded with
            // prefix apply and source 4 alongside OCR, whatever OCR returns.
            if (resultCode == Activity.RESULT_OK) {
                String picPath = FileUtils.getPicFile(getActivity().getApplicationContext()).getAbsolutePath();
                recognizeBankCard(picPath, photos);
            }
            if (photos.size() != 0) {
                compressAndUploadAll(photos, requestCode, "apply", 4);
            }
        } else if (requestCode == 94) {
            // cameraOutputFile不为null时是相机拍照，为null时是相册选择
            if (cameraOutputFile != null && resultCode == Activity.RESULT_OK) {
                //刷新相册
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + cameraOutputFile.getAbsolutePath())));
                // A camera photo goes alone through watermarking and compression with source 5.
                photos.add(cameraOutputFile.getAbsolutePath());
                if (photos.size() != 0) {

                    compressAndUploadAll(photos, requestCode, "apply", 5);

                }
            } else if (data != null) {
                //选择到了picture
                ArrayList<String> prePhotos = data.getStringArrayListExtra("select_result");
                // Reached for selector picks, and also when a camera attempt came back without
                // RESULT_OK but with data. Only the select_result list is read.
                if (prePhotos != null) {
                    for (int i = 0; i < prePhotos.size(); i++) {
                        photos.add(prePhotos.get(i));
                    }
                }
                if (photos.size() != 0) {
                    // When the stored Controllers text contains that literal, picks take the
                    // server-time watermark and compression path. Otherwise uploadRawImages sends
                    // them without the time lookup or compression.
                    if (PreferenceUtil.getString2("Controllers", getActivity()).contains("888888")) {

                        compressAndUploadAll(photos, requestCode, "apply", 5);
                    } else {
                        uploadRawImages(photos, requestCode, "apply", 5);
                    }
                }
            }


        } else if (requestCode == 11 && resultCode == 11) {
            // data must be non-null here; its point extra replaces the shown point text.
            String point = data.getStringExtra("point");
            tvPointPhotoInfo.setText(point);
        } else if (requestCode == aiOrcRequestCode && resultCode == Activity.RESULT_OK) {
            // The quantity is counted before the upload starts, and uploadAiOrcImage takes it back
            // off if the upload fails.
            DialogUtil.showLoading(getActivity());
            AIOrcImageUpBean imageUpBean = (AIOrcImageUpBean) data.getSerializableExtra("upBean");
            aiQuantityTotal += imageUpBean.getQuantity();
            etNumberAiLast.setText(aiQuantityTotal + "");
            uploadAiOrcImage(imageUpBean.getLocalOrcUrl(), imageUpBean);
        }
    }


    /**
     * 上传AI扫描图片
     *
     * @param imgUrl 本地图片路径
     */
    private void uploadAiOrcImage(String imgUrl, AIOrcImageUpBean aiOrcImageUpBean) {
        DialogUtil.showLoading(getActivity());
        // Key layout: apply / dir name / 5 / aiorc / stored ID / file prefix plus random number
        // .jpg.
        String fileKey = "apply/" + RandomNumberActivity.getDirName() + "/" + 5 + "/aiorc/" + PreferenceUtil.getString2("ID", getActivity()) + "/" + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getRandomNumber() + ".jpg";

        QiniuUploader.getInstance().upload(imgUrl, fileKey, new StatusCallback() {
            @Override
            public void onResult(String responCode) {
                // Once the view is unbound or the fragment detached, only the progress dialog is
                // closed; aiOrcImages and the count are left unchanged.
                if (imgCard1 == null || getActivity() == null) {
                    DialogUtil.dismissProgress();
                    return;
                }

                // On success the local scan file is deleted and the gallery cache reloaded. The
                // returned string then becomes the item's photo URL, and the item is appended.
                File file = new File(imgUrl);
                if (file.exists()) {
                    file.delete();
                    loadRecentImages();
                }
                DialogUtil.dismissProgress();
                aiOrcImageUpBean.setPhoto_url(responCode);
                aiOrcImages.add(aiOrcImageUpBean);
                orcAdapter.clearUrls();
                orcAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String failureCode) {
                if (imgCard1 == null || getActivity() == null) {
                    DialogUtil.dismissProgress();
                    return;
                }
                // Undoes the quantity added in onActivityResult: a total of 5 raised to 8 by a
                // quantity of 3 drops back to 5.
                aiQuantityTotal -= aiOrcImageUpBean.getQuantity();
                etNumberAiLast.setText(aiQuantityTotal + "");
                loadRecentImages();
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(getActivity(), "上传失败" + failureCode);
            }
        });
    }

    private void compressAndUploadAll(final ArrayList<String> photos, final int requestCode, String pathPrefix, final int fileSrc) {
        // Filled inside the time callback, after the server time arrives.
        List<File> files = new ArrayList<>();


        // Watermarks need the server time, so every photo waits for it. Each watermark also
        // carries location, the farm name argument and two stored preference values.
        ServerTimeSync.requestServerTime(getActivity(), new TimeCallback() {
            @Override
            public void onTime(String time) {
                for (int i = 0; i < photos.size(); i++) {
                    WatermarkUtils.setFarmName(getArguments().getString("farmName"));

                    files.add(WatermarkUtils.addWatermark(photos.get(i), time, location, PreferenceUtil.getString2("监督名称", getActivity()), PreferenceUtil.getString2("OuType", getActivity())
                    ));
                }

                if (files.size() > 0) {
                    final int total = files.size();
                    // Starts a new batch: uploadedUrls is cleared, and each file is compressed and
                    // uploaded on its own. The batch completes in uploadImage when uploadedUrls
                    // reaches total.
                    uploadedUrls.clear();
                    for (int i = 0; i < total; i++) {
                        compressAndUpload(files.get(i).getAbsolutePath(), total, requestCode, pathPrefix, fileSrc);

                    }
                }

            }
        });
    }

    private void uploadRawImages(ArrayList<String> photos, final int requestCode, String pathPrefix, final int fileSrc) {
        // Same batch handling as compressAndUploadAll, but with no server time lookup and no
        // compression. Each path goes through WatermarkUtils.prepareImage with an empty second
        // argument.
        DialogUtil.showLoading(getActivity());
        List<File> files = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            files.add(new File((WatermarkUtils.prepareImage(photos.get(i), ""))));
        }
        if (files.size() > 0) {
            final int total = files.size();
            uploadedUrls.clear();
            for (int i = 0; i < total; i++) {
                uploadImage(files.get(i).getAbsolutePath(), total, requestCode, pathPrefix, fileSrc);
            }
        }
    }

    private void compressAndUpload(final String path, final int total, final int requestCode, final String pathPrefix, final int fileSrc) {
        List<String> pathList = new ArrayList<>();
        pathList.add(path);
        // Compresses the one path into the compress directory. The filter leaves out empty paths
        // and gif files in any letter case.
        ImageCompressor.with(getActivity()).load(pathList).ignoreBy(100).setTargetDir(FileUtils.getCompressDir())
                .filter(new CompressFilter() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path)
                                && !path.toLowerCase().endsWith(".gif");
                    }
                }).setCompressListener(new CompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // When compression wrote a new file, the uncompressed input is deleted. If the
                // same path comes back, it is kept and uploaded.
                if (!file.getAbsolutePath().equals(path)) {
                    new File(path).delete();
                }
                uploadImage(file.getAbsolutePath(), total, requestCode, pathPrefix, fileSrc);
            }

            @Override
            public void onError(Throwable e) {

                // A compression error still uploads the uncompressed file, so the batch can reach
                // its total.
                uploadImage(path, total, requestCode, pathPrefix, fileSrc);

            }
        }).launch();
    }

    private void uploadImage(String imgUrl, final int total, final int requestCode, String pathPrefix, final int fileSrc) {
        DialogUtil.showLoading(getActivity());
        // Key layout: prefix / dir name / fileSrc / stored ID / file prefix plus random number
        // .jpg, so a bank card upload goes under apply, then the dir name, then 4.
        String fileKey = pathPrefix + "/" + RandomNumberActivity.getDirName() + "/" + fileSrc + "/" + PreferenceUtil.getString2("ID", getActivity()) + "/" + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getRandomNumber() + ".jpg";

        QiniuUploader.getInstance().upload(imgUrl, fileKey, new StatusCallback() {
            @Override
            public void onResult(String resultCode) {
                DialogUtil.dismissProgress();
                // Progress is closed before this check, so it never stays open after the view is
                // gone.
                if (imgCard1 == null || getActivity() == null) {
                    return;
                }
                // Bank card batches hold one photo, so total is 1 and the first success completes
                // the batch.
                if (requestCode == 95) {
                    //update comcard image url
                    uploadedUrls.add(resultCode);
                    if (total == uploadedUrls.size()) {//成功的数量和上传需要的数量一致
                        Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                        // Slot one inserts the URL at index 0, so it leads the joined card string.
                        // Slot two appends when the list has 0 or 1 entries and otherwise inserts
                        // at index 1, so [a, b] becomes [a, c, b].
                        if (cardSlot == 0) {
                            cardPhotoUrls.add(0, resultCode);
                            Glide.with(getActivity()).load(resultCode).into(imgCard1);
                            card1Url = resultCode;
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                        } else if (cardSlot == 1) {
                            if (cardPhotoUrls.size() == 0 || cardPhotoUrls.size() == 1) {
                                cardPhotoUrls.add(resultCode);
                            } else if (cardPhotoUrls.size() > 1) {
                                cardPhotoUrls.add(1, resultCode);
                            }
                            Glide.with(getActivity()).load(resultCode).into(imgCard2);
                            card2Url = resultCode;
                            imgDeleteCard2.setVisibility(View.VISIBLE);

                        }
                    }

                } else if (requestCode == 94) {
                    //刷新适配器
                    uploadedUrls.add(resultCode);
                    // When the last upload of the batch arrives, all the batch's URLs are appended
                    // in the order the uploads finished, and the scene row is refreshed.
                    if (total == uploadedUrls.size()) {
                        Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                        publishPhotoUrls.addAll(uploadedUrls);
                        setupPublishPictures(publishPhotoUrls);
                    }
                } else {
                    // Any other request code only shows the failure tip.
                    DialogUtil.showBottomTip(getActivity(), "上传失败");
                }
            }


            @Override
            public void onFailure(String failureCode) {
                // A failed upload leaves uploadedUrls short of total, so none of that batch's URLs
                // are applied until a new batch clears the list.
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(getActivity(), "上传失败" + failureCode);
            }
        });
    }

    /**
     * 识别银行卡，调用百度ocr
     *
     * @param filepath  picture path
     * @param photoUrls 图片路径会加入此列表
     */
    public void recognizeBankCard(String filepath, ArrayList<String> photoUrls) {
        // The path is added before OCR starts, so the caller uploads the photo whether or not
        // recognition succeeds.
        photoUrls.add(new File(filepath).getAbsolutePath());
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filepath));
        OCR authInstance = OCR.getInstance(getActivity());
        // When OCR.getInstance gives null, only a tip is shown; the path is already in photoUrls.
        if (authInstance != null) {
            authInstance.recognizeBankCard(param, new OnResultListener<BankCardResult>() {

                @Override
                public void onResult(BankCardResult bankCardResult) {
                    showBankCardNumber(bankCardResult);
                }

                public void showBankCardNumber(BankCardResult bankCardResult) {
                    // Spaces are stripped from the recognised number, so 1234 5678 becomes
                    // 12345678, and the result replaces mBankCode's text.
                    String bankCardNumber = bankCardResult.getBankCardNumber();
                    bankCardNumber = bankCardNumber.replace(" ", "");
                    mBankCode.setText(bankCardNumber.trim());

                }

                @Override
                public void onError(OCRError error) {
                    // Recognition errors are only logged; mBankCode keeps its text.
                    Log.i("TAG", "onError: 扫描银行卡错误  " + error.getMessage());

                }
            });
        } else {
            DialogUtil.showBottomTip(getActivity(), "OCR失败");
        }


    }

    /**
     * 初始化现场照片列表
     *
     * @param imageUrls 图片地址
     */
    private void setupPublishPictures(final List<String> imageUrls) {

        // The adapter is created once, on the first call, with the list given then. Later calls
        // only update relDj's visibility and refresh.
        if (pictureAdapter == null) {
            relDj.setVisibility(View.VISIBLE);
            pictureAdapter = new PictureAdapter(imageUrls, getContext());
            rvPublish.setAdapter(pictureAdapter);
            pictureAdapter.notifyDataSetChanged();
        } else {
            if (imageUrls.size() == 0) {
                relDj.setVisibility(View.GONE);
            } else {
                relDj.setVisibility(View.VISIBLE);
            }
            pictureAdapter.notifyDataSetChanged();
        }
        // Both listeners are set again on every call and capture that call's imageUrls, which in
        // this class is always publishPhotoUrls.
        pictureAdapter.setOnItemDeleteListener(new PictureAdapter.ItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position) {
                // Removes the entry from the list passed in, and hides relDj once the list is
                // empty.
                imageUrls.remove(position);
                pictureAdapter.notifyDataSetChanged();
                if (imageUrls.size() == 0) {
                    relDj.setVisibility(View.GONE);
                } else {
                    relDj.setVisibility(View.VISIBLE);
                }
                pictureAdapter.notifyDataSetChanged();
            }

        });
        pictureAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent(getActivity(), PhotosViewActivity.class);
                // The viewer gets the URLs as one string from List.toString without brackets, such
                // as a, b, plus the tapped position.
                intent.putExtra("pic", imageUrls.toString().substring(1, imageUrls.toString().length() - 1));
                intent.putExtra("pos", pos);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v, int pos) {
            }
        });
    }

    /**
     * 把照片信息回调给宿主Activity
     */
    public interface FragmentInteraction {
        /**
         * Called by buildPhotoBean with each bean it builds.
         */
        void onPhotoBeanReady(CreateInsBean.CreateInsPhotoBean bean);
    }

    /**
     * Implementers supply only photoInfoCallBack; the default onPhotoBeanReady forwards every bean
     * to it.
     */
    public interface PhotoInfoCallBack extends FragmentInteraction {
        void photoInfoCallBack(CreateInsBean.CreateInsPhotoBean bean);

        default void onPhotoBeanReady(CreateInsBean.CreateInsPhotoBean bean) {
            photoInfoCallBack(bean);
        }
    }


    /**
     * 在子线程读取相册中最近的30张图片，不刷新界面
     */
    private void loadRecentImages() {
        // The query runs on a new thread into its own list, and galleryImages is replaced with it
        // on the main thread. The popup only reads whatever the list holds when it is opened.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread. getActivity is read once here and used both for the
                // query and for posting back.
                final Activity activity = getActivity();
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Rows come newest id first, so the list holds the most recently added images.
                Cursor mCursor = activity.getContentResolver().query(mImageUri, new String[]{
                                MediaStore.Images.Media.DATA,
                                MediaStore.Images.Media.DISPLAY_NAME,
                                MediaStore.Images.Media.DATE_ADDED,
                                MediaStore.Images.ImageColumns._ID,},
                        null,
                        null, MediaStore.Images.Media._ID + " desc", null);

                final ArrayList<Image> loaded = new ArrayList<>();
                if (mCursor != null) {

                    while (mCursor.moveToNext()) {
                        //获取图片的路径
                        String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        String name = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                        long date = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                        // The size check comes before adding, which caps the list at 30 entries.
                        if (loaded.size() >= 30) {
                            break;
                        }
                        loaded.add(new Image(path, date, name));

                    }
                    // The cursor is closed after reading, including when the 30-entry limit ends
                    // the loop early.
                    mCursor.close();
                }
                activity.runOnUiThread(() -> {
                    galleryImages.clear();
                    galleryImages.addAll(loaded);
                });
            }
        }).start();

    }
}
