/*
 * Listens for connectivity-change broadcasts while the activity is alive and shows toasts saying
 * whether a network is available. The receiver is registered in onCreate and unregistered in
 * onDestroy, so those two calls must stay paired. On each broadcast, the inner receiver queries
 * the enclosing activity's connectivity service.
 */
package com.drarivia.yz365.demo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class Demo_BroadCastReceiver extends AppCompatActivity {

    private NetworkReceiver networkReceiver;
    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        context = this;
        super.onCreate(savedInstanceState);
        //动态注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        //网络状态变化的广播 android.net.conn.CONNECTIVITY_CHANGE
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkReceiver = new NetworkReceiver();
        // Because the receiver is registered at runtime, broadcasts are delivered only between
        // onCreate and onDestroy.
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销广播接收器
        unregisterReceiver(networkReceiver);
    }

    //定义一个广播接收器
    class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // getSystemService here is the enclosing activity's method, which is reachable because
            // NetworkReceiver is an inner class.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, and it is treated the same as
            // an unavailable one.
            if (networkInfo != null && networkInfo.isAvailable()) {
                Toast.makeText(context, "net work is Available ", Toast.LENGTH_SHORT).show();
                abortBroadcast();
            } else {
                Toast.makeText(context, "net work is UnAvailable ", Toast.LENGTH_SHORT).show();
            }
            // This toast is shown on every broadcast, after the available or unavailable toast.
            Toast.makeText(context, "network changed", Toast.LENGTH_SHORT).show();
        }
    }
}
