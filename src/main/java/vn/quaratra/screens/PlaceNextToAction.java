/*
 * Places the received Actor as item number index in a row. The row starts one margin right of
 * anchorRight, and each item sits one width plus one margin further right. The actor's top is one
 * margin below anchorBelow's bottom edge.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.me.a.screen.ActionCallback;

class PlaceNextToAction implements ActionCallback {

    final ActivitiesScreen owner;
    final int index;
    final Actor anchorRight;
    final Actor anchorBelow;

    PlaceNextToAction(ActivitiesScreen owner, int index, Actor anchorRight, Actor anchorBelow) {
        this.owner = owner;
        this.index = index;
        this.anchorRight = anchorRight;
        this.anchorBelow = anchorBelow;
    }

    @Override
    public void actionPerformed(Object obj) {
        Actor requestGroup = (Actor) obj;

        // Index 0 gives the same x as the general formula would. For example, an anchor right edge
        // at 100, margin 10, width 50 and index 2 give x = 100 + 10 + 60 * 2 = 230.
        if (index == 0) {
            requestGroup.setX(anchorRight.getRight() + ScreenMetrics.margin);
        } else {
            requestGroup.setX(anchorRight.getRight() + ScreenMetrics.margin + (requestGroup.getWidth() + ScreenMetrics.margin) * index);
        }
        requestGroup.setY(anchorBelow.getY() - ScreenMetrics.margin - requestGroup.getHeight());
    }
}
