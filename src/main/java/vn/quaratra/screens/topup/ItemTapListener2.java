/*
 * Handles a tap on a row of the shop's left option list: it marks that row selected in the
 * adapter, notifies listeners, then opens the matching payment through openItem.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.me.util.AppLog;

class ItemTapListener2 extends ActorGestureListener {

    final ShopScreen screen;

    ItemTapListener2(ShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        // The tapped actor's parent must carry the row index as an Integer user object.
        int index = (Integer) event.getTarget().getParent().getUserObject();
        screen.itemAdapter.setSelectedIndex(index);
        screen.itemAdapter.notifyListeners();
        screen.openItem(index);

        AppLog.info(ShopScreen.TAG, index + "");
    }
}
