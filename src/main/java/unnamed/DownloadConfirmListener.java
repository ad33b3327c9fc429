/*
 * Positive-button handler for download dialogs, with two modes chosen by whether a link was given.
 * Without a link it sets a shared flag for other code to read. With a link it starts a view intent
 * for it through the adapter's context.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torletia.adapter.TopNewsAdapter;

/**
 * Yes of a download dialog. With a link it opens the link; without one it records the answer in
 * AppUtils.downloadConfirmed.
 */
public class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final TopNewsAdapter adapter;
    private final String link;

    public DownloadConfirmListener() {
        this(null, null);
    }

    public DownloadConfirmListener(TopNewsAdapter adapter, String link) {
        this.adapter = adapter;
        this.link = link;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The no-argument constructor leaves link null, so that path never dismisses the dialog
        // here; only the link path dismisses it.
        if (link == null) {
            AppUtils.downloadConfirmed = true;
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        // The adapter supplies the context, so the link path needs a non-null adapter.
        TopNewsAdapter.getContext(adapter).startActivity(intent);
        dialog.dismiss();
    }
}
