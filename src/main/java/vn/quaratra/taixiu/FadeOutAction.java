/*
 * A one-shot scene2d action that, the first time it acts, queues a half-second pause and then a
 * one-second fade-out on both labels of a result toast.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

class FadeOutAction extends Action {
    final TaiXiuResultToast toast;

    FadeOutAction(TaiXiuResultToast toast) {
        this.toast = toast;
    }

    @Override
    public boolean act(float delta) {
        SequenceAction title = new SequenceAction(Actions.delay(0.5f), Actions.fadeOut(1.0f));
        SequenceAction amount = new SequenceAction(Actions.delay(0.5f), Actions.fadeOut(1.0f));
        toast.titleLabel.addAction(title);
        toast.amountLabel.addAction(amount);
        // Returning true ends this action at once, so the label fades are queued only once per
        // run.
        return true;
    }
}
