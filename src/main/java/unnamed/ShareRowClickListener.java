/*
 * Closes the share screen when its row is clicked, which returns to the screen that opened it;
 * nothing is shared.
 */
package unnamed;

import android.view.View;

import com.torletia.hitv.SharingActivity;

/**
 * The share screen's row: closes the screen.
 */
public class ShareRowClickListener implements View.OnClickListener {
    final SharingActivity activity;

    public ShareRowClickListener(SharingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
