package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.services.SoundManager.SoundEffect;

class PullRefreshTouchListener extends ActorGestureListener {
	final PullToRefreshScrollPane owner;

	PullRefreshTouchListener(PullToRefreshScrollPane owner) {
		
		this.owner = owner;
	}

	@Override
	public void touchDown(
	InputEvent event, 
	float x, 
	float y, 
	int pointer, 
	int button) {
	}
	@Override
	public void touchUp(
	InputEvent event, 
	float x, 
	float y, 
	int pointer, 
	int button) {

		owner.released = true;
		owner.dragging = false;
		// A ready pane starts loading on the side being pulled, passes UPDATE_LIST to
		// playSound and notifies that side's listener with this listener as sender;
		// otherwise the arrows reset.
		if(owner.readyToRefresh){
			if(owner.getScrollY()<0 && owner.topListener!= null){
				owner.loading = true;
				GameController.playSound(SoundEffect.UPDATE_LIST);
				owner.topListener.actionPerformed(this);
				owner.setPullText(MessageText.getText(701));
			}
			else if(owner.getScrollY()>0 && owner.bottomListener!=null) {
				GameController.playSound(SoundEffect.UPDATE_LIST);
				owner.bottomListener.actionPerformed(this);
				owner.loading = true;
				owner.setPullText(MessageText.getText(701));
			}
		}else{
			owner.resetState();
		}
		
	}
}
