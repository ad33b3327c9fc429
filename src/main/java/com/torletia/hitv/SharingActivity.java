/*
 * Shows a share screen for one video and wires its share icons, a share row and a "more" button to
 * separate listener classes, each given this activity. The share payload is a SocialBundle taken
 * from the launching intent, or, when none was sent, built from the "Title" and "Image" extras.
 * Building it also starts a background ShortenUrlTask. shortenUrl posts the shortened link back to
 * the UI thread through ShortUrlUpdater. Static accessors let the listener classes read the bundle
 * and get or set the social manager. Facebook activity results go to the active Session, and
 * analytics screen tracking is bracketed by onStart and onStop.
 */
package com.torletia.hitv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.Session;
import com.socialmedia.com.SocialBundle;
import com.socialmedia.com.SocialNetworkingManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.ShareRowClickListener;
import unnamed.ShareScreenFacebookListener;
import unnamed.ShareScreenMailListener;
import unnamed.ShareScreenMoreListener;
import unnamed.ShareScreenWhatsAppListener;
import unnamed.ShortUrlUpdater;
import unnamed.ShortenUrlTask;

public class SharingActivity extends Activity {
    /**
     * Share payload read by the listeners through getSocialBundle; after onCreate it is never
     * null, since a missing intent extra is replaced by buildShareBundle.
     */
    private SocialBundle socialBundle;
	private SocialNetworkingManager socialManager;
	/**
	 * Static so the listener classes, holding only the activity, can attach the manager they
	 * create.
	 */
	public static void setSocialManager(SharingActivity activity, SocialNetworkingManager socialManager) {
		activity.socialManager = socialManager;
	}

	public static SocialNetworkingManager getSocialManager(SharingActivity activity) {
		return activity.socialManager;
	}

	public static SocialBundle getSocialBundle(SharingActivity activity) {
		return activity.socialBundle;
	}

	public String noConnectionMessage = "Internet connecton is not available.";

