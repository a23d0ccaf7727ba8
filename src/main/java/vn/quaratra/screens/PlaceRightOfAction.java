/*
 * Places the actor passed to actionPerformed one margin to the right of the remote image and lines
 * up its top edge with the image's top.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.quaratra.screens.ui.RemoteImage;
import vn.me.a.screen.ActionCallback;

class PlaceRightOfAction implements ActionCallback {
  final ActivitiesScreen screen;

  final RemoteImage anchor;

  PlaceRightOfAction(final ActivitiesScreen screen, final RemoteImage anchor) {
    this.screen = screen;
    this.anchor = anchor;
  }

  @Override public void actionPerformed(final Object actor) {
    final Actor myActor = (Actor) actor;
    myActor.setX(anchor.getRight() + ScreenMetrics.margin);
    // Subtracting the actor's height from the anchor's top makes the two top edges flush.
    myActor.setY(anchor.getTop() - myActor.getHeight());
  }

}
