/*
 * Handles touches on a category cell. Pressing dims it to 70% opacity, and releasing or panning
 * restores it. A tap calls GameController.onClick, sends a request for the tapped category's
 * avatars, and moves the avatar view of the main, game or profile screen to tab 3.
 */
package vn.quaratra.screens.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import iwin.vn.json.message.avatar.AvatarCat;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.screens.ProfileScreen;
import vn.quaratra.screens.account.MainScreen;

class AvatarCatItemTapListener extends ActorGestureListener {
	final AvatarCatItem item;
	
	AvatarCatItemTapListener(AvatarCatItem item) {
		this.item = item;
	}
	
	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		GameController.onClick();
		AvatarCat cat = (AvatarCat) item.getUserObject();
		// Nothing is sent and no tab changes until the cell has been bound to a category.
		if (cat != null) {
			AvatarRequests.requestAvatar(cat.id);
			
			// switch the current screen's avatar view to the avatar list tab
			if(GameController.game.getCurrentScreen() instanceof MainScreen) {
				GameController.screens.mainScreen.getAvatarView().showTab(3, true);
			} else if(GameController.game.getCurrentScreen() instanceof GameScreen){
				((GameScreen)GameController.game.getCurrentScreen()).getBottomBar().showTab(3, true);
			} else if(GameController.game.getCurrentScreen() instanceof ProfileScreen){
				((ProfileScreen)GameController.game.getCurrentScreen()).getAvatarPanel().showTab(3, true);
			}			
		}
	}
	
	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		item.getColor().a = 0.7f;
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		item.getColor().a = 1f;
	}
	
	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		// Panning restores full opacity so a drag through a scrolling list does not leave the cell
		// dimmed.
		item.getColor().a = 1f;
	}
}
