/*
 * Renders one chat row as a wrapping emoticon label showing the sender's name in an accent colour
 * and the message in white. The row is as wide as the left panel, and its height follows the
 * wrapped text.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import iwin.vn.json.message.lobby.ChatLobbyItem;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ui.EmoticonLabel;
import vn.quaratra.screens.ui.ClipGroup;

public class ChatMessageItem extends ClipGroup {
	
	private static final int PADDING = ScreenMetrics.margin;
	private static final BitmapFont nameFont = GameController.game.assets.largeFont;
	private static final BitmapFont messageFont = GameController.game.assets.smallFont;
	/**
	 * The name font's height for sample text plus one margin; ChatPanel uses it both as the list's
	 * row height and in the count it passes to ListView.
	 */
	public static final int lineHeight = (int) TextUtils2.textHeight(nameFont, "ABC") + PADDING;
	public static final int messageLineHeight = (int) TextUtils2.textHeight(messageFont, "ABC");
	public static final int itemWidth = (int) PickRoomScreen.leftPanelWidth;
	private EmoticonLabel messageLabel;
	
	public ChatMessageItem() {
		super();
		buildLabel();
	}
	
	private void buildLabel() {
		setWidth(itemWidth);
		
		messageLabel = new EmoticonLabel("",
				new Label.LabelStyle(GameController.game.assets.chatFont, Color.WHITE));
		messageLabel.setX(PADDING/2);
		messageLabel.setWrap(true);
		addActor(messageLabel);
	}
	
	/**
	 * Width is set before the text so wrapping uses the final width, and prefHeight read
	 * afterwards is the wrapped height. The row ends at the label's top, so longer messages give
	 * taller rows.
	 */
	public void setMessage(ChatLobbyItem item) {
		messageLabel.setWidth(getWidth() - PADDING*3);
		// Inline colour markup tints the user name, then switches back to white for the colon and
		// message.
		messageLabel.setText("[#ff5722]" + item.userName + "[#ffffffff]: " + item.message);
		messageLabel.setHeight(messageLabel.getPrefHeight() + PADDING/2);
		
		setHeight(messageLabel.getTop());
	}
		

}
