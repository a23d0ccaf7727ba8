/*
 * On click, sets GameController.currencyKind to 2 and reloads the dialog's skin. If the kind is
 * already 2, nothing happens, so repeated clicks do not reload the skin.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaririx.iwin.GameController;

class StartOverListener extends ClickListener {

    StartOverListener(TaiXiuLayer dialog) {
        this.dialog = dialog;
    }

    final TaiXiuLayer dialog;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if(GameController.currencyKind!=2){
            GameController.currencyKind =2;
            dialog.reloadSkin();
        }

    }
}
