/*
 * One friend entry with a name, picture and id; selected starts true and toggleSelected flips it.
 */
package iwin.vn.json.message.facebook;

public class FacebookFriend {
	public String name;
	public FacebookPicture picture;
	public String id;
	public boolean selected = true;
	public void toggleSelected(){
		this.selected = !this.selected;
	}
}
