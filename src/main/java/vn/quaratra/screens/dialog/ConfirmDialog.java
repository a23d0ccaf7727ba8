/*
 * Builds a confirmation dialog with a wrapped, centred message, a timer bar started from the given
 * timeout and elapsed time, and OK and cancel buttons in the yellow button style. The buttons and
 * the ENTER and ESCAPE keys hand their callback to result. It runs the callback with the dialog as
 * argument and then hides the dialog.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.CountdownBar;
import vn.quaratra.avatar.TimerBar;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.ui.BaseDialog;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

public class ConfirmDialog extends BaseDialog {

	public ConfirmDialog(final String title, final String message,
			final int timeOut, final int elapsedTime,
			final String okText, final ActionCallback okAction,
			final String cancelText, final ActionCallback cancelAction,
			final Skin skin) {
		super(title, skin);
		slideOffset = AbstractScreen.VIEWPORT_HEIGHT;
		getContentTable()
				.defaults()
				.minWidth(ScreenMetrics.sectionHeightLarge)
				.maxWidth(
						ScreenMetrics.panelWidthLarge);
		// Content cells default to at least sectionHeightLarge and at most panelWidthLarge wide,
		// and at least panelHeightSmall high. The wrapped label breaks its lines within that
		// width.
		getContentTable().defaults().minHeight(ScreenMetrics.panelHeightSmall);
		final Label messageLabel = new Label(message, skin);
		messageLabel.setWrap(true);
		messageLabel.setAlignment(Align.center);
		getContentTable().add(messageLabel);
		final CountdownBar.Skin2 countdownSkin = new CountdownBar.Skin2();
		countdownSkin.background = new NinePatchDrawable(
				GameController.game.assets.backgroundPatch);
		countdownSkin.fill = GameController.game.assets.fillRegion;
		final CountdownBar countdownBar = new CountdownBar(countdownSkin, 0);
		final int barWidth = ScreenMetrics.cellSize * 3;
		countdownBar.setSize(
				barWidth,
				(int) Math.max(countdownBar.getSkin().background
						.getMinHeight(), countdownBar.getSkin().fill
						.getMinHeight()) + 1);
		final TimerBar timerBar = new TimerBar();
		timerBar.setSize(barWidth, timerBar.getHeight());
		// layoutParts runs after setSize, so the parts are laid out for the cellSize * 3 width.
		timerBar.layoutParts();
		getContentTable().row();
		getContentTable().add(timerBar).size(timerBar.getWidth(), timerBar.getHeight());
		// Both values are multiplied by 1000, so a timeOut of 15 and an elapsedTime of 5 become
		// 15000 and 5000.
		timerBar.startWithOffset(timeOut * 1000, elapsedTime * 1000);
		button(okText, okAction,
				GameController.game.assets.skin.get("yellow", TextButton.TextButtonStyle.class));
		button(cancelText, cancelAction,
				GameController.game.assets.skin.get("yellow", TextButton.TextButtonStyle.class));
		key(Keys.ENTER, okAction).key(Keys.ESCAPE, cancelAction);
		pack();
	}

	@Override
	protected void result(final Object object) {
		// A null callback, from a button or key bound to null, skips the call, but the dialog
		// still hides.
		if (object != null) {
			((ActionCallback) object).actionPerformed(this);
		}
		hide();
	}

}
