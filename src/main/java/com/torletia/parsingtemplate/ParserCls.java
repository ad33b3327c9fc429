/*
 * Turns a video feed in XML into Video_Entity objects, appended to the videos list. The feed is
 * cached on external storage in a file named after the feed URL's "cat" query value. parseData
 * picks the source from connectivity, the global AppConstants.isRefreshing flag and the cache's
 * age. fetchRemoteXml and downloadXml fetch the feed and save it through FileDownloadHelper.
 * parseLocalFile walks the level1 and level2 elements. parseData sets strXMLURL and
 * XML_NAME_IN_ASSETS, which the other methods read, so it has to run before them. parseCount reads
 * rowcount elements into the same list. Each parse appends to videos instead of replacing it.
 */
package com.torletia.parsingtemplate;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.Html;

import com.torletia.hitv.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import unnamed.AppConstants;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.FileDownloadHelper;

public class ParserCls implements Serializable  {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared output list; parseLocalFile and parseCount both add to it, so entries from earlier
	 * calls stay.
	 */
	ArrayList<Video_Entity> videos = new ArrayList<Video_Entity>();
	/**
	 * Entity under construction; parseLocalFile creates one at each level1 start tag and adds it
	 * at the matching end tag.
	 */
	Video_Entity videoEntity;
	float XML_VERSION_IN_ASSETS;
	String XML_NAME_IN_ASSETS;
	/**
	 * Result of the last downloadXml save. fetchRemoteXml checks it to parse the saved file
	 * instead of downloading again.
	 */
	boolean bIsDownloaded = false;
	float versionNo =0;
	float versionSaved = 0;
	public boolean bIsLocal =false;
    private File fileLocal;

	private FileDownloadHelper downloadHelper;
	Context context = null;
	/**
	 * Names the download helper's folder after the app_name string; every cache path below is
	 * built from downloadHelper.folderPath.
	 */
	public ParserCls(Context ctx) {
		context = ctx;
		mUtilities = new AppUtils(context);
		downloadHelper = new FileDownloadHelper(context);
		downloadHelper.setFolderName(ctx.getString(R.string.app_name));
	}
	AppUtils mUtilities;
	String strXMLURL;

	/**
	 * Returns versionNo boxed; it starts at 0 and changes only through setVersion.
	 */
	public Float getVersion() {
		return versionNo;
	}

	public void setVersion(float version) {
		this.versionNo = version;
	}

	public ArrayList<Video_Entity> getVideos() {
		return videos;
	}

	public void setVideos(ArrayList<Video_Entity> videos) {
		this.videos = videos;
	}

