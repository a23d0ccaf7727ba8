/*
 * Circular turn countdown drawn around an avatar. start sets the total, starts the blink and flash
 * actions and shows the widget. Each act then runs tick, which adds the frame delta to
 * elapsedTime. applyProgress sends the resulting fraction to every ProgressRing fill and moves the
 * pulse ring and spinner to a point on the circle. The compact flag, fixed at construction,
 * decides which children are added. Once elapsed reaches total, completed is set, and the next
 * draw calls clearState, which resets and hides the widget.
 */
package vn.quaratra.avatar;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.ui.AnimatedActor;
import vn.quaratra.screens.ui.CountdownWidget;

public class TurnTimer extends Group {

	private static String className = TurnTimer.class.getName();

	/**
	 * Turn length in milliseconds; 0 after reset.
	 */
	private long totalTime;

	/**
	 * Milliseconds counted so far, kept as float so fractional frame deltas add up.
	 */
	private float elapsedTime;

	/**
	 * totalTime minus elapsedTime, refreshed by tick and restore.
	 */
	private float remainingTime;

	private ProgressRing fillLeft;

	private ProgressRing fillMid;

	private ProgressRing fillRight;

	private AnimatedActor spinner;

	private Image background;

	private Image ring;

	private Image pulseRing;

	private CountdownWidget center;

	private Image compactBase;

	private ProgressRing fillBottom;

	private ProgressRing fillTop;

	private Image compactBack;

	private Image compactFront;

	/**
	 * Gates tick; only start and restore set it, and reset clears it.
	 */
	private boolean running = false;
	
	/**
	 * True while a ring flash is between its MarkActiveAction and ClearActiveAction steps;
	 * package-private so those actions can write it.
	 */
	boolean finished = false;

	/**
	 * Set by tick when time runs out; draw reacts to it by clearing the widget.
	 */
	private boolean completed = false;

	/**
	 * Shared point that pointOnRing overwrites and returns, so read it before the next call.
	 */
	private Vector2 ringPoint = new Vector2();

	/**
	 * Player whose turn is timed, used by tick for the vibration warning; only the two-argument
	 * start sets it, and reset keeps it.
	 */
	private PlayerModel owner = null;

	boolean compact;

	/**
	 * init builds the children before touch is disabled; the widget ends up hidden with zero
	 * progress.
	 */
	public TurnTimer(boolean compact) {
		this.compact = compact;
		init();
		setTouchable(Touchable.disabled);
	}

	/**
	 * Every child is created whatever compact says, but only the matching set is added: back,
	 * base, bottom and top fills, and front when compact; otherwise background, the left, mid and
	 * right fills, ring, pulse ring and spinner.
	 */
	public void init() {
		background = new Image(GameController.game.assets.turnTimerBackground);
		fillLeft = new ProgressRing();
		fillLeft.setRegion(GameController.game.assets.turnTimerFillLeft.getRegion());
		fillMid = new ProgressRing();
		fillMid.setRegion(GameController.game.assets.turnTimerFillMid.getRegion());
		fillTop = new ProgressRing();
		fillTop.setRegion(GameController.game.assets.turnTimerFillTop.getRegion());
		fillRight = new ProgressRing();
		fillRight.setRegion(GameController.game.assets.turnTimerFillRight.getRegion());
		ring = new Image(GameController.game.assets.turnTimerRing);
		// Centre origin so the flash scales the ring from its middle.
		ring.setOrigin(ring.getWidth() / 2.0F, ring.getHeight() / 2.0F);
		pulseRing = new Image(GameController.game.assets.turnTimerRing);
		pulseRing.setOrigin(pulseRing.getWidth() / 2.0F, pulseRing.getHeight() / 2.0F);
		// This pulse loop is attached once and is not cleared by reset, so it runs for the
		// widget's whole life.
		pulseRing.addAction(createPulseAction());
		Array<TextureRegion> frames = new Array<TextureRegion>();
		TextureRegionDrawable spinnerSheet = GameController.game.assets.turnTimerSpinner;
		// the spinner sheet holds four frames side by side
		TextureRegion[][] regions = spinnerSheet.getRegion().split(spinnerSheet.getRegion().getRegionWidth() / 4,
				spinnerSheet.getRegion().getRegionHeight());
		// Copies row 0 of the split grid, left to right.
		for (int i = 0; i < 4; i++) {
			frames.add(regions[0][i]);
		}
		// At 0.15 s per frame, the four frames cycle every 0.6 s.
		spinner = new AnimatedActor(frames, 0.15F);
		spinner.setScaleMode(AnimatedActor.ScaleMode.STRETCH);
		// Pivot at 80% of the width; applyProgress places this pivot on the ring and rotates
		// around it.
		spinner.setOrigin(spinner.getWidth() * 0.8F, spinner.getHeight() / 2.0F);
		spinner.loop();
		compactBase = new Image(GameController.game.assets.turnTimerCompactBase);
		compactBack = new Image(GameController.game.assets.turnTimerCompactBack);
		compactFront = new Image(GameController.game.assets.turnTimerCompactFront);
		fillBottom = new ProgressRing();
		fillBottom.setRegion(GameController.game.assets.turnTimerFillBottom.getRegion());
		if (compact) {
			addActor(compactBack);
			addActor(compactBase);
			addActor(fillBottom);
			addActor(fillTop);
			addActor(compactFront);
		} else {
			addActor(background);
			addActor(fillLeft);
			addActor(fillMid);
			addActor(fillRight);
			addActor(ring);
			addActor(pulseRing);
			addActor(spinner);
		}
		reset();
	}

