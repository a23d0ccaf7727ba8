/*
 * Starts a shake on the screen's bubble group. The group is tilted to 4 degrees and then rocks by
 * -8 and +8 degrees every 0.07 s, so it swings between 4 and -4. In parallel, after a 0.3 s delay,
 * a RotateBackAction stops the rocking and resets the rotation.
 */
package vn.quaratra.tienlen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ShakeAction extends Action {
    final TienLenScreen screen;

    ShakeAction(TienLenScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean act(float delta) {
        screen.bubbleGroup.clearActions();
        screen.bubbleGroup.setRotation(4);
        RotateBackAction rotateBackAction = new RotateBackAction(this);
        screen.bubbleGroup.addAction(Actions.parallel(Actions.forever(Actions.sequence(Actions.rotateBy(-8, 0.07f), Actions.rotateBy(8, 0.07f))), Actions.sequence(Actions.delay(0.3f), rotateBackAction)));
        // Returns true, so this starter action ends after a single act while the actions it added
        // keep running.
        return true;
    }
}
