/*
 * Lets the user choose earmarks for an immunity injection, as whole packages or as single earmarks
 * inside a package, to reach a required count. onCreate reads the policy, the animal and any
 * earlier selection from the intent, then loadEarmarkData fetches the farmer's packages into
 * packList. Tapping a row opens a bottom-sheet grid for single earmarks, and the toolbar button
 * auto-selects packages. actualCount is shared by all these paths and mirrored in tvActualNub,
 * while checkedPacks and checkedEarmarks hold the selection that confirm returns to the caller.
 */
package com.drarivia.yz365.function.immunity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToIntFunction;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.immunity.EarmarkPackUpLeastInfo;
import com.drarivia.yz365.bean.immunity.RequestComm;
import com.drarivia.yz365.bean.immunity.RequestEarmarkStock;
import com.drarivia.yz365.bean.immunity.ResultCommBase;
import com.drarivia.yz365.bean.immunity.ResultMyModelBean;
import com.drarivia.yz365.library_qrscan.utils.ToastUtils;
import com.drarivia.yz365.utils.DensityUtils;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.EarmarkUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ValueUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Function：注射免疫--选择耳标
 */
public class EarmarkImmunityCheckActivity extends BaseActivity {
    @Bind(R.id.toolbar_back)
    TextView getBackTv;
    @Bind(R.id.toolbar_title)
    TextView tvTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.should_nub)
    TextView tvShouldNub;
    @Bind(R.id.actual_nub)
    TextView tvActualNub;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * After every selection change, setCheckedPacks and setCheckedIds are called again before a
     * refresh, so the rows draw the current selection.
     */
    private EarnarkPackListAdapter packListAdapter;
    /**
     * 应选数量
     */
    private int shouldCount;
    /**
     * 实际选中数量
     */
    private int actualCount;
    /**
     * Filled only by the load response, and never refilled. Adapter positions, and
     * currentPosition, index into this list.
     */
    private List<EarmarkPackUpLeastInfo> packList = new ArrayList<>();
    /**
     * Set while the earmark dialog is open, so that a second dialog is not opened at the same time
     */
    private boolean dialogShowing;
    /**
     * current position
     */
    private int currentPosition;
    /**
     * Policy id
     */
    private String policyId;
    /**
     * Animal ID
     */
    private int animalId;
    /**
     * Selected package information
     */
    private List<EarmarkPackUpLeastInfo> checkedPacks = new ArrayList<>();
    /**
     * Selected serial collection information
     */
    private List<Long> checkedEarmarks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Intent intent = getIntent();
        policyId = intent.getStringExtra("policyId");
        // The animal id arrives as a string and is parsed here, so a missing or non-numeric extra
        // makes Integer.valueOf throw.
        animalId = Integer.valueOf(getIntent().getStringExtra("animalId"));
        List<EarmarkPackUpLeastInfo> checkallpackTemp = intent.getParcelableArrayListExtra("checkallpack");
        // The earlier selection replaces the default lists only when it is non-empty, so both
        // selection lists stay non-null.
        if (checkallpackTemp != null && !checkallpackTemp.isEmpty()) {
            checkedPacks = checkallpackTemp;
        }
        // The unchecked cast trusts the caller to have stored a List of Long under this key, as
        // onConfirmClick does.
        List<Long> immunityEarOneTemp = (List<Long>) intent.getSerializableExtra("immunityEarOne");
        if (immunityEarOneTemp != null && !immunityEarOneTemp.isEmpty()) {
            checkedEarmarks = immunityEarOneTemp;
        }
        /**
         * Get batch information
         */
        loadEarmarkData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_earmark_immunity_check;
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        int divideSize = 3;
        DividerItemDecoration divider = new DividerItemDecoration(0, divideSize, 0, 0);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is created here, and initData registers its listeners, so initView must run
        // before initData.
        packListAdapter = new EarnarkPackListAdapter(packList, this,checkedEarmarks,checkedPacks);
        mRecyclerView.setAdapter(packListAdapter);
    }

    @Override
    public void initListener() {
        tvTitle.setText("耳标信息");
        Intent intent = getIntent();
        // The target count comes from the delNub string extra. Parsing throws if the extra is
        // missing or not a number.
        shouldCount = Integer.valueOf(intent.getStringExtra("delNub"));
        tvShouldNub.setText(String.valueOf(shouldCount));
        tvActualNub.setText(String.valueOf(actualCount));
    }

    @Override
    public void processOnclick(View view) {
    }

    @Override
    public void initData() {
        getBackTv.setOnClickListener(this::onBackClick);
        toolbarRight.setOnClickListener(this::onCalculateClick);
        packListAdapter.setClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored while a dialog is open. showEarmarkDialog sets the flag, and
                // the dialog's close and confirm handlers clear it.
                if (!dialogShowing) {
                    // The dialog and its confirm handler read packList through currentPosition, so
                    // it must be set before the dialog opens.
                    currentPosition = position;
                    // The loading indicator is hidden inside showEarmarkDialog. The header label
                    // joins the first part's minimum to the last three characters of the last
                    // part's maximum, so 1000100 and 1000250 give "1000100-250".
                    showLoading(getString(R.string.waiting_data_init));
                    // All serial numbers of this package
                    List<Long> earmarkCodes = EarmarkUtils.collectEarmarks(packList.get(position));
                    //Minimum serial number of this package
                    String minEarmarkPart = String.valueOf(packList.get(position).getEarmarkPart().get(0).getMinEarmark());
                    //Maximum serial number of this package
                    String maxEarmarkPart = String.valueOf(packList.get(position).getEarmarkPart().get(packList.get(position).getEarmarkPart().size() - 1).getMaxEarmark());
                    // popup dialog to select the package number and display it
                    showEarmarkDialog(earmarkCodes, minEarmarkPart + "-" + maxEarmarkPart.substring(maxEarmarkPart.length() - 3));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        packListAdapter.setCheckListener(new EarnarkPackListAdapter.OnPackCheckListener() {
            //Select all or cancel all
            @Override
            public void onPackChecked(int index, boolean isChecked, int oldPackSelectCount) {
                // oldPackSelectCount is how many of the package's earmarks were already counted,
                // so each earmark is counted only once.
                if (isChecked) {
                    // select the entire package
                    int totalAll = packList.get(index).getTotal();
                    // For example, a package of 50 with 12 earmarks already counted adds only the
                    // 38 not yet counted.
                    actualCount += (totalAll - oldPackSelectCount);
                } else {
                    // unchecked entire package
                    actualCount -= oldPackSelectCount;
                }
                tvActualNub.setText(String.valueOf(actualCount));
            }
        });
        tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Auto-select first takes every selectable package whole. It then tops up any shortfall with
     * single earmarks taken from one further package.
     */
    private void onCalculateClick(View view) {
        // This guard also protects the later packList.get(0).
        if (packList == null || packList.isEmpty()) {
            ToastUtils.showToast(this, "养殖户无可用耳标！");
            return;
        }
        showLoading("耳标运算中……");
        // Calculations based on the quantities required or selected
        // Clear the currently selected package set
        checkedPacks.clear();
        // The selection is rebuilt from scratch, so any earlier manual picks are discarded.
        checkedEarmarks.clear();
        // The emptied lists are pushed and redrawn first, so rows checked before are cleared.
        packListAdapter.setCheckedPacks(checkedPacks);
        packListAdapter.setCheckedIds(checkedEarmarks);
        packListAdapter.notifyDataSetChanged();
        // add every selectable package to the selected packages
        checkedPacks.addAll(Stream.of(packList)
                .filter((Predicate<EarmarkPackUpLeastInfo>) info -> isSelectable(info))
                .collect(Collectors.toList()));

        // totalCount is the sum of the totals of the packages selected whole.
        int totalCount = 0;
        if (checkedPacks != null && !checkedPacks.isEmpty()) {
            Stream.of(checkedPacks).distinct();
            Stream.of(checkedPacks).forEach(info -> {
                // Setting the whole-package flag makes showEarmarkDialog pre-check all of that
                // package's earmarks.
                markAllChecked(info);
            });
            totalCount = Stream.of(checkedPacks).mapToInt((ToIntFunction<EarmarkPackUpLeastInfo>) EarmarkPackUpLeastInfo::getTotal).sum();
        }
        // still short of the required quantity
        if (shouldCount - totalCount > 0) {
            // The top-up package is packList's first entry when nothing was selectable. Otherwise
            // it is the first package, in list order, that is not already selected whole, judged
            // by contains and therefore by equals.
            EarmarkPackUpLeastInfo packUpLeastInfo = null;
            if (checkedPacks == null || checkedPacks.isEmpty()) {
                // select the first element if there are no elements
                packUpLeastInfo = packList.get(0);
            } else {
                // if there are selected packages, they can be selected one by one in order
                //Select all packaged, when more than the length of the package set to prompt the 'selected all packaged' information
                //Not all selected, take the element of the current length of the passed package set
                if (packList.size() != checkedPacks.size()) {
                    // The first package in packList order that is not already selected whole.
                    packUpLeastInfo = Stream.of(packList)
                            .filter((Predicate<EarmarkPackUpLeastInfo>) info -> !checkedPacks.contains(info))
                            .findFirst().orElse(null);
                } else {
                    // Every package is already taken whole, so packUpLeastInfo stays null and
                    // nothing is topped up.
                    ToastUtils.showToast(this, "已经选择完全部可用耳标了！");
                }
            }
            // For example, a target of 120 with selectable packages of 50 and 50 gives totalCount
            // 100. The shortfall of 20 is filled from the next package's earmarks.
            if(packUpLeastInfo != null){
                // take all the tags included in this package
                List<Long> childList = EarmarkUtils.collectEarmarks(packUpLeastInfo);
                // At most the chosen package's own earmarks are taken, so a shortfall may remain.
                for (int i = 0; i < Math.min(shouldCount - totalCount, childList.size()); i++) {
                    // The earmarks are taken in the order collectEarmarks returns them.
                    checkedEarmarks.add(childList.get(i));
                }
            }
        }
        if (checkedEarmarks != null && !checkedEarmarks.isEmpty()) {
            Stream.of(checkedEarmarks).distinct();
        }
        // assign the two collections to the adaptor
        packListAdapter.setCheckedPacks(checkedPacks);
        packListAdapter.setCheckedIds(checkedEarmarks);
        packListAdapter.notifyDataSetChanged();
        if (checkedEarmarks != null && !checkedEarmarks.isEmpty()) {
            // For the example above, this gives 100 + 20 = 120.
            actualCount = totalCount + checkedEarmarks.size();
        } else {
            actualCount = totalCount;
        }
        tvActualNub.setText(String.valueOf(actualCount));
        // Turn off the progress bar
        hideLoading();
    }

    /**
     * Whether the package is selectable (check flag 1)
     */
    private static boolean isSelectable(EarmarkPackUpLeastInfo earmarkPackUpLeastInfo) {
        // Only a check flag of 1 counts. Packages with any other flag are never auto-selected, but
        // they can still be opened by tapping.
        return earmarkPackUpLeastInfo.getCheckFlag() == 1;
    }

    /**
     * Change the selected "All Packages" attribute of the package
     */
    private static void markAllChecked(EarmarkPackUpLeastInfo earmarkPackUpLeastInfo) {
        // showEarmarkDialog reads this flag to pre-check every earmark, and onDialogSure sets or
        // clears it.
        earmarkPackUpLeastInfo.setAllCheckPack(true);
    }

    /**
     * to the previous page
     */
    private void onBackClick(View view) {
        // It finishes without calling setResult, so the caller gets RESULT_CANCELED and no
        // selection extras.
        finish();
    }

    /**
     * Click to confirm if the package is selected
     */
    private void onConfirmClick(View view) {
        // Whole packages are read from the adapter, and single earmarks from the field.
        boolean isPackSelected = packListAdapter.getCheckedPacks() != null && !packListAdapter.getCheckedPacks().isEmpty();
        boolean isSingleSelected = checkedEarmarks != null && !checkedEarmarks.isEmpty();
        // With nothing selected, only a toast is shown and the activity stays open.
        if (!isPackSelected && !isSingleSelected) {
            ToastUtils.showToast(this, "请您至少选择一枚耳标！");
        } else {
            // When the counts match, the selection is returned at once. Otherwise a dialog asks
            // whether to continue anyway.
            if (shouldCount == actualCount) {
                // the quantities match, return the selection
                Intent intent = new Intent();
                // These are the same extra keys that onCreate reads, so the caller can pass the
                // result back in to restore the selection.
                intent.putParcelableArrayListExtra("checkallpack", (ArrayList<? extends Parcelable>) packListAdapter.getCheckedPacks());
                intent.putExtra("immunityEarOne", (Serializable) packListAdapter.getCheckedIds());
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // The quantity is not equal, then prompt whether to continue to proceed
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("耳标数量和免疫数量并不一致，是否继续操作？")
                        .setNegativeButton("放弃操作", EarmarkImmunityCheckActivity::onNegativeClick)
                        .setPositiveButton("继续", this::onContinueConfirm)
                        .create().show();
            }
        }
    }

    /**
     * Declining leaves the selection untouched and keeps the activity open.
     */
    private static void onNegativeClick(DialogInterface dialogInterface, int i) {
    }

    /**
     * Continuing returns the selection exactly as the matching-count path does, whatever the
     * counts.
     */
    private void onContinueConfirm(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("checkallpack", (ArrayList<? extends Parcelable>) packListAdapter.getCheckedPacks());
        intent.putExtra("immunityEarOne", (Serializable) packListAdapter.getCheckedIds());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Display tag selection dialog box
     *
     * @param earmarkCodes all earmarks of the package
     * @param packageNumber range of the package's earmarks shown in the dialog
     */
    @SuppressLint("StringFormatMatches")
    private void showEarmarkDialog(List<Long> earmarkCodes, String packageNumber) {
        // The flag is set before anything else, so repeated row taps cannot stack dialogs.
        dialogShowing = true;
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialogBg);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_chock_earmark_one, null, false);
        dialog.setContentView(view);
        // Touching outside does not close it, so it normally closes through the close or confirm
        // button, and both reset dialogShowing.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView dialogTitle = view.findViewById(R.id.tv_dialog_title);
        ImageView iv_dialog_close = view.findViewById(R.id.iv_dialog_close);
        TextView tv_code_show = view.findViewById(R.id.tv_code_show);
        TextView tv_code_tip = view.findViewById(R.id.tv_code_tip);
        RecyclerView dialog_recycleView = view.findViewById(R.id.dialog_recycleView);
        TextView tv_check_clear = view.findViewById(R.id.tv_check_clear);
        TextView tv_dialog_sure = view.findViewById(R.id.tv_dialog_sure);
        //免疫选择
        dialogTitle.setText(getString(R.string.dialog_check_epidemic));
        tv_code_show.setText(packageNumber);
        // This hides the loading indicator that the row tap showed.
        hideLoading();
        // The earmarks are laid out as a grid five columns wide.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                // Allow slides vertically
                return true;
            }
        };
        dialog_recycleView.setLayoutManager(gridLayoutManager);
        int divideSize = 10;
        DividerItemDecoration divider = new DividerItemDecoration(divideSize, divideSize, divideSize, divideSize);
        dialog_recycleView.addItemDecoration(divider);
        // The 5 dp side padding and the divider are removed again when the dialog closes or is
        // confirmed.
        dialog_recycleView.setPadding(DensityUtils.dp2px(this, 5.0f), 0, DensityUtils.dp2px(this, 5.0f), 0);
        //设置Item添加和移除的动画
        dialog_recycleView.setItemAnimator(new DefaultItemAnimator());
        SingleOneEarmarkAdapter singleOneEarmarkAdapter;
        // The earmarks pre-checked in the dialog are taken out of actualCount while it is open.
        // Confirming then adds back only what is checked, which avoids double counting.
        if (packList.get(currentPosition).isAllCheckPack()) {
            singleOneEarmarkAdapter = new SingleOneEarmarkAdapter(this, earmarkCodes, tv_code_tip, earmarkCodes);
            // For a whole package, all its earmarks start checked, and its full size is
            // subtracted.
            actualCount -= earmarkCodes.size();
        } else {
            List<Long> oldSelectedItems = EarmarkUtils.intersect(earmarkCodes, checkedEarmarks);
            //When the tag set is selected, the "singly selected" tags contained in it are selected
            singleOneEarmarkAdapter = new SingleOneEarmarkAdapter(this, earmarkCodes, tv_code_tip, oldSelectedItems);
            // Otherwise only the package's earmarks already among the singles start checked. For
            // example, 12 singles with actualCount 30 leave 18 while the dialog is open.
            actualCount -= (oldSelectedItems == null || oldSelectedItems.isEmpty() ? 0 : oldSelectedItems.size());
        }
        dialog_recycleView.setAdapter(singleOneEarmarkAdapter);
        //Close the tag selection box
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogClose(dialog_recycleView, divider, dialog, view);
            }
        });
        //Clear the selected tags
        tv_check_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogClear(singleOneEarmarkAdapter, tv_code_tip, view);
            }
        });
        //Confirm the selected tags
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogSure(dialog_recycleView, divider, dialog, singleOneEarmarkAdapter, earmarkCodes, view);
            }
        });

    }

    /**
     * Cancel selected, close tag selection box
     */
    private void onDialogClose(RecyclerView recyclerView, RecyclerView.ItemDecoration divider, BottomSheetDialog dialog, View view) {
        recyclerView.removeItemDecoration(divider);
        recyclerView.setPadding(0, 0, 0, 0);
        // Turn off the tag selection dialog box
        dialog.dismiss();
        // The label still shows the count from before the dialog opened, so reading it back undoes
        // the subtraction, for example returning 18 to 30. Empty text gives 0.
        actualCount = TextUtils.isEmpty(tvActualNub.getText().toString().trim()) ? 0 : Integer.valueOf(tvActualNub.getText().toString().trim());
        dialogShowing = false;
    }

    /**
     * Clear selected tags
     */
    private void onDialogClear(SingleOneEarmarkAdapter singleOneEarmarkAdapter, TextView tv_code_tip, View view) {
        // Only the dialog's grid and tip change here. checkedEarmarks and actualCount stay as they
        // were until confirm.
        singleOneEarmarkAdapter.setAllChecked(0);
        tv_code_tip.setText(String.format(getString(R.string.dialog_earmark_check), 0));
        singleOneEarmarkAdapter.notifyDataSetChanged();
    }

    /**
     * Confirm selected tags
     */
    private void onDialogSure(RecyclerView recyclerView, RecyclerView.ItemDecoration divider, BottomSheetDialog dialog, SingleOneEarmarkAdapter singleOneEarmarkAdapter, List<Long> earmarkCodes, View view) {
        recyclerView.removeItemDecoration(divider);
        recyclerView.setPadding(0, 0, 0, 0);
        //Close the tag selection box
        dialog.dismiss();
        // These are the earmarks checked in the dialog when confirm is pressed.
        List<Long> newlyCheckedItems = singleOneEarmarkAdapter.getCheckedItems();
        if (newlyCheckedItems != null && !newlyCheckedItems.isEmpty()) {
            if (checkedPacks != null && !checkedPacks.isEmpty()) {
                // The package is first dropped from the whole selection. Below, it is added back
                // only if every earmark is checked.
                checkedPacks.remove(packList.get(currentPosition));
            }
            // When all earmarks are checked, the package counts as whole and its singles are
            // removed. For example, 50 of 50 leaves the package in checkedPacks and none of its
            // earmarks in checkedEarmarks.
            if (newlyCheckedItems.size() == earmarkCodes.size()) {
                // if all the labels included in this package are checked, this package is automatically classified as a complete package
                packList.get(currentPosition).setAllCheckPack(true);
                checkedPacks.add(packList.get(currentPosition));
                checkedEarmarks.removeAll(earmarkCodes);
            } else {
                // On a partial pick, this package's earlier singles are replaced by the new ones.
                packList.get(currentPosition).setAllCheckPack(false);
                checkedEarmarks.removeAll(earmarkCodes);
                checkedEarmarks.addAll(newlyCheckedItems);
            }
            if (checkedPacks != null && !checkedPacks.isEmpty()) {
                Stream.of(checkedPacks).distinct();
            }
            Stream.of(checkedEarmarks).distinct();
            // The tags selected in the dialog are added to the actual quantity
            int addEmCount = newlyCheckedItems.size();
            // This restores the subtraction made when the dialog opened. For example, 18 plus 15
            // checked gives 33.
            actualCount += addEmCount;
            tvActualNub.setText(String.valueOf(actualCount));
        } else {
            // When nothing is checked, the package loses its whole status and its singles are
            // dropped.
            if (checkedPacks != null && !checkedPacks.isEmpty()) {
                if (packList.get(currentPosition).isAllCheckPack()) {
                    // remove elements from the package collection
                    checkedPacks.remove(packList.get(currentPosition));
                }
            }
            // actualCount is not changed here, because the subtraction made at open already
            // removed this package's earlier picks, for example leaving 18 displayed.
            packList.get(currentPosition).setAllCheckPack(false);
            // remove the contents of this package from the collection
            checkedEarmarks.removeAll(earmarkCodes);
            if (checkedPacks != null && !checkedPacks.isEmpty()) {
                Stream.of(checkedPacks).distinct();
            }
            Stream.of(checkedEarmarks).distinct();
            // current actual quantity
            tvActualNub.setText(String.valueOf(actualCount));
        }
        //Delayed update of the package list
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // After the 300 ms delay, only the tapped row is refreshed, using currentPosition
                // as it stands when the runnable runs.
                packListAdapter.setCheckedPacks(checkedPacks);
                packListAdapter.setCheckedIds(checkedEarmarks);
                packListAdapter.notifyItemChanged(currentPosition);
            }
        }, 300);
        // Turn off the tag selection dialog box
        dialogShowing = false;

    }

    /**
     * Load the farmer's available earmark packages
     */
    private void loadEarmarkData() {
        showLoading(getString(R.string.waiting_data_init));
        // The stored token is sent as the authorization for the request.
        String authorization = PreferenceUtil.getString2("token", EarmarkImmunityCheckActivity.this);
        Intent intent = getIntent();
        // The objid extra defaults to 0 when it is absent.
        int objId = intent.getIntExtra("objid", 0);
        // shouldCount is sent with whatever value it holds when the request is built, and
        // initListener is where it is set from delNub.
        RequestEarmarkStock requestEarmarkStock = new RequestEarmarkStock(String.valueOf(objId), policyId, animalId, shouldCount);
        //params parameter
        RequestComm requestComm = new RequestComm(requestEarmarkStock);
        // The request runs on the io scheduler, and every callback below runs on the main thread.
        CallManager.getAPIForImmunity().GetEarmarkAllInfos(authorization, requestComm)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NotNull io.reactivex.disposables.Disposable d) {

                    }

                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onNext(Object value) {
                        // The unchecked cast assumes the response carries a list of packages.
                        ResultCommBase<ResultMyModelBean<List<EarmarkPackUpLeastInfo>>> resultbean = (ResultCommBase<ResultMyModelBean<List<EarmarkPackUpLeastInfo>>>) value;
                        handleResult(resultbean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request failure shows its message as a toast and clears the loading
                        // indicator.
                        String messageInfo = e.getMessage();
                        ToastUtils.showToast(EarmarkImmunityCheckActivity.this, messageInfo);
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @RequiresApi(api = Build.VERSION_CODES.N)
                    private void handleResult(ResultCommBase<ResultMyModelBean<List<EarmarkPackUpLeastInfo>>> result) {
                        // Results marked unsuccessful fall through to the message toast at the
                        // end.
                        if (result.isIsSuccess()) {
                            ResultMyModelBean<List<EarmarkPackUpLeastInfo>> resultMyModelBean = result.getMyJsonModel();
                            List<EarmarkPackUpLeastInfo> earmarkPackUpLeastInfos = resultMyModelBean.getMyModel();
                            if (earmarkPackUpLeastInfos.isEmpty()) {
                                ToastUtils.showToast(EarmarkImmunityCheckActivity.this, "养殖户无可用耳标信息！");
                            } else {
                                // Entries equal to earlier selected packages are replaced by those
                                // instances, so they keep their whole-package state. The merged
                                // list is then sorted by package code.
                                if (checkedPacks != null && !checkedPacks.isEmpty()) {
                                    // Drop the previously selected packages from the result
                                    earmarkPackUpLeastInfos.removeAll(checkedPacks);
                                    // Add the previously selected batch to the collection
                                    earmarkPackUpLeastInfos.addAll(checkedPacks);
                                    earmarkPackUpLeastInfos = Stream.of(earmarkPackUpLeastInfos)
                                            .sorted(Comparator.comparing(EarmarkPackUpLeastInfo::getPackageCode))
                                            .collect(Collectors.toList());
                                    packList.addAll(earmarkPackUpLeastInfos);
                                } else {
                                    packList.addAll(earmarkPackUpLeastInfos);
                                }
                                // The rows draw at once, and the earlier selection is applied
                                // after a delay below.
                                packListAdapter.notifyDataSetChanged();
                                //Handling of previously selected content
                                new Thread(() -> {
                                    // The count is rebuilt as the sum of the whole-package totals
                                    // plus the number of singles, for example 50 + 7 = 57.
                                    int totalCount=0;
                                    if (checkedPacks != null && !checkedPacks.isEmpty()) {
                                        Stream.of(checkedPacks).distinct();
                                        totalCount = Stream.of(checkedPacks).mapToInt((ToIntFunction<EarmarkPackUpLeastInfo>) EarmarkPackUpLeastInfo::getTotal).sum();
                                    }
                                    int singleCount = 0;
                                    if (checkedEarmarks != null && !checkedEarmarks.isEmpty()) {
                                        Stream.of(checkedEarmarks).distinct();
                                        singleCount = checkedEarmarks.size();
                                    }
                                    actualCount = totalCount + singleCount;
                                    // When nothing was selected before, the count and rows are
                                    // left as they are.
                                    if (actualCount > 0) {
                                        //Delayed update on the main thread
                                        new Handler(getMainLooper()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // This posts to the main looper, so the view and
                                                // adapter updates run on the UI thread, 300 ms
                                                // later.
                                                tvActualNub.setText(String.valueOf(actualCount));
                                                packListAdapter.setCheckedIds(checkedEarmarks);
                                                packListAdapter.setCheckedPacks(checkedPacks);
                                                packListAdapter.notifyDataSetChanged();
                                            }
                                        }, 300);
                                    }
                                }).start();
                            }
                        } else {
                            // The server's message is shown when it has one, and a fixed notice
                            // otherwise.
                            ToastUtils.showToast(EarmarkImmunityCheckActivity.this, ValueUtil.isEmptyValue(result.getMessage()) ? "拉取养殖户耳标汇总信息，没有返回值！" : result.getMessage());
                        }
                    }
                });
    }

}
