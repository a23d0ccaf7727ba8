/*
 * An action that, on its first act, adds one highlight frame to boardLayer around the rectangle it
 * was given and then reports itself finished by returning true. The frame is red for a positive
 * score, green for a negative one and neutral at zero. With margin 4, left 100, right 260 and
 * height 80, the frame sits at left 96 and bottom minus 4, 168 wide and 88 high.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.DecorBanner;
import vn.quaratra.screens.ScreenMetrics;

class BinhPaintCellAction extends Action {
	final BinhScreen screen;
	final int score;
	final float left;
	final float bottom;
	final float right;
	final float height;

	BinhPaintCellAction(BinhScreen binhScreen, int score, float left, float bottom, float right, float height) {
		this.screen = binhScreen;
		this.score = score;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
		this.height = height;
	}

	@Override
	public boolean act(float delta) {
		float margin = ScreenMetrics.margin;
		DecorBanner decorBanner = screen.obtainHighlight();
		if (score > 0) {
			decorBanner.background = GameController.game.assets.redFrame;
		} else if (score < 0) {
			decorBanner.background = GameController.game.assets.greenFrame;
		} else {
			decorBanner.background = GameController.game.assets.neutralFrame;
		}
		decorBanner.setPosition(left - margin, bottom - margin);
		decorBanner.setSize(right - left + margin * 2.0f, margin * 2.0f + height);
		this.screen.boardLayer.addActor(decorBanner);
		return true;
	}
}
