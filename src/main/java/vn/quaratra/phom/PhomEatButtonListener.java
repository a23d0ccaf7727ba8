/*
 * A click handler that logs the click and sends action code 2 through PhomScreen.dispatchAction.
 * PhomEatClickListener and PhomEvent2Listener send the same code.
 */
package vn.quaratra.phom;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.me.util.AppLog;

class PhomEatButtonListener extends ClickListener {
    final PhomScreen screen;

    PhomEatButtonListener(final PhomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        AppLog.info("PhomScreen", "click eat");
        PhomScreen.dispatchAction(this.screen, (byte) 2);
    }
}
