/*
 * Base for libGDX screens that are also scene2d stages: render calls update, which advances the
 * actors and polls the accelerometer for shakes, and then paint clears the screen and draws. The
 * viewport size, the open-dialog stack, the language and the debug text are static, so all screens
 * share them. The constructor and resize swap the shared width and height to match the
 * orientation. Key and touch handling keep the on-screen keyboard in step with the focused
 * FilteredTextField, and ENTER hands that field's text to its listener on a later frame.
 */
package vn.me.a.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import vn.me.a.platform.Platform;
import vn.me.util.Utils;

public abstract class AbstractScreen<T> extends Stage implements Screen,
		ActionCallback {

	private final static String TAG = "AbstractScreen";
	/**
	 * This is compared with the speed computed in update; a change of 8 in the summed axes within
	 * 100 ms reaches it.
	 */
	private static final int SHAKE_THRESHOLD = 800;
	/**
	 * Shared across screens; a screen whose own language differs switches to this one in show.
	 */
	private static Language systemLanguage = Language.vi;
	public static boolean isDebug = false;
	/**
	 * Shared by all screens and swapped in place whenever a screen's orientation or the window's
	 * shape disagrees with it, so the last swap also holds for screens created later.
	 */
	public static int VIEWPORT_WIDTH = 800;
	public static int VIEWPORT_HEIGHT = 480;
	/**
	 * Stack of open windows; the back and escape keys pop and remove its last element.
	 */
	public static Array<Window> dialogs = new Array<Window>();
	public Image backGround;
	public final T game;
	public boolean isUISetup = false;
	public Orientation orientation = Orientation.SCREEN_ORIENTATION_LANDSCAPE;
	private Actor headActor;
	/**
	 * Debug text that paint draws under the FPS line when isDebug is set; every touchDown clears
	 * it.
	 */
	public static String infoString = "";
	private Language currentLanguage = systemLanguage;
	// progress screen
	public static Dialog waitDialog;
	public static Dialog waitDialogAutoLogin;
	public boolean isShakeEnabled = false;
	/**
	 * Time of the last accelerometer sample. Starting at -1 makes the first gap enormous, so the
	 * first sample gives a near-zero speed.
	 */
	private long lastUpdate = -1;
	/**
	 * Axis readings of the previous sample, compared with the current ones in update.
	 */
	private float last_x;
	private float last_y;
	private float last_z;
	private float x;
	private float y;
	private float z;
	public final BitmapFont fontFPS = new BitmapFont();

	protected String getName() {
		return getClass().getName();
	}

	public void setHeadActor(Actor actor) {
		headActor = actor;
		addActor(headActor);
	}

	public void removeHeadActor() {
		if (headActor != null) {
			remove(headActor);
			headActor = null;
		}
	}

	public AbstractScreen(T game) {
		this(game, Orientation.SCREEN_ORIENTATION_LANDSCAPE);
	}

	public AbstractScreen(T game, Orientation orientation) {
		super(new ScalingViewport(Scaling.stretch, VIEWPORT_WIDTH,
				VIEWPORT_HEIGHT, new OrthographicCamera()));
		Gdx.app.log(TAG, "AbstractScreen " + orientation);
		this.orientation = orientation;

		// The shared size is swapped so that width is the longer side in landscape and the shorter
		// side in portrait; 800x480 becomes 480x800 for a portrait screen. LANDSCAPE_RIGHT leaves
		// it as it is.
		if (this.orientation == Orientation.SCREEN_ORIENTATION_PORTRAIT
				&& VIEWPORT_WIDTH > VIEWPORT_HEIGHT) {
			int temp = VIEWPORT_WIDTH;
			VIEWPORT_WIDTH = VIEWPORT_HEIGHT;
			VIEWPORT_HEIGHT = temp;
		} else if (this.orientation == Orientation.SCREEN_ORIENTATION_LANDSCAPE
				&& VIEWPORT_WIDTH < VIEWPORT_HEIGHT) {
			int temp = VIEWPORT_WIDTH;
			VIEWPORT_WIDTH = VIEWPORT_HEIGHT;
			VIEWPORT_HEIGHT = temp;
		}

		((ScalingViewport) getViewport()).setWorldSize(VIEWPORT_WIDTH,
				VIEWPORT_HEIGHT);

		this.game = game;
		// Keeps the shared dialog stack in insertion order, which onKeyBack relies on to pop the
		// latest dialog.
		dialogs.ordered = true;
		// This runs inside the constructor, so a subclass override sees its own fields before
		// their initialisers have run.
		initializeUI();
		if (isDebug && fontFPS != null) {
			fontFPS.getData().setScale(1.4f);
		}
	}

	@Override
	public void show() {
		Gdx.app.log(game.getClass().getName(), "Showing screen: " + getName());
		// Once the screen is shown, the stage receives all input.
		Gdx.input.setInputProcessor(this);
		// change to current language
		if (currentLanguage != systemLanguage) {
			// Catches up with a language change made on another screen while this one was hidden.
			this.changeLanguageTo(systemLanguage);
		}
	}

	/**
	 * Sizes the root group so that its long side is horizontal in landscape and vertical in
	 * portrait; LANDSCAPE_RIGHT takes the landscape branch.
	 */
	protected void initializeUI() {
		if (orientation == Orientation.SCREEN_ORIENTATION_PORTRAIT) {
			if (getWidth() > getHeight()) {
				getRoot().setSize(getHeight(), getWidth());
			} else {
				getRoot().setSize(getWidth(), getHeight());
			}
		} else {
			if (getWidth() > getHeight())
				getRoot().setSize(getWidth(), getHeight());
			else
				getRoot().setSize(getHeight(), getWidth());
		}
	}

	public void reloadUnmanagedResources() {
	}

	@Override
	public void resize(int width, int height) {
		Gdx.app.log(TAG, "resize , width = " + width + " , height = " + height
				+ " , orientation = " + orientation);

		// The focus is saved so that, if it is empty after the viewport update, the
		// FilteredTextField that held it gets it back.
		Actor keyboardFocus = getKeyboardFocus();
		// A window at least as wide as it is tall counts as landscape, and the shared size is
		// swapped only when its shape disagrees: 800x480 stays for a 1280x720 window and becomes
		// 480x800 for a 720x1280 one.
		if (width >= height) {
			if (VIEWPORT_WIDTH < VIEWPORT_HEIGHT) {
				// change from portrait to landscape
				int temp = VIEWPORT_WIDTH;
				VIEWPORT_WIDTH = VIEWPORT_HEIGHT;
				VIEWPORT_HEIGHT = temp;
				((ScalingViewport) getViewport()).setWorldSize(VIEWPORT_WIDTH,
						VIEWPORT_HEIGHT);
			}
		} else {
			if (VIEWPORT_WIDTH >= VIEWPORT_HEIGHT) {
				// change from landscape to portrait
				int temp = VIEWPORT_WIDTH;
				VIEWPORT_WIDTH = VIEWPORT_HEIGHT;
				VIEWPORT_HEIGHT = temp;
				((ScalingViewport) getViewport()).setWorldSize(VIEWPORT_WIDTH,
						VIEWPORT_HEIGHT);
			}
		}

		// The true argument centres the camera on the world.
		getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
				true);
		if (keyboardFocus instanceof FilteredTextField) {
			if (getKeyboardFocus() == null) {
				setKeyboardFocus(keyboardFocus);
			}
		}
	}

	public void onScreenOrientationChanged(Orientation orientation) {

	}

	public void update(float delta) {
		act(delta);

		if (isShakeEnabled
				&& Gdx.input
				.isPeripheralAvailable(Input.Peripheral.Accelerometer)) {
			long curTime = System.currentTimeMillis();
			// The accelerometer is sampled at most every 100 ms. Speed is the change in the sum of
			// the three axes per millisecond, times 10000, so a change of 8 over 100 ms gives 800
			// and triggers onShaked.
			if ((curTime - lastUpdate) >= 100) {
				long diffTime = (curTime - lastUpdate);
				lastUpdate = curTime;

				x = Gdx.input.getAccelerometerX();
				y = Gdx.input.getAccelerometerY();
				z = Gdx.input.getAccelerometerZ();

				float speed = Math.abs(x + y + z - last_x
						- last_y - last_z)
						/ diffTime * 10000;

				if (speed >= SHAKE_THRESHOLD) {
					onShaked();
				}

				last_x = x;
				last_y = y;
				last_z = z;
			}
		}
	}

	protected void onShaked() {

	}

	public abstract void back();

	/**
	 * Returns true only when a dialog was closed, but keyDown consumes the back key either way.
	 */
	protected boolean onKeyBack() {
		boolean ret = false;
		if (dialogs.size > 0) {
			dialogs.pop().remove();
			ret = true;
		}

		return ret;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back and escape are always consumed here, so they never reach the actors.
		if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
			onKeyBack();
			return true;
		}
		if (keycode == Input.Keys.MENU) {
			onKeyMenu();
			return true;
		}

		// ENTER on a focused FilteredTextField hides its keyboard and posts the field's text to
		// the field's listener through ActionRunnable, so the listener runs after this input event
		// has finished.
		if (keycode == Input.Keys.ENTER) {
			Actor keyboardFocus = getKeyboardFocus();
			if (keyboardFocus instanceof FilteredTextField) {
				FilteredTextField textField = ((FilteredTextField) keyboardFocus);
				ActionCallback listener = textField.listener;
				String str = textField.getText();
				textField.getOnscreenKeyboard().show(false);
				Gdx.app.postRunnable(new ActionRunnable(this, listener, str));
				return true;
			}
		}

		return super.keyDown(keycode);
	}

	protected void onKeyMenu() {
	}

	/**
	 * Converts the screen touch through stage coordinates into the field's local space, then tests
	 * it against the field's own bounds.
	 */
	private boolean isTouchOnCurrentTextfield(int x, int y) {
		if (getKeyboardFocus() instanceof FilteredTextField) {
			FilteredTextField textField = (FilteredTextField) getKeyboardFocus();
			Vector2 touch = Pools.obtain(Vector2.class);
			touch.set(x, y);
			touch = screenToStageCoordinates(touch);
			touch = textField.stageToLocalCoordinates(touch);
			Rectangle rect = new Rectangle(0, 0, textField.getWidth(),
					textField.getHeight());
			if (rect.contains(touch)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		infoString = null;
		// The check is made both before and after the stage handles the touch, because handling
		// can move focus. Only a touch outside the field both times, with a field focused and
		// focus still set afterwards, hides the keyboard and clears focus.
		boolean before = isTouchOnCurrentTextfield(x, y);
		FilteredTextField textField = getKeyboardFocus() instanceof FilteredTextField ? (FilteredTextField) getKeyboardFocus()
				: null;
		boolean status = super.touchDown(x, y, pointer, button);
		boolean after = isTouchOnCurrentTextfield(x, y);
		if (!before && !after && textField != null
				&& getKeyboardFocus() != null) {
			Gdx.app.getInput().setOnscreenKeyboardVisible(false);
			setKeyboardFocus(null);
		}
		return status;
	}

	@Override
	public void unfocus(Actor actor) {
		super.unfocus(actor);
	}

	@Override
	public void unfocusAll() {
		super.unfocusAll();
	}

	public void paint() {
		// Clear the screen
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Draw the stage
		draw();

		// The FPS line sits at the top edge and infoString 20 units below it, drawn in a separate
		// batch pass after the stage.
		if (isDebug && fontFPS != null) {
			getBatch().begin();
			fontFPS.draw(getBatch(), "FPS: " + Gdx.graphics.getFramesPerSecond(),
					0, getHeight());
			if(!Utils.isEmpty(infoString))
				fontFPS.draw(getBatch(), infoString, 3, getHeight() - 20);
			getBatch().end();
		}
	}

	public void setBackground(TextureAtlas.AtlasRegion region) {
		setBackground(new TextureRegionDrawable(region));
	}

	/**
	 * The image is created once, at index 0, covering the stage. Later calls swap its drawable and
	 * re-insert it at the bottom only if it was removed, so its bounds keep the size from the
	 * first call.
	 */
	public void setBackground(Drawable drawable) {
		if (backGround == null) {
			backGround = new Image(drawable);

			backGround.setBounds(0, 0, getWidth(), getHeight());
			insertActor(backGround, 0);
		} else if (backGround.getParent() == null) {
			backGround.setDrawable(drawable);
			insertActor(backGround, 0);
		} else {
			backGround.setDrawable(drawable);
		}
	}

	/**
	 * this just change the index of the actor in the array, for ordered stage
	 *
	 * @param actor
	 * @param index
	 */
	public void insertActor(Actor actor, int index) {
		// For children [A, B], insertActor(bg, 0) first gives [A, B, bg], then [A, B] after the
		// removal, and finally [bg, A, B].
		addActor(actor);//actor will be added at index size - 1
		Array<Actor> children = getRoot().getChildren();
		for (int i = 0; i < children.size; i++) {
			if (children.get(i) == actor) {
				children.removeValue(actor, true);
			}
		}
		children.insert(index, actor);
	}

	@Override
	public void render(float delta) {
		update(delta);
		paint();
	}

	public void onLayerClosed(ModalLayer layer) {

	}

	@Override
	public void hide() {
		Gdx.app.log(game.getClass().getName(), "Hiding screen: " + getName());
	}

	@Override
	public void pause() {
		Gdx.app.log(game.getClass().getName(), "Pausing screen: " + getName());
	}

	@Override
	public void resume() {
		Gdx.app.log(game.getClass().getName(), "Resuming screen: " + getName());
	}

	@Override
	public void dispose() {
		Gdx.app.log(game.getClass().getName(), "Disposing screen: " + getName());
		clear();
	}

	public void changeScreenOrientationTo(Orientation orientation) {
		// This only asks the platform to rotate; this.orientation is not changed here.
		if (this.orientation != orientation) {
			Platform.instance.setScreenOrientation(orientation);
		}
	}

	public Orientation getCurrentScreenOrientation() {
		return this.orientation;
	}

	public abstract void onLanguageChanged(Language lang);

	public enum Orientation {
		SCREEN_ORIENTATION_LANDSCAPE(0), SCREEN_ORIENTATION_PORTRAIT(1), SCREEN_ORIENTATION_LANDSCAPE_RIGHT(
				2);

		private int value;

		private Orientation(int i) {
			this.value = i;
		}

		public int getValue() {
			return value;
		}
	}

	public boolean changeLanguageTo(Language lang) {
		// Also updates the shared language, so other screens switch when next shown. When the
		// language is already current, it returns false and skips onLanguageChanged.
		if (lang != currentLanguage) {
			currentLanguage = lang;
			systemLanguage = lang;
			onLanguageChanged(currentLanguage);
			return true;
		}
		return false;
	}

	public Language getCurrentLanguage() {
		// Returns the shared language, which can differ from this screen's own language until the
		// screen is shown again.
		return systemLanguage;
	}

	public void add(Actor actor) {
		addActor(actor);
	}

	/**
	 * @param layerAdd
	 * @param layerBefore
	 */
	public void addLayerBefore(ModalLayer layerAdd, ModalLayer layerBefore) {
		addActorBefore(layerAdd, layerBefore);
	}

	public void addActorBefore(Actor add, Actor before) {
		getRoot().addActorBefore(add, before);
	}

	public void addActorAfter(Actor add, Actor after) {
		getRoot().addActorAfter(add, after);
	}

	public void remove(Actor actor) {
		actor.remove();
	}

	public float w() {
		return this.getWidth();
	}

	public float h() {
		return this.getHeight();
	}

	public void addLayer(final ModalLayer layer, int type) {
		addLayer(layer);
		// Type 0 clears earlier actions, then slides the layer up from just below the screen to y
		// = 0 over 0.3 s with its background transparent, and then runs FadeInAction; other types
		// only add the layer.
		if (type == 0) {
			layer.getActions().clear();
			layer.background.getActions().clear();
			layer.setY(-layer.getHeight());
			layer.background.getColor().a = 0;
			layer.addAction(Actions.sequence(Actions.moveTo(layer.getX(), 0, 0.3f), new FadeInAction(this, layer)));
		}
	}

	public void addLayer(final ModalLayer layer) {
		addActor(layer);
	}

	@Override
	public void actionPerformed(Object classActor) {

	}

	public abstract String getScreenName();

	@Override
	public boolean setKeyboardFocus(Actor actor) {
		// Hides the on-screen keyboard when focus moves from a FilteredTextField to anything else,
		// including null.
		if (!(actor instanceof FilteredTextField) && getKeyboardFocus() instanceof FilteredTextField) {
			Gdx.app.getInput().setOnscreenKeyboardVisible(false);
		}
		return super.setKeyboardFocus(actor);
	}

}
