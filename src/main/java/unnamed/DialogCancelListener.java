/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the button index and the
 * stored home activity are not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.torletia.hitv.AHome;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    final AHome home;

    public DialogCancelListener(AHome home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
