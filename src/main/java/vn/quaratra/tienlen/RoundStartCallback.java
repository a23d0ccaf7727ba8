/*
 * Ends a Tien Len round on the screen and prepares for the next. It hides the play buttons and
 * shows the bubbles from any pending gameListener. It then lays out the played cards and the
 * received cards on the table, shows the start button and runs pendingActions. Finally the sign of
 * turnResult picks the win, lose or applause path, and turnResult is set back to zero.
 */
package vn.quaratra.tienlen;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.AvatarView;
import vn.quaratra.screens.MessageText;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

class RoundStartCallback implements ActionCallback {
	final TienLenScreen screen;
	final byte[] cards;
	/**
	 * Player id from the constructor's handId; -1 skips the card layout below.
	 */
	final int seatId;

	RoundStartCallback(TienLenScreen screen, byte[] cards, int handId) {
		this.screen = screen;
		this.cards = cards;
		this.seatId = handId;
	}

	@Override
	public void actionPerformed(Object d) {
		GameController.vibrateShort();
		screen.hideFireButton();
		screen.hideAutoSelectButton();
		screen.hideSkipButton();
		screen.hideSortButton();

		if (screen.gameListener != null) {
			// gameListener.length is used as a seat number. The combination bubble for startSeat
			// appears at that seat, and if it is this player's seat, the local hand's card actors
			// are removed and the list set to null.
			screen.showBubble(screen.getCombinationName(screen.startSeat), screen.gameListener.length);
			if (screen.myPlayerInfo.seat == screen.gameListener.length) {
				if (((CardHand) screen.myPlayerInfo).cards != null) {
					for (int i = ((CardHand) screen.myPlayerInfo).cards.size - 1; i >= 0; i--) {
						((CardHand) screen.myPlayerInfo).cards.get(i).remove();
					}
					((CardHand) screen.myPlayerInfo).cards = null;
				}
			}
			// Clearing gameListener after its second bubble makes this block run once for each
			// listener received.
			screen.showBubble(screen.gameListener.length, MessageText.getText(120));
			screen.gameListener = null;
			if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_SOLO)
				screen.betButton.setDisabled(true);
		}
		screen.started = false;
		screen.isGameRunning = true;
		// the result is up: a tap on the table clears it (TapClearListener)
		screen.roundEnded = true;
		// The table is laid out only for a non-empty card array and a real seat id.
		if (cards != null && cards.length != 0 && seatId != -1) {
			screen.clearHand(true);
			for (int i = 0; i < screen.playedCards.size; i++) {
				screen.playedCards.get(i).remove();
			}
			for (int i = 0; i < screen.lastPlayedCards.size; i++) {
				screen.lastPlayedCards.get(i).remove();
			}
			screen.lastPlayedCards.clear();
			for (int i = 0; i < cards.length; i++) {
				// lastPlayedCards is rebuilt from the received bytes after the old actors of both
				// rows were taken off.
				screen.lastPlayedCards.add(new Card(cards[i], 0));
			}
			screen.lastPlayedCards.shrink();
			
			// Row widths are capped at the table layer width and each row is centred in
			// tableBounds. For example, five cards of width 60 give a width of 300, so the row
			// starts at tableX + (tableW - 300) / 2.
			final int width = (int)Math.min(screen.lastPlayedCards.size * TienLenScreen.cardWidth,screen.tableLayer.getWidth()) ;
			final int width2 = (int)Math.min(screen.playedCards.size * TienLenScreen.cardWidth,screen.tableLayer.getWidth());
			int cardInitialX = (int) (screen.tableBounds.getX() + (screen.tableBounds.getWidth() - width) / 2.0F);
			int cardInitialX2 = (int) (screen.tableBounds.getX() + (screen.tableBounds.getWidth() - width2) / 2.0F);
			// Centres a card vertically and lowers the row by a quarter card height when there are
			// more received cards than played ones.
			int y = (int) (screen.tableBounds.getY() + (screen.tableBounds.getHeight() - TienLenScreen.cardHeight) / 2.0F - (screen.lastPlayedCards.size > screen.playedCards.size ? (TienLenScreen.cardHeight / 4.0F) : 0));
			int spacingD = (int) (TienLenScreen.cardWidth / 3.0F);
			// bottom adds the height of topRegions[0] only when the viewport is taller than 480.
			// top is the height of bottomRegions[0] plus 6. Both lift the played row above the
			// received row.
			int bottom = (AbstractScreen.VIEWPORT_HEIGHT > 480 ? GameController.game.assets.topRegions[0]
					.getRegionHeight(): 0);
			int top = GameController.game.assets.bottomRegions[0].getRegionHeight()
					+ 6;
			int spacingMB = 0;
			// In the solo game, 10 to 13 cards use width / (size / 0.94), which tightens the step.
			// For example, width 650 with 13 cards gives 47 instead of 50.
			if(screen.lastPlayedCards.size <= 13 && screen.lastPlayedCards.size>=10 && GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_SOLO)
				spacingMB = (int) (screen.lastPlayedCards.size == 0 ? 0 : width / (screen.lastPlayedCards.size / 0.94F));
			else 	spacingMB = screen.lastPlayedCards.size == 0 ? 0 : width / screen.lastPlayedCards.size;
			int spacingMB2 = screen.playedCards.size == 0 ? 0 : width2/screen.playedCards.size;
			for (int i = 0; i < screen.lastPlayedCards.size; i++) {
				screen.lastPlayedCards.get(i).remove();
			}
			int count = 0;
			for (int i = 0; i< screen.playedCards.size; i++){
				screen.playedCards.get(i).setSize(TienLenScreen.cardWidth,TienLenScreen.cardHeight);
				// The played row starts at its own centred x with no third-of-a-card offset, at
				// the lifted y.
				screen.playedCards.get(i).setPosition(spacingMB2*count + cardInitialX2, y + bottom + top);
				screen.playedCards.get(i).setVisible(true);
				screen.tableLayer.addActor(screen.playedCards.get(i));
				count ++;
			}
			count = 0;
			for (int i = 0; i < screen.lastPlayedCards.size; i++) {
				screen.lastPlayedCards.get(i).setSize(TienLenScreen.cardWidth, TienLenScreen.cardHeight);
				// The received row is shifted right by a third of a card width (spacingD).
				screen.lastPlayedCards.get(i).setPosition(spacingMB*count + cardInitialX + spacingD, y);
				screen.lastPlayedCards.get(i).setVisible(true);
				screen.tableLayer.addActor(screen.lastPlayedCards.get(i));
				count++;
			}
			
			// The ended hand's own card actors are removed from the table layer when that player
			// is found.
			CardHand pData = (CardHand) screen.getPlayerById(seatId);
			if (pData != null && pData.cards != null) {
				for (int i = pData.cards.size - 1; i >= 0; i--) {
					screen.tableLayer.removeActor(pData.cards.get(i));
				}
			}
		}
		screen.showStartButton();
		screen.hideSortButton();
		AvatarView seatTurn = screen.getSeatByPlayerId(screen.currentPlayerId);
		if (seatTurn != null)
			seatTurn.clearPlayer();
		screen.pendingFireAction = null;
		// call pending action
		for (int i = screen.pendingActions.size - 1; i >= 0; i--) {
			screen.pendingActions.get(i).actionPerformed(null);
		}
		screen.pendingActions.clear();
		screen.waiting = false;
		// The reset to zero keeps a win or loss from replaying at the next round end.
		if (screen.turnResult > 0) {
			screen.onWin();
			screen.turnResult = 0;
		} else if (screen.turnResult < 0) {
			screen.onLose();
			screen.turnResult = 0;
		} else {
			GameController.playSound(vn.quaratra.services.SoundManager.SoundEffect.VOTAY);
		}
		if (screen.turnIndicator != null)
			screen.turnIndicator.setVisible(false);
	}

}
