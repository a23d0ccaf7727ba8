/*
 * Places a given actor just left of a fixed button and centres it vertically inside a container
 * node, acting as a callback that receives the actor as its data.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;

import vn.quaratra.screens.tree.ExpandableNode;
import vn.me.a.screen.ActionCallback;

class ButtonAlignAction implements ActionCallback {

    final ActivitiesScreen owner;
    final ImageTextButton button;
    final ExpandableNode container;

    ButtonAlignAction(ActivitiesScreen owner, ImageTextButton button, ExpandableNode container) {
        this.owner = owner;
        this.button = button;
        this.container = container;
    }

    @Override
    public void actionPerformed(Object data) {
        Actor b = (Actor)data;
        // The actor's right edge sits one margin left of the button: a button at x 300 and an
        // actor 80 wide put the actor at 220 minus the margin.
        b.setX(button.getX() - b.getWidth() - ScreenMetrics.margin);
        // Example: a container 60 high and an actor 20 high give y 20.
        b.setY( ( container.getHeight() - b.getHeight() ) / 2 );
    }
}
