/*
 * Watches incoming connection messages and, for the game type currently being played, reads a copy
 * of one message kind far enough to reach a seat id. When the seat matches the local player, it
 * posts a titled dialog to the render thread. Each branch reads its fields in a fixed order and
 * discards the fields before the seat, so changing one read shifts every later one. Messages are
 * dropped while NetworkService reports no connection. Connect, error and disconnect events do
 * nothing.
 */
package vn.quaratra.network;

import iwin.vn.json.message.IWINCommand;
import iwin.vn.json.message.domino.FireObject;
import iwin.vn.json.message.domino.NextTurnObject;

import java.io.IOException;

import com.badlogic.gdx.Gdx;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaririx.iwin.GameId;
import vn.quaratra.screens.MessageText;
import vn.me.a.crypto.ConnectionListener;
import vn.me.a.crypto.Message;

public class GameEndNotifier implements ConnectionListener {

	private static GameEndNotifier instance;

	/**
	 * Creates the shared instance on the first call and returns the same one on later calls.
	 */
	public static GameEndNotifier getInstance() {
		if (instance == null)
			instance = new GameEndNotifier();
		return instance;
	}

	private GameEndNotifier() {
	}

	/**
	 * onMessage runs on the connection's reader thread: the dialog is shown on the render thread
	 * (scene2d and its pooled actions belong to that thread), and only to a player away from the
	 * table (another screen shown over it, as receiveMove tells them apart).
	 */
	private static void showMessageWithTitle(final String title, final String message) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (GameController.currentScreen != null && GameController.currentScreen != GameController.game.getCurrentScreen())
					DialogUtil.showMessageWithTitle(title, message);
			}
		});
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onError() {
	}

	@Override
	public void onMessage(Message msg) {
		// This runs before any game-type check, so nothing is parsed while disconnected.
		if (!NetworkService.isConnected())
			return;
		if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN
				|| GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_MB) {
			// the fields are read from a copy: msg itself is read again by the game's handler
			msg = msg.copy();
			// For Tien Len, command 21 skips two bytes and an int, then reads a length byte that
			// gives how many card bytes follow. For example, a length of 3 means three more
			// readByte calls before the winner's seat int.
			if (msg.command == 21) {
				try {
					msg.readByte();
					msg.readByte();
					msg.readInt();
					// A negative length makes the array allocation throw, and the catch-all below
					// absorbs it.
					byte cardLength = msg.readByte();
					byte[] cards = new byte[cardLength];
					for (int i = 0; i < cards.length; i++) {
						cards[i] = msg.readByte();
					}
					int winId = msg.readInt();
					// The dialog appears only when the winner's seat equals the local user's seat.
					if (winId == GameController.currentUser.seat) {
						String gameName = "";
						// The title argument is message text 357 for GAMEID_TIENLEN and message
						// text 356 for GAMEID_TIENLEN_MB.
						switch (GameController.getCurrentGameType()) {
						case GAMEID_TIENLEN:
							gameName = MessageText.getText(357);
							break;
						case GAMEID_TIENLEN_MB:
							gameName = MessageText.getText(356);
							break;
						default:
							break;
						}
						// Message text 1218 is formatted with the game name as its argument to
						// make the title, and message text 1219 is the body. The other branches
						// build their dialogs the same way.
						showMessageWithTitle(
										String.format(
												MessageText.getText(1218),
												gameName),
										MessageText.getText(1219));
					}
				} catch (Exception e) {
				}
			}
		} else if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_SOLO) {
			msg = msg.copy();
			// For solo Tien Len, command 107 skips two bytes and then reads the winner's seat.
			// Unlike the other branches, the dialog appears when that seat is not the local seat.
			if (msg.command == 107) {
				try {
					msg.readByte();
					msg.readByte();
					int winId = msg.readInt();
					if (winId != GameController.currentUser.seat) {
						showMessageWithTitle(String
								.format(MessageText.getText(1218),
										MessageText.getText(958)),
								MessageText.getText(1219));
					}
				} catch (Exception e) {
				}
			}
		} else if (GameController.getCurrentGameType() == GameId.GAMEID_XAM) {
			msg = msg.copy();
			// For Xam, command 108 starts with an event byte. Only event 2 goes on, using the same
			// layout as the Tien Len command 21.
			if (msg.command == 108) {
				try {
					byte event = msg.readByte();
					if (event == 2) {
						msg.readByte();
						msg.readByte();
						msg.readInt();
						byte cardLength = msg.readByte();
						byte[] cards = new byte[cardLength];
						for (int i = 0; i < cards.length; i++) {
							cards[i] = msg.readByte();
						}
						int winId = msg.readInt();
						if (winId == GameController.currentUser.seat) {
							showMessageWithTitle(String
									.format(MessageText.getText(1218),
											MessageText.getText(968)),
									MessageText.getText(1219));
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else if (GameController.getCurrentGameType() == GameId.GAMEID_BLACKJACK) {
			msg = msg.copy();
			// For Blackjack, command 21 skips two bytes and then reads a mode byte and the seat. A
			// dialog needs both a matching seat and mode 1.
			if (msg.command == 21) {
				try {
					msg.readByte();
					msg.readByte();
					byte winMode = msg.readByte();
					int winId = msg.readInt();
					if (winId == GameController.currentUser.seat && winMode == 1) {
						showMessageWithTitle(
										String.format(
												MessageText.getText(1218),
												MessageText
														.getText(398)),
										MessageText.getText(1219));
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else if (GameController.getCurrentGameType() == GameId.GAMEID_CATTE) {
			msg = msg.copy();
			if (msg.command == 109) {
				try {
					int state = msg.readByte();
					// For Catte, only state byte 7 goes on to skip two bytes and read the seat.
					if (state == 7) {
						msg.readByte();
						msg.readByte();
						int winId = msg.readInt();
						if (winId == GameController.currentUser.seat) {
							showMessageWithTitle(String
									.format(MessageText.getText(1218),
											MessageText.getText(980)),
									MessageText.getText(1219));
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else if (GameController.getCurrentGameType() == GameId.GAMEID_CHESS
				|| GameController.getCurrentGameType() == GameId.GAMEID_CO_UP) {
			msg = msg.copy();
			// For both chess types, command 77 or 86 goes on only when the first byte is 25. It
			// then skips an int, four bytes and an int before reading the seat. The title argument
			// comes from the current game's title.
			if (msg.command == 77
					|| msg.command == 86) {
				try {
					byte endEvent = msg.readByte();
					if (endEvent == 25) {
						msg.readInt();
						msg.readByte();
						msg.readByte();
						msg.readByte();
						msg.readByte();
						msg.readInt();
						int winId = msg.readInt();
						if (winId == GameController.currentUser.seat) {
							showMessageWithTitle(
											String.format(
													MessageText.getText(1218),
													GameController
															.getGameTitle(GameController
																	.getCurrentGameType()
																	.getId())),
											MessageText.getText(1219));
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else if (GameController.getCurrentGameType() == GameId.GAMEID_COVUA) {
			msg = msg.copy();
			// Command 21 has a different layout here than in Tien Len: an int and two bytes come
			// before the seat.
			if (msg.command == 21) {
				try {
					msg.readInt();
					msg.readByte();
					msg.readByte();
					int winId = msg.readInt();
					if (winId == GameController.currentUser.seat) {
						showMessageWithTitle(
										String.format(
												MessageText.getText(1218),
												GameController
														.getGameTitle(GameController
																.getCurrentGameType()
																.getId())),
										MessageText.getText(1219));
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else if (GameController.getCurrentGameType() == GameId.GAMEID_CARO) {
			msg = msg.copy();
			// For Caro, command 21 skips two bytes, an int and two bytes before reading the seat.
			if (msg.command == 21) {
				try {
					msg.readByte();
					msg.readByte();
					msg.readInt();
					msg.readByte();
					msg.readByte();
					int winId = msg.readInt();
					if (winId == GameController.currentUser.seat) {
						showMessageWithTitle(
										String.format(
												MessageText.getText(1218),
												GameController
														.getGameTitle(GameController
																.getCurrentGameType()
																.getId())),
										MessageText.getText(1219));
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else if (GameController.getCurrentGameType() == GameId.GAMEID_DOMINO) {
			msg = msg.copy();
			// For Domino, command 87 carries a JSON string. JsonMessageWrapper parses the string
			// into an envelope, and NEXT_TURN and FIRE payloads are bound to their classes.
			if (msg.command == 87) {
				try {
					String data = msg.readUTF();
					JsonMessageWrapper m = new JsonMessageWrapper(data);
					IWINCommand cmd = m.getCommand();
					if (cmd == IWINCommand.NEXT_TURN) {
						NextTurnObject nextTurn = m
								.readPayload(NextTurnObject.class);
						// For Domino, the test is whether the local seat plays next, not who won.
						if (nextTurn.next == GameController.currentUser.seat) {
							showMessageWithTitle(
											String.format(
													MessageText.getText(1218),
													GameController
															.getGameTitle(GameController
																	.getCurrentGameType()
																	.getId())),
											MessageText.getText(1219));
						}
					} else if (cmd == IWINCommand.FIRE) {
						FireObject fire = m.readPayload(FireObject.class);
						// A FIRE payload carries the next turn nested inside it.
						if (fire.nextTurn.next == GameController.currentUser.seat) {
							showMessageWithTitle(
											String.format(
													MessageText.getText(1218),
													GameController
															.getGameTitle(GameController
																	.getCurrentGameType()
																	.getId())),
											MessageText.getText(1219));
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onDisconnected() {
	}

}
