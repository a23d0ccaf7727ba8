/*
 * Gives the pane scroll focus when the mouse moves within its bounds while it is on a stage, so
 * wheel scrolling reaches it without a click.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ScrollFocusListener extends InputListener {
	final PullToRefreshScrollPane owner;

	ScrollFocusListener(PullToRefreshScrollPane pullToRefreshScrollPane) {
		
		owner = pullToRefreshScrollPane;
	}

	@Override
	public boolean mouseMoved(
	InputEvent event, 
	float x, 
	float y) {
		if(owner.getX()<x && x<owner.getRight() && owner.getY()<y && y<owner.getTop())
		if(owner.getStage()!=null)
			owner.getStage().setScrollFocus(owner);
		return true;
	}
}
