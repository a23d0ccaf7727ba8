/*
 * Any tap on the actor this listener is attached to passes groupTwo to the screen's addActorEntry;
 * tap position, count and button are not used.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

// add cards vao group 2
final class GroupTwoTapListener extends com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener {
    final vn.quaratra.binh.OpenPokerScreen table;

    GroupTwoTapListener(final vn.quaratra.binh.OpenPokerScreen screen) {
        this.table = screen;
    }

    @Override
    public void tap(final InputEvent event, final float x, final float y, final int count, final int button) {
        vn.me.util.AppLog.info("OpenPokerScreen", "click group2 ");
        table.addActorEntry(table.groupTwo);
    }
}
