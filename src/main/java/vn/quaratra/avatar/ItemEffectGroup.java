/*
 * Highlights up to four avatar slots. Slot index N ties together glowSlotN, slotImages[N] and
 * slotItems[N]. The showSlot methods record an AvatarView in a slot, restart that slot's glow
 * centred on it and fade the avatar out. releaseItem and releaseAllSlots undo this with 0.2-second
 * fades and free the slots, while reset does the same at once without animation. The nested
 * FrameAnimation steps through texture frames inside draw and fires an optional callback once,
 * when its last frame is reached.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

public class ItemEffectGroup extends Group {

    /**
     * The avatar currently held by each slot, or null when the slot is free. releaseItem,
     * releaseAllSlots and reset only touch slots that hold an avatar.
     */
    AvatarView[] slotItems = new AvatarView[4];
    /**
     * One spinner image per slot. Each is created hidden, and only spinImage makes it visible.
     */
    Image[] slotImages = new Image[4];
    /**
     * One callback per slot index. When fired, each callback starts the spinner of its own slot.
     */
    ActionCallback[] slotCallbacks = new ActionCallback[4];
    /**
     * The glow shown over slot 0. glowSlot1 to glowSlot3 play the same role for the other slots,
     * each with its own frame set.
     */
    private FrameAnimation glowSlot0 = new FrameAnimation();
    private FrameAnimation glowSlot1 = new FrameAnimation();
    private FrameAnimation glowSlot2 = new FrameAnimation();
    private FrameAnimation glowSlot3 = new FrameAnimation();

    public ItemEffectGroup() {
        glowSlot0.setFrames(GameController.game.assets.glowFramesSlot0);
        glowSlot1.setFrames(GameController.game.assets.glowFramesSlot1);
        glowSlot2.setFrames(GameController.game.assets.glowFramesSlot2);
        glowSlot3.setFrames(GameController.game.assets.glowFramesSlot3);

        // Both recognised padding values give 0.04 seconds per frame. Any other value keeps
        // FrameAnimation's default of 0.033 seconds.
        String retina = GameController.game.assets.padding;
        if (retina.equals("480800")) {
            glowSlot0.setFrameDuration(0.04f);
            glowSlot1.setFrameDuration(0.04f);
            glowSlot2.setFrameDuration(0.04f);
            glowSlot3.setFrameDuration(0.04f);
        } else if (retina.equals("960640")) {
            glowSlot0.setFrameDuration(0.04f);
            glowSlot1.setFrameDuration(0.04f);
            glowSlot2.setFrameDuration(0.04f);
            glowSlot3.setFrameDuration(0.04f);
        }

        for (int i = 0; i < 4; i++) {
            slotCallbacks[i] = new SlotClickCallback(this, i);
        }

        // This must run after setFrames has sized the glows. Otherwise the origin stays at 0,0,
        // and the 0.9 scale used by the showSlot methods would shrink each glow toward its corner
        // instead of its centre.
        centerOrigin(glowSlot0);
        centerOrigin(glowSlot1);
        centerOrigin(glowSlot2);
        centerOrigin(glowSlot3);

        // The spinners are added before the glows, so scene2d draws every glow on top of them.
        for (int i = 0; i < 4; i++) {
            slotImages[i] = new Image(GameController.game.assets.spinnerRegion);
            slotImages[i].setVisible(false);
            addActor(slotImages[i]);
        }

        addActor(glowSlot0);
        addActor(glowSlot1);
        addActor(glowSlot2);
        addActor(glowSlot3);

        // The group and its children never receive touch input.
        setTouchable(Touchable.disabled);
    }

    /**
     * clearActions drops any earlier fade or rotation, so repeated calls do not stack spins. The
     * image fades in from alpha 0 over 0.1 seconds, then turns 360 degrees every 5 seconds until
     * its actions are cleared. A later fadeOut runs alongside the rotation and does not stop it.
     */
    public void spinImage(Image image) {
        image.clearActions();
        image.setVisible(true);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        image.getColor().a = 0f;
        image.addAction(Actions.sequence(Actions.fadeIn(0.1f), Actions.forever(Actions.rotateBy(360f, 5f))));
    }

    public void centerOrigin(Actor o) {
        o.setOrigin(o.getWidth() / 2, o.getHeight() / 2);
    }

    /**
     * Centres the glow on the slot and restarts it at frame 0. play also re-arms the one-time
     * finish callback, and holdLastFrame keeps the final frame on screen instead of stopping
     * playback. Alpha is reset to 1 to undo an earlier fade or reset.
     */
    private void placeGlow(FrameAnimation glow, AvatarView slot) {
        glow.setPosition(slot.getCenterX() - glow.getWidth() / 2.0f, slot.getCenterY() - glow.getHeight() / 2.0f);
        glow.play();
        glow.setHoldLastFrame(true);
        glow.getColor().a = 1f;
    }

    /**
     * show picks full scale 1.0 or a slightly smaller 0.9. When show is false, the glow's finish
     * callback is also cleared. Unlike slots 1 to 3, slot 0 starts its spinner immediately.
     */
    public void showSlot0(AvatarView av, boolean fadeOthers, boolean show) {
        if (show) {
            glowSlot0.setScale(1.0f);
        } else {
            glowSlot0.setScale(0.9f);
            glowSlot0.setOnFinished(null);
        }

        placeGlow(glowSlot0, av);
        spinImage(slotImages[0]);
        // The spinner is centred on the avatar image, using that image's bottom-left corner
        // converted to stage coordinates.
        slotImages[0].setPosition(av.getAvatarImage().localToStageCoordinates(new Vector2(0, 0)).x + av.getAvatarImage().getWidth() / 2 - slotImages[0].getWidth() / 2, av.getAvatarImage().localToStageCoordinates(new Vector2(0, 0)).y + av.getAvatarImage().getHeight() / 2 - slotImages[0].getHeight() / 2);

        av.fadeOutAll(0.2f);
        // Recording the avatar is what later lets releaseItem, releaseAllSlots and reset find and
        // restore it.
        slotItems[0] = av;
    }

    /**
     * Like showSlot0, but the spinner is only positioned, not started. It stays hidden until
     * spinImage is called for index 1, for example through slotCallbacks[1].
     */
    public void showSlot1(AvatarView av, boolean fadeOthers, boolean show) {
        if (show) {
            glowSlot1.setScale(1.0f);
        } else {
            glowSlot1.setScale(0.9f);
            glowSlot1.setOnFinished(null);
        }
        placeGlow(glowSlot1, av);

        // The spinner is centred on the avatar's centre point rather than on its avatar image.
        slotImages[1].setPosition(av.getCenterX() - slotImages[1].getWidth() / 2, av.getCenterY() - slotImages[1].getHeight() / 2);

        av.fadeOutAll(0.2f);
        slotItems[1] = av;
    }

    /**
     * Unlike slots 0 and 1, show false leaves this glow's finish callback in place.
     */
    public void showSlot2(AvatarView av, boolean show) {
        if (show) {
            glowSlot2.setScale(1.0f);
        } else {
            glowSlot2.setScale(0.9f);
        }

        placeGlow(glowSlot2, av);

        slotImages[2].setOrigin(slotImages[2].getWidth() / 2, slotImages[2].getHeight() / 2);

        glowSlot2.getColor().a = 1f;

        slotImages[2].setPosition(av.getCenterX() - slotImages[2].getWidth() / 2, av.getCenterY() - slotImages[2].getHeight() / 2);

        av.fadeOutAll(0.2f);
        slotItems[2] = av;
    }

    public void showSlot3(AvatarView av, boolean show) {
        if (show) {
            glowSlot3.setScale(1.0f);
        } else {
            glowSlot3.setScale(0.9f);
        }
        placeGlow(glowSlot3, av);
        slotImages[3].setPosition(av.getCenterX() - slotImages[3].getWidth() / 2, av.getCenterY() - slotImages[3].getHeight() / 2);

        av.fadeOutAll(0.2f);
        slotItems[3] = av;
    }


    /**
     * Fades only the four spinners, whether their slots are occupied or not. The glows are faded
     * separately through fadeOutGlow.
     */
    public void fadeOutAll(float duration) {
        for (int i = 0; i < 4; i++) {
            slotImages[i].addAction(Actions.fadeOut(duration));
        }
    }

    /**
     * Stopping the glow after the fade means it neither advances frames nor draws while invisible.
     */
    private void fadeOutGlow(FrameAnimation glow, float duration) {
        glow.addAction(Actions.sequence(Actions.fadeOut(duration), new FadeOutGlowAction(this, glow)));
    }


    /**
     * Frees every slot whose avatar's player sits at seat iid, so more than one slot can be
     * released in one call. Slots with no player are skipped. Clearing onFinished stops the
     * callback from firing during the fade. clearActions cancels an earlier fade, so the new fade
     * starts from the glow's current alpha.
     */
    public void releaseItem(int iid) {

        for (int i = 0; i < 4; i++) {
            if (slotItems[i] != null) {
                if (slotItems[i].getPlayer() != null && slotItems[i].getPlayer().seat == iid) {
                    switch (i) {
                        case 0:
                            glowSlot0.setOnFinished(null);
                            glowSlot0.clearActions();
                            fadeOutGlow(glowSlot0, 0.2f);
                            break;
                        case 1:
                            glowSlot1.setOnFinished(null);
                            glowSlot1.clearActions();
                            fadeOutGlow(glowSlot1, 0.2f);
                            break;
                        case 2:
                            glowSlot2.setOnFinished(null);
                            glowSlot2.clearActions();
                            fadeOutGlow(glowSlot2, 0.2f);
                            break;
                        case 3:
                            glowSlot3.setOnFinished(null);
                            glowSlot3.clearActions();
                            fadeOutGlow(glowSlot3, 0.2f);
                            break;
                        default:
                            break;
                    }
                    slotImages[i].addAction(Actions.fadeOut(0.2f));
                    slotItems[i].fadeInAll(0.2f);
                    slotItems[i] = null;
                }
            }
        }
    }

    /**
     * Restores everything at once, without fades. Spinners keep their visible flag but drop to
     * alpha 0, and clearActions also halts their endless rotation.
     */
    public void reset() {
        for (int i = 0; i < 4; i++) {

            if (slotItems[i] != null) {
                slotItems[i].resetAlpha();
                slotItems[i] = null;
            }
        }

        resetGlow(glowSlot0);
        resetGlow(glowSlot1);
        resetGlow(glowSlot2);
        resetGlow(glowSlot3);

        for (int i = 0; i < 4; i++) {
            slotImages[i].getColor().a = 0f;
            slotImages[i].clearActions();
        }
    }

    /**
     * Hides and stops the glow and drops its callback; the frame position is left as it is.
     */
    private void resetGlow(FrameAnimation glow) {
        glow.getColor().a = 0;
        glow.stop();
        glow.setOnFinished(null);
    }

    /**
     * Does for every occupied slot what releaseItem does for one seat, except that avatars come
     * back through fadeInAvatar instead of fadeInAll. The slot is freed before its glow starts
     * fading.
     */
    public void releaseAllSlots() {
        for (int i = 0; i < 4; i++) {
            if (slotItems[i] != null) {
                slotItems[i].fadeInAvatar(0.2f);
                slotItems[i] = null;
                switch (i) {
                    case 0:
                        glowSlot0.setOnFinished(null);
                        glowSlot0.clearActions();
                        fadeOutGlow(glowSlot0, 0.2f);
                        break;
                    case 1:
                        glowSlot1.setOnFinished(null);
                        glowSlot1.clearActions();
                        fadeOutGlow(glowSlot1, 0.2f);
                        break;
                    case 2:
                        glowSlot2.setOnFinished(null);
                        glowSlot2.clearActions();
                        fadeOutGlow(glowSlot2, 0.2f);
                        break;
                    case 3:
                        glowSlot3.setOnFinished(null);
                        glowSlot3.clearActions();
                        fadeOutGlow(glowSlot3, 0.2f);
                        break;
                    default:
                        break;
                }

            }
        }

        fadeOutAll(0.2f);
    }

    /**
     * An actor that plays an Array of texture regions. Frames advance inside draw, not act, using
     * the global frame delta, so time only passes while the actor is drawn. Nothing is drawn while
     * it is not playing.
     */
    public static class FrameAnimation extends Actor {
        private Array<TextureRegion> frames;
        private int frameCount;
        private ActionCallback onFinished;
        private int currentIndex = 0;
        private float frameDuration = 0.033f;
        private float elapsed = 0;
        private boolean playing = false;
        private boolean looping = false;
        private boolean holdLastFrame = false;
        private boolean finishPending = false;

        /**
         * The array must hold at least one frame, because the actor is sized to frame 0 and get(0)
         * fails on an empty Array.
         */
        public void setFrames(Array<TextureRegion> frames) {
            this.frames = frames;
            frameCount = frames.size;
            setSize(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());
        }

        public void setFrameDuration(float duration) {
            this.frameDuration = duration;
        }

        public void setOnFinished(ActionCallback onFinished) {
            this.onFinished = onFinished;
        }

        private TextureRegion currentRegion() {
            return frames.get(currentIndex);
        }

        /**
         * Restarts from frame 0 and re-arms finishPending, so onFinished can fire again for this
         * run.
         */
        public void play() {
            playing = true;
            finishPending = true;
            elapsed = 0;
            currentIndex = 0;
        }

        /**
         * Only pauses playback. currentIndex is kept, and draw renders nothing until play is
         * called again.
         */
        public void stop() {
            playing = false;
        }

        public void setHoldLastFrame(boolean holdLastFrame) {
            this.holdLastFrame = holdLastFrame;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // The batch colour is copied and restored at the end, so this actor's tint and alpha
            // do not carry over to later draws.
            Color temp = batch.getColor().cpy();
            Color color = getColor();
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

            float x = getX();
            float y = getY();
            float width = getWidth();
            float height = getHeight();

            float scaleX = getScaleX();
            float scaleY = getScaleY();
            float originX = getOriginX();
            float originY = getOriginY();

            float rotation = getRotation();

            if (playing) {
                // advance one frame per frameDuration; the finish callback fires once on reaching the last frame
                elapsed += Gdx.graphics.getDeltaTime();
                // Because elapsed is reset to 0 rather than reduced by frameDuration, at most one
                // frame advances per draw and leftover time is lost. For example, with 0.04
                // seconds per frame at about 0.0167 seconds per draw, a frame advances every third
                // draw, about every 0.05 seconds.
                if (elapsed >= frameDuration) {
                    elapsed = 0;
                    if (currentIndex <= frameCount - 1)
                        currentIndex++;

                    if (currentIndex > frameCount - 1 && looping)
                        currentIndex = 0;

                    if (currentIndex > frameCount - 1 && !looping && !holdLastFrame)
                        playing = false;
                    else if (currentIndex > frameCount - 1 && !looping)
                        currentIndex = frameCount - 1;

                    // The callback fires when the last frame is reached, not when its display time
                    // ends. For example, with 3 frames and holdLastFrame set, the index goes 0 to
                    // 1 to 2 and fires at 2. The next tick goes to 3 and is clamped back to 2, and
                    // finishPending stays false. With a single frame, the first tick clamps 1 back
                    // to 0 and fires at once.
                    if (currentIndex == frameCount - 1 && !looping) {
                        if (finishPending) {
                            finishPending = false;
                            if (onFinished != null) onFinished.actionPerformed(null);
                        }
                    }
                }

                // Draws around the actor's origin, so its scale and rotation pivot on the centre
                // set by centerOrigin.
                batch.draw(currentRegion(), x, y, originX, originY, width, height, scaleX, scaleY, rotation);
            }

            batch.setColor(temp);
        }
    }
}
