/*
 * Positive-button handler for the redirect dialog: picks one of two fixed sites from the id it was
 * built with and opens it with a view intent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torletia.hitv.AAboutUs;

/**
 * Yes of the redirect dialog: opens the app's site for 1, the developer's otherwise.
 */
public class RedirectConfirmListener implements DialogInterface.OnClickListener {
    final AAboutUs about;
    private final int id;

    public RedirectConfirmListener(AAboutUs about, int id) {
        this.about = about;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only 1 selects the app's site; 2, which the developer logo passes, and any other value
        // select the developer's site.
        String url = (id == 1) ? "http://news.example" : "http://developer.example";
        about.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
