/*
 * Click listener that logs the tap and calls the owning PhomSoLoScreen's onActionPressed with code
 * 2, ignoring where the click landed.
 */
package vn.quaratra.phom;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.me.util.AppLog;

class EatClickListener extends ClickListener {
    final PhomSoLoScreen owner;

    EatClickListener(PhomSoLoScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AppLog.info("PhomSoLoScreen", "click eat");
        owner.onActionPressed((byte) 2);
    }
}
