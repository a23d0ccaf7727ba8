/*
 * Applies a jar update captured for one game mode. If the current mode is different by the time it
 * fires, nothing changes. Otherwise the money label takes the stored amount, and each listed jar's
 * total goes to its carousel card by id.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.nohu.NoHuJar;
import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class JarUpdateCallback implements ActionCallback {
	final NohuLayer2 layer;
	final int mode;
	final long amount;
	final Array jars;
	
	JarUpdateCallback (NohuLayer2 layer, int mode, long amount, Array jars) {
		this.layer = layer;
		this.mode = mode;
		this.amount = amount;
		this.jars = jars;
	}
	
	@Override
	public void actionPerformed(Object value) {
		
		if (GameController.defaultGameMode != mode)
			return;
		
		layer.moneyLabel.setValue(amount);
		// A null jar list still updates the money label and skips the per-card step.
		if (jars != null) {
			for (int i = 0;i<jars.size;i++) {
				layer.carousel.updateCardTimer(((NoHuJar)jars.get(i)).id, ((NoHuJar)jars.get(i)).totalMoney);
			}
		}
	}
}
