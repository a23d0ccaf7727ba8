/*
 * Builds libGDX scene2d action chains that animate cards, dominoes and other actors with bounces,
 * flips, slides, deals, blinks and spins. Some methods attach the chain to the actor themselves
 * (slideInCard, wobbleCard, flyToCard, spreadCards, flyToPosition). The rest return an Action that
 * the caller must add. Timings are fixed seconds inside each method, and several chains run
 * project-specific Action steps between the standard scale, rotate and move steps. An optional
 * completion action, when given, is appended as the last step of the chain.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.domino.Domino;
import vn.me.a.screen.AbstractScreen;

public class ActionEffects {
    /**
     * Makes a drop-and-bounce chain. It tilts while the card collapses to zero width and 0.85
     * height, runs the sound step, springs back to full scale, then hops up and down, squashing
     * height by 0.135 on landing, and rocks once to each side before ending upright.
     */
    public static Action createBounceAction(Card card, byte index) {
        ResetActorAction resetScale = new ResetActorAction(card);
        // Tilt and hop grow with the viewport height against a 640 base: at 640 they are 8 degrees
        // and 15 units, at 960 they are 12 degrees and 22.5 units.
        float scaleRate = AbstractScreen.VIEWPORT_HEIGHT / 640f;
        float angleMax = 8 * scaleRate;
        float posYMax = 15 * scaleRate;
        return Actions.sequence(resetScale,
                Actions.parallel(Actions.rotateBy(angleMax, 0.12f), Actions.scaleTo(0f, 0.85f, 0.12f, Interpolation.exp5In)),
                new DropSoundAction(card, index, angleMax),
                Actions.parallel(Actions.scaleTo(1f, 1f, 0.12f)),
                Actions.sequence(Actions.parallel(Actions.rotateTo(0, 0.08f), Actions.moveBy(0, posYMax, 0.08f)),
                        Actions.parallel(Actions.rotateBy(angleMax, 0.08f),Actions.moveBy(0, -posYMax, 0.08f), Actions.scaleBy(0, -0.15f * 0.9f, 0.08f * 1.01f)),
                        Actions.parallel(Actions.rotateTo(0, 0.08f), Actions.scaleTo(1f, 1f, 0.08f)),
                        Actions.parallel(Actions.rotateBy(-angleMax, 0.12f * 0.8f)),
                        Actions.parallel(Actions.rotateTo(0, 0.12f * 0.8f))));
    }

    // returns the total duration of the slide
    public static float slideInCard(Card c, Vector2 position, float delayTime, Action completeTask) {
        RaiseAction raise = new RaiseAction(c);
        c.setOrigin(c.getWidth() / 2, c.getHeight() / 2);
        float fTime = 0.05f;
        float eTime = 0.1f;
        // The centred origin keeps the width squeeze symmetric. The steps are: snap to full scale,
        // wait, slide in over 0.1s, narrow to zero width, run the raise step, widen to 1.07, then
        // settle back to 1.
        SequenceAction action = Actions.sequence(Actions.scaleTo(1, 1), Actions.delay(delayTime),
                Actions.moveTo(position.x, position.y, eTime), Actions.scaleTo(0, 1, fTime),
                raise, Actions.scaleTo(1.07f, 1, fTime *2),
                Actions.scaleTo(1, 1, fTime));
        if (completeTask != null) {
            action.addAction(completeTask);
        }
        c.addAction(action);
        // Adds the same durations the sequence uses, so it must change with them: delay + 0.1 +
        // 0.05 + 0.1 + 0.05, which is 0.8 for a delay of 0.5. Time spent by the raise step or
        // completeTask is not counted.
        return eTime + delayTime + fTime + fTime *2 + fTime;
    }

    /**
     * Y is set at once, not animated. card.selected is read when the chain is built, so the extra
     * raiseY lift reflects the selection at call time, not when the step runs.
     */
    public static void wobbleCard(Card c, float raiseY, float y) {
        c.setY(y);
        c.setOrigin(c.getWidth() / 2, c.getHeight() / 2);
        c.addAction(Actions.sequence(Actions.parallel(Actions.rotateTo(-10, 0.07f), Actions.scaleTo(1, 1.1f, 0.07f)),
                Actions.parallel(Actions.rotateTo(0, 0.1f), Actions.moveBy(0, (c.selected) ? raiseY : 0, 0.1f)),
                Actions.scaleTo(1f, 1f, 0.07f)));
    }

    public static void flyToCard(Card card, Vector2 position, int rotation, Action completeTask, boolean force, boolean fly) {
        // Clearing running actions and resetting scale and rotation first means an interrupted
        // earlier animation cannot leave the card stretched or tilted before this one starts.
        card.clearActions();
        card.setScale(1);
        card.setRotation(0);
        card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
        float speed = 0.3f;
        // The 0.3s move runs alongside a sub-sequence: grow to 2x while turning to rotation over
        // 0.2s, then shrink and turn back to 0 over 0.2s. After both finish, the card pulses 0.9,
        // 1.1, 1 at 0.07s each (0.7 * 0.3 / 3).
        SequenceAction action = Actions.sequence(Actions.parallel(Actions.sequence(new DealStartSoundAction(),
                Actions.parallel(Actions.scaleTo(2f, 2f, 0.2f), Actions.rotateTo(rotation, 0.2f)),
                Actions.parallel(Actions.scaleTo(1f, 1f, 0.1f), Actions.rotateTo(0, 0.2f)),
                new CardSoundAction(force, fly)), Actions.moveTo(position.x, position.y, speed)), Actions.scaleTo(0.9f,
                0.9f, 0.7f * speed / 3),
                Actions.scaleTo(1.1f, 1.1f, 0.7f * speed / 3), Actions.scaleTo(1f, 1f, 0.7f * speed / 3));
        if (completeTask != null) {
            action.addAction(completeTask);
        }
        card.addAction(action);
    }

    /**
     * Same flight as flyToCard with force set and fly cleared for the sound step.
     */
    public static void flyToCardAuto(Card card, Vector2 position, int rotation, Action completeTask) {
        flyToCard(card, position, rotation, completeTask, true, false);
    }

    public static void spreadCards(Array<Card> cards, float minPosX, float posY, float width, Action completeTask) {
        // On null or empty input, nothing animates and completeTask is never run.
        if (cards == null || cards.size == 0) {
            return;
        }
        int cardCount = cards.size;
        float cardWidth = 0;
        for (int i = 0; i < cardCount; i++) {
            cardWidth += cards.get(i).getWidth();
        }
        // Cards sit one first-card width apart unless the total width overflows. In that case,
        // with width 300 and five 100-wide cards, spacing becomes (300 - 100) / 4 = 50, so the
        // last card ends exactly at the right edge.
        float spacing = cards.first().getWidth();
        // overlap the cards when they do not fit in the given width
        if (cardWidth > width)
            spacing = (width - cards.first().getWidth()) / (cardCount - 1);
        float centerX = minPosX + width / 2;

        for (int i = 0; i < cardCount; i++) {
            Card card = cards.get(i);
            card.setOrigin(card.getWidth() / 2, 0);
            // The row is centred on the given width. It starts at centerX minus half of the summed
            // width, or minus half of width when the cards overflow, so in the example above the
            // first card lands at minPosX.
            SequenceAction comboAction = Actions.sequence(Actions.moveTo(centerX - ((cardWidth < width) ? cardWidth : width) / 2 + i * spacing, posY, 0.16f, Interpolation.exp5Out));
            // All moves start together and last 0.16s, so hanging completeTask on the last card
            // fires it when the spread ends.
            if (i == cards.size - 1 && completeTask != null) {
                comboAction.addAction(completeTask);
            }
            card.addAction(comboAction);
        }
    }

    /**
     * Flips by squeezing width to 0 over 0.256s, running the layer refresh while the card is
     * edge-on, then widening back over 0.256s.
     */
    public static Action cardFlipAction(final Card card) {
        return Actions.sequence(new ResetScaleAction(card), Actions.sequence(Actions.scaleTo(0, 1, 0.256f, Interpolation.exp5In),
                new RefreshLayerAction(card), Actions.scaleTo(1, 1, 0.256f, Interpolation.exp5Out)));
    }

    /**
     * Showing scales to 1 with elasticOut, and hiding scales to 0 with elasticIn, both over 0.6s
     * after the toggle step.
     */
    public static Action elasticToggleAction(Actor actor, boolean nextState) {
        return Actions.sequence(new ScaleToggleAction(nextState),
                Actions.scaleTo((nextState) ? 1 : 0, (nextState) ? 1 : 0, 0.6f,
                        (nextState) ? Interpolation.elasticOut : Interpolation.elasticIn));
    }

    /**
     * Each 1.7s cycle is 1.2s visible, a 0.1s fade out, 0.3s hidden and a 0.1s fade in, and it
     * repeats until removed.
     */
    public static Action blinkForever() {
        return Actions.forever(Actions.sequence(Actions.delay(1.2f),
                Actions.alpha(0f, 0.1f), Actions.delay(0.3f),
                Actions.alpha(1f, 0.1f)));
    }

    /**
     * One cycle lasts delayShow + fadeTime + delayHide + fadeTime. For example, 0.2, 0.5 and 1.0
     * give 1.9s.
     */
    public static Action blinkWithDelays(float fadeTime, float delayHide, float delayShow) {
        return Actions.forever(Actions.sequence(Actions.delay(delayShow),
                Actions.alpha(0f, fadeTime), Actions.delay(delayHide),
                Actions.alpha(1f, fadeTime)));
    }

    /**
     * Same bounce shape as createBounceAction but with a fixed 8 degrees and 15 units that ignore
     * viewport size. It ends with the centre-origin step.
     */
    public static Action popupAction(Domino card) {
        return Actions.sequence(new ResetActorAction2(card), Actions.parallel(Actions.rotateBy(8, 0.12f), Actions.scaleTo(0f, 0.85f, 0.12f, Interpolation.exp5In)), new LeanSoundAction(card),
                Actions.parallel(Actions.scaleTo(1f, 1f, 0.12f)),
                Actions.sequence(Actions.parallel(Actions.rotateTo(0, 0.08f), Actions.moveBy(0, 15f, 0.08f)),
                        Actions.parallel(Actions.rotateBy(8, 0.08f),Actions.moveBy(0, -15f, 0.08f), Actions.scaleBy(0, -0.15f * 0.9f, 0.08f * 1.01f)),
                        Actions.parallel(Actions.rotateTo(0, 0.08f), Actions.scaleTo(1f, 1f, 0.08f)),
                        Actions.parallel(Actions.rotateBy(-8, 0.12f * 0.8f)),
                        Actions.parallel(Actions.rotateTo(0, 0.12f * 0.8f))), new CenterOriginAction(card));
    }

    /**
     * Grows to 2x while turning to 20 degrees, then shrinks while turning to rotation, each over
     * 0.2s, alongside a 0.3s move. It finishes with a 0.07s pulse 0.9, 1.1, 1. Unlike flyToCard,
     * it does not clear the domino's current actions.
     */
    public static void flyToPosition(Domino card, Vector2 position, float rotation, Action complete) {
        SequenceAction action = Actions.sequence(new ResetStateAction(),
                Actions.parallel(
                        Actions.sequence(new DealSoundAction(),
                                Actions.parallel(Actions.scaleTo(2f, 2f, 0.1f * 2), Actions.rotateTo(20, 0.1f * 2)),
                                Actions.parallel(Actions.scaleTo(1f, 1f, 0.1f), Actions.rotateTo(rotation, 0.1f * 2)),
                                new MoveSoundAction()
                        ),
                                Actions.moveTo(position.x, position.y, 0.3f)
                ),
                Actions.scaleTo(0.9f, 0.9f, 0.07f),
                Actions.scaleTo(1.1f, 1.1f, 0.07f),
                Actions.scaleTo(1f, 1f, 0.07f)
        );
        if (complete != null) {
            action.addAction(complete);
        }
        // Actions.after makes the chain wait until the actions already on the domino at this
        // moment have finished.
        card.addAction(Actions.after(action));
    }

    /**
     * The arguments reach JitterAction in the order time, height, rotation, not the order of this
     * method's parameters.
     */
    public static Action wobbleAction(float height, float rotation, float time) {
        return new JitterAction(time, height, rotation);
    }
    
    public static Action arcMoveAction(Actor actor, float posX, float posY, Action completeAction) {
        float posOriginX = actor.getWidth();
        float posOriginY = actor.getHeight();
        // Subtracting half the actor's width and height lands its centre on (posX, posY). A
        // 100x140 actor sent to (400, 300) moves its corner to (350, 230). It tilts to -20 degrees
        // on the way, then swings to 20 and back to 0.
        SequenceAction comboAction = Actions.sequence(new TiltPositionAction(posOriginX, posOriginY, posX, posY),
                Actions.parallel(Actions.moveTo(posX - posOriginX / 2, posY - posOriginY / 2, 0.3f, Interpolation.exp5In),
                        Actions.rotateTo(-20, 0.3f), Actions.scaleTo(1, 1, 0.3f, Interpolation.exp5In)),
                Actions.rotateTo(20, 0.1f),
                Actions.rotateTo(0, 0.1f));
        if (completeAction != null) {
            comboAction.addAction(completeAction);
        }
        return comboAction;
    }

    public static Action dealAction(Card card, byte order, int posX, int posY) {
        ResetCardAction resetAction = new ResetCardAction(card);
        // Scales tilt and hop by viewport height over 640: 15 degrees and 15 units at 640.
        float scaleRate = AbstractScreen.VIEWPORT_HEIGHT / 640f;
        float angleMax = 15 * scaleRate;
        float posYMax = 15 * scaleRate;

        DropAction dropAction = new DropAction(card, order, angleMax);
        ParallelAction unScaleLand = Actions.parallel(Actions.scaleTo(1f, 1f, 0.12f));
        float bounceSpeed = 0.11f;
        // The two rocking steps at the end run 1.2 times slower, 0.132s against 0.11s.
        float bounceSpeed2 = bounceSpeed * 1.2f;
        SequenceAction bounceAction = Actions.sequence(
                Actions.parallel(Actions.rotateTo(0, bounceSpeed), Actions.moveBy(0, posYMax, bounceSpeed)),
                Actions.parallel(
                        Actions.rotateBy(angleMax, bounceSpeed),Actions.moveBy(0, -posYMax, bounceSpeed),
                        Actions.scaleBy(0, -0.15f * 0.9f, bounceSpeed * 1.01f)),
                Actions.parallel(Actions.rotateTo(0, bounceSpeed), Actions.scaleTo(1f, 1f, bounceSpeed)),
                Actions.parallel(Actions.rotateBy(-angleMax, bounceSpeed2)),
                Actions.parallel(Actions.rotateTo(0, bounceSpeed2)));
        
        float dealTime = 0.5f;
        // The 0.5s slide to the target runs at the same time as the reset, drop, unscale and
        // bounce chain, so the card bounces while it travels.
        return Actions.parallel(
            Actions.moveTo(posX, posY, dealTime),
            Actions.sequence(resetAction, dropAction, unScaleLand, bounceAction)
        );
    }

    /**
     * fadeIn restarts each cycle from the current alpha, so after the first turn it adds 0.1s
     * between full 360-degree turns.
     */
    public static Action spinForever(float spinDuration) {
        return Actions.forever(Actions.sequence(Actions.fadeIn(0.1f), Actions.rotateBy(360, spinDuration)));
    }
}
