/*
 * Keeps the notification popup in step with its pager. On each selection it rewrites the page
 * counter and makes that notification's text the message the share buttons send.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.torletia.hitv.NotificationActivity;

import java.util.ArrayList;

/**
 * On a page change: the counter shows "[ i/n ]" and the page's text becomes the shared message.
 */
public class NotificationPageListener implements ViewPager.OnPageChangeListener {
    final NotificationActivity activity;
    private final TextView counter;

    public NotificationPageListener(NotificationActivity activity, TextView counter) {
        this.activity = activity;
        this.counter = counter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ArrayList<NotificationItem> notifications = NotificationActivity.getNotifications(activity);
        // position starts at 0, so the first of 3 notifications shows "[ 1/3 ]".
        counter.setText("[ " + (position + 1) + "/" + notifications.size() + " ]");
        // PopupShareListener reads this message on click, so a share sends the page selected last.
        NotificationActivity.setNotificationMessage(activity, notifications.get(position).getText());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
