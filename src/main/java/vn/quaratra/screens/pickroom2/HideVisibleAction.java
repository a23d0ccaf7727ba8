package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.scenes.scene2d.Action;

class HideVisibleAction extends Action{
	final PickRoomScreen2 screen;
	HideVisibleAction(PickRoomScreen2 screen)
	{
		this.screen = screen;
	}
	@Override
	public boolean act(float delta) {
		// Returning true ends the action at once, so topBar2 is hidden once.
		screen.topBar2.setVisible(false);
		return true;
	}	
	

}
