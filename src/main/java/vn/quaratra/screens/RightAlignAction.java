/*
 * Places the received Actor one margin to the right of the anchor's right edge, bottoms level. For
 * example, an anchor right edge at 120 with margin 10 gives x = 130.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.me.a.screen.ActionCallback;

class RightAlignAction implements ActionCallback {

    final ActivitiesScreen owner;
    final Actor anchor;

    RightAlignAction(ActivitiesScreen owner, Actor anchor) {
        this.owner = owner;
        this.anchor = anchor;
    }

    @Override
    public void actionPerformed(Object obj) {
        Actor requestGroup = (Actor) obj;

        requestGroup.setX(anchor.getRight() + ScreenMetrics.margin);
        requestGroup.setY(anchor.getY());
    }

}
