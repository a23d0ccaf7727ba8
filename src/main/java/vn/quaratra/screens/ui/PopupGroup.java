/*
 * Base for popups that appear one after another. show adds the popup to a shared static queue and
 * attaches it to the given root. If other popups were already queued, it hides this one and
 * schedules a ShowAction after the sum of their showDelay values; otherwise it calls onShown at
 * once. A popup stays in the queue until dequeue is called, so each one left there adds its delay
 * to every later show. act moves the popup onto the current screen whenever its stage differs.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;

public abstract class PopupGroup extends Group {
    public static Array<PopupGroup> queue = new Array<PopupGroup>();
    protected float showDelay = 0.5f;

    @Override
    public void act(float delta) {
        if (getStage() != GameController.game.getCurrentScreen()) {
            GameController.game.getCurrentScreen().addActor(this);
        }
        super.act(delta);
    }

    public final void show(Group root) {
        setVisible(false);
        if (queue.size > 0) {
            // wait until the popups already queued have been shown
            float totalDelay = 0;
            for (int i = 0; i < queue.size; i++) {
                totalDelay += queue.get(i).showDelay;
            }
            // E.g. two queued popups at the default 0.5 give a one-second delay before this one
            // becomes visible.
            Action delay = Actions.delay(totalDelay, new ShowAction(this));
            addAction(delay);
        } else {
            onShown();
        }
        queue.add(this);
        root.addActor(this);
    }

    protected abstract void onShown();

    public final void dequeue() {
        queue.removeValue(this, false);
    }
}
