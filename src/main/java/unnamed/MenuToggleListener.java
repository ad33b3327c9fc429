/*
 * Passes each menu button click to the base activity's toggle, so the menu's open or closed state
 * is kept there.
 */
package unnamed;

import android.view.View;

import com.torletia.hitv.ABase;

/**
 * The menu button: opens or closes the sliding menu.
 */
public class MenuToggleListener implements View.OnClickListener {
    final ABase base;

    public MenuToggleListener(ABase base) {
        this.base = base;
    }

    @Override
    public void onClick(View v) {
        base.toggle();
    }
}
