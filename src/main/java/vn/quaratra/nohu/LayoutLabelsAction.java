/*
 * Centres the money label horizontally on the bottom image, half a margin below its top, then
 * places the ruby icon to the left of the label.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;

class LayoutLabelsAction extends Action {
	final NohuLayer2 layer;
	
	LayoutLabelsAction(NohuLayer2 layer) {
		this.layer = layer;
	}
	
	@Override
	public boolean act(float delta) {
		layer.moneyLabel.setPosition(
			layer.bottomImage.getX() + layer.bottomImage.getWidth() / 2 - layer.moneyLabel.getWidth() / 2,
			layer.bottomImage.getTop() - ScreenMetrics.margin / 2  - layer.moneyLabel.getHeight());
		// A fresh label with the same font and text measures the text's own width; half of it,
		// plus a margin and the icon width, sets the icon's offset.
		Label label = UiFactory.createLabel(layer.moneyLabel.getStyle().font, layer.moneyLabel.getText().toString());
		layer.rubyIcon.setPosition(
			layer.moneyLabel.getX() - label.getWidth() / 2 - ScreenMetrics.margin - layer.rubyIcon.getWidth(),
			layer.moneyLabel.getY());
		return true;
	}
}
