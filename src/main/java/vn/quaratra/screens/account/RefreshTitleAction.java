/*
 * One-shot action that sets the screen's version label to message text 1154 and finishes at once
 * by returning true.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.screens.MessageText;

class RefreshTitleAction extends Action {
	
	final MainScreen screen;
	
	RefreshTitleAction(MainScreen screen) {
		this.screen = screen;
	}
	
    @Override
    public boolean act(float delta) {
        screen.versionLabel.setText(MessageText.getText(1154));
        return true;
    }
}
