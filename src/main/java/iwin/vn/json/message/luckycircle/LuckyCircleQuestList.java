package iwin.vn.json.message.luckycircle;

import com.badlogic.gdx.utils.Array;

public class LuckyCircleQuestList {
	public Array<LuckyCircleQuestListItem> list;
	public String urlImg;	
	public String eventDescription;
	public String urlRules;
	public int ticketRequire;//Số vòng quay yêu cầu để được xoay
	public int userPoint;//Số vòng quay tích lũy hiện có của user
	/**
	 * Boxed, so circleId can be null while the int counts default to 0.
	 */
	public Integer circleId;
	public int screenIdToGetTickets;
	public NewLuckyGetTiketsObject tiketsObject;
}
