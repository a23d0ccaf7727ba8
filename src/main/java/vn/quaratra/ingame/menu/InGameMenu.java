/*
 * Builds an in-game side menu as a modal layer: a full-size transparent backdrop, a clipped panel
 * on the right holding a vertical stack of icon-and-text rows split by thin separator images, and
 * a corner handle that toggles the panel. Rows are laid out top-down, each Y being the Y of the
 * row above minus this row's height, so showPlayRow, hidePlayRow and layoutExpandButton must
 * recompute every Y below a change. animateMenu is the one show/hide path; button clicks reach
 * actionPerformed, which closes the menu and hands off to the screen or a controller. The sound
 * row appears only for the Poker HK game type.
 */
package vn.quaratra.ingame.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.avatar.ActionEffects;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.avatar.SettingInGameLayer;
import vn.quaratra.lieng.LiengScreen;
import vn.quaratra.b.poker.PokerHkScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.IconButton;
import vn.quaratra.screens.ui.Toast2;
import vn.quaratra.services.GuideService;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ModalLayer;

/**
 * Acts as its own ActionCallback: the toggle handle and every button from createMenuButton report
 * clicks to actionPerformed, which dispatches by comparing the actor reference.
 */
public class InGameMenu extends ModalLayer implements ActionCallback {
	private Table contentTable;
	private ClipGroup panel;
	public ImageTextButton playButton;
	private ImageTextButton backButton;
	public ImageTextButton optionsButton;
	private ImageTextButton shopButton;
	private ImageTextButton supportButton;
	private ImageTextButton expandButton;
	private ImageTextButton logoutButton;
	private Image[] separators;
	private Image handleArrow;
	private Image logoutArrow;
	private Image expandIcon;

	public CheckBox soundCheckBox;
	private Image soundIcon;
	private Label soundLabel;

	private Toast2 infoDialog;
	private Actor backdrop;
	public IconButton toggleHandle;
	private ClipGroup soundRow;

	/**
	 * Fixed at 0, so every sum that includes it equals the sum without it.
	 */
	private final float offsetX = 0;
	/**
	 * Shared width of every menu row, computed once in the constructor; the panel width and the
	 * sound row width derive from it.
	 */
	private final float buttonWidth;
	private GameScreen screen;

	public InGameMenu(GameScreen screen) {
		// Width = options icon min width + pixel width of a fixed sample label in the game font +
		// three margins. For example, a 40 px icon, 120 px of text and a 10 px margin give 190 px.
		buttonWidth = GameController.game.assets.optionsIcon
				.getMinWidth()
				+ TextUtils2.textWidth(GameController.game.assets.font,
						"Thoat khoi ban")
				+ ScreenMetrics.margin * 3;

		// Covers the whole viewport so the backdrop can catch taps anywhere outside the panel.
		setSize(AbstractScreen.VIEWPORT_WIDTH, AbstractScreen.VIEWPORT_HEIGHT);
		this.screen = screen;
		this.buildUi();
		// Must follow buildUi, because animateMenu reads backdrop and panel; show=false with no
		// animation starts the menu hidden.
		animateMenu(false, false);
	}

