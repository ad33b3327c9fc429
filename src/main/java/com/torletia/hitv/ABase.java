/*
 * Base for screens that share one frame: a sliding menu behind, a banner ad, and menu, info and
 * refresh buttons, with the subclass layout placed inside a child container. The overridden
 * setContentView does all of this, so a subclass must call it after super.onCreate, which sets the
 * inflater. The left menu is given eight fixed items and half the screen width. Static fields such
 * as currentContext, the buttons, screen size and autoPlayEnabled are shared by all subclasses and
 * hold whatever the latest activity wrote. An interstitial ad loads only on request, through the
 * static loadInterstitial.
 */
package com.torletia.hitv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.Session;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.ArrayList;

import unnamed.InfoClickListener;
import unnamed.InterstitialAdListener;
import unnamed.MenuItem;
import unnamed.MenuToggleListener;
import unnamed.OnMenuItemSelectedListener;
import unnamed.SlidingMenuController;
import unnamed.StartupRunnable;

/**
 *
 * Base Activity class. <p>
 * holds the Refresh, Info and SlidingMenu Buttons
 */
public class ABase extends SlidingFragmentActivity implements OnMenuItemSelectedListener {


    /* Variables */
    /** The slidingMenu controller. */
    public SlidingMenuController slidingController;
    /** The screen width. */
    public static int screenWidth;
    /** The screen height. */
    static int screenHeight;
    /** interstitial advertisement instance. */
    public InterstitialAd interstitialAd;
    /** the auto play mode. */
    public static Boolean autoPlayEnabled = true;
    public static int selectedMenuIndex = 0;


    /** The inflater. */
    LayoutInflater inflater;

    /** The child container. */
    RelativeLayout childContainer;

    /** Holds current activity's context. */
    public static Context currentContext;

    /** Holds menu toggle button (sliding menu button). */
    public static ImageView menuButton;

    /** The info button. */
    public static ImageView infoButton;

    /** The refresh button. */
    public static ImageView refreshButton;

    /** The sliding menu behind width. */
    int behindWidth;

    public boolean interstitialShown = false;

    public static int pageIndex = 0;
    public static Boolean isUserRegistered = false;

    /**
     * Tied to the Looper of the thread that builds the activity, so posted work such as
     * startupTask runs on that thread.
     */
    public Handler handler = new Handler();
    public final Runnable startupTask;






    /**
     * Instantiates a new aBase.
     */
    public ABase() {
        // Built in the constructor because the field is final and the runnable needs this
        // activity.
        startupTask = new StartupRunnable(this);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(this);
        // Static, so it points to the activity that was created last, not necessarily the one on
        // screen.
        currentContext = this;
    }
    /**
     * The subclass layout is never the root: the shared frame is set, and the given layout is
     * inflated into xrellayChildViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        // setup menu
        setBehindContentView(R.layout.sliding_menu);
        // setup main layout
        super.setContentView(R.layout.activity_abase);
        childContainer = (RelativeLayout) findViewById(R.id.xrellayChildViews);
        // The child is inflated with no parent and then given match-parent params, so it fills the
        // container.
        childContainer.addView(inflater.inflate(layoutResID, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Must come before setupViews, since setupSlidingMenu takes the menu width from
        // screenWidth.
        readScreenSize();
        // Not wrapped in a try, so a frame without an adView would throw here.
        loadBannerAd();
        setupViews();
    }
    private void setupViews() {
        bindButtons();
    }

    /**
     * Bind buttons.
     * 
     * Binds and initialize buttons associated with each activities Refresh,
     * Info and SlidingMenu
     */
    private void bindButtons() {
        // The static button fields are replaced on each setContentView, so they always point to
        // the views of the latest activity.
        menuButton = (ImageView) findViewById(R.id.ximgvwSlideMenuButton);
        menuButton.setOnClickListener(new MenuToggleListener(this));
        refreshButton = (ImageView) findViewById(R.id.ximgvwrefresh);
        infoButton = (ImageView) findViewById(R.id.ximgvwinfo);
        infoButton.setOnClickListener(new InfoClickListener(this));
        setupSlidingMenu();
    }

    /**
     * Initialize menu and loads view adapters.
     */
    private void setupSlidingMenu() {
        // MenuItem item
        ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
        // Items keep this order in the menu, from "Home" first to "About Us" last.
        MenuItem mi = new MenuItem();
        mi.setTitle("Home");
        menuItems.add(mi);
        mi = new MenuItem();
        mi.setTitle("CFW");
        menuItems.add(mi);
        mi = new MenuItem();
        mi.setTitle("Fashion");
        menuItems.add(mi);
        mi = new MenuItem();
        mi.setTitle("Nightlife");
        menuItems.add(mi);
        mi = new MenuItem();
        mi.setTitle("Hi-Trends");
        menuItems.add(mi);
        mi = new MenuItem();
        mi.setTitle("Events");
        menuItems.add(mi);
        mi = new MenuItem();
        mi.setTitle("Travel");
        menuItems.add(mi);
        mi = new MenuItem();
        mi.setTitle("About Us");
        menuItems.add(mi);
        // customize the SlidingMenu
        behindWidth = screenWidth / 2;
        // get sliding menu object
        SlidingMenu sm = getSlidingMenu();
        // For a 1080 px wide screen, behindWidth is 540, used both as the menu width and as the
        // shadow width.
        sm.setMode(SlidingMenu.LEFT);
        sm.setSlidingEnabled(true);
        sm.setShadowWidth(behindWidth);
        sm.setShadowDrawable(R.drawable.shadow);
        // set the SlidingMenu behind view offset
        sm.setBehindWidth(behindWidth);
        // set the SlidingMenu fading
        sm.setFadeDegree(0.35f);
        // set the SlidingMenu scrolling
        sm.setBehindScrollScale(0.25f);
        // set touch mode
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

        // initialize the sliding menu controller class
        slidingController = new SlidingMenuController(this, sm, menuItems, this);
        // The controller already got this activity in its constructor; this call registers it
        // again as the selection listener.
        slidingController.setItemListener(this);
    }

    /**
     * read current device screen size.
     */
    private void readScreenSize() {
        android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();
        // These are raw pixel sizes and are stored statically, so every subclass shares the latest
        // values.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * A static wrapper so listener classes can start the private interstitial load.
     */
    public static void loadInterstitial(ABase obj) {
        obj.loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getApplicationContext().getResources()
                    .getString(R.string.Admob_Id_interstitial));

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();

            // load interstitial ad
            interstitialAd.loadAd(adRequest);

            // The listener is attached after loadAd. Any exception is only printed, which can
            // leave interstitialAd created but not loaded.
            interstitialAd.setAdListener(new InterstitialAdListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadBannerAd() {
        AdView adview = (AdView) findViewById(R.id.adView);
        // request a generic ad to load to the banner ad.
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        // load the banner ad.
        adview.loadAd(request);
    }
    @Override
    public void onMenuItemSelected(String item) {
        // Every selection toggles the menu; the item string is not used here.
        this.toggle();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the active Facebook Session so its login flow can finish.
        Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        }  
}
