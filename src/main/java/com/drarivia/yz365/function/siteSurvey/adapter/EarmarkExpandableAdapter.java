/*
 * Shows survey earmark records in an expandable list. Each group header is a string from groups,
 * and its children are the EarmarkInfoBean list stored under that string in childrenByGroup. A
 * child row shows the earmark, the weight and the length, with prompt text when a value is empty,
 * plus a horizontal photo strip built from the bean's comma-separated photo string. Tapping the
 * weight or length opens an input dialog that writes back into the bean, and a new length also
 * moves the bean into the group for its length band. Long-pressing a row deletes it and asks
 * AdminEarmarkActivity to save, and the yes button starts CameraActivity for a result. The context
 * must be an AdminEarmarkActivity for those two actions, and an Activity for sizing the photo
 * strip.
 */
package com.drarivia.yz365.function.siteSurvey.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.PhotoViewActivity;
import com.drarivia.yz365.adapter.GridAdapter2;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.EarmarkInfoBean;
import com.drarivia.yz365.function.siteSurvey.AdminEarmarkActivity;
import com.drarivia.yz365.lengthMeasure.CameraActivity;
import com.drarivia.yz365.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EarmarkExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> groups;
    /**
     * Keys are the strings in groups, and each one must map to a list. A missing key makes Map.get
     * return null, so the count and bind methods would throw a NullPointerException.
     */
    private Map<String, List<EarmarkInfoBean>> childrenByGroup;
    /**
     * Only the four-argument constructor sets this; otherwise it stays 0.
     */
    private int mode;
    /**
     * Replaced on every setupPhotoGrid call, so it holds the adapter of the row bound most
     * recently. Photo deletion goes through the grid's own adapter instead.
     */
    private GridAdapter2 photoAdapter;
    /**
     * Sent as the "location" extra to CameraActivity; it is null until setLocation is called.
     */
    private String location;

    public EarmarkExpandableAdapter(Context context, List<String> groups,
                                    Map<String, List<EarmarkInfoBean>> childrenByGroup) {
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }

    public EarmarkExpandableAdapter(Context context, List<String> groups,
                                    Map<String, List<EarmarkInfoBean>> childrenByGroup, int mode) {
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
        this.mode = mode;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group string is the key into the map, so group order comes from the groups list and
        // the children come from the map.
        return childrenByGroup.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenByGroup.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // Standard holder reuse: views are looked up once per inflated row, and recycled rows get
        // them back from the tag.
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_admin_earmark,
                    parent, false);
            groupViewHolder.titleText = (TextView) convertView
                    .findViewById(R.id.tv_item_group_admin_earmark);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        // Html.fromHtml renders the count in red, so a group "A" with 3 children reads "A (3)"
        // with the 3 in red. The count is read live, so the header stays in step after rows are
        // added or removed once notifyDataSetChanged runs.
        groupViewHolder.titleText
                .setText(Html.fromHtml(groups.get(groupPosition) + " (<font color = red>"
                        + childrenByGroup.get(groups.get(groupPosition)).size() + "</font>)"));

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        final ChildViewHolder childViewHolder;

        if (convertView == null) {

            childViewHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_admin_earmark,
                    parent, false);
            childViewHolder.earmarkContainer = (LinearLayout) convertView
                    .findViewById(R.id.ll_bubiaolist);
            childViewHolder.earmarkText = (TextView) convertView
                    .findViewById(R.id.tv_earmark_item_child_admin_earmark);
            childViewHolder.weightText = (TextView) convertView
                    .findViewById(R.id.tv_weight_item_child_admin_earmark);
            childViewHolder.heightText = (TextView) convertView
                    .findViewById(R.id.tv_length_item_child_admin_earmark);
            childViewHolder.noButton = (Button) convertView
                    .findViewById(R.id.btn_no_item_child_admin_earmark);
            childViewHolder.yesButton = (Button) convertView
                    .findViewById(R.id.btn_yes_item_child_admin_earmark);
            childViewHolder.photoScroll = (HorizontalScrollView) convertView
                    .findViewById(R.id.hs_item_child_admin_earmark);
            childViewHolder.photoGrid = (GridView) convertView
                    .findViewById(R.id.gv_item_child_admin_earmark);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        childViewHolder.earmarkText
                .setText(childrenByGroup.get(groups.get(groupPosition)).get(childPosition).getEarmark());

        String weight = childrenByGroup.get(groups.get(groupPosition)).get(childPosition).getWeight();
        // TextUtils.isEmpty treats null and "" alike, so a bean with no weight shows the prompt
        // "请输入体重" instead of a blank label that could not be tapped easily.
        if (!TextUtils.isEmpty(weight)) {
            childViewHolder.weightText.setText(weight);
        } else {
            childViewHolder.weightText.setText("请输入体重");
        }

        String heigh = childrenByGroup.get(groups.get(groupPosition)).get(childPosition).getHeigh();
        if (!TextUtils.isEmpty(heigh)) {
            childViewHolder.heightText.setText(heigh);
        } else {
            childViewHolder.heightText.setText("请输入体长");
        }

        //照片列表处理
        String photos = childrenByGroup.get(groups.get(groupPosition)).get(childPosition).getPhotos();
        //判空后
        if (!TextUtils.isEmpty(photos) && photos.length() != 0) {
            childViewHolder.photoScroll.setVisibility(View.VISIBLE);
            String[] earmarkTests = photos.split(",");
            final List<String> photoList = new ArrayList<String>();
            Collections.addAll(photoList, earmarkTests);
            // A new GridAdapter2 is built on each bind, so a recycled row never keeps the previous
            // bean's photos.
            setupPhotoGrid(childViewHolder, photoList, groupPosition, childPosition);
        } else {
            //隐藏照片显示
            childViewHolder.photoScroll.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind so the captured groupPosition and childPosition
        // belong to the bean now shown in this view, not to the one it showed before recycling.
        childViewHolder.earmarkContainer
                .setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        DialogUtil.showPermissionDialog(context, "确定要删除该条数据吗", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The row is removed by index from its group list before the
                                // refresh. The host activity then saves the whole data set, so the
                                // removal is in memory before saveEarmarkToDb runs.
                                childrenByGroup.get(groups.get(groupPosition)).remove(childPosition);
                                notifyDataSetChanged();
                                dialogInterface.dismiss();
                                ((AdminEarmarkActivity) context).saveEarmarkToDb();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        // Returning true consumes the long press, so no normal click fires after
                        // it.
                        return true;
                    }
                });

        childViewHolder.weightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label view is passed in so the dialog can update it at once, before the list
                // refresh rebinds the row.
                showWeightDialog(context, childViewHolder.weightText, groupPosition, childPosition);
            }
        });

        childViewHolder.heightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showHeighDialog(context, childViewHolder.heightText, groupPosition, childPosition);
            }
        });

        childViewHolder.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts the camera screen with request code 2. The row's group and child
                // positions and its earmark go with it as extras, along with the current location.
                Intent intent = new Intent(context, CameraActivity.class);
                intent.putExtra("groupPosition", groupPosition);
                intent.putExtra("childPosition", childPosition);
                intent.putExtra("location", location);
                intent.putExtra("earmark", childrenByGroup.get(groups.get(groupPosition)).get(childPosition).getEarmark());
                ((AdminEarmarkActivity) context).startActivityForResult(intent, 2);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Reads a length from a text dialog. Empty input only resets the label to the prompt and
     * leaves the bean unchanged. Any other text is stored as typed, then moveToHeightGroup
     * relocates the bean, which drops input that is not numeric back where it was.
     */
    private void showHeighDialog(final Context context, final TextView heightText, final int groupPosition, final int childPosition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogContainer = View.inflate(context, R.layout.dialog_edittext, null);
        final EditText editText = (EditText) dialogContainer.findViewById(R.id.dialog_edit_text);
        builder.setView(dialogContainer).setTitle("请输入体长").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String text = editText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    heightText.setText("请输入体长");
                } else {
                    heightText.setText(text);
                    childrenByGroup.get(groups.get(groupPosition))
                            .get(childPosition).setHeigh(text);
                    //相应修改靶标体长分组
                    moveToHeightGroup(childrenByGroup.get(groups.get(groupPosition))
                            .get(childPosition), groupPosition, childPosition);
                    notifyDataSetChanged();
                }
            }
        });
        final AlertDialog dialog = builder.create();
        // The keyboard is requested in onShow because the EditText is only attached to a window
        // once the dialog is showing.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText,
                        InputMethodManager.SHOW_IMPLICIT);
            }
        });
        dialog.show();
    }

    /**
     * Same flow as the length dialog, but the weight is stored as raw text with no parsing and the
     * bean stays in its group.
     */
    private void showWeightDialog(final Context context, final TextView weightText, final int groupPosition, final int childPosition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogContainer = View.inflate(context, R.layout.dialog_edittext, null);
        final EditText editText = (EditText) dialogContainer.findViewById(R.id.dialog_edit_text);
        builder.setView(dialogContainer).setTitle("请输入体重").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String text = editText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    weightText.setText("请输入体重");
                } else {
                    weightText.setText(text);
                    childrenByGroup.get(groups.get(groupPosition))
                            .get(childPosition).setWeight(text);
                    notifyDataSetChanged();
                }
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText,
                        InputMethodManager.SHOW_IMPLICIT);
            }
        });
        dialog.show();
    }

    /**
     * 照片列表语句
     *
     * @param childViewHolder
     * @param photoList
     */
    public void setupPhotoGrid(final ChildViewHolder childViewHolder, final List<String> photoList, final int groupPosition, final int childPosition) {
        // The grid gets one column per photo, so all photos sit in a single row that the enclosing
        // HorizontalScrollView scrolls. Each photo takes 110 dp of width (100 dp column plus
        // allowance for the 5 px spacing), converted with the screen density. For example, 3
        // photos at density 2.0 give a grid 660 px wide with 200 px columns.
        int size = photoList.size();
        //适配手机屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(
                dm);
        float moy = dm.density;
        int gridviewWidth = (int) (size * 110 * moy);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                gridviewWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        childViewHolder.photoGrid.setLayoutParams(params);
        int scaleWidth = 100;
        childViewHolder.photoGrid.setColumnWidth((int) (scaleWidth * moy));
        childViewHolder.photoGrid.setHorizontalSpacing(5);
        childViewHolder.photoGrid.setStretchMode(GridView.NO_STRETCH);
        childViewHolder.photoGrid.setNumColumns(size);

        photoAdapter = new GridAdapter2(photoList, context);
        childViewHolder.photoGrid.setAdapter(photoAdapter);
        // A tap opens the photo full screen by its path. A long press offers deletion, and the
        // same photoList and holder are handed over so the dialog can shrink this grid in place.
        photoAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击放大图片
                Intent intent = new Intent(context, PhotoViewActivity.class);
                intent.putExtra("url", photoList.get(position));
                context.startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                showDeletePhotoDialog(photoList, childViewHolder, position, groupPosition, childPosition);
            }
        });
    }

    /**
     * Removes one photo from both the bean's comma string and the grid's list, then resizes the
     * grid. Index position in photoList matches index position in the split string because
     * getChildView built the list from that same split.
     */
    private void showDeletePhotoDialog(final List<String> photoList, final ChildViewHolder childViewHolder, final int position, final int groupPosition, final int childPosition) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_nopermission, null);
        TextView deletePhotoMsg = (TextView) dialogView.findViewById(R.id.tv_dialog_nopermisson_msg);
        deletePhotoMsg.setText("确定要删除这张图片吗？");
        builder.setView(dialogView).setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                String photos = childrenByGroup.get(groups.get(groupPosition))
                        .get(childPosition).getPhotos();
                // With an empty photo string the bean is left alone, but the entry is still
                // removed from photoList below.
                if (!TextUtils.isEmpty(photos)) {
                    //将原来的照片列表更新
                    String[] photoStrs = photos.split(",");
                    StringBuilder sb = new StringBuilder();
                    // Rebuilds the string without the chosen index and with a trailing comma. For
                    // example, "a,b,c" with position 1 becomes "a,c,", which the split in
                    // getChildView reads back as two photos.
                    for (int j = 0; j < photoStrs.length; j++) {
                        if (j != position) {
                            sb.append(photoStrs[j]).append(",");
                        }
                    }
                    // An empty builder means the deleted photo was the only one. The bean then
                    // gets "" so the next bind hides the strip, and the strip is also hidden now.
                    if (sb.length() != 0) {
                        //更新照片数据
                        childrenByGroup.get(groups.get(groupPosition))
                                .get(childPosition).setPhotos(sb.toString());
                    } else {
                        //内容已经清空
                        childrenByGroup.get(groups.get(groupPosition))
                                .get(childPosition).setPhotos("");
                        //隐藏照片显示
                        childViewHolder.photoScroll.setVisibility(View.GONE);
                    }
                }
                //删除照片列表中的照片路径字符串
                Log.i("TAG", "piclist: " + photoList.get(position));
                photoList.remove(position);
                dialogInterface.dismiss();
                //适配手机屏幕分辨率
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(
                        dm);
                float moy = dm.density;
                // The same sizing as setupPhotoGrid, recomputed after the removal. For example, 3
                // photos at density 3.0 shrink from 990 px to 660 px, and the column count drops
                // to 2.
                int gridviewWidth = (int) (photoList.size() * 110 * moy);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        gridviewWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
                childViewHolder.photoGrid.setLayoutParams(params);
                int scaleWidth = 100;
                childViewHolder.photoGrid.setColumnWidth((int) (scaleWidth * moy));
                childViewHolder.photoGrid.setHorizontalSpacing(5);
                childViewHolder.photoGrid.setStretchMode(GridView.NO_STRETCH);
                childViewHolder.photoGrid.setNumColumns(photoList.size());

                ((GridAdapter2) childViewHolder.photoGrid.getAdapter()).notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Removes the bean from its current group and appends a rebuilt copy to the group chosen by
     * length. The copy keeps weight, photos, date and isPay. Groups 0 to 4 must exist. A length
     * that does not parse as a number, or parses to NaN, leaves the bean where it is.
     */
    private void moveToHeightGroup(EarmarkInfoBean earmarkInfoBean, int groupPosition, int childPosition) {
        String heigh = earmarkInfoBean.getHeigh();
        String weight = earmarkInfoBean.getWeight();
        String pic = earmarkInfoBean.getPhotos();
        String date = earmarkInfoBean.getDate();
        int isPay = earmarkInfoBean.getIsPay();
        double length;
        try {
            length = Double.parseDouble(heigh);
        } catch (NumberFormatException e) {
            return;
        }
        if (Double.isNaN(length)) {
            return;
        }
        // The bean is removed by object through List.remove(Object), which drops the first element
        // equal to it, and only after the parse succeeded. A bad length therefore never takes the
        // row out of its group.
        EarmarkInfoBean earmark = childrenByGroup.get(groups.get(groupPosition))
                .get(childPosition);
        childrenByGroup.get(groups.get(groupPosition))
                .remove(earmark);
        // Bands by length: ≤55 goes to group 0, over 55 up to 80 to group 1, over 80 up to 100 to
        // group 2, over 100 up to 130 to group 3, and over 130 to group 4. With NaN ruled out,
        // every value, including negatives and infinities, falls into one band. For example, 90
        // goes to group 2. The new bean is appended, so a length in the same band still moves the
        // row to the end of its group.
        if (Double.parseDouble(heigh) <= 55) {
            // The last constructor argument is 0 for group 0, 1 for groups 1 and 2, and 2 for
            // groups 3 and 4.
            EarmarkInfoBean earmarkInfo = new EarmarkInfoBean(earmark.getEarmark(), weight, heigh, pic, date, isPay, 0);
            childrenByGroup.get(groups.get(0)).add(earmarkInfo);
        } else if (Double.parseDouble(heigh) > 55 && Double.parseDouble(heigh) <= 80) {
            EarmarkInfoBean earmarkInfo = new EarmarkInfoBean(earmark.getEarmark(), weight, heigh, pic, date, isPay, 1);
            childrenByGroup.get(groups.get(1)).add(earmarkInfo);
        } else if (Double.parseDouble(heigh) > 80 && Double.parseDouble(heigh) <= 100) {
            EarmarkInfoBean earmarkInfo = new EarmarkInfoBean(earmark.getEarmark(), weight, heigh, pic, date, isPay, 1);
            childrenByGroup.get(groups.get(2)).add(earmarkInfo);
        } else if (Double.parseDouble(heigh) > 100 && Double.parseDouble(heigh) <= 130) {
            EarmarkInfoBean earmarkInfo = new EarmarkInfoBean(earmark.getEarmark(), weight, heigh, pic, date, isPay, 2);
            childrenByGroup.get(groups.get(3)).add(earmarkInfo);
        } else if (Double.parseDouble(heigh) > 130) {
            EarmarkInfoBean earmarkInfo = new EarmarkInfoBean(earmark.getEarmark(), weight, heigh, pic, date, isPay, 2);
            childrenByGroup.get(groups.get(4)).add(earmarkInfo);
        }
        notifyDataSetChanged();
    }

    class GroupViewHolder {
        TextView titleText;
    }

    /**
     * Holds the row's views so getChildView can rebind a recycled row without calling findViewById
     * again.
     */
    class ChildViewHolder {
        private LinearLayout earmarkContainer;
        private TextView earmarkText;
        private TextView weightText;
        private TextView heightText;
        private Button noButton;
        private Button yesButton;
        private HorizontalScrollView photoScroll;
        private GridView photoGrid;
    }
}
