/*
 * Click handler for the About screen's app logo: prepares the redirect dialog with id 1, which
 * RedirectConfirmListener maps to the app's site, then shows it.
 */
package unnamed;

import android.view.View;

import com.torletia.hitv.AAboutUs;

/**
 * The app logo: asks to redirect to the app's site.
 */
public class AppLogoClickListener implements View.OnClickListener {
    final AAboutUs about;

    public AppLogoClickListener(AAboutUs about) {
        this.about = about;
    }

    @Override
    public void onClick(View v) {
        AAboutUs.showRedirect(about, 1);
        about.redirectDialog.show();
    }
}
