package vn.quaratra.binh;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.DecorBanner;
import vn.quaratra.screens.ScreenMetrics;

class BinhPaintCellAction extends Action {
	final BinhScreen screen;
	final int val$score;
	final float val$middle;
	final float val$back;
	final float val$startX;
	final float val$top;

	BinhPaintCellAction(BinhScreen binhScreen, int i, float f, float f2, float f3, float f4) {
		this.screen = binhScreen;
		val$score = i;
		val$middle = f;
		val$back = f2;
		val$startX = f3;
		val$top = f4;
	}

	@Override
	public boolean act(float f) {
		float f2 = ScreenMetrics.margin;
		DecorBanner decorBanner = screen.obtainHighlight();
		// Positive score takes the red frame, negative green, zero neutral, the same mapping as
		// the total in BinhAnimateCallback.
		if (val$score > 0) {
			decorBanner.background = GameController.game.assets.redFrame;
		} else if (val$score < 0) {
			decorBanner.background = GameController.game.assets.greenFrame;
		} else {
			decorBanner.background = GameController.game.assets.neutralFrame;
		}
		// Grown by the margin on every side: with margin 4 and a span of 100, the width becomes
		// 108.
		decorBanner.setPosition(val$middle - f2, val$back - f2);
		decorBanner.setSize(val$startX - val$middle + f2 * 2.0f, f2 * 2.0f + val$top);
		this.screen.boardLayer.addActor(decorBanner);
		// Returning true completes the action after one frame.
		return true;
	}
}
