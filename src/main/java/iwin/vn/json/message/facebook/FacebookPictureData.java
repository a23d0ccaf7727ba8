/*
 * Holds a picture url and a silhouette flag that may be null.
 */
package iwin.vn.json.message.facebook;

public class FacebookPictureData {
	public Boolean is_silhouette;
	public String url;
}
