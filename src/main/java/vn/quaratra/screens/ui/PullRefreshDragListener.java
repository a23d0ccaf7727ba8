/*
 * Updates the pane's shared pull state on every drag. It clears the loaded, released and triggered
 * flags and sets dragging. Unless the pane is flinging, it sets readyToRefresh from how far the
 * pane is scrolled past either end and picks the matching text.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

import vn.quaratra.screens.MessageText;

class PullRefreshDragListener extends DragListener {
	final PullToRefreshScrollPane owner;

	PullRefreshDragListener(PullToRefreshScrollPane owner) {
		
		this.owner = owner;
	}

	@Override
	public void drag(
	InputEvent event, 
	float x, 
	float y, 
	int pointer) {
		
		owner.loaded = false;
		
		owner.released = false;
		owner.triggered = false;
		owner.dragging = true;
		if(!owner.isFlinging()){
			if(owner.getScrollY()<0 ){
				// With threshold 40, the top end is ready at scrollY -80 or below, and the bottom
				// end at maxY+80 or above.
				if(owner.getScrollY()<=-owner.threshold*2){
					owner.readyToRefresh = true;
					owner.setPullText(MessageText.getText(675));
				}
				else {
					owner.readyToRefresh = false;
					owner.setPullText(MessageText.getText(920));
					
				}
			}
			else if(owner.getScrollY()>0 ){
				if(owner.getScrollY() >= owner.getMaxY()+owner.threshold*2) 
					{
					owner.readyToRefresh = true;
					owner.setPullText(MessageText.getText(930));
					}
				else {
					owner.readyToRefresh = false;
					owner.setPullText(MessageText.getText(921));
				}
				
			}
			
			// While a load runs, the loading text replaces whichever text was picked above.
			if(owner.loading)
				owner.setPullText(MessageText.getText(701));
		}
	}
}
