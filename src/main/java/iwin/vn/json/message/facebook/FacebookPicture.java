/*
 * Wraps picture data one level deep, matching a nested data object.
 */
package iwin.vn.json.message.facebook;

public class FacebookPicture {
	public FacebookPictureData data;
}
