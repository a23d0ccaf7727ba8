/*
 * Wraps a list of Halloween quests so they travel as one message object.
 */
package iwin.vn.json.message.halloween;

import java.util.ArrayList;

public class HalloweenQuestList {
	public ArrayList<HalloweenQuest> listQuest;
}
