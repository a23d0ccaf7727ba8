/*
 * Celebratory effect layered over a background. playStartEffect schedules a timeline of helper
 * actions on actionLayer: the burst after startDelay, falling stars secondDelay later, the count
 * after startDelay plus burstDelay, and finally the chained nextAction. It also scatters rotating,
 * pulsing glow-and-ray clusters at four quadrant centres. The burst grows a bright image, briefly
 * shows the looping glow button over it, and starts a ray timer that sends stars along curves.
 * Timer tasks post their actor work back to the render thread. The helpers read package-private
 * fields such as particleLayer, count and the timing values.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import java.util.Random;
import java.util.Timer;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.CurvePathAction;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.AnimatedActor;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.util.AppLog;

public class StartEffectGroup extends ClipGroup {
	/**
	 * The value ShowCountAction displays; set it with setCount before the count step of the
	 * timeline runs.
	 */
	long count;
	ClipGroup particleLayer;
	private Image burstImage;
	public AnimatedActor button;
	public ClipGroup actionLayer;

	/**
	 * Read once from the large star drawable at construction, so the assets must be loaded first.
	 */
	float itemWidth = GameController.game.assets.burstLarge.getMinWidth();
	/* how long to keep spawning (in milliseconds) */
	long spawnDuration = 36000000L;
	/* spawn every n (in milliseconds) */
	long spawnInterval = 500L;
	public float buttonDelay = 0.1f;
	public float burstFadeTime = 0.5f;
	public float rotateDuration = 5.0f;
	public float fadeInDuration = 3.0f;
	public float pulseDelay = 2.0f;
	public float pulseDuration = 0.2f;
	public float startDelay = 1.0f;
	public float secondDelay = 1.0f;
	public float pulseScale = 0.8f;
	/**
	 * Base fall time in seconds; each star adds a random 0 to 1.9 seconds.
	 */
	float particleLife = 4.0f;
	private float spreadFactor = 2.0f;
	/**
	 * Percent chance, per slot and per tick, that a star spawns.
	 */
	int spawnChance = 15;
	private float burstDelay = 1.8000001f;
	/**
	 * (-1,-1) means unset. A non-negative x places the burst's bottom centre here instead of at
	 * the group's centre.
	 */
	public Vector2 focusPoint;

	public StartEffectGroup() {
		// The background takes the group's size at the moment of construction.
		this.background10 = new Image(GameController.game.assets.background);
		this.background10.setSize(getWidth(), getHeight());
		addActor(this.background10);
		init();
		focusPoint = new Vector2();
		focusPoint.set(-1, -1);

	}

	private Image background10;

	public void setCount(long count) {
		this.count = count;

	}

	public void init() {

		initParticleLayer();

		button = new AnimatedActor(GameController.game.assets.glowFrames, buttonDelay);

	}

	/**
	 * layer to hold the falling stars
	 */
	public void initParticleLayer() {
		particleLayer = new ClipGroup();
		// The layer is sized from the group's size at creation time.
		particleLayer.setSize(getWidth(), getHeight());
		particleLayer.setPosition(0, 0);
		addActor(particleLayer);
	}

	public void playStartEffect() {
		AppLog.info("start", "BackgroundEffect");
		// addActor re-adds the existing layers, moving them to the top of the draw order on every
		// restart.
		addActor(particleLayer);
		if (actionLayer == null) {
			actionLayer = new ClipGroup();
		}
		addActor(actionLayer);
		// With the default values, the burst fires at 1 s, stars start at 2 s, and the count
		// appears at about 2.8 s. nextAction runs after a further holdTime + endScale = 2.2 s, so
		// at about 5 s. The action layer fades in over fadeInDuration alongside this.
		BurstAction burstAction = new BurstAction(this);
		StartSpawnAction startSpawn = new StartSpawnAction(this);
		ShowCountAction showCount = new ShowCountAction(this);
		RunNextAction runNext = new RunNextAction(this);

		/* show the count near the center of the effect */
		actionLayer.addAction(Actions.parallel(
				Actions.sequence(Actions.delay(startDelay + burstDelay), showCount, Actions.delay(holdTime + endScale),
						runNext),
				Actions.sequence(Actions.delay(startDelay), burstAction, Actions.delay(secondDelay), startSpawn),
				Actions.fadeIn(fadeInDuration)));

		// Clusters go at the four quadrant centres. For example, 800x480 gives (200,360),
		// (600,360), (600,120) and (200,120).
		for (int i = 0; i < 4; i++) {
			Vector2 vector = Pools.obtain(Vector2.class);

			/* compute corners */
			int margin = (int) (getWidth() / 4);
			int yMargin = (int) (getHeight() / 4);
			switch (i) {
			case 0:/* top left */
				vector.set(margin, yMargin + getHeight() / 2);
				break;
			case 1:/* top right */
				vector.set(margin + getWidth() / 2, yMargin + getHeight() / 2);
				break;
			case 2:/* bottom right */
				vector.set(margin + getWidth() / 2, yMargin);
				break;
			case 3:/* bottom left */
				vector.set(margin, yMargin);
				break;
			default:
				break;
			}
			spawnBursts(vector, burstFadeTime, rotateDuration);
		}

	}

	/**
	 * draw a burst of rays/stars and pulse glow at the given point
	 * 
	 * @param point
	 */
	public void spawnBursts(Vector2 point, float burstDuration, float rotateDuration) {
		// Six or seven images are made: the first is a glow centred on point, and the rest are
		// rays offset by up to a quarter of the group's size on each axis. All start at scale 0,
		// grow over burstDuration and spin forever. After every pulseDelay they jump to pulseScale
		// and back to their rest scale.
		Random random = new Random();
		int itemCount = random.nextInt(2) + 6;
		for (int i = 0; i < itemCount; i++) {
			Image image;
			if (i == 0) {
				image = new Image(GameController.game.assets.pulseGlow);
				image.setPosition(point.x - image.getWidth() / 2, point.y - image.getHeight() / 2);

				image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
				image.setScale(0);

				image.addAction(Actions.parallel(

						Actions.forever(Actions.sequence(Actions.delay(pulseDelay),
								Actions.scaleTo(pulseScale, pulseScale, pulseDuration),
								Actions.scaleTo(0.5f, 0.5f, pulseDuration))),
						Actions.forever(Actions.rotateBy(360, rotateDuration)),
						(Actions.scaleTo(0.5f, 0.5f, burstDuration))));
			} else {
				image = new Image(GameController.game.assets.rayImage);
				// These bounds require a group at least 4 wide and 4 tall.
				int x = random.nextInt((int) getWidth() / 4);
				int y = random.nextInt((int) getHeight() / 4);
				int directionX = random.nextInt(2) == 0 ? 1 : -1;
				int directionY = random.nextInt(2) == 0 ? 1 : -1;
				// A ray's rest scale is one of 0.4, 0.5, 0.6, 0.7 or 0.8.
				float counterscale = 0.4f + random.nextInt(5) / 10f;

				image.setPosition(directionX * x + (point.x - image.getWidth() / 2),
						directionY * y + (point.y - image.getHeight() / 2));

				image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
				image.setScale(0);

				image.addAction(Actions.parallel(

						Actions.forever(Actions.sequence(Actions.delay(pulseDelay),
								Actions.scaleTo(pulseScale, pulseScale, pulseDuration),
								Actions.scaleTo(counterscale, counterscale, pulseDuration))),
						Actions.forever(Actions.rotateBy(360, rotateDuration)),
						(Actions.scaleTo(counterscale, counterscale, burstDuration))));
			}
			addActor(image);
		}
	}

	public void restart() {
		playStartEffect();
	}

	/**
	 * starts showering (iterates every interval ms).
	 * 
	 * @param duration the amount of time to keep showering
	 * @param interval the duration between every action of showering
	 */
	public void startSpawning(long duration, long interval) {
		// Each call makes its own Timer and background thread, and FloatingImageTask cancels it
		// once the duration has elapsed.
		Timer timer = new Timer();
		timer.schedule(new FloatingImageTask(this, interval, duration, timer), 0, interval);
	}

	/**
	 * creates star
	 * 
	 * @param scaleLevel scaling type 0,1,2
	 * @return
	 */
	public Image createStar(int scaleLevel) {
		Image image;
		// Mode 1 uses the large star art; any other mode uses the small one.
		if (GameController.defaultGameMode == 1) {
			image = new Image(GameController.game.assets.burstLarge);
		} else {
			image = new Image(GameController.game.assets.burstSmall);
		}
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);

		// Level 0 and any value outside 1 and 2 keep full scale. FloatingImageTask passes 0 to 3,
		// so level 3 also stays full size.
		switch (scaleLevel) {
		case 0:
			break;
		case 1:
			image.setScale(0.75f);
			break;
		case 2:
			image.setScale(0.50f);
			break;
		default:
			break;
		}

		return image;
	}

	float endScale = 1.2f;
	float holdTime = 1.0f;

	/**
	 * starts the burst effect, button effect, rays sequence
	 */
	public void playBurstEffect() {

		// The image is created once and reused; later calls swap the drawable and reset its size,
		// position and scale.
		if (burstImage == null) {
			burstImage = new Image(GameController.game.assets.burstBright);
		}
		if (GameController.defaultGameMode == 1) {
			burstImage.setDrawable(GameController.game.assets.burstBright);
		} else {
			burstImage.setDrawable(GameController.game.assets.burstDim);
		}

		burstImage.setSize(burstImage.getDrawable().getMinWidth(), burstImage.getDrawable().getMinHeight());
		if (focusPoint.x >= 0) {
			burstImage.setPosition(focusPoint.x - (burstImage.getWidth()) / 2, focusPoint.y);
		} else {
			burstImage.setPosition(getWidth() / 2 - (burstImage.getWidth()) / 2,
					getHeight() / 2 - (burstImage.getHeight()) / 2);
		}

		// A bottom-centre origin makes the burst grow upward from its base.
		burstImage.setOrigin(burstImage.getWidth() / 2, 0);
		burstImage.setScale(1);
		// The steps are four of 0.4 s and one of 0.2 s, 1.8 s in all. The fade starts at 0.1 + 1.6
		// = 1.7 s and lasts 0.1 s, ending with the final scale step.
		SequenceAction showBurstAction = Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.4f),
				Actions.scaleTo(0.75f, 0.75f, 0.4f), Actions.scaleTo(2.5f, 2.5f, 0.4f),
				Actions.scaleTo(1.4f, 1.4f, 0.4f), Actions.scaleTo(6f, 6f, 0.2f));

		burstImage.addAction(
				Actions.parallel(showBurstAction,
						Actions.sequence(Actions.delay(0.2f / 2 + 4f * 0.4f), Actions.fadeOut(0.2f / 2))));

		// The glow button is centred on the burst, pops in over 0.4 s and removes itself at 0.2 +
		// 1.6 = 1.8 s.
		button.setPosition(burstImage.getX() + burstImage.getWidth() / 2 - button.getWidth() / 2,
				burstImage.getY() + burstImage.getHeight() / 2 - button.getHeight() / 2);
		button.setVisible(true);
		button.setOrigin(button.getWidth() / 2, button.getHeight() / 2);
		button.setTouchable(Touchable.disabled);
		button.loop();
		button.setScale(0.0f);
		button.addAction(Actions.parallel(Actions.sequence(Actions.delay(0.2f + 4f * 0.4f), Actions.removeActor()),
				Actions.scaleTo(1.0f, 1.0f, 0.4f)));

		addActor(button);
		addActor(burstImage);

		// Rays run from the burst centre to its bottom centre and keep spawning for 0.4 × 4 × 1000
		// = 1600 ms.
		startRays(new Vector2(burstImage.getX() + burstImage.getWidth() / 2, burstImage.getY() + burstImage.getHeight() / 2),
				new Vector2(burstImage.getX() + burstImage.getWidth() / 2, burstImage.getY()), (long) (0.4f * 4 * 1000));

	}

	/**
	 * starts spawning rays
	 * 
	 * @param from     starting point
	 * @param to       destination point
	 * @param duration how long to keep spawning (in milliseconds)
	 */
	public void startRays(Vector2 from, Vector2 to, long duration) {
		Timer timer = new Timer();
		// RayTask counts elapsed time in rayInterval steps. With the default 80 ms, a 1600 ms
		// duration cancels after the 20th tick.
		timer.schedule(new RayTask(this, from, to, duration, timer), 0,
				rayInterval);
	}

	/* interval between adding rays */
	public long rayInterval = 80;
	public float rayScale = 0.7f;
	public int raysPerTick = 2;
	
	/* moves a star along a curve through the two control points, then removes it */
	public void addRay(Vector2 from, Vector2 controlPoint1, Vector2 controlPoint2,
			Vector2 to, float time) {
		Image ray;
		if (GameController.defaultGameMode == 1) {
			ray = new Image(GameController.game.assets.burstLarge);
		} else {
			ray = new Image(GameController.game.assets.burstSmall);
		}
		// RayTask passes a time of 0.7 to 1.6 s. It sets the travel time along the four points and
		// also the fade and scale timings.
		CurvePathAction path = new CurvePathAction();
		Array<Vector2> vectors = new Array<Vector2>();
		vectors.add(from);
		vectors.add(controlPoint1);
		vectors.add(controlPoint2);
		vectors.add(to);
		path.setPath(vectors, time);
		ray.setOrigin(ray.getWidth() / 2, ray.getHeight() / 2);
		ray.setScale(rayScale);

		ray.addAction(Actions.parallel(Actions.sequence(Actions.fadeIn(time / 2), Actions.fadeOut(time / 4)),
				Actions.sequence(Actions.scaleTo(1.1f, 1.1f, time / 2), Actions.scaleTo(1.0f, 1.0f, time)),
				Actions.sequence(path, Actions.removeActor())));
		ray.setPosition(from.x, from.y);
		// Once the burst image exists, rays are inserted beneath it so the burst is drawn on top.
		if (burstImage != null) {
			addActorBefore(burstImage, ray);
		} else {
			addActor(ray);
		}
	}
	
	
	public void showCount(long count) {
		Image countBadge = new Image(GameController.game.assets.countBadge);
		Label countLabel = UiFactory.createLabel(GameController.game.assets.countFont,
				TextUtils2.formatWithDots(count));
		countBadge.setOrigin(countBadge.getWidth() / 2, countBadge.getHeight() / 2);
		countLabel.setOrigin(countLabel.getWidth() / 2, countLabel.getHeight() / 2);
		// The badge sits one margin above the vertical centre and the label one margin below it,
		// both horizontally centred.
		countBadge.setPosition(getWidth() / 2 - countBadge.getWidth() / 2, getHeight() / 2 + ScreenMetrics.margin);
		countLabel.setPosition(getWidth() / 2 - countLabel.getWidth() / 2,
				getHeight() / 2 - ScreenMetrics.margin - countLabel.getHeight());
		addActor(countBadge);
		addActor(countLabel);
		// Both scale to endScale over 1 s, then to holdTime over 1 s; with the defaults that is
		// 1.2, then 1.0.
		countBadge.addAction(Actions.sequence(Actions.scaleTo(endScale, endScale, 1),
				Actions.scaleTo(holdTime, holdTime, 1)));
		countLabel.addAction(Actions.sequence(Actions.scaleTo(endScale, endScale, 1),
				Actions.scaleTo(holdTime, holdTime, 1)));
	}

	/**
	 * Run by RunNextAction at the end of the start timeline; if it is null, that step does
	 * nothing.
	 */
	Action nextAction;

	public void setNextAction(Action popupAlertAction) {
		nextAction = popupAlertAction;
	}


}
