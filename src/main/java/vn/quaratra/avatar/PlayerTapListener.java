package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

/**
 * Tap handler for an avatar. It forwards to bottomCard only when bottomCard and the player model
 * both exist and that player's seat differs from the current user's seat, so tapping your own
 * avatar does nothing.
 */
class PlayerTapListener extends ActorGestureListener {

	final AvatarView player;

	PlayerTapListener(AvatarView p) {
		this.player = p;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		if(player.bottomCard != null) {
			if(player.player != null) {
				if(player.player.seat != GameController.currentUser.seat) {
					// Sound plays before the card action runs.
					GameController.playSound(SoundManager.SoundEffect.CLICK);

					player.bottomCard.actionPerformed(player);
				}
			}
		}
	}
}
