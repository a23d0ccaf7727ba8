package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import java.util.LinkedList;
import java.util.Queue;

import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.me.a.screen.AbstractScreen;
import vn.me.util.Utils;

/**
 * banner that scrolls queued messages across the screen
 */
public class ScrollingBanner extends ClipGroup {
    /**
     * Time in seconds for text to cross one banner width, chosen by viewport width.
     */
    private static final float scrollSpeed = AbstractScreen.VIEWPORT_WIDTH <= 480 ? 4 : AbstractScreen.VIEWPORT_WIDTH <= 800 ? 4.5f
            : AbstractScreen.VIEWPORT_WIDTH <= 960 ? 5.5f : 5;
    private BannerStyle style;
    private Image icon;
    Label label;
    private Queue<String> messageQueue;
    private boolean busy;

    /**
     * create a banner widget, a banner is used to wrap the contents needed to display
     */
    public ScrollingBanner(BannerStyle style) {
        super();
        // this is needed for scaling
        setTransform(true);
        icon = new Image();
        icon.toFront();
        icon.addListener(new BannerClickListener(this));
        // without clickable, we can not dismiss it, 
        icon.setTouchable(Touchable.enabled);

        // Placeholder text; showNext replaces it before anything is shown.
        label = new Label("asd", style.labelStyle);
        label.setAlignment(Align.left);
        // disabled so that we also click & drag the banner
        label.setTouchable(Touchable.disabled);
        // add the label first then add the icon lastly to show on top
        addActor(label);

        // Moves the label style's background onto the banner and sets it to null on the style
        // object itself. Applying the same style again therefore leaves the banner with no
        // background.
        setStyle(style);

        messageQueue = new LinkedList<String>();
        busy = false;

        layoutContents();
        // There is no stage yet, so this only sets alpha to 0.
        hide();

        // cause this is drawn on top
        addActor(icon);
        // dont get in the way, let our children handle through their ActorGestureListener
        setTouchable(Touchable.childrenOnly);
    }

    public void setStyle(BannerStyle value) {
        style = value;
        if (value.icon != null) {
            icon.setDrawable(value.icon);
        }
        if (value.labelStyle != null) {
            super.background = value.labelStyle.background;
            value.labelStyle.background = null;
            label.setStyle(value.labelStyle);
        }
    }

    private void layoutContents() {
        UiFactory.packLayout(icon);
        UiFactory.packLayout(label);

        // Full viewport width. The height is the taller of icon and label, plus the margin.
        setWidth(AbstractScreen.VIEWPORT_WIDTH);
        setHeight(
                Math.max(icon.getHeight() + ScreenMetrics.margin,
                        label.getHeight() + ScreenMetrics.margin)
        );

        icon.setPosition(getWidth() - style.rightPadding - icon.getWidth(),
                getHeight() / 2 - icon.getHeight() / 2);

        // The label starts at the right edge, just outside the visible area.
        label.setPosition(getWidth(), getHeight() / 2 - label.getHeight() / 2);
    }

    /**
     * works as message queue,
     * a message may have more than one panel then we should not interrupt it
     */
    public void enqueue(String message) {
        // re-add the icon so it stays drawn above the label
        addActor(icon);
        // Newlines become dots so the message scrolls as one line.
        message = message.replace("\n", ".");
        message = TextUtils2.insertOpenBrackets("[#FFFFFFFF]" + message);
        if (!Utils.isEmpty(message)) {
            messageQueue.add(message);
            showNext();
        }
    }

    private void showNext() {
        // busy stops a second message from starting while one is playing.
        if (busy)
            return;
        clearActions();
        label.clearActions();

        busy = true;
        // try to present next item

        String msg = messageQueue.poll();
        // sloppy must do to prevent re-entrance
        if (Utils.isEmpty(msg)) {
            hide();
        } else {
            // layout label to center inside banner.
            label.setText(msg);
            layoutContents();

            // The time to move the label across its own width plus the banner's. For example,
            // label 400, banner 800 and speed 4.5 give 1200 × 4.5 / 800 = 6.75 s.
            float delay = ((label.getWidth() + getWidth()) * scrollSpeed) / getWidth();

            SequenceAction seqAction = Actions.sequence();
            // Fades in only when the banner is not already fully opaque.
            if (getColor().a < 1f) {
                seqAction.addAction(Actions.fadeIn(0.3f));
            }
            seqAction.addAction(new SlideOutAction(this, delay));
            addAction(seqAction);
        }

    }

    /**
     * Shows the next queued message, or hides the banner when the queue is empty.
     */
    final void onMessageDone() {

        if (messageQueue.size() > 0) {
            // go to next message
            busy = false;
            showNext();
        } else {
            hide();
        }
    }


    /**
     * hide the texts and make the banner completely invisible
     */

    public void hide() {
        busy = false;
        // Drops every pending message, not only the current one.
        messageQueue.clear();
        if (getStage() != null) {
            clearActions();
            label.clearActions();
            // Banners in the lower half fade out; ones in the upper half slide up by their own
            // height. Both are then removed from the stage.
            if (getY() < AbstractScreen.VIEWPORT_HEIGHT / 2) {
                addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.removeActor()));
            } else {
                addAction(Actions.sequence(Actions.moveTo(getX(), getY() + getHeight(), 0.3f), Actions.removeActor()));
            }
        } else {
            getColor().a = 0;
        }

    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * The paddings inset the clip area only when the banner has a background.
     */
    public static class BannerStyle {
        /**
         * an icon that leads a banner
         */
        public Drawable icon;

        public float leftPadding, rightPadding, bottomPadding, topPadding;
        public Label.LabelStyle labelStyle;

        public BannerStyle() {
            labelStyle = new Label.LabelStyle();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        applyTransform(batch, computeTransform());
        // The background is drawn before clipping, so the paddings do not cut it.
        this.drawBackground(batch, parentAlpha);
        float padLeft = 0, padBottom = 0;
        float myWidth = getWidth();
        float myHeight = getHeight();

        if (background != null) {
            padLeft = style.leftPadding;
            padBottom = style.bottomPadding;
            myWidth -= (style.rightPadding + padLeft);
            myHeight -= (style.topPadding + padBottom);
        }
        if (clipBegin(padLeft, padBottom, myWidth, myHeight)) {

            this.drawChildren(batch, parentAlpha);
            // The flush must come before clipEnd, so the batched children are drawn while the clip
            // is still active.
            batch.flush();
            this.clipEnd();
        }
        this.resetTransform(batch);
    }
}
