/*
 * Shows a modal history of recent Tai Xiu rounds on three pages of RoadmapWidget charts, switched
 * with arrow buttons through PrevPageListener and NextPageListener. The layout is built once in
 * the constructor. show animates the panel in, adds the shared instance as a layer on the current
 * screen and asks the server for history. updateHistory takes the match list, feeds the last 25
 * rounds' dice values and totals to the first page and the totals of every round, newest first, to
 * the other two, and fills the header with the latest session id and result. The three filter
 * checkboxes in the header are visible only on the first page.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.taixiu.TaiXiuMatch;
import iwin.vn.json.message.taixiu.TaiXiuMatchList;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.PagedGroup;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ModalLayer;

/**
 * TaiXiuHistoryLayer
 */
public class HistoryPanel extends ModalLayer {

    /**
     * Shared instance created lazily by getInstance; show adds this instance to the screen and
     * closing only removes it, so its pages and labels persist between openings.
     */
    static HistoryPanel instance;
    private ClipGroup mainPanel;
    private ClipGroup listPanel;
    private ClipGroup navPanel;
    private Table headerTable;
    private Label sessionLabel;
    private Label resultLabel;

    CheckBox firstFilterBox;
    CheckBox secondFilterBox;
    CheckBox thirdFilterBox;
    private CheckBox totalCheck;
    private ImageButton closeButton;
    private ImageButton prevButton;
    private ImageButton nextButton;
    private Image titleImage;

    private PagedGroup pager;
    /**
     * Page widgets in index order 0 to 2; pageIndex holds the visible one and is also advanced by
     * the page listeners.
     */
    Array<RoadmapWidget> pages = new Array<RoadmapWidget>();
    int pageIndex = 0;
    /**
     * Stays -1 until the first non-empty history arrives, and refreshLabels hides the header
     * labels while it does.
     */
    private int lastSessionId = -1;

    /**
     * Creates the panel on the first call; later calls return the same object.
     */
    public static HistoryPanel getInstance() {
        if (instance == null) {
            instance = new HistoryPanel();
        }
        return instance;
    }

    public HistoryPanel() {
        setBackground(GameController.game.assets.overlayBackground);
        disableClose();
        buildLayout();
    }

    private void buildLayout() {
        // Ratio of height to width. At 0.65 or below, the panel takes four fifths of the viewport
        // width; otherwise it takes the full width minus three margins. For 1280 by 720 the ratio
        // is 0.5625, which gives a 1024 by 600 panel.
        float r = 1f*AbstractScreen.VIEWPORT_HEIGHT/AbstractScreen.VIEWPORT_WIDTH;

        mainPanel = new ClipGroup();

        if (r <= 0.65) {
            mainPanel.setSize(AbstractScreen.VIEWPORT_WIDTH * 4 / 5, AbstractScreen.VIEWPORT_HEIGHT * 5 / 6);
        } else {
            mainPanel.setSize(AbstractScreen.VIEWPORT_WIDTH - ScreenMetrics.margin * 3, AbstractScreen.VIEWPORT_HEIGHT * 5 / 6);
        }

        // Centered horizontally. Dividing the spare height by 1.5 puts two thirds of it below the
        // panel, so with 120 spare pixels the panel sits 80 from the bottom and 40 from the top.
        mainPanel.setPosition(
                (AbstractScreen.VIEWPORT_WIDTH - mainPanel.getWidth()) / 2f,
                (AbstractScreen.VIEWPORT_HEIGHT - mainPanel.getHeight()) / 1.5f
        );

        titleImage = new Image(GameController.game.assets.historyTitle);
        titleImage.setPosition(
                mainPanel.getWidth()/2f - titleImage.getWidth()/2f,
                mainPanel.getHeight()-titleImage.getHeight()
        );

        listPanel = new ClipGroup();
        // The list area is everything below the title image.
        listPanel.setSize(mainPanel.getWidth(), mainPanel.getHeight()-titleImage.getHeight());
        listPanel.background = GameController.game.assets.historyPanelBackground;

        navPanel = new ClipGroup();
        closeButton = UiFactory.createImageButton(GameController.game.assets.closeIcon, new CloseListener3(this));
        // Placed on the list panel's top-right corner, sticking out by half its width to the right
        // and by four fifths of its height above the top.
        closeButton.setPosition(listPanel.getRight() - closeButton.getWidth() / 2,
                listPanel.getTop()-closeButton.getHeight() / 5);
        navPanel.addActor(closeButton);
        // buildHeader must run before buildPages, which sizes each page from the header's height.
        buildHeader();
        buildPages();
        mainPanel.addActor(titleImage);
        mainPanel.addActor(listPanel);
        mainPanel.addActor(navPanel);
        addActor(mainPanel);
        prevButton = UiFactory.createImageButton(GameController.game.assets.arrowIcon, true, new PrevPageListener(this));
        // Vertically centered in the page area below the header at the left edge; nextButton uses
        // the same height at the right edge.
        prevButton.setPosition(0, (listPanel.getHeight()-headerTable.getHeight())/2f-prevButton.getHeight()/2f);
        mainPanel.addActor(prevButton);
        // The origin is the button center so the arrow image rotates in place; 90 degrees here and
        // -90 on the next button point the two arrows opposite ways.
        prevButton.setOrigin(prevButton.getWidth()/2, prevButton.getHeight()/2);
        prevButton.getImage().setOrigin(prevButton.getWidth()/2, prevButton.getHeight()/2);
        prevButton.getImage().setRotation(90);
        nextButton = UiFactory.createImageButton(GameController.game.assets.arrowIcon, true, new NextPageListener(this));
        nextButton.setPosition(listPanel.getWidth() - nextButton.getWidth(), prevButton.getY());
        nextButton.setOrigin(nextButton.getWidth()/2, nextButton.getHeight()/2);
        nextButton.getImage().setOrigin(nextButton.getWidth()/2, nextButton.getHeight()/2);
        nextButton.getImage().setRotation(-90);
        mainPanel.addActor(nextButton);
    }

