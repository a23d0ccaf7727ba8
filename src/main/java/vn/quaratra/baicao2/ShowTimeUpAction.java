/*
 * One-shot action that gives the local player the turn, which enables the deck tap in
 * TapToDealListener. It then resets the rub button's text and refreshes the button.
 */
package vn.quaratra.baicao2;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.screens.MessageText;

class ShowTimeUpAction extends Action {

	private final BaiCaoTable table;

	ShowTimeUpAction(BaiCaoTable table) {
		this.table = table;
	}

	@Override
	public boolean act(float delta) {
		table.myTurn = true;
		table.rubCardButton.setText(MessageText.getText(647));
		table.updateRubButton();
		return true;
	}

}
