/*
 * Builds a clipped decorative banner over a given rectangle and background, optionally filled with
 * looping scene2d animations. In the first constructor, triggerCount picks an image set. Cases 0,
 * 2 and 3 add a spinning, pulsing image plus two images that grow, drift across and fade in a
 * loop. Case 1 uses only the two drifting images, starting at full scale. noAnim or any other
 * count leaves just the background. The second constructor adds a running particle actor instead.
 * layoutImages puts the three images at their loop start points and needs all three to exist.
 */
package vn.quaratra.avatar;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.ParticleActor2;

public class DecorBanner extends ClipGroup{

    private Image spinImage, slideImage, fadeImage;

    /**
     * Position and size are set before any action is built, because each moveTo target reads
     * getWidth and getHeight once, here; resizing the banner later does not move those targets.
     */
    public DecorBanner(Drawable background, Rectangle size, boolean noAnim, int triggerCount) {
        int margin = ScreenMetrics.margin;
        setPosition(size.x, size.y);
        setSize(size.width, size.height);
        this.background = background;

        // Returning here leaves all three image fields null, so layoutImages must not be called on
        // such a banner.
        if (noAnim)
            return;

        // Values outside 0 to 3 match no case and add no images.
        switch (triggerCount) {
            case 0: {
                spinImage = new Image(GameController.game.assets.decorSpin);
                spinImage.setOrigin(Align.center);
                spinImage.setScale(0);
                float rate = 1.5f;
                float extraTime = 0.2f;
                // duration = 1.5 * 1.7 + 0.2 = 2.75 s, so each pulse grows to 0.8 over 1.375 s,
                // shrinks back over 1.375 s, and turns a full 360 degrees in the same 2.75 s.
                float duration = rate *1.7f + extraTime;
                // The scale and rotation run in parallel inside forever, so both restart together
                // every 2.75 s.
                spinImage.addAction(forever(parallel(
                        sequence(scaleTo(0.8f, 0.8f, duration/2), scaleTo(0, 0, duration/2)),
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy(360, duration)
                )));
                addActor(spinImage);

                slideImage = new Image(GameController.game.assets.decorSlideA);
                // Scaling from the left-middle point makes the image grow rightward from its left
                // edge.
                slideImage.setOrigin(Align.left);
                slideImage.setScale(0);
                // Each pass waits 0.2 s, grows to scale 1 while moving over 0.75 s so it is
                // centered on one third of the width near the top, then over 1.8 s fades to 0.2,
                // shrinks to 0 and drifts to the right edge. It then snaps back to the top-left
                // with scale 0 and alpha 1. One pass is 0.2 + 0.75 + 1.8 = 2.75 s, matching the
                // spin loop. margin/7 is integer division; margin 14 gives 2.
                slideImage.addAction(forever(sequence(delay(extraTime),
                        parallel( scaleTo(1,1, rate/2), moveTo(getWidth()/3 - slideImage.getWidth()/2, getHeight() - slideImage.getHeight() - margin/7, rate/2) ),
                        parallel( alpha(0.2f, 1.2f * rate), scaleTo(0, 0, 1.2f * rate), moveTo(getWidth(), getHeight() - slideImage.getHeight() - margin/7, 1.2f * rate)),
                        moveTo(0, getHeight() - slideImage.getHeight() - margin/7),
                        scaleTo(0, 0),
                        alpha(1)
                )));
                addActor(slideImage);

                fadeImage = new Image(GameController.game.assets.decorSlideA);
                // Scaling from the right-middle point makes this copy grow leftward from its right
                // edge.
                fadeImage.setOrigin(Align.right);
                fadeImage.setScale(0);
                // Mirrors slideImage near the bottom edge. It grows while moving to center on two
                // thirds of the width at height margin/8, then fades to 0.5 and drifts off past
                // the left edge. It snaps back to the right edge at margin/7.
                fadeImage.addAction(forever(sequence(delay(extraTime),
                        parallel( scaleTo(1,1, rate/2), moveTo((2*getWidth()/3) - fadeImage.getWidth()/2, margin/8, rate/2) ),
                        parallel( alpha(0.5f, 1.2f * rate), scaleTo(0, 0, 1.2f * rate), moveTo(-fadeImage.getWidth(), margin/7, 1.2f * rate)),
                        moveTo(getWidth() - fadeImage.getWidth(), margin/7),
                        scaleTo(0, 0),
                        alpha(1)
                )));
                addActor(fadeImage);
                // Puts each image where its loop snaps back to, so the first pass starts from the
                // same spot as every later one.
                layoutImages();
            }
            break;

            // There is no spinImage in this set, so layoutImages would fail on the null field; the
            // start positions are instead set directly below.
            case 1: {
                float rate = 1.5f;
                float extraTime = 0.2f;
                float duration = rate *1.7f + extraTime;
                slideImage = new Image(GameController.game.assets.decorSlideB);
                slideImage.setOrigin(Align.center);
                // Starting at scale 1 with a centered origin makes the first growth step a no-op,
                // so only the first pass begins fully visible; later passes grow from the 0 scale
                // set at the loop end.
                slideImage.setScale(1);
                slideImage.addAction(forever(sequence(delay(extraTime),
                        parallel( scaleTo(1,1, rate/2), moveTo(getWidth()/3 - slideImage.getWidth()/2, getHeight() - slideImage.getHeight() - margin/7, rate/2) ),
                        parallel( alpha(0.2f, 1.2f * rate), scaleTo(0, 0, 1.2f * rate), moveTo(getWidth(), getHeight() - slideImage.getHeight() - margin/7, 1.2f * rate)),
                        moveTo(0, getHeight() - slideImage.getHeight() - margin/7),
                        scaleTo(0, 0),
                        alpha(1)
                )));
                addActor(slideImage);

                fadeImage = new Image(GameController.game.assets.decorSlideB);
                fadeImage.setOrigin(Align.center);
                fadeImage.setScale(1);
                fadeImage.addAction(forever(sequence(delay(extraTime),
                        parallel( scaleTo(1,1, rate/2), moveTo((2*getWidth()/3) - fadeImage.getWidth()/2, margin/8, rate/2) ),
                        parallel( alpha(0.5f, 1.2f * rate), scaleTo(0, 0, 1.2f * rate), moveTo(-fadeImage.getWidth(), margin/7, 1.2f * rate)),
                        moveTo(getWidth() - fadeImage.getWidth(), margin/7),
                        scaleTo(0, 0),
                        alpha(1)
                )));
                addActor(fadeImage);

                slideImage.setPosition(0, getHeight() - slideImage.getHeight() - margin/7);
                fadeImage.setPosition(getWidth() - fadeImage.getWidth(), margin/7);
            }
            break;

            // Same spin, slide and fade loops as case 0, built from the decorSlideC drawable.
            case 2: {
                spinImage = new Image(GameController.game.assets.decorSpin);
                spinImage.setOrigin(Align.center);
                spinImage.setScale(0);
                float rate = 1.5f;
                float extraTime = 0.2f;
                float duration = rate *1.7f + extraTime;
                spinImage.addAction(forever(parallel(
                        sequence(scaleTo(0.8f, 0.8f, duration/2), scaleTo(0, 0, duration/2)),
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy(360, duration)
                )));
                addActor(spinImage);

                slideImage = new Image(GameController.game.assets.decorSlideC);
                slideImage.setOrigin(Align.left);
                slideImage.setScale(0);
                slideImage.addAction(forever(sequence(delay(extraTime),
                        parallel( scaleTo(1,1, rate/2), moveTo(getWidth()/3 - slideImage.getWidth()/2, getHeight() - slideImage.getHeight() - margin/7, rate/2) ),
                        parallel( alpha(0.2f, 1.2f * rate), scaleTo(0, 0, 1.2f * rate), moveTo(getWidth(), getHeight() - slideImage.getHeight() - margin/7, 1.2f * rate)),
                        moveTo(0, getHeight() - slideImage.getHeight() - margin/7),
                        scaleTo(0, 0),
                        alpha(1)
                )));
                addActor(slideImage);

                fadeImage = new Image(GameController.game.assets.decorSlideC);
                fadeImage.setOrigin(Align.right);
                fadeImage.setScale(0);
                fadeImage.addAction(forever(sequence(delay(extraTime),
                        parallel( scaleTo(1,1, rate/2), moveTo((2*getWidth()/3) - fadeImage.getWidth()/2, margin/8, rate/2) ),
                        parallel( alpha(0.5f, 1.2f * rate), scaleTo(0, 0, 1.2f * rate), moveTo(-fadeImage.getWidth(), margin/7, 1.2f * rate)),
                        moveTo(getWidth() - fadeImage.getWidth(), margin/7),
                        scaleTo(0, 0),
                        alpha(1)
                )));
                addActor(fadeImage);
                layoutImages();
            }
            break;

            // Same spin, slide and fade loops as case 0, built from the decorSlideD drawable.
            case 3: {
                spinImage = new Image(GameController.game.assets.decorSpin);
                spinImage.setOrigin(Align.center);
                spinImage.setScale(0);
                float rate = 1.5f;
                float extraTime = 0.2f;
                float duration = rate *1.7f + extraTime;
                spinImage.addAction(forever(parallel(
                        sequence(scaleTo(0.8f, 0.8f, duration/2), scaleTo(0, 0, duration/2)),
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy(360, duration)
                )));
                addActor(spinImage);

                slideImage = new Image(GameController.game.assets.decorSlideD);
                slideImage.setOrigin(Align.left);
                slideImage.setScale(0);
                slideImage.addAction(forever(sequence(delay(extraTime),
                        parallel( scaleTo(1,1, rate/2), moveTo(getWidth()/3 - slideImage.getWidth()/2, getHeight() - slideImage.getHeight() - margin/7, rate/2) ),
                        parallel( alpha(0.2f, 1.2f * rate), scaleTo(0, 0, 1.2f * rate), moveTo(getWidth(), getHeight() - slideImage.getHeight() - margin/7, 1.2f * rate)),
                        moveTo(0, getHeight() - slideImage.getHeight() - margin/7),
                        scaleTo(0, 0),
                        alpha(1)
                )));
                addActor(slideImage);

                fadeImage = new Image(GameController.game.assets.decorSlideD);
                fadeImage.setOrigin(Align.right);
                fadeImage.setScale(0);
                fadeImage.addAction(forever(sequence(delay(extraTime),
                        parallel( scaleTo(1,1, rate/2), moveTo((2*getWidth()/3) - fadeImage.getWidth()/2, margin/8, rate/2) ),
                        parallel( alpha(0.5f, 1.2f * rate), scaleTo(0, 0, 1.2f * rate), moveTo(-fadeImage.getWidth(), margin/7, 1.2f * rate)),
                        moveTo(getWidth() - fadeImage.getWidth(), margin/7),
                        scaleTo(0, 0),
                        alpha(1)
                )));
                addActor(fadeImage);
                layoutImages();
            }
            break;
        }
    }