	/**
	 * The cache file name is the URL's "cat" parameter with ".xml" removed. For "...?cat=news.xml"
	 * the file is "<storage>/<folderPath>/news". With no cache file it returns whether the feed
	 * could be fetched; with one, true.
	 */
	public boolean parseData(String xmlURL, String name)
	{
		boolean bIsSuccess = false;  // flag to return if fetching and parsing is success
		strXMLURL = xmlURL;
		try {
			 URL url = new URL(strXMLURL);
			 Map<String, String> mapCat =  splitQuery(url, strXMLURL);
			 XML_NAME_IN_ASSETS = mapCat.get("cat");

		} catch (Exception e) {
			e.printStackTrace();
		} 
		fileLocal = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"	+ downloadHelper.folderPath + "/"+XML_NAME_IN_ASSETS.replace(".xml", ""));

		// chk for connection is available or not
		if(!AppUtils.isNetworkAvailable())
		{
			AppLogger.logDebug("CONNECTION STATUS", "DEVICE IS DISCONNECTED.....................");			
			if(fileLocal.exists())
			{
				parseLocalFile(fileLocal, true);
				bIsSuccess = true;
			}
			else
			{
				// Even offline, a download is tried when there is no cache; the result of that
				// save becomes the return value. parseLocalFile just returns if the file still
				// does not exist.
				downloadXml();
				parseLocalFile(fileLocal, true);
				bIsSuccess = bIsDownloaded;
			}
		}
		else
		{
			AppLogger.logDebug("CONNECTION STATUS", "DEVICE IS CONNECTED.....................");
			AppLogger.logDebug("PARSER CLS", "=================== DATA PARSING IS STARTED ===============");	
			
			if(fileLocal.exists())
			{
				// A pending refresh forces a network fetch even when the cache is fresh. Clearing
				// the flag limits it to a single fetch, and the method returns true whatever the
				// fetch gives.
				if(AppConstants.isRefreshing) {
					fetchRemoteXml();
					AppConstants.isRefreshing = false;
					bIsSuccess = true;
				}
				else if(isLocalFileFresh()) {
					// parse from local
					parseLocalFile(fileLocal, true);
					bIsSuccess = true;					
				}
				else  
				{					
					fetchRemoteXml();
					bIsSuccess = true;
				}
			}
			else
			{
				try {
					// With no cache file the return value is the fetch's own result.
					bIsSuccess = fetchRemoteXml();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}		
		}			
		return bIsSuccess;
	}	
	
	
	/**
	 * Reads the feed once to check the connection and load a parser. The entities themselves come
	 * from parseLocalFile: the saved file when an earlier download succeeded, a fresh download
	 * otherwise, and a direct stream from strXMLURL when that download fails. It returns false
	 * only for an IOException or XmlPullParserException raised outside the inner try.
	 */
	private boolean fetchRemoteXml()
	{
		boolean isSuccess = true;
		try 
		{
			URL url = new URL(strXMLURL);
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(false);
			XmlPullParser parser = factory.newPullParser(); // new parser for network
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			URLConnection ucon= url.openConnection();
	    	// Turns off HTTP keep-alive for the whole process, before connect is called.
	    	System.setProperty("http.keepAlive", "false");
	    	String result = "";
	    	try 
			{
	    		ucon.connect();
	    		InputStream in = ucon.getInputStream();
	    		result = convertStreamToString(in);
	    		in.close();
	    		parser.setInput(getStreamFromString(result), "UTF-8");
 
			}catch (Exception e) {
				// Connection failures are only logged, so the download and parse steps below still
				// run.
				AppLogger.logDebug("ParserCls", "CONNECTION ERROR");
			}
	    	
	    	if(bIsDownloaded)
	    	{
	    		AppLogger.logDebug("FILE DOWNLOAD", "is success TRUE");
				parseLocalFile(fileLocal, true);
	    	}
	    	else
	    	{
				AppLogger.logDebug("FILE DOWNLOAD", "is failure FALSE");
				boolean isFileDownloaded = downloadXml();				
				if(isFileDownloaded)
				{
					// Rebuilds the cache path the same way parseData does, so the newly saved file
					// is the one parsed.
					fileLocal = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + downloadHelper.folderPath + "/"+XML_NAME_IN_ASSETS.replace(".xml", ""));
					parseLocalFile(fileLocal, true);
				}
				else
				{
					// isLocal false makes parseLocalFile ignore the file and stream straight from
					// strXMLURL.
					parseLocalFile(null, false);
				}
	    	}
		}
		catch (IOException e) 
		{
			e.printStackTrace();
			isSuccess = false; 
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * A missing file reports a lastModified of 0, so its age is huge and the result is false.
	 * Otherwise a file modified 30 minutes ago gives 30, below 48, and is fresh.
	 */
	private boolean isLocalFileFresh() {
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" 
		+ FileDownloadHelper.folderPath + "/"+XML_NAME_IN_ASSETS.replace(".xml", ""));
		Date lastModified = new Date(file.lastModified());
		Date currentDate = new Date();

		long difference = printDifference(lastModified, currentDate, "minutes");
		if (difference >= 48) {
			return false;
		}
		return file.exists();
	}

	/**
	 * Adds one entry per rowcount element, holding its text. Any exception stops the parse and
	 * makes it return false.
	 */
	public boolean parseCount(String urlName,String whichParse) {
		boolean bIsSuccess = true;
		InputStream in = null;
		try {
			URL url = new URL(urlName);
			XmlPullParserFactory factory = XmlPullParserFactory
					.newInstance();
			factory.setNamespaceAware(false);
			XmlPullParser parser = factory.newPullParser(); // new parser for network
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			in = url.openConnection().getInputStream();
			// A null encoding lets the parser detect the encoding from the stream.
			parser.setInput(in, null);
			int parserEvent = parser.getEventType();
			while (parserEvent != XmlPullParser.END_DOCUMENT) {
				switch (parserEvent) {
				case XmlPullParser.START_TAG:
					// Each rowcount start tag becomes its own entity, holding the element's text
					// as its count.
					if (parser.getName().equalsIgnoreCase("rowcount")) {
						videoEntity = new Video_Entity();
						videoEntity.setCount(
								parser.nextText());
						videos.add(videoEntity);
					}
					// Only tags carrying more than one attribute are logged, and then only the
					// second attribute.
					if (parser.getAttributeCount() > 1)
						AppLogger.logDebug("ParserCls", "" + " = "+parser.getAttributeValue(1));
					break;
				default:
					break;
				}
				parserEvent = parser.next();
			}
		} catch (Exception e) {
			bIsSuccess = false;
		} finally {
			try {
				// Runs on success and on failure, so the network stream is closed either way.
				if (in != null) in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bIsSuccess;
	}

	private boolean copyFileFromAssets(String path) {
		AppLogger.logDebug("ParserCls", "started copying file from assets");
		boolean bIsSuccess = false;
		AssetManager assetManager = context.getAssets();
		
		// Uses the same ".xml"-stripped naming as parseData, so a copied asset "news.xml" lands
		// where the cache lookup expects it.
		String strFileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + downloadHelper.folderPath + "/"+path.replace(".xml", "");
		File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + downloadHelper.folderPath + "/");
	
		if (!folder.exists()) 
			folder.mkdirs();		
		
		try {
			File outFile = new File(strFileName);
			InputStream in = assetManager.open(path);
			OutputStream out = new FileOutputStream(outFile);
			copyStream(in, out);
			in.close();
			out.flush();
			out.close();
			AppLogger.logDebug("ParserCls", "success copying file from assets");
			bIsSuccess = true;
		} catch (IOException e) {
			AppLogger.logDebug("ParserCls", "failure copying file from assets");
			e.printStackTrace();
			bIsSuccess = false;
		}
		return bIsSuccess;
	}

	/**
	 * Creates a "Notes" folder on external storage, then creates or truncates the file at path,
	 * which does not have to be inside that folder.
	 */
	public void generateNoteOnSD(String path) {
		try {
			File root = new File(Environment.getExternalStorageDirectory(),
					"Notes");
			if (!root.exists()) {
				root.mkdirs();
			}
			File noteFile = new File(path);
			FileWriter writer = new FileWriter(noteFile);			
			// Appending an empty string leaves the file empty, with length 0.
			writer.append("");
			writer.flush();
			writer.close();
		}
		catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Copies in 1 KB chunks until read returns -1. It does not close either stream; callers do.
	 */
	private void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
	
	/**
	 * Holds the whole response in memory before handing it to the helper to save. An exception
	 * leaves bIsDownloaded at its previous value, which is then returned.
	 */
	private boolean downloadXml() {
		try
		{
			URL url = new URL(strXMLURL);
			URLConnection ucon = url.openConnection();
        	System.setProperty("http.keepAlive", "false");
        	ucon.connect();
        	InputStream in = ucon.getInputStream();
        	String result =  convertStreamToString(in);
        	in.close();
			bIsDownloaded = downloadHelper.saveFromUrl(strXMLURL, getStreamFromString(result));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bIsDownloaded;
	}
	
	/**
	 * With isLocal true the file is read fully into a string and then parsed; a missing file
	 * returns with nothing added. With isLocal false, fileToParse is ignored. An exception stops
	 * the walk, but entities already added stay in videos.
	 */
	private void parseLocalFile(File fileToParse, boolean isLocal)
	{
		String strMetaKey = null;
		AppLogger.logDebug("parseFromLocalFile", "=================== LOCAL DATA PARSING IS STARTED ===============");

		String strContent = "";
		try 
		{
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			if(isLocal)
			{
				if(fileToParse.exists())
				{
					InputStream in = new FileInputStream(fileToParse.getPath());
					strContent = convertStreamToString(in);
					in.close();
					parser.setInput(getStreamFromString(strContent), "UTF-8");
				}
				else
				{
					AppLogger.logDebug("ParserCls", "File is not available");
					return;
				}
			}
			else
			{
			 
				URL url = new URL(strXMLURL);
				factory.setNamespaceAware(false);
				parser = factory.newPullParser();
				parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
				parser.setInput(url.openConnection().getInputStream(), null);
			}
			
			int parserEvent = parser.getEventType();
			// Remembers the last level1 or level2 start tag. The post fields below are read only
			// between a level1 start and the next level2 start.
			String strOnLevel = "";
			while (parserEvent != XmlPullParser.END_DOCUMENT) 
			{
				switch (parserEvent)
				{
					case XmlPullParser.START_TAG:
						if (parser.getName().equalsIgnoreCase("level1")) 
						{
							strOnLevel = "level1";
							videoEntity = new Video_Entity();
						}

						if (strOnLevel.equalsIgnoreCase("level1")) 
						{
							if (parser.getName().equalsIgnoreCase("id")) {
								videoEntity.setId(parser.nextText());
							}
							if (parser.getName().equalsIgnoreCase("post_title")) {
								// Html.fromHtml decodes entities and drops markup, so "Tom &amp;
								// Jerry" becomes "Tom & Jerry".
								videoEntity
										.setTitle(Html.fromHtml(parser.nextText())
												.toString());
							
							}
							if (parser.getName().equalsIgnoreCase("post_content")) {
								videoEntity
										.setVideoUrl(Html.fromHtml(parser.nextText())
												.toString());
							
							}
							if (parser.getName().equalsIgnoreCase("post_name")) {
								videoEntity.setPostName(parser.nextText());
							}
							if (parser.getName().equalsIgnoreCase("post_date")) {
								videoEntity.setPostDate(parser.nextText());
							}
							if (parser.getName().equalsIgnoreCase("name")) {
								videoEntity.setName(parser.nextText());
							}
						}

						if (parser.getName().equalsIgnoreCase("level2")) {
							strOnLevel = "level2";
						}

						if (strOnLevel.equalsIgnoreCase("level2")) {
							// meta_key and meta_value come in pairs: the key read first decides
							// where the next value goes.
							if (parser.getName().equalsIgnoreCase("meta_key")) {
								strMetaKey = parser.nextText();
							}

							// Key "catimg" sets the thumbnail and "simg" sets the image; values
							// for other keys are skipped.
							if (parser.getName().equalsIgnoreCase("meta_value")) {
								if (strMetaKey.equalsIgnoreCase("catimg")) {
									videoEntity.setThumbnailUrl(parser.nextText());
								} else if (strMetaKey.equalsIgnoreCase("simg")) {
									videoEntity.setImageUrl(parser.nextText());
								}
							}
						}
						break;

					case XmlPullParser.END_TAG:
						// Adding at the level1 end tag gives one list entry per level1 element,
						// after all its fields are read.
						if (parser.getName().equalsIgnoreCase("level1")) 
							videos.add(videoEntity);
						break;

					default:
						break;
				}
				parserEvent = parser.next();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	static String convertStreamToString(InputStream is) {
		
	    // The "\\A" delimiter matches only at the start of input, so the Scanner returns the whole
	    // stream as one token, or "" when the stream is empty.
	    Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
	    return s.hasNext() ? s.next() : "";
	}
	
	
	InputStream getStreamFromString(String text) {
	  	InputStream stream = null;
	    try {
	        // UTF-8 is a charset every Java platform must support, so this encoding always
	        // succeeds.
	        stream = new ByteArrayInputStream(text.getBytes("UTF-8"));
	    } catch (UnsupportedEncodingException e) {
	        e.printStackTrace();
	    }
	    return stream;
	}


	/**
	 * Takes the text after the first "?"; with no "?" the whole string is split. Each pair is
	 * split at its first "=", and a pair with no "=" throws StringIndexOutOfBoundsException. A
	 * repeated key keeps its first position but takes the last value.
	 */
	public static Map<String, String> splitQuery(URL url, String urlString) throws UnsupportedEncodingException {
		Map<String, String> query_pairs = new LinkedHashMap<String, String>();

		// query part of the URL
		String query = urlString.substring(urlString.indexOf("?")+1);
		String[] pairs = query.split("&");
		for (String pair : pairs) {
		    int idx = pair.indexOf("=");
		    query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
		}
		return query_pairs;
	}

	public long printDifference(Date startDate, Date endDate, String units) {

		// milliseconds
		long different = endDate.getTime() - startDate.getTime();
		System.out.println("startDate : " + startDate);
		System.out.println("endDate : " + endDate);
		System.out.println("different : " + different);
		// Each elapsed value is the whole span in that unit, truncated, not a remainder: 2 h 5 min
		// gives 2 hours and 125 minutes.
		long secondsInMilli = 1000;
		long minutesInMilli = secondsInMilli * 60;
		long hoursInMilli = minutesInMilli * 60;
		long daysInMilli = hoursInMilli * 24;
		long elapsedDays = different / daysInMilli;
		long elapsedHours = different / hoursInMilli;
		long elapsedMinutes = different / minutesInMilli;
		long elapsedSeconds = different / secondsInMilli;
		System.out.printf( "%d days, %d hours, %d minutes, %d seconds%n", 
		elapsedDays, elapsedHours, elapsedMinutes, elapsedSeconds);
		
		// Any unit other than "hours" or "minutes" falls back to hours.
		if(units.equalsIgnoreCase("hours")) return elapsedHours;
		else if(units.equalsIgnoreCase("minutes")) return elapsedMinutes;
		
		return elapsedHours;
	}
}
