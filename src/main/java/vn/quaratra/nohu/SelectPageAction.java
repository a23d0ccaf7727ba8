/*
 * One-shot action that settles or moves a CardCarousel: if the target index is already current, it
 * restores the slide duration and drops the pending centering action; otherwise it advances one
 * step.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class SelectPageAction extends Action {
	final CardCarousel owner;
	final int index;

	SelectPageAction(CardCarousel owner, int index) {
		super();
		this.owner = owner;
		this.index = index;
	}

	@Override
	public boolean act(float delta) {
        if (index == owner.index) {
        	owner.slideDuration = owner.slideSpeed;
        	owner.centerAction = null;
            
        }
        else {
            owner.advance();
        }
		
		return true;
	}

}
