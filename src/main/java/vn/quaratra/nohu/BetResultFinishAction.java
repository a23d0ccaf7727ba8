/*
 * Runs after the jar spin for one bet result. It clears the layer's stored bet result, then
 * updates money and plays the reward visuals. Last, it shows either the start effect or auto-hide,
 * and may start a bet timer.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.me.util.AppLog;

class BetResultFinishAction extends Action {
	final BetResultAction action;
	
	BetResultFinishAction(BetResultAction action) {
		this.action = action;
	}
	
	@Override
	public boolean act(float delta) {
		AppLog.info("NohuLayer", "bay tien tang");
		action.layer.lastBetResult = null;
		
		// A payout of zero or less leaves the money figures and effects untouched.
		if (action.result.receivedMoney > 0) {
			action.layer.lastValue =  GameController.Dictionary.getMoney();
			action.layer.lastOtherValue = GameController.Dictionary.getMoneyUnit();
			action.layer.updateMoney();
			action.layer.showRewardAtCenter(action.result.receivedMoney);
			action.layer.showRubyEffect();
		}

		if (action.result.isNohu) 
			action.layer.showStartEffect(action.result.receivedMoney);
		else
			action.layer.autoHide();
		
		// Only reward ids 1 to 6 start a timer; 0 and 7 or more skip it.
		if(action.result.rewardId < 7 && action.result.rewardId > 0)
			action.layer.showBetTimer(action.result.rewardId, action.result.receivedMoney);
		
		return true;
	}
}
