/*
 * Routes incoming server messages for the block game to the current screen, which it casts to
 * BlockScreen on every call. onMessage reads each message's fields in order according to its
 * command code and hands them to a helper, and most helpers act only when the zone and table ids
 * match the screen's own. Any exception while reading or casting is caught and printed, so a bad
 * message is dropped without reaching the rest of the game.
 */
package vn.quaratra.b.blockgame;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.services.SoundManager;
import vn.me.a.crypto.Message;
import vn.me.a.crypto.MessageHandler;

public class TetrisMessageHandler implements MessageHandler {

	public BlockScreen getGameScreen() {
		return (BlockScreen)GameController.currentScreen;
	}
	
	@Override
	public void onMessage(Message msg) {
		try {
			// Fields must be read in exactly the order below, since each read advances through the
			// message.
			switch (msg.command) {
			case 20:{
				byte zoneId = msg.readByte();
				byte tableId = msg.readByte();
				byte numSeats = msg.readByte();
				// The count byte sizes the sequence, so a negative count throws and the message is
				// dropped by the catch below.
				byte pieceSequence[] = new byte[numSeats];
				msg.readBytes(pieceSequence);
				getGameScreen().setPieceSequence(pieceSequence);
				enterScreen(tableId, zoneId);
			}break;
			
			case 24:{
				byte zoneId = msg.readByte();
				byte tableId = msg.readByte();
				completeIfMatch(zoneId, tableId);
			}break;

			case 25:{
				byte zoneId = msg.readByte();
				byte tableId = msg.readByte();
				showResultIfMatch(zoneId, tableId);
			}break;
				
			case 26:{
				byte zoneId = msg.readByte();
				byte tableId = msg.readByte();
				showNoticeIfMatch(zoneId, tableId);
			}break;

			case 23:{
				byte zoneId = msg.readByte();
				byte tableId = msg.readByte();
				int matchId = msg.readInt();
				clearLabelIfMatch(zoneId, tableId, matchId);
			}break;

			// Same handling as command 23: the round stops with no result text and is then reset.
			case 27:{
				byte zoneId = msg.readByte();
				byte tableId = msg.readByte();
				int matchId = msg.readInt();
				clearLabelIfMatch(zoneId, tableId, matchId);
			}break;
			
			case 261: {
				byte timeElapsed = msg.readByte();
				getGameScreen().setCountdownSeconds(timeElapsed);
				break;
			}
			
			case 80: {
				byte subCommand = msg.readByte();
				switch (subCommand) {
				case 0:{
					byte score = msg.readByte();
					// The sound plays for any positive score, whichever seat the score belongs to.
					if (score > 0) {
						GameController.playSound(SoundManager.SoundEffect.BLOWUP);
					}
					int userId = msg.readInt();
					byte dataLen =  msg.readByte();
					byte []data = new byte[dataLen];
					msg.readBytes(data);
					// Only the local player's seat gains the score and receives the garbage rows.
					if (userId == GameController.currentUser.seat) {
						getGameScreen().addScore(score);
						forwardData(userId, dataLen, data);
					}
					}
					break;
				case 1:{	
					byte newLevel =  msg.readByte();
					setStatus(newLevel);
					}
					break;
				case 2: {
					byte level = msg.readByte();
					setMode(level);
				}break;
				}			
				}break;
			case 19:{
				byte zoneId = msg.readByte();
				byte tableId = msg.readByte();
				int elapsedTime = msg.readInt();
				updateIfMatch(zoneId, tableId, elapsedTime);
			}
				break;
			default:
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void updateIfMatch(byte zoneId, byte tableId, int elapsedTime) {
		if (getGameScreen().zoneId == zoneId && getGameScreen().tableId == tableId) {
			getGameScreen().placeBet(elapsedTime);
		}
	}

	/**
	 * Hides the wait dialog, switches screens only when the game screen is not already shown, and
	 * in every case asks it to send its init command.
	 */
	public void enterScreen(byte tableId, byte zoneId) {
		DialogUtil.hideWaitDialog();	
		if (GameController.game.getCurrentScreen() != getGameScreen()) {		
			GameController.game.setScreen(getGameScreen());
		}
		getGameScreen().sendInitCommand();
	}

	/**
	 * A zero count adds no rows.
	 */
	public void forwardData(int userId, byte num, byte[] bytes) {
		if (num > 0) {
			getGameScreen().addGarbageRows(num, bytes);
		}
	}
	
	public void setStatus(byte level) {
		getGameScreen().setLevelDisplay(level);
	}
	
	public void setMode(byte level) {
		getGameScreen().setLevel(level);
	}

	public void completeIfMatch(byte zoneId, byte tableId) {
		if (getGameScreen().tableId == tableId
				&& getGameScreen().zoneId == zoneId) {
			getGameScreen().syncBetSlider();
		}
	}

	/**
	 * Stops the round with text 136 from MessageText, then resets it for the next one.
	 */
	public void showResultIfMatch(byte zoneId, byte tableId) {	
		if (getGameScreen().tableId == tableId
				&& getGameScreen().zoneId == zoneId) {
			getGameScreen().stopRound(MessageText.getText(136));
			getGameScreen().resetRound();
		}
	}
	
	public void showNoticeIfMatch(byte zoneId, byte tableId) {
		if (getGameScreen().tableId == tableId
				&& getGameScreen().zoneId == zoneId) {
			getGameScreen().showMessage(MessageText.getText(242));
		}
	}

	public void clearLabelIfMatch(byte zoneId, byte tableId, int matchId) {
		if (getGameScreen().tableId == tableId
				&& getGameScreen().zoneId == zoneId) {
			getGameScreen().stopRound((String) null);
			getGameScreen().resetRound();
		}
	}
}
