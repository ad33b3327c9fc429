/*
 * Pager adapter that builds one plain, padded TextView per notification when asked. It reads the
 * activity's notification list on every call, so its count and pages follow that list.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletia.hitv.NotificationActivity;

/**
 * One page per stored notification, showing its text.
 */
public class NotificationPagerAdapter extends PagerAdapter {
    final NotificationActivity activity;

    public NotificationPagerAdapter(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return NotificationActivity.getNotifications(activity).size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NotificationItem item = NotificationActivity.getNotifications(activity).get(position);
        TextView page = new TextView(activity);
        page.setText(item.getText());
        // setPadding takes pixels, so this margin does not scale with screen density.
        page.setPadding(20, 20, 20, 20);
        // The pager expects instantiateItem to add the page to the container itself and to return
        // the key it later passes to destroyItem and isViewFromObject.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view is its own key, so an identity comparison is enough.
        return view == object;
    }
}
