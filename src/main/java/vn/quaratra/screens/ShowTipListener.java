package vn.quaratra.screens;


import vn.quaririx.iwin.GameController;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ModalLayer;

/**
 * Shows tip 1164 beside the re-password field for about one second.
 */
class ShowTipListener implements ActionCallback
{
	final RegisterScreen screen;

	ShowTipListener(RegisterScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object data)
	{
		String mess = MessageText.getText(1164);
		float offset = AbstractScreen.VIEWPORT_WIDTH > 480 ? ScreenMetrics.margin * 3.5f : ScreenMetrics.margin * 2;
		final ModalLayer tip = UiFactory.createTipLayer(
				mess,
				screen.getWidth()
						- TextUtils2
						.textWidth(
								GameController.game.assets.font,
								mess)
						- GameController.game.assets.iconButtonDrawable
						.getMinWidth() / 2 - offset / 2, screen.rePasswordField.getTop());
		screen.addLayer(tip);

		// Each tap creates a new java.util.Timer, so HideTipTask runs on that timer's thread after
		// 1000 ms; the timer is then cancelled, which ends its thread.
		TimedMessageHandler.runOnce(new HideTipTask(this, tip), 1000);
	}
}
