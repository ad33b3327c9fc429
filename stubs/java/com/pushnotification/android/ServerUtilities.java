// Stand-in for the app's push server: accepts a non-empty id once a product code was set.
package com.pushnotification.android;

import android.content.Context;
import android.util.Log;

public class ServerUtilities {

    private String productCode;

    public ServerUtilities(Context context) {
    }

    public void settingProductCode(String productCode) {
        this.productCode = productCode;
    }

    public boolean register(String regId) {
        boolean accepted = productCode != null && productCode.length() > 0
                && regId != null && regId.length() > 0;
        Log.i("ServerUtilities", "register " + regId + " for product " + productCode + ": "
                + (accepted ? "accepted" : "refused"));
        return accepted;
    }
}
