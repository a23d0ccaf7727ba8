/*
 * Switches the shop screen to the win unit whenever the win tab button fires a change event.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class WinTabListener extends ChangeListener {
    final ShopScreen screen;

    WinTabListener(ShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        screen.switchUnit("win");
    }
}
