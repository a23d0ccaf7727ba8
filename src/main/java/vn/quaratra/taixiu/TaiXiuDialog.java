/*
 * Shows one Tai Xiu match as a modal panel: a header with match id and dice result, a column
 * header, a scrolling list of user bets, and three framed totals along the bottom. show() records
 * the match id, puts the singleton on the stage and requests that match from the server; the reply
 * reaches updateMatch through TaiXiuMessageHandler.onMatch, which fills the list, totals and
 * header and updates matchId. The arrow and rebet listeners read matchId and latestMatchId to
 * request other matches, and live bets for the shown match are added through updateUserBet. Layout
 * is built once in the constructor, in the order initLayout, initHeader, initBetList, because
 * later steps size themselves from actors made earlier.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import iwin.vn.json.message.taixiu.TaiXiuMatch;
import iwin.vn.json.message.taixiu.TaiXiuUserBet;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListView;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ModalLayer;

public class TaiXiuDialog extends ModalLayer {
    /**
     * Lazily created shared dialog; the message handler and show() both go through getInstance.
     */
    static TaiXiuDialog instance;
    private Image imageRight;
    private Label labelLeft;
    private Label labelMiddle;
    private Label labelRight;
    /**
     * Id of the match on display; set by show() and replaced by the id in every updateMatch reply.
     */
    int matchId;
    /**
     * Id that show() opened with; the rebet button is hidden only while this match is on display.
     */
    int latestMatchId;
    private ClipGroup mainPanel;
    private ClipGroup closePanel;
    private Table headerTable;
    private Table columnHeader;
    private ClipGroup bodyPanel;
    private Label columnLabel0;
    private Label columnLabel1;
    private Label columnLabel2;
    private Label columnLabel3;
    private Label emptyLabel;
    private Image headerImage;
    private Image imageLeft;
    private Image imageMiddle;
    private Label matchIdLabel;
    private Label resultLabel;
    private ListView betList;
    private TaiXiuBetListAdapter betListAdapter;
    private ImageButton closeButton;
    private ImageButton previousButton;
    private ImageButton nextButton;
    private ImageTextButton rebetButton;

    public static TaiXiuDialog getInstance() {
        if (instance == null) {
            instance = new TaiXiuDialog();
        }
        return instance;
    }

    public TaiXiuDialog() {
        // Runs before initLayout, while matchId still has its default of 0, so this also sends a
        // history request for match 0.
        setLatestMatchId(GameController.game.assets.resultDelayMs);
        disableClose();
        initLayout();
    }

    /**
     * Builds the panel, frames, total labels, arrows and rebet button; initHeader and initBetList
     * run in the middle because the arrow and rebet positions read headerTable and columnHeader
     * sizes.
     */
    private void initLayout() {
        mainPanel = new ClipGroup();

        float mainPanelWidth = AbstractScreen.VIEWPORT_WIDTH - ScreenMetrics.margin * 4;
        float mainPanelHeight = AbstractScreen.VIEWPORT_HEIGHT * 2 / 3;
        mainPanel.setSize(mainPanelWidth, mainPanelHeight);
        // Centred horizontally; vertically the free space is divided by 1.5, e.g. viewport height
        // 720 gives a panel 480 tall at y 160.
        mainPanel.setPosition((AbstractScreen.VIEWPORT_WIDTH - mainPanel.getWidth()) / 2, (AbstractScreen.VIEWPORT_HEIGHT - mainPanel.getHeight()) / 1.5f);

        headerImage = new Image(GameController.game.assets.headerBackground);
        headerImage.setPosition(mainPanel.getWidth() / 2 - headerImage.getWidth() / 2, mainPanel.getHeight() - headerImage.getHeight());

        bodyPanel = new ClipGroup();
        // The body fills the panel below the header image; it is not positioned, so it sits at the
        // panel's origin.
        bodyPanel.setSize(mainPanel.getWidth(), mainPanel.getHeight() - headerImage.getHeight());
        bodyPanel.background = GameController.game.assets.bodyBackground;

        closePanel = new ClipGroup();
        closeButton = UiFactory.createImageButton(GameController.game.assets.closeDrawable, new CloseListener(this));
        // The close button straddles the body's right edge and sits mostly above its top, four
        // fifths of its height over the edge.
        float closeButtonX = bodyPanel.getRight() - closeButton.getWidth() / 2;
        float closeButtonY = bodyPanel.getTop() - closeButton.getHeight() / 5f;
        closeButton.setPosition(closeButtonX, closeButtonY);
        closePanel.addActor(closeButton);

        BitmapFont font = GameController.game.assets.font;

        imageLeft = new Image(GameController.game.assets.leftFrame);
        imageMiddle = new Image(GameController.game.assets.middleFrame);
        imageRight = new Image(GameController.game.assets.rightFrame);

        float extraMargin = ScreenMetrics.margin;
        // The three frames sit half a row above the panel bottom and split its width 3:3:4 from a
        // margin offset.
        imageLeft.setPosition(extraMargin, TaiXiuHistoryRow.rowHeight / 2);
        imageMiddle.setPosition(((3 * mainPanel.getWidth()) / 10) + extraMargin, TaiXiuHistoryRow.rowHeight / 2);
        imageRight.setPosition(((6 * mainPanel.getWidth()) / 10) + extraMargin, TaiXiuHistoryRow.rowHeight / 2);

        // Worked example: width 1000, margin 10 gives left x 10 w 290, middle x 310 w 290, right x
        // 610 w 380, so the right frame ends at 990.
        imageLeft.setWidth((3 * mainPanel.getWidth()) / 10 - extraMargin);
        imageMiddle.setWidth((3 * mainPanel.getWidth()) / 10 - extraMargin );
        imageRight.setWidth((4 * mainPanel.getWidth()) / 10 - extraMargin * 2);

        labelLeft = UiFactory.createLabel(font, MessageText.getText(1237), Align.left | Align.center);
        labelLeft.setEllipsis(true);
        labelLeft.setColor(new Color(0xfcfa38ff));
        // Each label starts after its frame's left inset and runs for the frame's share of the
        // panel width, ellipsizing longer totals.
        labelLeft.setWidth((3 * mainPanel.getWidth()) / 10 - imageLeft.getDrawable().getLeftWidth());
        labelLeft.setPosition(imageLeft.getX() + imageLeft.getDrawable().getLeftWidth(),
                imageLeft.getY() + imageLeft.getHeight() / 2 - labelLeft.getHeight() / 2);

        labelMiddle = UiFactory.createLabel(font, MessageText.getText(1237), Align.left | Align.center);
        labelMiddle.setEllipsis(true);
        labelMiddle.setColor(new Color(0xfcfa38ff));
        labelMiddle.setWidth((3 * mainPanel.getWidth()) / 10 - imageMiddle.getDrawable().getLeftWidth());
        labelMiddle.setPosition(imageMiddle.getX() + imageMiddle.getDrawable().getLeftWidth(),
                imageMiddle.getY() + imageMiddle.getHeight() / 2 - labelMiddle.getHeight() / 2);

        labelRight = UiFactory.createLabel(font, MessageText.getText(1237), Align.left | Align.center);
        labelRight.setEllipsis(true);
        labelRight.setColor(new Color(0x3fff5fff));
        labelRight.setWidth((4 * mainPanel.getWidth()) / 10 - imageRight.getDrawable().getLeftWidth());
        labelRight.setPosition(imageRight.getX() + imageRight.getDrawable().getLeftWidth(),
                imageRight.getY() + imageRight.getHeight() / 2 - labelRight.getHeight() / 2);

        // Must run before initBetList, which sizes the list from columnHeader and headerTable.
        initHeader();
        initBetList();

        mainPanel.addActor(headerImage);
        mainPanel.addActor(bodyPanel);
        mainPanel.addActor(closePanel);
        mainPanel.addActor(imageLeft);
        mainPanel.addActor(imageMiddle);
        mainPanel.addActor(imageRight);
        mainPanel.addActor(labelLeft);
        mainPanel.addActor(labelMiddle);
        mainPanel.addActor(labelRight);

        // Adding the panel last means every child is already present when show() animates them.
        addActor(mainPanel);

        // Centre of the body area below the two header rows, lifted by the frame height.
        float arrowVerticalCenterPosition = (bodyPanel.getHeight() - headerTable.getHeight() - columnHeader.getHeight()) / 2 + imageLeft.getHeight();

        previousButton = UiFactory.createImageButton(GameController.game.assets.arrowDrawable, true, new PreviousMatchListener(this));
        previousButton.setPosition(0, arrowVerticalCenterPosition - previousButton.getHeight() / 2);
        previousButton.setOrigin(previousButton.getWidth() / 2, previousButton.getHeight() / 2);
        // Origins are set at the centre so the 90 and -90 degree rotations turn one arrow drawable
        // to face each way in place.
        previousButton.getImage().setOrigin(previousButton.getWidth() / 2, previousButton.getHeight() / 2);
        previousButton.getImage().setRotation(90);

        nextButton = UiFactory.createImageButton(GameController.game.assets.arrowDrawable, true, new NextMatchListener(this));
        nextButton.setPosition(bodyPanel.getWidth() - nextButton.getWidth(),
                previousButton.getY());
        nextButton.setOrigin(nextButton.getWidth() / 2, nextButton.getHeight() / 2);
        nextButton.getImage().setOrigin(nextButton.getWidth() / 2, nextButton.getHeight() / 2);
        nextButton.getImage().setRotation(-90);

        rebetButton = UiFactory.createImageTextButton(GameController.game.assets.rebetDrawable,
                MessageText.getText(1371), new RebetListener(this));
        rebetButton.setColor(Color.YELLOW);
        // The rebet button is three quarters of the header row height and vertically centred in
        // that row near the right edge.
        rebetButton.setHeight((headerTable.getHeight() * 3f) / 4);
        rebetButton.setPosition(bodyPanel.getWidth() - rebetButton.getWidth() - ScreenMetrics.margin,
                bodyPanel.getHeight() - headerTable.getHeight() / 2 - rebetButton.getHeight() / 2);


        mainPanel.addActor(previousButton);
        mainPanel.addActor(nextButton);
        mainPanel.addActor(rebetButton);

    }

    /**
     * Creates the header row and column header stacked at the top of the body, pushes matching
     * column widths to UserBetRow, and centres the empty-list label.
     */
    private void initHeader() {
        BitmapFont font = GameController.game.assets.font;

        headerTable = new Table();
        headerTable.setBackground(GameController.game.assets.headerRowBackground);
        headerTable.setSize(bodyPanel.getWidth(), ScreenMetrics.cellGap * 2 / 3);
        headerTable.setPosition(0, bodyPanel.getHeight() - headerTable.getHeight());
        headerTable.right().top();

        matchIdLabel = UiFactory.createLabel(font, MessageText.getText(1237), Align.center);
        matchIdLabel.setEllipsis(true);

        resultLabel = UiFactory.createLabel(font, MessageText.getText(1237), Align.center);
        resultLabel.setColor(new Color(0xfdee05ff));
        resultLabel.setEllipsis(true);

        headerTable.defaults().expandY().fillY();
        // Header cells take 3, 4 and 3 tenths of the width; the third cell stays empty so the
        // result label lines up under the rebet button region.
        headerTable.add(matchIdLabel).width((headerTable.getWidth() * 3) / 10);
        headerTable.add(resultLabel).width((headerTable.getWidth() * 4) / 10);
        headerTable.add().width((headerTable.getWidth() * 3) / 10);

        columnHeader = new Table();
        columnHeader.setBackground(GameController.game.assets.footerRowBackground);
        columnHeader.setColor(new Color(0x393564ff));
        columnHeader.setSize(bodyPanel.getWidth(), ScreenMetrics.cellGap * 2 / 3);
        columnHeader.setPosition(0, bodyPanel.getHeight() - headerTable.getHeight() - columnHeader.getHeight());
        columnHeader.right().top();

        columnLabel0 = UiFactory.createLabel(font, MessageText.getText(1237), Align.center);
        columnLabel0.setEllipsis(true);

        columnLabel1 = UiFactory.createLabel(font, MessageText.getText(1238), Align.center);
        columnLabel1.setEllipsis(true);

        columnLabel2 = UiFactory.createLabel(font, MessageText.getText(210), Align.center);
        columnLabel2.setEllipsis(true);

        columnLabel3 = UiFactory.createLabel(font, MessageText.getText(1240), Align.center);
        columnLabel3.setEllipsis(true);

        columnHeader.defaults().expandY().fillY();

        // Column shares 3.5, 1.5, 2.5 and 2.5 tenths add up to the full width.
        columnHeader.add(columnLabel0).width((columnHeader.getWidth() * 3.5f) / 10);
        columnHeader.add(columnLabel1).width((columnHeader.getWidth() * 1.5f) / 10);
        columnHeader.add(columnLabel2).width((columnHeader.getWidth() * 2.5f) / 10);
        columnHeader.add(columnLabel3).width((columnHeader.getWidth() * 2.5f) / 10);

        // The same four widths go to UserBetRow so bet rows line up with these headers; changing a
        // share here needs the same change in both places.
        UserBetRow.setColumnSizes((int) mainPanel.getWidth(),
                ScreenMetrics.cellGap / 2,
                (int) ((columnHeader.getWidth() * 3.5f) / 10),
                (int) ((columnHeader.getWidth() * 1.5f) / 10),
                (int) ((columnHeader.getWidth() * 2.5f) / 10),
                (int) ((columnHeader.getWidth() * 2.5f) / 10));

        emptyLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, MessageText.getText(821), Align.center);
        emptyLabel.setPosition((bodyPanel.getWidth() - emptyLabel.getWidth()) / 2,
                (bodyPanel.getHeight() - emptyLabel.getHeight()) / 2);

        bodyPanel.addActor(headerTable);
        bodyPanel.addActor(columnHeader);
        bodyPanel.addActor(emptyLabel);

    }

    private void initBetList() {
        ListView.Style style = new ListView.Style();
        style.itemStyle.font = GameController.game.assets.itemFont;
        style.itemStyle.fontColor = Color.WHITE;
        style.itemStyle.selectedBackground = new TextureRegionDrawable(GameController.game.assets.selectedBackground);
        style.itemStyle.padding = ScreenMetrics.margin;

        // The second argument is derived from the column header's y in row units plus 3; e.g. y
        // 400 with rows 40 tall gives 13.
        betList = new ListView(style, Math.round(columnHeader.getY() / TaiXiuHistoryRow.rowHeight + 3),
                TaiXiuHistoryRow.rowHeight);
        betList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_NONE);
        // Height is capped at nine and a half rows: with rows 40 tall, space of 500 exceeds 400 so
        // height is 380; space of 300 gives 300 - 20 = 280.
        betList.setSize(
                bodyPanel.getWidth(),
                bodyPanel.getHeight() - columnHeader.getHeight() - headerTable.getHeight() - imageLeft.getHeight() - ScreenMetrics.margin / 2 > TaiXiuHistoryRow.rowHeight * 10 ?
                TaiXiuHistoryRow.rowHeight * 10 - TaiXiuHistoryRow.rowHeight / 2 :
                bodyPanel.getHeight() - columnHeader.getHeight() - headerTable.getHeight() - imageLeft.getHeight() - ScreenMetrics.margin / 2 - TaiXiuHistoryRow.rowHeight / 2
        );
        // Puts the list just above the total frames and their half-margin gap.
        betList.setPosition(0, TaiXiuHistoryRow.rowHeight / 2 + imageLeft.getHeight() + ScreenMetrics.margin / 2);
        bodyPanel.addActor(betList);
        betListAdapter = new TaiXiuBetListAdapter();
        betList.setAdapter(betListAdapter);
    }

    /**
     * Stores the id and requests history for the match currently held in matchId, not for the new
     * id.
     */
    public void setLatestMatchId(int latestMatchId) {
        this.latestMatchId = latestMatchId;
        NetworkService.requestTaiXiuMatchHistory(this.matchId);
    }

    /**
     * Shows the singleton for matchId, requests its data and resets column titles; always returns
     * true.
     */
    public boolean show(boolean animated, int matchId) {
        mainPanel.clearActions();
        mainPanel.setVisible(true);
        mainPanel.getColor().a = 1;

        if (animated) {
            // Every panel child grows from a tenth of its size to full size in half a second about
            // its own centre, overshooting slightly.
            Interpolation swing = new Interpolation.SwingOut(0.45f);
            for (int i = 0; i < mainPanel.getChildren().size; i++) {
                Actor actor = mainPanel.getChildren().get(i);
                actor.setOrigin(Align.center);

                actor.setScale(0.1f);

                actor.clearActions();
                actor.clearActions();
                actor.addAction(Actions.scaleTo(1, 1, 0.5f, swing));
            }
        }

        background.setVisible(true);
        // Clears only the panel's own actions; the child scale actions added above keep running.
        mainPanel.clearActions();
        GameController.game.getStage().addLayer(getInstance());
        this.matchId = matchId;
        // The opened match becomes the latest one, so the rebet button hides for it until another
        // match is shown.
        this.latestMatchId = matchId;

        NetworkService.requestTaiXiuMatchHistory(this.matchId);
        setColumnTitles();

        return true;
    }

    /**
     * A null match leaves the dialog unchanged.
     */
    public void updateMatch(TaiXiuMatch match) {

        if (match != null) {
            // The empty label shows when the bet list is null or has no items.
            if (match.userBets != null && match.userBets.size > 0) {
                emptyLabel.setVisible(false);
            } else {
                emptyLabel.setVisible(true);
            }
            betListAdapter.setItems(match.userBets);
            betListAdapter.notifyListeners();
            matchIdLabel.setText(MessageText.getText(1236) + " (#" + match.id + ")");
            // result 0 picks one label and any other value the other, followed by the sum and each
            // die: dice 3, 4, 5 give " 12 (3-4-5)".
            String dices = match.result == 0 ? MessageText.getText(1231) : MessageText.getText(1232);
            dices += " " + (match.dice1 + match.dice2 + match.dice3);
            dices += " (" + match.dice1 + "-" + match.dice2 + "-" + match.dice3 + ")";
            // All three dice at 0 replace the dice text with a separate message.
            if (match.dice1 == 0 && match.dice2 == 0 && match.dice3 == 0) {
                resultLabel.setText(MessageText.getText(1363));
            } else resultLabel.setText(dices);
            // Totals come from the adapter with keys 0, 1 and -1 for the left, middle and right
            // frames, formatted with dot separators.
            labelLeft.setText(TextUtils2.formatWithDots(betListAdapter.getTotalBet(0)));
            labelMiddle.setText(TextUtils2.formatWithDots(betListAdapter.getTotalBet(1)));
            labelRight.setText(TextUtils2.formatWithDots(betListAdapter.getTotalBet(-1)));
            // The arrows step from this id, so they move relative to the match the server actually
            // returned.
            this.matchId = match.id;
            rebetButton.setVisible(match.id != this.latestMatchId);
        }
    }

    /**
     * Bets for any match other than the one on display are ignored.
     */
    public void updateUserBet(TaiXiuUserBet userBet, int matchId) {
        if (matchId == this.matchId) {
            // Appends the bet and recomputes all three totals from the adapter, so totals always
            // match the list.
            betListAdapter.addItem(userBet);
            betListAdapter.notifyListeners();
            emptyLabel.setVisible(false);
            labelLeft.setText(TextUtils2.formatWithDots(betListAdapter.getTotalBet(0)));
            labelMiddle.setText(TextUtils2.formatWithDots(betListAdapter.getTotalBet(1)));
            labelRight.setText(TextUtils2.formatWithDots(betListAdapter.getTotalBet(-1)));
        }
    }

    /**
     * Resets the four column headers to the same text keys initHeader used.
     */
    private void setColumnTitles() {
        columnLabel0.setText(MessageText.getText(1237));
        columnLabel1.setText(MessageText.getText(1238));
        columnLabel2.setText(MessageText.getText(210));
        columnLabel3.setText(MessageText.getText(1240));
    }
}
