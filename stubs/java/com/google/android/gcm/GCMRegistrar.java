// Stand-in for the push service's registrar: registering gives this device a local id at once.
package com.google.android.gcm;

import android.content.Context;

import java.util.UUID;

public final class GCMRegistrar {

    private static String registrationId = "";

    private GCMRegistrar() {
    }

    /**
     * Sender ids are ignored and the id is set at once; GCM delivers it later.
     */
    public static synchronized void register(Context context, String... senderIds) {
        if (registrationId.length() == 0) {
            registrationId = "local-" + UUID.randomUUID();
        }
    }

    public static synchronized String getRegistrationId(Context context) {
        return registrationId;
    }

    /** Releases what the registrar holds for the context; the stand-in holds nothing. */
    public static void onDestroy(Context context) {
    }
}
