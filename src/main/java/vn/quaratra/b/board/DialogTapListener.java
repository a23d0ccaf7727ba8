/*
 * Resets the round on the first tap after a game ends, as long as no dialog is open. It clears
 * gameEnded first, so each ending gives at most one reset.
 */
package vn.quaratra.b.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.me.a.screen.AbstractScreen;

class DialogTapListener extends ActorGestureListener {
	final CaroScreen board;
	DialogTapListener(CaroScreen board) {
		this.board = board;
	}
	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		super.tap(event, x, y, count, button);
		if (board.gameEnded && AbstractScreen.dialogs.size == 0) {
			board.gameEnded = false;
			board.resetRound();
		}
	}
}
