/*
 * Friends screen with a header button, a search field in a sliding input panel, a pull-to-refresh
 * friend list, and an invite button with an empty label for when there are no rows. Showing it
 * requests the friend list; setServerFriends stores the reply and loads stored chat partners
 * through RecentChatLoadListener, which builds friendList for listAdapter. Typing filters the
 * adapter, and flings on the list call slideOut or slideIn to move the panel and list together.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import java.util.Comparator;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.database.DatabaseService;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.models.SimpleCallback;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.friend.FriendListAdapter2;
import vn.quaratra.screens.friend.FriendRequestRow;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListView;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ChatRecord;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.Language;
import vn.me.util.MutableCalendar;
import vn.me.util.Utils;
import vn.me.sdklib.SdklibService;

public class NewFriendScreen extends SlidingPanelScreen {
	private ClipGroup inputPanel;
	FilteredTextField messageField;
	private ImageButton headerButton;
	ImageTextButton inviteButton;
	Label emptyLabel;
	ListView refreshList;
	FriendListAdapter2 listAdapter;
	/**
	 * Run by setRefreshing(true) to request the friend list again.
	 */
	private final ActionCallback refreshAction = new RefreshActionListener(this);

	/**
	 * Removes only the first request whose fromId matches, compared by reference; breaking right
	 * after the removal stops the loop from iterating over the changed array. The rows on screen
	 * are not rebuilt here.
	 */
	public static void removeFriendRequest(int id) {
		for (SimpleCallback request : friendRequests) {
			if (request.fromId == id) {
				friendRequests.removeValue(request, true);
				break;
			}
		}
	}

	/**
	 * Static, so shared by every instance; RecentChatLoadListener sorts it in place and turns each
	 * entry into a row at the top of the list.
	 */
	public static Array<SimpleCallback> friendRequests = new Array<SimpleCallback>();
	public static Array<SimpleCallback> invitations = new Array<SimpleCallback>();

	/**
	 * recentChats holds stored chats, friendList the rows given to listAdapter, and serverFriends
	 * the latest players from the server.
	 */
	Array<ChatRecord> recentChats;
	Array<ChatRecord> friendList;
	Array<PlayerModel> serverFriends;

	public NewFriendScreen(IWinGame game) {
		super(game, "");
		background = new TextureRegionDrawable(GameController.game.resourceManager.backgroundRegion);
		buildUi();
	}

	@Override
	public String getScreenName() {
		return "NewFriendScreen";
	}

	/**
	 * Reapplies every localized text; inviteButton, emptyLabel and refreshList are used without a
	 * null check, so buildUi must already have built them.
	 */
	@Override
	public void onLanguageChanged(Language language) {
		super.onLanguageChanged(language);
		setTitle(MessageText.getText(125));
		if (messageField != null) {
			messageField.setMessageText(MessageText
					.getText(754));
		}
		inviteButton.setText(MessageText.getText(753));
		emptyLabel.setText(MessageText.getText(633));
		refreshList.setHeaders(new String[] {
				MessageText.getText(920),
				MessageText.getText(675),
				MessageText.getText(188) });

		buildScreen();
	}

	public void buildScreen() {

	}

	/**
	 * Returns to GameController.currentScreen when one is set, otherwise falls back to the default
	 * back navigation.
	 */
	@Override
	public void back() {
		if (GameController.currentScreen != null) {
			GameController.game.setScreen(GameController.currentScreen);
		} else {
			super.back();
		}
	}

	@Override
	public void show() {
		super.show();
		// Reports screen id 7, resets the list to the top and redraws it before the new request,
		// then slides the panel and list to their shown positions.
		NetworkService.sendScreenId(7);
		refreshList.scrollToTop();
		refreshList.onDataChanged();
		// the list's reload: the friends (and requests) come again from the server
		refreshFriends();
        slideIn();
	}

	/**
	 * While the search field lacks keyboard focus and no dialog is open, any key opens the
	 * on-screen keyboard for it; the key is still passed on.
	 */
	@Override
	public boolean keyDown(int keycode) {
		if (getKeyboardFocus() != messageField) {
			if (dialogs.size == 0) {
				messageField.showKeyboard();
			}
		}
		return super.keyDown(keycode);
	}

	/**
	 * Order matters: buildMessageField must run before buildList, which sizes and places
	 * messageField in the input row, and the invite button is positioned before emptyLabel, which
	 * sits directly above it.
	 */
	private void buildUi() {
		setTitle(MessageText.getText(125));
		headerButton = UiFactory.createImageButton(
                GameController.game.resourceManager.headerIcon,
                new HeaderButtonListener(this));
		headerButton.setPosition(header.getWidth() - marginSize * 3
				- headerButton.getWidth(),
				(header.getHeight() - headerButton.getHeight()) / 2);
		header.addActor(headerButton);

		recentChats = new Array<ChatRecord>();
		friendList = new Array<ChatRecord>();
		serverFriends = new Array<PlayerModel>();
		if (calendar == null) {
			calendar = MutableCalendar.now();
		}
		buildMessageField();
		buildList();
		inviteButton = UiFactory.createImageTextButton(
                GameController.game.resourceManager.buttonBackground,
                MessageText.getText(753),
                GameController.game.resourceManager.labelFont, true,
                new ScreenSwitchListener(this));
		inviteButton.setPosition(content.getWidth() / 2
				- inviteButton.getWidth() / 2, content.getHeight() / 2
				- inviteButton.getHeight() / 2);
		emptyLabel = UiFactory.createLabel(
                GameController.game.resourceManager.labelFont,
                Color.BLACK,
                MessageText.getText(633),
				Align.left);
		emptyLabel.pack();
		emptyLabel.setPosition(content.getWidth() / 2 - emptyLabel.getWidth()
				/ 2, inviteButton.getY() + inviteButton.getHeight());
		content.addActor(inviteButton);
		content.addActor(emptyLabel);

		if (SdklibService.isSupportLoginSdklib() && SdklibService.hasManager()) {
			inviteButton.setVisible(false);
		}
	}

	/**
	 * Lays out a background panel holding a narrower input box with a search icon and the given
	 * field; e.g. width 480 and margin 10 give a 470-wide box centered at x 5, as tall as its
	 * background's minimum height.
	 */
	public static ClipGroup createInputRow(float width, float height,
			FilteredTextField messageField, Drawable background) {
		final ClipGroup inputPanel = new ClipGroup();
		inputPanel.background = background;
		final ClipGroup inputBack = new ClipGroup();
		inputBack.background = 
                GameController.game.resourceManager.inputBackground;
		final Image searchIcon = new Image(
                GameController.game.resourceManager.inputIcon);
		searchIcon.setScaling(Scaling.none);
		final float margin = ScreenMetrics.margin;
		inputPanel.setSize(width, height);
		inputBack.setSize(inputPanel.getWidth() - margin, inputBack.background.getMinHeight());

		searchIcon.setPosition(inputBack.background.getLeftWidth() / 2, (inputBack.getHeight() - searchIcon.getHeight()) / 2);
		messageField.setSize(inputBack.getWidth() - searchIcon.getRight() - margin - inputBack.background.getRightWidth(), inputBack.getHeight());
		messageField.setPosition(margin + searchIcon.getRight(), (inputBack.getHeight() - messageField.getHeight()) / 2);

		inputBack.setPosition((inputPanel.getWidth() - inputBack.getWidth()) / 2, (inputPanel.getHeight() - inputBack.getHeight()) / 2);
		inputBack.addActor(searchIcon);
		inputBack.addActor(messageField);

		inputPanel.addActor(inputBack);

		return inputPanel;
	}

	private void buildList() {
		// The input row is as tall as the header minus its background's bottom border and sits at
		// the top of content.
		inputPanel = createInputRow(content.getWidth(), header.getHeight()
                - header.getBackground().getBottomHeight(), messageField,
                
                        GameController.game.resourceManager.panelBackground);
		inputPanel.setY(content.getHeight() - inputPanel.getHeight());
		content.addActor(inputPanel);

		ListView.Style style = new ListView.Style();
		style.minItemHeight = ScreenMetrics.cellSize;
		style.itemStyle.background = new TextureRegionDrawable(
                GameController.game.resourceManager.listBackground);
		style.vScrollKnob = GameController.game.resourceManager.thumb;
		style.itemStyle.fontColor = Color.GRAY;
		style.vScroll = new TextureRegionDrawable(
                GameController.game.resourceManager.trackRegion);
		style.itemStyle.spacing = ScreenMetrics.margin;

		// Pool size is how many rows of minHeaderSize plus two margins fit in content, plus 4,
		// truncated; e.g. 600 / (60 + 20) + 4 = 11.5 gives 11.
		refreshList = new ListView(
                style,
                (int) (content.getHeight() / (ScreenMetrics.minHeaderSize + ScreenMetrics.margin * 2) + 4.0f),
                ScreenMetrics.margin * 3);
		refreshList.setHeaders(new String[] {
				MessageText.getText(920),
				MessageText.getText(675),
				MessageText.getText(188) });
		refreshList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_TOP);
		refreshList.setSize(content.getWidth(), content.getHeight());
		// The list is as tall as content and hangs just below the input row, so a strip as tall as
		// the input row lies under content until slideOut lifts the list to y 0.
		refreshList.setY(inputPanel.getY() - refreshList.getHeight());
		refreshList.setPullListener(new RefreshListener2(this));
		refreshList.setFlingListener(new ListFlingListener(this));
		listAdapter = new FriendListAdapter2();
		refreshList.setAdapter(listAdapter);

		content.addActor(refreshList);
	}

	private void buildMessageField() {
		messageField = UiFactory.createTextField(null,
                GameController.game.resourceManager.labelFont,
				FilteredTextField.InputType.alphaNumberOnly,
				MessageText.getText(754), "");
		messageField.textChangeListener = new MessageSendListener(this);
	}

	/**
	 * Only sends the request; the rows are rebuilt later, when setServerFriends receives the
	 * players.
	 */
	final void refreshFriends() {
		NetworkService.requestFriendList();
	}

	private static MutableCalendar calendar;

	/**
	 * Null players leave serverFriends empty; the loading circle from a pull is hidden here, and
	 * the rows are rebuilt only after chat partners load.
	 */
	public void setServerFriends(Array<PlayerModel> players) {
		if (FriendRequestRow.selectedIds != null) {
			FriendRequestRow.selectedIds.clear();
		}
		showLoadingCircle(false, refreshList);
		serverFriends.clear();
		if (players != null) {
			serverFriends.addAll(players);
		}
		GameController.loadChatPartners(new RecentChatLoadListener(this));
	}

	public void setRefreshing(boolean refreshing) {
		if (refreshing) {
			refreshAction.actionPerformed(null);
		}
	}

	/**
	 * Returns the first non-null chat with this id, or null for a negative id or no chats.
	 */
	private ChatRecord findRecentChat(int id) {
		if (recentChats.size > 0 && id > -1) {
			for (ChatRecord chat : recentChats) {
				if (chat != null && chat.id == id) {
					return chat;
				}
			}
		}
		return null;
	}

	public void addInvitation(SimpleCallback invitation) {
		listAdapter.moveToTop(invitation);
	}

	/**
	 * Turns a player into a row. The preview falls back from the stored chat message to the guild
	 * name, then to rawName, so player.playerData must not be null. time keeps the ChatRecord default
	 * unless a stored chat has a nonzero time.
	 */
	ChatRecord toRecentChat(PlayerModel player) {
		final ChatRecord chat = new ChatRecord();
		// Avatar comes from rank and id from seat, the key findRecentChat matches on.
		chat.avatar = player.rank;
		chat.id = player.seat;
		final ChatRecord old = findRecentChat(player.seat);
		String lastMessage = "";
		long time = 0;
		if (old != null) {
			lastMessage = !Utils.isEmpty(old.lastMessage) ? old.lastMessage
					: "";
			time = old.time;
		}
		if (Utils.isEmpty(lastMessage)) {

			if (Utils.isEmpty(player.playerData.statusText)) {
				lastMessage = player.rawName;
			} else {
				lastMessage = player.playerData.statusText;
			}
		}
		chat.lastMessage = lastMessage;
		if (time != 0) {
			chat.time = time;
		}
		chat.name = player.name;
		return chat;
	}

	/**
	 * Mutates and returns the given array, keeping chats whose name equals some player's name and
	 * deleting the stored messages of the rest; e.g. chats A, B, C with players A, C remove B, and
	 * i-- makes index 1 be checked again, now holding C. Empty players remove every chat.
	 */
	public Array<ChatRecord> removeUnmatchedChats(Array<ChatRecord> chats,
			Array<PlayerModel> players) {

		for (int i = 0; i < chats.size; i++) {
			ChatRecord chat = chats.get(i);
			boolean remove = true;
			for (PlayerModel player : players) {
				if (chat.name.equals(player.name)) {
					remove = false;
					break;
				}
			}
			if (remove) {
				DatabaseService.getInstance().deleteMessages(chat.id,
                        GameController.currentUser.seat, null);
				chats.removeIndex(i);
				i--;
			}
		}
		return chats;
	}

	/**
	 * Empties the list while paused; show fetches the friends again.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (listAdapter != null) {
			listAdapter.clear();
			listAdapter.notifyListeners();
		}
	}

	public void showInfoDialog(String message) {
		showInfoBar(MessageText.getText(879),
				message, true, false);
	}

	public static Comparator<ChatRecord> timeComparator = new TimeComparator();

	public static Array<ChatRecord> sortByTime(Array<ChatRecord> friendList) {
		friendList.sort(timeComparator);
		return friendList;
	}

	/**
	 * Moves the input row back to the top of content and the list right below it over 0.2 s, with
	 * touch off during the move.
	 */
	final void slideIn() {
		inputPanel.addAction(Actions.sequence(Actions.touchable(Touchable.disabled),
                Actions.moveTo(0, content.getHeight() - inputPanel.getHeight(), 0.2f),
                Actions.touchable(Touchable.enabled)));
		refreshList.addAction(Actions.sequence(Actions.touchable(Touchable.disabled),
                Actions.moveTo(0, content.getHeight() - inputPanel.getHeight() - refreshList.getHeight(),
						0.2f),
				Actions.touchable(Touchable.enabled)));
	}

	/**
	 * Pushes the input row to y = content height, above content, and lifts the list to y 0.
	 */
	final void slideOut() {
		inputPanel.addAction(Actions.sequence(Actions.touchable(Touchable.disabled),
                Actions.moveTo(0, content.getHeight(), 0.2f),
                Actions.touchable(Touchable.enabled)));
		refreshList.addAction(Actions.sequence(Actions.touchable(Touchable.disabled),
                Actions.moveTo(0, content.getHeight() - refreshList.getHeight(),
						0.2f),
				Actions.touchable(Touchable.enabled)));
	}


	public void clearChats(int playerId) {
		listAdapter.onRefresh();
	}

	/**
	 * Both helpers attach the same fling behavior: flings on target animate heightSource from y
	 * and move target along below it.
	 */
	public static void addSlideListener(Actor target, Group heightSource,
			float y) {
		target.addListener(new ActorSlideListener(heightSource, y, target));
	}

	public static void addDragListener(Actor target, Group heightSource,
			float y) {
		target.addListener(new GroupSlideListener(heightSource, y, target));
	}

	/**
	 * Puts players whose seat matches a chat id first, once per matching chat, then the other
	 * non-null players, each in source order; e.g. seats 1, 2, 3 with a chat for 3 give 3, 1, 2.
	 */
	public static Array<PlayerModel> filterFriends(Array<PlayerModel> source,
			Array<ChatRecord> dest) {
		final Array<PlayerModel> result = new Array<PlayerModel>(0);
		for (PlayerModel player : source) {
			if (player != null) {
				for (ChatRecord friend : dest) {
					if (friend != null) {
						if (friend.id == player.seat) {
							result.add(player);
						}
					}
				}
			}
		}
		if (source.size > 0) {
			for (PlayerModel player : source) {
				if (player != null) {
					if (!result.contains(player, true)) {
						result.add(player);
					}
				}
			}
		}
		return result;
	}
}
