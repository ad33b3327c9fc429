/*
 * Shows the about screen: two HTML string resources rendered as styled text, email links in the
 * app text, and click listeners on the back, logo and registration buttons. The registration
 * button's visibility is worked out again from the "UserRegistration" shared preference on create
 * and on every resume. It shows only while the user is unregistered and a registration id exists.
 * Logo listeners call the static showRedirect, which builds, but does not show, a confirmation
 * dialog in the public redirectDialog field; id 1 picks one message and any other id picks the
 * other.
 */
package com.torletia.hitv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pushnotification.android.UserRegistration;

import unnamed.AppLogoClickListener;
import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.DeveloperLogoClickListener;
import unnamed.RedirectCancelListener;
import unnamed.RedirectConfirmListener;
import unnamed.RegisterClickListener;

/**
 * The Class AAboutUs.
 * 
 * provides website information.
 */
public class AAboutUs extends Activity {

    /** The app info text. */
    TextView appInfoText;

    /** The developer text. */
    TextView developerText;

    /** The back button. */
    ImageView backButton;

    /** The user reg button. */
    ImageView userRegButton;

    AppUtils appUtils;

    /**
     * Public so a listener can show it after calling showRedirect; it stays null until the first
     * call.
     */
    public AlertDialog.Builder redirectDialog;

    String pendingUrl;
    /** The target url. */
    String targetUrl = "";

    /** The developer title. */
    TextView developerTitle;

    private boolean isRegistered = false;

    private String registrationId = "";

    /** The developer logo. */
    private ImageView developerLogo;

    /** The app logo. */
    private ImageView appLogo;

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since findViewById returns null on an activity
        // with no content.
        setContentView(R.layout.activity_about);
        appUtils = new AppUtils(this);
        initViews();
        // Must follow initViews, because it uses userRegButton and would throw on a null reference
        // before it.
        updateRegistrationVisibility();
    }

    /**
     * Inits the views.
     */
    private void initViews() {

        appInfoText = (TextView) findViewById(R.id.xtxtvwAboutushitv);

        backButton = (ImageView) findViewById(R.id.ximgvwSlideMenuButtonback);

        developerTitle = (TextView) findViewById(R.id.xtxtvwAboutusWinjit_title);
        developerText = (TextView) findViewById(R.id.xtxtvwAboutusWinjit);

        // Html.fromHtml turns the markup in the string resources into styled text.
        developerText.setText(Html.fromHtml(getResources().getString(R.string.about_Winjit)));
        appInfoText.setText(Html.fromHtml(getResources().getString(R.string.about_HiTV)));

        // Only the app info text gets clickable email addresses; the developer text is left plain.
        Linkify.addLinks(appInfoText, Linkify.EMAIL_ADDRESSES);

        userRegButton = (ImageView) findViewById(R.id.ximgvwUserReg);

        developerLogo = (ImageView) findViewById(R.id.ximgvwwinjitlogo);
        appLogo = (ImageView) findViewById(R.id.ximgvwApplogo);
        // This visible state is overridden at once by updateRegistrationVisibility in onCreate.
        userRegButton.setVisibility(View.VISIBLE);

        userRegButton.setOnClickListener(new RegisterClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        appLogo.setOnClickListener(new AppLogoClickListener(this));
        developerLogo.setOnClickListener(new DeveloperLogoClickListener(this));
    }


    /**
     * Update registration visibility.
     */
    private void updateRegistrationVisibility() {
        SharedPreferences prf = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // Writes the static AHome flag, so other screens also see the stored registration
            // state; a missing key reads as false.
            AHome.isUserRegistered = prf.getBoolean("UserRegistration", false);
            // The button shows only when the user is unregistered and a non-empty registration id
            // exists. If regId is null the exception is caught and the button keeps its last
            // state, which is visible after initViews.
            if (AHome.isUserRegistered == false && !UserRegistration.regId.equals("")) {
                userRegButton.setVisibility(View.VISIBLE);
            } else {
                userRegButton.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reading the preference again on resume hides the button once registration has completed
        // on another screen.
        updateRegistrationVisibility();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * method called from click listener.
     * 
     * @param whichbutton for showDialog
     */
    public static void showRedirect(AAboutUs it, int whichbutton) {
        // A static entry point for listener classes; it only fills redirectDialog, so the caller
        // must call show itself.
        it.buildRedirectDialog(whichbutton);
    }
    /**
     * Build redirect dialog.
     */
    private void buildRedirectDialog(int id) {

        redirectDialog = new AlertDialog.Builder(AAboutUs.this);
        redirectDialog.setTitle(getResources().getString(R.string.app_name));

        // Only id 1 picks the first message; any other value, including 0 or a negative one, picks
        // the developer message.
        if (id == 1) {
            redirectDialog.setMessage("Redirecting to news.example" + "\nDo you want to continue?");
        } else {
            redirectDialog.setMessage("Redirecting to developer.example" + "\nDo you want to continue?");

        }
        // The confirm listener gets the same id, so the choice of target matches the message
        // shown.
        redirectDialog.setPositiveButton("Yes", new RedirectConfirmListener(this, id));
        redirectDialog.setNegativeButton("No", new RedirectCancelListener(this));

    }

    /* (non-Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // Ends only this activity, so the user returns to whatever screen started it.
        finish();
        return;
    }

    /**
     * Sync registration flag.
     */
    private void syncRegistrationFlag() {
        SharedPreferences prf = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // If the read throws, isRegistered keeps its earlier value, which is false at first.
            // Unlike updateRegistrationVisibility, this check ignores the registration id.
            isRegistered = prf.getBoolean("UserRegistration", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isRegistered) {
            userRegButton.setVisibility(View.INVISIBLE);
        } else {
            userRegButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
}
