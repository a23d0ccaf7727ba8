/*
 * Decodes incoming messages for the card game screen and forwards each one to a CatteScreen
 * method. Fields are read in the exact order they were written, so a change to any layout must
 * keep every read in sequence. Most table-specific messages are applied only when their zone and
 * table ids match the current screen. Each message is logged before it is applied. Any exception
 * while reading or handling is caught and printed, which drops that message.
 */
package vn.quaratra.b.pile;

import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.TextUtils2;
import vn.me.a.crypto.Message;
import vn.me.a.crypto.MessageHandler;
import vn.me.util.AppLog;

public class CatteMessageHandler implements MessageHandler {
	/**
	 * The current screen is cast on every access rather than cached, so it follows screen changes.
	 * If another screen type is current, the cast throws and onMessage's catch drops the message.
	 */
	private CatteScreen getGame() {
		return (CatteScreen) GameController.currentScreen;
	}
	
	@Override
	public void onMessage(Message message) {
		try {
			final int size;
			int i;
			// Commands 19 and 20 share one layout (zone byte, table byte, int amount). Both call
			// placeBet and differ only in the log label.
			switch (message.command) {
			case 19:
			case 20: {
				byte zoneId = message.readByte();
				byte tableId = message.readByte();
				int m = message.readInt();
				
				AppLog.info("CatteMsgHandler",TextUtils2.describeFields(
						(message.command == 19 ? "setBetMoney" : "IWINProtocol.START"),
						"money", m ));
				
				// Amounts meant for another zone or table are ignored.
				if (getGame() != null && getGame().zoneId == zoneId && getGame().tableId == tableId) {
					getGame().placeBet(m);
				}
				break;
			}
			// Command 109 carries a sub-command byte, and that byte decides the layout of the rest
			// of the message.
			case 109: {
				final byte xCmd = message.readByte();
				switch (xCmd) {
				case 1: {
					byte zoneId = message.readByte();
					byte tableId = message.readByte();
					byte timeToStart = message.readByte();
					AppLog.info("CatteMsgHandler",TextUtils2.describeFields(
							"onBoardInfo",
							"timeToStart", timeToStart ));
					if (getGame().tableId == tableId && getGame().zoneId == zoneId) {
						getGame().onDrawCard(timeToStart);
					}
					break;
				}
				case 2: {
					byte zoneId = message.readByte();
					byte tableId = message.readByte();
					int arrangeFiled = message.readInt();
					// Six card bytes always follow the int field; the int itself is only logged.
					final byte[] myCards = new byte[6];
					for (i=0;i<6;i++) {
						myCards[i]=message.readByte();
					}
					AppLog.info("CatteMsgHandler",TextUtils2.describeFields(
							"onStartGame",
							"myCards","userID", myCards, arrangeFiled));
					if (getGame().tableId == tableId && getGame().zoneId == zoneId)
					getGame().onDealCards(myCards);
					break;
				}
				case 3: {
					byte zoneId = message.readByte();
					byte tableId = message.readByte();
					int userID = message.readInt();
					byte card = message.readByte();
					AppLog.info("CatteMsgHandler",TextUtils2.describeFields(
							"onMove",
							"userID","card", userID, card));
					if (getGame().tableId == tableId && getGame().zoneId == zoneId)
					getGame().onCardPlayed(false, userID, card);
					break;
				}
				case 4: {
					byte zoneId = message.readByte();
					byte tableId = message.readByte();
					int userID = message.readInt();
					byte card = message.readByte();
					AppLog.info("CatteMsgHandler",TextUtils2.describeFields(
							"onFold",
							"userID","card", userID, card));
					if (getGame().tableId == tableId && getGame().zoneId == zoneId)
					getGame().onCardPlayed(true, userID, card);
					break;
				}
				case 6: {
					byte zoneId = message.readByte();
					byte tableId = message.readByte();
					String info = message.readUTF();
					AppLog.info("CatteMsgHandler",TextUtils2.describeFields(
							"onMoveError",
							"info", info ));
					if (getGame()!=null && getGame().tableId == tableId && getGame().zoneId == zoneId)
					getGame().onPoong(info);
					break;
				}
				case 7: {
					byte zoneId = message.readByte();
					byte tableId = message.readByte();
					int userID = message.readInt();
					int timeLimit = message.readInt();
					AppLog.info("CatteMsgHandler",TextUtils2.describeFields(
							"onNextTurn",
							"userID","timeLimit", userID, timeLimit));
					if (getGame().tableId == tableId && getGame().zoneId == zoneId)
					getGame().setTurn(userID, timeLimit);
					break;
				}
				case 8: {
					byte zoneId = message.readByte();
					byte tableId = message.readByte();
					final int s = message.readInt();
					// The list is length-prefixed: an int count s, then s ints. A count of 0 gives
					// an empty list.
					final Array<Integer> ll = new Array<Integer>(s);
					for (i=0;i<s;i++) {ll.add(message.readInt());}
					AppLog.info("CatteMsgHandler",TextUtils2.describeFields(
							"onRound5Info",
							"tungUserIDs", ll ));
					if (getGame().tableId == tableId && getGame().zoneId == zoneId)
					getGame().onDownCards(ll);
					break;
				}
				
				case 9: {
					byte zoneId = message.readByte();
					byte tableId = message.readByte();
					int winnerId = message.readInt();
					// After the count come pairs of an int user id and a card byte, read
					// interleaved into two parallel arrays of equal length.
					size = message.readInt();
					final int[] userIds = new int[size];
					final byte[] cardIds = new byte[size];
					for (i=0;i<size;i++) {
						userIds[i]=message.readInt();
						cardIds[i]=message.readByte();
					}
					AppLog.info("CatteMsgHandler",TextUtils2.describeFields(
							"onResult",
							"winnerID","userIDs", "cardIDs",
							winnerId,userIds,cardIds
							));
					if (getGame()!=null && getGame().tableId == tableId && getGame().zoneId == zoneId)
						getGame().onCardsDrawn(winnerId, userIds, cardIds);
					break;
				}
				case 10: {
					byte zoneId = message.readByte();
					byte tableId = message.readByte();
					int userID = message.readInt();
					byte[] c = new byte[6];
					// The six card bytes are optional: if any read fails, c becomes null, and
					// dealDelayed gets null rather than a partial array.
					try {
						for (i=0;i<6;i++) {
							c[i]=message.readByte();
						}
					} catch (Exception e){
						c=null;
					}

					AppLog.info("CatteMsgHandler",TextUtils2.describeFields(
							"onForceFinish",
							"userID","cardIDs", userID, c
							));
					
					if (getGame()!=null && getGame().tableId == tableId && getGame().zoneId == zoneId)
						getGame().dealDelayed(userID, c);
					break;
				}
				case 11: {
					byte zoneId = message.readByte();
					byte tableId = message.readByte();
					int b = message.readInt();
					AppLog.info("CatteMsgHandler",TextUtils2.describeFields(
							"onNewRound",
							"roundNumber",b
							));
					if (getGame().tableId == tableId && getGame().zoneId == zoneId)
					getGame().setRoundStage(b);
					break;
				}
				// Sub-command 12 has no zone or table ids, so it is applied to the current screen
				// without that check.
				case 12: {
					int timeMoveLimit = message.readInt();
					int currentUserID = message.readInt();
					
					int[] userIDs, movedUserIDs; 
					byte[] cardIDs, movedUserCardIDs;
					
					// The first count is a single byte, so it can describe at most 127 pairs; the
					// second count is a full int.
					byte sizeArr = message.readByte();
					userIDs = new int[sizeArr];
					cardIDs = new byte[sizeArr];
					for (i=0;i<sizeArr;i++) {
						userIDs[i]=message.readInt(); cardIDs[i]=message.readByte();
					}

					int movedCount = message.readInt();
					movedUserIDs = new int[movedCount];
					movedUserCardIDs = new byte[movedCount];
					for (i=0;i<movedCount;i++) {
						movedUserIDs[i]=message.readInt(); movedUserCardIDs[i]=message.readByte();
					}

					int timeMoveRemain = message.readInt();
					byte round = message.readByte();
					AppLog.info("CatteMsgHandler", TextUtils2.describeFields(
							"onPlaying",
							"timeMoveLimit", "currentUserID", "userIDs", "numHoldCards",
							"movedUserIds", "movedUserCardIds", "timeMoveRemain", "round",
							timeMoveLimit, currentUserID, userIDs, cardIDs,
							movedUserIDs, movedUserCardIDs, timeMoveRemain, round));
					getGame().onRoundResult(timeMoveLimit, currentUserID, userIDs, cardIDs, movedUserIDs, movedUserCardIDs, timeMoveRemain, round);
					break;
				}
				}
				break;
			}
			// Command 2200 restores a whole game state in order: own cards, player ids each paired
			// with a boolean flag, moves already made, time remaining and round. Each list has an
			// int count prefix, and nothing is checked against zone or table before onFinalCards.
			case 2200: {

				int timeMoveLimit = message.readInt();
				int currentUserID = message.readInt();
				int[] userIDs, movedUserIDs;
				boolean[] isUserTung;
				byte[] myCards, movedUserCardIDs;
				int sizeArr;

				sizeArr = message.readInt();
				myCards = new byte[sizeArr];
				for (i = 0; i < sizeArr; i++) {
					myCards[i] = message.readByte();
				}

				sizeArr = message.readInt();
				userIDs = new int[sizeArr];
				isUserTung = new boolean[sizeArr];
				for (i = 0; i < sizeArr; i++) {
					userIDs[i] = message.readInt();
					isUserTung[i] = message.readBoolean();
				}

				sizeArr = message.readInt();
				movedUserIDs = new int[sizeArr];
				movedUserCardIDs = new byte[sizeArr];
				for (i = 0; i < sizeArr; i++) {
					movedUserIDs[i] = message.readInt();
					movedUserCardIDs[i] = message.readByte();
				}

				int timeMoveRemain = message.readInt();
				byte round = message.readByte();
				AppLog.info("CatteMsgHandler", TextUtils2.describeFields(
						"onReconnect",
						"timeMoveLimit",
						"currentUserID",
						"myCards",
						"userIDs",
						"isUserTung",
						"movedUserIDs",
						"movedUserCardIDs",
						"timeMoveRemain",
						"round",
						timeMoveLimit, currentUserID, myCards, userIDs, isUserTung,
						movedUserIDs, movedUserCardIDs, timeMoveRemain, round));
				getGame().onFinalCards(timeMoveLimit, currentUserID, myCards,
						userIDs, isUserTung,
						movedUserIDs, movedUserCardIDs,
						timeMoveRemain, round);
				break;
			}
			// A single byte of remaining time, passed to the current screen.
			case 261: {
				byte t = message.readByte();
				getGame().onTimeLeft(t);
				break;
			}
			
			}
		} catch (Exception e) {
			// A short read or a wrong screen type ends here; the failure is printed and the rest
			// of the message skipped.
			e.printStackTrace();
		}
	}
}
