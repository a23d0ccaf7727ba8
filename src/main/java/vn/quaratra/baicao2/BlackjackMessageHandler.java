/*
 * Decodes game packets by command code and hands each one to the table held in
 * GameController.currentScreen. Each case reads its fields in the exact order they arrive, so
 * every read must stay, even when the result is dropped. Most commands carry a zone id and a table
 * id and are applied only when both match the current screen. Commands 91, 261 and 2200 skip that
 * check. Command 20 also brings the current screen back before it starts a round.
 */
package vn.quaratra.baicao2;

import com.badlogic.gdx.Gdx;

import vn.quaririx.iwin.GameController;
import vn.me.a.crypto.Message;
import vn.me.a.crypto.MessageHandler;

public class BlackjackMessageHandler implements MessageHandler {

	@Override
	public void onMessage(Message msg) {
		// Any exception ends handling of the rest of the message and is logged. This includes a short
		// read or getTable failing its cast when the current screen is not a BaiCaoTable.
		try {
			switch (msg.command) {
			case 20:
				byte zoneId = msg.readByte();
				byte tableId = msg.readByte();
				int maxBet = msg.readInt();
				byte dealer = msg.readByte();
				// The start packet carries a fixed two card bytes after the dealer byte.
				byte[] listCard = new byte[2];
				for (short i = 0; i < listCard.length; i++) {
					listCard[i] = msg.readByte();
				}
				// If the game is showing another screen, the table screen is set again so the
				// start of the round is seen.
				if (GameController.game.getCurrentScreen() != GameController.currentScreen) {
					GameController.game.setScreen(GameController.currentScreen);
				}
				// Packets for another zone or table are still read in full but are then ignored.
				if (GameController.currentScreen.zoneId == zoneId && GameController.currentScreen.tableId == tableId) {
					getTable().onGameStart(listCard, dealer, maxBet);
				}
				break;
			case 21:
				zoneId = msg.readByte();
				tableId = msg.readByte();
				byte actionType = msg.readByte();
				int data = msg.readInt();
				// The int read before the subtype fields goes to the table as the first argument
				// in each branch. Subtypes other than 0, 1 and 2 read nothing more.
				switch (actionType) {
				case 0:
					byte card = msg.readByte();
					if (GameController.currentScreen.zoneId == zoneId && GameController.currentScreen.tableId == tableId) {
						getTable().dealCard(data, card);
					}
					break;
				case 1:
					dealer = msg.readByte();
					if (GameController.currentScreen.zoneId == zoneId && GameController.currentScreen.tableId == tableId) {
						getTable().onPlayerTurn(data, dealer);
					}
					break;
				case 2:
					byte count = msg.readByte();
					// A count of zero gives an empty array. A negative count throws
					// NegativeArraySizeException, which the outer catch logs.
					byte[] cards = new byte[count];
					for (int i = 0; i < count; i++) {
						cards[i] = msg.readByte();
					}
					if (GameController.currentScreen.zoneId == zoneId && GameController.currentScreen.tableId == tableId) {
						getTable().onCardsDealt(data, cards);
					}
					break;
				default:
					break;
				}
				break;
			case 24:
				zoneId = msg.readByte();
				tableId = msg.readByte();
				int us = msg.readInt();
				int ro = msg.readInt();
				if (GameController.currentScreen.zoneId == zoneId && GameController.currentScreen.tableId == tableId) {
					// The two ints are passed in read order. Command 80 has the same layout but
					// passes them swapped.
					getTable().setPlayerChips(us, ro);
				}
				break;
			case 50:
				zoneId = msg.readByte();
				tableId = msg.readByte();
				byte countItem = msg.readByte();
				// Each row holds the leading int in [0], a card count in [1] and that many card
				// bytes from [2], with unused slots left at -1. For example, count 3 with cards 5,
				// 9, 12 gives {n, 3, 5, 9, 12, -1, -1}.
				int[][] finalOpenData = new int[countItem][7];
				for (byte i = 0; i < countItem; i++) {
					for (byte j = 0; j < 7; j++) {
						finalOpenData[i][j] = -1;
					}
				}
				for (int i = 0; i < countItem; i++) {
					finalOpenData[i][0] = msg.readInt();
					finalOpenData[i][1] = msg.readByte();
					for (int j = 0; j < finalOpenData[i][1]; j++) {
						finalOpenData[i][j + 2] = msg.readByte();
					}
				}
				if (GameController.currentScreen.zoneId == zoneId && GameController.currentScreen.tableId == tableId) {
					getTable().restoreRound(countItem, finalOpenData);
				}
				break;
			case 62:
				zoneId = msg.readByte();
				tableId = msg.readByte();
				byte round = msg.readByte();
				countItem = msg.readByte();
				// Same row layout as command 50, read after a leading round byte.
				finalOpenData = new int[countItem][7];
				for (byte i = 0; i < countItem; i++) {
					for (byte j = 0; j < 7; j++) {
						finalOpenData[i][j] = -1;
					}
				}
				for (int i = 0; i < countItem; i++) {
					finalOpenData[i][0] = msg.readInt();
					finalOpenData[i][1] = msg.readByte();
					for (int j = 0; j < finalOpenData[i][1]; j++) {
						finalOpenData[i][j + 2] = msg.readByte();
					}
				}
				if (GameController.currentScreen.zoneId == zoneId && GameController.currentScreen.tableId == tableId) {
					getTable().prepareRound(round, countItem, finalOpenData);
				}
				break;
			case 80:
				zoneId = msg.readByte();
				tableId = msg.readByte();
				us = msg.readInt();
				ro = msg.readInt();
				if (GameController.currentScreen.zoneId == zoneId && GameController.currentScreen.tableId == tableId) {
					// The argument order is reversed compared with command 24.
					getTable().setPlayerChips(ro, us);
				}
				break;
			case 91:
				int userId = msg.readInt();
				String text = msg.readUTF();
				// No zone or table check is made, so the bubble goes to whichever table is
				// current.
				getTable().showBubble(userId, text);
				break;
			case 261:
				byte time = msg.readByte();
				getTable().setRoundTime(time);
				break;
			case 262: {
				zoneId = msg.readByte();
				tableId = msg.readByte();
				us = msg.readInt();
				boolean ready = msg.readBoolean();
				if (GameController.currentScreen.zoneId == zoneId && GameController.currentScreen.tableId == tableId) {
					getTable().onPlayerStatusChanged(us, ready);
				}
				break;
			}
			case 2200:
				int numOfPlayer = msg.readInt();
				boolean playingGame = msg.readBoolean();
				boolean isMyTurn = false;
				int playerTurn = 0;
				int roundTime = 0;
				// These defaults stand when no game is running: no turn, zero time and a total of
				// -1.
				int totalMoney = -1;
				// The five public card slots start at -1 and stay so unless a running game fills
				// them.
				byte[] publicCard = { -1, -1, -1, -1, -1 };
				if (playingGame) {
					isMyTurn = msg.readBoolean();
					playerTurn = msg.readInt();
					roundTime = msg.readInt();
					totalMoney = msg.readInt();
					int count = msg.readInt();
					for (short i = 0; i < count; i++) {
						publicCard[i] = msg.readByte();
					}
				}
				// Each player row holds the leading int in [0], where -1 means nothing more
				// follows for that entry. It holds a byte in [1], a card count in [2] and card
				// bytes from [3]. For example, 7, byte 2, index 0, count 2, cards 4 and 30 give
				// {7, 2, 2, 4, 30, -1, -1, -1}.
				int[][] playersData = new int[numOfPlayer][8];
				// Khoi tao mang integer chua du lieu cac nguoi choi
				for (int i = 0; i < numOfPlayer; i++) {
					for (int j = 0; j < playersData[i].length; j++) {
						playersData[i][j] = -1;
					}
				}
				// A negative index means no cards follow. Entries whose leading int is -1 keep
				// index 0.
				int[] index = new int[numOfPlayer];
				for (short i = 0; i < numOfPlayer; i++) {
					playersData[i][0] = msg.readInt();
					if (playersData[i][0] != -1) {
						playersData[i][1] = msg.readByte();
						index[i] = msg.readInt();
						if (index[i] >= 0) {
							int count = msg.readInt();
							playersData[i][2] = count;
							for (short j = 0; j < count; j++) {
								playersData[i][j + 3] = msg.readByte();
							}
						}
					}
				}
				getTable().onStateSync(playerTurn, roundTime, publicCard, totalMoney, playersData, index, numOfPlayer,
						playingGame, isMyTurn);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			Gdx.app.error("BlackjackMsgHandler", "Failed to handle command " + msg.command, e);
		}
	}

	/**
	 * Every table call in this handler goes through this cast of the shared current screen.
	 */
	private BaiCaoTable getTable() {
		return (BaiCaoTable) GameController.currentScreen;
	}
}
