/*
 * Routes network messages to the current DominoScreen. Command 87 carries UTF JSON text whose
 * IWINCommand picks the payload class and the screen callback. Command 261 carries one byte of
 * turn time. Command 19 carries two ignored bytes and then an int countdown. Other commands are
 * ignored. Any exception, including a failed cast when another screen is showing, is caught and
 * printed, so one bad message does not stop later ones.
 */
package vn.quaratra.domino;

import iwin.vn.json.message.IWINCommand;
import iwin.vn.json.message.domino.ErrorObject;
import iwin.vn.json.message.domino.FireObject;
import iwin.vn.json.message.domino.GetObject;
import iwin.vn.json.message.domino.NextTurnObject;
import iwin.vn.json.message.domino.RecoveryObject;
import iwin.vn.json.message.domino.ReturnObject;
import iwin.vn.json.message.domino.StartObject;
import iwin.vn.json.message.domino.StopObject;
import iwin.vn.json.message.domino.ViewObject;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.JsonMessageWrapper;
import vn.me.a.crypto.Message;
import vn.me.a.crypto.MessageHandler;
import vn.me.util.AppLog;

public class DominoMessageHandler implements MessageHandler {
	/**
	 * Casts on every call, so the callback reaches whichever screen is current when the message
	 * arrives.
	 */
	private DominoScreen getScreen() {
		return ((DominoScreen) GameController.currentScreen);
	}
	@Override
	public void onMessage(Message message) {
		try {
		switch(message.command) {
			// JSON payload carrying a domino game command
			case 87: {
				String jsonText = message.readUTF();
				AppLog.info("DominoMessageHandler", jsonText);

				JsonMessageWrapper jsonMessage = new JsonMessageWrapper(jsonText);
				IWINCommand cmd = jsonMessage.getCommand();
				// IWINCommand values that are not listed here are read and then dropped.
				switch(cmd) {
					case START: {
						StartObject startObject = jsonMessage.readPayload(StartObject.class);
						getScreen().onStart(startObject);
						break;
					}

					case STOP: {
						StopObject stopObject = jsonMessage.readPayload(StopObject.class);
						getScreen().onStop(stopObject);
						break;
					}

					case GET: {
						GetObject getObject = jsonMessage.readPayload(GetObject.class);
						getScreen().onGet(getObject);
						break;
					}

					case FIRE: {
						FireObject fireObject = jsonMessage.readPayload(FireObject.class);
						getScreen().onFire(fireObject);
						break;
					}

					case NEXT_TURN: {
						NextTurnObject nextTurnObject = jsonMessage.readPayload(NextTurnObject.class);
						getScreen().onNextTurn(nextTurnObject);
						break;
					}

					case RECOVERY: {
						RecoveryObject recoveryObject = jsonMessage.readPayload(RecoveryObject.class);
						getScreen().onRecovery(recoveryObject);
						break;
					}

					case VIEW: {
						ViewObject viewObject = jsonMessage.readPayload(ViewObject.class);
						getScreen().onView(viewObject);
						break;
					}

					case RETURN_GAME: {
						ReturnObject returnObject = jsonMessage.readPayload(ReturnObject.class);
						getScreen().onReturn(returnObject);
						break;
					}

					case ERROR: {
						ErrorObject errorObject = jsonMessage.readPayload(ErrorObject.class);
						getScreen().onError(errorObject);
						break;
					}
				}
				// Needed so that case 87 does not fall through and read a turn-time byte.
				break;
			}
			case 261:
				byte timeTurn = message.readByte();
				getScreen().onTimeLeft(timeTurn);
				break;
			case 19:
				// two leading bytes are skipped
				message.readByte();
				message.readByte();
				int timeLeft = message.readInt();
				getScreen().setCountdown(timeLeft);
				break;
		}
		} catch(Exception e) {
			// The message is dropped after the trace is printed, and the handler keeps receiving.
			e.printStackTrace();
		}
	}
}
