/*
 * Abstract base for the game's scene2d screens. The constructor builds the shared UI pieces: a
 * content layer, a rotating loading popup, an info bar that slides down from the top, an optional
 * particle overlay and a static emoticon panel used by all screens. show() attaches these to the
 * stage each time the screen becomes current. Reward helpers pair a floating amount with a delayed
 * animation. requestExit starts a chain of listener objects that loads the home screen, then the
 * game list, then the assets of the current game type. hide() disposes the screen unless it is
 * still on the game's screen stack.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.event.UserReceiveEventItem;
import iwin.vn.json.message.heartbeat.HeartBeatConfiguration;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.avatar.MoonItemActor;
import vn.quaratra.network.GlobalLogicHandler;
import vn.quaratra.network.NetworkService;
import vn.quaratra.network.NetworkStrengthListener;
import vn.quaratra.screens.ui.AnimatedActor;
import vn.quaratra.screens.ui.Animator;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.EmoticonPanel;
import vn.quaratra.screens.ui.FloatingText;
import vn.quaratra.screens.ui.ParticleActor;
import vn.quaratra.screens.ui.RotatingImage;
import vn.quaratra.services.MusicManager;
import vn.quaratra.services.SoundManager;
import vn.quaratra.services.TrackingService;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.Language;
import vn.me.a.screen.ModalLayer;
import vn.me.util.AppLog;

public abstract class BaseScreen extends AbstractScreen<IWinGame> implements NetworkStrengthListener {

	// Popup panel
	public static EmoticonPanel bottomPanel;

	/**
	 * Static, so each screen constructed while a particle effect is loaded replaces it for all
	 * screens; show() re-adds it to the current stage with this screen's own visibility flag.
	 */
	protected static ParticleActor overlay;
	private String screenName = "BaseScreen";
	/**
	 * Seconds used for both the slide-in and the slide-out of the info bar.
	 */
	protected final float fadeDuration = 0.3f;
	/**
	 * This screen's wish for the shared overlay, kept even while no overlay exists so that show()
	 * can apply it later.
	 */
	protected boolean overlayShown = false;
	protected ClipGroup infoBar;
	public Label titleLabel;
	public Label messageLabel;
	public CheckBox checkBox;
	public Image divider;
	public Image leftIcon;
	public ImageButton actionButton;
	/**
	 * Receives the info bar check box's new checked state through CheckBoxListener; when null,
	 * toggles are ignored.
	 */
	protected ActionCallback checkListener;
	/**
	 * Set by the per-game action listeners in requestExit's chain, and copied into
	 * GameController.pendingCallback by GameTypeDispatchListener.
	 */
	public ActionCallback returnListener;
	/**
	 * The actor disabled while the loading popup sits over it; null when no request is pending.
	 */
	protected Actor loadingActor;
	/**
	 * Created by the first showReward call and reused afterwards.
	 */
	protected AnimatedActor loadingCircle;
	protected ModalLayer contentGroup;
	/**
	 * Drives a volume fade in render(); while it runs, its value scales musicVolume.
	 */
	private Animator musicFade = new Animator();
	private float musicVolume;
	/**
	 * Backdrop applied by show(); a subclass can replace it before the screen is shown.
	 */
	protected Drawable background = GameController.game.assets.defaultBackground;

	public BaseScreen(IWinGame game) {
		// Defaults to landscape orientation.
		this(game, Orientation.SCREEN_ORIENTATION_LANDSCAPE);
	}

	public BaseScreen(IWinGame game, Orientation screenOrientation) {
		super(game, screenOrientation);

		contentGroup = new ModalLayer();
		// childrenOnly lets touches on empty parts of the layer reach actors behind it, while its
		// children still receive input.
		contentGroup.setTouchable(Touchable.childrenOnly);

		// Created per screen, unlike bottomPanel, which is built once and then reused by later
		// screens.
		loadingPopup = new RotatingImage();
		if (bottomPanel == null) {
			// Sized by the first screen that gets here: full width and half the height.
			bottomPanel = new EmoticonPanel(getWidth(), getHeight() / 2);
		}

		// Built eagerly so showInfoBar and hideInfoBar can work on it; it is attached to the stage
		// only when it slides in.
		buildInfoBar();

		// setup background overlay
		if (GameController.game.assets.particleEffect != null) {
			// Covers the whole screen, and touch is disabled so it never intercepts input.
			overlay = new ParticleActor(GameController.game.assets.particleEffect);
			overlay.setSize(getWidth(), getHeight());
			overlay.setPosition(0, 0);
			overlay.setTouchable(Touchable.disabled);
		}
	}

	/**
	 * Runs each time the screen becomes current, so the shared static pieces are attached to this
	 * stage again in a fixed order.
	 */
	@Override
	public void show() {
		super.show();

		playBackgroundMusic();
		TrackingService.trackScreen(getScreenName());

		setBackground(background);

		if (overlay != null) {
			// Added before contentGroup, so the content draws above the overlay.
			addActor(overlay);
			overlay.setVisible(overlayShown);
		}

		getRoot().addActor(contentGroup);

		game.refreshLoadedAssets();

		// Clears any pending slide; if the bar is still attached from an earlier showing, it
		// slides away, otherwise nothing happens.
		hideInfoBar();

		if (loadingPopup.hasParent()) {
			// Keeps a pending loading popup above the content layer that was just added.
			loadingPopup.toFront();
		}

		GameController.refreshHeadActors();
	}

	/**
	 * Stores the flag even when no overlay exists, so a later show() applies it once another
	 * screen has created one.
	 */
	public void hideOverlay() {
		overlayShown = false;
		if (overlay != null) {
			overlay.setVisible(overlayShown);
		}
	}

	public void showOverlay() {
		overlayShown = true;
		if (overlay != null) {
			overlay.setVisible(overlayShown);
		}
	}

	/**
	 * Returns true without calling back() while GlobalLogicHandler.dialogState is 1 or when the
	 * superclass takes the key; otherwise it calls back() and returns false.
	 */
	@Override
	protected boolean onKeyBack() {
		if (GlobalLogicHandler.dialogState == 1) {
			return true;
		}

		if (super.onKeyBack()) {
			return true;
		}

		back();
		return false;
	}

	@Override
	public void back() {
	}

	@Override
	public void onLanguageChanged(Language language) {
		AppLog.info("Base Screen", "On Language Changed: " + language.getCode());
		// Relies on checkBox, which buildInfoBar creates in the constructor.
		checkBox.setText(MessageText.getText(877));

		// These panels are static on GameScreen, so they are refreshed here whichever screen is
		// current.
		if (GameScreen.infoPanel != null) {
			GameScreen.infoPanel.refreshTexts();
		}
		if (GameScreen.rewardDialog != null) {
			GameScreen.rewardDialog.refresh();
		}

		// The new language is sent through NetworkService only while connected.
		if (NetworkService.isConnected()) {
			NetworkService.sendClientLanguage();
		}
	}

	@Override
	public boolean changeLanguageTo(Language language) {
		AppLog.info("Base Screen", "changeLanguageTo: " + language.getCode());
		// Saved in settings before the superclass switch, so the choice is stored whatever the
		// superclass returns.
		IWinGame.settings.setLanguage(language);
		return super.changeLanguageTo(language);
	}

	public void onLoadFinished() {
		// implements in sub-classes
	}

	@Override
	public void onNetworkStrength(HeartBeatConfiguration.NetworkStrength value) {
		// implements in sub-classes
	}

	// ============ Loading popup UI =============
	protected RotatingImage loadingPopup;

	/** The actor that the shown loading circle blocks, if any. */
	/**
	 * The player's balance changed to amount (or by it, for a gift). The base screen shows no
	 * balance; screens that show one override this and redraw it.
	 */
	public void updateMoney(long amount) {
	}

	/**
	 * The player's avatar changed. The base screen shows none; screens that show it override this
	 * and redraw it.
	 */
	public void onAvatarUpdated() {
	}

	/**
	 * Returns the actor now blocked by the loading popup, or null.
	 */
	public Actor getLoadingRequest() {
		return loadingActor;
	}

	/**
	 * Centres the loading popup on requestingActor and disables that actor until a call with flag
	 * false. A true flag with a null actor removes the popup instead.
	 */
	public void showLoadingCircle(boolean flag, Actor requestingActor) {
		Gdx.app.log(getScreenName(), "showLoadingCircle " + flag);
		if (loadingActor != null) {
			// Re-enables the previously blocked actor first, so at most one actor stays disabled;
			// if it is the same actor, it is disabled again below.
			loadingActor.setTouchable(Touchable.enabled);
		}

		if (flag) {
			if (requestingActor != null) {
				// Converting (-x, -y) to parent space gives (0, 0) for an actor without rotation
				// or scale, and converting that as local coordinates gives the actor's bottom-left
				// corner on the stage. For example, an actor at (30, 40) inside a parent at stage
				// (100, 0) yields (130, 40).
				Vector2 globalPosition = requestingActor
						.localToStageCoordinates(requestingActor
								.localToParentCoordinates(new Vector2(-requestingActor
										.getX(), -requestingActor.getY())));
				// Centres the popup on the actor: with an actor 80 wide and a popup 40 wide, x =
				// 130 + (80 - 40) / 2 = 150.
				loadingPopup.setPosition(globalPosition.x
						+ (requestingActor.getWidth() - loadingPopup.getWidth())
						/ 2, globalPosition.y
						+ (requestingActor.getHeight() - loadingPopup
								.getHeight()) / 2);
				// Added to the screen itself, because the position was computed in stage
				// coordinates.
				addActor(loadingPopup);
				requestingActor.setTouchable(Touchable.disabled);
				loadingActor = requestingActor;
			} else {
				loadingActor = null;
				loadingPopup.remove();
			}
		} else {
			loadingPopup.remove();
			if (requestingActor != null) {
				requestingActor.setTouchable(Touchable.enabled);
			}
			loadingActor = null;
		}
	}

	public void onSelectionChanged(int selectedIndex) {
		// Implement in sub-class
	}

	/**
	 * Creates the bar and its children once. Their positions are set later by showInfoBar, which
	 * builds on the sizes fixed here: the check box and the button are both cellSize tall.
	 */
	public void buildInfoBar() {
		infoBar = new ClipGroup();
		infoBar.setTouchable(Touchable.enabled);
		infoBar.background = GameController.game.assets.infoBarBackground;
		titleLabel = UiFactory.createLabel(GameController.game.assets.font,
				ScreenMetrics.colorDarkRed, "", Align.left);
		titleLabel.setTouchable(Touchable.disabled);
		messageLabel = UiFactory.createLabel(GameController.game.assets.font,
				ScreenMetrics.colorDarkGray, "", Align.left);
		messageLabel.setWrap(true);
		messageLabel.setTouchable(Touchable.disabled);

		checkBox = UiFactory.createCheckBox(new TextureRegionDrawable(
				GameController.game.assets.checkOn), new TextureRegionDrawable(
				GameController.game.assets.checkOff), GameController.game.assets.font,
				ScreenMetrics.colorGray, MessageText.getText(877),
				new CheckBoxListener(this));
		// Scaling.none keeps the check icon at its texture size.
		checkBox.getImage().setScaling(com.badlogic.gdx.utils.Scaling.none);
		checkBox.getLabelCell().padLeft(ScreenMetrics.margin);
		// Invalidated, then packed, so the padded label cell is measured before the height is
		// forced to cellSize.
		checkBox.invalidate();
		checkBox.pack();
		float height = ScreenMetrics.cellSize;
		checkBox.setHeight(height);
		checkBox.layout();

		actionButton = UiFactory.createImageButton(null,
				new TextureRegionDrawable(GameController.game.assets.actionButtonTexture),
				new HideInfoBarListener(this), true);
		actionButton.getImage().setScaling(
				com.badlogic.gdx.utils.Scaling.none);
		// The cell fills the button, so the unscaled image is centred in the square.
		actionButton.getImageCell().fill().expand();
		actionButton.setSize(height, height);
		divider = new Image(GameController.game.assets.dividerImage);
		leftIcon = new Image(GameController.game.assets.leftIconImage);
		infoBar.addActor(leftIcon);
		infoBar.addActor(titleLabel);
		infoBar.addActor(messageLabel);
		infoBar.addActor(divider);
		infoBar.addActor(checkBox);
		infoBar.addActor(actionButton);
	}

	protected void hideInfoBar() {
		// Clears a running slide-in first, so it cannot finish after the slide-out starts.
		infoBar.clearActions();
		slideOutInfoBar();
	}

	/**
	 * Plays a buzz, fills the texts, lays the bar out from the bottom up and slides it in from the
	 * top edge. With the check box, the box and the action button share a bottom row under the
	 * divider; without it, the bar takes the larger of the button's height and the padded message
	 * height.
	 */
	protected void showInfoBar(String title, String message,
			boolean showCheckbox, boolean isChecked) {
		GameController.playSound(SoundManager.SoundEffect.BUZZ);
		checkBox.setChecked(isChecked);
		checkBox.setVisible(showCheckbox);

		titleLabel.setText(title + " : ");
		titleLabel.invalidate();
		// Packed so that getRight reflects the title's width before the message is placed after
		// it.
		titleLabel.pack();
		messageLabel.setText(message);

		float padding = ScreenMetrics.margin;

		infoBar.setWidth(getWidth());

		// Positioning title and message
		divider.setWidth(infoBar.getWidth());
		leftIcon.setX(padding);
		titleLabel.setX(leftIcon.getRight() + padding);
		checkBox.setPosition(padding, padding / 2);
		actionButton.setX(infoBar.getWidth() - actionButton.getWidth() - padding);
		// The message runs from the title's right edge toward the bar's right edge, or stops
		// before the button when the button shares its row. For example, with a bar 800 wide,
		// padding 10, the button at x 730 and the title ending at 200: 730 - 20 - 200 = 510, so
		// the message ends at 720, leaving a padding gap before the button.
		messageLabel.setWidth((showCheckbox ? infoBar.getWidth()
				: actionButton.getX()) - 2 * padding - titleLabel.getRight());
		// Uses the wrapped height for the width just set, but never less than the icon's height.
		messageLabel.setHeight(Math.max(leftIcon.getHeight(),
				messageLabel.getPrefHeight()));
		messageLabel.invalidate();

		messageLabel.setX(titleLabel.getRight() + padding);

		if (showCheckbox) {
			actionButton.setY(padding / 2);
			divider.setY(checkBox.getTop());
			messageLabel.setY(divider.getTop() + padding / 2);
			infoBar.setHeight(messageLabel.getTop() + padding);
			// Centres the icon in the band above the divider: with a bar 120 high, the divider top
			// at 50 and an icon 30 high, y = (120 - 50 - 30) / 2 + 50 = 70.
			leftIcon.setY((infoBar.getHeight() - divider.getTop() - leftIcon
					.getHeight()) / 2 + divider.getTop());
			titleLabel.setY(infoBar.getHeight() - titleLabel.getHeight()
					- padding);
		} else {
			float infoBarHeight = Math.max(actionButton.getHeight(),
					messageLabel.getHeight() + 2 * padding);
			infoBar.setHeight(infoBarHeight);
			actionButton.setY((infoBar.getHeight() - actionButton.getHeight())
					/ 2);
			// With the button 60 high and padding 10, a 30-high message gives 50, so the texts are
			// centred; an 80-high message gives 100, so the bar grows to 100 and the texts
			// top-align under the padding.
			if (messageLabel.getHeight() + 2 * padding > actionButton
					.getHeight()) {
				titleLabel.setY(infoBar.getHeight() - titleLabel.getHeight()
						- padding);
				messageLabel.setY(infoBar.getHeight()
						- messageLabel.getHeight() - padding);
			} else {
				titleLabel.setY((infoBar.getHeight() - titleLabel.getHeight()) / 2);
				messageLabel.setY((infoBar.getHeight() - messageLabel.getHeight()) / 2);
			}
			leftIcon.setY(titleLabel.getY() + titleLabel.getHeight() / 2
					- leftIcon.getHeight() / 2);
		}
		// Drops a pending slide-out, whose removeActor step would otherwise detach the bar after
		// it has slid in.
		infoBar.clearActions();
		slideInInfoBar();
	}

	protected void slideInInfoBar() {
		if (!infoBar.hasParent()) {
			// A detached bar starts just above the top edge (y = stage height), then moves down
			// until its top meets the top edge.
			infoBar.setY(getHeight());
			addActor(infoBar);
		} else {
			infoBar.toFront();
		}
		infoBar.addAction(Actions.moveTo(infoBar.getX(), getHeight()
				- infoBar.getHeight(), fadeDuration));
	}

	protected void slideOutInfoBar() {
		// Does nothing when the bar is detached; otherwise the bar moves above the top edge and is
		// then removed.
		if (!infoBar.hasParent()) {
			return;
		}

		infoBar.addAction(Actions.sequence(Actions.moveTo(infoBar.getX(),
				getHeight(), fadeDuration), Actions.removeActor()));

	}

	/**
	 * Content goes into contentGroup, which show() places above the background and overlay.
	 */
	public void addContent(Actor actor) {
		contentGroup.addActor(actor);
	}

	public void addContentAfter(Actor actor, Actor previous) {
		contentGroup.addActorAfter(actor, previous);
	}

	public void addContentBefore(Actor actor, Actor next) {
		contentGroup.addActorBefore(actor, next);
	}

	public void onPause() {
		// Implement in sub-class
	}

	public void playBackgroundMusic() {
		GameController.playMusic(MusicManager.MusicTrack.MUSIC_01, -1, null);
	}

	/**
	 * While the fade runs, the volume is the fade value times musicVolume, for example 0.5 × 0.8 =
	 * 0.4. On the frame the fade finishes, the volume is set to musicVolume itself.
	 */
	@Override
	public void render(float delta) {
		super.render(delta);
		if (musicFade.isRunning()) {
			musicFade.update(delta);
			if (musicFade.isFinished()) {
				GameController.game.getMusicManager().setCurrentVolume(musicVolume);
			} else {
				GameController.game.getMusicManager().setCurrentVolume(
						musicFade.getValue() * musicVolume);
			}
		}
	}

	public void showPopupPanel(boolean flag, FilteredTextField textInput,
			ActionCallback callback) {
		// The text input is attached whether the panel is being shown or hidden.
		bottomPanel.setTextInput(textInput);
		if (flag) {
			bottomPanel.clearActions();
			getRoot().addActor(bottomPanel);
			// Clears the root's pending moves so a slide still running in the other direction
			// stops before the new one starts.
			getRoot().clearActions();
			// Moves the whole root to (0, minus the panel's y) so the panel comes into view, then
			// runs the callback through CallbackAction.
			getRoot().addAction(
					Actions.sequence(
							Actions.moveTo(0, -bottomPanel.getY(), 0.2f),
							new CallbackAction(this, callback)));
		} else {
			bottomPanel.clearActions();
			getRoot().clearActions();
			// Slides the root back to the origin, then RemoveBottomPanelAction runs with the
			// callback.
			getRoot().addAction(
					Actions.sequence(Actions.moveTo(0, 0, 0.2f),
							new RemoveBottomPanelAction(this, callback)));
		}

	}

	public boolean isPopupShown() {
		// Reports true as soon as the panel is attached, before its slide has ended.
		return bottomPanel.hasParent();
	}

	public ModalLayer getContentGroup() {
		return contentGroup;
	}

	/**
	 * Builds the actor centred on screen, with its target at the horizontal centre and half its
	 * height above the bottom. Adding it to the stage is left to the caller.
	 */
	public MoonItemActor showReceivedEvent(UserReceiveEventItem eventItem) {
		MoonItemActor actor = new MoonItemActor(eventItem);
		actor.layoutIcon();
		actor.setPosition(getWidth() / 2f - actor.getWidth() / 2, getHeight()
				/ 2f - actor.getHeight() / 2);
		actor.setTarget(getWidth() / 2f, actor.getHeight() / 2);
		return actor;
	}

	// Delay before the coin animation becomes visible
	private static final float DROP_DELAY = 1.3f;

	/**
	 * A zero amount returns null and shows nothing. A negative amount shows only the floating
	 * text. A positive amount also queues the animation at the bottom centre, which becomes
	 * visible after DROP_DELAY.
	 */
	public FloatingText showRewardAtBottom(final long amount) {
		if (amount == 0) {
			return null;
		}

		// The finish listener is set only when the circle is created, so whichever showReward
		// method runs first decides it for later calls too.
		if (loadingCircle == null) {
			loadingCircle = new AnimatedActor(GameController.game.assets.loadingFrames, 0.03f);
			loadingCircle.setTouchable(Touchable.disabled);
			loadingCircle.setFinishListener(new HideLoadingCircleListener(this));
		}

		if (amount > 0) {
			addActor(loadingCircle);
			loadingCircle.setPosition(getWidth() / 2 - loadingCircle.getWidth() / 2, 0);
			loadingCircle.setVisible(false);
			loadingCircle.addAction(Actions.delay(DROP_DELAY,
					new ShowLoadingCircleAction(this)));
		}
		FloatingText reward = FloatingText.obtain(GameController.currentUser.seat, amount);
		reward.showAt(getRoot(), getWidth() / 2, 0, getWidth() / 2 - reward.getWidth(), 0);
		return reward;
	}
	
	/**
	 * Same as showRewardAtBottom, but the animation and the text sit at half the screen height.
	 */
	public FloatingText showRewardAtCenter(final long amount) {
		if (amount == 0) {
			return null;
		}

		if (loadingCircle == null) {
			loadingCircle = new AnimatedActor(GameController.game.assets.loadingFrames, 0.03f);
			loadingCircle.setTouchable(Touchable.disabled);
			loadingCircle.setFinishListener(new HideLoadingCircleAfterListener(this));
		}

		if (amount > 0) {
			addActor(loadingCircle);
			loadingCircle.setPosition(getWidth() / 2 - loadingCircle.getWidth() / 2, getHeight() / 2);
			loadingCircle.setVisible(false);
			loadingCircle.addAction(Actions.delay(DROP_DELAY,
					new ShowLoadingCircleDelayedAction(this)));
		}
		FloatingText reward = FloatingText.obtain(GameController.currentUser.seat, amount);
		reward.showAt(getRoot(), getWidth() / 2, getHeight()/2, getWidth() / 2 - reward.getWidth(), getHeight()/2);
		return reward;
	}

	/**
	 * The animation is centred horizontally on startPosition, with its bottom at startPosition.y;
	 * the text floats from startPosition to targetPosition.
	 */
	public FloatingText showRewardAt(Vector2 startPosition,
			Vector2 targetPosition, final long amount) {
		if (amount == 0) {
			return null;
		}

		if (loadingCircle == null) {
			loadingCircle = new AnimatedActor(GameController.game.assets.loadingFrames, 0.03f);
			loadingCircle.setTouchable(Touchable.disabled);
			loadingCircle.setFinishListener(new HideLoadingCircleOnCloseListener(this));
		}

		if (amount > 0) {
			addActor(loadingCircle);
			loadingCircle.setPosition(
					startPosition.x - loadingCircle.getWidth() / 2,
					startPosition.y);
			loadingCircle.setVisible(false);
			loadingCircle.addAction(Actions.delay(DROP_DELAY,
					new CoinDropAction(this)));
		}
		FloatingText reward = FloatingText.obtain(GameController.currentUser.seat, amount);
		reward.showAt(getRoot(), startPosition.x, startPosition.y,
				targetPosition.x, targetPosition.y);
		return reward;
	}

	/**
	 * Disposes the screen once it leaves view unless it is still in screenStack, checked by
	 * identity, so stacked screens can be shown again.
	 */
	@Override
	public void hide() {
		super.hide();
		boolean found = false;
		for (int i = 0; i < GameController.game.screenStack.size; i++) {
			if (GameController.game.screenStack.get(i) == this) {
				found = true;
				break;
			}
		}
		if (!found) {
			dispose();
		}
	}

	/**
	 * GameTypeDispatchListener switches on this value to pick a loader.
	 */
	public static GameId getCurrentGameType() {
		return GameId.fromId(GameController.currentGameId);
	}

	public void setReturnListener(ActionCallback returnListener) {
		this.returnListener = returnListener;
	}

	/**
	 * Starts the exit chain: loadHome, then GameLoadListener loads the game list, then
	 * GameTypeDispatchListener loads the current game's assets.
	 */
	public void requestExit() {
		game.resourceManager.loadHome(new GameLoadListener(this));
	}
}
