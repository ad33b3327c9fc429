// Stand-in for the sign-in library's session: there is never a signed-in user.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class Session {

    private static final Session ACTIVE = new Session();

    private Session() {
    }

    public static Session getActiveSession() {
        return ACTIVE;
    }

    /**
     * Ignores the result; the Facebook SDK updates the session from it.
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
