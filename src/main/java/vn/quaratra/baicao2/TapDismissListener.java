/*
 * On a tap after a round has started, and with no dialogs or only closed ones, it resets the
 * round. The flag is cleared first, so a second tap does nothing.
 */
package vn.quaratra.baicao2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.me.a.screen.AbstractScreen;

class TapDismissListener extends ActorGestureListener {
	private final BaiCaoTable table;

	TapDismissListener(BaiCaoTable table) {
		this.table = table;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		super.tap(event, x, y, count, button);
		if (table.roundStarted && (AbstractScreen.dialogs.size == 0 || table.areDialogsClosed())) {
			table.roundStarted = false;
			table.resetRound();
		}
	}
}
