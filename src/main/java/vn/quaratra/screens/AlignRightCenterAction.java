/*
 * Places the actor passed to actionPerformed against the screen's right edge, one margin in, and
 * centres it vertically within the anchor node's height.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.quaratra.screens.tree.ExpandableNode;
import vn.me.a.screen.ActionCallback;

class AlignRightCenterAction implements ActionCallback {
  final ActivitiesScreen screen;

  final ExpandableNode anchor;

  AlignRightCenterAction(final ActivitiesScreen screen, final ExpandableNode anchor) {
    this.screen = screen;
    this.anchor = anchor;
  }

  @Override public void actionPerformed(final Object actor) {
    final Actor node = (Actor) actor;
    node.setX(screen.getWidth() - node.getWidth() - ScreenMetrics.margin);
    // Centres the node within the anchor's height: an anchor 100 high and a node 40 high give y =
    // 30.
    node.setY((anchor.getHeight() - node.getHeight()) / 2);
  }

}
