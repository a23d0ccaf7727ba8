/*
 * Change listener for the first currency tab: any change event sets the owning screen's currency
 * type to 1.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class FirstTabListener extends ChangeListener {
	
	final MainScreen screen;
	
	FirstTabListener(MainScreen screen) {
		this.screen = screen;
	}
	
    @Override
    public void changed(ChangeEvent event, Actor actor) {
    	screen.setCurrencyType(1);
    }
}
