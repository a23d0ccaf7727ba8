/*
 * Gesture listener bound to one tab index. Both touch-down and tap call the screen's tab handler
 * with gameTabButtons[tabIndex], so a single tap reaches onTabClicked twice for the same button.
 * An index outside the array throws.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class TabButtonListener extends ActorGestureListener {
	
	final MainScreen screen;
	final int tabIndex;
	
	TabButtonListener(MainScreen screen, int tabIndex) {
		this.screen = screen;
		this.tabIndex = tabIndex;
	}
	
	@Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        screen.onTabClicked(screen.gameTabButtons[tabIndex]);
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int count,
            int button) {
        screen.onTabClicked(screen.gameTabButtons[tabIndex]);
    }
}
