/*
 * Tap handler on the centre image that steps through the screen's tapState: a tap in state 0 calls
 * onStart(2) and moves to state 1, and a tap in state 1 calls onResult with result index 2, the
 * local seat as value, and hang 0 for the local seat and 1 for the other entry.
 */
package vn.quaratra.dialog.actions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

// First tap starts a round, second tap feeds a made-up result into the screen.
class StartTapListener extends ActorGestureListener {

    final TuXiScreen screen;

    StartTapListener(TuXiScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void tap(InputEvent inputEvent, float x, float y, int count, int button) {
        super.tap(inputEvent, x, y, count, button);
        Gdx.app.log("TuXiScreen", "click imageTest choose");
        if (screen.tapState == 1) {
            int[] playerList = new int[2];
            byte[] hangList = new byte[2];
            playerList[0] = screen.myPlayerInfo.seat;
            playerList[1] = 10;
            hangList[0] = 0;
            hangList[1] = 1;
            screen.onResult((byte) screen.myPlayerInfo.seat, (byte) 2, playerList, hangList);
        }
        // State 1 is checked first so the tap that moves from 0 to 1 does not also send a result.
        if (screen.tapState == 0) {
            screen.onStart(2);
            ++screen.tapState;
        }
    }
}
