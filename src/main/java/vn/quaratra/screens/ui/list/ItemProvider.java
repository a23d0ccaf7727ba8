package vn.quaratra.screens.ui.list;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/** Defines an object that provides the actors shown by a list. */
public interface ItemProvider {

    /**
     * Return the number of actors in this data set
     * @return
     *              The number of actors in the set
     */
    public abstract int getCount();

    /**
     * Called when the listener should obtain an actor instance for the specified position.
     * Actors are reused rather than created for each row, so currentActor, when supplied,
     * is an actor previously returned by this method.
     *
     * @param forPosition
     *          The position in the list
     * @param currentActor
     *          The actor that was previously used, can be null.
     * @param parent
     *          The actor's parent.
     * @return
     *          The reused actor, or a new one.
     */
    Actor obtainActor(int forPosition, Actor currentActor, Group parent);
}
