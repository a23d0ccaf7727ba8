/*
 * Passes each change of the zoom slider straight to CaroScreen.setZoom, using the slider value as
 * the zoom ratio unchanged.
 */
package vn.quaratra.b.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class SliderChangeListener extends ChangeListener {
	final CaroScreen board;
	SliderChangeListener(CaroScreen board) {
		super();
		this.board = board;
	}
	@Override
	public void changed(ChangeEvent event, Actor actor) {
		board.setZoom(board.zoomSlider.getValue());
	}
}
