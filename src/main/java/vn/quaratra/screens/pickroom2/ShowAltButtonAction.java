/*
 * One-shot action, the reverse of HideAltButtonAction: it hides the replay icon, shows the play
 * icon and ends after one act call.
 */
package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShowAltButtonAction extends Action{
	final PickRoomScreen2 screen;
	ShowAltButtonAction(PickRoomScreen2 screen)
	{
		this.screen = screen;
	}
	@Override
	public boolean act(float delta) {
		screen.replayIcon.setVisible(false);
		screen.playIcon.setVisible(true);
		return true;
	}	
}
