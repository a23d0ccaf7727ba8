/*
 * Submits the layer's current selection whenever the callback fires; the value passed in is
 * ignored.
 */
package vn.quaratra.nohu;

import vn.me.a.screen.ActionCallback;

class UpdateCallback implements ActionCallback {
	final NohuLayer2 layer;

	UpdateCallback(NohuLayer2 layer) {
		this.layer = layer;
	}
	
	@Override
	public void actionPerformed(Object value) {
		layer.submitSelected();
	}
	
}
