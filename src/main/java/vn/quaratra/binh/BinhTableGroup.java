package vn.quaratra.binh;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.me.a.screen.ModalLayer;

/**
 * Layer that passes touches on empty space to the screen's main layer.
 */
class BinhTableGroup extends ModalLayer {
    final OpenPokerScreen screen;

    BinhTableGroup(OpenPokerScreen screen, float width, float height) {
        super(width, height);
        this.screen = screen;
    }


    /**
     * When nothing in this layer is hit, the main layer is returned instead of null, so touches on
     * empty space still reach it.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Actor selected = super.hit(x, y, touchable);
        if (selected == null)
            return screen.mainLayer;

        return selected;
    }
}
