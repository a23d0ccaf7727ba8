/*
 * Callback for a tap on the bowl avatar; it asks the screen controller to open screen number 2,
 * sliding in from the right.
 */
package vn.quaratra.dice;

import vn.quaririx.iwin.SlideDirection;
import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class ShopClickListener implements ActionCallback {
	final DiceGameScreen	screen;

	ShopClickListener( DiceGameScreen screen ) {
		super();
		this.screen = screen;
	}

	@Override
	public void actionPerformed( Object data ) {
		GameController.screens.openScreen(
				2, SlideDirection.fromRight, (byte) -1 );
	}
}
