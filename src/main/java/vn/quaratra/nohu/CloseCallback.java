/*
 * Clears the layer's checks with resetChecks before removing the layer from its parent.
 */
package vn.quaratra.nohu;

import vn.me.a.screen.ActionCallback;

class CloseCallback implements ActionCallback {
	final NohuLayer2 layer;

	CloseCallback(NohuLayer2 layer) {
		this.layer = layer;
	}
	
	@Override
	public void actionPerformed(Object value) {
		layer.resetChecks();
		layer.remove();
	}
	
}
