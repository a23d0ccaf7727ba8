/*
 * Portrait room-picking screen. It has a header with the user's avatar, name and money or ruby
 * balance, a carousel of room cards with page dots, a striped band, and back and settings buttons.
 * The constructor builds every widget and requests the lobby list. setRoomList turns a lobby list
 * into PlayerCard items, lays them into the carousel and adds the stripes. show refreshes the
 * header from the current user and resets the cards' state. The items array is shared with
 * RefreshListListener and bindItems, which both work on the cards from the latest setRoomList.
 */
package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.lobby.LobbyItem;
import iwin.vn.json.message.lobby.LobbyList;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.phom.SettingsPanel;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.BaseScreen;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.CircularAvatarActor;
import vn.quaratra.screens.ui.CarouselGroup;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.ParticleActor;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

public class PickRoomScreen extends BaseScreen {
	/**
	 * Static, so each buildScreen replaces it. layoutBackground adds its stripe images here, and
	 * it ignores touches.
	 */
	public static ClipGroup listContent;
	private CircularAvatarActor avatar;
	private Label nameLabel;
	private ImageTextButton moneyButton;
	private ImageTextButton goldButton;
	private ClipGroup infoPanel;
	private ImageButton sideButton;
	private ImageButton backButton;
	ImageButton settingButton;
	private Image headerImage;
	CarouselGroup roomListView;
	/**
	 * Cards from the latest setRoomList, or an empty array when that list was null or empty. It
	 * stays null until the first call.
	 */
	Array<Actor> items;
	private ParticleActor loadingOverlay;
	private Image shadowImage;
	SettingsPanel settingsPopup;
	private final String screenName2;
	/**
	 * Spacing taken from ScreenMetrics.margin for header and button offsets. SettingsClickListener
	 * also reads it.
	 */
	final float padding;
	/**
	 * The header is the avatar shadow's minimum height plus one padding, and the avatar is one
	 * padding smaller, e.g. 80 + 10 gives a 90 header and an 80 avatar.
	 */
	private final float headerHeight;
	private final ActionCallback joinListener;
	private final ActionCallback backListener;
	private ActionCallback refreshListener;

	public PickRoomScreen(IWinGame game, AbstractScreen.Orientation orientation) {
		super(game, orientation);
		this.screenName2 = "PickRoomScreenPortrait";
		this.padding = ScreenMetrics.margin;
		this.headerHeight = GameController.game.assets.avatarShadow.getMinHeight() + this.padding;
		this.joinListener = new JoinRoomListener(this);
		this.backListener = new BackListener(this);
		this.refreshListener = new RefreshListListener(this);
		// buildScreen sizes widgets from padding and headerHeight, so it must run after both are set.
		this.buildScreen();
		NetworkService.requestLobbyList((byte) 3, 1);
	}

	/**
	 * Each showing refreshes the header from GameController.currentUser and resets every card's
	 * state through updateItems.
	 */
	@Override
	public void show() {
		super.show();
		this.onLoadFinished();
		this.updateItems();
	}

