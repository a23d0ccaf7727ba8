/*
 * On a tap, builds a viewport-sized overlay holding the dimOverlay image across the whole viewport
 * and, centred on it, a square image three quarters of the viewport height across. That image is
 * loaded by ImageService from the OTP's data with the dialog's image callback. The overlay is
 * added to the game stage only when one exists, and a RemoveImageTapListener on it closes it on
 * the next tap anywhere on the overlay.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.AbstractScreen;

class ImageTapListener extends ActorGestureListener {

	final OtpDialog dialog;

	ImageTapListener(OtpDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		ClipGroup clipGroup = new ClipGroup();
		clipGroup.setSize(AbstractScreen.VIEWPORT_WIDTH, AbstractScreen.VIEWPORT_HEIGHT);
		Image fade = new Image(GameController.game.assets.dimOverlay);
		fade.setSize(AbstractScreen.VIEWPORT_WIDTH, AbstractScreen.VIEWPORT_HEIGHT);
		Image image = new Image(new TextureRegionDrawable(ImageService.getWebImage(dialog.otp.getData(), dialog.imageCallback)));
		image.setSize(AbstractScreen.VIEWPORT_HEIGHT * 3 / 4, AbstractScreen.VIEWPORT_HEIGHT * 3 / 4);
		image.setPosition(AbstractScreen.VIEWPORT_WIDTH / 2 - image.getWidth() / 2, AbstractScreen.VIEWPORT_HEIGHT / 2 - image.getHeight() / 2);
		clipGroup.addActor(fade);
		clipGroup.addActor(image);
		if(GameController.game.getStage() != null)
			GameController.game.getStage().addActor(clipGroup);
		clipGroup.addListener(new RemoveImageTapListener(this, clipGroup));

	}

}
