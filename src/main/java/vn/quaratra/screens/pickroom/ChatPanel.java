/*
 * Builds the lobby chat panel: an input row with a smile button and a send button at the bottom, a
 * divider above it, and an auto-scrolling list of ChatMessageItem rows above that. A centred label
 * appears when there are no messages. The listeners wired to the input call back into the
 * package-private members here to expand or collapse the panel, have the current lobby screen
 * animate its popup, and send text. New messages arrive through updateMessages, which replaces the
 * whole list and scrolls to the end.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.lobby.ChatLobbyItem;

import vn.quaririx.iwin.GameController;
import vn.quaratra.device.DeviceProvider;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.TwoButtonRow;
import vn.quaratra.screens.ui.list.ListView;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.FilteredTextField;

public class ChatPanel extends ClipGroup {

	private ClipGroup content;
	private Image divider;
	private ListView chatList;
	private Label emptyLabel;
	TwoButtonRow inputField;
	/**
	 * Half a margin of spacing between the stacked input row, divider and list.
	 */
	private float gap = ScreenMetrics.margin / 2;
	private float width, height;
	private ChatListAdapter chatAdapter;
	
	public ChatPanel(float w, float h) {
		super();
		width = w;
		height = h;

		setSize(width, height);
		buildUi();
	}

	private void buildUi() {
		this.content = new ClipGroup();

		// ui
		ImageButton.ImageButtonStyle smileButtonStyle = new ImageButton.ImageButtonStyle();
		smileButtonStyle.imageUp = new TextureRegionDrawable(
				GameController.game.assets.smileIcon);
		smileButtonStyle.imageDown = new TextureRegionDrawable(
				GameController.game.assets.smileIconPressed);

		ImageButton.ImageButtonStyle sendButtonStyle = new ImageButton.ImageButtonStyle();
		sendButtonStyle.imageUp = new TextureRegionDrawable(
				GameController.game.assets.sendIcon);
		sendButtonStyle.imageDown = new TextureRegionDrawable(
				GameController.game.assets.sendIcon);

		inputField = new TwoButtonRow(smileButtonStyle, 
				sendButtonStyle, new NinePatchDrawable(
						GameController.game.assets.textFieldBackground),
				FilteredTextField.InputType.any, MessageText.getText(1299) + "...", null, null);
		// The smile button toggles the lobby popup, the text field gets ChatSendCallback as its
		// listener plus tap and focus listeners, and the send button sends on touch-down.
		inputField.firstButton.addListener(new ChatTouchDownListener(this));
		inputField.label.listener = new ChatSendCallback(this);
		inputField.label.addListener(new ChatInputTapListener(this));
		inputField.label.addListener(new ChatFocusListener(this));
		inputField.secondButton.addListener(new ChatSendTouchListener(this));
		// Input is capped at 100 characters.
		inputField.label.setMaxLength(100);
		inputField.label.getStyle().fontColor = Color.WHITE;
		inputField.padding = 2;
		inputField.setSize(getWidth(), ScreenMetrics.cellSize);
		// Children stack from the bottom: the input row sits at y 0, the divider one gap above its
		// top, and the list one gap above the divider. setExpanded repeats this order after each
		// width change.
		inputField.setPosition(0, 0);

		this.divider = new Image(GameController.game.assets.chatDivider);
		divider.setWidth(getWidth());
		divider.setPosition(0, inputField.getTop() + gap);

		ListView.Style listStyle = new ListView.Style();
		listStyle.edgeHeight = (int) BoardItem.itemHeight * 2 / 3;
		listStyle.itemStyle.font = GameController.game.assets.normalFont;
		listStyle.itemStyle.fontColor = Color.WHITE;
		listStyle.itemStyle.edge = new TextureRegionDrawable(
				GameController.game.assets.listIcon);
		listStyle.itemStyle.padding = ScreenMetrics.margin;
		listStyle.background = GameController.game.assets.chatListBackground;
		
		// The list's height is the panel height minus the input row and two gaps; for example, 300
		// minus a 40-high row and two gaps of 5 gives 250.
		float chatListHeight = height - inputField.getHeight() - 2*gap;

		// The second argument is the panel height divided by lineHeight plus 2 in integer math,
		// for example 300 / (28 + 2) = 10; the third is the row height.
		this.chatList = new ListView(listStyle, (int) getHeight()
				/ (ChatMessageItem.lineHeight + 2),
				ChatMessageItem.lineHeight);

        this.chatList.setSize(getWidth(), chatListHeight);
		this.chatList.setHeaders(MessageText.getText(920), MessageText.getText((675)),
				MessageText.getText((188)), MessageText.getText(921),
				MessageText.getText(930), MessageText.getText((188)));
		this.chatList.setPosition(0, divider.getTop() + gap);
		this.chatList.setAutoScroll(true);
		
		chatAdapter = new ChatListAdapter();
		chatList.setAdapter(chatAdapter);

		emptyLabel = UiFactory.createLabel(
				GameController.game.assets.normalFont, Color.WHITE, MessageText.getText((1253)), Align.center);
		// Centred on the middle of the list; only updateMessages makes it visible, and only when
		// data is empty.
		emptyLabel.setPosition(
				getWidth() / 2 - emptyLabel.getWidth() / 2,
				chatList.getY() + chatList.getHeight() / 2 - emptyLabel.getHeight()
						/ 2);
		emptyLabel.setVisible(false);

		content.addActor(inputField);
		content.addActor(divider);
		content.addActor(chatList);
		content.addActor(emptyLabel);

		addActor(content);

		// Runs after the row is sized and added, so the two buttons are placed against its final
		// width.
		inputField.layoutTwoButtons();
	}

	/**
	 * Expanded spans the viewport width less four gaps; collapsed goes back to the left panel
	 * width less two margins. After the width change, the input row is resized and relaid out, and
	 * the divider and list are re-stacked from its top.
	 */
	public void setExpanded(boolean expanded) {
		if (expanded) {
			setWidth(AbstractScreen.VIEWPORT_WIDTH - gap * 4);
		} else {
			setWidth(PickRoomScreen.leftPanelWidth - ScreenMetrics.margin * 2);
		}
		inputField.setWidth(getWidth());
		inputField.layoutTwoButtons();
		divider.setPosition(0, inputField.getTop() + gap);
		chatList.setPosition(0, divider.getTop() + gap);
	}

	/**
	 * Compares the device OS string exactly with "android" or "iOS"; any other value, including
	 * different letter case, counts as not mobile.
	 */
	final boolean isMobileOs() {
		return DeviceProvider.getInstance().getOs().equals("android")
				|| DeviceProvider.getInstance().getOs().equals("iOS");
	}

	/**
	 * send chat
	 * 
	 * @param chat
	 */
	void sendChat(String chat) {
		// Sends the text under the current game id and the current user's seat, then empties the
		// input box.
		NetworkService.sendGlobalChat(GameController.currentGameId,
				GameController.currentUser.seat, chat);
		getInputBox().setText("");
	}

	/**
	 * data must not be null, since its size is read first. The empty label follows whether data
	 * has entries, the wait dialog is hidden, the adapter's contents are replaced, listeners are
	 * notified to rebuild the rows, and the list scrolls to the bottom.
	 */
	public void updateMessages(Array<ChatLobbyItem> data) {
		if (data.size > 0) {
			emptyLabel.setVisible(false);
		} else {
			emptyLabel.setVisible(true);
		}
		
		DialogUtil.hideWaitDialog();
		
		chatAdapter.clearMessages();
		chatAdapter.addMessages(data);
		
		chatAdapter.notifyListeners();
		refresh();
	}
	
    public void refresh() {
		chatList.scrollToBottom();
	}
	/**
	 * notify current screen to use for manage popup hint/content
	 * 
	 * @param show
	 * @param auto
	 */
	void notifyScreenState(boolean show, boolean auto) {
		// Forwards to animatePanel on whichever lobby screen is current; on any other screen
		// nothing happens.
		if (GameController.game.getCurrentScreen() == GameController.screens.roomLobbyScreen) {
			GameController.screens.roomLobbyScreen.animatePanel(show, auto);
		}
		if (GameController.game.getCurrentScreen() == GameController.screens.tableLobbyScreen) {
			GameController.screens.tableLobbyScreen.animatePanel(show, auto);
		}
	}

	public FilteredTextField getInputBox() {
		return inputField.label;
	}

	/**
	 * true shows the pressed smile icon as the button's up image, and false restores the normal
	 * one; the button's style object is changed in place.
	 */
	public void setSendPressed(boolean pressed) {
		if (pressed) {
			inputField.firstButton.getStyle().imageUp = GameController.game.assets.smileIconPressed;
		} else {
			inputField.firstButton.getStyle().imageUp = GameController.game.assets.smileIcon;
		}
	}
	
	/**
	 * Re-reads both texts from MessageText with the same keys buildUi used.
	 */
	public void resetHintText() {
		inputField.label.setMessageText(MessageText.getText(1299) + "...");
		emptyLabel.setText(MessageText.getText((1253)));
	}

}
