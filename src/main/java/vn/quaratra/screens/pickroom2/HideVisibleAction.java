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
		// Returning true ends the action at once, so the search bar is hidden once.
		screen.searchTable.setVisible(false);
		return true;
	}	
	

}
