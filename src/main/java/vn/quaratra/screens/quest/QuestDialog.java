/*
 * Shows one quest as a single panel: an icon, a title and a description on the left, optional text
 * fields, check boxes or radio buttons below them, and a right-hand column with money and ruby
 * amounts, a progress bar, an action button and a countdown. Every widget is built once in the
 * constructor. showQuest then fills the widgets from a QuestListItem, rebuilds the option tables
 * and calls layoutContent, which sizes and positions everything. The static screenWidth and
 * screenHeight must be set before showQuest, because layoutContent reads them. The listener
 * classes get this dialog and read its package-private fields, such as quest, listener and the
 * option arrays.
 */
package vn.quaratra.screens.quest;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.BaseDialog;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.leaderboard.RankItem.ProgressBar2;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.VisibilityListener;
import vn.me.util.Utils;

public class QuestDialog extends ClipGroup {
	/**
	 * Set by setListener. QuestActionListener calls onQuestActionPerformed on it, so it must be
	 * set before that callback runs.
	 */
	WinFreeAdapter listener;
	/**
	 * Shared by every instance. layoutContent sets the dialog width to screenWidth and sizes the
	 * square icon from screenHeight.
	 */
	public static int screenWidth, screenHeight;
	BaseDialog bodyPanel;

	private float gap = ScreenMetrics.margin;
	/**
	 * Height of each text-field row: half a cell plus one margin. With cellSize 80 and margin 10
	 * this gives 50.
	 */
	private float rowHeight = (ScreenMetrics.cellSize / 2) + ScreenMetrics.margin;

	/**
	 * Null until showQuest runs. loadImage and layoutContent both dereference it, so neither may
	 * run before showQuest.
	 */
	QuestListItem quest;
	/**
	 * Passed to ImageService.getWebImage. Its show and hide callbacks call loadImage again, which
	 * replaces the icon's drawable.
	 */
	private final VisibilityListener imageListener = new ImageReloadListener(this);

	/**
	 * Performs the quest action, reloads the categories, then notifies listener.
	 */
	final ActionCallback actionListener = new QuestActionListener(this);
	final ActionCallback optionListener = new HideDialogListener(this);

	/**
	 * Holds the placeholder region until loadImage sets the quest's web image.
	 */
	public Image iconImage = new Image(ImageService.getPlaceholderRegion());
	private Image background24;
	private Label titleLabel;
	private Label descriptionLabel;
	TextButton actionButton;
	private Label moneyLabel;
	private Label rubyLabel;
	CountdownWidget countdown;
	private Image moneyIcon;
	private Image rubyIcon;
	private ProgressBar2 progressBar;
	private Label progressLabel;

	private Table optionTable;
	private Table checkBoxTable;
	private Table radioTable;
	private Table contentTable;
	public ButtonGroup<Button> buttonGroup;
	/**
	 * The option arrays stay null until their build method runs. showQuest nulls them and rebuilds
	 * them for each quest.
	 */
	FilteredTextField[] optionFields;
	CheckBox[] checkBoxes;
	Button[] radioButtons;
	private Label[] optionLabels;
	/**
	 * Right-hand column. layoutContent stacks the reward, progress, action and countdown widgets
	 * inside it from the bottom up.
	 */
	private ClipGroup infoGroup;

	/**
	 * Creates every widget once with empty text and hides the optional ones. No quest is set yet,
	 * so none of them holds quest data until showQuest.
	 */
	public QuestDialog() {
		iconImage.setScaling(Scaling.fit);
		background24 = new Image(GameController.game.assets.background24);
		titleLabel = UiFactory.createLabel(GameController.game.assets.titleFont, Color.YELLOW,
				"", Align.left);
		titleLabel.setWrap(true);
		descriptionLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE,
				"", Align.left);

		actionButton = UiFactory.createTextButton(GameController.game.assets.actionButtonTexture, "", new SubmitAnswerListener(this));
		actionButton.getLabel().setWrap(true);

		moneyLabel = UiFactory.createLabel(GameController.game.assets.labelBackground,
				GameController.game.assets.smallFont, Color.WHITE, "");
		moneyLabel.setTouchable(Touchable.disabled);

		rubyLabel = UiFactory.createLabel(GameController.game.assets.labelBackground,
				GameController.game.assets.smallFont, Color.WHITE, "");
		rubyLabel.setTouchable(Touchable.disabled);

