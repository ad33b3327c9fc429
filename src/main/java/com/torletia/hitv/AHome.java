/*
 * Runs the home screen, which shows either a scrolling banner-and-strips view of several
 * categories or a pull-to-refresh grid for one category. onCreate fills a fixed category list and
 * starts CategoryLoadTask, and storeCategoryVideos fills categoryVideos, which buildBannerSlider
 * reads. Choosing a category other than Home from the slide menu runs applyMode with loadCategory
 * set. That empties the map and starts VideoFeedLoader on a new thread, and bindVideoList puts its
 * results in the grid. Public static wrappers let the listener, runnable and task classes reach
 * this activity's private fields and methods.
 */
package com.torletia.hitv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torletia.adapter.TopNewsAdapter;
import com.torletia.parsingtemplate.ParserCls;
import com.torletia.parsingtemplate.Video_Entity;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import unnamed.AnalyticsTracker;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.BannerPageRunnable;
import unnamed.CategoryClickListener;
import unnamed.CategoryLoadTask;
import unnamed.DialogCancelListener;
import unnamed.DialogDismissListener;
import unnamed.ExitConfirmListener;
import unnamed.GridItemClickListener;
import unnamed.HomeRefreshRunnable;
import unnamed.ImageLoader;
import unnamed.LoadButtonListener;
import unnamed.PageChangeListener;
import unnamed.PhotoClickListener;
import unnamed.PullToRefreshListener;
import unnamed.ShareClickListener;
import unnamed.UrlOpenListener;
import unnamed.VideoFeedLoader;
import unnamed.VideoGridAdapter;

public class AHome extends ABase
{
	/**
	 * Static, so every instance shares it. It is set true when Home is picked from the menu and
	 * false for any other category.
	 */
	public static boolean homeActive = true;
	
	ListView listView;
	LayoutInflater layoutInflater;
	ImageLoader imageLoader;
	VideoGridAdapter gridAdapter;
	ScrollView homeScroll;
	HorizontalScrollView footerScroll;
	public PullToRefreshGridView videoGrid;
	LinearLayout bannerContainer, fullListLayout;
	public ViewPager topPager;
	public ParserCls parser, countParser;
	View footerView;
	TextView titleView;
	public ArrayList<Video_Entity> homeVideos = new ArrayList<Video_Entity>();
	public ArrayList<Video_Entity> currentVideos = new ArrayList<Video_Entity>();
	HashMap<String, ArrayList<Video_Entity>> categoryVideos = new HashMap<String, ArrayList<Video_Entity>>();
	public ArrayList<String> categories = new ArrayList<String>();
	AlertDialog.Builder exitDialog, downloadDialog;
	AppUtils appUtils;
	CirclePageIndicator pageIndicator;
	
	/**
	 * Only the static getScrollPosition and setScrollPosition below read or write this field.
	 */
	private int scrollPosition = 0;
	String notificationMessage = "";
	protected int visibleCount = 0;
	/**
	 * Reset to 0 on every menu selection, so paging starts again from the first page.
	 */
	public int pageOffset = 0;
	public int maxItems = 30;
	/**
	 * The banner indicator is set to this page each time buildBannerSlider rebuilds the pager.
	 */
	public int pageIndicatorIndex = 0;
	
	/**
	 * onResume posts refreshTask here and onPause removes it.
	 */
	public Handler bannerHandler = new Handler();
	/**
	 * Final, so the same instance that was posted is the one removeCallbacks can find and drop.
	 */
	public final Runnable refreshTask = new HomeRefreshRunnable(this);

	public static int getScrollPosition(AHome aHome)
	{
		return aHome.scrollPosition;
	}

	public static void setScrollPosition(AHome aHome, int position)
	{
		aHome.scrollPosition = position;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before any findViewById call below, or those lookups find nothing.
		setContentView(R.layout.activity_ahome);

		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		imageLoader = new ImageLoader(AHome.this, R.drawable.ic_launcher);
		appUtils = new AppUtils(AHome.this);
		homeScroll = (ScrollView) findViewById(R.id.scrollView1);
		titleView = (TextView) findViewById(R.id.xtextVwCate);
		
		// Only shows a toast when offline; setup goes on either way.
		checkInternet();

		setupRefreshButton();
		initCategories();
		initFullList();

		showHelpOnce();
		openNotificationPopup();
	}
	

