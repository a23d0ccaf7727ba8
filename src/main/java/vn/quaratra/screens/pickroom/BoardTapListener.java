/*
 * Routes a tap on a board actor of PickRoomScreen2 after calling GameController.onClick, using the
 * tapped actor's user object as the payload.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import iwin.vn.json.message.game.BoardOwner;

import vn.quaririx.iwin.GameController;

class BoardTapListener extends ActorGestureListener {
    final PickRoomScreen2 owner;

    BoardTapListener(PickRoomScreen2 newOwner) {
        super();
        this.owner = newOwner;
    }

    public void tap(InputEvent event, float x, float y, int count, int button) {
        GameController.onClick();
        // Outside table-lobby mode the user object goes to the owner's dataListener. In
        // table-lobby mode it must be a BoardOwner, and its roomId is narrowed to a byte for
        // showCoPhoReplay.
        if (!owner.isTableLobby) {
            owner.dataListener.actionPerformed(event.getTarget().getUserObject());
        } else {
            GameController.showCoPhoReplay(((BoardOwner) event.getTarget().getUserObject()).roomId
                    .byteValue());
        }
    }
}