		countdown = new CountdownWidget();
		countdown.setListener(new ClaimRewardListener(this));
		countdown.setTouchable(Touchable.disabled);
		moneyIcon = new Image(GameController.game.assets.moneyIcon);
		rubyIcon = new Image(GameController.game.assets.rubyIcon);
		progressBar = new ProgressBar2();
		progressBar.setVisible(false);
		progressLabel = UiFactory
				.createLabel(GameController.game.assets.darkFont, Color.BLACK, "", Align.center);
		progressLabel.setTouchable(Touchable.disabled);
		// showQuest overwrites this text whenever progress data is present. The label stays hidden
		// otherwise.
		progressLabel.setText("1/4");
		progressLabel.setVisible(false);

		optionTable = new Table();
		checkBoxTable = new Table();
		radioTable = new Table();
		contentTable = new Table();

		buttonGroup = new ButtonGroup<Button>();
		// A max of 1 and a min of 1 mean at most one radio button is checked, and clicking the
		// checked one cannot uncheck it.
		buttonGroup.setMaxCheckCount(1);
		buttonGroup.setMinCheckCount(1);

		descriptionLabel.setWrap(true);

		addActor(this.iconImage);
		addActor(this.titleLabel);
		addActor(this.descriptionLabel);
		addActor(contentTable);

		infoGroup = new ClipGroup();
		infoGroup.addActor(countdown);
		infoGroup.addActor(actionButton);
		infoGroup.addActor(progressBar);
		infoGroup.addActor(progressLabel);
		infoGroup.addActor(moneyIcon);
		infoGroup.addActor(rubyIcon);
		infoGroup.addActor(moneyLabel);
		infoGroup.addActor(rubyLabel);

