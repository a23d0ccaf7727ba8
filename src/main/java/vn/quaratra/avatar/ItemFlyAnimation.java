/*
 * Ends a gift image's flight onto an avatar view. The view's gift icon takes the image's drawable,
 * the flying image is removed, and the icon takes its place in the screen's actor-entry list.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class ItemFlyAnimation extends TemporalAction {

    final GameScreen screen;
    final AvatarView view;
    final Image image;

    ItemFlyAnimation(GameScreen screen, AvatarView view, Image image) {
        this.screen = screen;
        this.view = view;
        this.image = image;
    }

    @Override
    protected void update(float percent) {
        // The icon is only shown while the view still holds a seated player (seat not -1); the
        // image is removed and the entry swapped either way.
        if (view.getPlayer() != null && view.getPlayer().seat != -1) {
            view.getGiftIcon().setDrawable(image.getDrawable());
            view.getGiftIcon().setVisible(true);
        }
        image.remove();
        screen.removeActorEntry(image);
        GameScreen.ActorEntry actorEntry = new GameScreen.ActorEntry();
        actorEntry.actor = view.getGiftIcon();
        screen.addActorEntry(actorEntry);
    }
}
