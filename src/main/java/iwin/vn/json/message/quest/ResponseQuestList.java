/*
 * Quests of one category; getQuests returns the internal list.
 */
package iwin.vn.json.message.quest;

import java.util.ArrayList;
import java.util.List;

public class ResponseQuestList {
    private Integer categoryId;
    ArrayList<Quest> quests;

    public List<Quest> getQuests() {
        return quests;
    }
}
