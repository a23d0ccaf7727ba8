/*
 * Modal dialog for the lucky circle, with a wheel widget on the left and, on the right, the quest
 * text, win history, balance and ticket buttons, and either a remember checkbox or a captcha
 * ticket panel. Server messages reach it through the singleton from getInstance. showQuestList
 * shows the dialog, rebuilds the wheel and fills its sectors in order of each item's order value.
 * showResult updates the balances, records the win in the file cache and hands the winning sector
 * to the wheel. Small listeners in this package read its package-private fields, such as
 * pendingTickets, coinEffect, wheel and rulesUrl, when buttons are pressed or the coin animation
 * ends.
 */
package vn.quaratra.luckycircle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import iwin.vn.json.message.luckycircle.LuckyCircleQuestList;
import iwin.vn.json.message.luckycircle.LuckyCircleQuestListItem;
import iwin.vn.json.message.luckycircle.LuckyCircleResultList;
import iwin.vn.json.message.luckycircle.LuckyCircleResultListItem;
import iwin.vn.json.message.luckycircle.NewLuckyGetTiketsObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.AnimatedActor;
import vn.quaratra.screens.ui.CaptchaGroup;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.FloatingText;
import vn.quaratra.services.FileImageCache;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.Language;
import vn.me.a.screen.ModalLayer;
import vn.me.util.Utils;

public class LuckyCircleDialog extends ModalLayer {

    /**
     * Shared instance created by the first getInstance call; the message handler and show both go
     * through it.
     */
    static LuckyCircleDialog instance;
    /**
     * Base size for the whole layout: the wheel texture's minimum height, or 300 when that texture
     * is absent. It is read when the class loads, so the game assets must exist by then.
     */
    private final static float defaultHeight =
            GameController.game.assets.wheelTexture != null
                    ? GameController.game.assets.wheelTexture.getMinHeight() : 300;
    /**
     * When true, showQuestList shows the captcha ticket panel and hides the remember checkbox and
     * its label; when false, the reverse.
     */
    public boolean resultMode = false;
    /**
     * Ticket offer from the latest reply; showPendingTickets and ResultScreenListener read it, and
     * reset and each non-empty result clear it.
     */
    NewLuckyGetTiketsObject pendingTickets;
    LuckyCircleQuestList data;
    /**
     * Scratch value: the sorted position of the quest item being labelled in showQuestList.
     */
    private int orderIndex;
    public CaptchaGroup ticketPanel;
    protected AnimatedActor coinEffect;
    private ClipGroup container;
    private ClipGroup wheelPanel;
    private ClipGroup descriptionPanel;
    private ClipGroup resultsPanel;
    LuckyCircleWidget wheel;
    private Label questTitle;
    private Label descriptionLabel;
    private Label resultTitle;
    private Label winsLabel;
    private Label checkBoxLabel;
    private Table winsTable;
    private ScrollPane descriptionScroll;
    private ScrollPane winsScroll;
    private Button closeButton;
    private ImageTextButton winsButton;
    private ImageTextButton ticketsButton;
    CheckBox rememberCheckBox;
    private ImageButton rulesButton;
    /**
     * Defaults used until showQuestList copies the rules link and ticket screen id from the quest
     * list; RulesUrlListener and TicketsActionListener read them on click.
     */
    String rulesUrl = "http://portal.example/";
    int ticketsScreenId = 2;

    /**
     * Money shown before the latest spin cost, captured in reset and after each result that
     * charges wins; showResult subtracts the charge from it.
     */
    private long previousBalance = 0;
    /**
     * Ticket count from the last quest list or charged result; it is the base for the reduced
     * ticket count shown in showResult.
     */
    private int userPoint = 0;

    /**
     * Builds every widget once; later quest lists refill the wheel and labels.
     */
    public LuckyCircleDialog() {
        setBackground(GameController.game.assets.dialogBackground);
        enableClose();
        initLayout();
    }

    public static LuckyCircleDialog getInstance() {
        if (instance == null) instance = new LuckyCircleDialog();
        return instance;
    }

    /**
     * Does nothing when called; the dialog is closed through the close button, whose listener
     * calls remove.
     */
    @Override
    public void tryClose() {
    }