	/**
	 * Adds widgets in drawing order: loading particles, settings button, shadow, info panel,
	 * stripe band, carousel, title, back button, side button. It then places them with
	 * positionWidgets. settingsPopup is created here but not added.
	 */
	public void buildScreen() {
		// The overlay is created once and sized to the whole screen, so centering puts it at 0,0.
		// A later call only restarts its effect and adds it again.
		if (this.loadingOverlay == null) {
			this.loadingOverlay = new ParticleActor(GameController.game.assets.loadingParticle);
			this.loadingOverlay.setSize(this.getWidth(), this.getHeight());
			this.loadingOverlay.setPosition(this.getWidth() / 2.0F - this.loadingOverlay.getWidth() / 2.0F, this.getHeight() / 2.0F
					- this.loadingOverlay.getHeight() / 2.0F);
			this.loadingOverlay.setTouchable(Touchable.disabled);
			this.loadingOverlay.startEffect();
			this.addContent(this.loadingOverlay);
		} else {
			this.loadingOverlay.startEffect();
			this.addContent(this.loadingOverlay);
		}

		this.background = new TextureRegionDrawable(GameController.game.assets.pickRoomBackground);
		this.settingsPopup = new SettingsPanel(this);
		this.settingButton = UiFactory.createImageButton(GameController.game.assets.settingIcon, new SettingsClickListener(this));
		this.addContent(this.settingButton);
		this.shadowImage = new Image(GameController.game.assets.avatarShadow);

		this.addContent(this.shadowImage);
		this.infoPanel = new ClipGroup();
		this.infoPanel.background = GameController.game.assets.infoPanelBackground;
		this.infoPanel.setSize(this.getWidth(), this.headerHeight);
		this.addContent(this.infoPanel);
		this.avatar = new CircularAvatarActor(GameController.game.assets.avatarFrame.getRegion());
		this.avatar.clickListener = this;
		// The avatar border is 2 on viewports at least 640 high and 1 otherwise.
		int border = AbstractScreen.VIEWPORT_HEIGHT >= 640 ? 2 : 1;
		this.avatar.setSize(this.headerHeight - this.padding, this.headerHeight - this.padding);
		this.avatar.setBorderWidth((float) border);
		this.avatar.setRegion(ImageService.getDefaultAvatar());
		this.avatar.setTouchable(Touchable.disabled);
		this.nameLabel = UiFactory.createLabel(GameController.game.assets.font, "name", Align.left);
		this.nameLabel.setAlignment(Align.left);
		this.nameLabel.invalidate();
		this.nameLabel.layout();

		this.moneyButton = UiFactory.createImageTextButton(GameController.game.assets.moneyIcon, "", GameController.game.assets.font, false, this);
		// These widened sizes only serve the first positionWidgets; onLoadFinished later sets the
		// widths from the balance text.
		this.moneyButton.setWidth(this.moneyButton.getWidth() * 2.0F);
		this.goldButton = UiFactory.createImageTextButton(GameController.game.assets.rubyIcon, "", GameController.game.assets.font, false, this);
		this.goldButton.setWidth(this.goldButton.getWidth() * 3.0F);
		this.infoPanel.addActor(this.avatar);
		this.infoPanel.addActor(this.nameLabel);
		this.infoPanel.addActor(this.moneyButton);
		this.infoPanel.addActor(this.goldButton);

		this.headerImage = new Image(GameController.game.assets.pickRoomTitle);

		// Added before the carousel, so the stripes that layoutBackground puts here are drawn
		// behind the cards.
		listContent = new ClipGroup();
		listContent.setTouchable(Touchable.disabled);
		addContent(listContent);

		this.roomListView = new CarouselGroup(null, true);
		this.roomListView.setDots(GameController.game.assets.pageIndicatorOn, GameController.game.assets.pageIndicatorOff);
		// The carousel takes the height left after the title, the info panel and four margins,
		// e.g. 800 - 60 - 90 - 40 = 610.
		this.roomListView.setSize(this.getWidth(), this.getHeight() - this.headerImage.getHeight() - this.infoPanel.getHeight() - ScreenMetrics.margin
				* 4);
		this.roomListView.addListener(new BackgroundColorListener(this));
		this.addContent(this.roomListView);

		this.addContent(this.headerImage);
		this.backButton = UiFactory.createImageButton(GameController.game.assets.backIcon, this.backListener);
		this.addContent(this.backButton);
		// A second button on the same back callback, a fifth of the screen wide and two cells
		// high. positionWidgets moves it to one padding below the back button.
		this.sideButton = UiFactory.createImageButton(this.backListener, null, null, false);
		this.sideButton.setSize(this.getWidth() / 5.0F, (float) (ScreenMetrics.cellSize * 2));
		this.sideButton.setPosition(0.0F, 0.0F);
		this.sideButton.invalidate();
		this.sideButton.layout();
		this.addContent(this.sideButton);
		this.positionWidgets();
	}