	TextView shareTitleView;
	Button shareMoreButton;
	AppUtils utilities;
	/**
	 * Starts empty; shortenUrl sets it to the long link before any request, so the long link is
	 * what remains if shortening fails.
	 */
	public String shortUrl = "";
	private String title;
	private String imageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xshareus);		
		utilities = new AppUtils(SharingActivity.this);
		// getSerializableExtra gives null when the caller sent no "SocialBundle" extra, which
		// selects the fallback below.
		socialBundle = (SocialBundle) getIntent().getSerializableExtra("SocialBundle");		
		
		if (socialBundle == null) {
			// title and imageUrl are only filled in this branch, so with a passed-in bundle both
			// stay null and the title view keeps its layout text.
			title = getIntent().getStringExtra("Title");
			imageUrl = getIntent().getStringExtra("Image");
			// Must come after the two reads above, because buildShareBundle builds its message and
			// link from title and imageUrl.
			socialBundle = buildShareBundle();
		}
		
		ImageView imageFacebook = (ImageView) findViewById(R.id.ximgvwFb);
		ImageView imageMail = (ImageView) findViewById(R.id.ximgvwMail);
		ImageView imageWhatsapp = (ImageView) findViewById(R.id.ximgvwWh);

		TextView textFacebook = (TextView) findViewById(R.id.xtxtvwsharefb);
		TextView textMail = (TextView) findViewById(R.id.xtxtvwsharemail);
		TextView textWhatsapp = (TextView) findViewById(R.id.xtxtvwsharewh);
		TextView textTitle = (TextView) findViewById(R.id.xtxtvwTitle);

		shareMoreButton = (Button) findViewById(R.id.xbtnShareMore);
		shareTitleView = (TextView) findViewById(R.id.xtxtvwShareTitle);

		if (title != null) shareTitleView.setText(title);
		
		
		RelativeLayout rellayAShare = (RelativeLayout) findViewById(R.id.xRellayAshare);
		rellayAShare.setOnClickListener(new ShareRowClickListener(this));
		imageFacebook.setOnClickListener(new ShareScreenFacebookListener(this));
		imageMail.setOnClickListener(new ShareScreenMailListener(this));
		imageWhatsapp.setOnClickListener(new ShareScreenWhatsAppListener(this));
		shareMoreButton.setOnClickListener(new ShareScreenMoreListener(this));
	}

	/**
	 * Replaces the socialBundle field and returns it. The message ends with the long link until the
	 * shortener, asked off the UI thread, answers.
	 */
	protected SocialBundle buildShareBundle() {	
		String shareURL = imageUrl;
		new Thread(new ShortenUrlTask(this, imageUrl)).start();
		
		socialBundle = new SocialBundle();
		socialBundle.app_name = getString(R.string.app_name);
		socialBundle.caption = socialBundle.app_name;
		socialBundle.plink = "http://www.shareapps.example/HiTV/Thumb/icon.jpg";
		// With title "Clip", app name "App" and link "L", the message is "Clip.\nWatch this video
		// on 'App' \nL".
		socialBundle.PostMessage = title + ".\nWatch this video on '" + socialBundle.app_name + "' \n" + shareURL;
		socialBundle.ulink = shareURL;
		
		return socialBundle;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the result to the Facebook SDK session so it can finish any login or permission
		// screen it opened from here.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The screen name must match the one given to stopScreen in onStop so that both calls
		// refer to the same screen.
		AnalyticsTracker.getInstance(this).startScreen(AppConstants.ANALYTICS_ID, "Sharing Activity");
	}
	
	@Override
	protected void onStop() {
		AnalyticsTracker.getInstance(this).stopScreen("Sharing Activity");
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * Makes a blocking HTTP call, so on Android it has to run off the main thread. context is cast
	 * to Activity for the UI post, so callers must pass an Activity.
	 */
	public String shortenUrl(String longurl, Context context) {
		HttpClient httpclient = null;
		try {
			shortUrl = longurl;
			String webserviceUrl = "https://www.googleapis.com/urlshortener/v1/url";
			// create an HttpClient used to make the request to the URL shortener
			HttpParams params = new BasicHttpParams();
			// Allows 5 seconds to connect and 10 seconds of silence while waiting for the reply.
			HttpConnectionParams.setConnectionTimeout(params, 5000);
			HttpConnectionParams.setSoTimeout(params, 10000);
			httpclient = new DefaultHttpClient(params);

			// create a HttpPost method passing it the URL shortener API service URL
			HttpPost httppost = new HttpPost(webserviceUrl);

			httppost.setHeader("Content-type", "application/json");
			httppost.setHeader("Accept", "application/json");
			// set up a JSON body containing the URL to be shortened
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("longUrl", longurl);
			StringEntity se = new StringEntity(jsonObj.toString(), "UTF-8");
			httppost.setEntity(se);

			// make the request
			HttpResponse httpresponse = httpclient.execute(httppost);

			int sc = httpresponse.getStatusLine().getStatusCode();
			// Any status other than 200 skips parsing, and the method returns the long link.
			if (sc == HttpStatus.SC_OK) {
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				httpresponse.getEntity().writeTo(output);
				output.close();

				JSONObject jo = new JSONObject(output.toString());
				// The reply's "id" field carries the shortened link.
				String surl = jo.getString("id");

				// The short link is applied through runOnUiThread because views may only be
				// changed on the UI thread.
				if (jo.has("id"))
				{
					((Activity) context).runOnUiThread(new ShortUrlUpdater(this, surl));
				}
			}
		}
		catch (UnsupportedEncodingException e) {
			// Each failure is only printed; control reaches the finally block and the method
			// returns shortUrl, which still holds the long link.
			e.printStackTrace();
		}
		catch (ClientProtocolException e) {
			e.printStackTrace();
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			// Releases the connection, whether or not the reply was read.
			if (httpclient != null) httpclient.getConnectionManager().shutdown();
		}
		return shortUrl;
	}

}
