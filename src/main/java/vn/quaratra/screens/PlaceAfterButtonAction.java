/*
 * Places the actor passed to actionPerformed just left of the given button, one margin away, and
 * centres it vertically within the anchor node's height, so the button's x must already be set
 * when this runs.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;

import vn.quaratra.screens.tree.ExpandableNode;
import vn.me.a.screen.ActionCallback;

class PlaceAfterButtonAction implements ActionCallback {
  final ActivitiesScreen screen;

  final ImageTextButton button;

  final ExpandableNode anchor;

  PlaceAfterButtonAction(final ActivitiesScreen screen, final ImageTextButton button, final ExpandableNode anchor) {
    this.screen = screen;
    this.button = button;
    this.anchor = anchor;
  }

  @Override public void actionPerformed(final Object actor) {
    final Actor node = (Actor) actor;
    // The node's right edge stops one margin short of the button's left edge: a button at x 500, a
    // node 80 wide and a margin of 10 give x = 410.
    node.setX(button.getX() - node.getWidth() - ScreenMetrics.margin);
    node.setY((anchor.getHeight() - node.getHeight()) / 2);
  }

}