	private void buildUi() {
		// Left inset of every row inside the panel; it is counted twice in the non-poker panel
		// width.
		float offsetXPadding = ScreenMetrics.margin * 4;
		backdrop = new Actor();
		backdrop.setSize(getWidth(), getHeight());
		// Tapping anywhere outside the panel closes the menu through MenuClickListener.
		backdrop.addListener(new MenuClickListener(this));
		addActor(backdrop);
		panel = new ClipGroup();
		addActor(panel);

		// Poker HK reserves room for the checkbox image instead of a second padding. With
		// buttonWidth 190 and margin 10 (padding 40), a 30 px checkbox image gives a 260 px panel,
		// against 270 px otherwise.
		if (GameController.getCurrentGameType() == GameId.GAMEID_POKER_HK) {
			panel.setSize(
					offsetX + buttonWidth + offsetXPadding
							+ GameController.game.assets.checkboxOffImage.getMinWidth(), getHeight());
		} else {
			panel.setSize(offsetX + buttonWidth + offsetXPadding * 2, getHeight());
		}
		// Anchors the panel to the right edge; it is full height, so the centring gives Y 0.
		panel.setPosition(getWidth() - panel.getWidth(), getHeight() / 2 - panel.getHeight() / 2);

		contentTable = new Table();
		contentTable.setSize(panel.getWidth(), panel.getHeight());
		contentTable.setPosition(0, 0);
		panel.addActor(contentTable);

		toggleHandle = new IconButton(new TextureRegionDrawable(
				GameController.game.assets.handleIcon));
		// Handle clicks go to actionPerformed, which toggles based on backdrop visibility.
		toggleHandle.clickListener = this;
		toggleHandle.setPressEffect(IconButton.PressEffect.alpha);
		addActor(toggleHandle);
		// Top-right corner, inset by one margin; every row's Y is measured down from here.
		toggleHandle.setPosition(getWidth() - toggleHandle.getWidth() - ScreenMetrics.margin, getHeight()
				- ScreenMetrics.margin - toggleHandle.getHeight());

		// --> Separators
		separators = new Image[7];
		// Separator slots: 0 top, 1 play, 2 options, 3 shop, 4 support, 5 sound, 6 back. Slot 1
		// and the play button are attached only by showPlayRow.
		for (int i = 0; i < separators.length; i++) {
			separators[i] = new Image(GameController.game.assets.separatorImage);
			// A 2 px line at the image's natural width.
			separators[i].setSize(GameController.game.assets.separatorImage.getMinWidth(), 2);
		}
		// --> Top separator
		contentTable.addActor(separators[0]);
		separators[0].setY(toggleHandle.getY() - ScreenMetrics.margin);
		separators[0].setX(offsetXPadding);
		// <-- Top separator

		// --> Play (added only by showPlayRow)

		playButton = createMenuButton(GameController.game.assets.playIcon,
				MessageText.getText(494));
		playButton.setHeight(ScreenMetrics.cellSize);
		// Options is given this same starting Y; showPlayRow moves options below play when play is
		// attached.
		playButton.setY(toggleHandle.getY() - playButton.getHeight() - ScreenMetrics.margin);
		playButton.setX(offsetXPadding);

		// <-- Play

		// --> Play separator
		separators[1].setX(offsetXPadding);
		// <-- Play separator

		// --> Options
		optionsButton = createMenuButton(GameController.game.assets.optionsIcon,
				MessageText.getText(246));
		optionsButton.setHeight(ScreenMetrics.cellSize);
		optionsButton.setY(toggleHandle.getY() - optionsButton.getHeight() - ScreenMetrics.margin);
		optionsButton.setX(offsetXPadding);

		contentTable.addActor(optionsButton);
		// <-- Options

		// --> Options separator
		contentTable.addActor(separators[2]);
		// Each separator sits at its row's bottom edge, which is also the top edge of the next
		// row.
		separators[2].setY(optionsButton.getY());
		separators[2].setX(offsetXPadding);
		// <-- Options separator

		// --> Shop
		shopButton = createMenuButton(GameController.game.assets.shopIcon, MessageText.getText(752));
		shopButton.setHeight(ScreenMetrics.cellSize);
		// Rows stack with no gap. For example, options at Y 500 with cellSize 60 puts shop at 440.
		shopButton.setY(optionsButton.getY() - shopButton.getHeight());
		shopButton.setX(offsetXPadding);
		contentTable.addActor(shopButton);
		// <-- Shop
		// --> Shop separator
		contentTable.addActor(separators[3]);
		separators[3].setY(shopButton.getY());
		separators[3].setX(offsetXPadding);
		// <-- Shop separator

		// --> Support
		supportButton = createMenuButton(GameController.game.assets.supportIcon,
				MessageText.getText(486));
		supportButton.setHeight(ScreenMetrics.cellSize);
		supportButton.setY(shopButton.getY() - supportButton.getHeight());
		supportButton.setX(offsetXPadding);
		contentTable.addActor(supportButton);
		// <-- Support
		// --> Support separator
		contentTable.addActor(separators[4]);
		separators[4].setY(supportButton.getY());
		separators[4].setX(offsetXPadding);
		// <-- Support separator

		// --> Sound row
		CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle();
		checkBoxStyle.checkboxOn = new TextureRegionDrawable(
				GameController.game.assets.checkboxOn);
		checkBoxStyle.checkboxOff = new TextureRegionDrawable(
				GameController.game.assets.checkboxOff);
		checkBoxStyle.fontColor = Color.WHITE;
		checkBoxStyle.font = GameController.game.assets.font;

		/** LABEL STYLE */
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = GameController.game.assets.font;
		labelStyle.fontColor = Color.WHITE;

		soundLabel = new Label(MessageText.getText(1207), labelStyle);
		soundCheckBox = new CheckBox("", GameController.game.assets.skin.get(
				CheckBox.CheckBoxStyle.class));
		soundCheckBox.setChecked(false);
		soundCheckBox.getStyle().fontColor = Color.WHITE;
		soundCheckBox.getStyle().checkboxOff = GameController.game.assets.checkboxOffImage;
		// Overrides the drawables and the font colour on the checkbox's style after construction.
		soundCheckBox.getStyle().checkboxOn = GameController.game.assets.checkboxOnImage;

		// Packs the checkbox so its height reflects the new drawables before the vertical centring
		// below uses it.
		UiFactory.packLayout((Layout) soundCheckBox);

		soundRow = new ClipGroup();
		soundRow.setWidth(buttonWidth);
		soundRow.setHeight(ScreenMetrics.cellSize);
		soundRow.setY(supportButton.getY() - soundRow.getHeight());
		soundRow.setX(offsetXPadding);

		soundIcon = new Image(GameController.game.assets.soundIconImage);
		soundIcon.setX(0);
		// Children are centred vertically in the row as (rowHeight - childHeight) / 2, e.g. (60 -
		// 24) / 2 = 12.
		soundIcon.setY((soundRow.getHeight() - soundIcon.getHeight()) / 2);

		soundLabel.setX(soundIcon.getRight() + 3);
		soundLabel.setY((soundRow.getHeight() - soundLabel.getHeight()) / 2);

		// The checkbox starts one margin left of the row's right end and moves right only if the
		// label reaches it.
		soundCheckBox.setX(buttonWidth - ScreenMetrics.margin);
		soundCheckBox.setY((soundRow.getHeight() - soundCheckBox.getHeight()) / 2);

		soundRow.addActor(soundIcon);
		soundRow.addActor(soundLabel);
		soundRow.addActor(soundCheckBox);

		contentTable.addActor(soundRow);

		// A long label pushes the checkbox half a margin past the label's end. With margin 10,
		// label right 150 and checkbox X 180, nothing changes; label right 200 moves the checkbox
		// to 205.
		if (soundLabel.getRight() > soundCheckBox.getX()) {
			soundCheckBox.setX(soundLabel.getRight() + ScreenMetrics.margin / 2);
		}

		contentTable.addActor(separators[5]);
		separators[5].setY(soundRow.getY());
		separators[5].setX(offsetXPadding);
		// <-- Sound row

		// --> Back
		backButton = createMenuButton(GameController.game.assets.backIcon, MessageText.getText(1211));
		backButton.setHeight(ScreenMetrics.cellSize);
		backButton.setY(soundRow.getY() - backButton.getHeight());
		backButton.setX(offsetXPadding);
		contentTable.addActor(backButton);

		contentTable.addActor(separators[6]);
		separators[6].setY(backButton.getY());
		separators[6].setX(offsetXPadding);
		// <-- Back

		// --> expand (added only by showExpandButton)
		expandButton = createMenuButton(GameController.game.assets.expandBtnIcon,
				MessageText.getText(1369));
		expandButton.setHeight(ScreenMetrics.cellSize);
		expandButton.setY(backButton.getY() - expandButton.getHeight());
		expandButton.setX(offsetXPadding);
		expandIcon = new Image(GameController.game.assets.expandIconImage);
		// Draws the icon at half its natural size.
		expandIcon.setSize(expandIcon.getWidth() / 2, expandIcon.getHeight() / 2);
		// Shrinks the button to its content so the icon can be centred in the gap between the
		// button's right edge and the table's right edge.
		expandButton.setWidth(expandButton.getMinWidth());
		expandIcon.setPosition(expandButton.getRight()
				+ (contentTable.getRight() - expandButton.getRight() - expandIcon.getWidth()) / 2,
				expandButton.getY() + (expandButton.getHeight() - expandIcon.getHeight()) / 2);
		// A hidden icon means not expanded; isExpanded reads only this visibility.
		expandIcon.setVisible(false);
		// <-- expand

		// --> Logout
		logoutButton = createMenuButton(GameController.game.assets.logoutIcon, MessageText.getText(108));
		logoutButton.setHeight(ScreenMetrics.cellSize);
		logoutButton.setWidth(buttonWidth);
		// Logout takes the slot directly below back, the same Y that layoutExpandButton gives the
		// expand button.
		logoutButton.setY(backButton.getY() - logoutButton.getHeight());
		logoutButton.setX(offsetXPadding);
		// Forces layout now so the width and height are final before the arrow is placed against
		// them.
		logoutButton.invalidate();
		logoutButton.layout();
		contentTable.addActor(logoutButton);
		logoutArrow = new Image(GameController.game.assets.arrowImage);
		logoutArrow.addAction(ActionEffects.blinkForever());
		logoutButton.addActor(logoutArrow);
		// The arrow sits against the button's right edge, centred vertically.
		logoutArrow.setPosition(logoutButton.getWidth() - offsetX - logoutArrow.getWidth(), logoutButton
				.getHeight()
				/ 2 - logoutArrow.getHeight() / 2);

		// handleArrow arrows
		handleArrow = new Image(GameController.game.assets.arrowImage);
		handleArrow.addAction(ActionEffects.blinkForever());
		toggleHandle.addActor(handleArrow);
		// Placed a third of the way across the handle, at its bottom.
		handleArrow.setPosition(toggleHandle.getWidth() / 3, 0);

		// Without the sound row, back moves up to follow support directly, and the expand slot
		// follows back.
		if (GameController.getCurrentGameType() == GameId.GAMEID_POKER_HK) {
			soundRow.setVisible(true);
			separators[6].setVisible(true);
		} else {
			soundRow.setVisible(false);
			separators[6].setVisible(false);
			backButton.setY(supportButton.getY() - backButton.getHeight());
			layoutExpandButton();
		}

	}

