/*
 * Shows the splash screen, sets up push registration, and after splashDelayMs hands control to
 * SplashDelayRunnable. If launched with an empty "NotificationMessage" while the app's task
 * already has another activity at its root, it finishes at once. Otherwise it logs the signing key
 * hash, records the package name, and runs registerPush. registerPush starts RegistrationTask only
 * when a registration id exists and neither saved registration flag is set. The static
 * showNotification stores an incoming message and posts a system notification whose tap relaunches
 * this activity with that message as an extra.
 */
package com.torletia.hitv;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.android.gcm.GCMRegistrar;
import com.pushnotification.android.GCMReceiver;
import com.pushnotification.android.ServerUtilities;
import com.pushnotification.android.UserRegistration;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.NotificationDatabaseHelper;
import unnamed.RegistrationTask;
import unnamed.SplashDelayRunnable;

public class ASplash extends Activity
{
	/**
	 * appPackage is static and set in onCreate, so other classes can read it after the splash has
	 * run.
	 */
	public static String appPackage,  homeActivityClass = ".AHome";
	Context context;
	GCMReceiver gcmReceiver;
	public ServerUtilities serverUtils;
	UserRegistration registration;
	AppUtils appUtils;
	/**
	 * Filled from shared preferences in registerPush. Registration is skipped if either flag is
	 * true.
	 */
	boolean showSplash = true, registered = false;
	/**
	 * splashDelayMs is the wait in milliseconds before openHomeAfterDelay's runnable fires.
	 */
	int splashDelayMs = 2000, retryCount = 1;
	public String productCode =  AppConstants.appTitle;
	private boolean registeredLocal = false;
	private String notificationMessage = "";
	
	static Thread registrationThread = null;
		
	public static String getNotificationMessage(ASplash aSplash)
	{
		return aSplash.notificationMessage;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_asplash);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			notificationMessage = bundle.getString("NotificationMessage");
		}
		// The finish branch needs the extra to be present and empty and this activity not to be
		// the task root. A missing extra gives null and falls through to the normal splash.
		if (notificationMessage != null && notificationMessage.equals("") && !isTaskRoot())
		{
			finish();
		}
		else
		{
			appUtils = new AppUtils(this);
			logKeyHash();
			context = this;
			appPackage = getApplicationContext().getPackageName();

			initPlaceholder();
			// Registration runs first, but it does not delay the splash, because
			// openHomeAfterDelay only posts a delayed runnable.
			this.registerPush();
			this.openHomeAfterDelay();
		}
	}
	
	private void initPlaceholder()
	{
	}
	

	private void registerPush()
	{
		try
		{
			// Any exception here is only printed, and the preference check below still runs.
			gcmReceiver = new GCMReceiver();
			serverUtils = new ServerUtilities(context);
			registration = new UserRegistration();
			serverUtils.settingProductCode(productCode);
			registration.doPushNotifiacationProcess(context);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		try
		{
			registered = sharedPref.getBoolean("UserRegistration", false);
			this.registeredLocal = sharedPref.getBoolean("UserRegistrationLocal", false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Registration starts only when UserRegistration holds a non-empty id.
		if (!UserRegistration.regId.equals(""))
		{
			if (!registered && !this.registeredLocal)
			{
				startRegistration();
			}
		}
	}

	public void startRegistration()
	{
		// When offline, registration is skipped here and not retried.
		if (AppUtils.isNetworkAvailable())
		{
			new Thread(new RegistrationTask(this)).start();
		}
	}

	private void openHomeAfterDelay()
	{
		// A Handler made here is bound to the UI thread's looper, so the runnable runs on that
		// thread after 2000 ms by default.
		new Handler().postDelayed(new SplashDelayRunnable(this), splashDelayMs);
	}

	private void logKeyHash()
	{
		try
		{
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures)
			{
				// One digest per signing certificate. Base64.DEFAULT ends the string with a newline.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				String keyhash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
				// Written both to logcat and to standard output.
				Log.e("keyhash", "keyhash= " + keyhash);
				System.out.println("keyhash= " + keyhash);
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Log.e("name not found", e.toString());
		}

		catch (NoSuchAlgorithmException e)
		{
			Log.e("no such an algorithm", e.toString());
		}
		catch (Exception e)
		{
			Log.e("exception", e.toString());
		}
	}
	

	@Override
	public void onBackPressed()
	{

	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{

		// Releases what the registrar holds for this activity; the device stays registered.
		GCMRegistrar.onDestroy(this);

		super.onDestroy();
	}

	public static void showNotification(Context context, final String message)
	{
		NotificationDatabaseHelper notificationStore;
		long when = System.currentTimeMillis();
		Date d = new Date();
		// The current time in milliseconds cut down to an int. It serves as the notification id,
		// the stored record's id and the PendingIntent request code.
		int notificationId = (int) d.getTime();
		notificationStore = new NotificationDatabaseHelper(context);
		notificationStore.insertNotification(message, notificationId);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.ic_launcher, message, when);

		Intent intent = new Intent(context, ASplash.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing ASplash at the top of the task instead of
		// stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		intent.putExtra("fromNotification", true);
		intent.putExtra("NotificationMessage", message);

		// The request code differs per notification. Without that, an equal intent would return
		// the existing PendingIntent, whose extras carry an earlier message.
		PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent, 0);

		RemoteViews contentView = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.custom_notification);
		contentView.setImageViewResource(R.id.notification_image, R.drawable.ic_launcher);
		contentView.setTextViewText(R.id.notification_text, message);
		notification.contentView = contentView;

		notification.contentIntent = contentIntent;
		// AUTO_CANCEL removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(notificationId, notification);
	}

}
