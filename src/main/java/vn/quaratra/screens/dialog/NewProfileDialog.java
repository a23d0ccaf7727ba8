/*
 * Shows a player's profile in two side-by-side panels. The left panel holds an avatar, a gender
 * icon with the name, and two number rows; the right panel holds a header line, a game title, a
 * two-row stats table and two buttons that share one spot. The constructor builds each widget once
 * at its starting size. setProfile fills the widgets from a PlayerData, works out isFriend, lays
 * out, shows the dialog and may ask for stats, and setStats later fills the four stat rows and
 * lays out again. Both button listeners read profile, isFriend and pendingProfile directly.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.taixiu.MoneyLabelRow;
import vn.quaratra.models.PlayerData;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.CircularAvatarActor;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ChatRecord;
import vn.me.util.Utils;

public class NewProfileDialog extends CloseableDialog {
	
	/**
	 * Spacing used throughout the dialog: a quarter margin on viewports up to 480 wide, and half a
	 * margin above that.
	 */
	private static final float PADDING = (AbstractScreen.VIEWPORT_WIDTH <= 480 ? ScreenMetrics.margin/4 : ScreenMetrics.margin/2);

	private Label nameLabelBody;
	private Label titleLabel;
	private Label firstKeyLabel;
	private Label secondKeyLabel;
	private Label firstValueLabel;
	private Label secondValueLabel;
	
	private Table statsTable;
	private TextButton addButton;
	private TextButton removeButton;
	
	PlayerData profile;
	/**
	 * A reused holder that ProfileSaveListener fills before opening a chat.
	 */
	ChatRecord pendingProfile = new ChatRecord();
	
	/**
	 * Set by setProfile; it decides which button layoutContent shows and which branch each
	 * listener takes.
	 */
	boolean isFriend = false;
	
	private ClipGroup leftPanel;
	private ClipGroup rightPanel;
	
	private ClipGroup avatarPanel;
	
	private ClipGroup goldPanel;
	private ClipGroup levelPanel;
	private ClipGroup infoPanel;
	
	private MoneyLabelRow goldLabel;
	private MoneyLabelRow levelLabel;
	
	private MoneyLabelRow firstStat;
	private MoneyLabelRow secondStat;
	private MoneyLabelRow thirdStat;
	private MoneyLabelRow fourthStat; 
	
	private CircularAvatarActor avatarView;
	private Image avatarImage;
	private Label nameLabel;
	
	private BitmapFont font = GameController.game.assets.statFont;
	
	public NewProfileDialog(String title) {
		super(title, true);
		
		// Panel sizes are taken from this starting size and are never recomputed, so the later
		// setSize in setProfile does not resize them.
		setSize(AbstractScreen.VIEWPORT_WIDTH * 3/5, AbstractScreen.VIEWPORT_HEIGHT * 2/5);
		
		// The left panel must exist first, because the right panel's width and x are derived from
		// it.
		setupDialog();
		createRightPanel();
	}
	
	private void setupDialog() {
		leftPanel = new ClipGroup();
		// The left panel takes two fifths of the width, and the avatar below is a square half as
		// wide as the panel.
		leftPanel.setSize(getWidth() * 2/5f, getHeight());
		leftPanel.setPosition(0, 0);
		addActor(leftPanel);

		avatarView = new CircularAvatarActor(GameController.game.assets.defaultAvatar.getRegion());
		avatarView.setBorderWidth(2);
		avatarView.setRegion(ImageService.getDefaultAvatar());
		avatarView.setTouchable(Touchable.disabled);
		avatarView.setSize(leftPanel.getWidth() / 2f, leftPanel.getWidth() / 2f);
		
		avatarImage = new Image(GameController.game.assets.genderMale);
			
		nameLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, "SampleUser", Align.left);
		// The width leaves room for the gender icon and three paddings; longer names are cut off
		// with an ellipsis.
		nameLabel.setWidth(leftPanel.getWidth() - avatarImage.getWidth() - PADDING*3);
		nameLabel.setEllipsis(true);
		
		avatarPanel = new ClipGroup();
		avatarPanel.background = GameController.game.assets.panelBackground;
		avatarPanel.setSize(leftPanel.getWidth(), avatarImage.getHeight() + PADDING);
		avatarPanel.addActor(avatarImage);
		avatarPanel.addActor(nameLabel);
		
		goldLabel = new MoneyLabelRow(GameController.game.assets.goldIcon, "0", 
				GameController.game.assets.font, Color.WHITE, 
				leftPanel.getWidth() - PADDING*2f, (byte) 1, false);
		levelLabel = new MoneyLabelRow(GameController.game.assets.levelIcon, "0", 
				GameController.game.assets.font, Color.WHITE, 
				leftPanel.getWidth() - PADDING*2f, (byte) 1, false);
		
		goldPanel = new ClipGroup();
		goldPanel.background = GameController.game.assets.boxBackground;
		goldPanel.setSize(leftPanel.getWidth() - PADDING * 2, goldLabel.getHeight());
		goldPanel.addActor(goldLabel);
		
		levelPanel = new ClipGroup();
		levelPanel.background = GameController.game.assets.boxBackground;
		levelPanel.setSize(leftPanel.getWidth() - PADDING * 2, goldPanel.getHeight());
		levelPanel.addActor(levelLabel);
		
		leftPanel.addActor(avatarView);
		leftPanel.addActor(avatarPanel);
		leftPanel.addActor(goldPanel);
		leftPanel.addActor(levelPanel);
		
		// Clipping is turned off so that children may draw past the dialog's bounds.
		setClip(false);
		
		// GameController.isFirstLoad is read only here, at construction, so later changes to it
		// neither show nor hide this row.
		levelPanel.setVisible(GameController.isFirstLoad);
	}
	
	private void createRightPanel() {
		rightPanel = new ClipGroup();
		rightPanel.setSize(getWidth() - leftPanel.getWidth(), getHeight());
		rightPanel.setPosition(leftPanel.getRight(), 0);
		addActor(rightPanel);
		
		nameLabelBody = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE,  "Hello", Align.center);
		nameLabelBody.setWidth(rightPanel.getWidth() - PADDING*2f);
		nameLabelBody.setHeight(ScreenMetrics.rowHeight);
		nameLabelBody.setEllipsis(true);
		
		infoPanel = new ClipGroup();
		infoPanel.background = GameController.game.assets.headerBackground;
		infoPanel.setSize(rightPanel.getWidth() - PADDING * 2, nameLabelBody.getHeight() + PADDING);
		infoPanel.addActor(nameLabelBody);
		
		// This text stays until setStats receives a positive gameType.
		titleLabel = UiFactory.createLabel(GameController.game.assets.titleFont, Color.WHITE,
				"TIẾN LÊN SOLO", Align.center);
		
		
		firstKeyLabel = UiFactory.createLabel(font, Color.YELLOW,  MessageText.getText(185) + ":", Align.left);
		secondKeyLabel = UiFactory.createLabel(font, Color.YELLOW,  MessageText.getText(508) + ":", Align.left);
		firstValueLabel = UiFactory.createLabel(font, Color.WHITE,  "1", Align.left);
		firstValueLabel.setEllipsis(true);
		secondValueLabel = UiFactory.createLabel(font, Color.WHITE,  "0", Align.left);
		secondValueLabel.setEllipsis(true);
		
		
		statsTable = new Table();
		statsTable.setSize(rightPanel.getWidth() - PADDING*2f, GameController.game.assets.statIcon1.getMinHeight()*2 + PADDING);
		
		// The width of four digits in the stat font, used as the value column's width on small
		// screens.
		float digitWidth = TextUtils2.textWidth(font, "0000");
		
		// Each stat column gets half of what remains after the key labels and four paddings: a
		// 300-wide table with keys of 60 and 50 and a PADDING of 8 gives (300 - 50 - 60 - 32) / 2
		// = 79.
		float statItemWidth = (statsTable.getWidth() 
				- secondKeyLabel.getWidth() - firstKeyLabel.getWidth() - PADDING * 4f) / 2f;
		// Small screens reserve a fixed four-digit column for the values
		if (AbstractScreen.VIEWPORT_WIDTH <= 480) {
			// With the same numbers and a 40-pixel digit width, this becomes (300 - 50 - 32 - 40)
			// / 2 = 89.
			statItemWidth = (statsTable.getWidth() - secondKeyLabel.getWidth() - PADDING * 4f - digitWidth) / 2f;
		}
		firstStat = new MoneyLabelRow(GameController.game.assets.statIcon1, "0", 
				font, Color.WHITE, 
				statItemWidth, (byte) 1, true);
		secondStat = new MoneyLabelRow(GameController.game.assets.statIcon2, "0", 
				font, Color.WHITE, 
				statItemWidth, (byte) 1, true);
		thirdStat = new MoneyLabelRow(GameController.game.assets.statIcon3, "0", 
				font, Color.WHITE, 
				statItemWidth, (byte) 1, true);
		fourthStat = new MoneyLabelRow(GameController.game.assets.statIcon4, "0", 
				font, Color.WHITE, 
				statItemWidth, (byte) 1, true);
		
		// Both key cells take the second key's width so the two rows line up; on wider screens the
		// value cells take the first key's width.
		statsTable.add(firstKeyLabel).width(secondKeyLabel.getWidth()).left();
		if (AbstractScreen.VIEWPORT_WIDTH <= 480) {			
			statsTable.add(firstValueLabel).width(digitWidth).padLeft(PADDING).left();
		} else {
			statsTable.add(firstValueLabel).width(firstKeyLabel.getWidth()).padLeft(PADDING).left();
		}
		statsTable.add(firstStat).width(statItemWidth).padLeft(PADDING).left();
		statsTable.add(secondStat).width(statItemWidth).padLeft(PADDING).left();
		statsTable.row().padTop(PADDING/2f);
		statsTable.add(secondKeyLabel).width(secondKeyLabel.getWidth()).left();
		if (AbstractScreen.VIEWPORT_WIDTH <= 480) {			
			statsTable.add(secondValueLabel).width(digitWidth).padLeft(PADDING).left();
		} else {
			statsTable.add(secondValueLabel).width(firstKeyLabel.getWidth()).padLeft(PADDING).left();
		}
		statsTable.add(thirdStat).width(statItemWidth).padLeft(PADDING).left();
		statsTable.add(fourthStat).width(statItemWidth).padLeft(PADDING).left();
		
		// Both buttons span the right panel less its padding, and layoutContent shows only one of
		// them at a time.
		addButton = UiFactory.createTextButton(GameController.game.assets.buttonStyle, MessageText.getText(6), new FriendActionListener(this));
		addButton.setWidth(rightPanel.getWidth() - PADDING*2f);
		
		// This button is shown for friends; its ProfileSaveListener opens a chat with a friend or
		// asks before adding a non-friend.
		removeButton = UiFactory.createTextButton(GameController.game.assets.buttonStyle, MessageText.getText(752), new ProfileSaveListener(this));
		removeButton.setWidth(rightPanel.getWidth() - PADDING*2f);
		
		rightPanel.addActor(infoPanel);
		
		rightPanel.addActor(titleLabel);
		
		rightPanel.addActor(statsTable);
		
		rightPanel.addActor(addButton);
		rightPanel.addActor(removeButton);
	}
	
	/**
	 * Places each child from the top down, each relative to the one above, using the sizes fixed
	 * in the constructor. Both setProfile and setStats call it, so it must be safe to run
	 * repeatedly.
	 */
	private void layoutContent() {
		avatarView.setPosition(leftPanel.getWidth() / 2f - avatarView.getWidth()/2f, 
				leftPanel.getHeight() - avatarView.getHeight() - PADDING);
		
		avatarImage.setPosition(PADDING, PADDING / 2);
		
		nameLabel.setPosition(avatarImage.getRight() + PADDING, avatarImage.getY());
		
		// The name strip sits one padding under the avatar, with the gold row and then the level
		// row below it, so a tall avatar can push the level row below zero.
		avatarPanel.setPosition(0, avatarView.getY() - avatarPanel.getHeight() - PADDING);
		
		goldLabel.setPosition(0, goldPanel.getHeight() / 2 - goldLabel.getHeight() / 2);
		levelLabel.setPosition(0, levelPanel.getHeight() / 2 - levelLabel.getHeight() / 2);
		
		goldPanel.setPosition(PADDING, avatarPanel.getY() - goldPanel.getHeight() - PADDING);
		levelPanel.setPosition(PADDING, goldPanel.getY() - levelPanel.getHeight() - PADDING);
		
		nameLabelBody.setPosition(PADDING / 2, infoPanel.getHeight() / 2 - nameLabelBody.getHeight() / 2);
		// The header's top takes the avatar's top from the left panel; the two panels are built
		// with equal heights, so the tops line up.
		infoPanel.setPosition(PADDING,  avatarView.getTop() - infoPanel.getHeight());
		
		
		titleLabel.setPosition(rightPanel.getWidth() / 2 - titleLabel.getWidth()/2f, infoPanel.getY() - PADDING*3 - titleLabel.getHeight());
		statsTable.setPosition(PADDING, titleLabel.getY() - PADDING*3 - statsTable.getHeight());
		
		// Both buttons share the level row's position, and the visibility switch below decides
		// which one shows.
		addButton.setPosition(PADDING, levelPanel.getY());
		removeButton.setPosition(PADDING, levelPanel.getY());

		if (isFriend) {
			removeButton.setVisible(true);
			addButton.setVisible(false);
		} else {
			removeButton.setVisible(false);
			addButton.setVisible(true);
		}
		
		Table contentTable = getContentTable();
		// The table is cleared before the panels are re-added, so repeated layouts do not add
		// duplicate cells.
		contentTable.clearChildren();
		contentTable.defaults().fillY().center()
			.padBottom(AbstractScreen.VIEWPORT_HEIGHT == 240 ? 0 : 5);
		contentTable.add(leftPanel).width(leftPanel.getWidth());
		contentTable.add(rightPanel).width(rightPanel.getWidth());
		// Grow the dialog when the lowest panel ends up below its bottom edge
		if (levelPanel.getY() < 0) {
			// Adds the overflow plus a margin to the base height: with a viewport height of 480, a
			// level y of -20 and a margin of 8, the height becomes 192 + 20 + 8 = 220.
			setHeight(AbstractScreen.VIEWPORT_HEIGHT * 2 / 5 + Math.abs(levelPanel.getY()) + ScreenMetrics.margin);
			pack();
			contentTable.row();
		}
	}
	
	public void setProfile(PlayerData profile) {
		// profile must not be null, since toString is called on it first, and its code must not be
		// null because of the trim below.
		Gdx.app.log("NewProfileDialog", profile.toString());
		this.profile = profile;
		isFriend = GameController.hasPlayerWithId(profile.id);
		
		setSize(AbstractScreen.VIEWPORT_WIDTH * 2/3, AbstractScreen.VIEWPORT_HEIGHT * 1/2);
		
		// The title uses the code when Utils.isEmpty reports the trimmed code as not empty, and
		// the name otherwise.
		if (!Utils.isEmpty(profile.code.trim())) {
			setTitle(profile.code);
		} else {
			setTitle(profile.name);
		}
		avatarView.setAvatar(profile.name, profile.count);
		
		nameLabel.setText(profile.name);
		
		// Kind 2 gets the female icon; kind 1 and any other value get the male icon.
		switch(profile.kind) {
		case 1: 
			avatarImage.setDrawable(GameController.game.assets.genderMale);
			break;
		case 2:
			avatarImage.setDrawable(GameController.game.assets.genderFemale);
			break;
		default:
			avatarImage.setDrawable(GameController.game.assets.genderMale);
			break;
		}
		
		// createdTime feeds the gold row and updatedTime feeds the level row, each shortened to
		// fit its row's text width.
		goldLabel
				.setText(TextUtils2.formatShortNumberFitting(
						profile.createdTime, goldLabel.getTextWidth(), GameController.game.assets.font));		
		levelLabel
				.setText(TextUtils2.formatShortNumberFitting(
						profile.updatedTime, levelLabel.getTextWidth(), GameController.game.assets.font));
		
		nameLabelBody.setText(profile.path);
		
		// Only the unit words are stripped, so "12 hour" becomes "12 " with the space kept.
		secondValueLabel.setText(profile.suffix.replace("hour", "").replace("giờ", ""));
		
		layoutContent();
		
		show(GameController.game.getStage());
		// Stats are requested only while a game id above zero is set; otherwise the stat rows keep
		// whatever they showed before.
		if (GameController.currentGameId > 0) NetworkService.requestPlayerStats(profile.id);
	}
	
	/**
	 * stats needs at least five entries: indices 1 to 4 fill the rows and index 0 is ignored.
	 * userId is only logged, and a gameType of 0 or less keeps the current title.
	 */
	public void setStats(byte gameType, String[] stats, int userId) {
		Gdx.app.log("NewProfileDialog", gameType + " " + stats.toString() + " " + userId);
		if (gameType > 0) titleLabel.setText(GameController.getGameTitle(gameType).toUpperCase());
		firstStat.setText(stats[1]);
		
		secondStat.setText(stats[2]);
		thirdStat.setText(stats[3]);
		fourthStat.setText(stats[4]);
		
		layoutContent();
	}

}