	public LiengScreen getLiengController() {
		// The cast holds only while a Lieng screen is current; actionPerformed checks the game
		// type before calling this.
		return (LiengScreen) GameController.currentScreen;
	}

	public PokerHkScreen getPokerController() {
		return (PokerHkScreen) GameController.currentScreen;
	}

	public void showPlayRow() {
		// Attaches play in the first slot below the handle and rebuilds the chain of Ys beneath
		// it, each row one cell lower than without play.
		contentTable.addActor(playButton);
		contentTable.addActor(separators[1]);
		optionsButton.setY(playButton.getY() - optionsButton.getHeight());
		shopButton.setY(optionsButton.getY() - shopButton.getHeight());
		supportButton.setY(shopButton.getY() - supportButton.getHeight());
		soundRow.setY(supportButton.getY() - soundRow.getHeight());
		backButton.setY(soundRow.getY() - backButton.getHeight());

		// Separators take the row Ys before back is pulled up for non-poker games; separators[6]
		// is hidden in that case.
		separators[1].setY(playButton.getY());
		separators[2].setY(optionsButton.getY());
		separators[3].setY(shopButton.getY());
		separators[4].setY(supportButton.getY());
		separators[5].setY(soundRow.getY());
		separators[6].setY(backButton.getY());
		if (GameController.getCurrentGameType() != GameId.GAMEID_POKER_HK) {
			backButton.setY(supportButton.getY() - backButton.getHeight());
		}
		if (GameController.getCurrentGameType() != GameId.GAMEID_POKER_HK) {
			backButton.setY(supportButton.getY() - backButton.getHeight());
		}
		// Logout and expand always follow back, wherever back ended up.
		logoutButton.setY(backButton.getY() - logoutButton.getHeight());
		layoutExpandButton();
	}

