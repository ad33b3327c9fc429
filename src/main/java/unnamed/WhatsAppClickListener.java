/*
 * Click listener that passes "Whassup", the exact word shareTo matches, to share the app with the
 * WHATSAPP network type.
 */
package unnamed;

import android.view.View;

class WhatsAppClickListener implements View.OnClickListener {
    final SlidingMenuController menu;

    WhatsAppClickListener(SlidingMenuController slidingMenuController) {
        menu=slidingMenuController;
    }

    public void onClick(View view) {
        menu.shareTo("Whassup");
    }
}
