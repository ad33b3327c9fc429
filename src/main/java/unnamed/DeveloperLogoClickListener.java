/*
 * Same as the app logo handler but with redirect id 2. RedirectConfirmListener sends every id
 * other than 1 to the developer's site.
 */
package unnamed;

import android.view.View;

import com.torletia.hitv.AAboutUs;

/**
 * The developer logo: asks to redirect to the developer's site.
 */
public class DeveloperLogoClickListener implements View.OnClickListener {
    final AAboutUs about;

    public DeveloperLogoClickListener(AAboutUs about) {
        this.about = about;
    }

    @Override
    public void onClick(View v) {
        AAboutUs.showRedirect(about, 2);
        about.redirectDialog.show();
    }
}
