/*
 * Replays a stop message later. It clears the screen's blocking flag first, so onStop runs with
 * the flag already false, then passes the stored StopObject to onStop.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.scenes.scene2d.Action;

import iwin.vn.json.message.domino.StopObject;

class StopGameAction extends Action {
    final DominoScreen screen;
    final StopObject stopObject;

    StopGameAction(DominoScreen screen, StopObject stopObject) {
        super();
        this.screen = screen;
        this.stopObject = stopObject;
    }

    @Override
    public boolean act(float delta) {
        screen.blocking = false;
        screen.onStop(stopObject);
        return true;
    }
}