	/**
	 * Every position here is derived from widget sizes, so it must run after all widgets exist and
	 * are sized.
	 */
	private void positionWidgets() {
		// Centers the avatar and money button as a pair, e.g. (480 - 80 - 160) / 2 = 120.
		float avatarX = (this.getWidth() - this.avatar.getWidth() - this.moneyButton.getWidth()) / 2.0F;
		this.backButton.setPosition(this.padding, this.getHeight() - this.backButton.getHeight() - this.padding * 2.0F);
		this.sideButton.setPosition(0.0F, this.backButton.getY() - this.padding);
		this.settingButton.setPosition(this.getWidth() - this.settingButton.getWidth() - this.padding, this.getHeight() - this.settingButton.getHeight()
				- this.padding * 2.0F);
		this.avatar.setPosition(avatarX, this.padding / 2.0F);
		// The shadow starts at the avatar's horizontal center, at the avatar's bottom.
		this.shadowImage.setPosition(this.avatar.getX() + this.avatar.getWidth() / 2.0F, this.avatar.getY());
		this.moneyButton.setPosition(this.avatar.getRight() + this.padding / 2.0F,
				this.avatar.getY() + (this.avatar.getHeight() - this.moneyButton.getHeight() - this.nameLabel.getHeight()) / 2.0F);
		this.goldButton.setPosition(this.avatar.getRight() + this.padding / 2.0F,
				this.avatar.getY() + (this.avatar.getHeight() - this.goldButton.getHeight() - this.nameLabel.getHeight()) / 2.0F);
		// With the first load and currency type 2, the name sits on top of the ruby button,
		// otherwise on top of the money button. onLoadFinished uses the same test to choose which
		// button is visible.
		if (GameController.isFirstLoad && GameController.currencyType == 2) {
			this.nameLabel.setPosition(this.avatar.getRight() + this.padding, this.goldButton.getTop());
		} else {
			this.nameLabel.setPosition(this.avatar.getRight() + this.padding, this.moneyButton.getTop());
		}

		this.headerImage.setPosition(this.getWidth() / 2.0F - this.headerImage.getWidth() / 2.0F, this.getHeight() - this.headerImage.getHeight()
				- this.padding * 2.0F);
		// The carousel sits above the info panel, vertically centered in the space left below the
		// title and two paddings.
		this.roomListView.setPosition(0.0F, this.infoPanel.getHeight()
				+ (this.getHeight() - this.roomListView.getHeight() - this.headerImage.getHeight() - this.padding * 2.0F) / 2.0F);
		// The popup hangs below the settings button, shifted half a padding left.
		// SettingsClickListener repeats this on each opening.
		this.settingsPopup.setPosition(this.settingButton.getX() - this.padding / 2.0F, this.settingButton.getY() - this.settingsPopup
				.getPanelHeight());
	}

	/**
	 * Fills the header from GameController.currentUser, which must be set by this point.
	 */
	@Override
	public void onLoadFinished() {
		super.onLoadFinished();
		Gdx.app.log("PickRoomScreenPortrait", "onMyInfoChanged");
		PlayerModel u = GameController.currentUser;
		this.avatar.setAvatar(u.name, u.avatarId);
		this.nameLabel.setText(u.name);
		if (GameController.isFirstLoad && GameController.currencyType == 2) {
			this.goldButton.setVisible(true);
			this.moneyButton.setVisible(false);
			this.goldButton.setText(TextUtils2.formatWithDots(u.getRuby()));
			// The width is the formatted balance's text width plus twice the frame's minimum width
			// and two paddings, e.g. 100 + 2 * 12 + 2 * 10 = 144.
			this.goldButton.setWidth(TextUtils2.textWidth(this.goldButton.getStyle().font,
					TextUtils2.formatWithDots(u.getRuby())) + GameController.game.assets.rubyFrame.getMinWidth() * 2.0F
					+ this.padding * 2.0F);
		} else {
			this.moneyButton.setVisible(true);
			this.goldButton.setVisible(false);
			this.moneyButton.setText(TextUtils2.formatWithDots(u.getMoney()));
			this.moneyButton.setWidth(TextUtils2.textWidth(this.moneyButton.getStyle().font,
					TextUtils2.formatWithDots(u.getMoney())) + GameController.game.assets.moneyFrame.getMinWidth() * 2.0F
					+ this.padding * 2.0F);
		}

	}

	@Override
	public String getScreenName() {
		return null;
	}