	public void hidePlayRow() {
		// Detaches play and its separator, and puts options back in the first slot below the
		// handle with the same formula buildUi uses.
		contentTable.removeActor(playButton);
		contentTable.removeActor(separators[1]);
		optionsButton.setY(toggleHandle.getY() - optionsButton.getHeight() - ScreenMetrics.margin);
		shopButton.setY(optionsButton.getY() - shopButton.getHeight());
		supportButton.setY(shopButton.getY() - supportButton.getHeight());
		soundRow.setY(supportButton.getY() - soundRow.getHeight());
		backButton.setY(soundRow.getY() - backButton.getHeight());

		separators[2].setY(optionsButton.getY());
		separators[3].setY(shopButton.getY());
		separators[4].setY(supportButton.getY());
		separators[5].setY(soundRow.getY());
		separators[6].setY(backButton.getY());
		if (GameController.getCurrentGameType() != GameId.GAMEID_POKER_HK) {
			backButton.setY(supportButton.getY() - backButton.getHeight());
		}
		logoutButton.setY(backButton.getY() - logoutButton.getHeight());
		layoutExpandButton();

	}

	public void hideExpandButton() {
		// libGDX removeActor just returns false for an actor that is not attached, so repeat calls
		// do nothing.
		contentTable.removeActor(expandButton);
		contentTable.removeActor(expandIcon);

	}

