/*
 * Dialog button handler that just dismisses the clicked dialog; the button index and the stored
 * home activity are not read here.
 */
package unnamed;

import android.content.DialogInterface;

import com.torletia.hitv.AHome;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    final AHome home;

    public DialogDismissListener(AHome home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
