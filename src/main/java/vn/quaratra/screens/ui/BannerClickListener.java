/*
 * Ends the banner's current message when its icon is tapped: the tap is logged, then the owning
 * banner shows its next queued message or hides.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.me.util.AppLog;

class BannerClickListener extends ActorGestureListener {
    final ScrollingBanner owner;

    BannerClickListener(ScrollingBanner owner) {
        this.owner = owner;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {

        AppLog.info("Banner ", "click bannner");

        owner.onMessageDone();
    }
}
