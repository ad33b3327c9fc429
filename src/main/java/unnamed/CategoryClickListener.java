/*
 * Click handler bound to one category name: resets paging and the shared selection, then switches
 * Home into that category's grid.
 */
package unnamed;

import android.view.View;

import com.torletia.hitv.AHome;

/**
 * A strip's header: opens that category's grid as the menu does, without toggling the menu.
 */
public class CategoryClickListener implements View.OnClickListener {
    final AHome home;
    private final String category;

    public CategoryClickListener(AHome home, String category) {
        this.home = home;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // Starts the grid at its first page, not where an earlier category left off.
        home.pageOffset = 0;
        AppConstants.selectedItem = category;
        AppUtils.showProgress();
        AHome.switchMode(home, false, true, false, category);
        // With Home marked inactive, HomeRefreshRunnable stops advancing the banner.
        AHome.homeActive = false;
    }
}
