/*
 * Negative-button handler for download dialogs. Whichever constructor is used, a click only
 * dismisses the dialog and changes no other state.
 */
package unnamed;

import android.content.DialogInterface;

import com.torletia.adapter.TopNewsAdapter;

/**
 * No of a download dialog: closes it.
 */
public class DownloadCancelListener implements DialogInterface.OnClickListener {
    final TopNewsAdapter adapter;

    public DownloadCancelListener() {
        this(null);
    }

    public DownloadCancelListener(TopNewsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
