/*
 * Sets up the sliding menu's ListView with a MenuAdapter over the given items and a footer holding
 * four share buttons. An item tap records ABase.pageIndex, refocuses the row and notifies the
 * registered listener. Each share button calls shareTo, which checks the network, refreshes the
 * share bundle and hands it to a SocialNetworkingManager of the chosen network type. The
 * constructor builds the list at once, so slidingMenu must already contain the xlstvwMenu list
 * view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torletia.hitv.ABase;
import com.torletia.hitv.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.socialmedia.com.SocialBundle;
import com.socialmedia.com.SocialNetworkingManager;
import com.socialmedia.com.SocialNetworkingManager.SocialNetworkType;

import java.util.ArrayList;

public class SlidingMenuController implements AdapterView.OnItemClickListener {

	public SlidingMenu slidingMenu;
	Context context;
	Activity activity;
	OnMenuItemSelectedListener itemListener;
	/**
	 * Shared by reference with MenuAdapter, which reads it for every row.
	 */
	ArrayList<MenuItem> items = null;
	ListView listView;
	MenuAdapter adapter;
	private SocialNetworkingManager socialManager;

	private SocialBundle shareBundle;
	/**
	 * Constructing it also sets the static context that AppUtils.isNetworkAvailable uses in
	 * shareTo.
	 */
	AppUtils utils;

	public SlidingMenuController(Context context, SlidingMenu slidingMenu,
			ArrayList<MenuItem> menu, Activity activity) {
		this.slidingMenu = slidingMenu;
		this.context = context;
		this.items = menu;
		this.activity = activity;
		shareBundle = new SocialBundle();
		utils = new AppUtils(context);
		setupFooter();
	}

	private void setupFooter() {
		listView = (ListView) slidingMenu.findViewById(R.id.xlstvwMenu);
		listView.setOnItemClickListener(this);
		// apply menu adapter
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is added before setAdapter because older Android versions reject
		// addFooterView once an adapter is set. It sits after the last item, at position
		// items.size().
		View footerView = inflater.inflate(R.layout.footer, null, false);
		listView.addFooterView(footerView);
		adapter = new MenuAdapter(this);
		listView.setAdapter(adapter);
		// Footer Logo
		ImageView fbClick = (ImageView) footerView.findViewById(R.id.imageVwfacebook);
		ImageView mailClick = (ImageView) footerView.findViewById(R.id.imageVwMail);
		ImageView wasupClick = (ImageView) footerView.findViewById(R.id.imageVwWasup);
		TextView moreClick = (TextView) footerView.findViewById(R.id.textVeMore);
		fbClick.setOnClickListener(new FacebookClickListener(this));
		mailClick.setOnClickListener(new EmailClickListener(this));
		wasupClick.setOnClickListener(new WhatsAppClickListener(this));
		moreClick.setOnClickListener(new MoreClickListener(this));
	}

	/**
	 * Matches value ignoring case: "Whassup", "Email" and "Facebook" each pick their own network
	 * type, and anything else, including "More", falls to MORE. Without a connection only a toast
	 * is shown and nothing is shared.
	 */
	protected void shareTo(String value) {

		if (utils.isNetworkAvailable()) {
			buildShareBundle();
			if (value.equalsIgnoreCase("Whassup")) {
				socialManager = new SocialNetworkingManager(activity,
						SocialNetworkType.WHATSAPP, shareBundle);
				socialManager.share();
			} else if (value.equalsIgnoreCase("Email")) {
				socialManager = new SocialNetworkingManager(activity,SocialNetworkType.EMAIL, shareBundle);
				socialManager.share();
			} else if (value.equalsIgnoreCase("Facebook")) {
				socialManager = new SocialNetworkingManager(activity,SocialNetworkType.FACEBOOK, shareBundle);
				socialManager.share();
			} else {
				socialManager = new SocialNetworkingManager(activity,SocialNetworkType.MORE, shareBundle);
				socialManager.share();
			}
		} else {
			AppUtils.showToast("Internet connection is not available", context);
		}
	}

	/**
	 * Refills the bundle on every share so it picks up the current AppConstants.shareLink. The app
	 * name also serves as the caption, and the same link goes into both the message and ulink.
	 */
	private SocialBundle buildShareBundle() {
		shareBundle.app_name = context.getString(R.string.app_name);
		shareBundle.caption = shareBundle.app_name;
		shareBundle.plink = "http://assets.example/Thumb/icon.jpg";
		String appUpdates = AppConstants.shareLink;
		shareBundle.PostMessage = "Check out this cool app '"+ shareBundle.app_name + "' on Google Play Store-" + "\n" + appUpdates;
		shareBundle.ulink = appUpdates;

		return shareBundle;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		try{
			// The footer row has no item, so a tap on it throws before pageIndex changes. pageIndex
			// must be set before scrollToSelected, which reads it. A missing listener throws here
			// too; either is only printed.
			String title = items.get(pos).getTitle();
			ABase.pageIndex = pos;
			scrollToSelected();
			itemListener.onMenuItemSelected(title);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	// make slide menu selected item in focus
	public void scrollToSelected() {
		// notifyDataSetChanged redraws the rows so the highlight follows the current selection
		// before the visible positions are read.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			int last = listView.getLastVisiblePosition();
			int first = listView.getFirstVisiblePosition();
			// The refocus is posted only when the selected row is visible. For example, with rows
			// 3 to 6 visible, pageIndex=5 posts it, while pageIndex=7 does nothing.
			if (isInRange(first, last, ABase.pageIndex)) {
				listView.clearFocus();
				listView.post(new ListFocusRunnable(this));
			}
		}
	}

	/**
	 * Inclusive at both ends: with min 3 and max 6, both 3 and 6 are in range.
	 */
	public boolean isInRange(int min, int max, int value) {
		return (value >= min && value <= max);
	}

	/**
	 * Replaces any earlier listener, since only one is kept.
	 */
	public void setItemListener(OnMenuItemSelectedListener itemListener) {
		this.itemListener = itemListener;
	}

}
