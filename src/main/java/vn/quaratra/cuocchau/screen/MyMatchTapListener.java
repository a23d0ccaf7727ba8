/*
 * Tap handler for the result cards in MyMatchView: on a single tap it reads the card's MyMatch
 * user object and, only when its getCanGetWin flag is set, asks CuocChauService to request the win
 * money for that match id.
 */
package vn.quaratra.cuocchau.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import iwin.vn.json.message.cuocchaua.MyMatch;

class MyMatchTapListener extends ActorGestureListener {
    final MyMatchView owner;

    MyMatchTapListener(final MyMatchView owner) {
        this.owner = owner;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        if (count <= 1) {
            MatchResultCard selectedView = (MatchResultCard) event.getListenerActor();
            MyMatch selectedMatch = (MyMatch) selectedView.getUserObject();

            if (selectedMatch.getCanGetWin()) {
                CuocChauService.requestWinMoney(selectedMatch.getId());
            }
        }
    }
}
