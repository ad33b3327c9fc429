// Stand-in for the push library's receiver: hands the "message" extra of a push broadcast
// to the app's notification code.
package com.pushnotification.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torletia.hitv.ASplash;

public class GCMReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("message");
        if (message != null) {
            ASplash.showNotification(context, message);
        }
    }
}
