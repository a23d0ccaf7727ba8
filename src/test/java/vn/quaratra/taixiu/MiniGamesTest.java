package vn.quaratra.taixiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vn.me.a.screen.FilteredTextField;
import vn.quaratra.avatar.TableJobsHost;
import vn.quaratra.screens.ui.CountdownPanel;
import vn.quaririx.iwin.GameController;

/**
 * The mini-game jobs from the phone's start against the server stand-in, each opened where the
 * player opens it: a bet, spin or join, the round's result, the balance after it, and one
 * harmless mistake the code checks for (an empty or too large bet).
 */
public class MiniGamesTest extends TableJobsHost {
	@org.junit.Rule
	public org.junit.rules.TestName testName = new org.junit.rules.TestName();

	@Before
	@Override
	public void start() throws Exception {
		// short Tai Xiu rounds: 5 s of bets, 6 s of result (the client reveals the dice 2 s into it)
		System.setProperty("standin.taixiu.seconds", testName.getMethodName().equals("taiXiuRoadmap") ? "12,6" : "5,6");
		// football: tickets for about 20 s, 3 s of play; tournament rounds: 15 s of wait, 4 s of play
		System.setProperty("standin.football.seconds", "20,3");
		System.setProperty("standin.tournament.seconds", "15,4");
		super.start();
		// a new process: the mini-games' shared instances of an earlier test in this JVM are gone
		for (Class<?> type : new Class<?>[] {TaiXiuLayer.class, TaiXiuDialog.class, HistoryPanel.class,
				TaiXiuHistoryDialog.class, TaiXiuOrderDialog.class, CountdownPanel.class,
				vn.quaratra.nohu.NohuLayer2.class, vn.quaratra.nohu.NoHuDialog.class, vn.quaratra.nohu.NohuLayer.class,
				vn.quaratra.luckycircle.LuckyCircleDialog.class}) {
			if (unsafe().shouldBeInitialized(type)) {
				continue; // not used yet in this JVM
			}
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		GameController.currencyKind = 1;
	}

	@After
	@Override
	public void stop() {
		System.clearProperty("standin.taixiu.seconds");
		System.clearProperty("standin.football.seconds");
		System.clearProperty("standin.tournament.seconds");
		super.stop();
	}

	/** Tai Xiu from the head panel: an empty bet sends nothing, 5.000 on tai is taken, the round settles it. */
	@Test
	public void taiXiuBet() throws Exception {
		logIn("Mini1");
		long before = GameController.currentUser.getMoney();
		TaiXiuLayer layer = openTaiXiu();

		// wait for a betting phase with time left, then open the tai panel
		assertTrue("betting open", host.frameUntil(() -> layer.remainingMillis > 1500, WAIT));
		tap(layer.imgTai);
		assertTrue(layer.taiActive);
		// a harmless mistake: confirm with an empty amount; nothing is sent, the panel stays active
		layer.taiInput.setText("");
		press(field(layer.taiSlider, "confirmButton", Actor.class));
		frames(20);
		assertTrue(layer.taiActive);
		assertEquals(before, GameController.currentUser.getMoney());

		int match = layer.matchId;
		layer.taiInput.setText("5.000");
		Actor confirm = field(layer.taiSlider, "confirmButton", Actor.class);
		press(confirm);
		assertFalse("confirm " + confirm.isVisible() + " " + confirm.getStage() + " " + confirm.getParent().isVisible() + " " + layer.taiInput.getText() + " " + layer.remainingMillis, layer.taiActive);
		assertTrue("the bet is taken and the balance drops", host.frameUntil(
				() -> GameController.currentUser.getMoney() == before - 5000, WAIT));

		// the round's dice: 11 or more is tai and pays the bet twice
		Label sum = field(layer, "sumLabel", Label.class);
		Actor sumPanel = field(layer, "sumPanel", Actor.class);
		assertTrue("the round's result", host.frameUntil(() -> layer.matchId == match && sumPanel.getParent() != null, WAIT));
		int dice = Integer.parseInt(sum.getText().toString());
		long expected = before - 5000 + (dice >= 11 ? 10000 : 0);
		assertTrue("settled: " + dice, host.frameUntil(() -> GameController.currentUser.getMoney() == expected, WAIT));

		// the result ring: 150 frames of 1/30 s fill half of a 10 s ring
		TimerRingGroup ring = field(layer, "countdown", TimerRingGroup.class);
		ring.start(10000, 10000);
		for (int i = 0; i < 150; i++) {
			ring.act(vn.quaririx.iwin.ShadowAndroidGraphics.FRAME_TIME);
		}
		assertEquals(0.5f, field(field(ring, "ring", Object.class), "progress", Float.class), 0.001f);
	}

	/** The roadmap button: before any round has ended it shows nothing; after one, the round's dice; after two, the latest round's number and dice. */
	@Test
	public void taiXiuRoadmap() throws Exception {
		logIn("Mini2");
		TaiXiuLayer layer = openTaiXiu();
		HistoryPanel roadmap = HistoryPanel.getInstance();
		Label session = field(roadmap, "sessionLabel", Label.class);
		Label result = field(roadmap, "resultLabel", Label.class);

		// a harmless mistake: open it while the first round is still open; the empty list is ignored
		press(field(layer, "btnChip2", Actor.class));
		assertNotNull("the roadmap shows", roadmap.getStage());
		frames(30);
		assertFalse(session.isVisible());
		assertFalse(result.isVisible());

		// after the round's dice the roadmap shows them
		Actor sumPanel = field(layer, "sumPanel", Actor.class);
		assertTrue("a round ended", host.frameUntil(() -> sumPanel.getParent() != null, WAIT));
		String sum = field(layer, "sumLabel", Label.class).getText().toString();
		int match = layer.matchId;
		roadmap.remove();
		press(field(layer, "btnChip2", Actor.class));
		assertTrue("the round in the roadmap", host.frameUntil(() -> result.isVisible(), WAIT));
		assertTrue(result.getText() + " has the sum " + sum, result.getText().toString().contains(" " + sum + " ("));
		assertTrue(session.getText().toString().contains(String.valueOf(match)));

		// after a second round the title and the result are both of the latest round
		roadmap.remove();
		assertTrue("the next round ended", host.frameUntil(() -> layer.matchId != match && sumPanel.getParent() != null, 40000));
		String sum2 = field(layer, "sumLabel", Label.class).getText().toString();
		// the strip under the board: both rounds' results and the mark on the latest
		assertEquals(3, field(layer, "historyPanel", com.badlogic.gdx.scenes.scene2d.Group.class).getChildren().size);
		int match2 = layer.matchId;
		press(field(layer, "btnChip2", Actor.class));
		assertTrue("the latest round in the roadmap", host.frameUntil(() -> session.getText().toString().contains(String.valueOf(match2)), WAIT));
		assertTrue(result.getText() + " has the sum " + sum2, result.getText().toString().contains(" " + sum2 + " ("));
	}

	/** The match button: my bet in the round's bet list; the next round, not played yet, shows no dice. */
	@Test
	public void taiXiuMatchBets() throws Exception {
		logIn("Mini3");
		TaiXiuLayer layer = openTaiXiu();
		int match = betTai(layer, "7.000");

		press(field(layer, "btnChip4", Actor.class));
		TaiXiuDialog dialog = TaiXiuDialog.getInstance();
		assertNotNull(dialog.getStage());
		TaiXiuBetListAdapter bets = field(dialog, "betListAdapter", TaiXiuBetListAdapter.class);
		assertTrue("my bet listed", host.frameUntil(() -> dialog.matchId == match && bets.getCount() == 1, WAIT));
		iwin.vn.json.message.taixiu.TaiXiuUserBet bet = (iwin.vn.json.message.taixiu.TaiXiuUserBet) bets.getItem(0);
		assertEquals("mini3", bet.username.toLowerCase());
		assertEquals(7000, bet.betMoney);
		assertEquals(0, bet.betChoice);

		// a harmless mistake: step to the round after this one, which has not been played
		press(field(dialog, "nextButton", Actor.class));
		Label result = field(dialog, "resultLabel", Label.class);
		assertTrue("an unplayed round", host.frameUntil(() -> dialog.matchId == match + 1, WAIT));
		assertEquals(vn.quaratra.screens.MessageText.getText(1363), result.getText().toString());
		assertTrue(field(dialog, "emptyLabel", Label.class).isVisible());
	}

	/** My orders and the top winners: empty before any bet, then my settled bet and, if it won, me on top. */
	@Test
	public void taiXiuOrdersAndTop() throws Exception {
		logIn("Mini4");
		TaiXiuLayer layer = openTaiXiu();
		TaiXiuHistoryDialog orders = TaiXiuHistoryDialog.getInstance();
		TaiXiuHistoryAdapter rows = field(orders, "adapter", TaiXiuHistoryAdapter.class);
		Label empty = field(orders, "emptyLabel", Label.class);

		// a harmless mistake: look at my orders before any bet: the list says it is empty
		press(field(layer, "btnChip5", Actor.class));
		assertNotNull(orders.getStage());
		assertTrue("nothing yet", host.frameUntil(() -> empty.isVisible() && rows.getCount() == 0, WAIT));
		orders.remove();

		int match = betTai(layer, "3.000");
		Actor sumPanel = field(layer, "sumPanel", Actor.class);
		assertTrue("settled", host.frameUntil(() -> layer.matchId == match && sumPanel.getParent() != null, WAIT));
		boolean won = Integer.parseInt(field(layer, "sumLabel", Label.class).getText().toString()) >= 11;

		press(field(layer, "btnChip5", Actor.class));
		assertTrue("my order", host.frameUntil(() -> rows.getCount() == 1, WAIT));
		iwin.vn.json.message.taixiu.TaiXiuUserHistory order = (iwin.vn.json.message.taixiu.TaiXiuUserHistory) rows.getItem(0);
		assertEquals(match, order.matchId);
		assertEquals(3000, order.betWin);
		assertEquals(won ? 6000 : 0, order.receivedWin);
		assertFalse(empty.isVisible());
		orders.remove();

		press(field(layer, "btnChip1", Actor.class));
		TaiXiuOrderDialog top = TaiXiuOrderDialog.getInstance();
		TaiXiuOrderAdapter winners = field(top, "orderAdapter", TaiXiuOrderAdapter.class);
		Label noWinners = field(top, "emptyLabel", Label.class);
		assertTrue("top winners", host.frameUntil(() -> winners.getCount() == (won ? 1 : 0)
				&& noWinners.isVisible() == !won, WAIT));
		if (won) {
			iwin.vn.json.message.taixiu.TaiXiuUserOrder first = (iwin.vn.json.message.taixiu.TaiXiuUserOrder) winners.getItem(0);
			assertEquals("mini4", first.username.toLowerCase());
			assertEquals(3000, first.win);
		}
	}

	/** All-in on tai: the round's bet list shows the whole 100.000, not a form shortened to the row's placeholder text. */
	@Test
	public void taiXiuAllInListed() throws Exception {
		logIn("Mini12");
		TaiXiuLayer layer = openTaiXiu();
		int match = betTai(layer, "100.000");

		press(field(layer, "btnChip4", Actor.class));
		TaiXiuDialog dialog = TaiXiuDialog.getInstance();
		TaiXiuBetListAdapter bets = field(dialog, "betListAdapter", TaiXiuBetListAdapter.class);
		assertTrue("my bet listed", host.frameUntil(() -> dialog.matchId == match && bets.getCount() == 1, WAIT));
		assertEquals("100.000", field(bets.obtainActor(0, null, null), "moneyLabel", Label.class).getText().toString());
	}

	/** No Hu from the head panel: the middle jar's rod is pulled, a second pull while it spins is ignored, the deal settles; with too little Win a pull is refused, and the player told. */
	@Test
	public void noHuBet() throws Exception {
		logIn("Mini5");
		long before = GameController.currentUser.getMoney();
		vn.quaratra.nohu.NohuLayer2 layer = openNoHu();
		vn.quaratra.nohu.CardCarousel jars = carousel(layer);
		assertEquals("three jars", 3, jars.cards.size);
		// pick a room: the next jar with the arrow
		long first = jars.cards.get(jars.index).getTimestamp();
		tap(field(layer, "rightArrow", Actor.class));
		assertTrue("the next jar", host.frameUntil(() -> !jars.busy && jars.cards.get(jars.index).getTimestamp() != first, WAIT));
		long stake = jars.cards.get(jars.index).getTimestamp();
		assertTrue(stake > 0);

		// pull the rod: one bet on the jar in the middle
		Actor knob = field(layer.rodBar, "knob", Actor.class);
		press(knob);
		assertTrue("the deal", host.frameUntil(() -> layer.lastBetResult != null, WAIT));
		iwin.vn.json.message.nohu.NoHuBetResult result = layer.lastBetResult;
		assertEquals(5, result.cards.length);
		// a harmless mistake: pull again while the cards still turn; nothing is sent
		assertTrue(host.frameUntil(() -> layer.rodBar.enabled, WAIT));
		assertFalse(layer.allJarsFinished());
		press(knob);
		assertTrue("settled", host.frameUntil(() -> layer.lastBetResult == null, WAIT));
		assertTrue("paid", host.frameUntil(() -> GameController.currentUser.getMoney() == before - stake + result.receivedMoney, WAIT));

		// too little Win left (sent to another player, 17) for the stake: the pull is refused and the refusal shows
		vn.me.a.crypto.OtherPlayer taker = new vn.me.a.crypto.OtherPlayer(server.getPort());
		try {
			assertTrue(host.frameUntil(taker::isReady, WAIT));
			taker.send(1, "mini5t", "secret2");
			assertNotNull(taker.take(3, WAIT));
		} finally {
			taker.close();
		}
		while (GameController.currentUser.getMoney() >= stake) {
			long money = GameController.currentUser.getMoney();
			// at most 50.000 a time, and 2% on it: at last less than 102 is left
			vn.quaratra.network.NetworkService.transferMoney("mini5t", (int) Math.min(50000, money / 102 * 100), 1);
			assertTrue("sent", host.frameUntil(() -> GameController.currentUser.getMoney() < money, WAIT));
		}
		press(knob);
		assertTrue("the refusal shows", host.frameUntil(() -> java.util.Arrays.stream(game.getStage().getActors().toArray())
				.anyMatch(toast -> toast instanceof vn.quaratra.screens.ui.Toast2
						&& get(toast, "label", Label.class).getText().toString().equals("Not enough money.")), WAIT));
		// two jars come after three, the third shown: the last jar shows, a move past it leaves the jars movable
		com.badlogic.gdx.utils.Array<vn.quaratra.nohu.RoomInfo> two = new com.badlogic.gdx.utils.Array<>();
		two.add(new vn.quaratra.nohu.RoomInfo());
		two.add(new vn.quaratra.nohu.RoomInfo());
		jars.index = 2;
		jars.setCards(two);
		jars.advance();
		jars.retreat();
		assertEquals(0, jars.index);
	}

	/** No Hu's history and jackpot winners: my deals after a pull; the winners list as the server keeps it. */
	@Test
	public void noHuHistoryAndWinners() throws Exception {
		logIn("Mini6");
		vn.quaratra.nohu.NohuLayer2 layer = openNoHu();
		vn.quaratra.nohu.NoHuDialog history = vn.quaratra.nohu.NoHuDialog.getInstance();
		Label empty = field(history, "emptyLabel", Label.class);
		com.badlogic.gdx.utils.Array<?> rows = field(field(history, "historyAdapter", Object.class), "items", com.badlogic.gdx.utils.Array.class);

		// a harmless mistake: my history before any pull; the list says it is empty
		press(layer.topLeftButton);
		assertNotNull(history.getStage());
		assertTrue("nothing yet", host.frameUntil(() -> empty.isVisible(), WAIT));
		history.remove();

		vn.quaratra.nohu.CardCarousel jars = carousel(layer);
		long stake = jars.cards.get(jars.index).getTimestamp();
		press(field(layer.rodBar, "knob", Actor.class));
		assertTrue("the deal", host.frameUntil(() -> layer.lastBetResult != null, WAIT));
		long received = layer.lastBetResult.receivedMoney;
		assertTrue("settled", host.frameUntil(() -> layer.lastBetResult == null, WAIT));

		press(layer.topLeftButton);
		assertTrue("my deal", host.frameUntil(() -> !empty.isVisible() && rows.size == 1, WAIT));
		iwin.vn.json.message.nohu.NoHuUserHistory deal = (iwin.vn.json.message.nohu.NoHuUserHistory) rows.get(0);
		assertEquals(stake, deal.HuChoice);
		assertEquals(received, deal.resultMoney);
		assertEquals(5, deal.cardResult.size);
		history.remove();

		// the jackpot winners: only a straight flush wins a jar
		vn.quaratra.nohu.NohuLayer winners = vn.quaratra.nohu.NohuLayer.getInstance();
		press(layer.bottomLeftButton);
		assertNotNull(winners.getStage());
		Label none = field(winners, "emptyLabel", Label.class);
		boolean jackpot = received > stake * 25;
		assertTrue("winners", host.frameUntil(() -> none.isVisible() == !jackpot, WAIT));
		// a jackpot's start effect: its rays and stars come on timers, onto the scene in a frame only
		layer.showStartEffect(received);
		com.badlogic.gdx.scenes.scene2d.Group effect = field(layer, "startEffect", com.badlogic.gdx.scenes.scene2d.Group.class);
		com.badlogic.gdx.scenes.scene2d.Group stars = field(effect, "particleLayer", com.badlogic.gdx.scenes.scene2d.Group.class);
		assertTrue("stars", host.frameUntil(() -> stars.hasChildren(), WAIT));
		int shown = effect.getChildren().size + stars.getChildren().size;
		Thread.sleep(2000);
		assertEquals("nothing added between frames", shown, effect.getChildren().size + stars.getChildren().size);
	}

	private static vn.quaratra.nohu.CardCarousel carousel(vn.quaratra.nohu.NohuLayer2 layer) throws Exception {
		return field(layer, "carousel", vn.quaratra.nohu.CardCarousel.class);
	}

	/** The head panel on the lobby: open it, tap its No Hu icon; the jars arrive. */
	private vn.quaratra.nohu.NohuLayer2 openNoHu() throws Exception {
		CountdownPanel panel = CountdownPanel.getInstance();
		assertTrue("head panel", host.frameUntil(() -> panel.getStage() == game.getCurrentScreen(), WAIT));
		press(field(panel, "toggleButton", Actor.class));
		tap(field(panel, "leftIcon", Actor.class));
		vn.quaratra.nohu.NohuLayer2 layer = vn.quaratra.nohu.NohuLayer2.getInstance();
		assertNotNull("No Hu shows", layer.getStage());
		vn.quaratra.nohu.CardCarousel jars = carousel(layer);
		assertTrue("jars", host.frameUntil(() -> jars.cards.size > 0, WAIT));
		return layer;
	}

	/** Bau Cua at a table whose owner banks, each player on a seat of its own: no animal picked sends nothing; 2 steps on an animal; the banker rolls. */
	@Test
	public void bauCuaBet() throws Exception {
		logIn("Mini7");
		byte bauCua = vn.quaririx.iwin.GameId.GAMEID_BAUCUA.getId();
		// the banker sits first (the table's owner)
		vn.me.a.crypto.OtherPlayer banker = new vn.me.a.crypto.OtherPlayer(server.getPort());
		try {
			assertTrue(host.frameUntil(banker::isReady, WAIT));
			banker.send(1, "mini7b", "secret2");
			assertNotNull("banker logged in", banker.take(3, WAIT));
			banker.send(61, bauCua);
			banker.take(61, WAIT);
			banker.send(8, (byte) 0, (byte) 0, "");
			assertNotNull("banker sat", banker.take(8, WAIT));

			GameController.joinGame(bauCua);
			assertTrue("game type set", host.frameUntil(() -> GameController.currentGameId == bauCua, WAIT));
			vn.quaratra.board.command.BoardCommands.joinBoard((byte) 0, (byte) 0, "", 0);
			assertTrue("the table opens", host.frameUntil(
					() -> game.getCurrentScreen() instanceof vn.quaratra.baucua.BauCuaScreen, WAIT));
			vn.quaratra.baucua.BauCuaScreen table = (vn.quaratra.baucua.BauCuaScreen) game.getCurrentScreen();
			assertTrue("both seated", host.frameUntil(() -> table.getPlayerCount() == 2, WAIT));
			// each on a seat of its own: the banker's (slot 3) and mine (slot 5)
			Actor[] seats = field(table, "playerGroups", Actor[].class);
			assertTrue(seats[3].getX() != seats[5].getX() || seats[3].getY() != seats[5].getY());
			// the chat button lies within the screen and a finger on it reaches it
			Actor chat = table.leftArrowButton;
			assertTrue("the table slid in", host.frameUntil(() -> !table.getRoot().hasActions(), WAIT));
			com.badlogic.gdx.math.Vector2 at = chat.localToStageCoordinates(new com.badlogic.gdx.math.Vector2());
			assertTrue("the chat button at " + at, at.x >= 0 && at.y >= 0 && at.x + chat.getWidth() <= table.getWidth()
					&& at.y + chat.getHeight() <= table.getHeight());
			Actor hit = chat.getStage().hit(at.x + chat.getWidth() / 2, at.y + chat.getHeight() / 2, true);
			assertTrue("a finger on it reaches it", hit != null && hit.isDescendantOf(chat));
			long before = GameController.currentUser.getMoney();

			banker.send(20, (byte) 0, (byte) 0);
			assertTrue("bets open", host.frameUntil(() -> flag(table, "betPending") && flag(table, "isRoundOver"), WAIT));
			// a ready notice in the round brings no ready button over the animals
			banker.send(16, (byte) 0, (byte) 0, true);
			assertTrue(host.frameUntil(() -> table.getPlayerById(table.currentTurnPlayerId).isVip, WAIT));
			assertFalse("no ready in the round", table.mainActionButton.hasParent());
			Actor confirm = field(table, "confirmButton", Actor.class);
			// a harmless mistake: confirm before picking an animal; nothing is sent
			press(confirm);
			frames(20);
			assertTrue(flag(table, "betPending"));

			int animal = 1;
			Actor[] animals = field(table, "animalImages", Actor[].class);
			tap(animals[animal]);
			field(table, "betSlider", com.badlogic.gdx.scenes.scene2d.ui.ProgressBar.class).setValue(2);
			press(confirm);
			long stake = 2L * table.currentBet;
			assertTrue("the table's bet " + table.currentBet, stake > 0);
			assertFalse(flag(table, "betPending"));
			// the stand-in echoes the bet to the table; then the banker rolls
			assertTrue("bet placed", host.frameUntil(() -> flag(table, "betPending"), WAIT));
			banker.send(84, (byte) 0, (byte) 0);
			assertTrue("dice", host.frameUntil(() -> {
				try {
					return field(table, "diceValues", byte[].class) != null;
				} catch (Exception e) {
					return false;
				}
			}, WAIT));
			byte[] dice = field(table, "diceValues", byte[].class);
			int hits = 0;
			for (byte die : dice) {
				hits += die == animal ? 1 : 0;
			}
			long change = hits > 0 ? hits * stake : -stake;
			assertTrue("settled: dice " + java.util.Arrays.toString(dice) + ", money " + GameController.currentUser.getMoney(),
					host.frameUntil(() -> GameController.currentUser.getMoney() == before + change, WAIT));
		} finally {
			banker.close();
		}
	}

	/** The lucky circle from its quest: one turn spins to a gift and pays it; a turn with none left is refused. */
	@Test
	public void luckyCircleSpin() throws Exception {
		logIn("Mini8");
		long before = GameController.currentUser.getMoney();
		pressQuest("circle");

		vn.quaratra.luckycircle.LuckyCircleDialog dialog = vn.quaratra.luckycircle.LuckyCircleDialog.getInstance();
		// showing the circle makes a new wheel
		assertTrue("the circle shows", host.frameUntil(() -> dialog.getStage() != null
				&& get(dialog, "wheel", vn.quaratra.luckycircle.LuckyCircleWidget.class).sectorCount == 6, WAIT));
		vn.quaratra.luckycircle.LuckyCircleWidget wheel = field(dialog, "wheel", vn.quaratra.luckycircle.LuckyCircleWidget.class);

		press(wheel.spinButton);
		assertTrue("a gift", host.frameUntil(() -> wheel.results != null && wheel.results.size == 1, WAIT));
		String gift = wheel.results.get(0).giftName;
		long expected = before + (gift.equals("1,000 Win") ? 1000 : gift.equals("500 Win") ? 500 : 0);
		assertTrue(gift + ": balance", host.frameUntil(() -> GameController.currentUser.getMoney() == expected, WAIT));
		// the wheel stops on the gift and the circle is shown afresh (a new wheel)
		assertTrue("the wheel stops", host.frameUntil(() -> !wheel.resultPending, 30000));
		vn.quaratra.luckycircle.LuckyCircleWidget again = field(dialog, "wheel", vn.quaratra.luckycircle.LuckyCircleWidget.class);

		// a harmless mistake: spin with no turn left; the server's message shows, nothing is paid
		int shown = vn.me.a.screen.AbstractScreen.dialogs.size;
		press(again.spinButton);
		assertTrue("refused", host.frameUntil(() -> vn.me.a.screen.AbstractScreen.dialogs.size > shown
				&& again.spinButton.getTouchable() == com.badlogic.gdx.scenes.scene2d.Touchable.enabled, WAIT));
		assertEquals(expected, GameController.currentUser.getMoney());
	}

	/** Star dice from its quest: a bet above my stars is refused; 10 stars on three dice, paid twice on 11 or more. */
	@Test
	public void starDiceBet() throws Exception {
		logIn("Mini9");
		pressQuest("dice");
		vn.quaratra.dice.DiceGameScreen screen = GameController.screens.diceScreen;
		assertTrue("the dice screen", host.frameUntil(() -> screen != null && game.getCurrentScreen() == screen
				&& fieldLong(screen, "myStars") == 100, WAIT));
		assertEquals("the player's name under the bowl", GameController.currentUser.name,
				field(screen, "diceGroup", vn.quaratra.avatar.GameBottomGroup.class).getNameLabel().getText().toString());
		FilteredTextField amount = field(screen, "betField", FilteredTextField.class);
		Actor bet = field(screen, "betButton", Actor.class);

		// a harmless mistake: more stars than I have; the server says no, nothing changes
		int shown = vn.me.a.screen.AbstractScreen.dialogs.size;
		amount.setText("500");
		press(bet);
		assertTrue("refused", host.frameUntil(() -> vn.me.a.screen.AbstractScreen.dialogs.size > shown, WAIT));
		assertEquals(100, fieldLong(screen, "myStars"));
		vn.quaratra.screens.dialog.DialogUtil.closeAllDialogs();
		frames(10);

		amount.setText("10");
		press(bet);
		assertTrue("rolled", host.frameUntil(() -> {
			iwin.vn.json.message.dice.BetStars rs = get(screen, "currentBet", iwin.vn.json.message.dice.BetStars.class);
			return rs != null && !rs.isError;
		}, WAIT));
		iwin.vn.json.message.dice.BetStars rs = field(screen, "currentBet", iwin.vn.json.message.dice.BetStars.class);
		int sum = 0;
		for (Integer die : rs.dices) {
			sum += die;
		}
		long expected = 100 - 10 + (sum >= 11 ? 20 : 0);
		assertEquals(expected, rs.myStars);
		assertTrue("the dice land: " + sum, host.frameUntil(() -> flag(screen, "isResultShown")
				&& fieldLong(screen, "myStars") == expected, 30000));
	}

	/** Football: a league's matches, tickets on a team (too many refused by the client), my matches, the winnings collected. */
	@Test
	public void footballBet() throws Exception {
		logIn("Mini10");
		long before = GameController.currentUser.getMoney();
		byte football = vn.quaririx.iwin.GameId.GAMEID_WORLDCUP_CUOCCHAUA.getId();
		GameController.joinGame(football);
		assertTrue("the football screen", host.frameUntil(() -> GameController.screens.cuocChauScreen != null
				&& game.getCurrentScreen() == GameController.screens.cuocChauScreen, WAIT));
		vn.quaratra.cuocchau.screen.CuocChauGameScreen screen = GameController.screens.cuocChauScreen;
		Object leagues = field(screen, "leagueAdapter", Object.class);
		assertTrue("leagues", host.frameUntil(() -> ((vn.quaratra.screens.ui.list.ListenerList) leagues).getCount() == 3, WAIT)); // "all" and the two leagues
		// the matches come as it opens (no league tapped), the list free to touch again
		vn.quaratra.screens.ui.list.ListenerList matches = field(screen, "matchAdapter", vn.quaratra.screens.ui.list.ListenerList.class);
		Actor matchList = field(screen, "matchTable", Actor.class);
		assertTrue("matches", host.frameUntil(() -> matches.getCount() > 0
				&& matchList.getTouchable() == com.badlogic.gdx.scenes.scene2d.Touchable.enabled, WAIT));

		// the first league: its matches; a match that kicks off in more than 8 s
		Actor[] found = new Actor[1];
		assertTrue(host.frameUntil(() -> (found[0] = withUserObject(screen.getRoot(), vn.quaratra.cuocchau.screen.LeagueItem.class,
				o -> ((iwin.vn.json.message.cuocchaua.League) o).getLeagueId() == 1)) != null, WAIT));
		press(found[0]);
		// the list the tap asked for (its matches are new objects)
		vn.quaratra.cuocchau.screen.MatchListAdapter listed = (vn.quaratra.cuocchau.screen.MatchListAdapter) matches;
		Object held = listed.getItem(0);
		assertTrue("an open match", host.frameUntil(() -> listed.getItem(0) != held && (found[0] = withUserObject(screen.getRoot(), vn.quaratra.cuocchau.screen.MatchView.class,
				o -> ((iwin.vn.json.message.cuocchaua.Match) o).getLeagueId() == 1
						&& ((iwin.vn.json.message.cuocchaua.Match) o).getDownTime() > 8000)) != null, 30000));
		Actor emptyText = field(field(screen, "matchTable", Object.class), "messageLabel", Actor.class);
		assertTrue("no empty-list text over the matches", emptyText == null || !emptyText.isVisible());
		iwin.vn.json.message.cuocchaua.Match match = (iwin.vn.json.message.cuocchaua.Match) found[0].getUserObject();
		// he scrolls to the list's foot and waits: it stays as he left it (no list comes unasked), his row on that match
		vn.quaratra.screens.ui.list.ListView view = (vn.quaratra.screens.ui.list.ListView) matchList;
		view.scrollToBottom();
		float scrolled = view.getScrollY();
		Actor row = withUserObject(screen.getRoot(), vn.quaratra.cuocchau.screen.MatchView.class, o -> o == match);
		assertFalse("the list kept", host.frameUntil(() -> view.getScrollY() != scrolled || row.getUserObject() != match, 4000));
		press(field(row, "ownerView", Actor.class));
		vn.quaratra.dialog.popup.AmountDialog buy = field(screen, "buyDialog", vn.quaratra.dialog.popup.AmountDialog.class);
		assertNotNull("the ticket dialog", buy.getStage());
		FilteredTextField count = field(buy, "inputField", FilteredTextField.class);

		// a harmless mistake: more tickets than the dialog allows; only its limit message shows
		int shown = vn.me.a.screen.AbstractScreen.dialogs.size;
		count.setText("999999");
		press(field(buy, "confirmButton", Actor.class));
		frames(20);
		assertNotNull(buy.getStage());
		assertTrue("the limit message", vn.me.a.screen.AbstractScreen.dialogs.size > shown);
		assertEquals(before, GameController.currentUser.getMoney());
		vn.quaratra.screens.dialog.DialogUtil.closeDialog(vn.me.a.screen.AbstractScreen.dialogs.peek());
		frames(10);

		count.setText("2");
		press(field(buy, "confirmButton", Actor.class));
		assertTrue("2 tickets bought", host.frameUntil(() -> GameController.currentUser.getMoney() == before - 2000, WAIT));

		// my matches: the ticket, asked when the tab opens; settled after the match; its winnings collected
		vn.quaratra.screens.ui.RadioGroup tabs = field(screen, "tabBar", vn.quaratra.screens.ui.RadioGroup.class);
		tabs.select(1);
		vn.quaratra.cuocchau.screen.MyMatchListAdapter mine = field(screen, "myMatchAdapter", vn.quaratra.cuocchau.screen.MyMatchListAdapter.class);
		assertTrue("my matches", host.frameUntil(() -> mine.getCount() == 1, WAIT));
		tabs.select(0);
		assertTrue("the matches again", host.frameUntil(() -> matchList.getTouchable() == com.badlogic.gdx.scenes.scene2d.Touchable.enabled, WAIT));
		tabs.select(1);
		iwin.vn.json.message.cuocchaua.MyMatch[] ticket = new iwin.vn.json.message.cuocchaua.MyMatch[1];
		int[] frame = {0};
		assertTrue("settled", host.frameUntil(() -> {
			// the tab opened again now and then, as the player does, until the match is over
			if (frame[0]++ % 30 == 0) {
				tabs.select(0);
				tabs.select(1);
			}
			ticket[0] = mine.getCount() == 1 ? (iwin.vn.json.message.cuocchaua.MyMatch) mine.getItem(0) : null;
			return ticket[0] != null && ticket[0].getMatch().getMatchStatus() == 1;
		}, 40000));
		assertEquals(match.getId(), ticket[0].getMatch().getId());
		assertEquals(2, ticket[0].getMyTickets().intValue());
		int winner = ticket[0].getMatch().getWinTeamID();
		long won = winner == 0 ? 2000 : winner == match.getOwner().getId() ? Math.round(2000 * match.getOwnerRate()) : 0;
		assertEquals(won > 0, ticket[0].getCanGetWin().booleanValue());
		if (won > 0) {
			assertTrue(host.frameUntil(() -> (found[0] = withUserObject(screen.getRoot(), vn.quaratra.cuocchau.screen.MatchResultCard.class,
					o -> o == ticket[0])) != null, WAIT));
			press(found[0]);
		}
		assertTrue("collected", host.frameUntil(() -> GameController.currentUser.getMoney() == before - 2000 + won
				&& !ticket[0].getCanGetWin(), WAIT));
	}

	/** Football: the match list sent to its foot (as the co pho list is on show) stays there, its last match bound. */
	@Test
	public void footballListToItsFoot() throws Exception {
		logIn("Mini12");
		GameController.joinGame(vn.quaririx.iwin.GameId.GAMEID_WORLDCUP_CUOCCHAUA.getId());
		assertTrue("the football screen", host.frameUntil(() -> GameController.screens.cuocChauScreen != null
				&& game.getCurrentScreen() == GameController.screens.cuocChauScreen, WAIT));
		vn.quaratra.cuocchau.screen.CuocChauGameScreen screen = GameController.screens.cuocChauScreen;
		vn.quaratra.cuocchau.screen.MatchListAdapter matches = field(screen, "matchAdapter", vn.quaratra.cuocchau.screen.MatchListAdapter.class);
		vn.quaratra.screens.ui.list.ListView view = field(screen, "matchTable", vn.quaratra.screens.ui.list.ListView.class);
		assertTrue("matches past the list's height", host.frameUntil(() -> matches.getCount() > 0
				&& view.getTouchable() == com.badlogic.gdx.scenes.scene2d.Touchable.enabled && view.getHiddenHeight() > 0, WAIT));
		// a new row's home card, laid out once (as the list makes it): its texts start a margin right of its avatar
		vn.quaratra.cuocchau.screen.MatchView row = new vn.quaratra.cuocchau.screen.MatchView();
		row.setMatch((iwin.vn.json.message.cuocchaua.Match) matches.getItem(0));
		Actor card = field(row, "ownerView", Actor.class);
		assertEquals(field(card, "avatar", Actor.class).getRight() + vn.quaratra.screens.ScreenMetrics.margin,
				field(card, "teamName", Actor.class).getX(), 0.5f);
		view.scrollToBottom();
		assertEquals("at the foot", view.getHiddenHeight(), view.getScrollY(), 1f);
		Object last = matches.getItem(matches.getCount() - 1);
		assertTrue("the last match shown", host.frameUntil(() -> view.getScrollY() >= view.getHiddenHeight() - 1
				&& withUserObject(screen.getRoot(), vn.quaratra.cuocchau.screen.MatchView.class, o -> o == last) != null, WAIT));
	}

	/** The Co Up tournament: a round announced, then played between me and a rival, listed once; find our match; the ranking asked when its tab opens. */
	@Test
	public void tournamentRound() throws Exception {
		logIn("Mini11");
		vn.me.a.crypto.OtherPlayer rival = new vn.me.a.crypto.OtherPlayer(server.getPort());
		try {
			assertTrue(host.frameUntil(rival::isReady, WAIT));
			rival.send(1, "mini11b", "secret2");
			assertNotNull("rival logged in", rival.take(3, WAIT));
			// the rival opens the tournament too (entry is free)
			rival.send(2800, new iwin.vn.json.message.JsonMessage(iwin.vn.json.message.IWINCommand.GET_HIDDEN_CHESS_INFO).serialize());

			GameController.joinGame(vn.quaririx.iwin.GameId.GAMEID_GIAI_DAU_CO_UP.getId());
			assertTrue("the tournament screen", host.frameUntil(() -> GameController.screens.tournament != null
					&& game.getCurrentScreen() == GameController.screens.tournament, WAIT));
			vn.quaratra.tournament.TournamentScreen screen = GameController.screens.tournament;
			@SuppressWarnings("unchecked")
			com.badlogic.gdx.utils.Array<iwin.vn.json.message.cuocchaua.Match> items = field(screen, "matchItems", com.badlogic.gdx.utils.Array.class);
			vn.quaratra.screens.ui.list.ListenerList rounds = field(screen, "roundAdapter", vn.quaratra.screens.ui.list.ListenerList.class);
			assertTrue("round 1", host.frameUntil(() -> rounds.getCount() > 0, WAIT));

			// a harmless mistake: search with no name; nothing is asked
			FilteredTextField search = field(screen, "searchField", FilteredTextField.class);
			search.setText("");
			press(field(screen, "searchButton", Actor.class));
			frames(10);
			assertFalse(flag(screen, "matchLoading"));

			// at the round's start the match list shows our match; then it is played and settled
			vn.quaratra.screens.ui.list.ListRefreshOptions.PullListener matches = field(field(screen, "matchList", Object.class), "pullListener",
					vn.quaratra.screens.ui.list.ListRefreshOptions.PullListener.class);
			int[] frame = {0};
			assertTrue("our match, over", host.frameUntil(() -> {
				if (frame[0]++ % 30 == 0 && !flag(screen, "matchLoading")) {
					matches.onRefresh(null);
				}
				return items.size == 1 && items.get(0).getMatchStatus() == 1;
			}, 40000));
			iwin.vn.json.message.cuocchaua.Match match = items.get(0);
			// the round tapped: its matches asked again, each listed once
			Actor roundRow = withUserObject(screen.getRoot(), vn.quaratra.tournament.LeagueItem.class, o -> true);
			tap(roundRow);
			Actor roundList = field(screen, "roundList", Actor.class);
			assertTrue("the rounds again", host.frameUntil(() -> roundList.isTouchable() && !flag(screen, "matchLoading"), WAIT));
			assertTrue("the round's matches", host.frameUntil(() -> items.size > 0, WAIT));
			assertEquals(1, items.size);
			java.util.Set<String> players = new java.util.HashSet<>(java.util.Arrays.asList(
					match.getOwner().getName().toLowerCase(), match.getVisitor().getName().toLowerCase()));
			assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("mini11", "mini11b")), players);

			// find a match: the rival's name
			search.setText("mini11b");
			press(field(screen, "searchButton", Actor.class));
			assertTrue("found", host.frameUntil(() -> !flag(screen, "matchLoading") && items.size == 1
					&& items.get(0).getId() == match.getId(), WAIT));

			// the ranking: my points from the result (3 a win, 1 a draw)
			boolean mineOwner = match.getOwner().getName().equalsIgnoreCase("mini11");
			int winner = match.getWinTeamID();
			int myId = mineOwner ? match.getOwner().getId() : match.getVisitor().getId();
			int points = winner == 0 ? 1 : winner == myId ? 3 : 0;
			field(screen, "roundSelector", vn.quaratra.screens.ui.RadioGroup.class).select(1);
			Label myPoints = field(screen, "pointLabel", Label.class);
			com.badlogic.gdx.utils.Array<?> rows = field(screen, "rankingItems", com.badlogic.gdx.utils.Array.class);
			assertTrue("ranking", host.frameUntil(() -> rows.size == 2 && myPoints.getText().toString().equals(String.valueOf(points)), WAIT));
		} finally {
			rival.close();
		}
	}

	/** The tournament's next round: its countdown too ends in its matches, as round 1's did. */
	@Test
	public void tournamentNextRound() throws Exception {
		logIn("Mini12");
		GameController.joinGame(vn.quaririx.iwin.GameId.GAMEID_GIAI_DAU_CO_UP.getId());
		assertTrue("the tournament screen", host.frameUntil(() -> GameController.screens.tournament != null
				&& game.getCurrentScreen() == GameController.screens.tournament, WAIT));
		vn.quaratra.tournament.TournamentScreen screen = GameController.screens.tournament;
		Actor matchList = field(screen, "matchList", Actor.class);
		Actor roundList = field(screen, "roundList", Actor.class);
		vn.quaratra.screens.ui.list.ListenerList rounds = field(screen, "roundAdapter", vn.quaratra.screens.ui.list.ListenerList.class);
		assertTrue("round 1's countdown", host.frameUntil(() -> !matchList.isVisible(), WAIT));
		assertTrue("round 1's matches", host.frameUntil(matchList::isVisible, 30000));
		// round 2 is announced once round 1 is over; a tap on the round asks the rounds again
		long end = System.currentTimeMillis() + 30000;
		while (rounds.getCount() < 2 && System.currentTimeMillis() < end) {
			tap(withUserObject(screen.getRoot(), vn.quaratra.tournament.LeagueItem.class, o -> true));
			assertTrue("the rounds again", host.frameUntil(roundList::isTouchable, WAIT));
		}
		tap(withUserObject(screen.getRoot(), vn.quaratra.tournament.LeagueItem.class,
				o -> ((iwin.vn.json.message.cuocchaua.League) o).getLeagueId() == 2));
		assertTrue("round 2's countdown", host.frameUntil(() -> !matchList.isVisible(), WAIT));
		assertTrue("round 2's matches at its end", host.frameUntil(matchList::isVisible, 30000));
	}

	/** The first actor of this type under the group whose user object passes the test. */
	private static Actor withUserObject(com.badlogic.gdx.scenes.scene2d.Group group, Class<?> type,
			java.util.function.Predicate<Object> test) {
		for (Actor child : group.getChildren()) {
			if (type.isInstance(child) && child.getUserObject() != null && test.test(child.getUserObject())) {
				return child;
			}
			if (child instanceof com.badlogic.gdx.scenes.scene2d.Group) {
				Actor found = withUserObject((com.badlogic.gdx.scenes.scene2d.Group) child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Opens the quests screen (screen 17) and presses the button of the quest of this id. */
	private void pressQuest(String id) throws Exception {
		GameController.screens.showWinFree(vn.quaririx.iwin.SlideDirection.fromRight);
		Actor[] row = new Actor[1];
		assertTrue("the quest " + id, host.frameUntil(() -> (row[0] = questRow(game.getCurrentScreen().getRoot(), id)) != null, WAIT));
		press(field(row[0], "actionButton", Actor.class));
	}

	private static long fieldLong(Object owner, String name) {
		return get(owner, name, Long.class);
	}

	/** The quest row (QuestDialog) showing the quest of this id, anywhere under the group. */
	private static Actor questRow(com.badlogic.gdx.scenes.scene2d.Group group, String id) {
		for (Actor child : group.getChildren()) {
			if (child instanceof vn.quaratra.screens.quest.QuestDialog) {
				try {
					vn.quaratra.screens.quest.QuestListItem item = field(child, "quest", vn.quaratra.screens.quest.QuestListItem.class);
					if (item != null && id.equals(item.quest.id)) {
						return child;
					}
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			} else if (child instanceof com.badlogic.gdx.scenes.scene2d.Group) {
				Actor found = questRow((com.badlogic.gdx.scenes.scene2d.Group) child, id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Opens the tai panel in a betting phase, types the amount and confirms; the round's id. */
	private int betTai(TaiXiuLayer layer, String amount) throws Exception {
		long before = GameController.currentUser.getMoney();
		long stake = Long.parseLong(amount.replace(".", ""));
		Actor sumPanel = field(layer, "sumPanel", Actor.class);
		assertTrue("betting open", host.frameUntil(() -> layer.remainingMillis > 1500 && sumPanel.getParent() == null, WAIT));
		int match = layer.matchId;
		tap(layer.imgTai);
		layer.taiInput.setText(amount);
		press(field(layer.taiSlider, "confirmButton", Actor.class));
		assertTrue("bet taken", host.frameUntil(() -> GameController.currentUser.getMoney() == before - stake, WAIT));
		return match;
	}

	// ---- the player's way in ----

	/** The head panel on the lobby: open it, tap its Tai Xiu icon. */
	private TaiXiuLayer openTaiXiu() throws Exception {
		CountdownPanel panel = CountdownPanel.getInstance();
		assertTrue("head panel", host.frameUntil(() -> panel.getStage() == game.getCurrentScreen(), WAIT));
		press(field(panel, "toggleButton", Actor.class));
		assertTrue(field(panel, "open", Boolean.class));
		tap(field(panel, "rightIcon", Actor.class));
		TaiXiuLayer layer = TaiXiuLayer.getInstance();
		assertNotNull("Tai Xiu shows", layer.getStage());
		assertTrue("round info", host.frameUntil(() -> layer.matchId > 0, WAIT));
		return layer;
	}

	// ---- a finger on the screen ----

	private static long lastPress;

	/**
	 * A touch down and up in the middle of the actor, as the stage would deliver them; half a
	 * second after the last one, so no two presses count as a double tap.
	 */
	static void press(Actor actor) throws InterruptedException {
		long wait = lastPress + 500 - System.currentTimeMillis();
		if (wait > 0) {
			Thread.sleep(wait);
		}
		lastPress = System.currentTimeMillis();
		touch(actor);
		if (actor.getStage() != null) {
			actor.getStage().cancelTouchFocus();
		}
	}

	static void tap(Actor actor) throws InterruptedException {
		press(actor);
	}

	@SuppressWarnings("removal")
	private static sun.misc.Unsafe unsafe() throws Exception {
		Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		field.setAccessible(true);
		return (sun.misc.Unsafe) field.get(null);
	}
}
