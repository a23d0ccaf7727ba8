/*
 * A gesture listener for one card slot: a single tap or a medium fling bounces this slot's card,
 * while a double tap or a fast fling bounces all cards.
 */
package vn.quaratra.baicao;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class SlotGestureListener extends ActorGestureListener {

    final BaiCaoScreen screen;
    final int index;

    SlotGestureListener(BaiCaoScreen screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        // Tap counts above 2 are ignored.
        if (count == 1) {
            this.screen.bounceCard(this.index);
            return;
        }

        if (count == 2) {
            this.screen.bounceAllCards();
        }
    }

    @Override
    public void fling(InputEvent event, float velocityX, float velocityY, int button) {
        // Only horizontal speed counts: velocityX -300 gives 300 and bounces one card, 500 or more
        // bounces all cards, and 100 or less does nothing.
        float v = Math.abs(velocityX);
        if (v > 100.0f && v < 500.0f) {
            this.screen.bounceCard(this.index);
            return;
        }

        if (v >= 500.0f){
            this.screen.bounceAllCards();
        }
    }
}
