/*
 * Holds one sliding-menu entry's title, which MenuAdapter shows and compares with the selected
 * item.
 */
package unnamed;

public class MenuItem {
	String title;
	
	public String getTitle(){
		return title;
	}
	
	public void setTitle(String title){
		this.title = title;
	}
}
