/*
 * Gesture listener added to each RankItem; its touchDown, touchUp and pan overrides have empty
 * bodies, so these gestures change nothing on the row.
 */
package vn.quaratra.screens.leaderboard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ItemListener extends ActorGestureListener {
	final RankItem item;

	ItemListener(RankItem item) {
		this.item = item;
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	}

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
	}
}
