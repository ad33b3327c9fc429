/*
 * Exit-dialog confirm handler: it logs an analytics event, cancels the startup task queued on the
 * home handler, finishes the activity and then kills the process.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Process;

import com.torletia.hitv.AHome;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    final AHome home;

    public ExitConfirmListener(AHome home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.getInstance(home)
                .sendEvent("Activity -Exit Dialog", "Confirm Exit",
                        "Clicked", null);

        // Removing the queued startup task first keeps it from running against a finishing
        // activity.
        home.handler.removeCallbacks(home.startupTask);
        home.finish();
        Process.killProcess(Process.myPid());
        dialog.dismiss();
    }
}
