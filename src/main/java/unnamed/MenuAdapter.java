/*
 * List adapter for the sliding menu. It reads the controller's items list directly, so changes to
 * that list appear after notifyDataSetChanged.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletia.hitv.R;

class MenuAdapter extends BaseAdapter {
    final SlidingMenuController menu;

    MenuAdapter(SlidingMenuController slidingMenuController) {
        menu=slidingMenuController;
    }

    public int getCount() {
        return menu.items.size();
    }

    public Object getItem(int id) {
        return menu.items.get(id);
    }

    /**
     * Item ids are the positions themselves.
     */
    public long getItemId(int id) {
        return id;
    }

    /**
     * Reuses a recycled row through the MenuViewHolder stored as its tag. Both color branches are
     * needed because a recycled row keeps its old color: the row whose title equals
     * AppConstants.selectedItem, ignoring case, turns red and every other row turns white.
     */
    public View getView(int pos, View convertView, ViewGroup parent) {
        MenuViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(menu.context).inflate(R.layout.slidemenu_listitem, null);
            holder = new MenuViewHolder(menu);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.xLinlayListItem);
            holder.label = (TextView) convertView.findViewById(R.id.menu_label);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        String title = menu.items.get(pos).getTitle();
        holder.label.setText(title);
        if(AppConstants.selectedItem.equalsIgnoreCase(title)){
            holder.label.setTextColor(Color.parseColor("#FF2424"));
        }else{
            holder.label.setTextColor(Color.WHITE);
        }

        return convertView;
    }
}
