/*
 * One entry of a lucky circle list, with a name, an order and an id.
 */
package iwin.vn.json.message.luckycircle;

public class LuckyCircleQuestListItem {
	public String name;
	public Integer order;
	public Integer id;	
}
