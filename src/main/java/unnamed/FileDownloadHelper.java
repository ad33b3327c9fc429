/*
 * Writes files into a folder under external storage: an asset copy, plus downloaded streams named
 * either by the URL's "cat" query value or by its last path segment. Each save creates the folder
 * when it is absent, deletes any file of the same name, copies in 1 KB chunks and reports success
 * as a boolean instead of throwing. The folder comes from the static folderPath, so setFolderName
 * changes it for every instance and must run before saving.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

public class FileDownloadHelper {
	/**
	 * Relative to the external storage root; it starts and ends with a slash so paths can be
	 * joined by plain concatenation.
	 */
	public static String folderPath = "/.HC Pictures/";
	public static String folderName = "HC Pictures";
	Context context;

	public FileDownloadHelper(Context c){
		context = c;
	}
	
	public void setFolderName(String name){
		// For name "Clips" the path becomes "/.Clips/" and the name ".Clips".
		folderPath = "/."+name+"/";
		folderName = "."+name;
	}

	/**
	 * Copies the bundled header.xml asset over any existing copy in the folder; any I/O failure
	 * returns false.
	 */
	public boolean copyHeaderAsset() {
		AssetManager assetManager = context.getAssets();
		InputStream in = null;
		OutputStream out = null;
		String headerFileName = "header.xml";
		try {
			in = assetManager.open(headerFileName);
			File f = new File(Environment.getExternalStorageDirectory()+folderPath);
			if (!f.exists()) {
				f.mkdirs();
			}
			File outFile = new File(f + "/"+headerFileName);
			if(outFile.exists()){
				outFile.delete();
			}
			out = new FileOutputStream(outFile);
			copyFile(in, out);
			// Streams are set to null after closing so the finally block does not close them
			// twice; it closes only what an exception left open.
			in.close();
			in = null;
			out.flush();
			out.close();
			out = null;
		} catch(IOException e) {
			Log.e("tag", "Failed to copy asset file: " + headerFileName, e);
			return false;
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}
	
	/**
	 * Names the output by the "cat" query parameter of url. A malformed url, a failed copy or a
	 * name that resolves outside the folder gives false, and the passed stream is closed only when
	 * the copy succeeds.
	 */
	public boolean saveFromUrl(String url, InputStream stream) {
		String fileName = null;
		OutputStream out = null;
		try {
			AppLogger.logError("writing file",url+":"+fileName);
			URL parsedUrl = new URL(url);
			Map<String, String> map = parseQuery(parsedUrl, url);
			fileName = map.get("cat");
			File f = new File(Environment.getExternalStorageDirectory()+folderPath);
			if (!f.exists()) {
				f.mkdirs();
			}
			File outFile = new File(f + "/"+fileName);
			// Rejects names such as "../x" that would resolve outside the download folder.
			if (!isInsideFolder(f, outFile)) {
				return false;
			}
			AppLogger.logDebug("DOWNOAD HELPER", "to "+outFile.getPath());
			if(outFile.exists()){
				outFile.delete();
			}
			out = new FileOutputStream(outFile);
			copyFile(stream, out);
			stream.close();
			stream = null;
			out.flush();
			out.close();
			out = null;
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (out != null) out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}
	
	/**
	 * Compares canonical paths, so "..", "." and symbolic links are resolved first. The added
	 * separator stops a sibling such as "/.ClipsOld/f" from matching the folder "/.Clips".
	 */
	private static boolean isInsideFolder(File folder, File file) throws IOException {
		String folderPath = folder.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		return filePath.startsWith(folderPath + File.separator);
	}
	
	/**
	 * Splits the text after the first '?' on '&' and URL-decodes each key and value as UTF-8; uri
	 * is not read. With no '?', indexOf gives -1 and the whole url is parsed. For
	 * "a?cat=x%20y&n=1" the map is {cat="x y", n="1"}. A repeated key keeps its last value, and a
	 * pair with no '=' throws StringIndexOutOfBoundsException.
	 */
	public static Map<String, String> parseQuery(URL uri, String url) throws UnsupportedEncodingException {
	    Map<String, String> query_pairs = new LinkedHashMap<String, String>();
	    String query = url.substring(url.indexOf("?")+1);
	    
	    String[] pairs = query.split("&");
	    for (String pair : pairs) {
	        int idx = pair.indexOf("=");
	        query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
	    }
	    return query_pairs;
	}

	public boolean saveWithFileName(String url, InputStream stream) {
		// Names the file by the text after the last '/', so "a/b/clip.mp4" is saved as "clip.mp4".
		String fileName = url.substring(url.lastIndexOf("/")+1);
		AppLogger.logError("writing file",url+":"+fileName);
		
		OutputStream out = null;
		try {
			File f = new File(Environment.getExternalStorageDirectory()+folderPath);
			if (!f.exists()) {
				f.mkdirs();
			}
			File outFile = new File(f + "/"+fileName);
			if (!isInsideFolder(f, outFile)) {
				return false;
			}
			AppLogger.logDebug("DOWNOAD HELPER", "to "+outFile.getPath());
			if(outFile.exists()){
				outFile.delete();
			}
			out = new FileOutputStream(outFile);
			copyFile(stream, out);
			stream.close();
			stream = null;
			out.flush();
			out.close();
			out = null;
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (out != null) out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}
	
	/**
	 * Copies until read returns -1 and writes only the bytes read on each pass. Neither stream is
	 * closed here; the callers close them.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while((read = in.read(buffer)) != -1){
			out.write(buffer, 0, read);
		}
	}
	
	/**
	 * Looks for the last path segment with its extension removed: for "a/b/clip.mp4" it checks for
	 * a file named "clip". A url whose last '.' is missing or comes before its last '/' makes
	 * substring throw, which returns false. The folder is created as a side effect.
	 */
	public boolean fileExists(String url){
		try {
			String fileName = url.substring(url.lastIndexOf("/")+1, url.lastIndexOf("."));
			File f = new File(Environment.getExternalStorageDirectory()+folderPath);
			if (!f.exists()) {
				f.mkdirs();
			}
			File file = new File(f+"/"+fileName);
			if(file.exists()){
				return true;
			}
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}
	
	@SuppressWarnings("resource")
	public String readStream(InputStream is) {
	    // The \A delimiter matches only the start of input, so next() returns the whole stream as
	    // one string, and an empty stream gives "". The stream is left open.
	    Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
	    return s.hasNext() ? s.next() : "";
	}
	
	/**
	 * Wraps the UTF-8 bytes of response in a stream. UTF-8 is always supported, so the catch is
	 * not reached in practice, but a null response throws.
	 */
	public InputStream toStream(String response) {
		InputStream is = null;
		try {
			is = new ByteArrayInputStream(response.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    return is;
	}
}
