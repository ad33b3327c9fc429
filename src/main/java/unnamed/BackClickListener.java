/*
 * Finishes the About activity it holds when its view is clicked, which returns to the screen below
 * it on the back stack.
 */
package unnamed;

import android.view.View;

import com.torletia.hitv.AAboutUs;

/**
 * The About screen's back button: closes the screen.
 */
public class BackClickListener implements View.OnClickListener {
    final AAboutUs about;

    public BackClickListener(AAboutUs about) {
        this.about = about;
    }

    @Override
    public void onClick(View v) {
        about.finish();
    }
}
