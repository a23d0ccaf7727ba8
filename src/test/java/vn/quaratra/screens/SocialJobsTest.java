package vn.quaratra.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;

import vn.me.a.crypto.Message;
import vn.me.a.crypto.OtherPlayer;
import vn.me.a.screen.AbstractScreen;
import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ChatMessage;
import vn.quaratra.database.DatabaseService;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.dialog.ProfileDialog;
import vn.quaratra.screens.friend.FriendRequestRow;

/**
 * The social, profile, shop and quest jobs from the phone's start
 * against the server stand-in, each once with a harmless mistake the code checks for.
 */
public class SocialJobsTest extends ScreenJobsHost {

	/** Another player's profile (1005) opens in the profile dialog; an unknown id opens none. */
	@Test
	public void seeAnotherPlayersProfile() throws Exception {
		OtherPlayer other = otherPlayer("Shown1");
		logIn("Viewer1");
		// a player id nobody has: the server says so, no dialog with a profile opens
		GameController.screens.showProfile(99999);
		assertTrue(host.frameUntil(() -> dialogSays("No such player"), WAIT));
		assertNull(profileDialog());
		DialogUtil.closeAllDialogs();
		GameController.game.transition = null;

		GameController.screens.showProfile(idOf(other));
		assertTrue("the profile dialog", host.frameUntil(() -> profileDialog() != null, WAIT));
		assertTrue(dialogSays("Shown1"));
		other.close();
	}

