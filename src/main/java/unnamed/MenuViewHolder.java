/*
 * Caches one menu row's views and is stored as the row's tag, so MenuAdapter can refill a recycled
 * row without looking its views up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MenuViewHolder {
    final SlidingMenuController menu;
	public RelativeLayout layout;
	public TextView label;
	public ImageView icon;

	public MenuViewHolder(SlidingMenuController slidingMenuController) {
	    menu=slidingMenuController;
	}

}
