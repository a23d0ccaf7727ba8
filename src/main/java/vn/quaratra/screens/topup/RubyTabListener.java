/*
 * Switches the shop screen to the ruby unit whenever the ruby tab button fires a change event.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class RubyTabListener extends ChangeListener {
    final ShopScreen screen;

    RubyTabListener(ShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        screen.switchUnit("ruby");
    }
}
