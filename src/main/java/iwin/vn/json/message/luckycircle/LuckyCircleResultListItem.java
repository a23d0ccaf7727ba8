/*
 * One gift won from the circle: its name, item id and count.
 */
package iwin.vn.json.message.luckycircle;

public class LuckyCircleResultListItem {
	public String giftName;
	public Integer numberOfItem;
	public Integer itemId;
}
