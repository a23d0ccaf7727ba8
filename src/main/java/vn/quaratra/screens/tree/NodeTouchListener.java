/*
 * Shows the row's highlight from touch down to touch up. On a tap it first calls the row's onTap
 * with this listener, so onTap sees the state from before the tap, then expands or collapses the
 * row if it has sub-nodes.
 */
package vn.quaratra.screens.tree;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class NodeTouchListener extends ActorGestureListener {
	final ExpandableNode owner;
	
	NodeTouchListener(ExpandableNode n) {
		owner = n;
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		owner.highlight.setVisible(true);
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		owner.highlight.setVisible(false);
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		if (owner.onTap != null) {
			owner.onTap.actionPerformed(this);
		}
		
		if (!owner.hasSubNodes()) 
			return;
		
		if (!owner.expanded) {
			owner.expand();
		}
		else {
			owner.collapse();
		}
	}
}
