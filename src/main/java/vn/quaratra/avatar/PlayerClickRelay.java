package vn.quaratra.avatar;

import com.badlogic.gdx.Gdx;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActionCallback;

/**
 * Click callback that acts only when the view has a topCard. It plays the click sound and passes
 * the view itself to topCard.actionPerformed. It then logs whether a player model is set. The
 * source argument is ignored.
 */
class PlayerClickRelay implements ActionCallback {

	final AvatarView player;

	PlayerClickRelay(AvatarView player) {
		this.player = player;
	}

	@Override
	public void actionPerformed(Object source) {
		if(player.topCard != null) {
			GameController.playSound(SoundManager.SoundEffect.CLICK);
			player.topCard.actionPerformed(player);

			if(player.player == null) {
				Gdx.app.log("PlayerGroups: ", "p == null");
			} else {
				Gdx.app.log("PlayerGroup: ", "p!=null");
			}
		}
	}
}
