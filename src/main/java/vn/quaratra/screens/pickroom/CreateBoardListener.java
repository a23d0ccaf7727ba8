/*
 * Handles the create-board bet box. It dims the owner's betBox to 0.8 alpha while pressed and, on
 * click, requests play-now with the current currency type and the bet read back from betLabel.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;

class CreateBoardListener extends ClickListener {
    final PickRoomScreen2 owner;

    CreateBoardListener(PickRoomScreen2 newOwner) {
        super();
        this.owner = newOwner;
    }

    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        // Removes the dot grouping added by formatWithDots, so "1.000.000" becomes "1000000". An
        // empty label sends 0, and text outside int range or with non-digits makes parseInt throw.
        String v = owner.betLabel.getText().toString().replace(".", "");
        NetworkService.doPlayNow(GameController.currencyType,
                v.length() == 0 ? 0 : Integer.parseInt(v));
    }

    public boolean touchDown(InputEvent event, float x, float y,
            int pointer, int button) {
        owner.betBox.getColor().a = 0.8f;
        return super.touchDown(event, x, y, pointer, button);
    }

    public void touchUp(InputEvent event, float x, float y, int pointer,
            int button) {
        owner.betBox.getColor().a = 1.0f;
        super.touchUp(event, x, y, pointer, button);
    }
}
