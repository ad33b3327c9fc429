/*
 * Shows stored push messages in a swipeable pager with share buttons, opening at the message
 * passed in the intent. onCreate loads every saved NotificationItem and takes the index of the
 * last one whose text matches the extra, ignoring case. It also cancels the system notification
 * for each item and shows a position counter. The static accessors give the listener and adapter
 * classes access to the message, list, store and social objects. Pressing Back deletes every
 * stored notification and closes the screen.
 */
package com.torletia.hitv;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.Session;
import com.socialmedia.com.SocialBundle;
import com.socialmedia.com.SocialNetworkingManager;

import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.FacebookShareListener;
import unnamed.MailShareListener;
import unnamed.MoreShareListener;
import unnamed.NotificationDatabaseHelper;
import unnamed.NotificationItem;
import unnamed.NotificationOkListener;
import unnamed.NotificationPageListener;
import unnamed.NotificationPagerAdapter;
import unnamed.TwitterShareListener;
import unnamed.WhatsAppShareListener;

public class NotificationActivity extends Activity
{
	/**
	 * Starts as "", so without a "NotificationMessage" extra the popup gets no listeners and no
	 * pager content.
	 */
	private String notificationMessage = "";
	private AppUtils appUtils;
	private NotificationDatabaseHelper notificationStore;
	private ArrayList<NotificationItem> notifications;
	private SocialNetworkingManager socialManager;
	private SocialBundle socialBundle;

	public static void setNotificationMessage(NotificationActivity notificationActivity, String string)
	{
		notificationActivity.notificationMessage = string;
	}

	public static String getNotificationMessage(NotificationActivity notificationActivity)
	{
		return notificationActivity.notificationMessage;
	}

	public static ArrayList<NotificationItem> getNotifications(NotificationActivity notificationActivity)
	{
		return notificationActivity.notifications;
	}

	public static NotificationDatabaseHelper getNotificationStore(NotificationActivity notificationActivity)
	{
		return notificationActivity.notificationStore;
	}

	static AppUtils getAppUtils(NotificationActivity notificationActivity)
	{
		return notificationActivity.appUtils;
	}

	public static void setSocialManager(NotificationActivity notificationActivity, SocialNetworkingManager socialNetworkingManager)
	{
		notificationActivity.socialManager = socialNetworkingManager;
	}

	public static SocialNetworkingManager getSocialManager(NotificationActivity notificationActivity)
	{
		return notificationActivity.socialManager;
	}

	public static void setSocialBundle(NotificationActivity notificationActivity, SocialBundle socialBundle)
	{
		notificationActivity.socialBundle = socialBundle;
	}

	public static SocialBundle getSocialBundle(NotificationActivity notificationActivity)
	{
		return notificationActivity.socialBundle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.notification_popup_dialog);

		appUtils = new AppUtils(this);
		notificationStore = new NotificationDatabaseHelper(this);
		notifications = notificationStore.getAllNotifications();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			notificationMessage = bundle.getString("NotificationMessage");

		}

		// Everything below runs only for a non-null, non-empty message. Otherwise only the layout
		// is shown.
		if ((notificationMessage != null) && !notificationMessage.equals(""))
		{
			notifications = notificationStore.getAllNotifications();
			int index = 0;

			NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			AnalyticsTracker.getInstance(this).sendEvent("Notification Activity", "Push Notification", "Push Notification Opened", null);
			ImageView okButton = (ImageView) findViewById(R.id.dialogButtonOK);
			TextView counterText = (TextView) findViewById(R.id.xtxtnotificationcounter);

			okButton.setOnClickListener(new NotificationOkListener(this));

			ImageView imgFb = (ImageView) findViewById(R.id.ximgvwFb);
			ImageView imgTw = (ImageView) findViewById(R.id.ximgvwTw);
			ImageView imgWh = (ImageView) findViewById(R.id.ximgvwWh);
			ImageView imgMail = (ImageView) findViewById(R.id.ximgvwMail);
			Button btnShareMore = (Button) findViewById(R.id.xbtnShareMore);
			TextView txtvwtitle = (TextView) findViewById(R.id.xtxtvwTitle);

			imgFb.setOnClickListener(new FacebookShareListener(this));
			imgTw.setOnClickListener(new TwitterShareListener(this));
			imgMail.setOnClickListener(new MailShareListener(this));
			imgWh.setOnClickListener(new WhatsAppShareListener(this));
			btnShareMore.setOnClickListener(new MoreShareListener(this));

			ViewPager notificationPager = (ViewPager) findViewById(R.id.xnotificationpager);

			notificationPager.setOnPageChangeListener(new NotificationPageListener(this, counterText));

			// A later match overwrites an earlier one, so index ends on the last match, and stays
			// 0 when nothing matches.
			for (int i = 0; i < notifications.size(); i++)
			{
				if (notificationMessage.equalsIgnoreCase(notifications.get(i).getText()))
				{
					index = i;
				}
				// Cancels every stored notification, not only the matched one, clearing them all
				// from the status bar.
				mNotificationManager.cancel(notifications.get(i).getNotificationId());
			}

			notificationPager.setAdapter(new NotificationPagerAdapter(this));
			notificationPager.setCurrentItem(index);
			// Positions are shown 1-based. Index 1 of five stored items reads "[ 2/5 ]".
			counterText.setText("[ " + (index + 1) + "/" + notifications.size() + " ]");
		}
	}

	public void showNoInternetDialog()
	{
		AppUtils.showToast("Internet connection is not available", this);
	}

	public SocialBundle buildShareBundle(String message)
	{
		// Replaces the socialBundle field and returns that same object, so later getSocialBundle
		// calls see it.
		socialBundle = new SocialBundle();
		socialBundle.app_name = getString(R.string.app_name);
		socialBundle.caption = socialBundle.app_name;
		socialBundle.plink = "http://media.example/app/thumb/icon.jpg";
		// The post text is built from the notificationMessage field plus the app name and a short
		// link.
		socialBundle.PostMessage = notificationMessage + ".\n" + "Watch this video on '" + socialBundle.app_name + "' \n" + "http://bit.ly/example-app";
		socialBundle.ulink = "http://bit.ly/example-app";
		return socialBundle;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Passes the result to the active Facebook session so its login or publish flow can
		// finish.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);

	}

	@Override
	public void onBackPressed()
	{
		// Clears every stored message, so the next popup lists only notifications that arrive
		// after this.
		notificationStore.deleteAll();
		this.finish();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		AnalyticsTracker.getInstance(this).startScreen("UA-00000000-0", "Notification Activity");
	}

	@Override
	protected void onStop()
	{
		// stopScreen runs before super.onStop, the reverse of onStart's order.
		AnalyticsTracker.getInstance(this).stopScreen("Notification Activity");
		super.onStop();
	}
}
