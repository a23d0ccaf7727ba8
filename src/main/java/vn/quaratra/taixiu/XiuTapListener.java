/*
 * Gesture handler for the xiu image. A press shrinks it to 80% and the release restores full size.
 * A tap, while time remains, toggles the xiu bet panel and closes the tai panel if it is open.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.me.util.AppLog;

class XiuTapListener extends ActorGestureListener {

    final TaiXiuLayer owner;

    XiuTapListener(final TaiXiuLayer owner) {
        this.owner = owner;
    }


    @Override
    public void tap(final InputEvent event, final float x, final float y, final int count, final int button) {
        AppLog.info("TaiXiuLayer", "click tap");
        // With remainingMillis at 0 or below, taps change nothing.
        if (this.owner.remainingMillis > 0) {
            // The panel is set from the negated flag before the flag flips, so afterwards panel
            // visibility matches xiuActive.
            this.owner.xiuSlider.setPanelVisible(!this.owner.xiuActive);
            this.owner.xiuActive = (this.owner.xiuActive ? false : true);
            if (this.owner.taiActive) {
                this.owner.taiActive = false;
                this.owner.taiSlider.setPanelVisible(this.owner.taiActive);
            }
        }
    }

    @Override
    public void touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        AppLog.info("TaiXiuLayer", "click down");
        this.owner.imgXiu.setScale(0.8f);
    }

    @Override
    public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        AppLog.info("TaiXiuLayer", "click up");
        this.owner.imgXiu.setScale(1f);
    }

    /**
     * The empty body means panning on the image has no effect here.
     */
    @Override
    public void pan(final InputEvent event, final float x, final float y, final float deltaX, final float deltaY) {
    }
}