	public void showExpandButton() {
		contentTable.addActor(expandButton);
		contentTable.addActor(expandIcon);
	}

	public void setExpandVisible(boolean isRoom, boolean lockRoom) {
		// Expand is offered only outside a room and only when lockRoom is true. (false, true)
		// shows it; (true, true) and (false, false) hide it.
		if (isRoom) {
			hideExpandButton();
		} else {
			if (lockRoom) {
				showExpandButton();
			} else {
				hideExpandButton();
			}
		}
	}

	private ImageTextButton createMenuButton(Drawable icon, String text) {
		// Every row gets the shared width, left-aligned content with no padding and a
		// right-aligned label. The explicit layout makes the size final before callers position
		// the button, and clicks route to actionPerformed.
		ImageTextButton ret = UiFactory.createImageTextButton(null, null, icon,
				GameController.game.assets.font, ScreenMetrics.colorWhite, text, this);
		ret.setWidth(buttonWidth);
		ret.left();
		ret.pad(0, 0, 0, 0);
		ret.getLabelCell().right();
		ret.getLabelCell().pad(0, 0, 0, 0);
		ret.getLabel().setAlignment(Align.right);
		ret.invalidate();
		ret.layout();
		return ret;
	}

	public void refreshLabels() {
		// Re-reads every label from MessageText; the toast text follows the current expanded flag.
		// The expand button is then re-shrunk to its new text, and the icon is placed half a
		// margin to its right.
		playButton.setText(MessageText.getText(494));
		backButton.setText(MessageText.getText(1211));
		optionsButton.setText(MessageText.getText(246));
		shopButton.setText(MessageText.getText(752));
		logoutButton.setText(MessageText.getText(108));
		soundLabel.setText(MessageText.getText(1207));
		supportButton.setText(MessageText.getText(486));
		expandButton.setText(MessageText.getText(1369));
		if (infoDialog != null) {
			if (isExpanded()) {
				infoDialog.setText(MessageText.getText(1370));
			} else {
				infoDialog.setText(MessageText.getText(1372));
			}
		}
		expandButton.setWidth(expandButton.getMinWidth());
		expandIcon.setX(expandButton.getRight() + ScreenMetrics.margin / 2);
	}

	public void showInfoDialog() {
		// Flips the expanded flag by toggling the icon, closes the menu with a slide, and shows a
		// fresh toast with show(2). Turning the flag off shows message 1372; turning it on shows
		// 1370.
		if (isExpanded()) {
			expandIcon.setVisible(false);
			animateMenu(true, false);
			infoDialog = new Toast2();
			infoDialog.setText(MessageText.getText(1372));
			infoDialog.setStyle(GameController.game.assets.toastBackground,
					GameController.game.assets.font);
			infoDialog.setBounds(AbstractScreen.VIEWPORT_WIDTH, infoDialog.getHeight(),
					AbstractScreen.VIEWPORT_HEIGHT * 5 / 8);
			infoDialog.show(2);
		} else {
			expandIcon.setVisible(true);
			animateMenu(true, false);
			infoDialog = new Toast2();
			infoDialog.setText(MessageText.getText(1370));
			infoDialog.setStyle(GameController.game.assets.toastBackground,
					GameController.game.assets.font);
			infoDialog.setBounds(AbstractScreen.VIEWPORT_WIDTH, ScreenMetrics.cellSize,
					AbstractScreen.VIEWPORT_HEIGHT * 5 / 8);
			infoDialog.show(2);
		}

	}

	// Listeners ---------------------------

