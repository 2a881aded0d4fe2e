/*
 * Registers an immunity archive for a chosen farm: the user picks a farm and an animal type,
 * enters inventory and immunity counts, builds disease/vaccine records, picks earmarks and, for
 * supplementary records, takes invoice photos, then submits it all in one request. Dictionary
 * lists and vaccine lists arrive through asynchronous RxJava calls whose main-thread callbacks
 * fill shared list fields that popups and dialogs read later. Farm, earmark and photo choices come
 * back through onActivityResult under request codes 4444, 3333 and 4. Choosing another farm or
 * animal clears the dependent state, and saving validates, uploads new photos and then posts the
 * archive.
 */
package com.drarivia.yz365.function.immunity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToIntFunction;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.immunity.AddImmunityArchivesLastInfo;
import com.drarivia.yz365.bean.immunity.EarmarkLeastInfo;
import com.drarivia.yz365.bean.immunity.EarmarkPackUpLeastInfo;
import com.drarivia.yz365.bean.immunity.EarmarkUpLastInfo;
import com.drarivia.yz365.bean.immunity.ImmunityAndVaccineInfo;
import com.drarivia.yz365.bean.immunity.ImmunityArchivesInfo;
import com.drarivia.yz365.bean.immunity.ImmunityFarmEarmarkFrist;
import com.drarivia.yz365.bean.immunity.ImmunityFarmInfo;
import com.drarivia.yz365.bean.immunity.ImmunityKeyValueInfo;
import com.drarivia.yz365.bean.immunity.RequestComm;
import com.drarivia.yz365.bean.immunity.RequestEarmarkStock;
import com.drarivia.yz365.bean.immunity.ResultCommBase;
import com.drarivia.yz365.bean.immunity.ResultMyModelBean;
import com.drarivia.yz365.bean.immunity.VaccineFactoryInfo;
import com.drarivia.yz365.bean.immunity.VaccineInfo;
import com.drarivia.yz365.carema.SurfaceCameraActivity;
import com.drarivia.yz365.library_qrscan.utils.ToastUtils;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DensityUtils;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.EarmarkUtils;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PopupListHelper;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.utils.ValueUtil;
import com.drarivia.yz365.utils.WatermarkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddImmunityArchivesActivity extends BaseActivity {

    @Bind(R.id.toolbar_back)
    TextView getBackTv;
    @Bind(R.id.toolbar_title)
    TextView tvTitle;
    @Bind(R.id.title_other)
    TextView tvTitleOther;
    @Bind(R.id.check_farmer)
    TextView tvCheckFarmer;
    @Bind(R.id.rela_check_farmer)
    RelativeLayout relaCheckFarmer;
    @Bind(R.id.tv_actual_inventory)
    TextView tvActualInventory;
    @Bind(R.id.enrollment_state)
    TextView tvEnrollmentState;
    @Bind(R.id.tv_farm_name)
    TextView tvFarmName;
    @Bind(R.id.tv_link_man)
    TextView tvLinkMan;
    @Bind(R.id.tv_link_man_phone)
    TextView tvLinkManPhone;
    @Bind(R.id.tv_town_name)
    TextView tvTownName;
    @Bind(R.id.tv_village_name)
    TextView tvVillageName;
    @Bind(R.id.tv_animal)
    TextView tvAnimal;
    @Bind(R.id.et_actual_inventory)
    EditText etActualInventory;//实际存栏
    @Bind(R.id.et_immunity_nub)
    EditText etImmunityNub;//免疫数量
    @Bind(R.id.lila_ear)
    LinearLayout lilaEar;//佩戴耳标布局
    @Bind(R.id.tv_immunity_earmark)
    TextView tvImmunityEarmark;//佩戴耳标
    @Bind(R.id.rg_type_frist)
    RadioGroup rgTypeFrist;
    @Bind(R.id.rg_yes)
    RadioButton rgYes;
    @Bind(R.id.rg_no)
    RadioButton rgNo;
    @Bind(R.id.lila_pic)
    LinearLayout lilaPic;//添加照片布局
    @Bind(R.id.tv_add_pic)
    TextView tvAddPic;//添加照片
    @Bind(R.id.pic_rela)
    RelativeLayout picRela;
    @Bind(R.id.pic_recyclerView)
    RecyclerView picRecyclerView;//图片
    @Bind(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;//免疫列表
    @Bind(R.id.tv_add_epidemic)
    TextView tvAddEpidemic;//添加疫病
    @Bind(R.id.tv_save)
    TextView tvSave;//保存

    /**
     * Request body assembled by submitArchives: the archive header, the record list and the
     * earmark ranges.
     */
    private AddImmunityArchivesLastInfo archiveSubmitInfo;
    /**
     * Header of the archive being submitted. It is rebuilt from scratch on each submit.
     */
    private ImmunityArchivesInfo archivesInfo;
    /**
     * Null until a farm comes back from the farm list. Nearly every action refuses to continue
     * while it is null or its object id is 0.
     */
    private ImmunityFarmInfo farmInfo;//场户信息
    /**
     * Dictionary value of the chosen animal, kept as text. Empty means no animal is chosen, which
     * checkInput rejects and onAnimalClick treats as a first pick. Its value is parsed as an
     * integer for earmark stock and submission.
     */
    private String animalType;//动物类型
    /**
     * Comes from the earmark stock response and is forwarded to the earmark picker. It is emptied
     * whenever the farm or animal changes or the stock reports no policy.
     */
    private String policyId;
    /**
     * Animal dictionary entries requested in onCreate. They are only replaced when a non-empty
     * successful list arrives.
     */
    private List<ImmunityKeyValueInfo> animalList = new ArrayList<>();
    private List<ImmunityKeyValueInfo> diseaseList = new ArrayList<>();//疫病列表
    private List<VaccineInfo> vaccineList = new ArrayList<>();//疫苗列表
    private VaccineInfo selectedVaccine; //选择的疫苗
    private List<ImmunityKeyValueInfo> immuneNumberList = new ArrayList<>();//免疫程序列表
    private ImmunityKeyValueInfo selectedDisease;
    private ImmunityKeyValueInfo selectedImmuneNumber;//选择的免疫程序
    private ImmunityAndVaccineListAdapter recordAdapter;
    private ImageAdapter picAdapter;
    /**
     * The camera is only opened while picPaths holds fewer entries than this. With exactly 10
     * photos, both add paths show a toast instead.
     */
    private int maxPicCount = 10;//最多图片个数
    /**
     * Last successful location fix, used for the photo watermark. The values stay 0 and the
     * address stays null until a fix arrives.
     */
    private double latitude, longitude;
    private String address;
    private AMapLocationClientOption locationOption = null;
    private AMapLocationClient locationClient = null;//定位初始化
    /**
     * Entries shown by picAdapter. They are either local watermarked files or addresses of photos
     * already on the upload host, which uploadPictures reuses without uploading again.
     */
    private List<String> picPaths = new ArrayList<>();
    /**
     * Emptied and refilled on every upload run. It is then joined into the supplement photo field
     * of the archive.
     */
    private List<String> uploadedPicUrls = new ArrayList<>();//已上传过的图片URl
    private List<ImmunityAndVaccineInfo> records = new ArrayList<>();//记录
    /**
     * Single earmark numbers from the picker. The picker result replaces the whole list, and the
     * new value may be null, so later reads check for null first.
     */
    private List<Long> earmarkIds = new ArrayList<>();//手动选择的耳标
    private List<EarmarkPackUpLeastInfo> earmarkPacks = new ArrayList<>();//耳标包集合
    /**
     * Sum of the totals of fully checked packs. Single ids in earmarkIds are added on top of it
     * whenever a total is shown or submitted.
     */
    private int earmarkCount = 0;//耳标总数
    /**
     * Index of the record row last clicked. Date, vaccine and program callbacks that finish later
     * all read it to find the row they edit.
     */
    private int currentPosition;//当前点击位置
    /**
     * Today's date. month is 1-based here, unlike Calendar and DatePicker, so it is shifted when a
     * picker is opened.
     */
    private int year, month, day;
    private String today;
    private String selectedDate;
    /**
     * Record under construction in the add flow. It joins records once its disease is chosen, and
     * the vaccine dialogs either re-add it with a vaccine or remove it when closed.
     */
    private ImmunityAndVaccineInfo newRecord;//新增记录

    /**
     * Asks for the animal and immune program dictionaries at once. The two requests run in
     * parallel, and each shows the loading indicator and hides it on completion or error.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏为白色
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        //修改状态栏上内容的颜色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // With requestType "list" the request body carries the dictType itself rather than a
        // parent value. The response is routed by dictType into animalList or immuneNumberList.
        loadKeyValueList("sys_immune_animal", null, "list");//请求动物类型列表
        loadKeyValueList("sys_immune_number", null, "list");//请求免疫程序列表
    }

    /**
     * Starts location tracking, stores today's date and puts adapters on the photo grid and the
     * record list. The adapters are built over picPaths and records, and every later edit to those
     * lists is followed by a notify call.
     */
    @Override
    public void initView() {
        //定位相关初始化
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);
        // initLocation configures locationClient and starts it, so the listener is attached first
        // and receives the first fix.
        initLocation();
        //获取系统时间
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        // Builds a zero-padded year-month-day string; for example, month 3 and day 7 give "-03-07"
        // after the year. It is the default date of new and prefilled records.
        today = new StringBuffer().append(year).append("-")
                .append(String.format("%02d", month)).append("-")
                .append(String.format("%02d", day)).toString();
        //添加照片相关初始化
        GridLayoutManager supplementPicManager = new GridLayoutManager(this, 3);
        picRecyclerView.setLayoutManager(supplementPicManager);
        picRecyclerView.addItemDecoration(new DividerItemDecoration(10, 10, 10, 10));
        picAdapter = new ImageAdapter(this, picPaths, true);
        picRecyclerView.setItemAnimator(new DefaultItemAnimator());
        picRecyclerView.setAdapter(picAdapter);
        //记录相关初始化
        GridLayoutManager recordManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(recordManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(0, 0, 0, 0));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        recordAdapter = new ImmunityAndVaccineListAdapter(this, records);
        mRecyclerView.setAdapter(recordAdapter);
    }

    /**
     * Sets the initial texts. The title's farm action is hidden until a farm with a nonzero object
     * id is set, using the same test that onActivityResult applies after a farm pick.
     */
    @Override
    public void initListener() {
        tvTitle.setText(getString(R.string.immunity_archives));
        tvActualInventory.setText("暂未选择动物种类");
        tvEnrollmentState.setVisibility(View.GONE);
        tvTitleOther.setVisibility(farmInfo == null || farmInfo.getObjId() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Wires every click handler. Handlers share the farm-chosen and checkInput guards before they
     * open pickers or dialogs.
     */
    @Override
    public void initData() {
        getBackTv.setOnClickListener(this::onBackClick);
        tvTitleOther.setOnClickListener(this::onFarmSelectClick);//场户选择
        tvCheckFarmer.setOnClickListener(this::onCheckFarmerClick);
        tvAnimal.setOnClickListener(this::onAnimalClick);//动物选择
        tvImmunityEarmark.setOnClickListener(this::onEarmarkClick);//手动选择耳标
        tvAddPic.setOnClickListener(this::onAddPicClick);
        tvAddEpidemic.setOnClickListener(this::onAddEpidemicClick);
        tvSave.setOnClickListener(this::onSaveClick);
        rgTypeFrist.setOnCheckedChangeListener(this::onTypeChanged);
        picAdapter.setDeleteListener(this::onPicDelete);
        // The grid's add tile repeats onAddPicClick step for step: farm chosen, input valid, fewer
        // than maxPicCount photos, then the camera opens under request code 4.
        picAdapter.setAddListener(new ImageAdapter.OnAddListener() {
            @Override
            public void onAddClick() {
                if (farmInfo == null || farmInfo.getObjId() == 0) {
                    ToastUtils.showToast(AddImmunityArchivesActivity.this, "请先选择场户，在进行后续操作！");
                    return;
                }
                if (checkInput()) {
                    etActualInventory.clearFocus();
                    etImmunityNub.clearFocus();
                    if (picPaths.size() == maxPicCount) {
                        ToastUtils.showToast(AddImmunityArchivesActivity.this, "最多" + maxPicCount + "张照片");
                        return;
                    }
                    Intent intent = new Intent(AddImmunityArchivesActivity.this, SurfaceCameraActivity.class);
                    startActivityForResult(intent, 4);
                }
            }
        });
        // Row clicks dispatch on the id of the clicked child view. The position is saved to
        // currentPosition first, because the date, vaccine and program results arrive later
        // through callbacks that read that field.
        recordAdapter.setClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                currentPosition = position;
                switch (view.getId()) {
                    case R.id.tv_item_immunity_time://时间选择
                        // The stored month is 1-based, so month - 1 converts it back to
                        // DatePicker's 0-based month. The dialog opens on today rather than on the
                        // row's date.
                        new DatePickerDialog(AddImmunityArchivesActivity.this, dateSetListener, year, month - 1, day).show();
                        break;
                    // The row's disease id is matched to the dictionary entry whose value equals
                    // it as text; for example, id 12 matches value "12". single() requires exactly
                    // one match and throws otherwise. Loading vaccines then opens the vaccine or
                    // manual entry dialog in edit mode for this row.
                    case R.id.tv_item_check_immunity://疫苗选择
                        //先根据疫病id，获取对应疫苗列表
                        selectedDisease = Stream.of(diseaseList)
                                .filter((Predicate<ImmunityKeyValueInfo>) info -> info.getDictValue().equals(String.valueOf(records.get(currentPosition).getDiseaseId())))
                                .single();
                        loadVaccineList(String.valueOf(records.get(currentPosition).getDiseaseId()), false);
                        break;
                    case R.id.tv_item_immunity_cishu://免疫次数
                        // The program list comes from the onCreate request and may not have
                        // arrived yet.
                        if (immuneNumberList.isEmpty()) {
                            ToastUtils.showToast(AddImmunityArchivesActivity.this, "暂未获得免疫程序数据，请稍后重试！");
                            return;
                        }
                        List<String> datas = Stream.of(immuneNumberList)
                                .map((Function<ImmunityKeyValueInfo, String>) ImmunityKeyValueInfo::getDictLabel)
                                .collect(Collectors.toList());
                        // The popup is offset by a third of the clicked view's width. Each label
                        // index matches immuneNumberList because datas was mapped from it in
                        // order.
                        PopupListHelper.showDropDown(AddImmunityArchivesActivity.this, view, view.getWidth() / 3, datas, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                PopupListHelper.dismiss();
                                selectedImmuneNumber = immuneNumberList.get(position);
                                // The label is mapped back to its dictionary value, which must
                                // parse as an integer. It becomes the record's program number, and
                                // onSaveClick requires that number to be above 0.
                                String selectedValue = Stream.of(immuneNumberList)
                                        .filter((Predicate<ImmunityKeyValueInfo>) i -> i.getDictLabel().equals(datas.get(position)))
                                        .single()
                                        .getDictValue();
                                records.get(currentPosition).setImVacNumber(Integer.valueOf(selectedValue));
                                records.get(currentPosition).setImVacNumberName(datas.get(position));
                                records.get(currentPosition).setImmuneNumberCheck(selectedImmuneNumber);
                                recordAdapter.notifyItemChanged(currentPosition);
                            }
                        });
                        break;
                    case R.id.tv_item_check_epidemic:
                        showEpidemicDialog(false);
                        break;
                    case R.id.tv_item_del:
                        // Deletion is confirmed first. The removed index is the position captured
                        // when the row was clicked.
                        new AlertDialog.Builder(AddImmunityArchivesActivity.this)
                                .setTitle("警告")
                                .setMessage("您确定删除这条数据，此操作不可恢复?")
                                .setNegativeButton("取消", (dialog, which) -> {
                                })
                                .setPositiveButton("删除", (dialog, which) -> {
                                    records.remove(position);
                                    recordAdapter.notifyItemRemoved(position);
                                    // Rebinds rows from the removed index onward, so their click
                                    // positions match the shortened list.
                                    recordAdapter.notifyItemRangeChanged(position, records.size());
                                }).create().show();
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /*************************************************Click*************************************************/
    //返回
    private void onBackClick(View view) {
        // Leaves the screen without saving anything.
        finish();
    }

    //场户选择
    private void onFarmSelectClick(View view) {
        // Opens the farm list under request code 4444, handled in onActivityResult.
        Intent farmIntent = new Intent(this, ImmunityArchivesFarmListActivity.class);
        startActivityForResult(farmIntent, 4444);
    }

    //选择场户
    private void onCheckFarmerClick(View view) {
        // Same target and request code as the title action, reached from the empty-farm prompt.
        Intent farmIntent = new Intent(this, ImmunityArchivesFarmListActivity.class);
        startActivityForResult(farmIntent, 4444);
    }

    //动物选择
    private void onAnimalClick(View view) {
        // Checks run in order: farm chosen, then the animal list loaded. Both inputs lose focus
        // before the popup opens.
        if (farmInfo == null || farmInfo.getObjId() == 0) {
            ToastUtils.showToast(AddImmunityArchivesActivity.this, "请先选择场户，在进行后续操作！");
            return;
        }
        if (animalList.isEmpty()) {
            ToastUtils.showToast(AddImmunityArchivesActivity.this, "暂未获得动物种类，请稍后重试！");
            return;
        }
        etActualInventory.clearFocus();
        etImmunityNub.clearFocus();
        //动物种类选择
        List<String> datas = Stream.of(animalList)
                .map((Function<ImmunityKeyValueInfo, String>) ImmunityKeyValueInfo::getDictLabel)
                .collect(Collectors.toList());
        PopupListHelper.showDropDown(AddImmunityArchivesActivity.this, tvAnimal, tvAnimal.getWidth() / 3, datas, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PopupListHelper.dismiss();
                tvAnimal.setText(datas.get(position));
                // On a first pick the value is stored and its disease list requested. On later
                // picks, only a different value triggers the reset below.
                if (TextUtils.isEmpty(animalType)) {
                    animalType = Stream.of(animalList)
                            .filter((Predicate<ImmunityKeyValueInfo>) m -> m.getDictLabel().equals(datas.get(position)))
                            .single()
                            .getDictValue();
                    //根据动物类型，读取当前动物的所有疫病列表
                    loadKeyValueList("sys_disease", animalType, "disease");
                } else {
                    //若是重新选择了动物类型，则取消之前所有选择，重新获取疫病列表
                    String newType = Stream.of(animalList)
                            .filter((Predicate<ImmunityKeyValueInfo>) t -> t.getDictLabel().equals(datas.get(position)))
                            .single()
                            .getDictValue();
                    // A different animal invalidates everything chosen for the old one: policy,
                    // supplement choice, photos, diseases, vaccines, records and earmarks.
                    // Re-picking the same animal keeps all of them.
                    if (!newType.equals(animalType)) {
                        animalType = newType;
                        policyId = "";
                        rgNo.setChecked(true);
                        picPaths.clear();
                        uploadedPicUrls.clear();
                        picAdapter.notifyDataSetChanged();
                        // The disease request is asynchronous, and its callback runs later on the
                        // main thread. The diseaseList.clear() below therefore happens before the
                        // response refills the list.
                        loadKeyValueList("sys_disease", animalType, "disease");
                        diseaseList.clear();
                        selectedDisease = null;
                        vaccineList.clear();
                        selectedVaccine = null;
                        records.clear();
                        recordAdapter.notifyDataSetChanged();
                        earmarkIds.clear();
                        earmarkPacks.clear();
                        tvImmunityEarmark.setText("");
                        earmarkCount = 0;
                        newRecord = null;
                    }
                }
                // Only labels containing 猪, 牛 or 羊 (pig, cattle, sheep) show the earmark section
                // and load the stock. animalType must parse as an integer there.
                if (datas.get(position).contains("猪") || datas.get(position).contains("牛") || datas.get(position).contains("羊")) {
                    lilaEar.setVisibility(View.VISIBLE);
                    loadEarmarkStock(Integer.valueOf(animalType));
                } else {
                    tvActualInventory.setText("此种动物无需佩戴耳标");
                    tvEnrollmentState.setVisibility(View.GONE);
                    lilaEar.setVisibility(View.GONE);
                }
            }
        });
    }

    //手动选择耳标
    private void onEarmarkClick(View view) {
        // Needs a farm and valid input, because the picker receives the immunity count as a limit.
        // The result comes back under request code 3333.
        if (farmInfo == null || farmInfo.getObjId() == 0) {
            ToastUtils.showToast(AddImmunityArchivesActivity.this, "请先选择场户，在进行后续操作！");
            return;
        }
        if (checkInput()) {
            etActualInventory.clearFocus();
            etImmunityNub.clearFocus();
            Intent intent = new Intent(AddImmunityArchivesActivity.this, EarmarkImmunityCheckActivity.class);
            // The trimmed immunity count, farm id, policy id and animal value go along, so the
            // picker can work within this archive.
            intent.putExtra("delNub", etImmunityNub.getText().toString().trim());
            intent.putExtra("objid", farmInfo.getObjId());
            intent.putExtra("policyId", policyId);//方案ID
            intent.putExtra("animalId", animalType);//动物id
            // The current single ids and packs are passed as well, so the picker starts from the
            // existing selection.
            intent.putExtra("immunityEarOne", (Serializable) earmarkIds);//手动选择的耳标
            intent.putParcelableArrayListExtra("checkallpack", (ArrayList<? extends Parcelable>) earmarkPacks);//选择的耳标包
            startActivityForResult(intent, 3333);
        }
    }

    //选择图片
    private void onAddPicClick(View view) {
        // Same guards as the grid's add tile: farm, valid input and a photo cap of maxPicCount,
        // then the camera opens under code 4.
        if (farmInfo == null || farmInfo.getObjId() == 0) {
            ToastUtils.showToast(AddImmunityArchivesActivity.this, "请先选择场户，在进行后续操作！");
            return;
        }
        if (checkInput()) {
            etActualInventory.clearFocus();
            etImmunityNub.clearFocus();
            if (picPaths.size() == maxPicCount) {
                ToastUtils.showToast(AddImmunityArchivesActivity.this, "最多" + maxPicCount + "张照片");
                return;
            }
            Intent intent = new Intent(AddImmunityArchivesActivity.this, SurfaceCameraActivity.class);
            startActivityForResult(intent, 4);
        }
    }

    //选择疫病(新增)
    private void onAddEpidemicClick(View view) {
        // Starts the add flow. A fresh record dated today is held in newRecord, and
        // showEpidemicDialog(true) attaches a disease to it and adds it to records.
        if (farmInfo == null || farmInfo.getObjId() == 0) {
            ToastUtils.showToast(AddImmunityArchivesActivity.this, "请先选择场户，在进行后续操作！");
            return;
        }
        if (checkInput()) {
            etActualInventory.clearFocus();
            etImmunityNub.clearFocus();
            //显示疫病列表
            newRecord = new ImmunityAndVaccineInfo();
            newRecord.setImVacTime(today);//默认当天日期
            showEpidemicDialog(true);
        }
    }

    //保存
    private void onSaveClick(View view) {
        // Checks run in order: farm, form input, a non-empty record list, a vaccine name on every
        // record, and a program above 0 on every record. The first failing record's disease name
        // goes into the toast.
        if (farmInfo == null || farmInfo.getObjId() == 0) {
            ToastUtils.showToast(AddImmunityArchivesActivity.this, "请先选择场户，在进行后续操作！");
            return;
        }
        if (checkInput()) {
            if (records == null || records.isEmpty()) {
                ToastUtils.showToast(AddImmunityArchivesActivity.this, "免疫的疫病记录，不可为空！");
                return;
            }
            // Collects the records whose vaccine name is empty. Rows whose disease was changed
            // land here until a new vaccine is picked.
            List<ImmunityAndVaccineInfo> noVaccine = Stream.of(records)//疫苗
                    .filter((Predicate<ImmunityAndVaccineInfo>) p -> TextUtils.isEmpty(p.getVaccineName()))
                    .collect(Collectors.toList());
            if (noVaccine != null && !noVaccine.isEmpty()) {
                ToastUtils.showToast(AddImmunityArchivesActivity.this, noVaccine.get(0).getDiseaseName() + "中，疫苗选择不可为空！");
                return;
            }
            List<ImmunityAndVaccineInfo> noNumber = Stream.of(records)//免疫次数
                    .filter((Predicate<ImmunityAndVaccineInfo>) a -> a.getImVacNumber() <= 0)
                    .collect(Collectors.toList());
            if (noNumber != null && !noNumber.isEmpty()) {
                ToastUtils.showToast(AddImmunityArchivesActivity.this, noNumber.get(0).getDiseaseName() + "中，免疫程序选项不可为空！");
                return;
            }
            // A supplementary record needs at least one photo and uploads photos before
            // submitting. The other choice submits directly without photos.
            if (rgTypeFrist.getCheckedRadioButtonId() == R.id.rg_yes) {
                if (picPaths == null || picPaths.isEmpty()) {
                    ToastUtils.showToast(AddImmunityArchivesActivity.this, "先打后补的单据，发票照片不可为空！");
                    return;
                }
                uploadPictures();
            } else {
                submitArchives();
            }
        }
    }

    //档案登记类型变化的监听
    private void onTypeChanged(RadioGroup group, final int checkedId) {
        // Only the photo section's visibility follows the choice. Photos already taken stay in
        // picPaths when "no" is chosen.
        if (checkedId == R.id.rg_yes) {
            lilaPic.setVisibility(View.VISIBLE);
            picRela.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.rg_no) {
            lilaPic.setVisibility(View.GONE);
            picRela.setVisibility(View.GONE);
        }
    }

    //删除单个图片
    private void onPicDelete(View view, final int position) {
        // After confirmation, removes the photo at the position the adapter reported and refreshes
        // the grid.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(getString(R.string.del_pic))
                .setNegativeButton("取消", (dialog, which) -> {
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    picPaths.remove(position);
                    picAdapter.notifyDataSetChanged();
                }).create().show();
    }

    /*************************************************CheckInput*************************************************/
    //输入的校验
    private boolean checkInput() {
        // Stops at the first failure: animal chosen, inventory present and above 0, immunity count
        // present and above 0, immunity not above inventory. For example, inventory 50 with
        // immunity 60 fails only the last test and shows a toast. Inventory 0 instead puts an
        // error on its field and focuses it.
        boolean isValid = true;
        if (TextUtils.isEmpty(tvAnimal.getText().toString().trim()) || TextUtils.isEmpty(animalType)) {
            isValid = false;//先进行动物种类检查
            ToastUtils.showToast(AddImmunityArchivesActivity.this, "请先选择动物种类，在进行后续操作！");
        }
        if (isValid) {
            if (TextUtils.isEmpty(etActualInventory.getText().toString().trim())) {
                isValid = false;//先进行手动填写的实时存栏检查
                etActualInventory.requestFocus();
                etActualInventory.setError("存栏数量不能为空！");
            } else if (Integer.valueOf(etActualInventory.getText().toString().trim()) <= 0) {
                isValid = false;//先进行手动填写的实时存栏检查
                etActualInventory.requestFocus();
                etActualInventory.setError("存栏数量不能是小于等于0的数字！");
            }
        }
        if (isValid) {
            if (TextUtils.isEmpty(etImmunityNub.getText().toString().trim())) {
                isValid = false;//免疫数量检查
                etImmunityNub.requestFocus();
                etImmunityNub.setError("免疫数量不能为空！");
            } else if (Integer.valueOf(etImmunityNub.getText().toString().trim()) <= 0) {
                isValid = false;//免疫数量检查
                etImmunityNub.requestFocus();
                etImmunityNub.setError("免疫数量不能是小于等于0的数字！");
            }
        }
        if (isValid) {
            // Both fields are known to be non-empty and positive here, because the earlier blocks
            // passed.
            if (Integer.valueOf(etImmunityNub.getText().toString().trim()) > Integer.valueOf(etActualInventory.getText().toString().trim())) {
                ToastUtils.showToast(AddImmunityArchivesActivity.this, "免疫数量不能大于存栏数量");
                isValid = false;
            }
        }
        return isValid;
    }

    /*************************************************Immunity*************************************************/
    //时间变更监听接口的实现
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        // Forwards the chosen date to updateDate, which edits the row at currentPosition.
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            updateDate(year, monthOfYear, dayOfMonth);
        }
    };

    //时间变更更新
    public void updateDate(int nowYear, int nowMonth, int nowDay) {
        // DatePicker months are 0-based, hence the +1; for example, month index 2 and day 9 become
        // "-03-09" after the year.
        selectedDate = new StringBuffer().append(nowYear).append("-")
                .append(String.format("%02d", nowMonth + 1)).append("-")
                .append(String.format("%02d", nowDay)).toString();
        records.get(currentPosition).setImVacTime(selectedDate);
        recordAdapter.notifyItemChanged(currentPosition);
    }

    //选择疫病
    private void showEpidemicDialog(boolean isNew) {
        // A bottom sheet listing diseaseList, two per row. isNew decides between completing
        // newRecord and editing the row at currentPosition. Confirming chains into the vaccine
        // load and then the vaccine dialogs.
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialogBg);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_epidemic, null, false);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDialogImmunity = view.findViewById(R.id.tv_dialog_add_immunity);
        ImageView ivDialogClose = view.findViewById(R.id.iv_dialog_close);
        RecyclerView recyclerView = view.findViewById(R.id.dialog_recycleView);
        TextView tvDialogSure = view.findViewById(R.id.tv_dialog_sure);
        tvDialogTitle.setText(getString(R.string.check_epidemic));
        tvDialogImmunity.setVisibility(View.GONE);
        GridLayoutManager manager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(15, 15, 15, 15);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setPadding(DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 15), 0);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SingleEpidemicdAdapter adapter = new SingleEpidemicdAdapter(this, diseaseList);
        recyclerView.setAdapter(adapter);
        //点击事件
        ivDialogClose.setOnClickListener(v -> {
            // Closing discards the choice. In add mode newRecord has not been put into records
            // yet, so nothing needs undoing.
            recyclerView.removeItemDecoration(decoration);
            recyclerView.setPadding(0, 0, 0, 0);
            dialog.dismiss();
        });
        tvDialogSure.setOnClickListener(v -> {
            recyclerView.removeItemDecoration(decoration);
            recyclerView.setPadding(0, 0, 0, 0);
            dialog.dismiss();
            // The checked disease becomes selectedDisease, which the vaccine dialog shows in its
            // title.
            selectedDisease = adapter.getCheckedItem();
            if (isNew) {
                newRecord.setDiseaseCheck(selectedDisease);
                newRecord.setDiseaseName(selectedDisease.getDictLabel());
                newRecord.setDiseaseId(Integer.valueOf(selectedDisease.getDictValue()));
                // newRecord joins records before its vaccine is known, without a notify call. The
                // vaccine dialogs later remove it on close, or re-add it at the end with an insert
                // notification.
                records.add(newRecord);
                loadVaccineList(selectedDisease.getDictValue(), true);
            } else {
                records.get(currentPosition).setDiseaseCheck(selectedDisease);
                records.get(currentPosition).setDiseaseName(selectedDisease.getDictLabel());
                records.get(currentPosition).setDiseaseId(Integer.valueOf(selectedDisease.getDictValue()));
                //重置该条疫病下之前选择的疫苗id、名称、厂商id、厂商名称
                records.get(currentPosition).setVaccineCheck(null);
                // A new disease invalidates the earlier vaccine, so its check, ids and names are
                // reset to null, 0 and empty. onSaveClick rejects the row until a vaccine is
                // chosen again.
                records.get(currentPosition).setVaccineName("");
                records.get(currentPosition).setVaccineId(0);
                records.get(currentPosition).setFactoryId(0);
                records.get(currentPosition).setFactoryName("");
                recordAdapter.notifyItemChanged(currentPosition);
                loadVaccineList(selectedDisease.getDictValue(), false);
            }
        });
    }

    //选择疫苗
    private void showImmunityDialog(boolean isNew) {
        // Uses the same layout as the disease sheet, but lists vaccineList one per row and shows
        // an extra action for entering a vaccine by hand. isNew decides whether newRecord or the
        // row at currentPosition receives the choice.
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialogBg);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_epidemic, null, false);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDialogImmunity = view.findViewById(R.id.tv_dialog_add_immunity);
        ImageView ivDialogClose = view.findViewById(R.id.iv_dialog_close);
        RecyclerView dialogRecycleView = view.findViewById(R.id.dialog_recycleView);
        TextView tvDialogSure = view.findViewById(R.id.tv_dialog_sure);
        // The title's format string receives the disease label in brackets.
        tvDialogTitle.setText(Html.fromHtml(String.format(getString(R.string.check_immunity), "(" + selectedDisease.getDictLabel() + ")")));
        tvDialogImmunity.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        dialogRecycleView.setLayoutManager(manager);
        dialogRecycleView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration decoration = new DividerItemDecoration(0, DensityUtils.dp2px(this, 4), DensityUtils.dp2px(this, 13), DensityUtils.dp2px(this, 13));
        dialogRecycleView.addItemDecoration(decoration);
        SingleVaccineAdapter adapter = new SingleVaccineAdapter(this, vaccineList);
        dialogRecycleView.setAdapter(adapter);
        //点击事件
        ivDialogClose.setOnClickListener(v -> {
            dialogRecycleView.removeItemDecoration(decoration);
            dialogRecycleView.setPadding(0, 0, 0, 0);
            dialog.dismiss();
            // Closing in add mode drops newRecord, so this flow leaves no record without a
            // vaccine.
            if (isNew) {
                records.remove(newRecord);
                recordAdapter.notifyDataSetChanged();
            }
        });
        tvDialogImmunity.setOnClickListener(view1 -> {
            dialogRecycleView.removeItemDecoration(decoration);
            dialogRecycleView.setPadding(0, 0, 0, 0);
            dialog.dismiss();
            // Switches to manual entry and keeps the same add or edit mode.
            showOtherVaccineDialog(isNew);
        });
        tvDialogSure.setOnClickListener(v -> {
            dialogRecycleView.removeItemDecoration(decoration);
            dialogRecycleView.setPadding(0, 0, 0, 0);
            selectedVaccine = adapter.getCheckedItem();
            if (isNew) {
                // In add mode newRecord is removed and added again at the end, so it appears
                // through an insert notification and the list scrolls to it.
                records.remove(newRecord);
                recordAdapter.notifyDataSetChanged();
                //已经在tvitem中展示的内容
                newRecord.setVaccineCheck(selectedVaccine);
                newRecord.setVaccineName(selectedVaccine.getVaccineTradeName());
                newRecord.setVaccineId(selectedVaccine.getVaccineInfoId());
                newRecord.setFactoryId(selectedVaccine.getFactory().getVaccineFactoryId());
                newRecord.setFactoryName(selectedVaccine.getFactory().getFactoryFullName());
                records.add(newRecord);
                recordAdapter.notifyItemInserted(records.size() - 1);
                mRecyclerView.scrollToPosition(records.size() - 1);
            } else {
                //已经在tvitem中展示的内容
                records.get(currentPosition).setVaccineCheck(selectedVaccine);
                records.get(currentPosition).setVaccineName(selectedVaccine.getVaccineTradeName());
                records.get(currentPosition).setVaccineId(selectedVaccine.getVaccineInfoId());
                records.get(currentPosition).setFactoryId(selectedVaccine.getFactory().getVaccineFactoryId());
                records.get(currentPosition).setFactoryName(selectedVaccine.getFactory().getFactoryFullName());
                recordAdapter.notifyItemChanged(currentPosition);
            }
            dialog.dismiss();
        });
    }

    //填写其他疫苗
    private void showOtherVaccineDialog(boolean isNew) {
        AlertDialog.Builder newBuilder = new AlertDialog.Builder(this);
        View newView = LayoutInflater.from(this).inflate(R.layout.dialog_add_immunity, null);
        ImageView ivClose = newView.findViewById(R.id.iv_dialog_close_other);
        EditText etImmunityName = newView.findViewById(R.id.et_immunity_name);
        EditText etProducers = newView.findViewById(R.id.et_producers_name);
        TextView tvSure = newView.findViewById(R.id.tv_dialog_sure_other);
        newBuilder.setView(newView);
        AlertDialog newDialog = newBuilder.create();
        ivClose.setOnClickListener(view -> {
            if (isNew) {
                records.remove(newRecord);
                recordAdapter.notifyDataSetChanged();
            }
            KeyboardUtils.hideKeyboard(AddImmunityArchivesActivity.this);
            newDialog.dismiss();
        });
        tvSure.setOnClickListener(view -> {
            if (ValueUtil.isEmptyValue(etImmunityName.getText().toString())) {
                etImmunityName.requestFocus();
                etImmunityName.setError(getString(R.string.no_blank));
                return;
            }
            if (ValueUtil.isEmptyValue(etProducers.getText().toString())) {
                etProducers.requestFocus();
                etProducers.setError(getString(R.string.no_blank));
                return;
            }
            KeyboardUtils.hideKeyboard(AddImmunityArchivesActivity.this);
            selectedVaccine = new VaccineInfo();
            selectedVaccine.setVaccineFullName(etImmunityName.getText().toString().trim());
            // All ids are 0 because no list entry backs a typed vaccine. The typed name is used
            // both as the full name and the trade name.
            selectedVaccine.setVaccineId(0);
            selectedVaccine.setVaccineInfoId(0);
            selectedVaccine.setVaccineTradeName(etImmunityName.getText().toString().trim());
            VaccineFactoryInfo etFactory = new VaccineFactoryInfo();
            etFactory.setFactoryFullName(etProducers.getText().toString().trim());
            etFactory.setFactoryName(etProducers.getText().toString().trim());
            etFactory.setVaccineFactoryId(0);
            selectedVaccine.setFactory(etFactory);
            if (isNew) {
                records.remove(newRecord);
                recordAdapter.notifyDataSetChanged();
                //已经在tvitem中展示的内容
                newRecord.setVaccineCheck(selectedVaccine);
                newRecord.setVaccineName(selectedVaccine.getVaccineTradeName());
                newRecord.setVaccineId(selectedVaccine.getVaccineInfoId());
                newRecord.setFactoryId(selectedVaccine.getFactory().getVaccineFactoryId());
                newRecord.setFactoryName(selectedVaccine.getFactory().getFactoryFullName());
                records.add(newRecord);
                recordAdapter.notifyItemInserted(records.size() - 1);
                mRecyclerView.scrollToPosition(records.size() - 1);
            } else {
                //已经在tvitem中展示的内容
                records.get(currentPosition).setVaccineCheck(selectedVaccine);
                records.get(currentPosition).setVaccineName(selectedVaccine.getVaccineTradeName());
                records.get(currentPosition).setVaccineId(selectedVaccine.getVaccineInfoId());
                records.get(currentPosition).setFactoryId(selectedVaccine.getFactory().getVaccineFactoryId());
                records.get(currentPosition).setFactoryName(selectedVaccine.getFactory().getFactoryFullName());
                recordAdapter.notifyItemChanged(currentPosition);
            }
            newDialog.dismiss();
        });
        newDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        newDialog.setCanceledOnTouchOutside(false);
        newDialog.show();
        // Clears the two flags that stop the dialog's edit texts from receiving input. Then the
        // soft keyboard is asked to show, so the name can be typed immediately.
        newDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        newDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the location client created in initView.
        locationClient.stopLocation();
        locationClient.onDestroy();
    }

    /*************************************************Location*************************************************/
    //初始化相关配置
    public AMapLocationListener locationListener = new AMapLocationListener() {
        // Stores the first successful fix and then stops location. Failures are only logged, and
        // the 3-second updates keep coming until a fix succeeds.
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                //errcode等于0代表定位成功，其他的为定位失败
                if (aMapLocation.getErrorCode() == 0) {
                    // Coordinates pass through CoordinateUtils.formatCoordinate before being
                    // stored for the watermark.
                    latitude = CoordinateUtils.formatCoordinate(aMapLocation.getLatitude());
                    longitude = CoordinateUtils.formatCoordinate(aMapLocation.getLongitude());
                    address = aMapLocation.getAddress();
                    Log.i("qwe", latitude + "--" + longitude + "----" + address);
                    locationClient.stopLocation();//获取到位置后，立即停止定位
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    //地图定位初始化配置
    private void initLocation() {
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Continuous high-accuracy mode with addresses and without cached or mock locations. The
        // listener stops the client itself after the first good fix.
        locationOption.setNeedAddress(true);//设置定位结果中包含位置语义化描述
        locationOption.setOnceLocation(false);//连续定位
        locationOption.setWifiActiveScan(true);//主动刷新WiFi扫描
        locationOption.setMockEnable(false);//不允许模拟位置
        // Interval between location attempts, in milliseconds.
        locationOption.setInterval(3000);//定位间隔，单位为毫秒
        locationOption.setLocationCacheEnable(false);//关闭定位缓存
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();//启动定位
    }

    /*************************************************Get last archives*************************************************/
    //获取最后一条档案信息
    private void loadLastImmunity(int objId) {
        // Fetches the farm's latest archive to prefill the form. It needs only the farm's object
        // id.
        showLoading(getString(R.string.waiting_data_init));
        CallManager.getAPIForImmunity()
                .GetLastImmunity(PreferenceUtil.getString2("token", this), new RequestComm(objId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(AddImmunityArchivesActivity.this, e.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleLastImmunity((ResultCommBase<ResultMyModelBean<AddImmunityArchivesLastInfo>>) o);
                    }

                    private void handleLastImmunity(ResultCommBase<ResultMyModelBean<AddImmunityArchivesLastInfo>> response) {
                        // Acts only when the server reports success and an archive exists. The old
                        // records are appended to the current list, and fillArchives then resets
                        // each one.
                        if (response.isIsSuccess() && response.getMyJsonModel().getMyModel().getImRegister() != null) {
                            ImmunityArchivesInfo lastArchive = response.getMyJsonModel().getMyModel().getImRegister();
                            records.addAll(response.getMyJsonModel().getMyModel().getImVaccine());
                            fillArchives(lastArchive);
                        }
                    }
                });
    }

    //将获取到的信息填充
    private void fillArchives(ImmunityArchivesInfo lastArchive) {
        //获取最后一次的信息以供参考
        tvAnimal.setText(lastArchive.getAnimalName());//动物
        // Restores the animal value and reloads its diseases. For earmarked animals the stock is
        // fetched as well, which needs farmInfo to be set.
        animalType = String.valueOf(lastArchive.getAnimalType());
        loadKeyValueList("sys_disease", String.valueOf(lastArchive.getAnimalType()), "disease");//读取动物种类所有疫病
        if (lastArchive.getAnimalName().contains("猪") || lastArchive.getAnimalName().contains("牛") || lastArchive.getAnimalName().contains("羊")) {
            lilaEar.setVisibility(View.VISIBLE);
            loadEarmarkStock(Integer.valueOf(animalType));
        } else {
            tvActualInventory.setText("此种动物无需佩戴耳标");
            tvEnrollmentState.setVisibility(View.GONE);
            lilaEar.setVisibility(View.GONE);
        }
        // A supplement flag of 1 selects "yes" and shows the photo section. Any other value
        // selects "no".
        if (lastArchive.getSupplementFlag() == 1) {
            rgYes.setChecked(true);
            lilaPic.setVisibility(View.VISIBLE);
            picRela.setVisibility(View.VISIBLE);
        } else {
            rgNo.setChecked(true);
            lilaPic.setVisibility(View.GONE);
            picRela.setVisibility(View.GONE);
        }

        //记录填充(重置时间，重置免疫次数)
        Stream.of(records).forEach(record -> {
            // Each prefilled record keeps its disease and vaccine, but its date and program are
            // reset.
            resetRecord(record);
        });
        recordAdapter.notifyDataSetChanged();
        etActualInventory.clearFocus();
        etImmunityNub.clearFocus();
    }

    //重置某一条记录的时间，次数，其他的保持由最后一条提供选择
    private void resetRecord(ImmunityAndVaccineInfo record) {
        // A program of 0 fails the save check, so prefilled rows need a new program choice. The
        // date becomes today.
        record.setImVacNumber(0);
        record.setImVacNumberName("");
        record.setImVacTime(today);
    }

    /*************************************************Dictionary*************************************************/
    //获取字典中动物下的所有疫病、所有动物种类、所有免疫程序
    private void loadKeyValueList(String dictType, String parentValue, String requestType) {
        // dictType decides which list the response fills. requestType chooses the request variant
        // and whether the body carries dictType ("list") or parentValue. For example,
        // ("sys_disease", "3", "disease") sends "3" and fills diseaseList.
        showLoading(getString(R.string.waiting_data_init));
        CallManager.getAPIForImmunity()
                .GetKeyValueList(PreferenceUtil.getString2("token", this), requestType, new RequestComm(requestType.equals("list") ? dictType : parentValue))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(AddImmunityArchivesActivity.this, e.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleKeyValueResult((ResultCommBase<ResultMyModelBean<List<ImmunityKeyValueInfo>>>) o);
                    }

                    //字典表键值对处理
                    private void handleKeyValueResult(ResultCommBase<ResultMyModelBean<List<ImmunityKeyValueInfo>>> response) {
                        if (response.isIsSuccess()) {
                            // A successful but empty list leaves the current list and its
                            // selection untouched.
                            if (!response.getMyJsonModel().getMyModel().isEmpty()) {
                                if (dictType.equals("sys_immune_animal")) {
                                    animalList.clear();
                                    animalList.addAll(response.getMyJsonModel().getMyModel());
                                } else if (dictType.equals("sys_disease")) {
                                    diseaseList.clear();
                                    // A fresh list invalidates the previous selection from the old
                                    // one.
                                    selectedDisease = null;
                                    diseaseList.addAll(response.getMyJsonModel().getMyModel());
                                } else if (dictType.equals("sys_immune_number")) {
                                    immuneNumberList.clear();
                                    selectedImmuneNumber = null;
                                    immuneNumberList.addAll(response.getMyJsonModel().getMyModel());
                                }
                            }
                        } else {
                            ToastUtils.showToast(AddImmunityArchivesActivity.this, ValueUtil.isEmptyValue(response.getMessage()) ? "拉取字典信息列表，没有返回值！" : response.getMessage());
                        }
                    }
                });
    }

    /*************************************************Get Earmark Stock*************************************************/
    //获取场户耳标库存数量及登记提示
    @SuppressLint("StringFormatMatches")
    private void loadEarmarkStock(int animalId) {
        // Shows a stock of 0 until the response arrives. The request uses the farm's unified code
        // and the animal value.
        tvActualInventory.setText(String.format(getResources().getString(R.string.xml_actual_inventory_earmark), 0));
        showLoading(getString(R.string.waiting_data_init));
        CallManager.getAPIForImmunity()
                .GetEarmarkStock(PreferenceUtil.getString2("token", this), new RequestComm(new RequestEarmarkStock(farmInfo.getUnifiedCode(), animalId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(AddImmunityArchivesActivity.this, e.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {

                    }

                    @Override
                    @SuppressLint("StringFormatMatches")
                    public void onNext(Object o) {
                        handleEarmarkStock((ResultCommBase<ResultMyModelBean<ImmunityFarmEarmarkFrist>>) o);
                    }

                    //耳标的结果处理
                    @SuppressLint("StringFormatMatches")
                    private void handleEarmarkStock(ResultCommBase<ResultMyModelBean<ImmunityFarmEarmarkFrist>> earmarkStock) {
                        if (earmarkStock.isIsSuccess()) {
                            // An empty policyId means no policy: the stock shows 0 and the prompt
                            // appears in one color. Otherwise the policy is stored, and the stock
                            // count is shown with the prompt in white.
                            if (TextUtils.isEmpty(earmarkStock.getMyJsonModel().getMyModel().getPolicyId())) {
                                policyId = "";
                                tvActualInventory.setText(String.format(getResources().getString(R.string.xml_actual_inventory_earmark), 0));
                                tvEnrollmentState.setVisibility(View.VISIBLE);
                                tvEnrollmentState.setText(earmarkStock.getMyJsonModel().getMyModel().getPrompt());
                                tvEnrollmentState.setTextColor(getResources().getColor(R.color.text_color_80));
                            } else {
                                policyId = earmarkStock.getMyJsonModel().getMyModel().getPolicyId();
                                tvActualInventory.setText(String.format(getResources().getString(R.string.xml_actual_inventory_earmark), earmarkStock.getMyJsonModel().getMyModel().getStockCount()));
                                tvEnrollmentState.setVisibility(View.VISIBLE);
                                tvEnrollmentState.setText(earmarkStock.getMyJsonModel().getMyModel().getPrompt());
                                tvEnrollmentState.setTextColor(getResources().getColor(R.color.white));
                            }
                        } else {
                            ToastUtils.showToast(AddImmunityArchivesActivity.this, ValueUtil.isEmptyValue(earmarkStock.getMessage()) ? "拉取场户耳标信息，没有返回值！" : earmarkStock.getMessage());
                            tvActualInventory.setText(String.format(getResources().getString(R.string.xml_actual_inventory_earmark), 0));
                        }
                    }
                });
    }

    /*************************************************去查看疫苗*************************************************/
    //获取某疫病下所有可选疫苗列表
    private void loadVaccineList(String diseaseId, boolean isNew) {
        // Loads the vaccines for one disease id. isNew is passed through unchanged to whichever
        // dialog opens next.
        showLoading(getString(R.string.waiting_data_init));
        CallManager.getAPIForImmunity()
                .GetVaccineList(PreferenceUtil.getString2("token", this), new RequestComm(diseaseId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(AddImmunityArchivesActivity.this, e.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleVaccineResult((ResultCommBase<ResultMyModelBean<List<VaccineInfo>>>) o);
                    }

                    //疫苗结果处理
                    private void handleVaccineResult(ResultCommBase<ResultMyModelBean<List<VaccineInfo>>> vaccineResult) {
                        // Cleared before any branch, so a failed request leaves neither stale
                        // vaccines nor a stale selection.
                        vaccineList.clear();
                        selectedVaccine = null;
                        if (vaccineResult.isIsSuccess()) {
                            // An empty list goes straight to manual entry. A non-empty one opens
                            // the list dialog.
                            if (vaccineResult.getMyJsonModel().getMyModel().isEmpty()) {
                                //直接展示手动输入相关弹窗，若没有符合的疫苗
                                showOtherVaccineDialog(isNew);
                            } else {
                                vaccineList.addAll(vaccineResult.getMyJsonModel().getMyModel());
                                //展示疫苗列表
                                showImmunityDialog(isNew);
                            }
                        } else {
                            ToastUtils.showToast(AddImmunityArchivesActivity.this, ValueUtil.isEmptyValue(vaccineResult.getMessage()) ? "拉取疫苗信息，没有返回值！" : vaccineResult.getMessage());
                        }
                    }
                });
    }

    /*************************************************Submit*************************************************/
    //拼接预提交内容
    private void submitArchives() {
        // Builds the header from farmInfo, the stored user ID, OuType and OuId (each parsed as an
        // integer) and the form counts. It then adds the records and the earmark ranges and posts
        // everything, with loading shown until the request ends or is aborted.
        showLoading(getString(R.string.waiting_data_init));
        archivesInfo = new ImmunityArchivesInfo();
        archivesInfo.setFarmName(farmInfo.getObjName());
        archivesInfo.setFarmId(farmInfo.getObjId());
        archivesInfo.setProvinceId(farmInfo.getRegisteredProvinceId());
        archivesInfo.setCityId(farmInfo.getRegisteredCityId());
        archivesInfo.setCountyId(farmInfo.getRegisteredCountyId());
        archivesInfo.setTownId(farmInfo.getRegisteredTownId());
        archivesInfo.setAddress(farmInfo.getRegisteredAddress());
        archivesInfo.setLinkMan(farmInfo.getLinkMan());
        archivesInfo.setPhoneNumber(farmInfo.getPhoneNum());
        archivesInfo.setVillage(farmInfo.getRegisteredVillage());
        archivesInfo.setCreatedBy(Integer.valueOf(PreferenceUtil.getString2("ID", this)));
        archivesInfo.setUpdatedBy(Integer.valueOf(PreferenceUtil.getString2("ID", this)));
        archivesInfo.setImAmount(Integer.valueOf(etImmunityNub.getText().toString().trim()));
        archivesInfo.setLivestockAmount(Integer.valueOf(etActualInventory.getText().toString().trim()));
        archivesInfo.setAnimalName(tvAnimal.getText().toString().trim());
        archivesInfo.setAnimalType(Integer.valueOf(animalType));
        archivesInfo.setImRegType(Integer.valueOf(PreferenceUtil.getString2("OuType", this)));
        archivesInfo.setImRegOuId(Integer.valueOf(PreferenceUtil.getString2("OuId", this)));
        // The amount to immunize is set to the same immunity count as the immunity amount.
        archivesInfo.setShouldImAmount(Integer.valueOf(etImmunityNub.getText().toString().trim()));
        archivesInfo.setSupplementFlag(rgTypeFrist.getCheckedRadioButtonId() == R.id.rg_yes ? 1 : 0);
        if (archivesInfo.getSupplementFlag() == 1) {
            // Uploaded addresses are joined by commas; for example, two addresses become "a,b".
            // The join runs after uploadPictures has filled the list.
            archivesInfo.setSupplementPhoto(TextUtils.join(",", uploadedPicUrls.toArray(new String[uploadedPicUrls.size()])));
        } else {
            archivesInfo.setSupplementPhoto("");
        }
        archiveSubmitInfo = new AddImmunityArchivesLastInfo();
        archiveSubmitInfo.setImRegister(archivesInfo);//档案基本信息
        archiveSubmitInfo.setImVaccine(records);//疫苗登记记录
        if (tvAnimal.getText().toString().trim().contains("猪") || tvAnimal.getText().toString().trim().contains("牛") || tvAnimal.getText().toString().trim().contains("羊")) {
            // Adds the pack total to the single-id count; for example, packs totalling 50 plus 3
            // single ids give 53. A total of 0 aborts before any request is made.
            int earmarkTotal = 0;//根据手动选择耳标数量，自动选择耳标数量的总和，确定佩戴耳标数量
            if (earmarkIds != null && !earmarkIds.isEmpty()) {
                earmarkTotal = earmarkCount + earmarkIds.size();
            } else {
                earmarkTotal = earmarkCount;
            }
            if (earmarkTotal == 0) {
                hideLoading();
                ToastUtils.showToast(this, "耳标数量为空！请选择耳标……");
                return;
            }
            archivesInfo.setEarmarkAmount(earmarkTotal);

            List<EarmarkUpLastInfo> immunityEars = new ArrayList<>();
            //选择的耳标
            if (earmarkPacks != null && !earmarkPacks.isEmpty()) {
                // Every pack's parts are flattened into one list. Each part becomes a range from
                // min to max with count max - min + 1; for example, 1001 to 1010 gives 10.
                immunityEars = (List<EarmarkUpLastInfo>) Stream.of((List) Stream.of((List) Stream.of(earmarkPacks)
                        .map((Function<EarmarkPackUpLeastInfo, List>) EarmarkPackUpLeastInfo::getEarmarkPart)
                        .collect(Collectors.toList()))
                        .flatMap(part -> Stream.of((List) part))
                        .collect(Collectors.toList()))
                        .map((Function<EarmarkLeastInfo, EarmarkUpLastInfo>) earmarkLeastInfo -> new EarmarkUpLastInfo(String.valueOf(earmarkLeastInfo.getMinEarmark()),
                                String.valueOf(earmarkLeastInfo.getMaxEarmark()),
                                (int) (earmarkLeastInfo.getMaxEarmark() - earmarkLeastInfo.getMinEarmark() + 1)))
                        .collect(Collectors.toList());
            }
            if (earmarkIds != null && !earmarkIds.isEmpty()) {
                // Single ids are grouped into ranges by EarmarkUtils.buildRanges and appended
                // after the pack ranges. The flag is true only for the animal label 能繁母猪.
                immunityEars.addAll(EarmarkUtils.buildRanges(earmarkIds, tvAnimal.getText().toString().trim().equals("能繁母猪")));
            }
            archiveSubmitInfo.setImEarmark(immunityEars);//档案耳标
        } else {
            //若此次选择的动物种类无需佩戴耳标，则耳标存为空
            archivesInfo.setEarmarkAmount(0);
            // An animal without earmarks sends an amount of 0 and no earmark list.
            archiveSubmitInfo.setImEarmark(null);
        }
        CallManager.getAPIForImmunity()
                .CreateImmunityArchives(PreferenceUtil.getString2("token", this), new RequestComm(archiveSubmitInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(AddImmunityArchivesActivity.this, e.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleSubmitResult((ResultCommBase<Void>) o);
                    }

                    private void handleSubmitResult(ResultCommBase<Void> response) {
                        if (response.isIsSuccess()) {
                            ToastUtils.showToast(AddImmunityArchivesActivity.this, "登记免疫档案保存成功。");
                            // The screen closes 300 ms after the success toast. A failure keeps
                            // the form as it is.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 300);
                        } else {
                            ToastUtils.showToast(AddImmunityArchivesActivity.this, ValueUtil.isEmptyValue(response.getMessage()) ? "保存免疫档案登记，没有返回值！" : response.getMessage());
                        }
                    }
                });
    }

    //上传补录照片，全部上传完成后提交档案
    private void uploadPictures() {
        // Completion is counted by uploadedPicUrls reaching the size of picPaths. Whichever step
        // adds the last address calls submitArchives, and addresses are appended in the order the
        // callbacks arrive.
        showLoading("图片上传中……");
        uploadedPicUrls.clear();
        for (String picPath : picPaths) {
            //已上传过的图片直接使用其地址
            if (picPath.startsWith("http://files.example/")) {
                // A photo already on the upload host is reused as it is. If such photos complete
                // the count, submission starts from inside the loop.
                uploadedPicUrls.add(picPath);
                if (uploadedPicUrls.size() == picPaths.size()) {
                    submitArchives();
                    return;
                }
                continue;
            }
            String uploadDir = RandomNumberActivity.getUploadDir();
            String fileNameSuffix = RandomNumberActivity.getFileNameSuffix();
            String fileNamePrefix = RandomNumberActivity.getFileNamePrefix();
            // The key is built from the upload dir, a fixed immunity path, the farm's SSO user id,
            // and a random prefix and suffix, ending in .jpg.
            String key = uploadDir + "/Immunity/ArchivesAdd/" + farmInfo.getSsoUserId() + "/" + fileNamePrefix + fileNameSuffix + ".jpg";
            QiniuUploader.getInstance().upload(picPath, key, new StatusCallback() {
                @Override
                public void onSuccess(String url) {
                    uploadedPicUrls.add(url);
                    if (uploadedPicUrls.size() == picPaths.size()) {
                        submitArchives();
                    }
                }

                @Override
                public void onFailure(String message) {
                    // A failed upload hides loading and shows the message. The count then never
                    // completes in this run, so nothing is submitted.
                    hideLoading();
                    ToastUtils.showToast(AddImmunityArchivesActivity.this, message);
                }
            });
        }
    }
    /*************************************************ActivityResult*************************************************/

    @Override
    @SuppressLint("StringFormatMatches")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three request codes: 4 for the camera, 3333 for earmarks and 4444 for the farm.
        // Results other than RESULT_OK are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 4) {
            if (!TextUtils.isEmpty(data.getStringExtra("picUrl"))) {
                showLoading("照片生成中……");
                // Compressed photos go into a fixed folder on external storage, which is created
                // first if missing.
                String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + "immunity" + File.separator + "image" + File.separator + "immunity";
                File file = new File(savePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Luban compresses the captured file; ignoreBy(80) leaves files under 80 KB
                // uncompressed. The output is then watermarked with the location, the user's name
                // and the address, and added to the photo grid.
                Luban.with(this)
                        .load(data.getStringExtra("picUrl"))
                        .ignoreBy(80)
                        .setTargetDir(savePath)//缓存压缩图片路径
                        .filter(s -> !TextUtils.isEmpty(s))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                File waterFile = WatermarkUtils.addWatermark(file.getAbsolutePath(), longitude, latitude, PreferenceUtil.getString2("name", AddImmunityArchivesActivity.this), address);
                                picPaths.add(waterFile.getAbsolutePath());
                                picAdapter.notifyDataSetChanged();
                                hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                            }
                        }).launch();
            }
        } else if (resultCode == RESULT_OK && requestCode == 3333) {//返回的选择的耳标
            // An earmark result replaces the whole previous selection, and the label is reset to 0
            // until the new totals are known.
            earmarkIds.clear();
            earmarkPacks.clear();
            earmarkCount = 0;
            tvImmunityEarmark.setText(String.format(getResources().getString(R.string.dialog_earmark_check), earmarkCount));
            List<EarmarkPackUpLeastInfo> checkedEarmarkPacks = data.getParcelableArrayListExtra("checkallpack");//包和包对应的起始号
            if (checkedEarmarkPacks != null && !checkedEarmarkPacks.isEmpty()) {
                earmarkPacks.clear();
                // Only packs marked as fully checked are kept from the returned pack list.
                earmarkPacks.addAll(Stream.of(checkedEarmarkPacks).filter((Predicate<EarmarkPackUpLeastInfo>) EarmarkPackUpLeastInfo::isAllCheckPack).collect(Collectors.toList()));
            }
            // The single ids are replaced by the extra, which may be null. The code below checks
            // for null before using them.
            earmarkIds = (List<Long>) data.getSerializableExtra("immunityEarOne");
            earmarkCount = 0;
            if (earmarkPacks != null && !earmarkPacks.isEmpty()) {
                // Sums the pack totals; for example, packs of 20 and 30 give 50. The label then
                // adds the number of single ids, if any.
                earmarkCount = Stream.of(earmarkPacks).mapToInt((ToIntFunction<EarmarkPackUpLeastInfo>) EarmarkPackUpLeastInfo::getTotal).sum();
            }
            if (earmarkIds != null && !earmarkIds.isEmpty()) {
                tvImmunityEarmark.setText(String.format(getResources().getString(R.string.dialog_earmark_check), earmarkCount + earmarkIds.size()));
            } else {
                tvImmunityEarmark.setText(String.format(getResources().getString(R.string.dialog_earmark_check), earmarkCount));
            }
        } else if (resultCode == RESULT_OK && requestCode == 4444) {//选择的场户
            // A null farm shows the choose-farm prompt again and hides the farm details.
            ImmunityFarmInfo selectedFarm = data.getParcelableExtra("chekfarm");
            if (selectedFarm == null) {
                tvCheckFarmer.setVisibility(View.VISIBLE);
                relaCheckFarmer.setVisibility(View.GONE);
            } else {
                tvCheckFarmer.setVisibility(View.GONE);
                relaCheckFarmer.setVisibility(View.VISIBLE);
                tvActualInventory.setText("暂未选择动物种类");
                tvFarmName.setText(selectedFarm.getObjName());
                tvLinkMan.setText(selectedFarm.getLinkMan());
                tvLinkManPhone.setText(selectedFarm.getPhoneNum());
                tvTownName.setText(selectedFarm.getRegisteredTownName());
                tvVillageName.setText(selectedFarm.getRegisteredVillage());
                // This request starts before the reset below, and its response arrives later on
                // the main thread. Its records are therefore added after records.clear().
                loadLastImmunity(selectedFarm.getObjId());
                // The same farm, compared with equals, keeps the form. A different farm replaces
                // farmInfo and clears every value tied to the old one.
                if (farmInfo == null || (farmInfo != null && !farmInfo.equals(selectedFarm))) {
                    farmInfo = selectedFarm;
                    tvAnimal.setText("");
                    etActualInventory.setText("");
                    etImmunityNub.setText("");
                    animalType = "";
                    policyId = "";
                    rgNo.setChecked(true);
                    picPaths.clear();
                    uploadedPicUrls.clear();
                    picAdapter.notifyDataSetChanged();
                    diseaseList.clear();
                    selectedDisease = null;
                    vaccineList.clear();
                    selectedVaccine = null;
                    records.clear();
                    recordAdapter.notifyDataSetChanged();
                    earmarkIds.clear();
                    earmarkPacks.clear();
                    tvImmunityEarmark.setText("");
                    earmarkCount = 0;
                    newRecord = null;
                }
            }
            // Shows the title's farm action only once a farm with a nonzero object id is set.
            tvTitleOther.setVisibility(farmInfo == null || farmInfo.getObjId() == 0 ? View.GONE : View.VISIBLE);
        }
    }


    /*************************************************Other*************************************************/
    //设置布局文件
    @Override
    public int getLayoutId() {
        // The layout whose views the companion binder looks up.
        return R.layout.activity_add_immunity_archives;
    }

    //事件的点击操作
    @Override
    public void processOnclick(View v) {

    }
}
