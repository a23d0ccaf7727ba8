/*
 * Runs when the ChatInputPanel's position changes: stretches the chat box from the panel's top
 * edge to the top of the layer, then fits the list inside.
 */
package vn.quaratra.chat;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.ui.ChatInputPanel;
import vn.me.a.screen.ActionCallback;

class ChatResizeListener implements ActionCallback {
    final ChatLayer owner;

    ChatResizeListener(ChatLayer owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object obj) {
        // For example, a layer height of 480 and a panel top of 200 give a box 280 high at y 200.
        owner.box.setHeight(owner.getHeight() - (ChatInputPanel.getInstance().getTop()));
        owner.box.setY(owner.getHeight() - owner.box.getHeight());
        Image arrow = new Image(GameController.game.assets.arrow);
        // This matches the list's y offset of half a margin plus the arrow height, so the list's
        // top meets the box top.
        owner.list.setHeight(owner.box.getHeight() - ScreenMetrics.margin / 2 - arrow.getHeight());
        owner.list.setWidth(owner.box.getWidth());
    }
}
