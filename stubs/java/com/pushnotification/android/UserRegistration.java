// Stand-in for the push library's registration helper: registers with the push service stand-in
// and keeps the id it was given.
package com.pushnotification.android;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

public class UserRegistration {

    public static String regId = "";

    public UserRegistration() {
    }

    public void doPushNotifiacationProcess(Context context) {
        GCMRegistrar.register(context);
        regId = GCMRegistrar.getRegistrationId(context);
    }
}
