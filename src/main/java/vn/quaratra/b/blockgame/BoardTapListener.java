/*
 * On a tap after a match result, resets the round once no dialog is open, and clears
 * restartPending so the reset happens only once.
 */
package vn.quaratra.b.blockgame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.me.a.screen.AbstractScreen;

class BoardTapListener extends ActorGestureListener {
	final BlockScreen board;

	BoardTapListener(BlockScreen screen) {
		super();
		this.board = screen;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		super.tap(event, x, y, count, button);
		if (this.board.restartPending) {
			if (AbstractScreen.dialogs.size == 0 || this.board.areDialogsClosed()) {
				this.board.restartPending = false;
				this.board.resetRound();
			}
		}
	}
}
