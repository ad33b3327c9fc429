/*
 * Click listener that asks the owning SlidingMenuController to share the app with the FACEBOOK
 * network type.
 */
package unnamed;

import android.view.View;

class FacebookClickListener implements View.OnClickListener {
    final SlidingMenuController menu;

    FacebookClickListener(SlidingMenuController slidingMenuController) {
        menu=slidingMenuController;
    }

    public void onClick(View view) {
        menu.shareTo("Facebook");
    }
}