	// Setting up the refresh button
	private void setupRefreshButton()
	{
		checkInternet();
		refreshButton.setOnClickListener(new LoadButtonListener(this));
	}

	// Shows the help screen once, on first launch
	private void showHelpOnce()
	{
		// An absent "HelpScreen" key reads as false, so the help screen shows on the first launch
		// only. The flag is written right after the activity starts, and commit writes it
		// synchronously.
		if (!isHelpScreenShown())
		{
			startActivity(new Intent(AHome.this, ShowHelpActivity.class));

			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(currentContext);
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putBoolean("HelpScreen", true);
			editor.commit();

		}
	}

	// Opens the notification popup when started from a push notification
	private void openNotificationPopup()
	{
		try
		{
			Bundle bundle = getIntent().getExtras();
			if (bundle != null)
			{
				// getString gives null when the key is absent, which the null check below allows
				// for.
				notificationMessage = bundle.getString("NotificationMessage");
			}
			// The field starts as "", so a normal launch with no extras opens no popup.
			if (notificationMessage != null && !notificationMessage.equals(""))
			{
				Intent intent = new Intent(AHome.this, NotificationActivity.class);
				intent.putExtra("NotificationMessage", notificationMessage);
				startActivity(intent);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// Initializing the full video grid and its listeners
	private void initFullList()
	{
		videoGrid = (PullToRefreshGridView) findViewById(R.id.xlstvwfullvideo);
		fullListLayout = (LinearLayout) findViewById(R.id.xlinerlayfulllist);
		videoGrid.setOnRefreshListener(new PullToRefreshListener(this));
		videoGrid.setOnItemClickListener(new GridItemClickListener(this));
	}

	/**
	 * Builds a new adapter on every call instead of updating the old one.
	 */
	public static void bindVideoList(AHome aHome, ArrayList<Video_Entity> dataArrayList)
	{
		aHome.setVideoAdapter(dataArrayList);
	}
	// Update Video Adapter
	private void setVideoAdapter(ArrayList<Video_Entity> dataArrayList)
	{

		try
		{
			gridAdapter = new VideoGridAdapter(this, dataArrayList);
			videoGrid.setAdapter(gridAdapter);
		}
		catch (Exception e)
		{

			e.printStackTrace();
		}
	}

	// Setting up Category for Home view Video Grid
	private void buildBannerSlider()
	{

		// footerView is set only after an earlier build added at least one strip. On the first
		// build both are null and nothing is cleared.
		if (bannerContainer != null && footerView != null)
		{
			bannerContainer.removeAllViews();
		}
		bannerContainer = (LinearLayout) findViewById(R.id.xlinlayScrollParent);
		View headerView = layoutInflater.inflate(R.layout.viewpager, null);
		topPager = (ViewPager) headerView.findViewById(R.id.pager);
		pageIndicator = (CirclePageIndicator) headerView.findViewById(R.id.CircleIndicator);
		
		// The adapter gets the whole category map and list, not only the first category.
		TopNewsAdapter adapter = new TopNewsAdapter(categoryVideos, categories, this, headerView);
		
		topPager.setAdapter(adapter);
		pageIndicator.setViewPager(topPager);
		// Turns dp into pixels. With density 2.0 the indicator radius becomes 5 × 2.0 = 10 px.
		final float density = getResources().getDisplayMetrics().density;

		pageIndicator.setStrokeWidth(1);
		pageIndicator.setRadius(5 * density);
		pageIndicator.setCurrentItem(pageIndicatorIndex);
		pageIndicator.setOnPageChangeListener(new PageChangeListener(this));
		
		bannerContainer.addView(headerView);
		// Starts at 1 because index 0 ("Home") is the pager header. With the seven names from
		// initCategories this adds six strips.
		for (int i = 1; i < categories.size(); i++)
		{
			footerView = layoutInflater.inflate(R.layout.footer_view_item, null);
			footerScroll = (HorizontalScrollView) footerView.findViewById(R.id.horscrollview);
			RelativeLayout menuItemLayout = (RelativeLayout) footerView.findViewById(R.id.xrellayMenuItem);
			ImageView footerIcon = (ImageView) footerView.findViewById(R.id.ximgvwMenuIcon);
			TextView footerTitle = (TextView) footerView.findViewById(R.id.xtxtvwCategory);

			footerTitle.setText(categories.get(i));
			LinearLayout stripLayout = new LinearLayout(this);

			ViewGroup.LayoutParams stripParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			stripLayout.setLayoutParams(stripParams);
			stripLayout.setOrientation(LinearLayout.HORIZONTAL);
			// Reassigns the shared field to this category's list, so after the loop it holds the
			// last category's videos.
			currentVideos = categoryVideos.get(categories.get(i));

			footerIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
			final String categoryName = categories.get(i);
			menuItemLayout.setOnClickListener(new CategoryClickListener(this, categoryName));

			// Caps each strip at seven thumbnails, or fewer if the category has fewer videos.
			for (int j = 0; j < currentVideos.size() && j < 7; j++)
			{
				View photoView = layoutInflater.inflate(R.layout.photoitem, null);
				RelativeLayout photoItemLayout = (RelativeLayout) photoView.findViewById(R.id.RelativeLayout);
				TextView titleText = (TextView) photoView.findViewById(R.id.xtxtvwImageTitle);
				ImageView imageView = (ImageView) photoView.findViewById(R.id.ximgvwPhotoView);
				ImageView imgShare = (ImageView) photoView.findViewById(R.id.imageVshare);

				titleText.setText(currentVideos.get(j).getTitle());
	
				// Each item's URL and title are copied into locals, so each listener gets its own
				// item's values.
				final String itemUrl = currentVideos.get(j).getThumbnailUrl().toString();
				final String videoUrl = currentVideos.get(j).getVideoUrl().toString();
				final String videoTitle = currentVideos.get(j).getTitle().toString();

				imageLoader.displayImage(itemUrl, imageView);

				photoItemLayout.setOnClickListener(new PhotoClickListener(this, videoUrl));
				imgShare.setOnClickListener(new ShareClickListener(this, videoTitle, videoUrl));
				stripLayout.addView(photoView);

			}
			footerScroll.addView(stripLayout);

			DisplayMetrics metrics = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Integer division. A 1080 px wide screen gives 1080 / 4 = 270, then 270 / 14 = 19 px
			// of padding on every side.
			int padding = metrics.widthPixels / 4 / 14;

			footerView.setPadding(padding, padding, padding, padding);
			bannerContainer.addView(footerView);
		}

	}

	public static void updateBannerPage(AHome aHome, int loopCount)
	{
		aHome.showBannerPage(loopCount);
	}

	private void showBannerPage(final int loopCount)
	{
		// Posts to the UI thread, so callers on background threads can move the banner page.
		runOnUiThread(new BannerPageRunnable(this, loopCount));
	}
	
	
	// Initialize categories for banner and footer
	private void initCategories()
	{
		// Order matters. Index 0 must be "Home", because buildBannerSlider skips it when making
		// strips.
		categories.add("Home");
		categories.add("CFW");
		categories.add("Fashion");
		categories.add("Nightlife");
		categories.add("Hi-Trends");
		categories.add("Events");
		categories.add("Travel");

		startCategoryFetch(categories);
	}
	
	public static void fetchCategories(AHome aHome, ArrayList<String> categoryNames)
	{
		aHome.startCategoryFetch(categoryNames);
	}
	// Loading video for each category and displaying
	private void startCategoryFetch(final ArrayList<String> categoryNames)
	{
		// The progress indicator is shown before the task starts. These methods never hide it.
		AppUtils.showProgress();
		new CategoryLoadTask(this).execute();
	}

	public static void storeCategoryVideos(AHome aHome, String itemName, ArrayList<Video_Entity> dataArrayList)
	{
		aHome.putCategoryVideos(itemName, dataArrayList);
	}

	private void putCategoryVideos(String item, ArrayList<Video_Entity> dataArrayList)
	{
		categoryVideos.put(item, dataArrayList);
	}
	
	
	// Load videos based on the number of videos to show per page
	public static void loadVideoPage(AHome aHome, int itemCount, int pageIndex, String category, boolean loadMore)
	{
		aHome.startVideoLoad(itemCount, pageIndex, category, loadMore);
	}
	
	// Thread to load videos
	private void startVideoLoad(final int itemCount, final int pageIndex, final String category, final boolean loadMore)
	{
		// Each call starts a fresh thread. itemCount and pageIndex decide which slice of the feed
		// VideoFeedLoader asks for.
		new Thread(new VideoFeedLoader(this, category, itemCount, pageIndex ,loadMore)).start();
	}
	
	public static void playVideoOf(AHome aHome, String videoUrl)
	{
		aHome.playVideo(videoUrl);
	}
	
	// Allow to play videos from url
	private void playVideo(final String videoUrl)
	{
		// When offline, nothing opens and only the toast appears.
		if (AppUtils.isNetworkAvailable())
		{
			if (videoUrl != null)
			{
				autoPlayEnabled = false;
				// Routes by substring. A URL containing "youtube" opens the in-app player, one
				// containing ".flv" asks for download confirmation, and any other opens through
				// ACTION_VIEW. A URL with both substrings goes to the player because that check
				// comes first.
				if (videoUrl.contains("youtube"))
				{
					Intent i = new Intent(AHome.this, AVideoPlayer.class);
					i.putExtra("Content", videoUrl);
					startActivity(i);
				}
				else if (videoUrl.contains(".flv"))
				{
					buildDownloadDialog(videoUrl);
					downloadDialog.show();
				}
				else
				{
					Intent i = new Intent(Intent.ACTION_VIEW);
					Uri url = Uri.parse(videoUrl);

					i.setData(url);
					startActivity(i);
				}
				// Sent after any of the three branches, but not when videoUrl is null.
				AnalyticsTracker.getInstance(this).sendEvent("Activity", AppConstants.selectedItem, "Video Clicked", null);
			}
		}
		else
		{
			checkInternet();
		}

	}

	// Change state based on the selection made in slide menu
	@Override
	public void onMenuItemSelected(String itemName)
	{
		super.onMenuItemSelected(itemName);
		try
		{
			// Cleared before dispatch, so any category, including Home, restarts at the first
			// page.
			pageOffset = 0;
			AnalyticsTracker.getInstance(this).sendEvent("Home Activity", "Slider Menu","Slider Menu Clicked - " + itemName, null);
			if (itemName.equalsIgnoreCase("Home"))
			{
				AppConstants.selectedItem = itemName;
				// Home refetches every category instead of reusing categoryVideos, since applyMode
				// may have emptied that map.
				this.startCategoryFetch(this.categories);
				homeActive = true;
			}
			else if (itemName.equalsIgnoreCase("About Us"))
			{
				this.startActivity(new Intent(this, AAboutUs.class));
			}
			else
			{
				AppUtils.showProgress();
				AppConstants.selectedItem = itemName;
				// Passing showHome false and loadCategory true sends the named category to the
				// grid through applyMode.
				this.applyMode(false, true, false, itemName);
				homeActive = false;
			}
			// Runs after every selection, so an offline user gets a toast whichever item was
			// picked.
			checkInternetStatus(this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void checkInternetStatus(AHome aHome)
	{
		aHome.checkInternet();
	}

	private void checkInternet()
	{
		if(!AppUtils.isNetworkAvailable())
		{
			AppUtils.showToast("Internet connection is not available", this);
		}
	}

	public static void switchMode(AHome aHome, boolean showHome, boolean loadCategory, boolean loadNext, String itemName)
	{
		aHome.applyMode(showHome, loadCategory, loadNext, itemName);
	}

	private void applyMode(boolean showHome, boolean loadCategory, boolean loadNext, String itemName)
	{
		// When showHome is true, the other flags are ignored and the banner view is rebuilt from
		// categoryVideos.
		if (showHome)
		{
			this.buildBannerSlider();
			videoGrid.setVisibility(View.GONE);
			homeScroll.setVisibility(View.VISIBLE);
			this.titleView.setText("Home");
		}
		else
		{
			if (loadCategory)
			{
				// Replaces the map with an empty one, so the banner needs a fresh category fetch
				// before it can be rebuilt.
				categoryVideos = new HashMap<String, ArrayList<Video_Entity>>();
				// First page: 25 items from page 0, with loadMore false.
				this.startVideoLoad(25, 0, itemName, false);
				videoGrid.setVisibility(View.VISIBLE);
				homeScroll.setVisibility(View.GONE);
				this.titleView.setText(itemName);
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		// The builder is made again on each back press before it is shown.
		buildExitDialog();
		exitDialog.show();
	}

	protected void buildExitDialog()
	{
		exitDialog = new AlertDialog.Builder(this);
		exitDialog.setTitle("Confirm Exit");
		exitDialog.setMessage("Are you sure you want to exit?");
		exitDialog.setPositiveButton("Yes. Exit", new ExitConfirmListener(this));
		exitDialog.setNegativeButton("No. Continue", new DialogDismissListener(this));
	}

	protected void buildDownloadDialog(final String path)
	{
		downloadDialog = new AlertDialog.Builder(this);
		downloadDialog.setTitle("Confirm Download");
		downloadDialog.setMessage("Do you want to download this video?");
		downloadDialog.setPositiveButton("Yes.", new UrlOpenListener(this, path));
		downloadDialog.setNegativeButton("No.", new DialogCancelListener(this));
	}

	public boolean isHelpScreenShown()
	{
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(currentContext);

		// Defaults to false when the key has never been written.
		return sharedPref.getBoolean("HelpScreen", false);
	}
	
	// Date parsing code Start

	public Calendar parseDate(String inputDate, String dateFormat)
	{
		SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.getDefault());
		Calendar calendarDate = Calendar.getInstance();
		try
		{
			try
			{
				calendarDate.setTime(format.parse(inputDate));
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
		}
		catch (android.net.ParseException e)
		{
			e.printStackTrace();
		}

		return calendarDate;
	}

	public String formatDate(Calendar mDate, String dateFormat)
	{

		// DateFormat.format returns a CharSequence, so the result is cast to String.
		return (String) DateFormat.format(dateFormat, mDate);

	}
	
	/**
	 * Subtracts the second date from the first in milliseconds and divides by 86,400,000,
	 * truncating toward zero. A gap of 36 hours gives 1, and the result is negative when the first
	 * date is earlier. An unparseable string counts as the current time.
	 */
	public int daysBetween(String oDate, String nDate)
	{
		Calendar firstDate = parseDate(oDate, AppConstants.DATE_FORMAT);
		Calendar secondDate = parseDate(nDate, AppConstants.DATE_FORMAT);
		long diff = firstDate.getTime().getTime() - secondDate.getTime().getTime();
		return ((int) (diff / (1000 * 60 * 60 * 24)));
	}
	
	public String dayDifference(Calendar oDate, Calendar nDate)
	{
		// Floors each time to whole days since the epoch, in UTC, before subtracting. So 23:00 UTC
		// one day and 01:00 UTC the next give "1" here, while daysBetween gives 0 for the same two
		// times.
		int firstDate = (int) (oDate.getTime().getTime()/(1000 * 60 * 60 * 24));
		int secondDate = (int) (nDate.getTime().getTime()/(1000 * 60 * 60 * 24));
		int diff = firstDate - secondDate;
		return diff+"";
	}

	// Date parsing code End
	@Override
	public void onStart()
	{
		super.onStart();
		// Paired with stopScreen in onStop under the same screen name.
		AnalyticsTracker.getInstance(this).startScreen("UA-00000000-0", "Home Activity");
	}

	@Override
	public void onStop()
	{
		super.onStop();
		AnalyticsTracker.getInstance(this).stopScreen("Home Activity");
	}
	
	@Override
	protected void onResume()
	{
		// handler and startupTask are inherited from ABase. onPause removes the task, so it never
		// runs after the screen is left.
		handler.postDelayed(startupTask, 1000L);
		if(AppConstants.selectedItem.equalsIgnoreCase("Home"))
		{
			// Removes before posting, so resuming twice still leaves only one pending refresh.
			bannerHandler.removeCallbacks(refreshTask);
			bannerHandler.postDelayed(refreshTask, 1000L);
		}
		super.onResume();
	}
	
	@Override
	protected void onPause()
	{
		// Both callbacks are removed before super.onPause, so neither fires while paused.
		handler.removeCallbacks(startupTask);
		bannerHandler.removeCallbacks(refreshTask);
		super.onPause();
	}
}
