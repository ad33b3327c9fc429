/*
 * Opens the About activity with an explicit intent from the base activity that owns the info
 * button; that activity stays on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.torletia.hitv.AAboutUs;
import com.torletia.hitv.ABase;

/**
 * The info button: opens the About screen.
 */
public class InfoClickListener implements View.OnClickListener {
    final ABase base;

    public InfoClickListener(ABase base) {
        this.base = base;
    }

    @Override
    public void onClick(View v) {
        base.startActivity(new Intent(base, AAboutUs.class));
    }
}
