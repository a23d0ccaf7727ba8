/*
 * Decodes poker messages from the server and hands each one to the current screen, cast to
 * PokerTable, through one callback per message type. The outer switch picks on the command, and
 * command 82 carries an operate byte that selects the layout. Fields are read strictly in wire
 * order, so every read must stay in place even when its value is thrown away. Several layouts end
 * with optional or repeated fields that are read until the message runs out, and the exception
 * raised at the end of the input is what stops those loops.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.me.a.crypto.Message;
import vn.me.a.crypto.MessageHandler;

public class PokerPacketHandler implements MessageHandler {
	@Override
	public void onMessage(Message msg) {
		// Any exception here, including a failed cast in getTable, is printed and the rest of the
		// message is skipped.
		try {
			switch (msg.command) {
				// The block from holeCards to actionList is present only when lastRound is
				// true. The seat list and turn byte follow in every case.
				case 2200: {
					// When userBet is -1 the last-round block carries no best-hand fields.
					int userBet = msg.readInt();
					String phase = msg.readUTF();
					boolean lastRound = msg.readBoolean();

					// These defaults reach onRejoin unchanged when lastRound is false, e.g.
					// holeCards stays {0, 0} and boardCards stays null.
					byte[] bestCards = null;
					byte resultType = -1;
					String resultMessage = "";
					byte[] holeCards = new byte[2];
					int turnPlayerId = -1;
					int dealerPlayerId = -1;
					int leftPlayerId = -1;
					int rightPlayerId = -1;
					int potAmount = 0;
					long potTotal = 0;
					byte[] boardCards = null;
					byte[] actionList = null;

					if (lastRound) {
						for (int i = 0; i < 2; i++) {
							holeCards[i] = msg.readByte();
						}

						// Best-hand layout: a count byte, that many card bytes, a result type byte
						// and the result text.
						if (userBet != -1) {
							byte myCardCount = msg.readByte();
							bestCards = new byte[myCardCount];
							for (int i = 0; i < myCardCount; i++) {
								bestCards[i] = msg.readByte();
							}
							resultType = msg.readByte();
							resultMessage = msg.readUTF();
						}

						byte potCount = msg.readByte();
						// A negative count byte makes this allocation throw, which drops the whole
						// message.
						boardCards = new byte[potCount];
						for (int i = 0; i < potCount; i++) {
							boardCards[i] = msg.readByte();
						}

						turnPlayerId = msg.readInt();
						dealerPlayerId = msg.readInt();
						leftPlayerId = msg.readInt();
						rightPlayerId = msg.readInt();
						potAmount = msg.readInt();

						// Only the sum of the per-seat longs is kept, e.g. 300 and 450 give 750.
						byte seatCount2 = msg.readByte();
						potTotal = 0;
						for (int i = 0; i < seatCount2; i++) {
							potTotal += msg.readLong();
						}

						byte actionCount = msg.readByte();
						actionList = new byte[actionCount];
						for (int i = 0; i < actionCount; i++) {
							actionList[i] = -1;
						}

						for (int i = 0; i < actionCount; i++) {
							actionList[i] = msg.readByte();
						}
					}

					byte seatCount = msg.readByte();
					Array<SeatInfo> seatInfoList = new Array<SeatInfo>();

					// Only occupied seats are added, so a list index need not match the seat
					// number.
					for (int i = 0; i < seatCount; i++) {
						int seat = msg.readInt();

						// -1 marks an empty seat with no further data
						if (seat != -1) {
							SeatInfo seatPlayer = new SeatInfo();
							seatPlayer.seat = seat;
							seatPlayer.setName(msg.readUTF());
							seatPlayer.chips = msg.readInt();
							seatPlayer.bet = msg.readInt();
							// A state byte of -1 marks the player as folded; any other value
							// leaves folded false.
							if (msg.readByte() == -1)
								seatPlayer.folded = true;
							seatPlayer.displayName = msg.readUTF();

							seatInfoList.add(seatPlayer);
						}
					}

					byte turnElapsed = msg.readByte();
					// potAmount and potTotal are passed ahead of boardCards, not in wire order, so
					// keep the argument order when the layout changes.
					getTable().onRejoin(userBet, phase, holeCards, bestCards, resultType, resultMessage, actionList, potAmount, potTotal, boardCards, turnPlayerId, dealerPlayerId, leftPlayerId, rightPlayerId, seatInfoList,
							turnElapsed, lastRound);
					break;
				}

				case 20: {
					// The two leading bytes here and in every operate branch of command 82 are
					// read only to move past them.
					msg.readByte();
					msg.readByte();
					byte turnTimeout = msg.readByte();
					int potAmount = msg.readInt();
					// Any value not reached stays -1. E.g. if only one trailing int is present,
					// dealerPlayerId is set and rightPlayerId and leftPlayerId stay -1.
					int dealerPlayerId = -1;
					int rightPlayerId = -1;
					int leftPlayerId = -1;
					// the trailing values are optional
					try {
						dealerPlayerId = msg.readInt();
						rightPlayerId = msg.readInt();
						leftPlayerId = msg.readInt();
					} catch (Exception e) {
					}
					getTable().restoreTableState(turnTimeout, potAmount, dealerPlayerId, rightPlayerId, leftPlayerId);
					break;
				}

				case 1902: {
					int playerId = msg.readInt();
					int newOwnerId = msg.readInt();
					getTable().onPlayerRemoved(playerId, newOwnerId);
					break;
				}

				case 50:
					msg.readByte();
					msg.readByte();
					// Both header bytes are skipped and only the bottom bar is rebuilt.
					getTable().initBottomBar();
					break;

				case 82:
					// An exception in any operate branch is printed here, so the outer catch is
					// not reached.
					try {
						// Operate values not listed below are ignored, and nothing more is read.
						byte operate = msg.readByte();
						switch (operate) {
							case 7: {
								msg.readByte();
								msg.readByte();

								long potTotal = 0;
								// The flop is always three card bytes.
								byte[] flopCards = new byte[] { -1, -1, -1 };
								for (int i = 0; i < 3; i++) {
									flopCards[i] = msg.readByte();
								}
								byte potCount = msg.readByte();
								// Each pot is a byte followed by a long, and only the longs are
								// summed, e.g. 500 and 200 give 700.
								for (int i = 0; i < potCount; i++) {
									msg.readByte();
									potTotal += msg.readLong();
								}
								getTable().onPotUpdate(flopCards, potTotal);
								break;
							}

							case 8: {
								msg.readByte();
								msg.readByte();
								byte turnCard = msg.readByte();
								byte potCount = msg.readByte();
								long potTotal = 0;
								for (int i = 0; i < potCount; i++) {
									msg.readByte();
									potTotal += msg.readLong();
								}

								// Cases 8 and 9 share the same layout and callback.
								getTable().onPotSet(turnCard, potTotal);
								break;
							}

							case 9: {
								msg.readByte();
								msg.readByte();
								byte riverCard = msg.readByte();
								// riverCard is passed on as the card to place. potCount counts the
								// byte/long pairs that follow.
								byte potCount = msg.readByte();
								long potTotal = 0;
								for (int i = 0; i < potCount; i++) {
									msg.readByte();
									potTotal += msg.readLong();
								}
								getTable().onPotSet(riverCard, potTotal);
								break;
							}

							case 10: {
								msg.readByte();
								msg.readByte();
								int userId = -1;
								String strUserName = "";
								long currentGameChips = 0l;
								byte seat2 = -1;
								byte playerState = -1;
								int flag5 = 0;

								userId = msg.readInt();
								strUserName = msg.readUTF();
								currentGameChips = msg.readLong();
								seat2 = msg.readByte();
								playerState = msg.readByte();
								flag5 = msg.readInt();
								// flag5 is passed before playerState, the reverse of their wire
								// order.
								getTable().onPlayerJoin(userId, strUserName, currentGameChips, seat2, flag5, playerState);
								break;
							}

							// All six codes share one layout, and operate is passed on so the
							// table can tell them apart.
							case 1:
							case 2:
							case 3:
							case 4:
							case 5:
							case 6: {
								msg.readByte();
								msg.readByte();
								int userId2 = -1;
								String strUserName2 = "";

								userId2 = msg.readInt();
								strUserName2 = msg.readUTF();
								getTable().onPlayerLeave(operate, userId2, strUserName2);
								break;
							}
							case 12: {
								msg.readByte();
								msg.readByte();
								int rounded = msg.readInt();
								int pot2 = msg.readInt();
								String userName = msg.readUTF();
								int pot1 = -1;
								int pot3 = -1;
								int pot4 = -1;
								// With only one trailing int present, pot1 is set and pot3 and
								// pot4 stay -1.
								try {
									pot1 = msg.readInt();
									pot3 = msg.readInt();
									pot4 = msg.readInt();
								} catch (Exception e) {
								}
								// rounded, pot2 and userName keep their wire order ahead of the
								// optional ints.
								getTable().onNewRound(rounded, pot2, userName, pot1, pot3, pot4);
								break;
							}
							case 36: {
								msg.readByte();
								msg.readByte();
								String usernameChipType = msg.readUTF();
								int idDisplay = msg.readInt();
								byte betAction1 = msg.readByte();
								int pot1 = -1;
								int pot3 = -1;
								int pot4 = -1;
								try {
									pot1 = msg.readInt();
									pot3 = msg.readInt();
									pot4 = msg.readInt();
								} catch (Exception e) {
								}
								// idDisplay is passed before usernameChipType, the reverse of
								// their wire order.
								getTable().onBetUpdate(idDisplay, usernameChipType, betAction1, pot1, pot3, pot4);
								break;
							}
							case 29: {
								msg.readByte();
								msg.readByte();
								byte resultType = msg.readByte();
								String resultMessage = msg.readUTF();

								// Up to five card bytes are kept. A sixth overflows the array and
								// ends the loop, and slots not reached stay 0.
								byte[] bestCards = new byte[5];
								int i = 0;
								boolean read = true;
								// reads bytes until the message runs out
								while (read) {
									try {
										bestCards[i] = msg.readByte();
										i++;
									} catch (Exception e) {
										read = false;
									}
								}
								getTable().onWinnerMessage(resultType, resultMessage, bestCards);
								break;
							}
							case 38: {
								msg.readByte();
								msg.readByte();
								int dealerPlayerId = msg.readInt();
								int rightPlayerId = msg.readInt();
								int rightBet = msg.readInt();
								int rightChips = msg.readInt();
								int leftPlayerId = msg.readInt();
								int leftBet = msg.readInt();
								int leftChips = msg.readInt();
								int turnPlayerId = msg.readInt();
								byte timeout = msg.readByte();
								// Exactly two card bytes close this layout, with no optional
								// fields.
								byte[] myCards = new byte[2];
								for (int i = 0; i < 2; i++) {
									myCards[i] = msg.readByte();
								}
								getTable().onHandStart(dealerPlayerId, rightPlayerId, rightBet, rightChips, leftPlayerId, leftBet, leftChips, turnPlayerId, timeout, myCards);
								break;
							}
							case 34: {
								msg.readByte();
								msg.readByte();
								int winnerId = msg.readInt();
								// Up to six entries. A seventh overflows and stops the loop.
								// Entries not reached keep winner -1 and null arrays.
								int[] winners = new int[] { -1, -1, -1, -1, -1, -1 };
								long winMoneys[] = new long[6];
								byte[][] winnerCardValueList = new byte[6][];
								byte[] winnerCardTypeList = new byte[6];
								String[] rankList = new String[6];
								byte[][] loseCardValueList = new byte[6][];

								boolean read = true;
								int i = 0;
								// reads one entry per player until the message runs out
								while (read) {
									try {
										// Entry layout: the player int, a pot count with byte and
										// long pairs whose longs are summed into winMoneys, then a
										// card count.
										winners[i] = msg.readInt();
										byte seatCount6 = msg.readByte();
										winMoneys[i] = 0;
										for (int f = 0; f < seatCount6; f++) {
											msg.readByte();
											winMoneys[i] += msg.readLong();
										}
										seatCount6 = msg.readByte();
										winnerCardValueList[i] = new byte[seatCount6];

										// With a card count of 0 the entry ends here: the type
										// stays 0 and rank and losing cards stay null.
										if (seatCount6 > 0) {
											for (int f = 0; f < seatCount6; f++) {
												winnerCardValueList[i][f] = msg.readByte();
											}
											winnerCardTypeList[i] = msg.readByte();
											rankList[i] = msg.readUTF();

											byte seatCount8 = msg.readByte();
											loseCardValueList[i] = new byte[seatCount8];
											for (int f = 0; f < seatCount8; f++) {
												loseCardValueList[i][f] = msg.readByte();
											}
										}
										// i advances only after a whole entry is read, so a
										// truncated entry keeps whatever fields were read before
										// the input ran out.
										i++;
									} catch (Exception e) {
										read = false;
									}
								}
								getTable().onSettle(winnerId, winners, winMoneys, winnerCardValueList, winnerCardTypeList, rankList, loseCardValueList);
								break;
							}
							case 37: {
								msg.readByte();
								msg.readByte();
								int turnPlayerId = msg.readInt();
								long potAmount = msg.readLong();
								byte turnTime = msg.readByte();
								// Unread slots stay -1, and a seventh byte overflows the array and
								// ends the loop.
								byte[] actionList = new byte[6];
								int i = 0;
								boolean read = true;
								actionList[0] = -1;
								actionList[1] = -1;
								actionList[2] = -1;
								actionList[3] = -1;
								actionList[4] = -1;
								actionList[5] = -1;

								// reads bytes until the message runs out
								while (read) {
									try {
										actionList[i] = msg.readByte();
										i++;
									} catch (Exception e) {
										read = false;
									}
								}
								getTable().onTurnStart(turnPlayerId, potAmount, turnTime, actionList);
								break;
							}

							case 39: {
								msg.readByte();
								msg.readByte();
								int userId1 = msg.readInt();
								long userChips1 = msg.readLong();
								getTable().onBetChanged(userId1, userChips1);
								break;
							}

							case 28: {
								msg.readByte();
								msg.readByte();
								boolean lastActionIsMove = msg.readBoolean();
								byte discountPhase = msg.readByte();
								byte n = msg.readByte();
								byte[] boardCards1 = null;
								// A count of zero or less leaves boardCards1 null rather than
								// empty.
								if (n > 0) {
									boardCards1 = new byte[n];
									for (int i = 0; i < n; i++) {

										boardCards1[i] = msg.readByte();
									}
								}

								// Six null slots let players be placed by their seat byte; seats
								// not sent stay null.
								Array<SeatInfo> playerList6 = new Array<SeatInfo>();
								for (int i = 0; i < 6; i++)
									playerList6.add(null);
								boolean read = true;

								// reads players until the message runs out
								while (read) {
									try {
										// A player whose fields run out part way is dropped,
										// because set is the last step.
										SeatInfo player = new SeatInfo();
										player.seat = msg.readInt();
										player.setName(msg.readUTF());
										// A seat byte outside 0 to 5 makes set throw, which ends
										// the loop in the same way as running out of input.
										byte seat1 = msg.readByte();
										player.chips = msg.readInt();
										player.bet = msg.readInt();
										playerList6.set(seat1, player);

									} catch (Exception e) {
										read = false;
									}
								}
								getTable().onResync(lastActionIsMove, discountPhase, boardCards1, playerList6);
								break;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The current screen must be a PokerTable, otherwise the cast throws and onMessage drops the
	 * message.
	 */
	private PokerTable getTable() {
		return (PokerTable) GameController.currentScreen;
	}
}