    private void buildPages() {
        pager = new PagedGroup(null);
        pager.setIndicatorDrawables(null, null);
        // Builds three pages indexed 0 to 2, each filling the list area below the header, then
        // shows the first.
        for (int i = 0; i < 3; i++) {
            RoadmapWidget page = new RoadmapWidget(i);
            page.setSize(listPanel.getWidth(), listPanel.getHeight()-headerTable.getHeight());
            pages.add(page);
            listPanel.addActor(page);
        }
        showPage(0);
    }

    /**
     * Expects an index from 0 to 2. It hides every page, shows the chosen one and records it, and
     * the filter checkboxes appear only for page 0.
     */
    void showPage(int index) {
        for (int i = 0; i < pages.size; i++) {
            pages.get(i).setVisible(false);
        }
        pages.get(index).setVisible(true);
        pageIndex = index;
        setFilterVisible(pageIndex == 0);
    }

    /**
     * Builds a fresh style on each call; buildHeader creates one per checkbox and passes only its
     * on and off drawables to UiFactory.
     */
    private CheckBox.CheckBoxStyle createCheckBoxStyle() {
        CheckBox.CheckBoxStyle style = new CheckBox.CheckBoxStyle();

        style.checkboxOn = new TextureRegionDrawable(GameController.game.assets.checkboxOn);
        style.checkboxOff = new TextureRegionDrawable(GameController.game.assets.checkboxOff);
        style.fontColor = Color.WHITE;
        style.font = GameController.game.assets.defaultFont;
        return style;
    }

