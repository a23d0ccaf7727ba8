/*
 * Removes its actor, which must be a Piece, from its parent; act returns false, so the action
 * never reports completion.
 */
package vn.quaratra.board;

import com.badlogic.gdx.scenes.scene2d.Action;

class RemoveActorAction extends Action {
    final BoardScreen screen;

    RemoveActorAction(BoardScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean act(float delta) {
        ((Piece) this.getActor()).remove();
        return false;
    }
}
