/*
 * Closes the whole notification activity when OK is clicked, because the popup is that activity;
 * nothing is saved first.
 */
package unnamed;

import android.view.View;

import com.torletia.hitv.NotificationActivity;

/**
 * OK of the notification popup: closes it.
 */
public class NotificationOkListener implements View.OnClickListener {
    final NotificationActivity activity;

    public NotificationOkListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
