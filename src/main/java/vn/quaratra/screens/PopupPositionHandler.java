/*
 * Positions a popup actor passed in as the callback argument. It aligns the popup's right edge one
 * margin inside the screen width and centres it vertically within the height of a tree node.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.quaratra.screens.tree.ExpandableNode;
import vn.me.a.screen.ActionCallback;

class PopupPositionHandler implements ActionCallback {
    final ActivitiesScreen screen;
    final ExpandableNode eventRoot;

    PopupPositionHandler(ActivitiesScreen screen, ExpandableNode eventRoot) {
        this.screen = screen;
        this.eventRoot = eventRoot;
    }

    @Override
    public void actionPerformed(Object obj) {
        Actor actor = (Actor)obj;

        // For example, a screen width of 800, a popup width of 200 and a margin of 10 give x =
        // 590.
        actor.setX(this.screen.getWidth() - actor.getWidth() - ScreenMetrics.margin);
        // For example, a node height of 100 and a popup height of 40 give y = 30.
        actor.setY((eventRoot.getHeight() - actor.getHeight())/2);
    }
}
