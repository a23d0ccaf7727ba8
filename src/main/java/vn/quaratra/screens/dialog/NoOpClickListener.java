/*
 * Click listener that ignores clicks, used by the hidden spacer button in
 * DialogUtil.showButtonsDialog.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NoOpClickListener extends ClickListener {
    @Override
    public void clicked(InputEvent event, float x, float y) {
        // do noop
    }
}
