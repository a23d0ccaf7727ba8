/*
 * Click listener that switches the global GameController.currencyKind to 1 and reloads the layer's
 * skin.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaririx.iwin.GameController;

class ClickToBetListener extends ClickListener {

    final TaiXiuLayer owner;

    ClickToBetListener(final TaiXiuLayer owner) {
        this.owner = owner;
    }


    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        super.clicked(event, x, y);
        // The check skips the reload when the kind is already 1, so repeated clicks do no extra
        // work.
        if (GameController.currencyKind != 1) {
            GameController.currencyKind = 1;
            this.owner.reloadSkin();
        }
    }

}
