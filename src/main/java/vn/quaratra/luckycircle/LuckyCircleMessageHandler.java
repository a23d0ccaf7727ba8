/*
 * Entry point for the two lucky circle server messages: each one is logged and passed to the
 * shared dialog, the quest list to showQuestList and the result to showResult. The handler and the
 * dialog are both created on first use.
 */
package vn.quaratra.luckycircle;

import com.badlogic.gdx.Gdx;

import iwin.vn.json.message.luckycircle.LuckyCircleQuestList;
import iwin.vn.json.message.luckycircle.LuckyCircleResultList;

public class LuckyCircleMessageHandler {
    
	private static LuckyCircleMessageHandler instance;
    public static LuckyCircleMessageHandler getInstance() {
		if(instance == null){
			instance = new LuckyCircleMessageHandler();
		}
		return instance;
	}
    public void handleQuestList(LuckyCircleQuestList msg) {
        Gdx.app.log("LuckyCircleMessageHandler", "onReceivedLuckyCircleQuestList : " + msg);
        LuckyCircleDialog.getInstance().showQuestList(msg);
    }

    public void handleResultList(LuckyCircleResultList msg) {
        Gdx.app.log("LuckyCircleMessageHandler", "onReceivedLuckyCircleResultList : " + msg);
        LuckyCircleDialog.getInstance().showResult(msg);
    }
}