	/**
	 * Resets the game id to -1, clears the screen stack and slides the main screen in from the
	 * left. It then requests game type 0, with ExitRoomListener as the completion callback.
	 */
	@Override
	public void back() {
		GameController.setCurrentGameId((byte) -1);
		game.clearScreenStack();
		GameController.screens.showMainScreen(SlideDirection.fromLeft);
		NetworkService.setGameType(0, new ExitRoomListener(this));
	}

	/**
	 * list must be non-null, because list.list is read for the stripes even though buildItems
	 * accepts null. Math.max(1, Math.min(1, size)) is 1 for every size, including 0.
	 */
	public void setRoomList(LobbyList list) {
		Array<Actor> actors = this.buildItems(list, this.joinListener);
		roomListView.layoutGridFlush(actors, 1, Math.max(1, Math.min(1, actors.size)));
		DialogUtil.hideWaitDialog();

		this.layoutBackground(list.list);
	}

	// lays alternating stripe images across the top of the list
	private void layoutBackground(Array<LobbyItem> items) {
		if (items.size > 0) {
			// Four more stripes than items, e.g. 3 items give 7: even stripes at indices 0, 2, 4,
			// 6 and odd stripes at 1, 3, 5.
			int stripeCount = items.size + 4;
			// The first stripe starts one stripe width left of 0. Each stripe then sets the next
			// one's x to its own right edge, e.g. widths of 40 give -40, 0, 40, 80. The starting
			// xRight is overwritten before it is used.
			float xLeft = -GameController.game.assets.stripeEven.getRegion().getRegionWidth();
			float xRight = -GameController.game.assets.stripeOdd.getRegion().getRegionWidth();
			// Every stripe shares one y, which puts its top edge one title height below the screen
			// top.
			float yPos = this.getHeight() - this.headerImage.getHeight() - GameController.game.assets.stripeOdd.getRegion().getRegionHeight();
			float totalW = 0;
			for (int i = 0; i < stripeCount; i++) {
				if (i % 2 == 0) {
					Image imgLeft = new Image(GameController.game.assets.stripeEven);
					imgLeft.setPosition(xLeft, yPos);
					xRight = xLeft + imgLeft.getWidth();
					listContent.addActor(imgLeft);
					totalW += imgLeft.getWidth();
				} else {
					Image imgRight = new Image(GameController.game.assets.stripeOdd);
					imgRight.setPosition(xRight, yPos);
					xLeft = xRight + imgRight.getWidth();
					listContent.addActor(imgRight);
					totalW += imgRight.getWidth();
				}

			}
			// The band is as wide as the summed stripe widths and as tall as one even stripe, e.g.
			// 7 stripes of 40 give 280.
			listContent.setSize(totalW, GameController.game.assets.stripeEven.getRegion().getRegionHeight());
		}
	}

	/**
	 * Assigns a fresh array to this.items on every call, so earlier cards are no longer referenced
	 * from it.
	 */
	private Array<Actor> buildItems(LobbyList items, ActionCallback listener) {
		this.items = new Array();
		if (items != null && items.list != null && items.list.size > 0) {
			for (int i = 0; i < items.list.size; ++i) {
				PlayerCard card = new PlayerCard();
				card.setItem(items.list.get(i));
				card.setLevel(items.list.get(i).money);
				card.setMoney(items.list.get(i).usersWaitingCount);
				card.clickListener = listener;
				this.items.add(card);
			}
		}

		return this.items;
	}

	public void refresh() {
		this.requestExit();
	}

	/**
	 * Runs only once GameController.effectLoaded is true. It gives each card its index and the
	 * refresh callback, so items must already be built.
	 */
	public void bindItems() {
		if (GameController.effectLoaded) {
			for (int i = 0; i < this.items.size; ++i) {
				PlayerCard card = (PlayerCard) this.items.get(i);
				card.setAvatar(i, this.refreshListener);
			}
		}

	}

	/**
	 * Does nothing before the first setRoomList. Only PlayerCard entries are reset.
	 */
	public void updateItems() {
		if (this.items != null && this.items.size > 0) {
			for (int i = 0; i < this.items.size; ++i) {
				if (this.items.get(i) instanceof PlayerCard)
					((PlayerCard) this.items.get(i)).resetState();
			}
		}

	}
}
