/*
 * Click listener that shares the app through the MORE network type, the fallback branch of
 * shareTo.
 */
package unnamed;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final SlidingMenuController menu;

    MoreClickListener(SlidingMenuController slidingMenuController) {
        menu=slidingMenuController;
    }

    public void onClick(View view) {
        menu.shareTo("More");
    }
}
