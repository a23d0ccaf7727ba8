/*
 * Confirm callback from showQuestList that opens the screen named by the quest list's ticket
 * offer, sliding in from the right. The list is captured when the callback is created, so later
 * lists do not change its target.
 */
package vn.quaratra.luckycircle;

import iwin.vn.json.message.luckycircle.LuckyCircleQuestList;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class QuestScreenListener implements ActionCallback {
    final LuckyCircleDialog owner;
    final LuckyCircleQuestList data;

    QuestScreenListener(LuckyCircleDialog owner, LuckyCircleQuestList data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void actionPerformed(Object obj) {
        GameController.screens.openScreen(data.tiketsObject.screenId.intValue(), SlideDirection.fromRight, (byte) -1);
    }
}
