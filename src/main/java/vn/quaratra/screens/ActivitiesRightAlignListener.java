/*
 * Callback that places the actor it receives beside the stored image, with the actor's top level
 * with the image's top.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.me.a.screen.ActionCallback;

//places the actor right of the image, aligned with its top
class ActivitiesRightAlignListener implements ActionCallback {
    final ActivitiesScreen screen;
    final Image image;

    ActivitiesRightAlignListener(ActivitiesScreen activitiesScreen, Image image1) {
        screen = activitiesScreen;
        image = image1;
    }

    @Override
    public void actionPerformed(Object obj) {
        Actor actor = (Actor) obj;
        // x is two margins plus the image width, so margin 10 and width 80 give x = 100. y is the
        // image top minus the actor height, so the two tops line up.
        actor.setPosition(ScreenMetrics.margin * 2 + image.getWidth(), image.getTop() - actor.getHeight());
    }
}
