/*
 * Runs once when scene2d steps it. It spins the layer's jars to show the result's cards and hands
 * over a BetResultFinishAction to run when the spin ends.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

import iwin.vn.json.message.nohu.NoHuBetResult;

class BetResultAction extends Action {
	final NohuLayer2 layer;
	final NoHuBetResult result;
	
	BetResultAction(NohuLayer2 layer, NoHuBetResult result) {
		this.layer = layer;
		this.result = result;
	}
	
	@Override
	public boolean act(float delta) {
		final BetResultFinishAction finishAction = new BetResultFinishAction(this);
		// Returning true right after starting the spin ends this action at once; the finish action
		// carries the rest.
		layer.spinJars(2, result.cards, finishAction);
		return true;
	}
	
}