    /**
     * Lays out a header row of cellGap height on top of the list panel: a two-line session and
     * result column, then the total checkbox and three filter checkboxes. Their width fractions
     * 3.25 + 1.5 + 1.75 × 3 add up to exactly the full header width.
     */
    private void buildHeader() {
        Table mtable = new Table();
        headerTable = new Table();
        headerTable.setBackground(
                GameController.game.assets.historyHeaderBackground);
        headerTable.setSize(listPanel.getWidth(),  ScreenMetrics.cellGap);
        headerTable.setPosition(0, listPanel.getHeight()-headerTable.getHeight());
        headerTable.right().top();
        BitmapFont font = GameController.game.assets.defaultFont;
        CheckBox.CheckBoxStyle style = createCheckBoxStyle();
        totalCheck = UiFactory.createCheckBox(style.checkboxOn, style.checkboxOff,
                font, "T\u1ed5ng", Color.WHITE, ScreenMetrics.margin / 2, null
        );
        totalCheck.setChecked(false);
        totalCheck.getLabel().setFontScale(0.9f);
        totalCheck.setWidth(headerTable.getWidth() * 1.5f / 10f);

        CheckBox.CheckBoxStyle style2 = createCheckBoxStyle();
        // The series A, B and C checkboxes start checked, color their labels with the
        // RoadmapWidget series colors and each call their own toggle listener; updateHistory fills
        // series A, B and C from the first, second and third dice.
        firstFilterBox = UiFactory.createCheckBox(style2.checkboxOn, style2.checkboxOff,
                font, MessageText.getText(1365), RoadmapWidget.seriesAColor, ScreenMetrics.margin / 2, new SeriesAToggleListener(this)
        );
        firstFilterBox.setChecked(true);
        firstFilterBox.getLabel().setFontScale(0.9f);
        firstFilterBox.setWidth(headerTable.getWidth() * 1.75f / 10f);

        CheckBox.CheckBoxStyle style21 = createCheckBoxStyle();
        secondFilterBox = UiFactory.createCheckBox(style21.checkboxOn, style21.checkboxOff,
                font, MessageText.getText(1366), RoadmapWidget.seriesBColor, ScreenMetrics.margin / 2, new SeriesBToggleListener(this)
        );
        secondFilterBox.setChecked(true);
        secondFilterBox.getLabel().setFontScale(0.9f);
        secondFilterBox.setWidth(headerTable.getWidth() * 1.75f / 10f);

        CheckBox.CheckBoxStyle style22 = createCheckBoxStyle();
        thirdFilterBox = UiFactory.createCheckBox(style22.checkboxOn, style22.checkboxOff,
                font, MessageText.getText(1367), RoadmapWidget.seriesCColor, ScreenMetrics.margin / 2, new SeriesCToggleListener(this)
        );
        thirdFilterBox.setChecked(true);
        thirdFilterBox.getLabel().setFontScale(0.9f);
        thirdFilterBox.setWidth(headerTable.getWidth() * 1.75f / 10f);

        // Placeholder texts: refreshLabels hides both labels until history has arrived, and
        // updateHistory replaces the texts.
        sessionLabel = UiFactory.createLabel(
                font, "Phien gan nhat (#51356)", Align.left
        );
        sessionLabel.setFontScale(0.9f);
        sessionLabel.setEllipsis(true);

        resultLabel = UiFactory.createLabel(font, "Tai 14 (4-6-4)", Align.left);
        resultLabel.setFontScale(0.9f);
        resultLabel.setColor(Color.YELLOW);
        resultLabel.setEllipsis(true);
        mtable.add(sessionLabel).left();
        mtable.row();
        mtable.add(resultLabel).left();

        headerTable.defaults().expandY().fillY();
        headerTable.add(mtable).width(headerTable.getWidth() * 3.25f / 10f).height(ScreenMetrics.cellGap /2);
        headerTable.add(totalCheck).width(headerTable.getWidth() * 1.5f / 10f).height(ScreenMetrics.cellGap);
        headerTable.add(firstFilterBox).width(headerTable.getWidth() * 1.75f / 10f).height(ScreenMetrics.cellGap);
        headerTable.add(secondFilterBox).width(headerTable.getWidth() * 1.75f / 10f).height(ScreenMetrics.cellGap);
        headerTable.add(thirdFilterBox).width(headerTable.getWidth() * 1.75f / 10f).height(ScreenMetrics.cellGap);

        listPanel.addActor(headerTable);

        // The total checkbox is built and laid out but kept hidden, and setFilterVisible hides it
        // again on every page change.
        totalCheck.setVisible(false);
    }

    public void setFilterVisible(boolean isVisible) {
        totalCheck.setVisible(false);
        firstFilterBox.setVisible(isVisible);
        secondFilterBox.setVisible(isVisible);
        thirdFilterBox.setVisible(isVisible);
    }

