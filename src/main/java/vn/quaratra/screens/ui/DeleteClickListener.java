/*
 * Passes clicks on a UserCard's delete button to the card's delete listener, with the button as
 * argument. Stopping the touchDown event keeps it from reaching the card's own listeners, such as
 * its swipe and tap handler.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DeleteClickListener extends ClickListener {
    final UserCard card;

    DeleteClickListener(UserCard card) {
        this.card = card;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        event.stop();
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (card.deleteListener != null) {
            card.deleteListener.actionPerformed(card.deleteButton);
        }
    }
}
