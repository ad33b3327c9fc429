/*
 * Negative-button handler for the About screen's redirect dialog: it only dismisses the dialog and
 * leaves the screen unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import com.torletia.hitv.AAboutUs;

/**
 * No of the redirect dialog: closes it.
 */
public class RedirectCancelListener implements DialogInterface.OnClickListener {
    final AAboutUs about;

    public RedirectCancelListener(AAboutUs about) {
        this.about = about;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
