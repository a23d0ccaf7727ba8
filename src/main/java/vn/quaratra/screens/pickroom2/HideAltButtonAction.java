/*
 * One-shot action that shows the replay icon and hides the play icon; returning true ends it after
 * one act call.
 */
package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.scenes.scene2d.Action;

class HideAltButtonAction extends Action{
	final PickRoomScreen2 screen;
	HideAltButtonAction(PickRoomScreen2 screen)
	{
		this.screen = screen;
	}
	@Override
	public boolean act(float delta) {
		screen.replayIcon.setVisible(true);
		screen.playIcon.setVisible(false);
		return true;
	}	
}
