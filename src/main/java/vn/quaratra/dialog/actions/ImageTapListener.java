/*
 * Tap handler shared by the local player's three top-row widgets. While the screen's choosing flag
 * is set, a tap clears it and sends the tapped widget's type with the zone and table ids, so only
 * one pick is sent until onStart or onRestore sets choosing again.
 */
package vn.quaratra.dialog.actions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.board.command.BoardCommands;

class ImageTapListener extends ActorGestureListener {

    final TuXiScreen screen;

    ImageTapListener(TuXiScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void tap(InputEvent inputEvent, float x, float y, int count, int button) {
        super.tap(inputEvent, x, y, count, button);
        Gdx.app.log("TuXiScreen", "click image choose");
        if (screen.choosing) {
            screen.choosing = false;
            // The event target is a child of the widget, so the type is read from its parent.
            int type = ((ChipWidget) inputEvent.getTarget().getParent()).getType();
            BoardCommands.sendCardGroup(screen.zoneId, screen.tableId, (byte) type);
        }
    }
}