		// infoGroup is added last, so it draws above the left-hand widgets where they overlap.
		addActor(infoGroup);
	}

	/**
	 * Precondition: quest.quest.getTextboxInfo() is non-null. showQuest checks this before the
	 * call.
	 */
	private void buildTextOptions() {
		optionTable.defaults();
		// Discards the previous quest's fields, their listeners and the table rows, so the block
		// below always builds a fresh set.
		if (optionFields != null) {
			optionTable.clearListeners();
			optionTable.clear();
			optionFields = null;
		}

		if (optionFields == null) {
			// One field per textbox-info entry. Each entry serves as both the field's name and its
			// hint text.
			optionFields = new FilteredTextField[quest.quest.getTextboxInfo().size()];
			for (int i = 0; i < optionFields.length; i++) {
				optionFields[i] = UiFactory.createTextField(Color.WHITE,
						GameController.game.assets.font, FilteredTextField.InputType.any,
						MessageText.getText(210), "");
				optionFields[i].getStyle().fontColor = Color.BLACK;
				optionFields[i].setName(quest.quest.getTextboxInfo().get(i));
				optionFields[i].setMessageText(quest.quest.getTextboxInfo().get(i));
				// The width is two thirds of the title label's width at the time of the call.
				// layoutContent sets it again after resizing the title.
				optionTable.add(optionFields[i]).width(titleLabel.getWidth() * 2 / 3)
						.height(rowHeight).padRight(gap/2).padTop(gap).padBottom(gap).left().expandX();
				optionTable.row();
				optionFields[i].invalidate();
				optionFields[i].layout();
				// The listener gets the field's index, so it can update the matching option.
				optionFields[i].textChangeListener = new SetOptionTextListener(this, i);
			}
		}
		optionTable.setVisible(true);
		// Appended as a new row of contentTable, which showQuest cleared first.
		contentTable.add(optionTable).left().expandX().row();
	}

	/**
	 * Fills checkBoxTable only when the list type is 1. For other types the table stays empty but
	 * is still added to contentTable, and showQuest hides it.
	 */
	private void buildCheckBoxes() {
		checkBoxTable.defaults();
		if (quest.quest.getOptionList().getListType() == 1) {
			checkBoxes = new CheckBox[quest.quest.getOptionList().getOptionList().size()];
			// The style serves only to hold the on and off drawables passed to createCheckBox.
			CheckBox.CheckBoxStyle style = new CheckBox.CheckBoxStyle();
			style.checkboxOn = new TextureRegionDrawable(GameController.game.assets.checkboxOnTexture);
			style.checkboxOff = new TextureRegionDrawable(GameController.game.assets.checkboxOffTexture);
			style.fontColor = Color.WHITE;
			style.font = GameController.game.assets.font;
			for (int i = 0; i < checkBoxes.length; i++) {
				checkBoxes[i] = UiFactory.createCheckBox(style.checkboxOn, style.checkboxOff, GameController.game.assets.font,
						quest.quest.getOptionList().getOptionList().get(i).getText(), Color.WHITE, null);
				checkBoxes[i].setName(quest.quest.getOptionList().getOptionList().get(i).getText());
				// Each box starts from the option's selected flag.
				checkBoxes[i].setChecked(quest.quest.getOptionList().getOptionList().get(i).getSelected());
				checkBoxes[i].align(Align.left);
				checkBoxTable.add(checkBoxes[i]).padRight(gap/2).padTop(gap).padBottom(gap).left().expandX();
				checkBoxes[i].invalidate();
				checkBoxes[i].layout();
				checkBoxTable.row();
			}
			// Listeners are attached only after every box has its initial state, so the setChecked
			// calls above reach no OptionCheckListener.
			for (int i = 0; i < checkBoxes.length; i++) {
				checkBoxes[i].addListener(new OptionCheckListener(this, i));

			}
		}
		contentTable.add(checkBoxTable).left().expandX().row();
	}

	/**
	 * Clears buttonGroup first, so buttons from the previous quest no longer count against its
	 * one-checked limit.
	 */
	private void buildRadioButtons() {
		radioTable.defaults();
		buttonGroup.clear();
		if (quest.quest.getOptionList().getListType() == 0) {
			radioButtons = new Button[quest.quest.getOptionList().getOptionList().size()];
			optionLabels = new Label[quest.quest.getOptionList().getOptionList().size()];
			for (int i = 0; i < radioButtons.length; i++) {
				Button.ButtonStyle style = new Button.ButtonStyle();
				style.up = new TextureRegionDrawable(GameController.game.assets.radioUp);
				style.checked = new TextureRegionDrawable(GameController.game.assets.radioChecked);
				radioButtons[i] = new Button(style);
				radioButtons[i].setName(quest.quest.getOptionList().getOptionList().get(i).getText());
				// The checked state is set before the button joins buttonGroup, so the group's
				// limits apply when the button is added.
				radioButtons[i].setChecked(quest.quest.getOptionList().getOptionList().get(i).getSelected());
				radioButtons[i].align(Align.left);
				buttonGroup.add(radioButtons[i]);
				radioButtons[i].invalidate();
				radioButtons[i].layout();
				radioTable.add(radioButtons[i]).padRight(gap/2).padTop(gap).padBottom(gap);
				radioButtons[i].addListener(new ExclusiveOptionListener(this, i));
				optionLabels[i] = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, quest.quest.getOptionList().getOptionList().get(i).getText(), Align.left);
				optionLabels[i].setWrap(true);
				// The cell starts at the label's current width. layoutContent later caps it to the
				// space beside the button, so long text wraps.
				radioTable.add(optionLabels[i]).width(optionLabels[i].getWidth()).left().expandX();
				radioTable.row();
				// The label shares the radio button's click listener, so clicking the option text
				// also checks its button.
				optionLabels[i].addListener(radioButtons[i].getClickListener());
				optionLabels[i].addListener(new SecondOptionCheckListener(this, i));
			}
		}
		contentTable.add(radioTable).left().expandX().row();
	}

	/**
	 * The order matters: quest is stored before loadImage reads it. Reward widgets are hidden and
	 * then re-shown only for positive values. The option tables are rebuilt before layoutContent
	 * measures them.
	 */
	public void showQuest(QuestListItem quest) {
		this.quest = quest;
		this.loadImage();
		titleLabel.setText(quest.quest.title);
		descriptionLabel.setText(quest.quest.description);
		// With an empty button title, the action button is hidden. layoutContent then leaves it
		// out of the info column's height and stacking.
		if (!Utils.isEmpty(quest.quest.buttonTitle)) {
			actionButton.setText(quest.quest.buttonTitle);
			actionButton.setVisible(true);
		} else {
			actionButton.setVisible(false);
		}

		// These resets stop the previous quest's rewards or countdown from showing on a quest that
		// has none.
		moneyLabel.setVisible(false);
		rubyLabel.setVisible(false);
		countdown.setVisible(false);
		moneyIcon.setVisible(false);
		rubyIcon.setVisible(false);

		if (quest.quest.money != null && quest.quest.money > 0) {
			moneyLabel.setText(TextUtils2.formatWithDots(quest.quest.money));
			moneyLabel.setVisible(true);
			moneyIcon.setVisible(true);
		}

		if (quest.quest.ruby != null && quest.quest.ruby > 0) {
			rubyLabel.setText(TextUtils2.formatWithDots(quest.quest.ruby));
			rubyLabel.setVisible(true);
			rubyIcon.setVisible(true);
		}

		if (quest.quest.totalTime != null && quest.quest.totalTime > 0 && quest.quest.remainTime != null
				&& quest.quest.remainTime > 0) {
			// Subtracts the milliseconds elapsed since the screen's last refresh. For example, a
			// remainTime of 60000 refreshed 15000 ms ago gives 45000.
			final long realRemainTime = quest.quest.remainTime - (TimeUtils.millis() - GameController.screens.winFreeScreen.getLastRefreshTime());
			countdown.setTimes(quest.quest.totalTime, realRemainTime);
			countdown.setVisible(true);
		}

		if (quest.quest.getCurrentProgress() != null && quest.quest.getMaxProgressIndex() != null) {
			// Fraction of completion. For example, current 3 with maximum 4 gives 0.75.
			progressBar.progress = (float) quest.quest.getCurrentProgress() / (float) quest.quest.getMaxProgressIndex();
			// Width is a fifth of the screen. layoutContent later sets it to the action button's
			// width, which is also a fifth of the dialog width, and the dialog width is
			// screenWidth.
			progressBar.setSize(screenWidth / 5f, GameController.game.assets.progressBarBackground.getMinHeight() * 1.5f);
			// Each number is fitted into half the bar width, set just above, so
			// "current/total" fits on the bar.
			progressLabel.setText(TextUtils2.formatShortNumberFitting(quest.quest.getCurrentProgress(), (int) (progressBar.getWidth() / 2), progressLabel.getStyle().font) + "/"
					+ TextUtils2.formatShortNumberFitting(quest.quest.getMaxProgressIndex(), (int) (progressBar.getWidth() / 2), progressLabel.getStyle().font));
			progressBar.setVisible(true);
			progressLabel.setVisible(true);
		} else {
			progressBar.setVisible(false);
			progressLabel.setVisible(false);
		}

		// The option tables are added to contentTable again below: its rows for the last quest go first.
		contentTable.clearChildren();
		if (quest.quest.getTextboxInfo() != null) {
			buildTextOptions();
		} else {
			optionTable.setVisible(false);
			optionTable.clear();
		}

		if (quest.quest.getOptionList() != null) {
			// Clears the previous quest's boxes and listeners so that buildCheckBoxes always runs.
			// It refills the table only for list type 1.
			if (checkBoxes != null) {
				checkBoxTable.clearListeners();
				checkBoxTable.clear();
				checkBoxes = null;
			}
			if (checkBoxes == null) {
				buildCheckBoxes();
			}

			if (radioButtons != null) {
				radioTable.clearListeners();
				radioTable.clear();
				radioButtons = null;
			}
			if (radioButtons == null) {
				buildRadioButtons();
			}

			// Only the table matching the list type is shown. A type other than 0 or 1 hides both.
			checkBoxTable.setVisible(quest.quest.getOptionList().getListType() == 1);
			radioTable.setVisible(quest.quest.getOptionList().getListType() == 0);
		} else {
			checkBoxTable.setVisible(false);
			radioTable.setVisible(false);
			checkBoxTable.clear();
			radioTable.clear();
		}

		layoutContent();
	}

	/**
	 * Precondition: showQuest has set quest. The region returned now is shown at once. Later show
	 * or hide callbacks on imageListener call this method again.
	 */
	final void loadImage() {
		iconImage.setDrawable(new TextureRegionDrawable(ImageService.getWebImage(quest.quest.urlImage, imageListener)));
	}

	/**
	 * Sizes the widgets left to right: the icon, then the action button and reward labels, then
	 * the title width, which fixes the description and option widths. It then derives the dialog
	 * height from both columns, and last stacks the info widgets in infoGroup.
	 */
	final void layoutContent() {
		setWidth(screenWidth);

		int margin = ScreenMetrics.margin;

		// Square icon, as tall as the screen height less two margins but never below
		// minHeaderSize. For example, screenHeight 120 and margin 10 give 100.
		final float iconImageSize = Math.max(screenHeight - margin * 2, ScreenMetrics.minHeaderSize);

		// calculate icon image size
		iconImage.setSize(iconImageSize, iconImageSize);
		iconImage.invalidate();
		iconImage.layout();
		iconImage.setX(margin);

		actionButton.setWidth(getWidth() / 5);
		actionButton.setHeight(ScreenMetrics.cellSize);
		// The label cell gets the button's inner width, so a long button title wraps inside the
		// button.
		actionButton.getLabelCell().width(actionButton.getWidth() - actionButton.getPadLeft() - actionButton.getPadRight());
		UiFactory.packLayout(actionButton);
		actionButton.setX(getWidth() - margin - actionButton.getWidth());

		if (moneyLabel.isVisible()) {
			UiFactory.packLayout(moneyLabel);
			// The label is at least as wide as its background's minimum width. Its height is
			// exactly the background's minimum height.
			moneyLabel.setSize(Math.max(moneyLabel.getWidth(), moneyLabel.getStyle().background.getMinWidth()), moneyLabel.getStyle().background.getMinHeight());
			moneyLabel.invalidate();
			moneyLabel.layout();
			moneyLabel.setX(actionButton.getX() - moneyLabel.getWidth() - margin);
		}

		if (rubyLabel.isVisible()) {
			UiFactory.packLayout(rubyLabel);
			rubyLabel.setSize(Math.max(rubyLabel.getWidth(), rubyLabel.getStyle().background.getMinWidth()), rubyLabel.getStyle().background.getMinHeight());
			rubyLabel.invalidate();
			rubyLabel.layout();
			rubyLabel.setX(actionButton.getX() - rubyLabel.getWidth() - margin);
		}

		// Removes any running actions and restores the countdown's default color and scale before
		// it is placed.
		countdown.clearActions();
		countdown.setColor(Color.WHITE);
		countdown.setScale(1);

		// What remains after the icon, two margins, and the action button with its own two
		// margins. For example, width 800, icon right edge 110, margin 10 and button 160 give 800
		// - 110 - 20 - 180 = 490.
		final float desireTitleWidth = getWidth() - iconImage.getRight() - margin * 2 - (actionButton.getWidth() + margin * 2);
		titleLabel.setWidth(desireTitleWidth);
		titleLabel.invalidate();
		titleLabel.layout();
		titleLabel.setHeight(titleLabel.getPrefHeight());
		titleLabel.setX(iconImage.getRight() + margin * 2);

		descriptionLabel.setWidth(titleLabel.getWidth());
		descriptionLabel.invalidate();
		descriptionLabel.layout();
		descriptionLabel.setHeight(descriptionLabel.getPrefHeight());
		descriptionLabel.setX(iconImage.getRight() + margin * 2);

		// Now that the title width is final, the field widths are recomputed. This is guarded by
		// textboxInfo, because optionFields may still hold fields from an earlier quest.
		if (quest.quest.getTextboxInfo() != null) {
			for (int i = 0; i < optionFields.length; i++) {
				optionTable.getCell(optionFields[i]).width(titleLabel.getWidth() * 2 / 3);
				optionFields[i].invalidate();
				optionFields[i].layout();
			}
		}
		optionTable.setWidth(titleLabel.getWidth());
		optionTable.invalidate();
		optionTable.layout();
		optionTable.setHeight(optionTable.getPrefHeight());


		if (quest.quest.getOptionList() != null && quest.quest.getOptionList().getListType() == 0) {
			for (int i = 0; i < radioButtons.length; i++) {
				radioButtons[i].invalidate();
				radioButtons[i].layout();
				// A long option wraps within the title's width, less its radio button.
				radioTable.getCell(optionLabels[i]).width(Math.min(optionLabels[i].getWidth(), titleLabel.getWidth() - radioButtons[i].getWidth() - gap / 2));
			}
		}
		radioTable.setWidth(titleLabel.getWidth());
		radioTable.invalidate();
		radioTable.layout();
		radioTable.setHeight(radioTable.getPrefHeight());

		if (quest.quest.getOptionList() != null && quest.quest.getOptionList().getListType() == 1) {
			for (int i = 0; i < checkBoxes.length; i++) {
				checkBoxes[i].invalidate();
				checkBoxes[i].layout();
			}
		}
		checkBoxTable.setWidth(titleLabel.getWidth());
		checkBoxTable.invalidate();
		checkBoxTable.layout();
		checkBoxTable.setHeight(checkBoxTable.getPrefHeight());

		// This uses contentTable's height before it is set below. The Y is recomputed after the
		// final height.
		float contentY = (getHeight() - margin - titleLabel.getHeight() - descriptionLabel.getHeight() - contentTable.getHeight()) / 2;

		contentTable.setWidth(titleLabel.getWidth());
		contentTable.invalidate();
		contentTable.layout();

		// Content height sums only the tables that are shown: the text fields, plus the radio or
		// check table chosen by list type.
		float contentHeight = (quest.quest.getTextboxInfo() != null) ? (optionTable.getHeight() + 0) : 0;
		if (quest.quest.getOptionList() != null) {
			if (quest.quest.getOptionList().getListType() == 0) contentHeight += radioTable.getHeight();
			if (quest.quest.getOptionList().getListType() == 1) contentHeight += checkBoxTable.getHeight();
		}
		contentTable.setHeight(contentHeight);

		contentTable.setX(iconImage.getRight() + margin * 2);
		contentTable.setY(contentY);

		// calculate height
		float desireHeight = Math.max(iconImage.getHeight(), titleLabel.getHeight() + descriptionLabel.getHeight()) + margin * 2 + contentTable.getHeight();
		if (quest.quest.getTextboxInfo() != null || quest.quest.getOptionList() != null) desireHeight += ScreenMetrics.margin;
		float infoHeight = 0;
		float neededHeight = 0;
		int nb = 0;
		// Each visible info widget adds its height and one margin. For example, a button of 80 and
		// a countdown of 40 with margin 10 need 140.
		if (countdown.isVisible()) {
			infoHeight += countdown.getHeight();
			nb++;
		}
		if (actionButton.isVisible()) {
			infoHeight += actionButton.getHeight();
			nb++;
		}
		if (quest.quest.getCurrentProgress() != null && quest.quest.getMaxProgressIndex() != null) {
			infoHeight += progressBar.getHeight();
			nb++;
		}
		if (quest.quest.money != null && quest.quest.money > 0) {
			infoHeight += moneyIcon.getHeight();
			nb++;
		}
		if (quest.quest.ruby != null && quest.quest.ruby > 0) {
			infoHeight += rubyIcon.getHeight();
			nb++;
		}
		neededHeight = infoHeight + margin * nb;
		// The dialog takes whichever column needs more height.
		if (desireHeight < neededHeight) setHeight(neededHeight);
		else setHeight(desireHeight);
		// Centers the content in the space below the title and description. For example, height
		// 300, margin 10, title 40, description 50 and content 100 give Y 50.
		contentTable.setY((getHeight() - margin - titleLabel.getHeight() - descriptionLabel.getHeight() - contentTable.getHeight()) / 2);

		// The info column fills the width right of the description and is centered vertically in
		// the dialog.
		infoGroup.setSize(getWidth() - descriptionLabel.getWidth() - iconImage.getWidth() - margin * 3, neededHeight);
		infoGroup.setPosition(descriptionLabel.getRight(), getHeight() / 2 - infoGroup.getHeight() / 2);

		// The icon and the title are pinned to the top margin, and the description sits directly
		// under the title.
		iconImage.setY(getHeight() - margin - iconImage.getHeight());
		titleLabel.setY(getHeight() - margin - titleLabel.getHeight());
		descriptionLabel.setY(titleLabel.getY() - descriptionLabel.getHeight());

		if (quest.quest.getCurrentProgress() != null && quest.quest.getMaxProgressIndex() != null) {
			// This keeps the bar at the width showQuest used when fitting each number into half of
			// it.
			progressBar.setWidth(actionButton.getWidth());
			progressBar.setHeight(GameController.game.assets.progressBarBackground.getMinHeight() * 1.5f);
			progressLabel.setWidth(progressBar.getWidth());
			progressLabel.setHeight(progressBar.getHeight());
		}

		// Sized to the icon column and to the left-hand height, not the final dialog height.
		background24.setSize(iconImage.getWidth() + margin * 2, desireHeight);
		background24.setPosition(0, 0);
		// The info widgets stack from the bottom in this order: money, ruby, progress, button,
		// countdown. Each sits margin/2 above the previous one's top. A currentY of 0 means
		// nothing has been placed yet.
		float currentY = 0;
		if (quest.quest.money != null && quest.quest.money > 0 && currentY == 0) {
			moneyIcon.setPosition(infoGroup.getWidth() / 2 - moneyIcon.getWidth() / 2, margin / 2);
			// The amount label sits margin/2 above the icon's bottom, so it overlaps the icon.
			moneyLabel.setPosition(infoGroup.getWidth() / 2 - moneyLabel.getWidth() / 2, moneyIcon.getY() + margin / 2);
			currentY = moneyIcon.getY() + moneyIcon.getHeight();
		}
		if (quest.quest.ruby != null && quest.quest.ruby > 0 && currentY == 0) {
			rubyIcon.setPosition(infoGroup.getWidth() / 2 - rubyIcon.getWidth() / 2, margin / 2);
			rubyLabel.setPosition(infoGroup.getWidth() / 2 - rubyLabel.getWidth() / 2, rubyIcon.getY() + margin / 2);
			currentY = rubyIcon.getY() + rubyIcon.getHeight();
		} else if (quest.quest.ruby != null && quest.quest.ruby > 0 && currentY != 0) {
			rubyIcon.setPosition(infoGroup.getWidth() / 2 - rubyIcon.getWidth() / 2, margin / 2 + currentY);
			rubyLabel.setPosition(infoGroup.getWidth() / 2 - rubyLabel.getWidth() / 2, currentY + margin / 2);
			currentY = rubyIcon.getY() + rubyIcon.getHeight();
		}
		if (quest.quest.getCurrentProgress() != null && quest.quest.getMaxProgressIndex() != null && currentY == 0) {
			progressBar.setPosition(infoGroup.getWidth() / 2 - progressBar.getWidth() / 2, margin / 2);
			// The label shares the bar's position and size, so the text is drawn over the bar.
			progressLabel.setPosition(infoGroup.getWidth() / 2 - progressLabel.getWidth() / 2, margin / 2);
			currentY = progressBar.getY() + progressBar.getHeight();
		} else if (quest.quest.getCurrentProgress() != null && quest.quest.getMaxProgressIndex() != null && currentY != 0) {
			progressBar.setPosition(infoGroup.getWidth() / 2 - progressBar.getWidth() / 2, margin / 2 + currentY);
			progressLabel.setPosition(infoGroup.getWidth() / 2 - progressLabel.getWidth() / 2, currentY + margin / 2);
			currentY = progressBar.getY() + progressBar.getHeight();
		}
		if (actionButton.isVisible() && currentY == 0) {
			actionButton.setPosition(infoGroup.getWidth() / 2 - actionButton.getWidth() / 2, margin / 2);
			currentY = actionButton.getY() + actionButton.getHeight();
		} else if (actionButton.isVisible() && currentY != 0) {
			actionButton.setPosition(infoGroup.getWidth() / 2 - actionButton.getWidth() / 2, currentY + margin / 2);
			currentY = actionButton.getY() + actionButton.getHeight();
		}
		if (countdown.isVisible() && currentY == 0) {
			countdown.setPosition(infoGroup.getWidth() / 2 - countdown.getWidth() / 2, margin / 2);
			currentY = countdown.getY() + countdown.getHeight();
		} else if (countdown.isVisible() && currentY != 0) {
			countdown.setPosition(infoGroup.getWidth() / 2 - countdown.getWidth() / 2, currentY + margin / 2);
			currentY = countdown.getY() + countdown.getHeight();
		}

		// The enabled state is refreshed on every layout from the quest's isDisableButton flag.
		if (quest.quest.isDisableButton) {
			actionButton.setDisabled(true);
		} else {
			actionButton.setDisabled(false);
		}
	}

	public void setListener(WinFreeAdapter listener) {
		this.listener = listener;
	}
}
