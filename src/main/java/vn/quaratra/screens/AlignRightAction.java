/*
 * Places the received Actor flush right inside the container, 10 units from its right edge, and
 * centres it vertically. For example, a container 300 wide and an actor 50 wide give x = 240.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.quaratra.screens.tree.ExpandableNode;
import vn.me.a.screen.ActionCallback;

class AlignRightAction implements ActionCallback {

    final ActivitiesScreen owner;
    final ExpandableNode container;

    AlignRightAction(ActivitiesScreen owner, ExpandableNode container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void actionPerformed(Object obj) {
        ((Actor) obj).setY((container.getHeight() - ((Actor) obj).getHeight()) / 2);
        ((Actor) obj).setX(container.getWidth() - ((Actor) obj).getWidth() - 10);
    }
}
