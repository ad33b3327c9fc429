/*
 * Click handler for the About screen's register button. Offline, it only shows a toast. Online, it
 * registers at once through a ServerUtilities given the app title. Only on success does it store
 * the flag and hide the button.
 */
package unnamed;

import android.preference.PreferenceManager;
import android.view.View;

import com.pushnotification.android.ServerUtilities;
import com.pushnotification.android.UserRegistration;
import com.torletia.hitv.AAboutUs;

/**
 * The register button: registers the push id with the app's push server, as the splash does, and
 * hides the button once the server has accepted it.
 */
public class RegisterClickListener implements View.OnClickListener {
    final AAboutUs about;

    public RegisterClickListener(AAboutUs about) {
        this.about = about;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showToast("Internet connection is not available", about);
            return;
        }
        ServerUtilities serverUtils = new ServerUtilities(about);
        serverUtils.settingProductCode(AppConstants.appTitle);
        // A refused registration changes nothing, so the button stays visible for another try.
        if (serverUtils.register(UserRegistration.regId)) {
            // Same key RegistrationTask sets. AboutTest expects a newly opened About screen to
            // keep the button hidden once this is stored.
            PreferenceManager.getDefaultSharedPreferences(about).edit().putBoolean("UserRegistration", true).commit();
            v.setVisibility(View.INVISIBLE);
        }
    }
}