	/**
	 * The background and left, mid and right fills are stretched to the full size. Every other
	 * child keeps its own size and is centred. ringPoint goes back to top centre.
	 */
	public void layoutChildren() {
		float width = getWidth();

		float height = getHeight();
		
		background.setSize(width, height);
		fillLeft.setSize(width, height);
		fillRight.setSize(width, height);
		fillMid.setSize(width, height);
		background.setPosition(getWidth() / 2.0F - background.getWidth() / 2.0F,
				getHeight() / 2.0F - background.getHeight() / 2.0F);
		fillLeft.setPosition(getWidth() / 2.0F - fillLeft.getWidth() / 2.0F,
				getHeight() / 2.0F - fillLeft.getHeight() / 2.0F);
		fillRight.setPosition(getWidth() / 2.0F - fillLeft.getWidth() / 2.0F,
				getHeight() / 2.0F - fillLeft.getHeight() / 2.0F);
		fillMid.setPosition(getWidth() / 2.0F - fillMid.getWidth() / 2.0F,
				getHeight() / 2.0F - fillMid.getHeight() / 2.0F);
		fillTop.setPosition(getWidth() / 2.0F - fillTop.getWidth() / 2.0F,
				getHeight() / 2.0F - fillTop.getHeight() / 2.0F);
		ring.setPosition(getWidth() / 2.0F - ring.getWidth() / 2.0F, getHeight() / 2.0F - ring.getHeight() / 2.0F);
		ringPoint.set(getWidth() / 2.0F, getHeight());
		compactBack.setPosition(getWidth() / 2.0F - compactBack.getWidth() / 2.0F, getHeight() / 2.0F - compactBack.getHeight() / 2.0F);
		compactBase.setPosition(getWidth() / 2.0F - compactBase.getWidth() / 2.0F, getHeight() / 2.0F - compactBase.getHeight() / 2.0F);
		fillBottom.setPosition(getWidth() / 2.0F - fillBottom.getWidth() / 2.0F,
				getHeight() / 2.0F - fillBottom.getHeight() / 2.0F);
		compactFront.setPosition(getWidth() / 2.0F - compactFront.getWidth() / 2.0F, getHeight() / 2.0F - compactFront.getHeight() / 2.0F);
		if (center != null) {
			center.setWidth(getWidth());
			center.setHeight(getHeight());
		}
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		// Everything scales relative to the right fill's minimum width. For example, width 120
		// against a minimum width of 60 gives scale 2, so a 40-wide spinner frame becomes 80.
		float scale = width / GameController.game.assets.turnTimerFillRight.getMinWidth();
		// The spinner sheet holds four frames, so one frame is a quarter of its width.
		float frameWidth = GameController.game.assets.turnTimerSpinner.getMinWidth() / 4.0F;
		float frameHeight = GameController.game.assets.turnTimerSpinner.getMinHeight();
		float ringMinWidth = GameController.game.assets.turnTimerRing.getMinWidth();
		float ringMinHeight = GameController.game.assets.turnTimerRing.getMinHeight();
		float ringRegionWidth = GameController.game.assets.turnTimerRing.getRegion().getRegionWidth();
		float ringRegionHeight = GameController.game.assets.turnTimerRing.getRegion().getRegionHeight();
		spinner.setSize(frameWidth * scale, frameHeight * scale);
		spinner.setOrigin(spinner.getWidth() * 0.8F, spinner.getHeight() / 2.0F);
		// The pulse ring is 2.4 times the ring's scaled minimum size, so its 0.8–1.3 pulse stays
		// larger than the ring.
		pulseRing.setSize(ringMinWidth * scale * 2.4F, ringMinHeight * scale * 2.4F);
		ring.setSize(ringRegionWidth * scale, scale * ringRegionHeight);
		// Runs after the sizes above so centring uses the new child sizes.
		layoutChildren();
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
	}

