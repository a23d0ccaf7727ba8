package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Unchecks autoCheck. If a stored bet result with cards exists, those cards are put back into the
 * jars through setJarValues.
 */
class ResetCardsAction extends Action {
	
	final NohuLayer2 owner;
	
	ResetCardsAction(NohuLayer2 owner) {
		this.owner = owner;
	}
	
	
	
	@Override
	public boolean act(float delta) {
		owner.autoCheck.setChecked(false);
		if (owner.lastBetResult != null && owner.lastBetResult.cards != null) 
			owner.setJarValues(owner.lastBetResult.cards);
		return true;
	}

}
