/*
 * Floating, draggable countdown widget kept as a lazily created shared instance: a toggle button
 * that expands into a left icon, a right icon and a timer box. The package's listeners work on its
 * package-private fields, calling setOpen and clampPosition. startCountdown arms a timer that draw
 * advances each frame, alternating a primary and a secondary phase with different backgrounds.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import java.text.DecimalFormat;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ModalLayer;

public class CountdownPanel extends ModalLayer {

	static CountdownPanel instance;

	public ClipGroup container;
	public ClipGroup timerContainer;

	ImageButton toggleButton;

	private Label timerLabel;
	private DecimalFormat timeFormat;

	private Image centerIcon;
	Image rightIcon;
	Image leftIcon;

	/**
	 * Primary phase length in ms, or -1 when off; fallbackMillis is the same for the secondary
	 * phase, and startTime is when the running phase began.
	 */
	private long countdownMillis;
	private long fallbackMillis;
	private long startTime;
	private int primarySeconds;
	private int secondarySeconds;

	private boolean rightEnabled;
	private boolean leftEnabled;

	boolean dragging = false;
	boolean draggable = true;
	Vector2 dragOffset = new Vector2();
	public boolean expanded = false;

	private float margin = ScreenMetrics.margin;
	boolean open = false;

	public static CountdownPanel getInstance() {
		if (instance == null) {
			instance = new CountdownPanel();
		}

		return instance;
	}

	public CountdownPanel() {
		initContainer();
		initComponents();
	}

	private void initContainer() {
		container = new ClipGroup();
		addActor(container);
	}

	private void initComponents() {
		toggleButton = UiFactory.createImageButton(GameController.game.assets.countdownButton, new PanelToggleListener(this));

		toggleButton.setPosition(0, 0);
		toggleButton.addListener(new ButtonTouchListener(this));

		toggleButton.getColor().a = 0.5f;

		// Sized to the button alone; the left icon hangs below it and the right icon and timer
		// extend to the right.
		container.setSize(toggleButton.getMinWidth(), toggleButton.getMinHeight());
		// Starts just right of the header's left button (a minHeaderSize button one margin from the
		// left edge), one margin below the top of the viewport.
		container.setPosition(ScreenMetrics.margin + ScreenMetrics.minHeaderSize + ScreenMetrics.margin, AbstractScreen.VIEWPORT_HEIGHT
				- toggleButton.getHeight() - ScreenMetrics.margin);

		timerContainer = new ClipGroup();
		timerContainer.background = GameController.game.assets.timerBackground;
		timerContainer.setSize(GameController.game.assets.timerBackground.getMinWidth(), GameController.game.assets.timerBackground.getMinHeight());

		timerLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.WHITE, "00:00", Align.center);
		timerLabel.setPosition(timerContainer.getWidth() / 2 - timerLabel.getWidth() / 2, timerContainer.getHeight() / 2
				- timerLabel.getHeight() / 2);
		timerContainer.addActor(timerLabel);

		leftIcon = new Image(GameController.game.assets.countdownLeftIcon);
		rightIcon = new Image(GameController.game.assets.countdownRightIcon);
		centerIcon = new Image(GameController.game.assets.countdownCenterIcon);

		rightIcon.addListener(new ToggleTapListener(this));
		leftIcon.addListener(new OpenPanelTapListener(this));

		// Later children draw on top, so the timer box covers the right icon where they overlap.
		container.addActor(centerIcon);
		container.addActor(toggleButton);
		container.addActor(leftIcon);
		container.addActor(rightIcon);
		container.addActor(timerContainer);

		centerIcon.setOrigin(centerIcon.getWidth() / 2, centerIcon.getHeight() / 2);

		timeFormat = new DecimalFormat("00");

		// Needs the sizes set above; setOpen(false, false) then starts collapsed with the center
		// icon at zero scale.
		layoutIcons();
		setOpen(false, false);
	}

	final void clampPosition() {
		if (container.getX() <= 0)
			container.setX(0);

		// The right limit leaves room for the timer box: with viewport width 800, container 60,
		// timer 100 and margin 10, x stops at 645.
		if (container.getX() >= AbstractScreen.VIEWPORT_WIDTH - container.getWidth() - timerContainer.getWidth() + margin / 2)
			container.setX(AbstractScreen.VIEWPORT_WIDTH - container.getWidth() - timerContainer.getWidth() + margin / 2);

		if (container.getY() <= 0)
			container.setY(0);

		if (container.getY() >= AbstractScreen.VIEWPORT_HEIGHT - container.getHeight())
			container.setY(AbstractScreen.VIEWPORT_HEIGHT - container.getHeight());
	}

	public ModalLayer asWidget() {
		return this;
	}

	public ClipGroup getContainer() {
		return this.container;
	}

	public void startCountdown(long millis, long millis_2, int seconds, int seconds_2) {
		startTime = System.currentTimeMillis();
		if (millis > 0) {
			this.countdownMillis = millis;
			this.fallbackMillis = -1;
			timerContainer.background = GameController.game.assets.timerBackground;
		}
		else {
			this.countdownMillis = -1;
			if (millis_2 > 0) {
				this.fallbackMillis = millis_2;
				timerContainer.background = GameController.game.assets.timerAltBackground;
			}
		}

		// Non-positive lengths default to 60 and 15 seconds for later cycles.
		primarySeconds = seconds > 0 ? seconds : 60;
		secondarySeconds = seconds_2 > 0 ? seconds_2 : 15;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The timer advances only while the panel is drawn, but it reads the wall clock, so
		// undrawn time still counts.
		if (countdownMillis > 0) {
			long timeLeft = countdownMillis - (System.currentTimeMillis() - startTime);
			if (timeLeft > 0) {
				// For example 125400 ms left gives s = 125, then m = 2 and s = 5, shown as 02:05.
				long s = timeLeft / 1000;
				long m = s / 60;

				s %= 60;

				String text = timeFormat.format(m) + ":" + timeFormat.format(s);
				timerLabel.setText(text);
			}
			else {
				// An expired primary phase starts the secondary one from now, whatever time
				// passed; the block below shows its first value in this same frame.
				fallbackMillis = secondarySeconds * 1000L;
				countdownMillis = -1;
				startTime = System.currentTimeMillis();
				timerContainer.background = GameController.game.assets.timerAltBackground;
			}
		}

		if (fallbackMillis > 0) {
			long timeLeft = fallbackMillis - (System.currentTimeMillis() - startTime);
			if (timeLeft > 0) {
				long s = timeLeft / 1000;
				long m = s / 60;

				s %= 60;

				String text = timeFormat.format(m) + ":" + timeFormat.format(s);
				timerLabel.setText(text);
			}
			else {
				// The secondary phase expiring restarts the primary, so the two alternate
				// indefinitely.
				countdownMillis = primarySeconds * 1000L;
				fallbackMillis = -1;
				startTime = System.currentTimeMillis();
				timerContainer.background = GameController.game.assets.timerBackground;
			}
		}

		super.draw(batch, parentAlpha);
	}

	public void layoutIcons() {
		float smallMargin = ScreenMetrics.margin / 2;
		Vector2 center = new Vector2();

		center.x = toggleButton.getX() + toggleButton.getWidth() / 2;
		center.y = toggleButton.getY() + toggleButton.getHeight() / 2;

		centerIcon.setPosition(center.x - centerIcon.getWidth() / 2, center.y - centerIcon.getHeight() / 2);
		leftIcon.setPosition(center.x - leftIcon.getWidth() / 2, toggleButton.getY() - leftIcon.getHeight());
		// The right icon sits about a quarter margin past the button, since smallMargin is already
		// half a margin; the timer box then overlaps the right icon by one margin.
		rightIcon.setPosition(smallMargin / 2 + toggleButton.getRight(), center.y - rightIcon.getHeight() / 2);
		timerContainer.setPosition(rightIcon.getRight() - ScreenMetrics.margin, rightIcon.getHeight() / 2 - timerContainer.getHeight() / 2);
	}

	public void setOpen(boolean value, boolean animate) {

		open = value;

		if (value) {
			if (animate) {
				// Side parts appear only after the 0.2 s scale-up finishes, through
				// ShowChildrenAction at the end of the sequence.
				ShowChildrenAction showChildren = new ShowChildrenAction(this);
				centerIcon.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.2f, Interpolation.swingOut), showChildren));
			}
			else {
				leftIcon.setVisible(true);
				rightIcon.setVisible(true);
				timerContainer.setVisible(true);
				centerIcon.addAction(Actions.scaleTo(1, 1, 0));
			}
		}
		else {
			// Closing hides the side parts at once either way; only the center icon's shrink is
			// animated or not.
			if (animate) {
				leftIcon.setVisible(false);
				rightIcon.setVisible(false);
				timerContainer.setVisible(false);
				centerIcon.addAction(Actions.scaleTo(0, 0, 0.2f, Interpolation.swingIn));
			}
			else {
				leftIcon.setVisible(false);
				rightIcon.setVisible(false);
				timerContainer.setVisible(false);
				centerIcon.addAction(Actions.scaleTo(0, 0, 0));
			}
		}
	}

	public void setRightEnabled(boolean value) {
		rightEnabled = value;

		// Passing true detaches the right icon and timer box; false adds them back as the topmost
		// children.
		if (value) {
			rightIcon.remove();
			timerContainer.remove();
		}
		else {
			container.addActor(rightIcon);
			container.addActor(timerContainer);
		}
	}

	public void setLeftEnabled(boolean value) {
		leftEnabled = value;

		if (value) {
			leftIcon.remove();
		}
		else {
			container.addActor(leftIcon);
		}
	}

	public boolean isActive() {
		// True only when both flags are set, meaning both side parts were detached through the
		// setters.
		return leftEnabled && rightEnabled;
	}

}
