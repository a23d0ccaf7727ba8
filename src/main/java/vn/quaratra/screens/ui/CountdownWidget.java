/*
 * Countdown overlay made of a TurnTimer ring, a seconds label, a message centred on a banner, two
 * hidden ClipGroup halves and a flash image. start or startAt sets the remaining time and the
 * running flag. act subtracts each frame's time and calls finish at zero, which stops the count,
 * fires onFinish and clears the ring. While not running, draw renders nothing. All layout is
 * placed relative to timerLabel's position, and setMessage and layoutMessage re-centre the banner
 * on new text.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.TurnTimer;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.me.a.screen.ActionCallback;

public class CountdownWidget extends ClipGroup
{
	public ActionCallback onFinish;

	private long totalMillis;

	private long startTime;

	/**
	 * A float, so that fractional milliseconds from frame deltas accumulate.
	 */
	private float remainingMillis;

	private boolean running;

	private Label timerLabel;

	private Image bannerImage;

	private Label messageLabel;

	private Label.LabelStyle labelStyle;

	private TurnTimer timerRing;

	public ClipGroup leftHalf;
	public ClipGroup rightHalf;

	public Image flashImage;

	public CountdownWidget(Label.LabelStyle labelStyle)
	{
		timerLabel = new Label("", labelStyle);
		this.labelStyle = labelStyle;

		flashImage = new Image(GameController.game.assets.barImage);

		leftHalf = new ClipGroup();
		rightHalf = new ClipGroup();
		leftHalf.background = GameController.game.assets.panelBackground;
		rightHalf.background = GameController.game.assets.panelBackground;

		timerRing = new TurnTimer(true);
		timerRing.setSize(
			ScreenMetrics.fontSizeL,
			ScreenMetrics.fontSizeL
		);
		// Centres the ring on the timer label's position.
		timerRing.setPosition(
			timerLabel.getX() - timerRing.getWidth() / 2,
			timerLabel.getY() - timerRing.getHeight() / 2
		);

		//set banner
		bannerImage = new Image(GameController.game.assets.bannerDrawable);
		bannerImage.setPosition(
			timerLabel.getX() - bannerImage.getWidth() / 2,
			timerRing.getY() + timerRing.getHeight() + bannerImage.getHeight() / 2
		);
		messageLabel = new Label(
			MessageText.getText(1178),
			new Label.LabelStyle(GameController.game.assets.labelFont, Color.WHITE)
		);

		// size y + h + messageLabel.h/2 : align vertically
		messageLabel.setPosition(
			timerLabel.getX() - messageLabel.getWidth() / 2,
			timerRing.getY()
				+ timerRing.getHeight()
				+ messageLabel.getHeight() / 2
				+ (bannerImage.getHeight() / 2 - messageLabel.getHeight() / 2)
		);

		// Widens the banner to the message plus ten margins, then re-centres it on the timer
		// label.
		bannerImage.setWidth(messageLabel.getWidth() + ScreenMetrics.margin * 10);
		bannerImage.setX(timerLabel.getX() - bannerImage.getWidth() / 2);

		addActor(leftHalf);
		addActor(rightHalf);

		addActor(bannerImage);
		addActor(messageLabel);
		addActor(timerRing);
		addActor(timerLabel);

		// The flash box is 1.5 times the message width. Its bottom sits a quarter of the ring
		// height below the ring. For example, with ring y 0, ring height 40 and message y 60, the
		// box spans from -10 up to 80.
		flashImage.setSize(messageLabel.getWidth() * 3 / 2, messageLabel.getY() - timerRing.getY() + timerRing.getHeight() * 3 / 4);
		flashImage.setPosition(messageLabel.getX() + messageLabel.getWidth() / 2 - flashImage.getWidth() / 2, timerRing.getY() - timerRing.getHeight() / 4);
		flashImage.setVisible(false);

		// Each half is three quarters of the message width, so together they match the flash width
		// and meet at the message's centre.
		leftHalf.setSize(messageLabel.getWidth() * 3 / 4, messageLabel.getY() - timerRing.getY() + timerRing.getHeight() * 3 / 4);
		rightHalf.setSize(messageLabel.getWidth() * 3 / 4, messageLabel.getY() - timerRing.getY() + timerRing.getHeight() * 3 / 4);
		leftHalf.setPosition(messageLabel.getX() + messageLabel.getWidth() / 2 - leftHalf.getWidth(), timerRing.getY() - timerRing.getHeight() / 4);
		rightHalf.setPosition(messageLabel.getX() + messageLabel.getWidth() / 2, timerRing.getY() - timerRing.getHeight() / 4);
		leftHalf.setVisible(false);
		rightHalf.setVisible(false);

		// Resets the banner to the drawable's minimum height plus one margin, centred vertically
		// on the message.
		bannerImage.setHeight(GameController.game.assets.bannerDrawable.getMinHeight() + ScreenMetrics.margin);
		bannerImage.setY(messageLabel.getY() + messageLabel.getHeight() / 2 - bannerImage.getHeight() / 2);
	}

	public void setBarsVisible(boolean set)
	{
		leftHalf.setVisible(set);
		rightHalf.setVisible(set);
		leftHalf.setVisible(set);
		rightHalf.setVisible(set);
	}

	/**
	 * The flash image keeps its y and is re-centred horizontally. The right half is rotated 180
	 * degrees about its own centre, so it mirrors the left half across the shared centre line.
	 */
	public void resizeBars(float width, float height)
	{
		flashImage.setSize(width, height);
		flashImage.setPosition(messageLabel.getX() + messageLabel.getWidth() / 2 - flashImage.getWidth() / 2, flashImage.getY());
		
		leftHalf.setSize(width / 2, height);
		rightHalf.setSize(width / 2, height);
		rightHalf.setOrigin(rightHalf.getWidth() / 2, rightHalf.getHeight() / 2);
		rightHalf.setRotation(180);
		leftHalf.setPosition(messageLabel.getX() + messageLabel.getWidth() / 2 - leftHalf.getWidth(), timerRing.getY() - timerRing.getHeight() / 4);
		rightHalf.setPosition(messageLabel.getX() + messageLabel.getWidth() / 2, timerRing.getY() - timerRing.getHeight() / 4);

	}

	/**
	 * Starts the count down.
	 *
	 * @param millis total number of millis.
	 */
	public void start(long millis)
	{
		// The initial text is whole seconds rounded down, so 5000 shows "5". The cast applies
		// before the division.
		totalMillis = millis;
		startTime = TimeUtils.millis();
		remainingMillis = millis;
		timerLabel.setText("" + (long) remainingMillis / 1000);
		running = true;
		timerRing.start(millis);
	}

	/**
	 * The ring runs the full totalMillis and is restored to the time already elapsed, while the
	 * label counts only millis. For example, with a total of 30000 and millis of 12000, the ring
	 * is set to 18000 elapsed and the label shows 12.
	 */
	public void startAt(long totalMillis, long millis)
	{
		timerRing.start(totalMillis);
		this.totalMillis = millis;
		startTime = TimeUtils.millis();
		remainingMillis = millis;
		timerLabel.setText("" + (long) remainingMillis / 1000);
		running = true;

		timerRing.restore(totalMillis, totalMillis - millis);
	}

	public void finish()
	{
		// running is cleared before the callback, so drawing and counting have already stopped
		// when onFinish runs.
		running = false;
		if (onFinish != null)
		{
			onFinish.actionPerformed(this);
		}
		timerRing.clearState();
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		if (running)
		{
			super.draw(batch, parentAlpha);
		}
	}

	@Override
	public void clear()
	{
		timerRing.clear();
		super.clear();
	}

	/**
	 * Measures the text with a fresh label from UiFactory and repositions the banner and message.
	 * Re-adding both moves them to the end of the child list, so they draw above the ring and the
	 * timer label.
	 */
	public void setMessage(String message)
	{
		if (messageLabel != null)
		{
			messageLabel.setText(message);
		}
		else
		{
			messageLabel = new Label(
				message,
				new Label.LabelStyle(GameController.game.assets.bodyFont, Color.WHITE)
			);
		}
		Label ret = UiFactory.createLabel(messageLabel.getStyle().font, messageLabel.getText().toString());
		bannerImage.setWidth(ret.getWidth() + ScreenMetrics.margin * 10);

		// size y + h + messageLabel.h/2 : align vertically
		bannerImage.setPosition(
			timerLabel.getX() - bannerImage.getWidth() / 2,
			timerRing.getY() + timerRing.getHeight() + bannerImage.getHeight() / 2
		);
		messageLabel.setPosition(
			timerLabel.getX() - ret.getWidth() / 2,
			timerRing.getY() + timerRing.getHeight() + ret.getHeight() / 2
		);

		bannerImage.setY(messageLabel.getY() + messageLabel.getHeight() / 2 - bannerImage.getHeight() / 2);

		addActor(bannerImage);
		addActor(messageLabel);
	}

	public void setMessageVisible(boolean visible)
	{
		messageLabel.setVisible(visible);
	}

	/**
	 * Type 0 colours the message, 1 the timer and 2 both; any other value changes nothing.
	 */
	public void setTextColor(Color color, int type)
	{
		if (type == 0)
		{
			messageLabel.setColor(color);
		}
		else
		{
			if (type == 1)
			{
				timerLabel.setColor(color);
			}
			else
			{
				if (type == 2)
				{
					messageLabel.setColor(color);
					timerLabel.setColor(color);
				}
			}
		}
	}

	public void setMessageText(String text)
	{
		messageLabel.setText(text);
		layoutMessage();
	}

	public float getBarHeight()
	{
		return leftHalf.getHeight();
	}

	/**
	 * Repositions the banner and message for the current text, like setMessage, but without
	 * changing the draw order.
	 */
	public void layoutMessage()
	{
		Label ret = UiFactory.createLabel(messageLabel.getStyle().font, messageLabel.getText().toString());
		bannerImage.setWidth(ret.getWidth() + ScreenMetrics.margin * 10);
		bannerImage.setPosition(
			timerLabel.getX() - bannerImage.getWidth() / 2,
			timerRing.getY() + timerRing.getHeight() + bannerImage.getHeight() / 2
		);
		messageLabel.setPosition(
			timerLabel.getX() - ret.getWidth() / 2,
			timerRing.getY() + timerRing.getHeight() + ret.getHeight() / 2
		);

		bannerImage.setY(messageLabel.getY() + messageLabel.getHeight() / 2 - bannerImage.getHeight() / 2);
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);

		if (running)
		{
			// Uses the frame's graphics delta rather than the delta passed to act, fractions of
			// a millisecond included.
			remainingMillis -= Gdx.graphics.getDeltaTime() * 1000f;
			// Adds one to the whole seconds, so the label never reads 0 while counting. For
			// example, 2500 shows 3 and 999 shows 1; finish is called once the time reaches 0 or
			// less.
			timerLabel.setText("" + ((long) remainingMillis / 1000 + 1));
			timerLabel.setAlignment(Align.center);

			if (remainingMillis <= 0)
			{
				finish();
			}
		}
	}
}
