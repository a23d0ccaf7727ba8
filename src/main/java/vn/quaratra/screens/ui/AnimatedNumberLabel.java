/*
 * Counts a label from the number it shows to a new one. setValue parses the shown text, starts a
 * one-second exp5In tween and adds endless pulses that alternate the font scale and, when enabled,
 * the font color. act then writes an interpolated value each frame until the tween ends and the
 * exact target is shown. The pulse steps are the GrowScaleAction, ResetScaleAction,
 * HighlightColorAction and BaseColorAction classes, which read this label's fields. The width
 * follows the target value, and an optional background image is kept sized and placed around the
 * label.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.me.util.AppLog;

public class AnimatedNumberLabel extends Label {

    /**
     * animates the change of the value; its duration is set to 1.
     */
    public Animator tween;

    /**
     * the value the label is animated to.
     */
    public long targetValue;

    /**
     * the value the label showed when the animation started.
     */
    public long currentValue;

    /**
     * the scale increase to apply to the text when it is pulsing.
     */
    float pulseScale = 0.08f;

    /**
     * the delay in seconds between two pulses.
     */
    private float pulseDelay = 0.11f;

    /**
     * Font color restored between color pulses and when the tween ends; setStyle records it, and
     * the Label constructor calls setStyle.
     */
    Color baseColor;

    /**
     * Color for the highlight half of each color pulse. It starts as white, so color pulsing stays
     * off until a different color is set.
     */
    Color highlightColor = Color.WHITE;

    private boolean pulseEnabled = true;
    private boolean colorEnabled = false;

    /**
     * The running parallel pulse action, kept so that the next setValue or the end of the tween
     * can remove it.
     */
    private Action animation;

    private boolean formatEnabled = false;

    private BitmapFont labelFont;

    private int textWidth = 0;

    /**
     * Optional image behind the label, kept as wide as the label plus the drawable's left padding.
     */
    private Image backgroundImage;

    public AnimatedNumberLabel(CharSequence text, LabelStyle style) {
        super(text, style);
        initTween();
    }


    public void attachImage(Image backgroundImage)
    {
        this.backgroundImage = backgroundImage;
        this.backgroundImage.setSize(getWidth() + this.backgroundImage.getDrawable().getLeftWidth(),
                this.backgroundImage.getDrawable().getMinHeight());
    }


    /**
     * Runs only from the constructor, when backgroundImage is still null, so a default background
     * is created exactly when GameController.currencyType is 1.
     */
    private void initTween() {
        tween = new Animator();
        tween.duration = 1;
        tween.interpolation = Interpolation.exp5In;

        if (backgroundImage == null)
        {
            if (GameController.currencyType == 1)
            {
                backgroundImage = new Image(GameController.game.assets.labelBackground);
            }
        }
    }

    @Override
    public void setStyle(LabelStyle style) {
        super.setStyle(style);
        baseColor = style.fontColor;
    }

    /**
     * sets the highlight font color of the label.
     *
     */
    public void setHighlightColor(Color highlightColor) {
        // Color pulsing turns on only if the new color differs from the stored one. Setting white
        // on a fresh label leaves it off, and setting the same color twice turns it off.
        colorEnabled = !this.highlightColor.equals(highlightColor);
        this.highlightColor = highlightColor;
    }

    /**
     * Expects the label to show the current number: dots are stripped and the rest parsed, so
     * "1.250.000" starts the count at 1250000. Unparsable text starts the count at 0, and the
     * width and font captured for short formatting then keep their earlier values.
     */
    public void setValue(long value) {
        refresh();

        try {
            targetValue = value;

            String cur = TextUtils2.removeChar(getText().toString(), '.');
            currentValue = Long.parseLong(cur);
            textWidth = (int) getWidth();
            labelFont = getStyle().font;
        } catch (Exception e) {
            currentValue = 0;
        }

        if (targetValue != currentValue) {
            layout();
            removeAction(animation);
            setFontScale(1);
            RepeatAction anim = null;
            RepeatAction colorAnim = null;

            if (pulseEnabled) {
                anim = Actions.forever(Actions.sequence(Actions.delay(pulseDelay,
                                new GrowScaleAction(this)),
                        Actions.delay(pulseDelay, new ResetScaleAction(this))));
            }

            // The color is reset first because an interrupted color pulse may have left the
            // highlight color in the shared style.
            getStyle().fontColor = baseColor;

            if (colorEnabled) {
                colorAnim = Actions.forever(Actions.sequence(Actions.delay(pulseDelay,
                                new HighlightColorAction(this)),
                        Actions.delay(pulseDelay, new BaseColorAction(this))));
            }

            ParallelAction action = Actions.parallel();
            if (anim != null) {
                action.addAction(anim);
            }

            if (colorAnim != null) {
                action.addAction(colorAnim);
            }
            animation = action;
            addAction(action);

            tween.start();

            setWidth(TextUtils2.textWidth(getStyle().font, targetValue < 1000000000L ? ("" + targetValue) : getText().toString()) + ScreenMetrics.margin);

            if (backgroundImage != null)
            {
                this.backgroundImage.setSize(getWidth() + this.backgroundImage.getDrawable().getLeftWidth(),
                        this.backgroundImage.getDrawable().getMinHeight());
            }

        }
    }


    /**
     * While the tween runs, each frame shows currentValue plus progress times the difference, so
     * counting from 1000 to 2000 shows 1500 at progress 0.5. When the tween finishes, the pulses
     * are removed, color and scale are restored and the exact target is shown.
     */
    @Override
    public void act(float delta) {
        super.act(delta);

        if (tween.isRunning()) {
            tween.update(delta);

            if (tween.isFinished()) {
                removeAction(animation);
                getStyle().fontColor = baseColor;
                this.setFontScale(1);
                animateToValue(targetValue);
            } else {

                float diff = tween.getProgress()
                        * (targetValue - currentValue);
                setFormattedText(currentValue + Math.round(diff));
            }
        }
    }

    protected void setFormattedText(long val) {
        if (formatEnabled) {
            if (textWidth != 0 && labelFont != null) {
                setText(TextUtils2.formatShortNumberFitting(val, textWidth, labelFont));
            } else {
                setText(TextUtils2.formatShortNumber(val));
            }
        } else {
            setText(TextUtils2.formatWithDots(val));
        }
        refresh();
    }

    /**
     * Sets the final text at once without tweening. In dot format, values of 1,000,000,000 and
     * above switch to the short form and are logged.
     */
    public void animateToValue(long val) {
        if (formatEnabled) {
            if (textWidth != 0 && labelFont != null) {
                setText(TextUtils2.formatShortNumberFitting(val, textWidth, labelFont));
            } else {
                setText(formatNumber(val));
            }
        } else {
            if (val < 1000000000L) {
                setText(TextUtils2.formatWithDots(val));
            } else {

                setText(TextUtils2.formatShortNumber(val));
                AppLog.info("AnimationNumberMoneyLabel", TextUtils2.formatShortNumber(val));
            }
        }

        refresh();
    }

    /**
     * Keeps the leading digits as a and appends the last character of the short form of the
     * trailing separateIndex digits offset by 10^separateIndex. For 12345678, separateIndex is 3,
     * a is 12345, and the short form of 1678 supplies the appended character.
     */
    protected String formatNumber(long unFormattedscore) {
        String unFormattedNumber = unFormattedscore + "";
        String unFormattedpart;
        String formattedPart;
        int separateIndex = unFormattedNumber.length() - digitGroupLength(unFormattedNumber.length());
        long a = unFormattedscore / powerOfTen(separateIndex);
        long b = unFormattedscore % powerOfTen(separateIndex);
        b += powerOfTen(separateIndex);
        unFormattedpart = TextUtils2.formatShortNumber(b);
        int len = unFormattedpart.length() - 1;
        formattedPart = unFormattedpart.subSequence(len, len + 1).toString();
        return a + formattedPart;
    }

    private long powerOfTen(int digit) {
        long value = 1;
        for (int i = 0; i < digit; i++) {
            value *= 10;
        }
        return value;
    }

    /**
     * Subtracts multiples of three, starting at 3, until fewer than 6 digits remain: a length of 8
     * gives 5, and 10 gives 4.
     */
    private int digitGroupLength(int length) {
        int dis = 3;
        for (int i = 0; i < 30; i++) {
            if (length - dis < 6) {
                return (length - dis);
            } else {
                dis += 3;
            }
        }
        return dis;
    }

    /**
     * Refreshes the label.
     */
    public void refresh() {
        resizeToText();
    }

    /**
     * Measures the target's plain digits below 1,000,000,000, otherwise the current text, and adds
     * the margin, so the width fits the final number throughout the count. The background gets
     * that width plus its left padding and is centred vertically on the label.
     */
    public void resizeToText()
    {
        setWidth(TextUtils2.textWidth(getStyle().font, targetValue < 1000000000L ? ("" + targetValue) : getText().toString()) + ScreenMetrics.margin);
        if (backgroundImage != null)
        {
            this.backgroundImage.setSize(getWidth() + this.backgroundImage.getDrawable().getLeftWidth(),
                    this.backgroundImage.getDrawable().getMinHeight());
        }
        if (backgroundImage != null)
        {
            backgroundImage.setPosition(getX() - this.backgroundImage.getDrawable().getLeftWidth(), getY() - (this.backgroundImage.getDrawable().getMinHeight() - this.getHeight()) / 2);
        }
    }

    /**
     * x is the background's left edge; the label starts after its left padding (at x itself when
     * there is no background).
     */
    public void setPositionWithBackground(float x, float y)
    {
        super.setPosition((backgroundImage != null ? backgroundImage.getDrawable().getLeftWidth() : 0) + x, y);

        resizeToText();
    }


    /**
     * Values of 1,000,000,000 and above are measured as "10B" so the width stays fixed; the result
     * includes the background's left padding, if there is a background.
     */
    public float computeWidth()
    {
        setWidth(TextUtils2.textWidth(getStyle().font, targetValue < 1000000000L ? ("" + targetValue) : "10B") + ScreenMetrics.margin);
        if (backgroundImage != null)
        {
            this.backgroundImage.setSize(getWidth() + this.backgroundImage.getDrawable().getLeftWidth(),
                    this.backgroundImage.getDrawable().getMinHeight());
        }

        return getWidth() + (backgroundImage != null ? this.backgroundImage.getDrawable().getLeftWidth() : 0);
    }

}
