/*
 * Shows a web page full screen: builds a WebView in code, turns on JavaScript, and loads the
 * address passed in the launching intent's "Content" extra.
 */
package com.torletia.hitv;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays the YouTube link of the "Content" extra in a WebView.
 */
public class AVideoPlayer extends Activity {
	WebView playerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		playerView = new WebView(this);
		playerView.getSettings().setJavaScriptEnabled(true);
		// Links inside the player stay in it.
		playerView.setWebViewClient(new WebViewClient());
		setContentView(playerView);
		playerView.loadUrl(getIntent().getStringExtra("Content"));
	}
}
