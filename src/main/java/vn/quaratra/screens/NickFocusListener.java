/*
 * When the nick field loses keyboard focus with a non-empty trimmed nick, this asks the screen to
 * connect or check the nick. When the field gains focus, it removes the nick tip. The base
 * FocusListener handling runs first.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;

import vn.me.util.Utils;

class NickFocusListener extends FocusListener
{
	final RegisterScreen screen;

	NickFocusListener(RegisterScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused)
	{
		super.keyboardFocusChanged(event, actor, focused);
		if (!focused) {
			if (!Utils.isEmpty(screen.getNick()))
				screen.connectIfNeeded();
		} else {
			if (screen.nickTip != null)
				screen.nickTip.remove();
		}
	}
}
