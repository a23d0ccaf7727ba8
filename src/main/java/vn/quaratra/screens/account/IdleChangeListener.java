/*
 * Change listener whose changed handler does nothing; it only keeps a reference to the owning
 * screen.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class IdleChangeListener extends ChangeListener {
	
	final MainScreen screen;
	
	IdleChangeListener(MainScreen screen) {
		this.screen = screen;
	}
	
    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // noop
    }
}
