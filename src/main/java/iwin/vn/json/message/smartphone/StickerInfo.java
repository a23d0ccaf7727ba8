/*
 * Holds a sticker version, link and boxed count.
 */
package iwin.vn.json.message.smartphone;

public class StickerInfo {
	public String version;
	public String link;
	public Integer count;
}
