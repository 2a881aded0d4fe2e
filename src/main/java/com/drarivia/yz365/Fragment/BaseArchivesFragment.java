/*
 * Shows a farm record read only, or collects a new one and posts it, depending on whether the
 * "data" argument is present. onCreateView wires three photo grids over the shared photos lists
 * and starts the farm-type lookup. It then either fills and locks the fields through show(), or
 * sets up click handlers and a location client for the form. The pickers, date dialog, camera
 * upload and town lookup write into fields that submit() reads to build the Reg request. The map
 * view must receive onCreate, onResume, onPause and onDestroy from the matching fragment
 * callbacks.
 */
package com.drarivia.yz365.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.FarmRegBean;
import com.drarivia.yz365.API.resultBean.ResultGetInsEnum;
import com.drarivia.yz365.API.resultBean.ResultGetInsUserType;
import com.drarivia.yz365.API.resultBean.ResultReg;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.PhotoFileHelper;
import com.drarivia.yz365.activity.PastureInfoActivity;
import com.drarivia.yz365.activity.PhotoViewActivity;
import com.drarivia.yz365.adapter.GridAdapter;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.FarmRegionBean;
import com.drarivia.yz365.bean.PastureListBean;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.widget.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 养殖场户基本档案: with argument "data" (PastureListBean.DataBean) it shows that farm's record; without it, it is the
 * form that registers a new farm (api/Reg). PastureInfoActivity shows it as a screen of its own.
 */
public class BaseArchivesFragment extends Fragment implements View.OnClickListener {
    TextView getBackTv, suchdeathsTv, tvCommitSearch, tvPastureMap, tvPointPasture;
    MapView mMapView;
    ImageView ivPastureMap, ivPastureDown, ivCode, ivPastureDownCard, ivPastureDownTown, imgPhotoShenfenzheng, ivPastureIdDown,
            imgPhotoZhizhao, ivPastureZhizhaoDown, imgPhotoXianchang, ivPastureDownZl;
    RelativeLayout relMap, relPastureDetail;
    EditText etTypePasture, etNamePasture, etTypePastureCard, etNumberPasture, etAddressPastureTown, etPhonePastureFu, etPeoplePasture,
            etPhonePasture, etAddressPasture, etXPasture, etYPasture, etYuNumberPasture, etNengNumberPasture, etIdPastureTime,
            etZhizhaoPastureTime, etLinkmanPastureFu, etPastureZl, etVillagePasture;
    GridView gridviewShenfenzheng, gridviewZhizhao, gridviewXianchang;
    HorizontalScrollView horizon, horizonZhizhao, horizonXianchang;
    Button btPastureCard, btPastureInfo;
    LinearLayout llYinhangka;
    /**
     * Filled once by loadFarmTypes. The picker's index maps straight into this list, so its order
     * must match the names list built from it.
     */
    private final List<ResultGetInsUserType.DataBean> farmTypes = new ArrayList<>();
    /**
     * farmType starts at -1, meaning none is picked, and submit sends that as 0. noIdType stays 1
     * unless an ID type is preselected or picked. townId 0 means no town is chosen, and submit
     * refuses to send while it is 0.
     */
    private int farmType = -1, noIdType = 1, townId, animalType;
    /**
     * Set only by a successful location fix; they stay 0 if the user never locates, and submit
     * sends them as they are.
     */
    private double latitude, longitude;
    private AMapLocationClient locationClient;
    /** Uploaded photo URLs: ID card (ZJ_Photo), business licence (YYZZ_Photo), scene (XC_Photo, shown only: Reg has no field for it). */
    private final List<List<String>> photos = Arrays.asList(new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
    /**
     * Holds the file the camera was last told to write. It must last from camera() until
     * onActivityResult, which uploads it.
     */
    private File photoFile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_base_archives, container, false);
        // Binding must happen before any view field is touched, since every later step uses them.
        ButterKnife.bind(this, root);
        // The map view needs onCreate with the saved state before it draws. The other lifecycle
        // calls follow in onResume, onPause and onDestroyView.
        mMapView.onCreate(savedInstanceState);
        // Creates one adapter per photo list, in the order of grids(): 0 is the ID card, 1 the
        // licence, 2 the scene.
        for (int i = 0; i < 3; i++) {
            // n is a final copy of i, so each listener keeps its own grid index.
            final int n = i;
            GridAdapter adapter = new GridAdapter(photos.get(i), getActivity());
            adapter.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Tapping opens the photo by its stored URL in PhotoViewActivity.
                    startActivity(new Intent(getActivity(), PhotoViewActivity.class).putExtra("url", photos.get(n).get(position)));
                }

