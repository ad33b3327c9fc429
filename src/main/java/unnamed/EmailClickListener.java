/*
 * Click listener that asks the owning SlidingMenuController to share the app by email.
 */
package unnamed;

import android.view.View;

class EmailClickListener implements View.OnClickListener {
    final SlidingMenuController menu;

    EmailClickListener(SlidingMenuController slidingMenuController) {
        menu=slidingMenuController;
    }

    public void onClick(View view) {
        menu.shareTo("Email");
    }
}
