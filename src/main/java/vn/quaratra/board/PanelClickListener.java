/*
 * Closes the captured-pieces panel on a click while it is open. CapturedPiecesPanel attaches it to
 * the stage and itself only while the panel is shown.
 */
package vn.quaratra.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PanelClickListener extends ClickListener {
	final CapturedPiecesPanel owner;
	
	PanelClickListener(CapturedPiecesPanel owner) {
		super();
		this.owner = owner;
	}
	
    @Override
    public void clicked(InputEvent event, float x, float y) {
        if(owner.open)
        	owner.hide();
    }
}