	/** Add a friend from the profile dialog (104/1): the other player gets the request (104/4). */
	@Test
	public void addAFriend() throws Exception {
		OtherPlayer other = otherPlayer("Added2");
		logIn("Adder2");
		GameController.screens.showProfile(idOf(other));
		assertTrue(host.frameUntil(() -> profileDialog() != null, WAIT));
		tap(field(profileDialog(), "actionButton", Actor.class));
		Message request = other.take(104, WAIT);
		assertNotNull("the request reaches the other player", request);
		assertEquals(4, request.readByte());
		assertEquals(GameController.currentUser.seat, request.readInt());
		assertTrue(host.frameUntil(() -> dialogSays("Friend request sent"), WAIT));
		DialogUtil.closeAllDialogs();

		// the other accepts; adding again is refused: already a friend
		other.send(104, (byte) 2, GameController.currentUser.seat);
		assertNotNull(other.take(104, WAIT));
		GameController.screens.showProfile(idOf(other));
		assertTrue(host.frameUntil(() -> profileDialog() != null, WAIT));
		NetworkService.addFriend(idOf(other), "Added2");
		assertTrue(host.frameUntil(() -> dialogSays("already your friend"), WAIT));
		DialogUtil.closeAllDialogs();

		// by name on the friends screen (36): a wrong name is answered, a right one asks that player
		OtherPlayer named = otherPlayer("Named2");
		GameController.screens.openScreen(7, SlideDirection.fromRight, (byte) -1);
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.friendScreen, WAIT));
		for (String name : new String[] {"Nobody2", "named2"}) {
			DialogUtil.closeAllDialogs();
			// a second tap within the gesture's tap interval would count as a double tap
			Thread.sleep(500);
			tap(field(GameController.screens.friendScreen, "headerButton", Actor.class));
			assertTrue("the name dialog", host.frameUntil(() -> dialogWith("txt") != null, WAIT));
			Window ask = dialogWith("txt");
			((vn.me.a.screen.FilteredTextField) ask.findActor("txt")).setText(name);
			tap(ask.findActor("btnok"));
			String answer = name.equals("Nobody2") ? "No such player" : "Friend request sent to Named2";
			assertTrue(answer, host.frameUntil(() -> dialogSays(answer) && AbstractScreen.dialogs.peek() != AbstractScreen.waitDialog, WAIT));
			assertNull("the name dialog closed once its name was sent", dialogWith("txt"));
		}
		Message byName = named.take(104, WAIT);
		assertNotNull("the request reaches the named player", byName);
		assertEquals(4, byName.readByte());
		assertEquals(GameController.currentUser.seat, byName.readInt());
		named.close();
		other.close();
	}

	/** Friend requests show on the friends screen: decline one, accept the other (104/3, 104/2). */
	@Test
	public void acceptAndDeclineFriendRequests() throws Exception {
		logIn("Popular3");
		int me = GameController.currentUser.seat;
		OtherPlayer a = otherPlayer("Asker3");
		OtherPlayer b = otherPlayer("Pest3");
		a.send(104, (byte) 1, me, "Popular3");
		b.send(104, (byte) 1, me, "Popular3");
		assertTrue(host.frameUntil(() -> vn.quaratra.screens.NewFriendScreen.friendRequests.size == 2, WAIT));
		GameController.screens.openScreen(7, SlideDirection.fromRight, (byte) -1);
		assertTrue("the request rows", host.frameUntil(() -> requestRow("Asker3") != null && requestRow("Pest3") != null, WAIT));

		tap(field(requestRow("Pest3"), "declineButton", Actor.class));
		tap(field(requestRow("Asker3"), "acceptButton", Actor.class));
		Message told = a.take(104, WAIT);
		assertNotNull("the asker hears of it", told);
		assertTrue("the friend row", host.frameUntil(() -> friendRow("Asker3") != null && requestRow("Asker3") == null, WAIT));
		assertNull("the declined one is no friend", friendRow("Pest3"));
		a.close();
		b.close();
	}

	/** From home: the event button opens the activities screen, whose request rows accept (104/2) and decline (104/3), a notice row is tapped away. */
	@Test
	public void answerFriendRequestsFromHome() throws Exception {
		logIn("Home6");
		int me = GameController.currentUser.seat;
		OtherPlayer a = otherPlayer("Asker6");
		OtherPlayer b = otherPlayer("Pest6");
		a.send(104, (byte) 1, me, "Home6");
		b.send(104, (byte) 1, me, "Home6");
		assertTrue(host.frameUntil(() -> NewFriendScreen.friendRequests.size == 2, WAIT));
		// two private lines while at home: two notices beside the requests
		a.send(5, me, "xin chao");
		b.send(5, me, "alo");
		assertTrue(host.frameUntil(() -> NewFriendScreen.invitations.size == 2, WAIT));
		GameController.screens.mainScreen.actionPerformed(field(GameController.screens.mainScreen, "eventButton", Actor.class));
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.activitiesScreen, WAIT));
		frames(30);
		tap(find(game.getCurrentScreen().getRoot(), Actor.class, x -> "BUTTON CANCEL FRIEND REQUEST".equals(x.getName())));
		frames(30);
		tap(find(game.getCurrentScreen().getRoot(), Actor.class, x -> "BUTTON ACCEPT FRIEND REQUEST".equals(x.getName())));
		assertNotNull("the asker hears of it", a.take(104, WAIT));
		frames(30);
		assertEquals("both answered", 0, NewFriendScreen.friendRequests.size);
		assertSame(GameController.screens.activitiesScreen, game.getCurrentScreen());
		// a notice tapped away: the list, now shorter than its pane, stays up with the others
		int notices = NewFriendScreen.invitations.size;
		tap(find(game.getCurrentScreen().getRoot(), vn.quaratra.screens.tree.ExpandableNode.class, x -> true));
		frames(30);
		assertEquals(notices - 1, NewFriendScreen.invitations.size);
		assertSame(GameController.screens.activitiesScreen, game.getCurrentScreen());
		// the header's guide button shows the activity guide of the help list asked for at connect (the stand-in's
		// page; the list of an earlier start in this JVM may still be held, with its stand-in's address)
		assertTrue("the help list", host.frameUntil(() -> vn.quaratra.services.GuideService.getInstance().getGuides() != null, WAIT));
		tap(field(GameController.screens.activitiesScreen, "closeButton2", Actor.class));
		android.app.Dialog page = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue("the guide page", page != null && page.isShowing());
		android.webkit.WebView view = find(page.getWindow().getDecorView());
		assertTrue(org.robolectric.Shadows.shadowOf(view).getLastLoadedUrl().endsWith("/wf/help/activity.htm"));
		page.dismiss();
		a.close();
		b.close();
	}

	/** The activities list, shorter than its pane: its top row, a notice, held down a frame or two and let go, is tapped away. */
	@Test
	public void holdAndLetGoOfTheTopActivityRow() throws Exception {
		logIn("Holder8");
		NewFriendScreen.friendRequests.clear();
		NewFriendScreen.invitations.clear();
		OtherPlayer a = otherPlayer("Liner8");
		a.send(5, GameController.currentUser.seat, "xin chao");
		assertTrue(host.frameUntil(() -> NewFriendScreen.invitations.size == 1, WAIT));
		GameController.screens.mainScreen.actionPerformed(field(GameController.screens.mainScreen, "eventButton", Actor.class));
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.activitiesScreen, WAIT));
		AbstractScreen<?> screen = game.getCurrentScreen();
		Actor row = find(screen.getRoot(), vn.quaratra.screens.tree.ExpandableNode.class, x -> true);
		// the screen slides in from the right: the row is pressed where it comes to rest
		assertTrue(host.frameUntil(() -> row.localToStageCoordinates(new com.badlogic.gdx.math.Vector2()).x == 0, WAIT));
		com.badlogic.gdx.math.Vector2 at = screen.stageToScreenCoordinates(
				row.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(row.getWidth() / 2, row.getHeight() / 2)));
		screen.touchDown((int) at.x, (int) at.y, 0, 0);
		frames(2);
		screen.touchUp((int) at.x, (int) at.y, 0, 0);
		assertTrue("the notice tapped away", host.frameUntil(() -> NewFriendScreen.invitations.size == 0, WAIT));
		a.close();
	}

	private static android.webkit.WebView find(android.view.View view) {
		if (view instanceof android.webkit.WebView) {
			return (android.webkit.WebView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				android.webkit.WebView found = find(((android.view.ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Remove a friend (cmd 33): on the friends screen (screen 7), a long press shows the row's delete
	 * button at the list's edge, and a tap on it asks first; a cancelled try.
	 */
	@Test
	public void removeAFriend() throws Exception {
		logIn("Keeper4");
		OtherPlayer friend = befriend("Gone4");
		GameController.screens.openScreen(7, SlideDirection.fromRight, (byte) -1);
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.friendScreen
				&& friendRow("Gone4") != null, WAIT));
		// the prompt cancelled: nothing sent, the friend stays
		tap(deleteButton(friendRow("Gone4")));
		assertTrue("the delete button asks first", host.frameUntil(() -> dialogSays("Gone4"), WAIT));
		DialogUtil.closeAllDialogs();
		GameController.screens.friendScreen.setRefreshing(true);
		frames(30);
		assertNotNull(friendRow("Gone4"));

		tap(deleteButton(friendRow("Gone4")));
		assertTrue(host.frameUntil(() -> dialogSays("Gone4"), WAIT));
		confirmYes();
		frames(20);
		GameController.screens.friendScreen.setRefreshing(true);
		assertTrue("the friend is gone", host.frameUntil(() -> friendRow("Gone4") == null, WAIT));
		friend.close();
	}

	/** Private chat (cmd 5 / 1701) with a friend; an empty line is not sent; history kept locally. */
	@Test
	public void chatWithAFriend() throws Exception {
		logIn("Chatter5");
		OtherPlayer friend = befriend("Pal5");
		// as from the leaderboard's row: the friend's profile offers the chat, which opens with the friend
		GameController.screens.showProfile(idOf(friend));
		assertTrue(host.frameUntil(() -> profileDialog() != null && dialogSays("Pal5"), WAIT));
		Actor chatButton = field(profileDialog(), "secondButton", Actor.class);
		assertTrue("a friend's profile offers the chat", chatButton.isVisible());
		tap(chatButton);
		ChatScreen chat = GameController.screens.messageScreen;
		assertTrue(host.frameUntil(() -> host.game().getCurrentScreen() == chat, WAIT));
		vn.quaratra.screens.ui.FilterableList.ListItem friends = field(chat, "contactList", vn.quaratra.screens.ui.FilterableList.ListItem.class);
		assertTrue("the chat screen lists the friend", host.frameUntil(() -> friends.getChildren().size > 0 && friends.getSubItems().size == 1, WAIT));
		vn.quaratra.screens.ui.TwoButtonRow input = field(chat, "inputBox", vn.quaratra.screens.ui.TwoButtonRow.class);
		input.label.setText("");
		tap(field(chat, "sendButton", Actor.class));
		assertNull("an empty line is not sent", friend.take(1701, 500));
		input.label.setText("chao ban");
		tap(field(chat, "sendButton", Actor.class));
		Message line = friend.take(1701, WAIT);
		assertNotNull("the line reaches the friend", line);
		line.readInt();
		line.readLong();
		assertEquals(GameController.currentUser.seat, line.readInt());
		line.readUTF();
		assertEquals("chao ban", line.readUTF());

		friend.send(5, GameController.currentUser.seat, "chao lai");
		vn.quaratra.screens.ui.list.ListenerList messages = field(chat, "messageAdapter", vn.quaratra.screens.ui.list.ListenerList.class);
		assertTrue("the answer shows", host.frameUntil(() -> messages.getCount() == 2, WAIT));
		AtomicReference<Array<ChatMessage>> history = new AtomicReference<>();
		DatabaseService.getInstance().getMessages(idOf(friend), GameController.currentUser.seat,
				new vn.me.a.screen.VisibilityListener() {
					@Override
					@SuppressWarnings("unchecked")
					public void onShow(Object data) {
						history.set((Array<ChatMessage>) data);
					}

					@Override
					public void onHide(Object data) {
					}
				});
		assertTrue(host.frameUntil(() -> history.get() != null && history.get().size == 2, WAIT));
		assertEquals("chao ban", history.get().first().message);
		assertEquals("the answer is kept too", "chao lai", history.get().get(1).message);
		friend.close();
	}

	/** A friend's long name is shortened on the chat screen's row only: the chat opened from it has the whole name. */
	@Test
	public void chatWithAFriendOfALongName() throws Exception {
		logIn("Chatter8");
		OtherPlayer friend = befriend("Palwithaverylongname8");
		GameController.screens.showProfile(idOf(friend));
		assertTrue(host.frameUntil(() -> profileDialog() != null && dialogSays("Palwithaverylongname8"), WAIT));
		tap(field(profileDialog(), "secondButton", Actor.class));
		ChatScreen chat = GameController.screens.messageScreen;
		vn.quaratra.screens.ui.FilterableList.ListItem friends = field(chat, "contactList", vn.quaratra.screens.ui.FilterableList.ListItem.class);
		assertTrue(host.frameUntil(() -> host.game().getCurrentScreen() == chat && friends.getSubItems().size == 1, WAIT));
		vn.quaratra.screens.ui.UserCard row = (vn.quaratra.screens.ui.UserCard) friends.getSubItems().first();
		assertTrue("the row shortens the name", field(row, "nameLabel", com.badlogic.gdx.scenes.scene2d.ui.Label.class).getText().toString().endsWith(".."));
		assertTrue("the row's chat keeps the whole name", "Palwithaverylongname8".equalsIgnoreCase(row.getItem().name));
		friend.close();
	}

	/** Quests: the categories and quests come; a quest is accepted; claiming it undone is refused. */
	@Test
	public void doAQuest() throws Exception {
		logIn("Quester6");
		GameController.screens.openScreen(17, SlideDirection.fromRight, (byte) -1);
		vn.quaratra.screens.quest.WinFreeScreen quests = GameController.screens.winFreeScreen;
		assertTrue("the quests", host.frameUntil(() -> quest(quests, "win1") != null, WAIT));
		quest(quests, "win1").performAction();
		assertTrue("accepted", host.frameUntil(() -> bannerSays("Quest accepted: First win"), WAIT));
		assertTrue(host.frameUntil(() -> quest(quests, "win1") != null && quest(quests, "win1").quest.actionType == 3, WAIT));
		// claimed before it is done: refused
		quest(quests, "win1").performAction();
		assertTrue("not done yet", host.frameUntil(() -> bannerSays("First win is not done yet"), WAIT));
	}

	/**
	 * A question quest whose first answer is longer than the row: the answer wraps beside the reward column, and stays in
	 * its row when the list shows the quests again (as after an accept).
	 */
	@Test
	public void aLongAnswerStaysInItsRow() throws Exception {
		logIn("Asked6");
		GameController.screens.openScreen(17, SlideDirection.fromRight, (byte) -1);
		vn.quaratra.screens.quest.WinFreeScreen quests = GameController.screens.winFreeScreen;
		assertTrue("the quests", host.frameUntil(() -> quest(quests, "win1") != null, WAIT));
		iwin.vn.json.message.quest.Quest asked = new com.badlogic.gdx.utils.Json().fromJson(iwin.vn.json.message.quest.Quest.class,
				"{id:ask,title:Question,description:\"Pick one.\",urlImage:\"\",buttonTitle:Answer,money:1000,optionList:{listType:0,optionList:["
						+ "{id:1,text:\"" + "A long answer ".repeat(12).trim() + "\",isSelected:true},{id:2,text:Short,isSelected:false}]}}");
		java.util.List<iwin.vn.json.message.quest.Quest> list = java.util.Arrays.asList(asked, quest(quests, "play5").quest);
		vn.quaratra.screens.quest.QuestDispatcher.getInstance().updateQuests(list);
		vn.quaratra.screens.quest.QuestDispatcher.getInstance().updateQuests(list);
		AtomicReference<String> where = new AtomicReference<>();
		boolean inRow = host.frameUntil(() -> {
			com.badlogic.gdx.scenes.scene2d.ui.Label answer = find(quests.getRoot(), com.badlogic.gdx.scenes.scene2d.ui.Label.class,
					x -> x.getText().toString().startsWith("A long answer"));
			Actor row = answer;
			while (row != null && !(row instanceof vn.quaratra.screens.quest.QuestDialog)) {
				row = row.getParent();
			}
			if (row == null) {
				return false;
			}
			com.badlogic.gdx.scenes.scene2d.ui.Label text = find(row, com.badlogic.gdx.scenes.scene2d.ui.Label.class, x -> "Pick one.".contentEquals(x.getText()));
			com.badlogic.gdx.math.Vector2 low = answer.localToActorCoordinates(row, new com.badlogic.gdx.math.Vector2(0, 0));
			com.badlogic.gdx.math.Vector2 high = answer.localToActorCoordinates(row, new com.badlogic.gdx.math.Vector2(answer.getWidth(), answer.getHeight()));
			where.set("from " + low + " to " + high + " in a row " + row.getHeight() + " tall, its text ending at " + text.getRight());
			return low.y >= 0 && high.y <= row.getHeight() && high.x <= text.getRight();
		}, WAIT);
		assertTrue("the long answer lies " + where, inRow);
	}

	private static vn.quaratra.screens.quest.QuestListItem quest(vn.quaratra.screens.quest.WinFreeScreen screen, String id) {
		try {
			vn.quaratra.screens.ui.list.ListenerList adapter = field(screen, "adapter", vn.quaratra.screens.ui.list.ListenerList.class);
			for (int i = 0; i < adapter.getCount(); i++) {
				Object item = itemAt(adapter, i);
				if (item instanceof vn.quaratra.screens.quest.QuestListItem
						&& id.equals(((vn.quaratra.screens.quest.QuestListItem) item).quest.id)) {
					return (vn.quaratra.screens.quest.QuestListItem) item;
				}
			}
			return null;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The shop (screen 32, REQUEST_PAYMENT_INFOR) lists its ways to top up: the scratch card form opens. */
	@Test
	public void openTheShop() throws Exception {
		logIn("Buyer7");
		GameController.screens.openScreen(32, SlideDirection.fromRight, (byte) -1);
		vn.quaratra.screens.topup.ShopScreen shop = GameController.screens.paymentScreen;
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() == shop, WAIT));
		assertEquals("win", vn.quaratra.screens.topup.ShopScreen.currentUnit);
		Actor form = field(field(shop, "tabContainer", Object.class), "topupForm", Actor.class);
		assertTrue("the card form", host.frameUntil(() -> form.isVisible() && dialogFree(), WAIT));
		assertNotNull(find(shop.getRoot(), com.badlogic.gdx.scenes.scene2d.ui.Label.class,
				label -> label.getText().toString().equals("Scratch card")));
		// a payment without data (no fields, no packages): the form shows its text
		iwin.vn.json.message.payment.Payment bare = new iwin.vn.json.message.payment.Payment();
		bare.desc = "Cards only";
		((vn.quaratra.screens.topup.TopupCardWindow2) form).showPayment(bare);
		assertEquals("Cards only", field(form, "descLabel", com.badlogic.gdx.scenes.scene2d.ui.Label.class).getText().toString());
	}

	/** The shop asks twice as it opens, and each answer selects the first option again: both are in once the answer to a later request is. */
	private void shopAnswered(vn.quaratra.screens.topup.ShopScreen shop) throws Exception {
		Object before = field(shop, "rubyPayment", Object.class);
		NetworkService.requestPaymentInfo("ruby");
		assertTrue("the shop's answers", host.frameUntil(() -> {
			try {
				return field(shop, "rubyPayment", Object.class) != before;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}, WAIT));
	}

	private static boolean dialogFree() {
		return AbstractScreen.dialogs.size == 0 || AbstractScreen.dialogs.peek() != AbstractScreen.waitDialog;
	}

	/** Top up by scratch card: a wrong captcha is refused; the card itself is refused (unpaid). */
	@Test
	public void topUpByCard() throws Exception {
		logIn("Payer14");
		long money = GameController.currentUser.getMoney();
		GameController.screens.openScreen(32, SlideDirection.fromRight, (byte) -1);
		vn.quaratra.screens.topup.ShopScreen shop = GameController.screens.paymentScreen;
		Object form = field(field(shop, "tabContainer", Object.class), "topupForm", Object.class);
		vn.quaratra.screens.ui.CaptchaBar captcha = field(form, "captchaPanel", vn.quaratra.screens.ui.CaptchaBar.class);
		assertTrue("the card form", host.frameUntil(() -> ((Actor) form).isVisible() && dialogFree(), WAIT));
		tap(captcha.refreshButton);
		assertTrue("the card form and its captcha", host.frameUntil(() -> ((Actor) form).isVisible()
				&& captcha.captchaId != null && !captcha.captchaId.isEmpty(), WAIT));
		field(form, "serialField", vn.me.a.screen.FilteredTextField.class).setText("123456789012");
		field(form, "pinField", vn.me.a.screen.FilteredTextField.class).setText("987654321098");
		// a wrong captcha: refused before any card is sent
		captcha.textField.setText("wrong");
		tap(field(form, "submitButton", Actor.class));
		assertTrue("wrong captcha", host.frameUntil(() -> dialogSays("Wrong captcha text"), WAIT));
		DialogUtil.closeAllDialogs();

		// the captcha read off its image (the stand-in's answer), the card sent: not charged
		Object world = field(server, "world", Object.class);
		Object captchas = field(world, "captchas", Object.class);
		java.lang.reflect.Method answer = captchas.getClass().getDeclaredMethod("answer", String.class);
		answer.setAccessible(true);
		captcha.textField.setText((String) answer.invoke(captchas, captcha.captchaId));
		field(form, "captchaField", vn.me.a.screen.FilteredTextField.class).setText(captcha.textField.getText());
		tap(field(form, "submitButton", Actor.class));
		boolean refused = host.frameUntil(() -> dialogSays("nothing was charged"), WAIT);
		assertTrue("refused " + dialogTexts(), refused);
		assertEquals(money, GameController.currentUser.getMoney());
	}

	/** Cash out Ruby to a card (screen 31, RUBYDT_*): refused by the stand-in, the refusal shown. */
	@Test
	public void cashOutRuby() throws Exception {
		logIn("Casher8");
		GameController.screens.openScreen(31, SlideDirection.fromRight, (byte) -1);
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.shopScreen, WAIT));
		assertTrue("refused", host.frameUntil(() -> dialogSays("Cash-out is not available"), WAIT));
		assertEquals("the Ruby balance", MessageText.getText(1259) + "0",
				field(GameController.screens.shopScreen, "balanceLabel", com.badlogic.gdx.scenes.scene2d.ui.Label.class).getText().toString());
	}

	/** My transaction history (GET_TRANSACTION_HISTORY) on the profile's history tab. */
	@Test
	public void seeMyTransactionHistory() throws Exception {
		logIn("Ledger9");
		// something to list: an avatar bought (1.000 Win)
		vn.quaratra.screens.avatar.AvatarRequests.requestAvatar(1);
		frames(10);
		GameController.screens.openScreen(6, SlideDirection.fromRight, (byte) -1);
		ProfileScreen profile = GameController.screens.profileScreen;
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() == profile, WAIT));
		profile.selectTab(ProfileScreen.tabHistory);
		vn.quaratra.screens.ui.list.ListenerList history = field(profile, "historyAdapter", vn.quaratra.screens.ui.list.ListenerList.class);
		frames(30);
		assertEquals("nothing bought yet: an empty history", 0, history.getCount());
		iwin.vn.json.message.avatar.Avatar avatar = new iwin.vn.json.message.avatar.Avatar();
		avatar.id = 11;
		avatar.money = 1000L;
		vn.quaratra.screens.avatar.AvatarRequests.buyAvatar(avatar);
		assertTrue(host.frameUntil(() -> GameController.currentUser.avatarId == 11, WAIT));
		profile.selectTab(ProfileScreen.tabInfo);
		profile.selectTab(ProfileScreen.tabHistory);
		assertTrue("the purchase is listed", host.frameUntil(() -> history.getCount() == 1, WAIT));
	}

	/** Buy an avatar from the profile menu (GET_AVA_CAT, GET_AVA, BUY_AVA): balance and avatar change; one the shop does not have is refused. */
	@Test
	public void buyAnAvatar() throws Exception {
		logIn("Dresser10");
		long money = GameController.currentUser.getMoney();
		vn.quaratra.screens.avatar.AvatarScreen panel = profileMenuRow(1).getAvatarPanel();
		vn.quaratra.screens.ui.list.ListenerList cats = field(panel, "catAdapter", vn.quaratra.screens.ui.list.ListenerList.class);
		assertTrue("the categories", host.frameUntil(() -> cats.getCount() == 2, WAIT));
		vn.quaratra.screens.avatar.AvatarRequests.requestAvatar(1);
		vn.quaratra.screens.ui.list.ListenerList avatars = field(panel, "avatarAdapter", vn.quaratra.screens.ui.list.ListenerList.class);
		assertTrue("the avatars", host.frameUntil(() -> avatars.getCount() == 5, WAIT));
		iwin.vn.json.message.avatar.Avatar unknown = new iwin.vn.json.message.avatar.Avatar();
		unknown.id = 99;
		unknown.money = 1000L;
		int avatarId = GameController.currentUser.avatarId;
		vn.quaratra.screens.avatar.AvatarRequests.buyAvatar(unknown);
		assertTrue("the refusal's text", host.frameUntil(() -> dialogSays("No such avatar"), WAIT));
		DialogUtil.closeAllDialogs();
		assertEquals(avatarId, GameController.currentUser.avatarId);
		assertEquals(money, GameController.currentUser.getMoney());
		vn.quaratra.screens.avatar.AvatarRequests.buyAvatar((iwin.vn.json.message.avatar.Avatar) itemAt(avatars, 1));
		assertTrue("bought", host.frameUntil(() -> GameController.currentUser.avatarId == 12
				&& GameController.currentUser.getMoney() == money - 2000, WAIT));
	}

	/** Change password from the profile menu (1003). */
	@Test
	public void changePasswordFromTheProfileMenu() throws Exception {
		logIn("Changer22");
		profileMenuRow(2);
		assertTrue(host.frameUntil(() -> dialogWith("txt0") != null, WAIT));
		Window dialog = dialogWith("txt0");
		for (int i = 0; i < 3; i++) {
			((vn.me.a.screen.FilteredTextField) dialog.findActor("txt" + i)).setText(i == 0 ? "secret1" : "secret9");
		}
		frames(3);
		tap(dialog.findActor("btnok"));
		assertTrue("changed", host.frameUntil(() -> dialogSays("Password changed"), WAIT));
		assertEquals("secret9", server.getWorld().lastSent("changer22"));
	}

	/** The own profile shown, a row of its menu (AccountPopup) tapped. */
	private ProfileScreen profileMenuRow(int row) throws Exception {
		GameController.screens.openScreen(6, SlideDirection.fromRight, (byte) -1);
		ProfileScreen profile = GameController.screens.profileScreen;
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() == profile && dialogFree(), WAIT));
		tap(field(profile, "avatarEditButton", Actor.class));
		tap(field(field(profile, "avatarSelector", Object.class), "buttons", Actor[].class)[row]);
		return profile;
	}

	/** The richest players (screen 9) in Ruby: asked on open (126) and listed; a touch reaches the shown list and a row opens the player's profile; the second tab lists my friends only (104/16). */
	@Test
	public void seeTheRichest() throws Exception {
		OtherPlayer rich = otherPlayer("Rich11");
		logIn("Poor11");
		OtherPlayer pal = befriend("Pal11");
		// the Ruby richest (126): the home's Ruby tab first
		tap(field(GameController.screens.mainScreen, "rightButton", Actor.class));
		GameController.screens.openScreen(9, SlideDirection.fromRight, (byte) -1);
		vn.quaratra.screens.leaderboard.LeaderboardScreen2 board = GameController.screens.richestScreen;
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() == board, WAIT));
		Object list = field(board, "strongestList", Object.class);
		vn.quaratra.screens.ui.list.ListenerList rows = field(list, "adapter", vn.quaratra.screens.ui.list.ListenerList.class);
		assertTrue("the players, asked on open", host.frameUntil(() -> rows.getCount() >= 2, WAIT));
		// a pull on the Ruby list: the page that comes (126) ends it
		java.lang.reflect.Method pull = vn.quaratra.screens.ui.list.ListRefreshOptions.class.getDeclaredMethod("bounceTop");
		pull.setAccessible(true);
		pull.invoke(list);
		assertTrue("the pull ended", host.frameUntil(() -> !((vn.quaratra.screens.ui.list.ListRefreshOptions) list).isRefreshing(), WAIT));
		Actor row = find((Actor) list, Actor.class, a -> a.getUserObject() instanceof vn.quaratra.models.PlayerModel
				&& "Rich11".equals(((vn.quaratra.models.PlayerModel) a.getUserObject()).name));
		assertNotNull("a row shows the other player", row);
		// the hidden second list lies over the first: a touch on the row still reaches the shown list
		com.badlogic.gdx.math.Vector2 at = row.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(row.getWidth() / 2, row.getHeight() / 2));
		assertTrue(board.hit(at.x, at.y, true).isDescendantOf((Actor) list));
		tap(row);
		assertTrue("the player's profile", host.frameUntil(() -> profileDialog() != null, WAIT));
		assertTrue(dialogSays("Rich11"));
		DialogUtil.closeAllDialogs();

		field(board, "tabBar", vn.quaratra.screens.ui.RadioGroup.class).select(1);
		vn.quaratra.screens.ui.list.ListenerList second = field(board, "richestRows", vn.quaratra.screens.ui.list.ListenerList.class);
		assertTrue("the second tab's friend", host.frameUntil(() -> second.getCount() == 1, WAIT));
		assertTrue(field(board, "richestList", Actor.class).isVisible());
		assertFalse(((Actor) list).isVisible());

		// the Win richest (31), pulled on the first tab: ranked by Win, not in the order the players
		// came (Pal11, the last, gets 50.000 of Rich11's, the first)
		rich.send(17, "Pal11", 50000, 1);
		assertNotNull(rich.take(101, WAIT));
		field(board, "tabBar", vn.quaratra.screens.ui.RadioGroup.class).select(0);
		tap(field(GameController.screens.mainScreen, "leftButton", Actor.class));
		field(list, "pullListener", vn.quaratra.screens.ui.list.ListRefreshOptions.PullListener.class).onRefresh(null);
		assertTrue("the Win list", host.frameUntil(() -> rows.getCount() == 3 && "3.".equals(rankOf(list, "Rich11")), WAIT));
		assertEquals("1.", rankOf(list, "Pal11"));
		assertEquals("2.", rankOf(list, "Poor11"));
		rich.close();
		pal.close();
	}

	/** A quest done (a friend made) and claimed: the server's event item (RECEIVED_ITEM) shows. */
	@Test
	public void receiveAnEventItem() throws Exception {
		logIn("Lucky12");
		OtherPlayer friend = befriend("Mate12");
		GameController.screens.openScreen(17, SlideDirection.fromRight, (byte) -1);
		vn.quaratra.screens.quest.WinFreeScreen quests = GameController.screens.winFreeScreen;
		assertTrue(host.frameUntil(() -> quest(quests, "win1") != null, WAIT));
		vn.quaratra.screens.quest.WinFreeService.loadQuestsByCategory(2);
		assertTrue(host.frameUntil(() -> quest(quests, "friend1") != null, WAIT));
		quest(quests, "friend1").performAction();
		assertTrue(host.frameUntil(() -> quest(quests, "friend1") != null && quest(quests, "friend1").quest.actionType == 3, WAIT));
		assertNull(find(quests.getRoot(), vn.quaratra.avatar.MoonItemActor.class, a -> true));
		quest(quests, "friend1").performAction();
		assertTrue("the item's text", host.frameUntil(() -> bannerSays("You received a gift box for A friend"), WAIT));
		assertNotNull("the item on the screen", find(quests.getRoot(), vn.quaratra.avatar.MoonItemActor.class, a -> true));
		friend.close();
	}

	/** My profile (screen 6, 1005): edited and saved (1002), the stand-in keeps it; verifying an empty phone is refused. */
	@Test
	public void editMyProfile() throws Exception {
		logIn("Editor15");
		GameController.screens.openScreen(6, SlideDirection.fromRight, (byte) -1);
		ProfileScreen profile = GameController.screens.profileScreen;
		vn.me.a.screen.FilteredTextField nickname = field(profile, "nicknameField", vn.me.a.screen.FilteredTextField.class);
		assertTrue("my profile", host.frameUntil(() -> game.getCurrentScreen() == profile
				&& "editor15".equalsIgnoreCase(nickname.getText()), WAIT));
		// a code asked for an empty phone number: refused, nothing sent
		field(profile, "phoneField", vn.me.a.screen.FilteredTextField.class).setText("");
		profile.actionPerformed(field(profile, "verifyPhoneButton", Object.class));
		assertTrue(host.frameUntil(() -> dialogSays(vn.quaratra.screens.MessageText.getText(1227)), WAIT));
		DialogUtil.closeAllDialogs();

		nickname.setText("Ed Itor");
		field(profile, "addressField", vn.me.a.screen.FilteredTextField.class).setText("12 Hang Bac");
		field(profile, "idNumberField", vn.me.a.screen.FilteredTextField.class).setText("123456789");
		vn.quaratra.screens.ui.SelectBoxEx gender = field(profile, "genderDropdown", vn.quaratra.screens.ui.SelectBoxEx.class);
		gender.selectIndex(2);
		profile.back();
		frames(10);
		// opened again, the fields blanked first: what the server kept
		for (String name : new String[] {"nicknameField", "addressField", "idNumberField"}) {
			field(profile, name, vn.me.a.screen.FilteredTextField.class).setText("");
		}
		gender.selectIndex(0);
		GameController.screens.openScreen(6, SlideDirection.fromRight, (byte) -1);
		assertTrue("the saved profile", host.frameUntil(() -> game.getCurrentScreen() == profile
				&& "Ed Itor".equals(nickname.getText()), WAIT));
		assertEquals("12 Hang Bac", field(profile, "addressField", vn.me.a.screen.FilteredTextField.class).getText());
		assertEquals("123456789", field(profile, "idNumberField", vn.me.a.screen.FilteredTextField.class).getText());
		assertEquals(2, gender.getSelectedIndex());
	}

	/** The friend list keeps a friend without chats when another has two; newer chats come first. */
	@Test
	public void friendsAndChatOrder() {
		vn.quaratra.models.PlayerModel a = new vn.quaratra.models.PlayerModel(), b = new vn.quaratra.models.PlayerModel();
		a.seat = 1;
		b.seat = 2;
		vn.me.a.screen.ChatRecord older = new vn.me.a.screen.ChatRecord(), newer = new vn.me.a.screen.ChatRecord();
		older.id = newer.id = 1;
		older.time = 1700000000000L;
		newer.time = older.time + 30L * 24 * 3600 * 1000;
		assertTrue(NewFriendScreen.filterFriends(new Array<>(new vn.quaratra.models.PlayerModel[] {a, b}),
				new Array<>(new vn.me.a.screen.ChatRecord[] {older, newer})).contains(b, true));
		assertTrue("newest first", NewFriendScreen.timeComparator.compare(newer, older) < 0);
	}

	/** My achievements (profile tab, 40/6): my record per game; a player nobody has lists none. */
	@Test
	public void seeMyAchievements() throws Exception {
		logIn("Champ16");
		GameController.screens.openScreen(6, SlideDirection.fromRight, (byte) -1);
		ProfileScreen profile = GameController.screens.profileScreen;
		vn.me.a.screen.FilteredTextField name = field(profile, "usernameField", vn.me.a.screen.FilteredTextField.class);
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() == profile && "champ16".equalsIgnoreCase(name.getText()), WAIT));
		profile.selectTab(ProfileScreen.tabAchievement);
		Actor list = field(profile, "achievementList", Actor.class);
		assertTrue("my record", host.frameUntil(() -> find(list, com.badlogic.gdx.scenes.scene2d.ui.Label.class,
				label -> label.getText().toString().contains("Beginner")) != null, WAIT));
		// the record of an id nobody has: an empty list
		NetworkService.requestPlayerStats(99999);
		assertTrue(host.frameUntil(() -> find(list, vn.quaratra.screens.ui.FilterableList.ListItem.class, i -> true) == null, WAIT));
	}

	/** A game's leaderboard (screen 10, a game's row, 30): its strongest players and my friends' ranking (104/20) asked on open; loading past the last page asks no more. */
	@Test
	public void seeAGamesLeaderboard() throws Exception {
		logIn("Weak17");
		OtherPlayer strong = befriend("Strong17");
		GameController.screens.openScreen(10, SlideDirection.fromRight, (byte) -1);
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() instanceof vn.quaratra.screens.leaderboard.LeaderboardScreen, WAIT));
		byte gameId = GameController.getAllGameIds().get(0);
		host.frameUntil(() -> find(game.getCurrentScreen().getRoot(), vn.quaratra.screens.leaderboard.TypeItem.class,
				item -> Byte.valueOf(gameId).equals(item.getUserObject())) != null, WAIT);
		vn.quaratra.screens.leaderboard.TypeItem row = find(game.getCurrentScreen().getRoot(),
				vn.quaratra.screens.leaderboard.TypeItem.class, item -> Byte.valueOf(gameId).equals(item.getUserObject()));
		assertNotNull("the game's row", row);
		tap(row);
		vn.quaratra.screens.leaderboard.LeaderboardScreen2 board = GameController.screens.strongestScreen;
		assertTrue("the game's board", host.frameUntil(() -> board != null && game.getCurrentScreen() == board, WAIT));
		Object list = field(board, "strongestList", Object.class);
		vn.quaratra.screens.ui.list.ListenerList rows = field(list, "adapter", vn.quaratra.screens.ui.list.ListenerList.class);
		assertTrue("the players, asked on open", host.frameUntil(() -> rows.getCount() == 2, WAIT));
		assertNotNull(find((Actor) list, com.badlogic.gdx.scenes.scene2d.ui.Label.class,
				label -> label.getText().toString().equals("Strong17")));
		// the friends tab: the friend's ranking in this game (104/20)
		vn.quaratra.screens.ui.list.ListenerList friends = field(board, "richestRows", vn.quaratra.screens.ui.list.ListenerList.class);
		assertTrue("the friend", host.frameUntil(() -> friends.getCount() == 1, WAIT));
		assertEquals("Strong17", ((vn.quaratra.models.PlayerModel) itemAt(friends, 0)).name);
		// load more: page 1 is empty; once more: nothing asked past the end
		java.lang.reflect.Method more = vn.quaratra.screens.ui.list.ListRefreshOptions.class.getDeclaredMethod("bounceBottom");
		more.setAccessible(true);
		more.invoke(list);
		assertTrue("the empty page ends it", host.frameUntil(() -> maxPage(board) == 2, WAIT));
		more.invoke(list);
		frames(10);
		assertEquals(1, field(board, "page", Integer.class).intValue());
		assertEquals(2, rows.getCount());
		strong.close();
	}

	/** The same board from a game's room lobby (its strongest button, LeaderboardLayer): a pull lists the players (30). */
	@Test
	public void seeAGamesLeaderboardInItsLobby() throws Exception {
		OtherPlayer strong = otherPlayer("Strong20");
		logIn("Weak20");
		byte tienLen = vn.quaririx.iwin.GameId.GAMEID_TIENLEN.getId();
		tap(slot(tienLen));
		assertTrue("the game's lobby", host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.tableLobbyScreen
				&& GameController.currentGameId == tienLen, WAIT));
		vn.quaratra.screens.pickroom.PickRoomScreen2 lobby = GameController.screens.tableLobbyScreen;
		lobby.actionPerformed(field(lobby, "strongestButton", Object.class));
		vn.quaratra.screens.leaderboard.LeaderboardLayer panel = lobby.popup;
		assertNotNull("the rank panel", panel);
		Object list = field(panel, "scrollList", Object.class);
		vn.quaratra.screens.ui.list.ListenerList rows = field(panel, "adapter", vn.quaratra.screens.ui.list.ListenerList.class);
		java.lang.reflect.Method pull = vn.quaratra.screens.ui.list.ListRefreshOptions.class.getDeclaredMethod("bounceTop");
		pull.setAccessible(true);
		pull.invoke(list);
		assertTrue("the players", host.frameUntil(() -> rows.getCount() == 2, WAIT));
		assertFalse("the pull ended", ((vn.quaratra.screens.ui.list.ListRefreshOptions) list).isRefreshing());
		strong.close();
	}

	/** Top up by SMS from the shop's SMS item (the phone's SMS, 57): refused unpaid; an SMS the radio could not send sends nothing. */
	@Test
	public void topUpBySms() throws Exception {
		logIn("Texter18");
		long money = GameController.currentUser.getMoney();
		GameController.screens.openScreen(32, SlideDirection.fromRight, (byte) -1);
		vn.quaratra.screens.topup.ShopScreen shop = GameController.screens.paymentScreen;
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() == shop && dialogFree()
				&& find(shop.getRoot(), vn.quaratra.screens.topup.PaymentOptionItem.class, o -> Integer.valueOf(1).equals(o.getUserObject())) != null, WAIT));
		shopAnswered(shop);
		Actor smsOption = find(shop.getRoot(), vn.quaratra.screens.topup.PaymentOptionItem.class, o -> Integer.valueOf(1).equals(o.getUserObject()));
		tap(field(smsOption, "titleLabel", Actor.class));
		Actor grid = field(field(shop, "tabContainer", Object.class), "tabsView", Actor.class);
		java.util.function.Supplier<vn.quaratra.screens.topup.PaymentItem> item = () -> find(grid, vn.quaratra.screens.topup.PaymentItem.class,
				i -> i.getUserObject() != null && "NAP WIN 10000 texter18".equals(((iwin.vn.json.message.payment.Payment) i.getUserObject()).data.content));
		assertTrue("the SMS items", host.frameUntil(() -> item.get() != null, WAIT));
		assertTrue("the grid, not the card form", grid.isVisible() && !field(field(shop, "tabContainer", Object.class), "topupForm", Actor.class).isVisible());
		android.telephony.SmsManager phone = android.telephony.SmsManager.getDefault();
		// sent twice: the radio is off the first time (no 57, the failure is shown), then it goes out
		for (int result : new int[] {android.telephony.SmsManager.RESULT_ERROR_RADIO_OFF, android.app.Activity.RESULT_OK}) {
			DialogUtil.closeAllDialogs();
			tap(item.get());
			assertTrue(host.frameUntil(() -> dialogSays("to 8798 (10000 VND) for 10000 win?"), WAIT));
			confirmYes();
			org.robolectric.shadows.ShadowSmsManager.TextSmsParams sent = org.robolectric.Shadows.shadowOf(phone).getLastSentTextMessageParams();
			assertEquals("8798", sent.getDestinationAddress());
			assertEquals("NAP WIN 10000 texter18", sent.getText());
			for (String report : new String[] {"vn.quaririx.iwin.SMS_SENT", "vn.quaririx.iwin.SMS_DELIVERED"}) {
				controller.get().sendOrderedBroadcast(new android.content.Intent(report).setPackage(controller.get().getPackageName()),
						null, null, null, result, null, null);
			}
			boolean failed = host.frameUntil(() -> dialogSays(vn.quaratra.screens.MessageText.getText(310)), 1000);
			assertEquals(result != android.app.Activity.RESULT_OK, failed);
		}
		assertTrue("refused " + dialogTexts(), host.frameUntil(() -> dialogSays("not available"), WAIT));
		assertEquals(money, GameController.currentUser.getMoney());
	}

	/**
	 * An in-app purchase from the shop's store item, through the store the phone's start installs:
	 * answered unpaid; a store's receipt (71) is refused unpaid; a purchase cancelled in the store sends nothing.
	 */
	@Test
	public void buyInApp() throws Exception {
		logIn("Store19");
		long money = GameController.currentUser.getMoney();
		GameController.screens.openScreen(32, SlideDirection.fromRight, (byte) -1);
		vn.quaratra.screens.topup.ShopScreen shop = GameController.screens.paymentScreen;
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() == shop && dialogFree()
				&& find(shop.getRoot(), vn.quaratra.screens.topup.PaymentOptionItem.class, o -> Integer.valueOf(2).equals(o.getUserObject())) != null, WAIT));
		shopAnswered(shop);
		Actor storeOption = find(shop.getRoot(), vn.quaratra.screens.topup.PaymentOptionItem.class, o -> Integer.valueOf(2).equals(o.getUserObject()));
		tap(field(storeOption, "titleLabel", Actor.class));
		Actor grid = field(field(shop, "tabContainer", Object.class), "tabsView", Actor.class);
		java.util.function.Supplier<vn.quaratra.screens.topup.PaymentItem> item = () -> find(grid, vn.quaratra.screens.topup.PaymentItem.class,
				i -> i.getUserObject() != null && "win_10000".equals(((iwin.vn.json.message.payment.Payment) i.getUserObject()).data.code));
		assertTrue("the store's items", host.frameUntil(() -> item.get() != null && dialogFree(), WAIT));
		tap(item.get());
		assertTrue("unpaid " + dialogTexts(), host.frameUntil(() -> dialogSays(vn.quaratra.screens.MessageText.getText(104)), WAIT));
		assertFalse("no wait dialog left", AbstractScreen.dialogs.contains(AbstractScreen.waitDialog, true));
		assertEquals(money, GameController.currentUser.getMoney());

		// the store's other answers, played to the shop's store observer
		com.badlogic.gdx.pay.PurchaseObserver store = field(field(shop, "tabContainer", Object.class), "purchaseObserver",
				com.badlogic.gdx.pay.PurchaseObserver.class);
		store.handlePurchaseCanceled();
		frames(20);
		assertFalse(dialogSays("nothing was charged"));

		com.badlogic.gdx.pay.Transaction receipt = new com.badlogic.gdx.pay.Transaction();
		receipt.setStoreName("GooglePlay");
		receipt.setIdentifier("win_10000");
		receipt.setTransactionData("{\"orderId\":\"GPA.1\",\"productId\":\"win_10000\",\"purchaseToken\":\"t1\"}");
		receipt.setTransactionDataSignature("signed");
		store.handlePurchase(receipt);
		assertTrue("refused " + dialogTexts(), host.frameUntil(() -> dialogSays("nothing was charged"), WAIT));
		assertEquals(money, GameController.currentUser.getMoney());
	}

	/** Send Win to a player (profile's Transfer form, limits 526, 17): the other gets it, mine drops with its tax; too much is cut to the maximum. */
	@Test
	public void sendWinToAPlayer() throws Exception {
		OtherPlayer other = otherPlayer("Taker21");
		logIn("Giver21");
		long money = GameController.currentUser.getMoney();
		GameController.screens.openScreen(6, SlideDirection.fromRight, (byte) -1);
		ProfileScreen profile = GameController.screens.profileScreen;
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() == profile && dialogFree(), WAIT));
		tap(field(profile, "actionButton3", Actor.class));
		long firstTap = System.nanoTime();
		boolean limits = host.frameUntil(() -> dialogSays(String.format(MessageText.getText(1322), "1.000", "50.000", "Win")), WAIT);
		assertTrue("the stand-in's limits " + dialogTexts(), limits);
		Window form = AbstractScreen.dialogs.peek();
		vn.me.a.screen.FilteredTextField amount = field(form, "amountField", vn.me.a.screen.FilteredTextField.class);
		field(form, "nameField", vn.me.a.screen.FilteredTextField.class).setText("Taker21");
		amount.setText("999999");
		frames(10);
		assertEquals("cut to the maximum", "50000", amount.getText());
		tap(field(form, "confirmButton", Actor.class));
		assertTrue(host.frameUntil(() -> dialogSays(String.format(MessageText.getText(1212), "50.000 Win", "Taker21")), WAIT));
		confirmYes();
		Message got = other.take(1006, WAIT);
		assertNotNull("the other's new balance", got);
		assertEquals(150000, got.readInt());
		assertTrue("mine drops by 50.000 and 2% tax", host.frameUntil(() -> GameController.currentUser.getMoney() == money - 51000
				&& dialogSays("Sent 50000 to Taker21") && dialogSays(MessageText.getText(474) + (money - 51000)), WAIT));
		// the form has closed: the next transfer starts on an empty one
		assertFalse(AbstractScreen.dialogs.contains(form, true));
		DialogUtil.closeAllDialogs();
		// a user's next tap: the form has gone, and the button takes it as a new tap (its gesture listener
		// counts a second tap within 0.4 s of the first as a double tap, which it drops)
		assertTrue(host.frameUntil(() -> form.getStage() == null && System.nanoTime() - firstTap > 500_000_000L, WAIT));
		tap(field(profile, "actionButton3", Actor.class));
		assertTrue(host.frameUntil(() -> AbstractScreen.dialogs.contains(form, true), WAIT));
		assertEquals("", field(form, "nameField", vn.me.a.screen.FilteredTextField.class).getText());
		// an amount too long to read as a number: confirm asks nothing and the form stays
		field(form, "nameField", vn.me.a.screen.FilteredTextField.class).setText("Taker21");
		amount.setText("12345678901234567890");
		long shown = System.nanoTime();
		assertTrue(host.frameUntil(() -> System.nanoTime() - shown > 500_000_000L, WAIT));
		tap(field(form, "confirmButton", Actor.class));
		assertSame(form, AbstractScreen.dialogs.peek());
		other.close();
	}

	// ---------------------------------------------------------------- helpers

	private static int maxPage(Object board) {
		try {
			return field(board, "maxPage", Integer.class);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** An adapter's item (getItem of the adapter's own class). */
	private static Object itemAt(Object adapter, int index) {
		try {
			java.lang.reflect.Method getItem = adapter.getClass().getMethod("getItem", int.class);
			getItem.setAccessible(true);
			return getItem.invoke(adapter, index);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A friend: the other player asks, this one accepts (104/1, 104/2). */
	private OtherPlayer befriend(String name) throws Exception {
		OtherPlayer other = otherPlayer(name);
		other.send(104, (byte) 1, GameController.currentUser.seat, "");
		assertTrue(host.frameUntil(() -> NewFriendScreen.friendRequests.size > 0, WAIT));
		NetworkService.acceptFriendRequest(idOf(other));
		assertNotNull(other.take(104, WAIT));
		frames(5);
		return other;
	}

	private int idOf(OtherPlayer other) {
		return ids.get(other);
	}

	private static ProfileDialog profileDialog() {
		for (Window dialog : AbstractScreen.dialogs) {
			if (dialog instanceof ProfileDialog) {
				return (ProfileDialog) dialog;
			}
		}
		return null;
	}

	private void confirmYes() throws Exception {
		Window confirm = AbstractScreen.dialogs.peek();
		Actor yes = find(confirm, com.badlogic.gdx.scenes.scene2d.ui.TextButton.class, b -> true);
		tap(yes);
		frames(3);
	}

	private FriendRequestRow row(String name, boolean request) {
		if (GameController.screens.friendScreen == null || game.getCurrentScreen() != GameController.screens.friendScreen) {
			return null;
		}
		return find(GameController.screens.friendScreen.getRoot(), FriendRequestRow.class, r -> r.getUserObject() instanceof vn.me.a.screen.ChatRecord
				&& name.equals(((vn.me.a.screen.ChatRecord) r.getUserObject()).name)
				&& r.isVisible() && (((vn.me.a.screen.ChatRecord) r.getUserObject()).time == -1) == request);
	}

	private FriendRequestRow requestRow(String name) {
		return row(name, true);
	}

	private FriendRequestRow friendRow(String name) {
		return row(name, false);
	}

	/** The rank a leaderboard list's row shows for a player ("1."); null if no row shows him. */
	private static String rankOf(Object list, String name) {
		Actor row = find((Actor) list, vn.quaratra.screens.leaderboard.RankItem.class, a -> a.getUserObject() instanceof vn.quaratra.models.PlayerModel
				&& name.equalsIgnoreCase(((vn.quaratra.models.PlayerModel) a.getUserObject()).name));
		try {
			return row == null ? null : field(row, "rankLabel", com.badlogic.gdx.scenes.scene2d.ui.Label.class).getText().toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The row's delete button, shown by a long press on the row. */
	private static Actor deleteButton(FriendRequestRow row) {
		for (com.badlogic.gdx.scenes.scene2d.EventListener listener : row.getListeners()) {
			if (listener instanceof com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener) {
				((com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener) listener).longPress(row, 1, 1);
			}
		}
		Actor delete = find(row, Actor.class, a -> "delete".equals(a.getName()));
		assertTrue(delete.isVisible());
		return delete;
	}
}
