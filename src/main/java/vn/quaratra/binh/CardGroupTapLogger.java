/*
 * Gesture listener for an OpenPokerScreen card group whose only effect is one log line per tap,
 * giving the group's actor name, the tap count and the button; it changes no state.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class CardGroupTapLogger extends ActorGestureListener {
    final OpenPokerScreen.CardGroup cardGroup;
    final OpenPokerScreen screen;

    CardGroupTapLogger(OpenPokerScreen.CardGroup cardGroup1, OpenPokerScreen screen1) {
        super();
        cardGroup = cardGroup1;
        screen = screen1;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        Gdx.app.log("OpenPokerScreen",
                "CardGroup - tap on " + cardGroup.getName() + " count: " + count + " - button: " + button);
    }
}
