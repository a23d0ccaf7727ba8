/*
 * Decodes server messages for the Tien Len table and forwards them to the current TienLenScreen.
 * onMessage switches on msg.command and reads fields in the exact order the server writes them.
 * Many branches act only when the zone and table bytes match the open screen. Private readers are
 * shared between main commands and the sub-commands of 107. Any exception while decoding or
 * dispatching is caught and printed, so a bad message is dropped at the point it failed.
 */
package vn.quaratra.tienlen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import java.io.IOException;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.CardGameListener;
import vn.me.a.crypto.Message;
import vn.me.a.crypto.MessageHandler;
import vn.me.util.AppLog;

public class TienLenMsgHandler implements MessageHandler {
	


	public TienLenMsgHandler() {
		
	}

	/**
	 * Casts the current screen. No screen gives null, and a screen of another type throws
	 * ClassCastException, which onMessage's catch absorbs.
	 */
	private TienLenScreen getTable() {
		return (TienLenScreen) GameController.currentScreen;

	}

	@Override
	public void onMessage(Message msg) {
		Gdx.app.log("TienLenMsgHandler", "Main command: " + msg.command);
		try {
			switch (msg.command) {
			// The first byte is compared with zoneId and the second with tableId, the same order
			// as the other commands.
			case 19: {
				byte tableID = msg.readByte();
				byte locId = msg.readByte();
				int pID = msg.readInt();
				if (getTable() != null && getTable().zoneId == tableID && getTable().tableId == locId) {
					getTable().placeBet(pID);
				}

			}
				break;
			case 20: {
				// resetRound runs before any field is read or ids are compared.
				getTable().resetRound();
				byte zoneId = msg.readByte();
				byte tableId = msg.readByte();
				byte timeLimit = msg.readByte();
				Array<Card> cards = new Array<Card>();
				// A deal always carries exactly 13 card bytes, each wrapped as Card(value, 0).
				for (int i = 0; i < 13; i++) {
					byte cardValue = msg.readByte();
					Card c = new Card(cardValue, 0);
					cards.add(c);
				}
				int playerId = msg.readInt();

				// If the game is showing some other screen, it switches back to currentScreen
				// before the round starts.
				if (GameController.game.getCurrentScreen() != GameController.currentScreen) {
					GameController.game.setScreen(GameController.currentScreen);
				}
				// TIENLEN
				if (getTable().tableId == tableId && getTable().zoneId == zoneId) {
					getTable().startRound(playerId, timeLimit, cards);
				}
			}
				break;
			case 49:
				onTurnChanged(msg);
				break;
			case 21:
				onPlayCards(msg);
				break;
			case 51:
				onMoveResult(msg);
				break;
			case 53:
				onDealtHand(msg);
				break;
			case 54: {
				onChatMessage(msg);
			}
				break;
			
			case 50: {
				byte zoneId = msg.readByte();
				byte tableId = msg.readByte();
				// Zone and table are read outside this try, so only a failure on the player or
				// cards takes the fallback. A negative amount byte makes the array allocation
				// throw, which also lands here.
				try {
					int playerId = msg.readInt();
					byte amount = msg.readByte();
					byte[] data = new byte[amount];
					for (int i = 0; i < amount; i++) {
						data[i] = msg.readByte();
					}
					onPlayedCards(zoneId, tableId, playerId, data);
				} catch (Exception e) {
					// incomplete card data: report without player and cards
					onPlayedCards(zoneId, tableId, -1, null);
				}
			}
				break;
			// A sub-command byte chooses among the same readers; sub-command 1 carries only a slot
			// byte.
			case 107: {
				byte subCommand = msg.readByte();
				Gdx.app.log("TienLenMessageScreen","Sub command: "+subCommand);
				switch (subCommand) {
				case 1: {
					byte slot = msg.readByte();
					getTable().onTimeLeft(slot);
					
				}
					break;
				case 2:
					onPlayCards(msg);
					break;
				case 3:
					
					onTurnChanged(msg);
					break;
				case 4:
					onDealtHand(msg);
					break;
				case 5:
					onMoveResult(msg);
					// falls through to the chat handler
				case 6:
					onChatMessage(msg);
				default:
					break;
				}
			}
				break;
			// The time update is applied with no zone or table check.
			case 261:
				getTable().onTimeLeftUpdate(msg.readByte());
				break;
			case 262: {
				byte zoneID = msg.readByte();
				byte tableID = msg.readByte();
				int userID = msg.readInt();
				boolean isPlaying = msg.readBoolean();
				// Goes through GameController.currentScreen directly, without the TienLenScreen
				// cast.
				if (GameController.currentScreen.zoneId == zoneID && GameController.currentScreen.tableId == tableID) {
					GameController.currentScreen.onPlayerStatusChanged(userID, isPlaying);
				}
				AppLog.info("TienLenMessageScreen: ",
						"room: " + zoneID + "board: " + tableID + " useid" + userID);
			}
				break;
			case 2200: {
				// Full table snapshot. The player count comes from getMaxPlayers, and each slot is
				// read as an int id. An id of -1 marks an empty slot with no cash or status after
				// it. For example, ids 7, -1, 9 read int, byte, boolean, int, int, byte, boolean.
				byte length = GameController.getMaxPlayers(GameController.currentGameId);
				int ante = msg.readInt();
				int bet = msg.readInt();
				byte llBoard = msg.readByte();
				byte[] boardCards = new byte[llBoard];
				for (int i = 0; i < llBoard; i++) {
					boardCards[i] = msg.readByte();
				}

				int audter = msg.readInt();
				byte handCardCount = msg.readByte();
				Array<Card> pCards = new Array<Card>();
				for (int i = 0; i < handCardCount; i++) {
					Card c = new Card(msg.readByte(), 0);
					pCards.add(c);
				}
				int[] pID = new int[length];
				byte[] pCash = new byte[length];
				boolean[] pStatus = new boolean[length];
				// Empty slots keep these defaults: id -1, cash -1, status false.
				for (int i = 0; i < pID.length; i++) {
					pID[i] = -1;
					pCash[i] = -1;
					pStatus[i] = false;
				}
				for (int i = 0; i < length; i++) {
					int j = msg.readInt();
					if (j != -1) {
						pID[i] = j;
						pCash[i] = msg.readByte();
						pStatus[i] = msg.readBoolean();
					}
				}
				int isAudIds = msg.readInt();
				boolean canRestart = true;
				// Only non-solo games send canRestart; solo keeps true.
				if (GameController.getCurrentGameType() != GameId.GAMEID_TIENLEN_SOLO)
					canRestart = msg.readBoolean();

				getTable().onTurnUpdate(ante, bet, boardCards, audter, pCards, isAudIds, pID, pCash, pStatus,
						canRestart);

			}
				break;
			default:
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Forwards a player action only when the zone and table match the open screen.
	 */
	public void onPlayerAction(byte zoneId, byte tableId, int playerId, byte action, int balance, int bet) {
		if (getTable() != null && getTable().zoneId == zoneId && getTable().tableId == tableId)
			getTable().onTurnAction(playerId, action, balance, bet);
	}

	public void onPlayedCards(byte zoneId, byte tableId, int playerId, byte[] data) {
		if (getTable() != null && getTable().tableId == tableId && getTable().zoneId == zoneId)
			getTable().onRoundDealt(playerId, data);
	}
	/**
	 * The card count is one byte, and the hand id follows the cards.
	 */
	private void onPlayCards(Message message) throws IOException {
		byte zoneId = message.readByte();
		byte tableId = message.readByte();
		int priorPlayerId = message.readInt();
		byte amount = message.readByte();
		byte[] data = new byte[amount];
		for (int i = 0; i < amount; i++) {
			data[i] = message.readByte();
		}
		int handId = message.readInt();
		if (getTable().tableId == tableId && getTable().zoneId == zoneId) {
			getTable().receiveMove(priorPlayerId, data, handId);
		}
	}

	private void onTurnChanged(Message message) throws IOException {
		byte zoneId = message.readByte();
		byte boardId = message.readByte();
		int playerId = message.readInt();
		int timeout = message.readInt();
		boolean canSkip = true;
		// Only non-solo games send canSkip; solo keeps true.
		if (GameController.getCurrentGameType() != GameId.GAMEID_TIENLEN_SOLO) {
			canSkip = message.readBoolean();
		}
		if (getTable() != null && getTable().tableId == boardId && getTable().zoneId == zoneId) {
			getTable().onPlayerSkip(playerId, timeout, canSkip);
		}
	}

	private void onMoveResult(Message message) throws IOException {
		byte zoneId = message.readByte();
		byte boardId = message.readByte();
		int playerId = message.readInt();
		byte action = message.readByte();
		int balance = 0;
		int bet = 0;
		// The balance is present only outside the solo game and stays 0 there; bet is always read.
		if (GameController.getCurrentGameType() != GameId.GAMEID_TIENLEN_SOLO) {
			balance = message.readInt();
		}
		bet = message.readInt();
		onPlayerAction(zoneId, boardId, playerId, action, balance, bet);
	}

	/**
	 * Reads the listener length, 13 card bytes and then the start seat, and hands them to
	 * setGameListener when the table matches.
	 */
	private void onDealtHand(Message message) throws IOException {
		byte zoneId = message.readByte();
		byte boardId = message.readByte();
		CardGameListener data = new CardGameListener();
		data.length = message.readInt();
		data.data = new byte[13];
		// A failed card read leaves data.data null rather than a partly filled array.
		try {
			for (int i = 0; i < 13; i++) {
				data.data[i] = message.readByte();
			}
		} catch (Exception e) {
			data.data = null;
		}
		byte startSeat = message.readByte();
		if (getTable() != null && getTable().tableId == boardId && getTable().zoneId == zoneId) {
			getTable().setGameListener(data, startSeat);
		}
		
	}

	
	/**
	 * The zone and board bytes are only logged; the text goes to whatever table is current.
	 */
	private void onChatMessage(Message message) throws IOException {
		byte zoneId = message.readByte();
		byte boardId = message.readByte();
		String messageText = message.readUTF();
		if(getTable()!= null){
			Gdx.app.log("TienLenMsgHandler",getTable().tableId+"="+boardId );
		}
		Gdx.app.log("TienLenMsgHandler",getTable().zoneId+"="+zoneId );
		// nhận tin nhắn từ server
		getTable().showMoveError(messageText);
	}

}
