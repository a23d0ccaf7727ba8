/*
 * Change listener for the second currency tab: any change event sets the owning screen's currency
 * type to 2.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class SecondTabListener extends ChangeListener {
	
	final MainScreen screen;
	
	SecondTabListener(MainScreen screen) {
		this.screen = screen;
	}
	
    @Override
    public void changed(ChangeEvent event, Actor actor) {
    	screen.setCurrencyType(2);
    }
}