    /**
     * forceShow controls only the pop-in animation: each child of the main panel starts at a tenth
     * of its size and scales back to full size over half a second with a SwingOut overshoot. The
     * method always returns true.
     */
    public boolean show(boolean forceShow) {
        mainPanel.clearActions();
        mainPanel.setVisible(true);
        mainPanel.getColor().a = 1;
        if (forceShow) {
            Interpolation swing = new Interpolation.SwingOut(0.45f);
            for (int j = 0; j < mainPanel.getChildren().size; j++) {
                Actor child = mainPanel.getChildren().get(j);
                child.setOrigin(Align.center);
                child.setScale(0.1f);
                child.clearActions();
                child.addAction(Actions.scaleTo(1, 1, 0.5f, swing));
            }
        }
        background.setVisible(true);
        // Clears only the main panel's own actions; the scale actions were added to the children,
        // so they keep running.
        mainPanel.clearActions();
        // Adds the shared instance as a layer, then requests fresh history and refreshes the label
        // texts.
        GameController.game.getCurrentScreen().addLayer(getInstance());
        NetworkService.requestTaiXiuHistory();
        refreshLabels();
        return true;
    }

    /**
     * Keeps the labels hidden while no session is known; otherwise it reformats the session text
     * from text 1360 and lastSessionId. The filter labels are re-read so they follow the current
     * MessageText values.
     */
    private void refreshLabels() {
        if (lastSessionId == -1) {
            sessionLabel.setVisible(false);
            resultLabel.setVisible(false);
        } else {
            sessionLabel.setText(String.format(MessageText.getText(1360), lastSessionId));
        }
        firstFilterBox.getLabel().setText(MessageText.getText(1365));
        secondFilterBox.getLabel().setText(MessageText.getText(1366));
        thirdFilterBox.getLabel().setText(MessageText.getText(1367));
    }

    /**
     * An empty list returns early and leaves every page and label unchanged. The list is read
     * oldest first, so the last element is taken as the latest round.
     */
    public void updateHistory(TaiXiuMatchList res) {
        if (res.matchList.size == 0) return;

        // Keeps at most the last 25 rounds for the first page; with 40 matches the loops start at
        // index 15 and cover 15 to 39.
        int startIndex = res.matchList.size < 25 ? 0 : res.matchList.size - 25;

        // One buffer is reused and cleared between series. Page 0 receives, in list order, the
        // first dice, the second dice, the third dice and then the three-dice totals.
        Array<Integer> ids = new Array<Integer>();
        for (int i = startIndex; i < res.matchList.size; i++) {
            ids.add((int)res.matchList.get(i).dice1);
        }
        pages.get(0).updateSeriesA(ids);
        ids.clear();
        for (int i = startIndex; i < res.matchList.size; i++) {
            ids.add((int)res.matchList.get(i).dice2);
        }
        pages.get(0).updateSeriesB(ids);
        ids.clear();
        for (int i = startIndex; i < res.matchList.size; i++) {
            ids.add((int)res.matchList.get(i).dice3);
        }
        pages.get(0).updateSeriesC(ids);
        ids.clear();
        for (int i = startIndex; i < res.matchList.size; i++) {
            int score = res.matchList.get(i).dice1 + res.matchList.get(i).dice2;
            int total = score + (int)res.matchList.get(i).dice3;
            ids.add(total);
        }
        pages.get(0).updateRecentResults(ids);
        ids.clear();
        // Pages 1 and 2 get the totals of every round, newest first: totals 10, 7 and 15 in list
        // order become 15, 7 and 10.
        for (int i = res.matchList.size - 1; i >= 0; i--) {
            int score = res.matchList.get(i).dice1 + res.matchList.get(i).dice2;
            int total = score + res.matchList.get(i).dice3;
            ids.add(total);
        }

        pages.get(1).updateCompactRoad(ids);
        pages.get(2).updateRoad(ids);

        // The session id and the result text below both come from the last (latest) element.
        lastSessionId = res.matchList.get(res.matchList.size-1).id;
        sessionLabel.setText(String.format(MessageText.getText(1360), lastSessionId));
        sessionLabel.setVisible(true);

        // tai 15 (2-1-1)
        TaiXiuMatch lr = res.matchList.get(res.matchList.size-1);
        // Result 0 selects text 1231 and any other value selects text 1232; dice 4, 6 and 4 then
        // add the suffix 14 (4-6-4).
        String str = (lr.result == 0 ?
                MessageText.getText(1231) :
                MessageText.getText(1232))
                + " " + (lr.dice1+lr.dice2+lr.dice3);
        str += " ("+ lr.dice1+"-"+lr.dice2+"-"+lr.dice3+")";
        resultLabel.setText(str);
        resultLabel.setVisible(true);
    }
}
