/*
 * Load-button handler whose action depends on the static AHome.homeActive flag: on home it
 * refetches categories, but only once currentVideos exists; otherwise it requests the first
 * 25-item page of AppConstants.selectedItem.
 */
package unnamed;

import android.view.View;

import com.torletia.hitv.AHome;

public class LoadButtonListener implements View.OnClickListener {
    final AHome home;

    public LoadButtonListener(AHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        if (AHome.homeActive) {
            if (home.currentVideos != null) {
                AHome.fetchCategories(home, home.categories);
            }
        } else {
            AHome.loadVideoPage(home, 25, 0,
                    AppConstants.selectedItem, false);
        }
    }
}
