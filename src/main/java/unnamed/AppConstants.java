/*
 * Holds app-wide settings as static fields, where the non-final ones are mutable state shared
 * across the app. For example, MenuAdapter compares selectedItem with row titles to color the
 * current row, and SlidingMenuController puts shareLink into share messages.
 */
package unnamed;

import java.util.HashMap;

public class AppConstants {
	public static final String  ROOT_FOLDER = "/.CrickrtPatrika";
	public static final int SIZE_LIMIT = 90;
    public static final String ANALYTICS_ID = "UA-XXXXXXXX-X";
    /**
     * The four lookup maps start as null.
     */
    public static HashMap<String, String> lookupMapG;
    public static HashMap<String, String> lookupMapH;
    public static HashMap<String, String> lookupMapI;
    public static HashMap<String, String> lookupMapJ;
    public static final String FONT_SIZE_KEY = "FontSize";
    public static String REGULAR_FONT = "HelveticaNeueLTCom-Cn.ttf";
	public static String BOLD_FONT = "HelveticaLTStd-BoldCond_0.otf";
	public static String LIGHT_FONT = "HelveticaNeueLTCom-CnO.ttf";
	public static String LOCAL_FONT = "utsaah.ttf";
	public static String selectedItem = "Home";
	public static int fontSize = 14; 
	public static int fontSizeIndex = 0; 
	public static String appTitle = "Hi Tv 1833"; 
	public static String shareLink = "http://share.example/app";
	public static boolean firstLaunch = false;
	public static boolean updateAvailable = false;
    public static boolean loggedIn = false;
    public static final String[] FONT_SIZE_NAMES = new String[]{"Small", "Medium", "Large"};
    public static String DATE_FORMAT = "dd MMM yyyy";
    public static boolean isRefreshing = false;
}
