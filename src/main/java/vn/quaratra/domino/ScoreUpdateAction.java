/*
 * Last step of each tile reveal in CardRowPanel. It adds the tile's points to the count label and
 * shows "+points" centred on the tile in the bottom strip. For index 0, the last tile revealed, it
 * also schedules the label's removal and notifies the listener.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pools;

import vn.quaratra.screens.UiFactory;

class ScoreUpdateAction extends Action {
    final CardRowPanel owner;
    final int index;
    final int value;
    final float duration;

    ScoreUpdateAction(CardRowPanel panel, int idx, int pts, float time) {
        super();
        this.owner = panel;
        this.index = idx;
        this.value = pts;
        this.duration = time;
    }

    @Override
    public boolean act(float delta) {
        CardRowPanel slot = owner;
        int current = 0;
        try {
            // Reads the running total back from the label text before the first space; text that
            // is not a number counts as 0.
            current = Integer.parseInt(slot.countLabel.getText().substring(0, slot.countLabel.getText().indexOf(" ")));
        } catch (NumberFormatException e) {
            // Ignore non-numeric text
        }
        // For the last tile, the label shows the expected total whenever the running sum misses
        // it. For example, with count 12, a current value of 7 and a value of 3, the sum is 10,
        // which is not 12, so the label shows 12.
        if (index != 0 || value + current == slot.count) {
            slot.setCount(current + value);
        } else {
            slot.setCount(slot.count);
        }
        slot.scoreLabel.clearActions();
        slot.scoreLabel.setText("+" + value);
        UiFactory.packLayout(slot.scoreLabel);
        Actor target = getActor();
        // A pooled vector turns the tile's origin into panel coordinates and is returned to the
        // pool once the position is set.
        Vector2 pos = Pools.obtain(Vector2.class);
        pos.setZero();
        pos = target.localToAscendantCoordinates(slot, pos);
        // y 0 puts the label in the strip that layoutCards keeps below the scroll pane.
        slot.scoreLabel.setPosition(pos.x + target.getWidth() / 2 - slot.scoreLabel.getWidth() / 2, 0);
        Pools.free(pos);
        if (!slot.scoreLabel.hasParent()) {
            slot.addActor(slot.scoreLabel);
        }
        if (index == 0) {
            slot.scoreLabel.addAction(Actions.delay(duration * 2, Actions.removeActor()));
            if (slot.listener != null) {
                slot.listener.actionPerformed(slot);
            }
        }
        return true;
    }
}
