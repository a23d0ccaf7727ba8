/*
 * Wraps quests to send, set through setQuests.
 */
package iwin.vn.json.message.quest;

import java.util.List;

public class RequestQuest {
    List<Quest> quests;

    public void setQuests(List<Quest> quests) {
        this.quests = quests;
    }
}
