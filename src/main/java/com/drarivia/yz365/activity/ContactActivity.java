/*
 * Shows the about screen. It reads the installed package's versionName, puts it after "版本号：" in
 * the version label, and lets the back text close the screen.
 */
package com.drarivia.yz365.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarivia.yz365.R;

/** "关于我们" from the settings: the app's name and version. */
public class ContactActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        try {
            ((TextView) findViewById(R.id.contact_version_tv)).setText("版本号：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the stack trace is printed and the label keeps whatever text
            // the layout gave it.
            e.printStackTrace();
        }
        findViewById(R.id.get_back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
