package unnamed;

/**
 * One notification: its text and NotificationID. RowID is not carried.
 */
public class NotificationItem {
	String text;
	int notificationId;
	
	public String getText(){
		return text;
	}
	
	public void setText(String text){
		this.text = text;
	}
	
	public int getNotificationId(){
		return notificationId;
	}
	
	public void setNotificationId(int id){
		this.notificationId = id;
	}

}
