/*
 * Keeps received notifications in one SQLite table of row id, notification id and text. Each
 * method opens the database for its own call. Reads and inserts catch errors and fall back to an
 * empty list or false, while the delete methods and getCount let exceptions reach the caller.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class NotificationDatabaseHelper extends SQLiteOpenHelper{
	public String logTag = "DatabaseHelper:";
	private static final String DATABASE_NAME = "Notifications";
	String TABLE_NAME = "Notifications";
	String KEY_ROW_ID = "RowID";
	String KEY_NOTIFICATION_ID = "NotificationID";
	String KEY_NOTIFICATION_TEXT = "NotificationText";
	private final Context context ;
	static final int DATABASE_VERSION = 1;

	public NotificationDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// RowID is an INTEGER PRIMARY KEY, so SQLite fills it on insert. NotificationID defaults
		// to 0 and has no unique constraint, so several rows may share one id.
		db.execSQL("CREATE TABLE "+TABLE_NAME+"("+KEY_ROW_ID+" INTEGER PRIMARY KEY,"+KEY_NOTIFICATION_ID+" INTEGER NOT NULL  DEFAULT (0),"+KEY_NOTIFICATION_TEXT +" TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
		onCreate(db);
	}
	
	/**
	 * Retrieves All Notifications
	 * @return List
	 */
	public ArrayList<NotificationItem> getAllNotifications(){
		ArrayList<NotificationItem> arraylist = new ArrayList<NotificationItem>();
		SQLiteDatabase database = null;
		Cursor cursor = null;
		try{
			database = this.getReadableDatabase();
			cursor = database.rawQuery("SELECT * FROM "+TABLE_NAME,null);
			// first query to access rows in database
			if(cursor.getCount()>0){
				cursor.moveToFirst();
				do {
					NotificationItem item = new NotificationItem();
					item.setText(cursor.getString(cursor.getColumnIndex(KEY_NOTIFICATION_TEXT)));
					item.setNotificationId(cursor.getInt(cursor.getColumnIndex(KEY_NOTIFICATION_ID)));
					arraylist.add(item);
				} while (cursor.moveToNext());
			}
		}catch(SQLException exception){
			exception.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
			if(database!=null)
				database.close();
		}
		return arraylist;
	}
	
	/**
	 * Inserts Notification Details
	 */
	public boolean insertNotification(String text,int id){
		long i = -1;
		SQLiteDatabase database = null;
		try{
		database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(KEY_NOTIFICATION_ID, id);
		contentValues.put(KEY_NOTIFICATION_TEXT, text);
		// insert returns the new row id, or -1 on failure, which becomes false; an exception also
		// leaves i at -1.
		i = database.insert(TABLE_NAME,null,contentValues);
		database.close();
		}catch(SQLException exception){
			exception.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(database!=null)
				database.close();
		}
		return i != -1;
	}
	
	/**
	 * Deletes Notification.
	 * @param notificationId
	 */
	public boolean deleteNotification(int notificationId) {
		SQLiteDatabase database = this.getWritableDatabase();

		// Removes every row with this notification id: if two rows have id 7, delete returns 2 and
		// the result is true.
		int i = database.delete(TABLE_NAME, KEY_NOTIFICATION_ID + " = "+ notificationId, new String[] {});
		database.close();
		return i > 0;
	}

	/**
	 * Deletes All Notifications
	 */
	public boolean deleteAll() {
		SQLiteDatabase database = this.getWritableDatabase();
		// A null where clause deletes all rows and returns how many were removed, so an already
		// empty table gives false.
		int i = database.delete(TABLE_NAME, null, new String[] {});
		database.close();
		return i > 0;
	}

	/**
	 * Counts by fetching every row and reading the cursor's count.
	 */
	public int getCount(){
		String countQuery = "SELECT  * FROM " + TABLE_NAME;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
}
