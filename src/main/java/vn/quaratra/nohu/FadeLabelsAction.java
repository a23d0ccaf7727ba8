/*
 * A one-shot action that, on its first act call, gives the owner's name and value labels each a
 * 0.5 s delay followed by a 1 s fade-out, then reports itself finished.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

class FadeLabelsAction extends Action {
	final WinFloatText owner;
	FadeLabelsAction(WinFloatText owner){
		this.owner = owner;
	}
	@Override
	public boolean act(float delta) {
		// Each label gets its own sequence because an action instance runs on one actor.
		SequenceAction labelaction1 = new SequenceAction(Actions.delay(0.5f), Actions.fadeOut(1f));
		SequenceAction labelaction2 = new SequenceAction(Actions.delay(0.5f), Actions.fadeOut(1f));
		owner.nameLabel.addAction(labelaction1);
		owner.valueLabel.addAction(labelaction2);
		return true;
	}
}
