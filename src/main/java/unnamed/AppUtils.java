/*
 * Static helpers for connectivity checks, toasts, a single progress dialog, date formatting and a
 * download prompt. The constructor stores its context in a static field, so each new AppUtils
 * replaces the context used by isNetworkAvailable, showProgress and showDownloadDialog, and one
 * must be constructed before those are called. Failures in the UI helpers are printed and
 * swallowed.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class AppUtils {
	/**
	 * Shared by all callers; the most recently constructed instance decides its value.
	 */
	static Context context;	
	private static ProgressDialog progressDialog;
	static boolean downloadConfirmed = false;

	public AppUtils(Context context){
		this.context = context;
	}

	/**
	 * True only when an active network exists and reports both available and connected; any
	 * exception, such as one from a null context, gives false.
	 */
	public static boolean isNetworkAvailable() {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	public static void showToast(String str, Context context) {
		try {
			Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A dialog that is still showing is dismissed before the new one replaces it, so only the
	 * latest dialog is tracked and hideProgress can close it.
	 */
	public static void showProgress(){
		try {
			if (progressDialog!=null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog.cancel();
			}
			progressDialog = new ProgressDialog(context);
			progressDialog.setCancelable(true);
			progressDialog.setMessage("Please wait..");
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void hideProgress(){
		try {
			if (progressDialog != null){
				progressDialog.dismiss();
				progressDialog.cancel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Expects "yyyy-MM-dd HH:mm:ss", optionally with a 'T' between date and time, and returns it
	 * as "EEE, d MMMM hh:mm a" in the default locale. On a parse failure it returns the input with
	 * 'T' already replaced by a space, and a null input throws because only ParseException is
	 * caught.
	 */
	public static String formatDate(String date) {
		Date parsedDate;
		String resultDate = date;
		try {
			date = date.replace("T", " ");
		    SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    parsedDate = curFormater.parse(date);
		    SimpleDateFormat postFormater = new SimpleDateFormat("EEE, d MMMM hh:mm a");
		    resultDate = postFormater.format(parsedDate);
		    // The calendar is used only to log the month name.
		    Calendar calendar = new GregorianCalendar(Locale.US);
		    calendar.setTime(parsedDate);
		    AppLogger.logDebug("Utilities", "month= "+calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US));
		} catch (ParseException e) {
		    resultDate = date;
		    e.printStackTrace();
		}
		return resultDate;
	}

	/**
	 * Same input format as formatDate. Returns null when parsing fails.
	 */
	public static Date parseDate(String date) {
		// A null input throws from replace, since only ParseException is caught.
		Date parsedDate=null;
		try {
			date = date.replace("T", " ");
			SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			parsedDate = curFormater.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return parsedDate;
	}

	/**
	 * show() returns without waiting for a button tap, so the result is downloadConfirmed as it
	 * stands at that moment; any exception gives false.
	 */
	public static boolean showDownloadDialog() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("Confirm Exit");
			builder.setMessage("Do you want to download this video?");
			builder.setPositiveButton("Yes", new DownloadConfirmListener());
			builder.setNegativeButton("No", new DownloadCancelListener());
			builder.show();
			return downloadConfirmed;
		} catch (Exception ex) {
			return false;
		}
	}

}
