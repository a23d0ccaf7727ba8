/*
 * Click handler for the history panel's close image. The ClickListener bookkeeping runs first,
 * then the owning layer is removed from the stage.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClosePanelListener extends ClickListener {
	final NohuLayer owner;

	ClosePanelListener(NohuLayer owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		
		//Close the panel
		owner.remove();
	}
	
}
