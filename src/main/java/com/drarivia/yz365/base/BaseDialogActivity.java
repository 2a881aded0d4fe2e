/*
 * Base for plain Activity screens that keeps one progress dialog field and lets subclasses close
 * that dialog through dismissProgress when it is showing.
 */
package com.drarivia.yz365.base;

import android.app.Activity;
import android.app.ProgressDialog;

public abstract class BaseDialogActivity  extends Activity {

    private ProgressDialog progressDialog;

    /**
     *
     * @Description 关闭对话框
     *
     */
    protected void dismissProgress(){
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy(){
        progressDialog = null;
        dismissProgress();
        super.onDestroy();

    }
}