	public long getTotalTime() {
		return totalTime;
	}

	public long getElapsedTime() {
		return (long) elapsedTime;
	}

	/**
	 * Shrinks to 0.8 over 1.5 s, then grows to 1.3 over 1.5 s, repeating on a 3 s cycle.
	 */
	private Action createPulseAction() {
		return forever(parallel(sequence(
				scaleTo(0.8F, 0.8F, 1.5F), 
				scaleTo(1.3F, 1.3F, 1.5F))));
	}

	/**
	 * finished is set, the ring snaps to invisible at zero scale, grows and fades in over 0.55 s,
	 * then shrinks and fades out over 0.55 s, and finished is cleared. With start's 0.6 s delay,
	 * each flash cycle lasts 1.7 s.
	 */
	private Action createFlashAction() {
		return sequence(new MarkActiveAction(this), alpha(0.0F), scaleTo(0.0F, 0.0F),
				parallel(scaleTo(1.0F, 1.0F, 0.55F, Interpolation.exp10In), fadeIn(0.55F, Interpolation.exp10In)),
				parallel(scaleTo(0.0F, 0.0F, 0.55F, Interpolation.exp10Out), fadeOut(0.55F, Interpolation.exp10Out)),
				new ClearActiveAction(this));
	}

	/**
	 * Snaps to zero scale, then grows back to full size over 1 s, repeating.
	 */
	private Action createBlinkAction() {
		return forever(sequence(scaleTo(0.0F, 0.0F), scaleTo(1.0F, 1.0F, 1.0F)));
	}

	/**
	 * Multiplies by π/180.
	 */
	private float toRadians(float degrees) {
		return 0.017453292F * degrees;
	}

	/**
	 * Angle is 90° minus (360·progress − 4)°, so the point moves clockwise from just left of top.
	 * Radius is 95% of half the width. For example, width and height 100 at progress 0.25 give an
	 * angle of 4° and a point near (97.4, 53.3).
	 */
	private Vector2 pointOnRing(float progress) {
		float angle = toRadians(90.0F) - toRadians(360.0F * progress - 4.0F);
		float radius = getWidth() / 2.0F * 0.95F;
		float y = (float) (Math.sin(angle) * radius);
		float x = (float) (radius * Math.cos(angle));
		ringPoint.set(x + getWidth() / 2.0F, y + getHeight() / 2.0F);
		return ringPoint;
	}

	/**
	 * Zeroes timing and every fill, drops the blink and flash actions, returns ringPoint to top
	 * centre and hides the widget; owner and the pulse loop survive.
	 */
	public void reset() {
		totalTime = 0L;
		elapsedTime = 0L;
		remainingTime = 0L;
		running = false;
		fillLeft.setProgress(0.0F);
		fillMid.setProgress(0.0F);
		fillMid.clearActions();
		fillTop.setProgress(0.0F);
		fillTop.clearActions();
		fillRight.setProgress(0.0F);
		fillBottom.setProgress(0.0F);
		ring.clearActions();
		ringPoint.set(getWidth() / 2.0F, getHeight());
		completed = false;
		setVisible(false);
	}
	/**
	 * Resets first so a previous turn's time and actions don't carry over, then attaches fresh
	 * blink and flash actions and shows the widget.
	 */
	public void start(long total) {
		reset();
		this.totalTime = total;
		running = true;
		fillMid.clearActions();
		fillMid.addAction(createBlinkAction());
		fillTop.clearActions();
		fillTop.addAction(createBlinkAction());
		ring.clearActions();
		ring.addAction(forever(sequence(createFlashAction(), delay(0.6F))));
		setVisible(true);
	}

