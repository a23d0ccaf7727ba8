/*
 * Replaces a flying image with the screen's shared moveTargetImage. The target takes the image's
 * drawable and size, is added to tableLayer, and takes the image's place in the screen's
 * actor-entry list.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class ImageFlyAnimation extends TemporalAction {

    final GameScreen screen;
    final Image image;

    ImageFlyAnimation(GameScreen screen, Image image) {
        this.screen = screen;
        this.image = image;
    }

    @Override
    protected void update(float percent) {
        // TemporalAction calls update on every frame with the progress fraction, which is ignored
        // here, so these steps repeat until the action ends.
        screen.moveTargetImage.setDrawable(image.getDrawable());
        screen.moveTargetImage.setVisible(true);
        screen.moveTargetImage.setSize(image.getWidth(), image.getHeight());
        screen.tableLayer.addActor(screen.moveTargetImage);
        image.remove();
        screen.removeActorEntry(image);
        GameScreen.ActorEntry actorEntry = new GameScreen.ActorEntry();
        actorEntry.actor = screen.moveTargetImage;
        screen.addActorEntry(actorEntry);
    }
}
