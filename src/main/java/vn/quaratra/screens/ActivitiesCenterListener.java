/*
 * Callback that places the actor it receives at the shared left margin and centres it vertically
 * within the stored node, so the node's height must already be set when it runs.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.quaratra.screens.tree.ExpandableNode;
import vn.me.a.screen.ActionCallback;

//places the actor at the left margin, centered vertically in the node
class ActivitiesCenterListener implements ActionCallback {
    final ActivitiesScreen screen;
    final ExpandableNode node;
    ActivitiesCenterListener(ActivitiesScreen activitiesScreen, ExpandableNode expandableNode) {
        screen = activitiesScreen;
        node = expandableNode;
    }

    @Override
    public void actionPerformed(Object obj) {
        Actor actor = (Actor) obj;
        float x = ScreenMetrics.margin;
        // Half of the spare height: a node 60 high and an actor 20 high give y = 20, leaving 20
        // above and 20 below. An actor taller than the node gets a negative y.
        float y = (node.getHeight() - actor.getHeight()) / 2.0F;
        actor.setPosition(x, y);
    }
}
