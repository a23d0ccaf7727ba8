/*
 * Builds and runs a modal account menu. A clipped panel holds a scroll pane, and the scroll pane
 * holds one header item with up to four option rows. The rows open the photo picker, open the
 * profile screen's avatar panel, open a change-password dialog, and take a photo. Each row reports
 * clicks to actionPerformed, which finds the row by comparing the source with the buttons array.
 * Photo results go to a PopupResponseHandler. show2 fades the panel in at the stored posX/posY and
 * registers the popup with layerManager; tryClose fades it out and drops the panel background.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaririx.iwin.GameController;
import vn.quaratra.models.LoginType;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.FilterableList;
import vn.quaratra.screens.ui.FilterableList.ListItem;
import vn.quaratra.screens.ui.FilterableList.ListItem.ListItemStyle;
import vn.quaratra.screens.ui.OptionRow;
import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField.InputType;
import vn.me.a.screen.ModalLayer;
import vn.me.sdklib.SdklibService;

public class AccountPopup extends ModalLayer implements ActionCallback {

	private ClipGroup contentPanel;
	/**
	 * Indexed as built in buildButtons: 0 picks a photo, 1 opens the avatar panel, 2 changes the
	 * password and 3 takes a photo. All four rows are created even when a row is not added to
	 * optionsBox.
	 */
	private OptionRow[] buttons;
	private ListItem optionsBox;
	
	private NinePatchDrawable pressedBackground;
	private NinePatchDrawable background20;
	private ScrollPane scrollPane;
	private FilterableList scrollContent;

	/**
	 * Start at 0. setPosition stores them, and they are applied in buildUi and in show2 when
	 * transition is true.
	 */
	private float posX;

	private float posY;

	private String[] buttonLabels = new String[] { MessageText.getText(1215),MessageText.getText(1216), 
			MessageText.getText(41), MessageText.getText(1214)};

	private float spacing = ScreenMetrics.margin;

	/**
	 * The platform calls this callback with the results of pickPhoto and takePhoto.
	 */
	private ActionCallback buttonListener = new PopupResponseHandler(this);
	
	/**
	 * Stays null with the no-argument constructor, yet show2 calls addLayer on it and the password
	 * dialog receives it, so callers that show the popup need the BaseScreen constructor.
	 */
	private BaseScreen layerManager;

	public AccountPopup() {
		enableClose();
		buildUi();
	}
	
	public AccountPopup(BaseScreen layerManager) {
		this.layerManager = layerManager;
		enableClose();
		buildUi();
	}

	private void buildUi() {
		// Five screen margins, used only as the header item's indent.
		float margin = ScreenMetrics.margin * 5;
		contentPanel = new ClipGroup();
		contentPanel.background = GameController.game.assets.popupBackground;
		addActor(contentPanel);

		// Created empty; its widget and size are set after buildButtons has sized contentPanel.
		scrollPane = new ScrollPane(null);
		
		scrollContent = new FilterableList();
		ListItemStyle style = new ListItemStyle();
		style.headerBackground = GameController.game.assets.listHeaderBackground;
		style.fontColor = Color.valueOf("fdae09");
		// Row height is four sevenths of the header height; for example, a header height of 70
		// gives rows 40 high.
		style.rowHeight = ScreenMetrics.headerHeight * 4 / 7;
		optionsBox = new ListItem(null, false, style);
		// The header item gets a hidden row, no count and no header touch handling, so input goes
		// to the option rows added as its sub-items.
		optionsBox.setRowVisible(false);
		optionsBox.setShowCount(false);
		optionsBox.setHeaderTouchable(false);
		optionsBox.setIndent(margin);

		// a second header style, built but not applied to any item
		ListItemStyle subCategoryStyle = new ListItemStyle();
		subCategoryStyle.headerBackground = GameController.game.assets.listHeaderBackground;
		subCategoryStyle.fontColor = Color.valueOf("fdae09");
		subCategoryStyle.rowHeight = ScreenMetrics.headerHeight * 4 / 7;
		scrollContent.addItem(optionsBox);

		// Null is passed as the pressed background of every row through setBackgrounds.
		pressedBackground = null;
		background20 = new NinePatchDrawable(GameController.game.assets.rowBackgroundPatch);

		buildButtons();

		// Must follow buildButtons, which sets contentPanel's width and height from optionsBox;
		// sizing the pane earlier would give it the panel's unset size.
		scrollPane.setSize(contentPanel.getWidth(), contentPanel.getHeight());
		scrollPane.setWidget(scrollContent);
		scrollPane.invalidate();
		contentPanel.addActor(scrollPane);

		// posX and posY are still 0 during construction, so the panel starts at the origin.
		applyPosition();
	}

	private void applyPosition() {
		contentPanel.setPosition(posX, posY);
	}

	private void buildButtons() {
		
		// One slot per label, so the label array decides the number of rows.
		buttons = new OptionRow[buttonLabels.length];
		for (int i = 0; i < buttons.length; i++) {
			String label = buttonLabels[i];
			TextureRegionDrawable background = null;
			switch (i) {
			case 0:
				background = new TextureRegionDrawable(GameController.game.assets.galleryIcon);
				buttons[i] = new OptionRow(
						background, label, this, spacing * 2, Color.YELLOW,
						Color.WHITE);
				// The four cases differ only in the icon; every row gets the same text colors and
				// backgrounds.
				buttons[i].setBackgrounds(pressedBackground, background20, Color.WHITE);
				break;
			case 1:
				background = new TextureRegionDrawable(GameController.game.assets.avatarListIcon);
				buttons[i] = new OptionRow(
						background, label, this, spacing * 2, Color.YELLOW,
						Color.WHITE);
				buttons[i].setBackgrounds(pressedBackground, background20, Color.WHITE);
				break;
			case 2:
				background = new TextureRegionDrawable(GameController.game.assets.changePasswordIcon);
				buttons[i] = new OptionRow(
						background, label, this, spacing * 2, Color.YELLOW,
						Color.WHITE);
				buttons[i].setBackgrounds(pressedBackground, background20, Color.WHITE);
				break;
			case 3:
				background = new TextureRegionDrawable(GameController.game.assets.cameraIcon);
				buttons[i] = new OptionRow(
						background, label, this, spacing * 2, Color.YELLOW,
						Color.WHITE);
				buttons[i].setBackgrounds(pressedBackground, background20, Color.WHITE);
				break;

			default:
				break;
			}
			
			if(i == 2) {
				// only for accounts not signed in through the SDK or a social login
				if(SdklibService.isSupportLoginSdklib() == false && (GameController.getLoginType() != LoginType.google
						&& GameController.getLoginType() != LoginType.facebook
						&& GameController.getLoginType() != LoginType.appleId)) {
					optionsBox.addSubItem(buttons[i]);
				}
			} else if(i == 3) {
				// not offered on desktop
				if(Gdx.app.getType() != Application.ApplicationType.Desktop) {
					optionsBox.addSubItem(buttons[i]);
				}
			} else {
				optionsBox.addSubItem(buttons[i]);
			}
			
			// Recomputed on each pass, so after the loop the panel fits the rows actually added
			// plus one margin of height; for example, a preferred height of 300 and a margin of 10
			// give 310.
			contentPanel.setHeight(optionsBox.getPrefHeight() + spacing);
			contentPanel.setWidth(optionsBox.getPrefWidth());
		}
	}

	@Override
	public void actionPerformed(Object source) {

		// Dispatch works by identity against the rows this popup created.
		if (buttons[0] == source) {
			Platform.instance.pickPhoto(buttonListener);
		} else if (buttons[1] == source) {
			((ProfileScreen)GameController.game.getCurrentScreen()).getAvatarPanel().setOpen(true);
			// Puts the popup one below the avatar panel's z-index so the opened panel draws above
			// it.
			setZIndex(((ProfileScreen)GameController.game.getCurrentScreen()).getAvatarPanel().getZIndex()-1);
		} else if(buttons[2] == source) {
			// Shows a dialog with three password fields whose result goes to
			// ChangePasswordHandler; the popup then removes itself.
			UiFactory.createInputDialog(new ChangePasswordHandler(this),
					MessageText.getText(241), MessageText.getText(41)
							.toUpperCase(), "", 3, new String[] {
							MessageText.getText(372),
							MessageText.getText(371),
							MessageText.getText(284) }, new InputType[] {
							InputType.password, InputType.password,
							InputType.password }, layerManager,true)
				.show(GameController.game.getCurrentScreen());
			
			remove();
			
		} else if (buttons[3] == source) {
			Platform.instance.takePhoto(buttonListener);			
		}
	}

	public boolean show2(boolean transition) {
		// Restores the panel background that tryClose cleared.
		setInteractive(true);
		if (transition) {
			for (int i = 0; i < contentPanel.getChildren().size; i++) {
				Actor actor = contentPanel.getChildren().get(i);
				actor.setTouchable(Touchable.enabled);
				actor.clearActions();
				// Each child starts fully transparent and fades in over 0.4 seconds, and it is
				// made touchable again after tryClose disabled it.
				actor.setColor(1f, 1f, 1f, 0f);
				actor.addAction(Actions.sequence(Actions.fadeIn(0.4f, Interpolation.fade)));
			}

			// The stored position is applied here, so a setPosition call takes effect on the next
			// animated show.
			contentPanel.setX(posX);
			contentPanel.setY(posY);
			contentPanel.clearActions();
			contentPanel.setColor(1f, 1f, 1f, 0f);
			contentPanel.addAction(Actions.sequence(Actions.fadeIn(0.4f, Interpolation.fade)));
		}
		background.setVisible(true);
		// layerManager must be non-null here.
		layerManager.addLayer(this);
		onShown();
		return true;
	}

	// called at the end of both show2 and tryClose
	public void onShown() {
	}

	@Override
	public void tryClose() {
		background.setVisible(false);
		for (int i = 0; i < contentPanel.getChildren().size; i++) {
			Actor actor = contentPanel.getChildren().get(i);

			actor.setTouchable(Touchable.disabled);
			// Children fade out in 0.7 seconds, half the panel's 1.4 seconds, and stop taking
			// touches immediately.
			actor.addAction(Actions.fadeOut(1.4f / 2f));

		}
		contentPanel.addAction(Actions.fadeOut(1.4f));
		setInteractive(false);
		onShown();
	}

	public void setInteractive(boolean interactive) {
		if (interactive) {
			contentPanel.background = GameController.game.assets.popupBackground;
		} else {
			contentPanel.background = null;
		}
	}

	@Override
	public void setPosition(float posX, float posY) {
		// Only stores the coordinates and does not call the superclass, so neither the popup actor
		// nor the panel moves until show2(true) runs.
		this.posX = posX;
		this.posY = posY;
	}

	public float getContentHeight() {
		return contentPanel.getHeight();
	}

}
