package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Sets the given image back to scale 1 and alpha 1, undoing any scale or fade from earlier in its
 * sequence.
 */
class ResetImageAction extends Action {
	final NohuLayer2 layer;
	final Image image;
	
	ResetImageAction(NohuLayer2 layer, Image image) {
		this.layer = layer;
		this.image = image;
	}
	
	@Override
	public boolean act(float delta) {
		image.setScale(1);
		image.getColor().a = 1;
		return true;
	}
}
