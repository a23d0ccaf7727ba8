/*
 * Label that counts from one number to another. setValue or setValues records the start value and
 * target, attaches endless blink actions, and starts the Animator (1 s, exp5In easing). Each act
 * step shows start + eased fraction × (target − start). When the animator finishes, the blink is
 * removed, colour and scale are restored, the target is shown, and the finish and progress actions
 * run with delta 0. The grouped and plainFormat flags pick the number format, and layoutIcons
 * re-places the icons after every text change.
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
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;

public class CountingLabel extends Label
{
	/**
	 * Set by the setStyle override, which Label's constructor calls. It is restored whenever a
	 * count starts or ends.
	 */
	Color baseColor;

	public long targetValue;

	/**
	 * Start value of the current count, not the number currently on screen.
	 */
	public long displayValue;

	public Animator animator;

	private Image leftIcon;

	private Action runningAction;

	private Image rightIcon;

	private BitmapFont font;

	private Action finishAction;

	private Action progressAction;

	private Action updateAction;

	float fadeDelay = 0.08f;

	private float blinkDelay = 0.11f;

	Color blinkColor = Color.WHITE;

	private boolean blinkEnabled = true;

	/**
	 * True only when the last setBlinkColor call changed the colour. It starts from WHITE, so
	 * setting YELLOW twice makes it true and then false again.
	 */
	private boolean colorChanged = false;

	private boolean grouped = false;

	/**
	 * Together with a non-null font, a non-zero width selects the width-fitting short format.
	 */
	private int fixedWidth = 0;

	public boolean plainFormat = false;

	public CountingLabel(CharSequence text, LabelStyle style)
	{
		super(text, style);
		init();
	}

	public void setLeftIcon(Image img)
	{
		leftIcon = img;
	}

	public void setRightIcon(Image img)
	{
		rightIcon = img;
	}

	public void init()
	{
		animator = new Animator();
		animator.duration = 1;
		animator.interpolation = Interpolation.exp5In;
	}

	public void setBlinkEnabled(boolean blink)
	{
		blinkEnabled = blink;
	}

	@Override
	public void setStyle(LabelStyle item)
	{
		super.setStyle(item);
		baseColor = item.fontColor;
	}

	public void setBlinkColor(Color item)
	{
		colorChanged = !blinkColor.equals(item);
		blinkColor = item;
	}

	public void setValue(long targetValue)
	{
		layoutIcons();
		try
		{
			this.targetValue = targetValue;
			
			// The start value is parsed from the current text with dots removed, so "1.250" gives
			// 1250. If parsing fails, the start becomes 0 and fixedWidth and font are left
			// unchanged.
			String value = TextUtils2.removeChar(getText().toString(), '.');
			displayValue = Long.parseLong(value);

			fixedWidth = (int) getWidth();
			font = getStyle().font;
		}
		catch (Exception e)
		{
			displayValue = 0;
		}

		if (this.targetValue != displayValue)
		{
			layout();
			RepeatAction blinkAction = null;
			RepeatAction blinkColorAction = null;
			// Drops any earlier blink and resets the scale, so a new count starting mid-blink does
			// not stack actions or keep an enlarged font.
			removeAction(runningAction);

			setFontScale(1);
			if (blinkEnabled)
			{
				blinkAction = Actions.forever(Actions.sequence(Actions.delay(blinkDelay, new FontScaleAction(this)), Actions.delay(blinkDelay, new FontScaleResetAction(this))));
			}
			getStyle().fontColor = baseColor;
			if (colorChanged)
			{
				blinkColorAction = Actions.forever(Actions.sequence(Actions.delay(blinkDelay, new FontColorAction(this)), Actions.delay(blinkDelay, new SetPrimaryFontColorAction(this))));
			}

			ParallelAction incrementAction = Actions.parallel();
			if (blinkAction != null)
			{
				incrementAction.addAction(blinkAction);
			}
			if (blinkColorAction != null)
			{
				incrementAction.addAction(blinkColorAction);
			}
			runningAction = incrementAction;
			addAction(incrementAction);

			animator.start();
		}
	}

	/**
	 * Like setValue, except that the caller supplies the start value, width and font instead of
	 * parsing the label's text.
	 */
	public void setValues(long displayValue, long targetValue, int fixedWidth, BitmapFont font)
	{
		try
		{
			this.targetValue = targetValue;
			this.displayValue = displayValue;
			this.fixedWidth = fixedWidth;
			this.font = font;
		}
		catch (Exception e)
		{
			this.displayValue = 0;
		}

		if (this.targetValue != this.displayValue)
		{
			layout();
			RepeatAction blinkAction = null;
			RepeatAction blinkColorAction = null;
			removeAction(runningAction);

			setFontScale(1);
			if (blinkEnabled)
			{
				blinkAction = Actions.forever(Actions.sequence(Actions.delay(blinkDelay, new GrowFontScaleAction(this)), Actions.delay(blinkDelay, new ResetFontScaleAction(this))));
			}
			getStyle().fontColor = baseColor;
			if (colorChanged)
			{
				blinkColorAction = Actions.forever(Actions.sequence(Actions.delay(blinkDelay, new SetSecondaryFontColorAction(this)), Actions.delay(blinkDelay, new SetDefaultFontColorAction(this))));
			}

			ParallelAction incrementAction = Actions.parallel();
			if (blinkAction != null)
			{
				incrementAction.addAction(blinkAction);
			}
			if (blinkColorAction != null)
			{
				incrementAction.addAction(blinkColorAction);
			}
			runningAction = incrementAction;
			addAction(incrementAction);

			animator.start();
		}
	}

	public void setFinishAction(Action finishAction)
	{
		this.finishAction = finishAction;
	}

	public Action getFinishAction()
	{
		return finishAction;
	}

	public void setProgressAction(Action action)
	{
		this.progressAction = action;
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		if (animator.isRunning())
		{
			animator.update(delta);
			// update the amount.
			if (animator.isFinished())
			{
				removeAction(runningAction);
				getStyle().fontColor = baseColor;
				setFontScale(1);
				showValue(targetValue);
				if (finishAction != null)
				{
					finishAction.act(0);
				}
				if (progressAction != null)
				{
					progressAction.act(0);
				}
			}
			else
			{
				if (progressAction != null)
				{
					progressAction.act(0);
				}
				// For example, with a start of 1000, a target of 2000 and an eased value of 0.5,
				// the label shows 1500. exp5In keeps early steps small and rushes near the end.
				updateText(displayValue + Math.round(animator.getValue() * (targetValue - displayValue)));
			}
		}
	}

	protected void updateText(long displayValue)
	{
		if (grouped)
		{
			if (!plainFormat)
			{
				if ((fixedWidth != 0) && (font != null))
				{
					setText(TextUtils2.formatShortNumberFitting(displayValue, fixedWidth, font));
				}
				else
				{
					setText(
						TextUtils2.formatShortNumber(displayValue)
					);
				}
			}
			else
			{
				setText(TextUtils2.formatWithDots(displayValue));
			}
		}
		else
		{
			setText(TextUtils2.formatWithDots(displayValue));
		}
		layoutIcons();
	}

	public void showValue(long value)
	{
		// showValue differs from updateText: grouped without fitting uses formatValue, and the
		// ungrouped non-plain case switches to the short format from one billion upward.
		if (grouped)
		{
			if ((fixedWidth != 0) && (font != null))
			{
				setText(TextUtils2.formatShortNumberFitting(value, fixedWidth, font));
			}
			else
			{
				setText(formatValue(value));
			}
		}
		else
		{
			if (!plainFormat)
			{
				if (value < 1000000000)
				{
					setText(
						TextUtils2.formatWithDots(value)
					);
				}
				else
				{
					setText(
						TextUtils2.formatShortNumber(value)
					);
				}
			}
			else
			{
				setText(TextUtils2.formatWithDots(value));
			}
		}
		layoutIcons();
	}

	/**
	 * Splits off the trailing digits, then appends only the last character of
	 * TextUtils2.formatShortNumber(10^k + remainder) to the leading part. For 1234567: k = 3,
	 * leading part 1234, remainder 567, and 1567 is formatted.
	 */
	protected String formatValue(long value)
	{
		String valueStr = "" + value;
		int groupSize = valueStr.length() - groupSize(valueStr.length());
		long number = value / pow10(groupSize);
		long subYoo = value % pow10(groupSize);
		String result = TextUtils2.formatShortNumber(pow10(groupSize) + subYoo);
		result = "" + number + result.subSequence(result.length() - 1, result.length());
		return result;
	}

	private long pow10(int n)
	{
		long result = 1;
		for (int i = 0; i < n; ++i)
		{
			result *= 10;
		}
		return result;
	}

	// Number of leading digits that remain when the rest is split off in groups of three.
	private int groupSize(int length)
	{
		// For a length of 10, the loop goes 10−3 = 7, then 10−6 = 4 (less than 6), and returns 4.
		// For a length of 7, it returns 4.
		int groupSize = 3;
		for (int i = 0; i < 30; ++i)
		{
			if (length - groupSize < 6)
			{
				groupSize = length - groupSize;
				break;
			}
			groupSize += 3;
		}
		return groupSize;
	}

	public void setGrouped(boolean grouped)
	{
		this.grouped = grouped;
	}

	public void layoutIcons()
	{
		if (leftIcon != null)
		{
			Label ret = UiFactory.createLabel(getStyle().font, getText().toString());
			// The left icon is sized to the rendered text plus one margin. It is centred on the
			// label when the text is centre-aligned; otherwise it sits half a margin left of the
			// label.
			leftIcon.setSize(ret.getWidth() + ScreenMetrics.margin, ret.getHeight());
			if (getLabelAlign() == Align.center)
			{
				leftIcon.setPosition(
					getRight() - getWidth() / 2 - leftIcon.getWidth() / 2,
					getTop() - getHeight() / 2 - leftIcon.getHeight() / 2
				);
			}
			else
			{
				leftIcon.setPosition(
					getX()
						- ScreenMetrics.margin / 2,
					getY()
				);
			}
		}
		if (rightIcon != null)
		{
			Label ret = UiFactory.createLabel(getStyle().font, getText().toString());
			if (getLabelAlign() == Align.center)
			{
				// With centre alignment, the right edge of the right icon touches the left edge of
				// the centred text.
				rightIcon.setPosition(
					getRight() - getWidth() / 2 - ret.getWidth() / 2 - rightIcon.getWidth(),
					getTop() - getHeight() / 2 - rightIcon.getHeight() / 2
				);
			}
			else
			{
				rightIcon.setPosition(
					getX()
						- rightIcon.getWidth(),
					getY()
				);
			}
			updateRightIcon();
		}
	}

	public void updateRightIcon()
	{
		// Currency type 2 shows the ruby icon and any other type shows the coin icon.
		// updateAction, when set, runs once with delta 0.
		if (GameController.currencyType == 2)
		{
			rightIcon.setDrawable(GameController.game.assets.rubyIcon);
		}
		else
		{
			rightIcon.setDrawable(GameController.game.assets.coinIcon);
		}
		if (updateAction != null)
		{
			updateAction.act(0);
		}
	}

	public void reset()
	{
		if (this.getActions().size > 0)
		{
			this.clearActions();
		}
		this.setText("");
		animator.reset();
	}

	public Image getLeftIcon()
	{
		return leftIcon;
	}

	public void setPlainFormat()
	{
		plainFormat = true;
	}
}
