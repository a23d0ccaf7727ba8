/*
 * scene2d click listener that logs the click and sends action code 2 to PhomSoLoScreen, the code
 * ChangeState2Listener also sends, but it clears no button actions.
 */
package vn.quaratra.phom;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.me.util.AppLog;

class EatClickListener2 extends ClickListener {
    final PhomSoLoScreen owner;

    EatClickListener2(PhomSoLoScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AppLog.info("PhomSoLoScreen", "click eat");
        this.owner.onActionPressed((byte) 2);
    }
}