	/**
	 * Same as start, but also records the owner, which enables tick's vibration warning for the
	 * local player.
	 */
	public void start(long total, PlayerModel owner) {
		reset();
		this.totalTime = total;
		this.owner = owner;
		running = true;
		fillMid.clearActions();
		fillMid.addAction(createBlinkAction());
		fillTop.clearActions();
		fillTop.addAction(createBlinkAction());
		ring.clearActions();
		ring.addAction(forever(sequence(createFlashAction(), delay(0.6F))));
		setVisible(true);
	}

	/**
	 * Resumes without reset or new actions and leaves visibility unchanged. For example, total
	 * 30000 and elapsed 12000 give 18000 remaining.
	 */
	public void restore(long total, long elapsed) {
		this.totalTime = total;
		this.elapsedTime = elapsed;
		remainingTime = total - elapsed;
		running = true;
	}

	public void clearState() {
		reset();
	}

	private void tick() {
		if (running) {
			// Uses the frame delta from Gdx.graphics, not act's delta, fractions of a
			// millisecond included, so a 16.7 ms frame adds 16.7.
			elapsedTime += Gdx.graphics.getDeltaTime() * 1000.0F;
			remainingTime = totalTime - elapsedTime;
			// Example: 7500 ms of 30000 gives 0.25. A total of 0 gives 1, and the check below ends
			// the turn on the first tick.
			float progress = totalTime > 0L ? (float) elapsedTime / (float) totalTime : 1.0F;

			// warn the local player shortly before their turn runs out
			if (owner != null && owner.seat == GameController.currentUser.seat) {
				long total = totalTime;
				// Chess-type games vibrate on every tick once 10 s or less remain: a 30000 total
				// starts at elapsed 20000. Totals of 10 s or less make warnAt ≤ 0 and never
				// vibrate.
				if (GameController.getCurrentGameType() == GameId.GAMEID_CHESS || GameController.getCurrentGameType() == GameId.GAMEID_COVUA || GameController.getCurrentGameType() == GameId.GAMEID_CO_UP) {
					long warnAt = totalTime - 10 * 1000;
					if (warnAt > 0 && elapsedTime >= warnAt) {
						GameController.vibrateShort();
					}
				} else if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN || GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_SOLO
						|| GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_MB || GameController.getCurrentGameType() == GameId.GAMEID_XAM) {
					// Tien len and Xam use a 5 s window; a 20000 total vibrates from elapsed 15000
					// on.
					long warnAt = totalTime - 5 * 1000;
					if (warnAt > 0 && elapsedTime >= warnAt) {
						GameController.vibrateShort();
					}
				}
				
			}
			// Clamps elapsed time to the total and shows full progress; completed makes the next
			// draw clear and hide the widget.
			if (elapsedTime >= totalTime) {
				elapsedTime = totalTime;
				applyProgress(1.0F);
				completed = true;
			} else {
				applyProgress(progress);
			}
		}
	}

	/**
	 * Sends one fraction to all five fills, including ones not added to this group. It then moves
	 * the pulse ring's centre and the spinner's 80% pivot onto ringPoint and turns the spinner
	 * clockwise by progress×360°.
	 */
	private void applyProgress(float progress) {
		fillLeft.setProgress(progress);
		fillMid.setProgress(progress);
		fillTop.setProgress(progress);
		fillRight.setProgress(progress);
		fillBottom.setProgress(progress);
		pointOnRing(progress);
		pulseRing.setPosition(ringPoint.x - pulseRing.getWidth() / 2.0F,
				ringPoint.y - pulseRing.getHeight() / 2.0F);
		spinner.setPosition(ringPoint.x - spinner.getWidth() * 0.8F,
				ringPoint.y - spinner.getHeight() / 2.0F);
		spinner.setRotation(-progress * 360.0F);
	}

	@Override
	public void act(float delta) {
		// Steps the countdown, then the children and their actions.
		tick();
		super.act(delta);
	}

	/**
	 * Applies the transform as Group.draw does, but clears a completed timer first, so the last
	 * frame draws zero progress and the widget becomes invisible.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(isTransform())
			applyTransform(batch, computeTransform());

		if (completed) {
			clearState();
		}
		drawChildren(batch, parentAlpha);
		if(isTransform())
			resetTransform(batch);			
	}

	@Override
	public void clear() {
		// Each ProgressRing is cleared before super.clear removes all children and actions; the
		// fields still point at the removed actors.
		fillLeft.clear();
		fillMid.clear();
		fillTop.clear();
		fillRight.clear();
		fillBottom.clear();
		super.clear();
	}
}
