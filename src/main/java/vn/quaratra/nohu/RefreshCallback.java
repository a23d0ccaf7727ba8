/*
 * When the callback fires, plays the layer's start effect with the fixed amount 123321, whatever
 * value it receives.
 */
package vn.quaratra.nohu;

import vn.me.a.screen.ActionCallback;

class RefreshCallback implements ActionCallback {
	final NohuLayer2 layer;

	RefreshCallback(NohuLayer2 owner) {
		this.layer = owner;
	}
	
	@Override
	public void actionPerformed(Object value) {
		layer.showStartEffect(123321L);
	}
	
}
