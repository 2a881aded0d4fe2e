/*
 * On creation, sends one intent with a custom action twice: once as a system-wide broadcast and
 * once through LocalBroadcastManager, which delivers only to receivers registered with that
 * manager inside this app.
 */
package com.drarivia.yz365.demo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

public class Demo_BroadCastReceiver2 extends AppCompatActivity {

    private LocalBroadcastManager localBroadcastManager;
    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        //创建广播
        Intent intent = new Intent("com.bradcast");
        //发送标准广播
        sendBroadcast(intent);

        //发送本地广播
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The same Intent object is reused for the local send.
        localBroadcastManager.sendBroadcast(intent);
    }
}