	@Override
	public void actionPerformed(Object actor) {
		// The handle toggles using backdrop visibility as the current open state.
		if (actor == toggleHandle) {
			animateMenu(true, !backdrop.isVisible());
		} else if (actor == playButton) {
			// Play is handled only for Lieng and Poker HK; for other game types the click does
			// nothing and the menu stays open.
			if (GameController.getCurrentGameType() == GameId.GAMEID_LIENG) {
				animateMenu(true, false);
				getLiengController().requestPlay();
				panel.setVisible(false);
				background.setVisible(false);
			} else if (GameController.getCurrentGameType() == GameId.GAMEID_POKER_HK) {
				animateMenu(true, false);
				getPokerController().requestPlay();
				panel.setVisible(false);
				background.setVisible(false);
			}
		} else if (actor == backButton) {
			// Each action starts the closing slide, then hides the panel and the inherited
			// background at once, around the hand-off to its target.
			animateMenu(true, false);
			screen.back();
			panel.setVisible(false);
			background.setVisible(false);
		} else if (actor == optionsButton) {
			animateMenu(true, false);
			// Stores the settings layer in a static on GameScreen so it can be reached outside
			// this menu.
			GameScreen.helpDialog = new SettingInGameLayer();
			GameScreen.helpDialog.show(true, false);
			panel.setVisible(false);
			background.setVisible(false);
		} else if (actor == shopButton) {
			animateMenu(true, false);
			GameController.screens.showFriendScreen(SlideDirection.fromRight);
			panel.setVisible(false);
			background.setVisible(false);
		} else if (actor == logoutButton) {
			animateMenu(true, false);
			screen.showJoinPanel();
			panel.setVisible(false);
			background.setVisible(false);
		} else if (actor == supportButton) {
			animateMenu(true, false);
			GuideService.getInstance().showGuideWithGameType();
			panel.setVisible(false);
			background.setVisible(false);
		} else if (actor == expandButton) {
			// showInfoDialog closes the menu itself.
			showInfoDialog();
		}
	}

	public void layoutExpandButton() {
		// Keeps expand one cell below back and its icon centred on it; call after any change to
		// backButton's Y.
		expandButton.setY(backButton.getY() - expandButton.getHeight());
		expandIcon.setY(expandButton.getY() + (expandButton.getHeight() - expandIcon.getHeight())
				/ 2);
	}

	public boolean isExpanded() {
		// The expanded state lives only in the icon's visibility, so hiding the icon anywhere else
		// also clears it.
		return expandIcon.isVisible();
	}

	public boolean isBackdropShown() {
		// Reports the inherited modal background, not the local backdrop.
		return background != null && background.isVisible();
	}

	public boolean animateMenu(boolean animate, boolean show) {
		// Returns true when the requested state differs from the current one, judged by backdrop
		// visibility before any change.
		boolean ret = (backdrop.isVisible() != show);
		// Clears pending panel actions so an earlier show or hide cannot finish after this call.
		panel.clearActions();
		if (show) {
			setPanelBackground(true);
			background.setVisible(true);
			backdrop.setVisible(true);
			panel.setVisible(true);
			panel.getColor().a = 0.98f;

			// Each panel child jumps to the panel's right edge and slides back to X 0, keeping its
			// Y. The move uses a 0.5 s SwingOut, staggered 0.1 s per child index.
			if (animate) {
				Interpolation.SwingOut inte = new Interpolation.SwingOut(0.45f);
				// slide each child in from the right, staggered by index
				for (int i = 0; i < panel.getChildren().size; i++) {
					Actor child = panel.getChildren().get(i);
					float x = child.getY();
					child.setX(panel.getWidth());
					child.clearActions();
					// For example, child 0 starts at once and child 2 after 0.2 s, each moving for
					// 0.5 s.
					child.addAction(Actions.delay(i * 0.1f, Actions.moveTo(0, x, 0.5f, inte)));
				}
			}
		} else {
			setPanelBackground(false);
			backdrop.setVisible(false);
			background.setVisible(false);
			// Also removes the layer's own background drawable.
			setBackground(null);
			// With animation the panel stays visible while children slide out to its right edge;
			// without it the panel is hidden at once.
			if (animate) {
				Interpolation.SwingOut inte = new Interpolation.SwingOut(0.45f);
				for (int i = 0; i < panel.getChildren().size; i++) {
					Actor child = panel.getChildren().get(i);
					float x = panel.getWidth();
					float y = child.getY();
					child.clearActions();
					child.addAction(Actions.delay(i * 0.1f, Actions.moveTo(x, y, 0.5f, inte)));
				}
				setPanelBackground(false);

			} else {
				panel.setVisible(false);

			}
		}

		return ret;
	}

	public void setPanelBackground(boolean b) {
		// The panel background image is drawn only while the menu is open.
		if (b) {
			panel.background = GameController.game.assets.panelBackground;
		} else {
			panel.background = null;
		}
	}

	/**
	 * Sets whether logout button is enabled.
	 * 
	 * @param enabled
	 */
	public void setLogoutEnabled(boolean enabled) {
		// Disabling detaches the button and hides both blinking arrows; enabling re-attaches it at
		// its last Y.
		if (enabled) {
			contentTable.addActor(logoutButton);
		} else {
			logoutButton.remove();
		}
		logoutButton.setDisabled(!enabled);
		handleArrow.setVisible(enabled);
		logoutArrow.setVisible(enabled);
	}

}
