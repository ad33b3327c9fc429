/*
 * Dialog button handler that opens the URL given at construction with an ACTION_VIEW intent
 * started from the home activity, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torletia.hitv.AHome;

public class UrlOpenListener implements DialogInterface.OnClickListener {
    final AHome home;
    private final String url;

    public UrlOpenListener(AHome home, String url) {
        this.home = home;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        home.startActivity(intent);
        dialog.dismiss();
    }
}
