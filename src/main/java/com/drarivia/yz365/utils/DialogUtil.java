/*
 * Static helpers that show loading boxes and tip, permission, confirm, warning and result dialogs
 * on an Activity, plus many aliases that forward to these few builders. Two static fields carry
 * state between calls. progressDialog holds the single loading box that showProgress and
 * showLoading reuse and dismissProgress closes. dialog holds the latest tip or result dialog,
 * which the cancel button of the two-button tip dialog dismisses. Every builder casts the given
 * Context to Activity, so a non-Activity context throws ClassCastException, and each one returns
 * early when the Activity is null or finishing.
 */
package com.drarivia.yz365.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.ResultAnimation;

/**
 * 对话框工具类(显示等待框,成功对话框)
 */
public class DialogUtil {

    /**
     * Shared by showProgress and showLoading. It is null until the first call and is set back to
     * null by dismissProgress.
     */
    private static ProgressDialog progressDialog;
    /**
     * Set by the four-argument showTipDialog and by showResultDialog; whichever runs later
     * overwrites it.
     */
    private static Dialog dialog;

    /**
     * 显示等待框
     *
     * @return: void
     */
    public static void showProgress(Context context, String msg) {
        if (context != null) {
            // A null context skips everything; any other non-Activity context fails at this cast.
            Activity act = (Activity) context;
            // 刷新等待框只能一个
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
            }

            // While a box is showing nothing changes, not even its message. Otherwise a fresh
            // ProgressDialog replaces the stored one, so the object created just above is
            // discarded straight away when the field was null.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(msg);
                // Activity已结束时不显示
                if (!act.isFinishing()) {
                    progressDialog.show();
                }
            }

        }

    }

    //提示对话框，带取消和确定按钮
    public static void showTipDialog(Context context, String msg, String buttonTile, View.OnClickListener onSureClick) {
        // Casting null gives null, so a null context returns here instead of failing.
        Activity act = (Activity) context;
        if (act == null || act.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_nomal, null);
        TextView msgText = view.findViewById(R.id.tv_dialog_tip_msg);
        TextView cancel = view.findViewById(R.id.tv_dialog_cancel);
        TextView sure = view.findViewById(R.id.tv_dialog_ok);
        sure.setText(buttonTile);
        msgText.setText(msg);
        // Long messages scroll inside the text view instead of growing the dialog.
        msgText.setMovementMethod(ScrollingMovementMethod.getInstance());
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
        // The cancel button closes whatever the static dialog field holds at click time. That is
        // this dialog unless a later tip or result dialog has replaced it. The confirm button
        // closes this exact dialog through dismissThen.
        cancel.setOnClickListener(v -> dismissTipDialog(v));
        sure.setOnClickListener(dismissThen(dialog, onSureClick));
    }

    /** A confirm button's listener: it closes its own dialog, then runs onSureClick. */
    private static View.OnClickListener dismissThen(final Dialog tip, final View.OnClickListener onSureClick) {
        // The dialog is dismissed first, so onSureClick runs with it already closed. With a null
        // onSureClick the button only closes the dialog.
        return v -> {
            tip.dismiss();
            if (onSureClick != null) {
                onSureClick.onClick(v);
            }
        };
    }

    /**
     * v is not used; the dialog to close comes from the static field.
     */
    private static void dismissTipDialog(View v) {
        dialog.dismiss();
    }

    /**
     * 显示"数据加载中"等待框
     *
     * @param context 上下文
     * @return void
     */
    public static void showLoading(Context context) {
        // Same reuse rule as showProgress, but with a fixed message.
        if(context!=null){
            Activity act = (Activity) context;
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
            }

            if (!progressDialog.isShowing()) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage("数据加载中....");
                if (act != null && !act.isFinishing()) {
                    progressDialog.show();
                }

            }

        }

    }

    /**
     * 关闭等待框
     *
     * @return void
     */
    public static void dismissProgress() {
        // Only a showing box is closed and forgotten. One that was never shown stays stored and is
        // replaced by the next showProgress or showLoading.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * @return void
     * @Description (显示权限不足的对话框)
     */
    public static void showPermissionDialog(Context context, String msg, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener canelListener) {
        Activity act = (Activity) context;
        if (act == null || act.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_nopermission, null);
        TextView msgText = view.findViewById(R.id.tv_dialog_nopermisson_msg);
        msgText.setText(msg);
        msgText.setMovementMethod(ScrollingMovementMethod.getInstance());
        builder.setView(view).setTitle("提示");
        // A null listener still lets either button close the dialog, because AlertDialog buttons
        // dismiss it after calling their listener.
        builder.setPositiveButton("确定", okListener).setNegativeButton("取消", canelListener).create().show();
    }

    /**
     * @Description: 显示权限不足的对话框，按钮文字可自定义
     * @return：void
     */
    public static void showPermissionDialogWithButtons(Context context, String msg, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener canelListener, String ok, String cancel) {
        Activity act = (Activity) context;
        if (act == null || act.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Same layout as showPermissionDialog, but the button labels come from ok and cancel, and
        // the message has no scrolling movement method.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_nopermission, null);
        TextView msgText = view.findViewById(R.id.tv_dialog_nopermisson_msg);
        msgText.setText(msg);
        builder.setView(view).setTitle("提示");
        builder.setPositiveButton(ok, okListener).setNegativeButton(cancel, canelListener).create().show();

    }


    /**
     * @Description: 显示确认对话框
     * @return：void
     */
    public static void showConfirmDialog(Context context, String msg, DialogInterface.OnClickListener okListener) {

        Activity act = (Activity) context;
        if (act == null || act.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_nopermission, null);
        TextView msgText = view.findViewById(R.id.tv_dialog_nopermisson_msg);
        msgText.setText(msg);
        builder.setView(view).setTitle("提示");
        // There is only a positive button. Outside touches do not close it, but the back key still
        // can, since setCancelable is left at its default.
        AlertDialog dialog = builder.setPositiveButton("确定", okListener).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * @Description: 显示提示对话框，点击按钮关闭
     * @return：void
     */
    public static void showBottomTip(Context context, String msg) {
        Activity act = (Activity) context;
        if (act == null || act.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        TextView msgText = view.findViewById(R.id.tv_dialog_tip_bottom);
        TextView topText = view.findViewById(R.id.tv_dialog_tip_top);
        TextView confirmBt = view.findViewById(R.id.bt_dialog_tip);
        msgText.setText(msg);
        msgText.setMovementMethod(ScrollingMovementMethod.getInstance());
        topText.setText("提示");
        // The builder gets no view, and the window background is made transparent below, so only
        // the inflated layout's own background is drawn.
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        confirmBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // setContentView after show() replaces the alert layout that show() built with the
        // inflated view, so no default title or button frame appears.
        dialog.setContentView(view);

    }

    /**
     * @Description: 显示提示对话框，按钮点击事件由调用方处理
     * @return：void
     */
    public static void showTipDialog(Context context, String msg, View.OnClickListener onSureClick) {
        Activity act = (Activity) context;
        if (act == null || act.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        TextView msgtext = view.findViewById(R.id.tv_dialog_tip_bottom);
        TextView topText = view.findViewById(R.id.tv_dialog_tip_top);
        TextView confirmBt = view.findViewById(R.id.bt_dialog_tip);
        msgtext.setText(msg);
        msgtext.setMovementMethod(ScrollingMovementMethod.getInstance());
        topText.setText("提示");
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Same flow as showBottomTip, except the button also runs onSureClick after closing, and
        // the static dialog field is not touched.
        confirmBt.setOnClickListener(dismissThen(dialog, onSureClick));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setContentView(view);
    }

    /**
     * 显示警告对话框
     */
    public static void showWarningDialog(Context context, String msg) {
        Activity act = (Activity) context;
        if (act == null || act.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        TextView msgText = view.findViewById(R.id.tv_dialog_tip_bottom);
        TextView topText = view.findViewById(R.id.tv_dialog_tip_top);
        TextView confirmBt = view.findViewById(R.id.bt_dialog_tip);
        msgText.setText(msg);
        msgText.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Same layout and flow as showBottomTip, with "警告" as the header.
        topText.setText("警告");
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        confirmBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setContentView(view);
    }

    public static void showResultDialog(Context context, boolean isSuccess, String errMsg, DialogInterface.OnClickListener dialogInterface) {
        Activity act = (Activity) context;
        if (act == null || act.isFinishing()) {
            return;
        }

        // Unlike the other builders, this uses the support-library AlertDialog, and the result is
        // kept in the static dialog field.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog, null);
        builder.setView(view);
        ResultAnimation resultAnimation = view.findViewById(R.id.iv_dialog);
        TextView textView = view.findViewById(R.id.tv_dialog);
        if (isSuccess) {
            textView.setText("提交成功");
            // 1：成功动画
            resultAnimation.setmResultType(1);
            builder.setPositiveButton("确定", dialogInterface);
        } else {
            textView.setText("提交失败:" + errMsg);
            // 2：失败动画
            resultAnimation.setmResultType(2);
            // Both outcomes use the same button and listener; only the text and the animation type
            // differ.
            builder.setPositiveButton("确定", dialogInterface);
        }

        dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows the two-button dialog from showPermissionDialog, with the nopermission layout.
     */
    public static void showConfirmDialog(Context context, String msg, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        showPermissionDialog(context, msg, okListener, cancelListener);
    }

    /**
     * Shows the three-argument showTipDialog: a single-button tip whose button closes it and then
     * runs onSureClick.
     */
    public static void showConfirmDialog(Context context, String msg, View.OnClickListener onSureClick) {
        showTipDialog(context, msg, onSureClick);
    }

    /**
     * Does the same as the four-argument showConfirmDialog.
     */
    public static void showConfirm(Context context, String msg, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        showPermissionDialog(context, msg, okListener, cancelListener);
    }

    /**
     * Forwards to the three-argument showConfirmDialog, which has only a positive button.
     */
    public static void showDialog(Context context, String msg, DialogInterface.OnClickListener okListener) {
        showConfirmDialog(context, msg, okListener);
    }

    /**
     * This alias and the next five all show the single-button tip from showBottomTip, with "提示" as
     * the header.
     */
    public static void showMessage(Context context, String msg) {
        showBottomTip(context, msg);
    }

    public static void showTip(Context context, String msg) {
        showBottomTip(context, msg);
    }

    public static void showHintDialog(Context context, String msg) {
        showBottomTip(context, msg);
    }

    public static void showMessageDialog(Context context, String msg) {
        showBottomTip(context, msg);
    }

    public static void showDialog(Context context, String msg) {
        showBottomTip(context, msg);
    }

    public static void showError(Context context, String msg) {
        showBottomTip(context, msg);
    }

    public static void showWarning(Context context, String msg) {
        showWarningDialog(context, msg);
    }

    /**
     * Needs no Activity: any Context works, and the toast shows for the short duration.
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows showProgress with a message chosen by the caller.
     */
    public static void showLoading(Context context, String msg) {
        showProgress(context, msg);
    }

    public static void showLoadingWithText(Context context, String msg) {
        showProgress(context, msg);
    }

    /**
     * Shows the box with the fixed "数据加载中...." message.
     */
    public static void showProgress(Context context) {
        showLoading(context);
    }

    public static void dismissLoading() {
        dismissProgress();
    }

    /**
     * Closes only the loading box; tip and result dialogs are not affected.
     */
    public static void dismissDialog() {
        dismissProgress();
    }
}
