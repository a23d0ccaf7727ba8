/*
 * Modal layer whose hit test never comes back empty: when the superclass finds no actor at the
 * point, the screen's board layer is returned, so such touches reach the board.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.scenes.scene2d.Actor;
import vn.me.a.screen.ModalLayer;

class FallbackHitGroup extends ModalLayer {
    final BinhScreen table;

    FallbackHitGroup(BinhScreen screen, float width, float height) {
        super(width, height);
        table = screen;
    }

    @Override
    public Actor hit(float x, float y, boolean touched) {
        Actor hitResult = super.hit(x, y, touched);
        return hitResult != null ? hitResult : table.boardLayer;
    }

}