                @Override
                public void onItemLongClick(View view, final int position) {
                    // Deleting is offered only while btPastureInfo is visible, that is in the
                    // form. show() hides that button, so a shown record's photos cannot be
                    // removed.
                    if (btPastureInfo.getVisibility() == View.VISIBLE) DialogUtil.showPermissionDialog(getActivity(), "确定要删除这张图片吗？",
                            (dialog, which) -> { photos.get(n).remove(position); refresh(n); }, (dialog, which) -> dialog.dismiss());
                }
            });
            grids()[i].setAdapter(adapter);
        }
        ((View) getBackTv.getParent()).setVisibility(getActivity() instanceof PastureInfoActivity ? View.VISIBLE : View.GONE);
        // A missing bundle and a bundle without "data" both lead to the registration form.
        PastureListBean.DataBean data = getArguments() == null ? null : (PastureListBean.DataBean) getArguments().getSerializable("data");
        // Started in both modes. The reply is delivered only after onCreateView returns, by which
        // time show() has set farmType, so the type name can be filled in then.
        loadFarmTypes(data);
        if (data != null) {
            // The record path returns here, so the form's click handlers and the location client
            // are never set up for it.
            show(data);
            return root;
        }
        suchdeathsTv.setText("养殖场户登记");
        // The top-bar commit and the bottom button both run submit(). Each field and its arrow
        // icon open the same picker.
        for (View v : new View[]{getBackTv, tvCommitSearch, btPastureInfo, tvPointPasture, etTypePasture, ivPastureDown, etTypePastureCard, ivPastureDownCard,
                etAddressPastureTown, ivPastureDownTown, etPastureZl, ivPastureDownZl, etIdPastureTime, ivPastureIdDown, etZhizhaoPastureTime, ivPastureZhizhaoDown,
                imgPhotoShenfenzheng, imgPhotoZhizhao})
            v.setOnClickListener(this);
        // A farm not yet registered has no bank cards, and Reg carries no scene photos.
        ViewGroup form = (ViewGroup) imgPhotoXianchang.getParent();
        // The view just before the scene photo button in the same parent is hidden along with it.
        for (View v : new View[]{llYinhangka, imgPhotoXianchang, horizonXianchang, form.getChildAt(form.indexOfChild(imgPhotoXianchang) - 1)}) v.setVisibility(View.GONE);
        // Preselects the first ID type so that noIdType and the shown name agree even if the user
        // never opens that picker. An empty or null dictionary leaves noIdType at 1 with no name
        // shown.
        if (Constant.insNoIDType != null && !Constant.insNoIDType.isEmpty()) {
            noIdType = Integer.parseInt(Constant.insNoIDType.get(0).getId());
            etTypePastureCard.setText(Constant.insNoIDType.get(0).getName());
        }
        // The application context keeps the client from holding on to the activity.
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    // Stopping at the first good fix makes each tap on the locate button yield one
                    // reading. Fixes that carry an error code are ignored and the client keeps
                    // trying.
                    locationClient.stopLocation();
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    // X shows longitude and Y shows latitude, and the same values go to submit
                    // through the fields.
                    etXPasture.setText(String.valueOf(longitude));
                    etYPasture.setText(String.valueOf(latitude));
                    mark(latitude, longitude);
                }
            }
        });
        return root;
    }

    /** A registered farm's record, read only. */
    private void show(PastureListBean.DataBean pasture) {
        suchdeathsTv.setText(pasture.getFarmName());
        etNamePasture.setText(pasture.getFarmName());
        etNumberPasture.setText(pasture.getNoID());
        etPeoplePasture.setText(pasture.getLinkMan());
        etPhonePasture.setText(pasture.getTelephone());
        etLinkmanPastureFu.setText(pasture.getLinkman1());
        etPhonePastureFu.setText(pasture.getTelephone1());
        etAddressPastureTown.setText(pasture.getTownName());
        etVillagePasture.setText(pasture.getVillage());
        etAddressPasture.setText(pasture.getAddress());
        etYuNumberPasture.setText(String.valueOf(pasture.getLiveStockAmount()));
        etNengNumberPasture.setText(String.valueOf(pasture.getGrownAmount()));
        etXPasture.setText(String.valueOf(pasture.getLongitude()));
        etYPasture.setText(String.valueOf(pasture.getLatitude()));
        etIdPastureTime.setText(pasture.getZJ_Expiry());
        etZhizhaoPastureTime.setText(pasture.getYYZZ_Expiry());
        // The record stores ID type and animal type as int codes; the names come from Constant's
        // dictionaries by comparing String.valueOf(code) with each string Id. If a list is null or
        // no Id matches, the field keeps whatever the layout gave it.
        if (Constant.insNoIDType != null)
            for (ResultGetInsEnum.INSNoIDTypeBean t : Constant.insNoIDType) if (t.getId().equals(String.valueOf(pasture.getNOIDType()))) etTypePastureCard.setText(t.getName());
        if (Constant.insAnimal != null)
            for (ResultGetInsEnum.INSAnimalBean t : Constant.insAnimal) if (t.getId().equals(String.valueOf(pasture.getAnimalType()))) etPastureZl.setText(t.getName());
        // Kept so that loadFarmTypes, whose reply comes later, can name the type.
        farmType = pasture.getFarmType();
        // Each photo field is one comma-separated string. For example " a.jpg, ,b.jpg" yields
        // a.jpg and b.jpg, with the blank piece dropped and the spaces trimmed.
        String[] kept = {pasture.getZJ_Photo(), pasture.getYYZZ_Photo(), pasture.getXC_Photo()};
        for (int i = 0; i < 3; i++) {
            for (String url : TextUtils.isEmpty(kept[i]) ? new String[0] : kept[i].split(",")) if (!url.trim().isEmpty()) photos.get(i).add(url.trim());
            refresh(i);
        }
        // Hiding the commit controls and photo buttons and disabling every field makes the record
        // read only. Hiding btPastureInfo also turns off photo deletion in the long-click handler.
        for (View v : new View[]{tvCommitSearch, btPastureInfo, tvPointPasture, imgPhotoShenfenzheng, imgPhotoZhizhao, imgPhotoXianchang}) v.setVisibility(View.GONE);
        for (EditText e : new EditText[]{etTypePasture, etNamePasture, etTypePastureCard, etNumberPasture, etAddressPastureTown, etPhonePastureFu, etPeoplePasture,
                etPhonePasture, etAddressPasture, etXPasture, etYPasture, etYuNumberPasture, etNengNumberPasture, etIdPastureTime, etZhizhaoPastureTime,
                etLinkmanPastureFu, etPastureZl, etVillagePasture}) e.setEnabled(false);
        // A coordinate of 0 or below counts as unset and gets no marker, so a point with a
        // negative latitude or longitude is not marked either.
        if (pasture.getLatitude() > 0 && pasture.getLongitude() > 0) mark(pasture.getLatitude(), pasture.getLongitude());
    }

    private GridView[] grids() {
        // Returns a new array on each call, always in the same index order as photos.
        return new GridView[]{gridviewShenfenzheng, gridviewZhizhao, gridviewXianchang};
    }

    /** One row of photos, 110dp each (as NewFarmActivity lays its grid out). */
    private void refresh(int i) {
        GridView grid = grids()[i];
        ViewGroup.LayoutParams params = grid.getLayoutParams();
        // The width grows with the count: 3 photos give 330dp and 3 columns, laid out in one row
        // inside the HorizontalScrollView. With no photos the width is 0 and the column count
        // stays at 1.
        params.width = PhotoFileHelper.dpToPx(getActivity(), 110 * photos.get(i).size());
        grid.setLayoutParams(params);
        grid.setNumColumns(Math.max(photos.get(i).size(), 1));
        ((GridAdapter) grid.getAdapter()).notifyDataSetChanged();
    }

    /** The camera app writes the photo to a new file; request code 1 ID card, 2 licence. */
    private void camera(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Starting the capture with no app to handle it would throw, so the user gets a toast
        // instead.
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            Toast.makeText(getActivity(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            return;
        }
        photoFile = PhotoFileHelper.createPhotoFile(getActivity());
        // The authority must match the FileProvider declared for the app, or getUriForFile throws.
        // The write grant lets the camera app store the picture into that file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.drarivia.yz365.fileprovider", photoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The request code comes back to onActivityResult, which turns it into the photos index by
        // subtracting 1.
        startActivityForResult(intent, requestCode);
    }

    /** Uploads the photo taken (key as NewFarmActivity's: farm/<folder>/<type>/<user ID>/<random>.jpg) and shows it in its grid. */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Ignores other request codes, cancelled captures and a missing file. Request code 1 fills
        // photos index 0 and request code 2 fills index 1.
        if ((requestCode != 1 && requestCode != 2) || resultCode != Activity.RESULT_OK || photoFile == null) return;
        // The key includes the request code, so ID-card and licence photos land under different
        // paths. The user ID comes from the "ID" preference.
        String key = "farm/" + RandomNumberActivity.getFolderName() + "/" + requestCode + "/" + PreferenceUtil.getString2("ID", getActivity()) + "/"
                + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getFileNameSuffix() + ".jpg";
        DialogUtil.showLoading(getActivity());
        // The loading dialog stays up until one of the callbacks runs. On success the returned
        // URL, not the local path, is stored and later joined into the request.
        QiniuUploader.getInstance().upload(photoFile.getAbsolutePath(), key, new StatusCallback() {
            @Override
            public void onResult(String url) {
                DialogUtil.dismissProgress();
                photos.get(requestCode - 1).add(url);
                refresh(requestCode - 1);
            }

            @Override
            public void onFailure(String error) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(getActivity(), "上传失败" + error);
            }
        });
    }

    private void mark(double lat, double lng) {
        // Clearing first leaves only one marker on the map; the camera then centres on it at zoom
        // level 15.
        mMapView.getMap().clear();
        mMapView.getMap().addMarker(new MarkerOptions().position(new LatLng(lat, lng)));
        mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15));
    }

    /** The farm types (GetInsUserType); a shown record gets its type's name. */
    private void loadFarmTypes(final PastureListBean.DataBean data) {
        CallManager.getAPI().GetInsUserType(PreferenceUtil.getString2("时间", getActivity())).enqueue(new Callback<ResultGetInsUserType>() {
            @Override
            public void onResponse(Call<ResultGetInsUserType> call, Response<ResultGetInsUserType> response) {
                // getView() is null once the view is gone, so a late reply touches no fields. An
                // error reply or a failure leaves farmTypes empty, and the type picker then shows
                // no choices.
                if (getView() == null || response.body() == null || response.body().isIsError()) return;
                farmTypes.addAll(response.body().getData());
                // Only a shown record gets its type name filled here; in the form the picker sets
                // the name.
                for (ResultGetInsUserType.DataBean t : farmTypes) if (data != null && t.getId().equals(String.valueOf(farmType))) etTypePasture.setText(t.getName());
            }

            @Override
            public void onFailure(Call<ResultGetInsUserType> call, Throwable t) {
            }
        });
    }

    /**
     * Callback for choose(); it receives the index of the tapped item.
     */
    interface Pick { void on(int which); }

    private void choose(String title, List<String> names, final Pick pick) {
        // which indexes into names. Callers build names in the same order as their source list, so
        // the same index selects the source entry.
        new AlertDialog.Builder(getActivity()).setTitle(title).setItems(names.toArray(new String[0]), (dialog, which) -> pick.on(which)).show();
    }

    private void date(final EditText target) {
        Calendar c = Calendar.getInstance();
        // The picker's month is 0-based, hence m + 1: month index 2 and day 5 become "-03-05"
        // after the year, zero padded. The dialog opens on today.
        new DatePickerDialog(getActivity(), (view, y, m, d) -> target.setText(String.format(Locale.CHINA, "%d-%02d-%02d", y, m + 1, d)),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onClick(View v) {
        // Filled per case and captured by the picker callbacks, which show the chosen name from
        // it.
        final List<String> names = new ArrayList<>();
        switch (v.getId()) {
            case R.id.get_back_tv:
                getActivity().finish();
                break;
            case R.id.et_type_pasture:
            case R.id.iv_pasture_down:
                for (ResultGetInsUserType.DataBean t : farmTypes) names.add(t.getName());
                choose("养殖场户类型", names, which -> {
                    // The Id string must hold an integer, or parseInt throws.
                    farmType = Integer.parseInt(farmTypes.get(which).getId());
                    etTypePasture.setText(names.get(which));
                });
                break;
            case R.id.et_type_pasture_card:
            case R.id.iv_pasture_down_card:
                // Without the dictionary the click does nothing.
                if (Constant.insNoIDType == null) break;
                for (ResultGetInsEnum.INSNoIDTypeBean t : Constant.insNoIDType) names.add(t.getName());
                choose("证件类型", names, which -> {
                    noIdType = Integer.parseInt(Constant.insNoIDType.get(which).getId());
                    etTypePastureCard.setText(names.get(which));
                });
                break;
            case R.id.et_pasture_zl:
            case R.id.iv_pasture_down_zl:
                if (Constant.insAnimal == null) break;
                for (ResultGetInsEnum.INSAnimalBean t : Constant.insAnimal) names.add(t.getName());
                choose("养殖种类", names, which -> {
                    animalType = Integer.parseInt(Constant.insAnimal.get(which).getId());
                    etPastureZl.setText(names.get(which));
                });
                break;
            case R.id.et_address_pasture_town:
            case R.id.iv_pasture_down_town:
                chooseTown();
                break;
            case R.id.et_id_pasture_time:
            case R.id.iv_pasture_id_down:
                date(etIdPastureTime);
                break;
            case R.id.et_zhizhao_pasture_time:
            case R.id.iv_pasture_zhizhao_down:
                date(etZhizhaoPastureTime);
                break;
            case R.id.tv_point_pasture:
                // The accuracy option is set on every tap before starting. The listener set in
                // onCreateView takes the result and stops the client.
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationClient.setLocationOption(option);
                locationClient.startLocation();
                break;
            case R.id.img_photo_shenfenzheng:
                camera(1);
                break;
            case R.id.img_photo_zhizhao:
                camera(2);
                break;
            case R.id.tv_commit_search:
            case R.id.bt_pasture_info:
                submit();
                break;
        }
    }

    private void chooseTown() {
        // Fetches the user's regions anew on every tap; nothing is cached between taps.
        CallManager.getAPI().GetRegionByUserID(PreferenceUtil.getString2("时间", getActivity()), PreferenceUtil.getString2("ID", getActivity())).enqueue(new Callback<FarmRegionBean>() {
            @Override
            public void onResponse(Call<FarmRegionBean> call, Response<FarmRegionBean> response) {
                final FarmRegionBean bean = response.body();
                // A null body, as from a non-2xx reply, ends quietly with no tip, and so does a
                // reply after the view is gone.
                if (getView() == null || bean == null) return;
                if (bean.isIsError()) {
                    DialogUtil.showBottomTip(getActivity(), bean.getMessage());
                    return;
                }
                List<String> names = new ArrayList<>();
                for (FarmRegionBean.DataBean t : bean.getData()) names.add(t.getSHORTNAME());
                choose("所属乡镇", names, which -> {
                    // townId takes the row's ID. submit refuses to send while it is still 0.
                    townId = bean.getData().get(which).getID();
                    etAddressPastureTown.setText(bean.getData().get(which).getSHORTNAME());
                });
            }

            @Override
            public void onFailure(Call<FarmRegionBean> call, Throwable t) {
                DialogUtil.showBottomTip(getActivity(), "请检查网络");
            }
        });
    }

    private static int number(EditText e) {
        // Empty text gives 0, and " 12 " gives 12 after trimming. Blank spaces pass the empty
        // check but trim to "", and that or any non-integer text makes parseInt throw.
        return TextUtils.isEmpty(e.getText()) ? 0 : Integer.parseInt(e.getText().toString().trim());
    }

    /** Registers the farm (api/Reg); the server keeps it, and the screen closes. */
    private void submit() {
        // The checks stop at the first failure: name first, then ID number, then town.
        if (TextUtils.isEmpty(etNamePasture.getText())) {
            etNamePasture.setError("养殖场户名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(etNumberPasture.getText())) {
            etNumberPasture.setError("证件号码不能为空");
            return;
        }
        if (townId == 0) {
            Toast.makeText(getActivity(), "请选择所属乡镇", Toast.LENGTH_SHORT).show();
            return;
        }
        // A farmType of -1 (never picked) becomes 0. The ID-card and licence photo lists are
        // joined with commas, the same form show() splits. The ID expiry date goes as typed and
        // may be empty.
        FarmRegBean.FarmBean farm = new FarmRegBean.FarmBean(Math.max(farmType, 0), etNamePasture.getText().toString().trim(), etPeoplePasture.getText().toString().trim(),
                etPhonePasture.getText().toString().trim(), noIdType, townId, etNumberPasture.getText().toString().trim(), etIdPastureTime.getText().toString(),
                TextUtils.join(",", photos.get(0)), TextUtils.join(",", photos.get(1)), etVillagePasture.getText().toString().trim(), etAddressPasture.getText().toString().trim());
        // animalType stays 0 if it was never picked, and blank counts go as 0.
        farm.setAnimalType(animalType);
        farm.setLiveStockAmount(number(etYuNumberPasture));
        farm.setGrownAmount(number(etNengNumberPasture));
        farm.setLatitude(latitude);
        farm.setLongitude(longitude);
        // The request pairs the farm with stored preference entries: "时间", "ID", "OuId" and the
        // province, city and county IDs.
        FarmRegBean bean = new FarmRegBean(PreferenceUtil.getString2("时间", getActivity()), PreferenceUtil.getString2("ID", getActivity()),
                PreferenceUtil.getString2("OuId", getActivity()), PreferenceUtil.getString2("ProvinceID", getActivity()),
                PreferenceUtil.getString2("CityID", getActivity()), PreferenceUtil.getString2("CountyID", getActivity()), farm);
        DialogUtil.showLoading(getActivity());
        CallManager.getAPI().Reg(bean).enqueue(new Callback<ResultReg>() {
            @Override
            public void onResponse(Call<ResultReg> call, Response<ResultReg> response) {
                // The dialog is closed first on every path.
                DialogUtil.dismissProgress();
                // A null body covers non-2xx replies.
                if (response.body() == null) {
                    DialogUtil.showBottomTip(getActivity(), "请检查网络");
                } else if (response.body().isIsError()) {
                    DialogUtil.showBottomTip(getActivity(), response.body().getMessage());
                } else {
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // Only a success closes the screen, after the server's message is shown as a
                    // toast.
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<ResultReg> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(getActivity(), "请检查网络");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The location client exists only in the form, so it may be null here.
        if (locationClient != null) locationClient.onDestroy();
        mMapView.onDestroy();
        // Unbinding comes last, after the client and the map are released.
        ButterKnife.unbind(this);
    }
}