    /**
     * Adds a started, non-touchable particle actor in place of the images. The three image fields
     * stay null here, so layoutImages must not be called.
     */
    public DecorBanner(Drawable background, Rectangle size, boolean empty) {
        setPosition(size.x, size.y);
        setSize(size.width, size.height);
        this.background = background;
        ParticleActor2 particleActor = new ParticleActor2(GameController.game.assets.particleEffect);
        particleActor.setTouchable(Touchable.disabled);
        particleActor.setOrigin(0);
        particleActor.start();
        addActor(particleActor);
    }
    
    /**
     * All three images must exist, which holds only after cases 0, 2 and 3.
     */
    public void layoutImages(){
        int margin = ScreenMetrics.margin;
        // Centers spinImage on the point (margin, height - margin). Example: height 100, margin 10
        // and a 40x40 image give (-10, 70), which puts its center at (10, 90).
        spinImage.setPosition(-spinImage.getWidth()/2 + margin, getHeight() - spinImage.getHeight()/2 - margin);
        slideImage.setPosition(0, getHeight() - slideImage.getHeight() - margin/7);
        fadeImage.setPosition(getWidth() - fadeImage.getWidth(), margin/7);
    }
    
    /**
     * Maps the assets' padding string to a step count: the three exact matches give 5, 7 or 9, and
     * any other value gives 12. padding must be non-null, since equals is called on it.
     */
    public static int getStepCount() {
        return GameController.game.assets.padding.equals("240320") ? 5:
                (GameController.game.assets.padding.equals("320480") ? 7:
                (GameController.game.assets.padding.equals("480800") ? 9:
                12));
    }
}
