/*
 * The register button action removes the nick tip, then starts registration through sendRegister's
 * local checks and captcha request.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class RegisterClickListener implements ActionCallback
{
	final RegisterScreen screen;

	RegisterClickListener(RegisterScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object ignore)
	{
		screen.nickTip.remove();
		screen.sendRegister();
	}
}
