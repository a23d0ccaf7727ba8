/*
 * On release of a touch on the search control, reads the bet from the owner's betLabel, removes
 * the dot grouping and logs it. It then asks NetworkService for lobby boards matching the current
 * currency type and that amount.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;

class SearchBoardListener extends ActorGestureListener {
    final PickRoomScreen2 owner;

    SearchBoardListener(PickRoomScreen2 newOwner) {
        super();
        this.owner = newOwner;
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);

        String v = owner.betLabel.getText().toString().replace(".", "");
        Gdx.app.log("PickTableLobbyScreen", "actionSearchBoard: "+v);
        // An empty label sends 0. Otherwise the label text is stripped and parsed again with
        // Integer.valueOf, so non-digit text or a value outside int range throws.
        NetworkService.requestBoardFromLobby(GameController.currencyType, v.length() == 0 ? 0 : Integer.valueOf(
                owner.betLabel.getText().toString().replace(".", "")));
    }
}