    /**
     * Clears the wheel state and stops any running coin animation before detaching the dialog.
     */
    @Override
    public boolean remove() {
        wheel.resetState();
        if (coinEffect != null) coinEffect.stop();
        return super.remove();
    }

    private void initLayout() {
        int padding = ScreenMetrics.margin;
        container = new ClipGroup();
        // Width is 1.75 times defaultHeight, capped so that the container, the half defaultHeight
        // the wheel sticks out to the left and four paddings fit the viewport; height is 0.85
        // times defaultHeight. Example: defaultHeight 300, padding 10 and viewport 800 give
        // min(525, 610) = 525 by 255.
        container.setSize(Math.min(defaultHeight * 1.75f, AbstractScreen.VIEWPORT_WIDTH - defaultHeight / 2f - (padding * 4)), defaultHeight * 0.85f);
        // Centred horizontally and then shifted right by a quarter of defaultHeight to make room
        // for the wheel placed at minus half of defaultHeight; with the numbers above, x = (800 -
        // 525 + 150) / 2 = 212.5.
        container.setPosition((AbstractScreen.VIEWPORT_WIDTH - container.getWidth() + defaultHeight / 2f) / 2f, (getHeight() - container.getHeight()) / 2f);
        wheelPanel = new ClipGroup();
        wheelPanel.setSize(container.getWidth(), container.getHeight());
        wheelPanel.background = GameController.game.assets.wheelPanelBackground;
        container.addActor(wheelPanel);
        if (closeButton == null) {
            closeButton = UiFactory.createImageButton(GameController.game.assets.closeImage, new
                    CloseListener(this));
            closeButton.setPosition(container.getWidth() - closeButton.getWidth() / 2f, container.getHeight() - closeButton.getHeight() / 2f);
            wheelPanel.addActor(closeButton);
        }
        if (wheel == null) {
            wheel = new LuckyCircleWidget();
            // Puts the wheel half of defaultHeight left of the panel's origin and centres it
            // vertically; reset repeats this for each new wheel.
            wheel.setPosition(-defaultHeight / 2f, (container.getHeight() - wheel.getHeight()) / 2f);
            wheelPanel.addActor(wheel);
        }
        // Width left for the right-hand column, used below to centre the two top buttons.
        float buttonY = container.getWidth() - wheel.getWidth() / 2f - padding * 2;
        if (winsButton == null) {
            winsButton = UiFactory.createImageTextButton(GameController.game.assets.winsImage, TextUtils2.formatShortNumber(GameController.currentUser.getMoney()), GameController.game.assets.font, true, new WinsActionListener(this));
            // On wide viewports the button pair is centred in the space right of the wheel; under
            // 480 pixels it starts three paddings left of the wheel's right edge. layoutButtons
            // later overrides these widths and x positions.
            float x = wheel.getRight() + padding + (buttonY - winsButton.getWidth() * 2 - padding) / 2f;
            if (AbstractScreen.VIEWPORT_WIDTH < 480) {
                x = wheel.getRight() - padding * 3;
            }
            winsButton.setPosition(x, wheelPanel.getTop() - winsButton.getHeight() - closeButton.getHeight() / 2f);
            wheelPanel.addActor(winsButton);
        }
        if (ticketsButton == null) {
            ticketsButton = UiFactory.createImageTextButton(GameController.game.assets.ticketsImage, TextUtils2.formatShortNumber(950L), GameController.game.assets.font, true, new TicketsActionListener(this));
            float x = winsButton.getRight() + padding;
            if (AbstractScreen.VIEWPORT_WIDTH < 480) {
                x = winsButton.getRight() + padding / 3;
            }
            // Gives the tickets button the wins button's height and row so the two sit as one bar.
            ticketsButton.setHeight(winsButton.getHeight());
            ticketsButton.setPosition(x, winsButton.getY());
            wheelPanel.addActor(ticketsButton);
        }
        if (descriptionPanel == null) {
            descriptionPanel = new ClipGroup();
            descriptionPanel.setSize(container.getWidth() - wheel.getWidth() / 2f - padding * 2, container.getHeight() / 2f - padding * 3 / 2);
            descriptionPanel.background = GameController.game.assets.panelBackground;

            questTitle = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(1188));
            questTitle.setAlignment(Align.left);
            questTitle.setPosition(padding, descriptionPanel.getTop() - questTitle.getHeight() - padding / 2);

            descriptionLabel = UiFactory.createLabel(GameController.game.assets.descriptionFont, "");
            descriptionLabel.setWidth(descriptionPanel.getWidth() - padding * 2);
            descriptionLabel.setPosition(padding, descriptionPanel.getY() - descriptionLabel.getHeight() - padding);
            descriptionLabel.setEllipsis(true);
            descriptionLabel.setAlignment(Align.topLeft);

            descriptionScroll = new ScrollPane(descriptionLabel);
            descriptionScroll.setSize(descriptionLabel.getWidth(), descriptionPanel.getHeight() - questTitle.getHeight() - padding * 2);
            descriptionScroll.setPosition(padding, padding);

            descriptionPanel.addActor(questTitle);
            descriptionPanel.addActor(descriptionScroll);
            descriptionPanel.setPosition(wheel.getRight() + padding, wheelPanel.getTop() - descriptionPanel.getHeight() - closeButton.getHeight() / 2f);
        }
        if (rememberCheckBox == null) {
            CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle();
            checkBoxStyle.checkboxOn = new TextureRegionDrawable(GameController.game.assets.checkboxOnImage);
            checkBoxStyle.checkboxOff = new TextureRegionDrawable(GameController.game.assets.checkboxOffImage);
            checkBoxStyle.fontColor = Color.WHITE;
            checkBoxStyle.font = GameController.game.assets.font;
            rememberCheckBox = new CheckBox("", checkBoxStyle);
            rememberCheckBox.getCell(rememberCheckBox.getLabel()).left();
            rememberCheckBox.getCell(rememberCheckBox.getImage()).right();
            rememberCheckBox.addListener(new RememberCheckListener(this));
            UiFactory.packLayout((Layout) rememberCheckBox);
            rememberCheckBox.setPosition(wheel.getRight() + padding, padding);
            wheelPanel.addActor(rememberCheckBox);
        }
        if (checkBoxLabel == null) {
            checkBoxLabel = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(1208));
            // Centres the label vertically on the checkbox, one padding to its right.
            checkBoxLabel.setPosition(rememberCheckBox.getRight() + padding,
                    rememberCheckBox.getY() + (rememberCheckBox.getHeight() - checkBoxLabel.getHeight()) / 2f);
            wheelPanel.addActor(checkBoxLabel);
        }
        if (rulesButton == null) {
            rulesButton = UiFactory.createImageButton(GameController.game.assets.rulesImage, new RulesUrlListener(this));
            rulesButton.setPosition(wheelPanel.getRight() - padding - rulesButton.getWidth(), padding);
            wheelPanel.addActor(rulesButton);
        }

        if (resultsPanel == null) {
            resultsPanel = new ClipGroup();
            // Height is what remains of the container after the top buttons, the checkbox row and
            // four paddings, so the panel fits between them.
            resultsPanel.setSize(container.getWidth() - wheel.getWidth() / 2f - padding * 2, container.getHeight() - (padding * 4 + winsButton.getHeight() + rememberCheckBox.getHeight()));
            resultsPanel.background = GameController.game.assets.panelBackground;

            resultTitle = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(1189));
            resultTitle.setAlignment(Align.left);
            resultTitle.setPosition(padding, resultsPanel.getTop() - resultTitle.getHeight() - padding / 2);

            winsLabel = UiFactory.createLabel(GameController.game.assets.descriptionFont, "2000 win");
            winsLabel.setWidth(resultsPanel.getWidth() - padding * 2);
            winsLabel.setEllipsis(true);
            winsLabel.getStyle().fontColor = Color.YELLOW;

            winsTable = new Table();
            winsTable.setWidth(winsLabel.getWidth());
            winsTable.add(winsLabel).align(Align.left);
            winsTable.align(Align.topLeft);

            winsScroll = new ScrollPane(winsTable);
            winsScroll.setSize(winsTable.getWidth(), resultsPanel.getHeight() - resultTitle.getHeight() - padding * 2);
            winsScroll.setPosition(padding, padding);

            resultsPanel.addActor(resultTitle);
            resultsPanel.addActor(winsScroll);
            // Hangs the panel one padding below the top buttons.
            resultsPanel.setPosition(wheel.getRight() + padding, winsButton.getY() - padding - resultsPanel.getHeight());
            wheelPanel.addActor(resultsPanel);
        }
        // The captcha panel shares the bottom row with the checkbox and stays hidden until
        // showQuestList runs in result mode; showResult refreshes its captcha and clears its text
        // after a win.
        if (ticketPanel == null) {
            ticketPanel = new CaptchaGroup();
            ticketPanel.setWidth(resultsPanel.getWidth());
            ticketPanel.updateLayout();
            ticketPanel.setPosition(wheel.getRight() + padding, padding);
            wheelPanel.addActor(ticketPanel);
            ticketPanel.setVisible(false);
        }

        // Buttons are sized last because their widths depend on the results panel.
        addActor(container);
        layoutButtons();
    }

    private void layoutButtons() {
        int padding = ScreenMetrics.margin;
        if (AbstractScreen.VIEWPORT_WIDTH >= 480) {
            // From 480 pixels wide, the two buttons split the results panel width minus one
            // padding 3 to 2, wins flush left and tickets flush right, leaving exactly one padding
            // between them. Example: panel 305 and padding 5 give 180 and 120.
            winsButton.setWidth((resultsPanel.getWidth() - padding) * 3 / 5f);
            ticketsButton.setWidth((resultsPanel.getWidth() - padding) * 2 / 5f);
            winsButton.setX(resultsPanel.getX());
            ticketsButton.setX(resultsPanel.getRight() - ticketsButton.getWidth());
        } else {
            // Narrow viewports size from the column width instead, again 3 to 2, with a third of a
            // padding between the buttons.
            float x = wheel.getRight() - padding * 3;
            float buttonY = container.getWidth() - wheel.getWidth() / 2f + padding * 2;
            winsButton.setWidth(3 * buttonY / 5f);
            winsButton.setPosition(x, wheelPanel.getTop() - winsButton.getHeight() - closeButton.getHeight() / 2f);
            x = winsButton.getRight() + padding / 3;
            ticketsButton.setWidth(buttonY * 2 / 5f);
            ticketsButton.setPosition(x, winsButton.getY());
        }
    }

    public void setDescription(String description) {
        descriptionLabel.setText(description);
    }

    /**
     * Both setters shorten the number until it fits the button's width minus the margin from
     * getButtonWidth.
     */
    public void setWins(long wins) {
        winsButton.setText(TextUtils2.formatShortNumberFitting(wins, getButtonWidth(0, (int) winsButton.getWidth()), GameController.game.assets.font));
    }

    public void setTickets(int tickets) {
        ticketsButton.setText(TextUtils2.formatShortNumberFitting(tickets, getButtonWidth(0, (int) ticketsButton.getWidth()), GameController.game.assets.font));
    }

    /**
     * Subtracts a fixed margin that grows with viewport width: for i 0 it is 85 at 960 or more, 65
     * at 800 or more, else 40; i 1 uses 100, 80 and 44; any other i yields 0. Example: width 200
     * on an 800-wide viewport with i 0 gives 135. Both callers pass 0.
     */
    private int getButtonWidth(int i, int width) {
        if (i == 0) {
            if (AbstractScreen.VIEWPORT_WIDTH >= 960) return width - 85;
            else if (AbstractScreen.VIEWPORT_WIDTH >= 800) return width - 65;
            else return width - 40;
        } else if (i == 1) {
            if (AbstractScreen.VIEWPORT_WIDTH >= 960) return width - 100;
            else if (AbstractScreen.VIEWPORT_WIDTH >= 800) return width - 80;
            else return width - 44;
        }
        return 0;
    }

    /**
     * Rebuilds the win list from the comma-separated text cached under the user's name, last entry
     * first.
     */
    public void updateHistory() {
        winsTable.clearChildren();
        FileImageCache fileCache = FileImageCache.getInstance();
        String result = fileCache.getString(GameController.currentUser.name);
        // Entries hold the word that showResult writes; in English it is replaced with got.
        if (MessageText.getLanguage() == Language.en) {
            result = result.replace("trúng", "got");
        }
        // The last piece goes into the reused first label, then the loop adds the pieces in
        // reverse and stops before index 0. Example: a,b,c shows c then b.
        final String[] split = result.split(",");
        winsLabel.setText(split[split.length - 1].trim());
        winsLabel.setEllipsis(true);
        winsTable.add(winsLabel).align(Align.left);
        winsTable.align(Align.topLeft);
        for (int i = split.length - 2; i > 0; i--) {
            if (!Utils.isEmpty(split[i])) {
                Label l = UiFactory.createLabel(GameController.game.assets.descriptionFont, split[i]);
                l.setEllipsis(true);
                winsTable.row();
                winsTable.add(l).align(Align.left);
            }
        }
        // Scrolls back to the top so the first row is in view.
        winsScroll.setScrollY(0);
    }

    /**
     * The bottom row's visibility is set even when the list is empty; after that, null or empty
     * data returns without showing the dialog.
     */
    public void showQuestList(final LuckyCircleQuestList data) {
        if (resultMode) {
            ticketPanel.setVisible(true);
            rememberCheckBox.setVisible(false);
            checkBoxLabel.setVisible(false);
            rulesButton.setPosition(wheel.getRight() - rulesButton.getWidth(), winsButton.getTop() - rulesButton.getHeight());
        } else {
            ticketPanel.setVisible(false);
            rememberCheckBox.setVisible(true);
            checkBoxLabel.setVisible(true);
            rulesButton.setPosition(wheelPanel.getRight() - ScreenMetrics.margin - rulesButton.getWidth(), ScreenMetrics.margin);
        }

        if (data == null || data.list.size < 1) return;
        // Must come before the wheel is filled: show calls reset, which swaps in a new wheel
        // widget, so anything set on the old one would be lost.
        show(true, true);
        wheel.resetState();
        wheel.targetIndex = data.circleId;
        wheel.wheelGroup.clearActions();
        // Each quest item becomes one sector.
        wheel.sectorCount = data.list.size;
        setDescription(data.eventDescription);
        setWins(GameController.currentUser.getMoney());
        userPoint = data.userPoint;
        setTickets(data.userPoint);
        rulesUrl = data.urlRules;
        ticketsScreenId = data.screenIdToGetTickets;
        this.data = data;
        Array<LuckyCircleResultListItem> resultList = new Array<>();
        Array<LuckyCircleQuestListItem> questList = data.list;
        // Sorts the items' order values ascending, then appends item ids in that sequence, so
        // sector ids follow order rather than the list's arrival order. Example: orders 3, 1, 2
        // for items A, B, C give ids B, C, A.
        Array sortArray = new Array();
        for (int i = 0; i < questList.size; i++) {
            sortArray.add(questList.get(i).order);
        }
        sortArray.sort();
        for (int i = 0; i < sortArray.size; i++) {
            for (int j = 0; j < questList.size; j++) {
                if (sortArray.get(i) == questList.get(j).order) {
                    wheel.itemIds.add(questList.get(j).id);
                }
            }
        }
        wheel.addSectorImages();
        // Labels each item with its position in the sorted order; for item A with order 3 above,
        // orderIndex becomes 2.
        for (int i = 0; i < questList.size; i++) {
            for (int j = 0; j < sortArray.size; j++) {
                if (questList.get(i).order == (Integer) sortArray.get(j)) {
                    orderIndex = j;
                }
            }
            wheel.addQuestLabel(questList.get(i), orderIndex);
        }
        wheel.loadBackground(data.urlImg);
        // A ticket offer in the quest list prompts a confirm whose accept opens that offer's
        // screen.
        if (data.tiketsObject != null) {
            DialogUtil.showConfirm(data.tiketsObject.message, new QuestScreenListener(this, data), null);
        }
    }

    /**
     * Handles a spin reply. An empty list means no spin happened: it shows the ticket offer or the
     * result message and makes the spin button touchable again. Otherwise it updates the balances,
     * stores a history line and hands the last item's sector to the wheel.
     */
    public void showResult(LuckyCircleResultList result) {
        // Closes the topmost open dialog before acting on the reply.
        if (AbstractScreen.dialogs.size > 0) {
            DialogUtil.closeDialog(AbstractScreen.dialogs.peek());
        }
        if (result.list.size < 1) {
            if (result.tiketsObject != null) {
                pendingTickets = null;
                pendingTickets = result.tiketsObject;
                showPendingTickets();
            } else if (!Utils.isEmpty(result.resultString)) {
                DialogUtil.showMessageAction(result.resultString, (ActionCallback) null);
            }
            wheel.spinButton.setTouchable(Touchable.enabled);
        } else {
            // A winning reply closes every dialog and resets the captcha for the next spin.
            DialogUtil.closeAllDialogs();
            if (LuckyCircleDialog.getInstance() != null) {
                LuckyCircleDialog.getInstance().ticketPanel.refreshCaptcha();
                LuckyCircleDialog.getInstance().ticketPanel.textField.setText("");
            }
            Array<LuckyCircleResultListItem> resultListItems = new Array<LuckyCircleResultListItem>();
            resultListItems = result.list;

            // Shows the charge as a negative fly-in and displays the earlier captured balance
            // minus the charge. It then captures the current money as the base for the next reply.
            if (result.winsDown > 0) {
                createWinsFlyEffect(-result.winsDown);
                setWins(previousBalance - result.winsDown);
                previousBalance = GameController.currentUser.getMoney();
            }
            // Same for tickets, with the reply's userPoint becoming the next base.
            if (result.ticketsDown > 0) {
                createTicketsFlyEffect(-result.ticketsDown);
                setTickets(userPoint - result.ticketsDown);
                userPoint = result.userPoint;
            }

            // History line: a dash, the current time and day/month/year, the win word and the gift
            // name of the last item. updateHistory later splits the cached text on commas.
            String resultString = "-"
                    + new SimpleDateFormat("HH:mm:ss dd/MM/yyyy").format(new Date())
                    + " trúng " + resultListItems.get(resultListItems.size - 1).giftName;
            FileImageCache fileCache = FileImageCache.getInstance();
            fileCache.putString(GameController.currentUser.name, resultString);

            // Copies the reply's values onto the wheel before prepareSpin so they are in place for
            // the spin.
            wheel.rewardText = "";
            wheel.rewardText = result.resultString;
            wheel.resultIndex = result.bonusType;
            wheel.sessionId = result.bonusMoney;
            wheel.eventId = result.userPoint;
            // Keeps this reply's ticket offer, if any, for showPendingTickets.
            pendingTickets = null;
            if (result.tiketsObject != null) {
                pendingTickets = result.tiketsObject;
            }
            // Maps the last item's id to its sector position through the id order built in
            // showQuestList.
            LuckyCircleWidget.WheelIndex wheelIndex = LuckyCircleWidget.WheelIndex.fromIndex(wheel.indexOfItem(resultListItems.get(resultListItems.size - 1).itemId.intValue()));
            wheel.prepareSpin(wheelIndex, resultListItems);
        }
    }

    /**
     * Re-reads the texts so a language change applies the next time the dialog is shown.
     */
    private void refreshTitles() {
        wheel.refreshButtonText();
        questTitle.setText(MessageText.getText(1188));
        resultTitle.setText(MessageText.getText(1189));
    }

    /**
     * Makes the container visible and opaque and, when ani is set, scales each child in with a 0.1
     * second stagger per index. It then adds the shared instance as a screen layer, reloads the
     * history, resets the wheel and state, and refreshes the texts. It always returns true.
     */
    public boolean show(boolean ani, boolean exclusive) {
        container.clearActions();
        container.setVisible(true);
        container.getColor().a = 1;
        if (ani) {
            Interpolation interpolation = new Interpolation.SwingOut(0.45f);
            for (int i = 0; i < container.getChildren().size; i++) {
                Actor child = container.getChildren().get(i);
                child.setScale(0.1f);
                child.clearActions();
                child.addAction(Actions.delay(0.1f * i, Actions.scaleTo(1, 1, 0.5f, interpolation)));
            }
        }
        background.setVisible(true);
        // This second clear touches only the container; the scale-in actions sit on its children
        // and keep running.
        container.clearActions();
        GameController.game.getCurrentScreen().addLayer(LuckyCircleDialog.getInstance());
        updateHistory();
        reset();
        refreshTitles();
        return true;
    }

    /**
     * Replaces the wheel with a fresh widget and drops any pending ticket offer. It records the
     * current money as the balance base and turns off the remember choice and auto spin, both on
     * the checkbox and in the file cache.
     */
    public void reset() {
        clearActions();
        wheelPanel.removeActor(wheel);
        wheel = new LuckyCircleWidget();
        wheel.setPosition(-defaultHeight / 2f, (container.getHeight() - wheel.getHeight()) / 2f);
        wheelPanel.addActor(wheel);
        pendingTickets = null;
        previousBalance = GameController.currentUser.getMoney();
        rememberCheckBox.setChecked(false);
        FileImageCache.getInstance().setRememberChoice(false);
        FileImageCache.getInstance().setAutoSpinEnabled(false);
    }

    public void resetWheel() {
        wheel.resetWheel();
    }

    /**
     * Creates a new coin animation over the wheel area on each call; it stays hidden until
     * CoinDropAction runs 0.8 seconds later, and its finish runs SpinFinishListener. When amount
     * is non-zero, a floating text rises one cellGap from the bottom centre of the wins button;
     * otherwise null is returned.
     */
    public FloatingText createBurstEffect(long amount) {
        coinEffect = new AnimatedActor(GameController.game.assets.coinAnimation, 0.05f);
        coinEffect.setTouchable(Touchable.disabled);
        coinEffect.setFinishListener(new SpinFinishListener(this));
        addActor(coinEffect);
        coinEffect.setPosition(wheel.getWidth() / 2f - coinEffect.getWidth() / 2f, wheel.getHeight() / 2f - coinEffect.getHeight() / 2f);
        coinEffect.setVisible(false);
        coinEffect.addAction(Actions.delay(0.8f, new CoinDropAction(this)));
        FloatingText floatingText = null;
        if (amount != 0) {
            floatingText = FloatingText.obtain(GameController.currentUser.seat, amount);
            // localToStageCoordinates writes into and returns the pooled vector, so freeing the
            // result returns that same vector to the pool.
            Vector2 location = Pools.obtain(Vector2.class);
            location.setZero();
            Vector2 windsPos = winsButton.localToStageCoordinates(location);
            floatingText.showAt(LuckyCircleDialog.this, windsPos.x + winsButton.getWidth() / 2f, windsPos.y,
                    windsPos.x + winsButton.getWidth() / 2f, windsPos.y + ScreenMetrics.cellGap);
            Pools.free(windsPos);
        }
        return floatingText;
    }

    /**
     * Floating amount that moves from one cellGap below the wins button up to its bottom edge;
     * showResult passes negative charges.
     */
    public FloatingText createWinsFlyEffect(long amount) {
        FloatingText floatingText = FloatingText.obtain(GameController.currentUser.seat, amount);
        Vector2 location = Pools.obtain(Vector2.class);
        location.setZero();
        Vector2 windsPos = winsButton.localToStageCoordinates(location);
        floatingText.showAt(LuckyCircleDialog.this, windsPos.x + winsButton.getWidth() / 2f, windsPos.y - ScreenMetrics.cellGap,
                windsPos.x + winsButton.getWidth() / 2f, windsPos.y);
        Pools.free(windsPos);
        return floatingText;
    }

    /**
     * Same motion over the tickets button.
     */
    public FloatingText createTicketsFlyEffect(long amount) {
        FloatingText floatingText = FloatingText.obtain(GameController.currentUser.seat, amount);
        Vector2 location = Pools.obtain(Vector2.class);
        location.setZero();
        Vector2 ticketsPos = ticketsButton.localToStageCoordinates(location);
        floatingText.showAt(LuckyCircleDialog.this, ticketsPos.x + ticketsButton.getWidth() / 2f, ticketsPos.y - ScreenMetrics.cellGap,
                ticketsPos.x + ticketsButton.getWidth() / 2f, ticketsPos.y);
        Pools.free(ticketsPos);
        return floatingText;
    }

    /**
     * Asks the player to confirm the pending ticket offer, and accepting opens its screen through
     * ResultScreenListener. It does nothing when no offer is pending.
     */
    public void showPendingTickets() {
        if (pendingTickets != null)
            DialogUtil.showConfirm(pendingTickets.message, new ResultScreenListener(this), null);
    }
}
