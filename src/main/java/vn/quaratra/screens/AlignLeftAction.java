/*
 * Places the Actor passed to actionPerformed at x = ScreenMetrics.margin and centres it vertically
 * in the container node. For example, a container 100 high and an actor 40 high give y = 30.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.quaratra.screens.tree.ExpandableNode;
import vn.me.a.screen.ActionCallback;

class AlignLeftAction implements ActionCallback {

    final ActivitiesScreen owner;
    final ExpandableNode container;

    AlignLeftAction(ActivitiesScreen owner, ExpandableNode container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void actionPerformed(Object obj) {
        ((Actor) obj).setX(ScreenMetrics.margin);
        ((Actor) obj).setY((container.getHeight() - ((Actor) obj).getHeight()) / 2);
    }
}
