/*
 * Lets the user exchange their ruby balance for telco cards, with a second tab that pages through
 * past exchanges. The constructor builds every widget once. show() resets the captcha, empties the
 * selectors and requests rates, and onRatesLoaded fills the telco list, card list and rate table
 * from the stored rubyInfo. Selection and quantity changes flow through the listener classes into
 * updateCardList and updatePriceLabel, which index rubyInfo.rates with the selected positions of
 * telcoList and cardList. A captcha result with code 0 leads to submitPayment, and history arrives
 * page by page through requestHistoryPage and onHistoryLoaded.
 */
package vn.quaratra.screens.changegift;

import iwin.vn.json.message.cashoutruby.PaymentHistory;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.captcha.CaptchaInfo;
import iwin.vn.json.message.captcha.CaptchaResult;
import iwin.vn.json.message.cashoutruby.PaymentHistoryList;
import iwin.vn.json.message.cashoutruby.PaymentInfo;
import iwin.vn.json.message.cashoutruby.RubyToVNDInfo;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.SlidingPanelScreen;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.CaptchaBar;
import vn.quaratra.screens.ui.SelectBoxEx;
import vn.quaratra.screens.ui.ToastUtil;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListView;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.Language;
import vn.me.a.screen.VisibilityListener;
import vn.me.util.AppLog;

public class CardExchangeScreen extends SlidingPanelScreen {

    /**
     * Accumulates history rows across pages; its count drives the page number in
     * requestHistoryPage.
     */
    private HistoryChangeGiftAdapter historyAdapter;
    /**
     * Entries per history page; requestHistoryPage derives the next page from it, and
     * onHistoryLoaded scrolls to the top while the adapter holds no more than one page.
     */
    private int pageSize = 10;
    private ImageButton historyToggleButton;
    /**
     * Null until onRatesLoaded receives a response with non-null rates; CardChangeListener,
     * updateCardList, updatePriceLabel and onLanguageChanged check it before reading rates.
     */
    RubyToVNDInfo rubyInfo;
    /**
     * Log tag also used by the listener classes in this package.
     */
    static String TAG = "ChangeAwardScreen";
    /**
     * Name of the tab last passed to updateTab; onLanguageChanged picks the hint text from it.
     */
    private String currentTab;
    /**
     * Actor names of the two content tables; updateTab shows whichever table's name equals the
     * requested tab.
     */
    String EXCHANGE_TAB = "tabledoithuong";
    String HISTORY_TAB = "tablelichsu";
    /**
     * The tab buttons carry RUBY_TAB_NAME and CARD_TAB_NAME as actor names, so highlightTab can
     * tell them apart.
     */
    TextButton rubyTabButton;
    TextButton cardTabButton;
    private PaymentHistoryList paymentHistory;

    private Table tabBar;
    private Table exchangeTable;
    private Table tabButtonTable;
    private Table historyPanel;
    private Table balanceTable;
    private Label hintLabel;
    private Label limitLabel;
    private Label headerLabel;

    /*
     * Table 1
     */
    SelectBoxEx telcoList;
    /**
     * The card entries depend on the telco chosen, and the selected indices of telcoList and
     * cardList address rubyInfo.rates and that rate's cards.
     */
    SelectBoxEx cardList;
    /**
     * Quantity of cards, parsed as an integer by updatePriceLabel and submitPayment.
     */
    FilteredTextField amountField;
    /**
     * Shows the ruby cost: CardChangeListener first writes the per-card price, then
     * updatePriceLabel writes quantity times price.
     */
    Label priceLabel;
    private Label priceTitleLabel;
    private Label amountTitleLabel;
    private Label telcoTitleLabel;
    private Label cardTitleLabel;
    private TextButton submitButton;
    /**
     * Captcha input; its id and image source are filled in by onCaptchaReceived.
     */
    public CaptchaBar captchaView;

    /**
     * Backs the rate table in the right column, one row per card of the selected telco.
     */
    private PriceAdapter rateAdapter;

    /*
     * Table 2
     */
    private Label historyTimeLabel;
    private Label historyItemLabel;
    private Label historyStatusLabel;
    private Label historyDetailLabel;

    private Label balanceLabel;
    /**
     * Package-visible so HistoryPullListener can end its loading state.
     */
    ListView historyList;
    private String RUBY_TAB_NAME = "doithuong";
    private String CARD_TAB_NAME = "lichsu";

    /**
     * Widgets are built here rather than in show(), so show() only resets state and requests data.
     */
    public CardExchangeScreen(IWinGame game) {
        super(game, "\u0110\u1ed5i Th\u01b0\u1edfng");
        this.setTitle("\u0110\u1ed5i Th\u01b0\u1edfng");
        titleLabel3.setVisible(false);
        buildScreen();
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void setTitle(String title) {
        // Keeps the title label two margins to the right of the close button after every title
        // change.
        super.setTitle(title);
        titleLabel3.setX(closeButton.getRight() + marginSize * 2);
    }

    /**
     * Builds the header controls, balance row and hint bar, then the two tab tables.
     * buildExchangeTab must run after tabBar is positioned, because the exchange table's height is
     * measured up to tabBar's Y.
     */
    public void buildScreen() {
        currentTab = EXCHANGE_TAB;
        historyToggleButton = UiFactory.createImageButton(
                GameController.game.assets.toggleButtonImage,
                new CashoutHelpListener(this));

        rubyTabButton = UiFactory.createTextButton(
                GameController.game.assets.rubyTabActiveUp,
                GameController.game.assets.defaultFont, Color.WHITE,
                MessageText.getText(1256),
                new ExchangeConfirmListener(this));

        cardTabButton = UiFactory.createTextButton(
                GameController.game.assets.cardTabInactiveUp,
                GameController.game.assets.defaultFont,
                Color.valueOf("#CCCCCC"),
                MessageText.getText(1257),
                new SecondConfirmListener(this));

        // The toggle is a square sized to the close button's height. invalidate and layout make
        // its size current before it is right-aligned half a margin from the edge and centered
        // vertically in the header.
        historyToggleButton.setSize(closeButton.getHeight(), closeButton.getHeight());
        historyToggleButton.invalidate();
        historyToggleButton.layout();
        historyToggleButton.setPosition(
                getWidth() - historyToggleButton.getWidth() - ScreenMetrics.margin/2, header.getY()
                        + (header.getHeight() - historyToggleButton.getHeight())
                        / 2);

        rubyTabButton.setName(RUBY_TAB_NAME);
        cardTabButton.setName(CARD_TAB_NAME);

        tabButtonTable = new Table();
        // The tab strip is 1.5 times one tab button wide and split into two equal cells. For
        // example, a 200-wide button gives a 300-wide strip with 150-wide tabs.
        tabButtonTable.setSize(rubyTabButton.getWidth() * 1.5F,
                ScreenMetrics.cellSize * 2 / 3);
        tabButtonTable.add(rubyTabButton)
                .width(tabButtonTable.getWidth() / 2)
                .height(tabButtonTable.getHeight());
        tabButtonTable.add(cardTabButton)
                .width(tabButtonTable.getWidth() / 2)
                .height(tabButtonTable.getHeight());
        // Centers the strip horizontally and vertically within the header.
        tabButtonTable.setPosition(
                getWidth() / 2 - tabButtonTable.getWidth() / 2,
                header.getY() + (header.getHeight() - tabButtonTable.getHeight())
                        / 2);

        Image arrow = new Image(GameController.game.assets.arrowIcon);
        balanceLabel = UiFactory.createLabel(
                GameController.game.assets.titleFont,
                Color.valueOf("#ffec00"),
                MessageText.getText(1259)
                        + TextUtils2.formatWithDots(GameController.currentUser
                        .getRuby()));
        balanceTable = new Table();
        // The balance row is as wide as the tab strip and as tall as the arrow icon, and sits
        // two-thirds of a margin below the header.
        balanceTable.setSize(tabButtonTable.getWidth(), arrow.getPrefHeight());
        balanceTable.setPosition(getWidth() / 2 - balanceTable.getWidth() / 2,
                header.getY() - balanceTable.getHeight()
                        - ScreenMetrics.margin * 2 / 3);

        hintLabel = UiFactory.createLabel(
                GameController.game.assets.titleFont,
                Color.valueOf("#ffec00"),
                MessageText.getText(1260));
        hintLabel.setAlignment(Align.bottom);
        // Formatted with fixed values here; onRatesLoaded and onLanguageChanged reformat it with
        // rubyInfo.minRubyLeft and maxCardChange.
        limitLabel = UiFactory.createLabel(
                GameController.game.assets.smallFont,
                Color.WHITE,
                String.format(
                        MessageText.getText(1255),
                        "10.000", "3"));
        limitLabel.setAlignment(Align.top);
        tabBar = new Table();
        // The hint bar covers the middle half of the screen (x starts at width/4), is one cell
        // tall, and sits two-thirds of a margin below the balance row.
        tabBar.setSize(getWidth() / 2, ScreenMetrics.cellSize);
        tabBar.setPosition(getWidth() / 4, balanceTable.getY()
                - tabBar.getHeight() - ScreenMetrics.margin * 2 / 3);
        Image tabBarImage = new Image(GameController.game.assets.tabBarImage);
        tabBarImage.setSize(getWidth() * 4 / 5, tabBarImage.getPrefHeight());
        arrow.setOrigin(0, arrow.getHeight() / 2);
        arrow.setScale(0.6f);
        balanceTable.align(Align.center);
        balanceTable.add(balanceLabel);
        balanceTable.add(arrow).padLeft(ScreenMetrics.margin / 4);

        tabBar.add(tabBarImage).width(tabBarImage.getWidth())
                .height(tabBarImage.getPrefHeight());
        tabBar.row();
        // The hint row takes half the bar's height. A quarter of the space left beside the label
        // becomes bottom padding and is subtracted from the cell height: a bar of 60 and a label
        // of 20 give padding 2.5 and a cell 27.5 high.
        tabBar.add(hintLabel)
                .width(tabBar.getWidth())
                .padBottom(
                        ((tabBar.getHeight() / 2 - hintLabel.getHeight()) / 4))
                .height(
                        tabBar.getHeight()
                                / 2
                                - ((tabBar.getHeight() / 2 - hintLabel.getHeight()) / 4));
        tabBar.row();
        // The limit row gets the other half minus the bar image's height, so the three rows fit
        // inside the bar.
        tabBar.add(limitLabel).width(tabBar.getWidth())
                .height(tabBar.getHeight() / 2 - tabBarImage.getPrefHeight());

        // Created before buildExchangeTab, which sizes it and places it in the left column.
        captchaView = new CaptchaBar();
        background = GameController.game.assets.screenBackground;
        addContent(historyToggleButton);
        addContent(tabButtonTable);
        // The balance row and hint bar go straight into the second content group; the tab tables
        // built next are added there as well.
        getContentGroup2().addActor(balanceTable);
        getContentGroup2().addActor(tabBar);
        buildExchangeTab();
        buildHistoryTab();
    }

    /**
     * Shows only the table whose actor name equals tabName. The limit line appears only with the
     * exchange table, and the whole hint bar is hidden on the history tab, whose panel is tall
     * enough to take over that space.
     */
    void updateTab(String tabName, String limitHintText) {
        exchangeTable.setVisible(exchangeTable.getName().equals(tabName));
        historyPanel.setVisible(historyPanel.getName().equals(tabName));
        hintLabel.setText(limitHintText);
        limitLabel.setVisible(exchangeTable.getName().equals(tabName));
        currentTab = tabName;
        tabBar.setVisible(!HISTORY_TAB.equalsIgnoreCase(tabName));
    }

    /**
     * Swaps font colors and up drawables so the button named by currentActiveTab looks active. A
     * button with any other name leaves both styles as they are.
     */
    void highlightTab(TextButton currentActiveTab) {
        if (currentActiveTab.getName().equals(RUBY_TAB_NAME)) {
            rubyTabButton.getStyle().fontColor = Color.WHITE;
            cardTabButton.getStyle().fontColor = Color.valueOf("#CCCCCC");

            rubyTabButton.getStyle().up = GameController.game.assets.rubyTabActiveUp;
            cardTabButton.getStyle().up = GameController.game.assets.cardTabInactiveUp;
        } else if (currentActiveTab.getName().equals(CARD_TAB_NAME)) {
            cardTabButton.getStyle().fontColor = Color.WHITE;
            rubyTabButton.getStyle().fontColor = Color.valueOf("#CCCCCC");

            rubyTabButton.getStyle().up = GameController.game.assets.rubyTabInactiveUp;
            cardTabButton.getStyle().up = GameController.game.assets.cardTabActiveUp;
        }
    }

    /**
     * Lays out the exchange tab: the left column holds the selectors, quantity, price, captcha and
     * submit button, and the right column holds the rate table with two title labels.
     */
    private void buildExchangeTab() {
        exchangeTable = new Table();
        exchangeTable.setName(EXCHANGE_TAB);
        // Four-fifths of the screen wide and centered, filling from one margin above the bottom to
        // one margin below tabBar.
        exchangeTable.setSize(getWidth() * 4 / 5,
                (tabBar.getY() - ScreenMetrics.margin));
        exchangeTable.setPosition(getWidth() / 2 - exchangeTable.getWidth()
                / 2, ScreenMetrics.margin);
        getContentGroup2().addActor(exchangeTable);

        Table leftPart = new Table();
        // Each column takes half the width less half a margin; the cells' padRight and padLeft
        // below supply the gap between them.
        leftPart.setSize(
                (exchangeTable.getWidth() / 2 - ScreenMetrics.margin / 2),
                exchangeTable.getHeight());

        // One style object serves both select boxes, so every change here applies to telcoList and
        // cardList alike.
        SelectBoxEx.SelectBoxStyleEx selectBoxStyle = new SelectBoxEx.SelectBoxStyleEx(
                GameController.game.assets.skin);
        selectBoxStyle.unusedInt = ScreenMetrics.cellGap;
        selectBoxStyle.background.setBottomHeight(0);
        selectBoxStyle.scrollStyle.background = GameController.game.assets.listScrollBackground;
        selectBoxStyle.listStyle.selection = GameController.game.assets.listSelectionBackground;
        selectBoxStyle.unusedBackground = GameController.game.assets.selectBoxArrow;

        selectBoxStyle.font = GameController.game.assets.defaultFont;

        selectBoxStyle.fontColor = Color.WHITE;
        selectBoxStyle.unusedInt = ScreenMetrics.cellGap;

        telcoList = new SelectBoxEx(new String[]{}, selectBoxStyle,
                new BlankClickListener(this));
        // rateListener and cardListener are field initializers declared further down. Java runs
        // these before the constructor body, so they are already set when buildScreen reaches this
        // line.
        telcoList.getList().listener = rateListener;
        cardList = new SelectBoxEx(new String[]{}, selectBoxStyle,
                new BlankActionListener(this));
        cardList.getList().listener = cardListener;
        submitButton = UiFactory.createTextButton(
                GameController.game.assets.submitButtonUp,
                GameController.game.assets.defaultFont, Color.WHITE,
                MessageText.getText(1261),
                new QuantityInputListener(this), true);

        priceTitleLabel = UiFactory.createLabel(
                GameController.game.assets.defaultFont, Color.WHITE,
                MessageText.getText(1262));
        amountTitleLabel = UiFactory.createLabel(
                GameController.game.assets.defaultFont, Color.WHITE,
                MessageText.getText(1263));
        float changePadding = ScreenMetrics.margin / 2;
        // Six rows (telco, card, quantity, price, captcha, submit) share the height left after
        // five half-margin gaps. For example, a height of 400 with a margin of 20 gives (400 - 50)
        // / 6, about 58.3 per row.
        float changeHeight = (leftPart.getHeight() - ScreenMetrics.margin * 5 / 2) / 6;
        Table priceTable = new Table();

        Image icon = new Image(GameController.game.assets.arrowIcon);
        icon.setOrigin(icon.getWidth() / 2, icon.getHeight() / 2);
        icon.setScale(0.6f);
        priceTable.setBackground(GameController.game.assets.inputBackground);

        priceTable.setSize(leftPart.getWidth() * 3 / 5, changeHeight);

        priceLabel = UiFactory.createLabel(null,
                GameController.game.assets.defaultFont,
                Color.valueOf("#ffec00"), "100.000");
        priceTitleLabel.setAlignment(Align.left);
        amountTitleLabel.setAlignment(Align.left);

        icon.setAlign(Align.right);

        // The price label's width leaves room for the icon and the half-margin paddings around
        // both cells.
        priceTable.add(priceLabel).padLeft(ScreenMetrics.margin / 2).padRight(ScreenMetrics.margin / 2).width(priceTable.getWidth() - icon.getPrefWidth() - ScreenMetrics.margin * 2);
        priceTable.add(icon).width(icon.getWidth()).height(icon.getPrefHeight()).center().padRight(ScreenMetrics.margin / 2);

        amountField = UiFactory.createTextField(Color.BLACK,
                GameController.game.assets.defaultFont,
                FilteredTextField.InputType.numeric, "", "1");
        amountField.setAlignment(Align.center);
        amountField.getStyle().fontColor = Color.valueOf("#ffec00");
        amountField.getStyle().background = GameController.game.assets.inputBackground;
        // The two select boxes span both columns of the left part; the quantity and price rows
        // below pair a 40% title cell with a 60% input cell.
        leftPart.add(telcoList).width(leftPart.getWidth()).colspan(2).padBottom(changePadding).height(changeHeight);
        leftPart.row();
        leftPart.add(cardList).width(leftPart.getWidth()).colspan(2).height(changeHeight).padBottom(changePadding);
        leftPart.row();

        leftPart.add(priceTitleLabel).width(leftPart.getWidth() * 0.4f).right();
        leftPart.add(amountField).width(leftPart.getWidth() * 0.6f).left().height(changeHeight).padBottom(changePadding);
        leftPart.row();
        leftPart.add(amountTitleLabel).width(leftPart.getWidth() * 0.4f).right();
        leftPart.add(priceTable).width(leftPart.getWidth() * 0.6f).left().height(changeHeight).padBottom(changePadding);
        leftPart.row();
        // Quantity edits go to PriceUpdateListener, while the finish callback only logs.
        amountField.textChangeListener = new PriceUpdateListener(this);
        amountField.listener = new AmountTextListener(this);

        // The captcha bar needs its width before updateLayout arranges its parts.
        captchaView.setWidth(leftPart.getWidth());
        captchaView.updateLayout();
        leftPart.add(captchaView).width(leftPart.getWidth()).colspan(2).height(changeHeight).padBottom(changePadding);
        leftPart.row();
        leftPart.add(submitButton).width(leftPart.getWidth()).height(changeHeight).colspan(2);

        Table rightPart = new Table();
        telcoTitleLabel = UiFactory.createLabel(
                GameController.game.assets.defaultFont,
                Color.valueOf("#ffec00"),
                MessageText.getText(1264));
        telcoTitleLabel.setAlignment(Align.center);
        cardTitleLabel = UiFactory.createLabel(
                GameController.game.assets.defaultFont,
                Color.valueOf("#ffec00"),
                MessageText.getText(1265));
        cardTitleLabel.setAlignment(Align.center);

        rightPart
                .setSize((exchangeTable.getWidth() / 2 - ScreenMetrics.margin / 2),
                        exchangeTable.getHeight());
        rightPart.setBackground(GameController.game.assets.panelBackground);

        telcoTitleLabel.setWidth(rightPart.getWidth() / 2);
        cardTitleLabel.setWidth(telcoTitleLabel.getWidth());
        // The column titles are placed by hand inside the panel background's top border, each half
        // the panel wide and vertically centered in that border's height.
        telcoTitleLabel.setPosition(rightPart.getX(), (rightPart.getTop()
                - rightPart.getBackground().getTopHeight() + ((rightPart
                .getBackground().getTopHeight() - telcoTitleLabel.getHeight()) / 2)));
        cardTitleLabel.setPosition(telcoTitleLabel.getRight(),
                telcoTitleLabel.getY());
        rightPart.addActor(telcoTitleLabel);
        rightPart.addActor(cardTitleLabel);
        exchangeTable.add(leftPart).width(leftPart.getWidth()).height(leftPart.getHeight()).padRight(ScreenMetrics.margin / 2);
        exchangeTable.add(rightPart).width(rightPart.getWidth()).height(rightPart.getHeight()).padLeft(ScreenMetrics.margin / 2);

        ListView.Style listStyle = new ListView.Style();
        Label _label = UiFactory.createLabel(
                GameController.game.assets.defaultFont, "A");
        ListView rateList;
        // Each row is as tall as a one-line label plus a margin.
        rateList = new ListView(listStyle, 20,
                (int) (_label.getHeight() + ScreenMetrics.margin));
        Array<PriceItem> items = new Array<PriceItem>();
        for (int i = 0; i < 15; i++) {
            PriceItem rate_item = new PriceItem();
            rate_item.amount = "50.000";
            rate_item.description = "500.000";
            items.add(rate_item);
        }
        rateAdapter = new PriceAdapter();
        rateList.setAdapter(rateAdapter);
        // The rate list fills the panel between the background's bottom and top borders.
        rateList.setSize(
                rightPart.getWidth(),
                (rightPart.getHeight() - rightPart.getBackground().getBottomHeight() - rightPart.getBackground().getTopHeight()));
        rateList.setPosition(rightPart.getX(), rightPart.getBackground()
                .getBottomHeight());
        rightPart.addActor(rateList);

        rateAdapter.notifyListeners();
        exchangeTable.setVisible(true);
    }

    /**
     * Installed on the telco and card lists by buildExchangeTab: RateSelectListener rebuilds the
     * card list, and CardChangeListener updates the price.
     */
    public ActionCallback rateListener = new RateSelectListener(this);
    public ActionCallback cardListener = new CardChangeListener(this);

    private void buildHistoryTab() {
        historyPanel = new Table();
        historyPanel.setName(HISTORY_TAB);
        // Spans the screen width minus a margin and is as tall as the exchange table plus the hint
        // bar, since updateTab hides the hint bar on this tab.
        historyPanel.setSize(getWidth() - ScreenMetrics.margin,
                ((exchangeTable.getHeight() + tabBar.getHeight())));
        historyPanel.setPosition(ScreenMetrics.margin / 2, exchangeTable.getY());
        historyPanel.setBackground(GameController.game.assets.panelBackground);

        float partWidth = historyPanel.getWidth() / 4;

        historyTimeLabel = UiFactory.createLabel(
                GameController.game.assets.defaultFont,
                Color.valueOf("#ffec00"),
                MessageText.getText(1266));
        historyItemLabel = UiFactory.createLabel(
                GameController.game.assets.defaultFont,
                Color.valueOf("#ffec00"),
                MessageText.getText(1267));
        historyStatusLabel = UiFactory.createLabel(
                GameController.game.assets.defaultFont,
                Color.valueOf("#ffec00"),
                MessageText.getText(1268));
        historyDetailLabel = UiFactory.createLabel(
                GameController.game.assets.defaultFont,
                Color.valueOf("#ffec00"),
                MessageText.getText(1269));
        headerLabel = UiFactory.createLabel(
                GameController.game.assets.titleFont,
                Color.valueOf("#ffec00"),
                MessageText.getText(1258));

        historyTimeLabel.setAlignment(Align.center);
        historyItemLabel.setAlignment(Align.center);
        historyStatusLabel.setAlignment(Align.center);
        historyDetailLabel.setAlignment(Align.center);

        if (AbstractScreen.VIEWPORT_WIDTH > 480) {
            historyTimeLabel.setWidth(partWidth);
            historyStatusLabel.setWidth(partWidth);
        } else {
            historyTimeLabel.setWidth(partWidth * 3 / 2);
            historyStatusLabel.setWidth(partWidth * 1 / 2);
        }
        historyItemLabel.setWidth(partWidth);
        historyDetailLabel.setWidth(partWidth);

        // Column widths are measured in the title font from fixed sample strings: a
        // timestamp-shaped sample for time, a second sample for detail, and ten 'M' widths for
        // status, each with two margins of slack. The item column takes what remains.
        int timeWidth = (int) (TextUtils2.textWidth(
                GameController.game.assets.titleFont, "44:44:44 44-44-4444") + ScreenMetrics.margin * 2);
        int detailWidth = (int) (TextUtils2.textWidth(
                GameController.game.assets.titleFont, "Chi Tiết") + ScreenMetrics.margin * 2);
        int statusWidth = (int) (TextUtils2.textWidth(
                GameController.game.assets.titleFont, "M") * 10 + ScreenMetrics.margin * 2);
        historyTimeLabel.setWidth(timeWidth);
        historyItemLabel.setWidth(historyPanel.getWidth() - timeWidth - statusWidth - detailWidth - ScreenMetrics.margin * 2);
        // The status header's width also includes the detail column.
        historyStatusLabel.setWidth(statusWidth + detailWidth);
        historyDetailLabel.setWidth(detailWidth);
        int horizontalPadding = ScreenMetrics.margin;

        // The headers sit at the top, vertically centered in the background's top border, and each
        // following header starts at the right edge of the one before.
        historyTimeLabel.setPosition(horizontalPadding, historyPanel.getHeight() - historyTimeLabel.getHeight() - (historyPanel.getBackground().getTopHeight() - historyTimeLabel.getMinHeight()) / 2);
        historyItemLabel.setPosition(historyTimeLabel.getRight(),
                historyTimeLabel.getY());
        historyStatusLabel.setPosition(historyItemLabel.getRight(),
                historyTimeLabel.getY());
        historyDetailLabel.setPosition(historyStatusLabel.getRight(),
                historyTimeLabel.getY());
        historyPanel.addActor(historyTimeLabel);
        historyPanel.addActor(historyItemLabel);
        historyPanel.addActor(historyStatusLabel);
        getContentGroup2().addActor(historyPanel);

        ListView.Style listStyle = new ListView.Style();
        listStyle.itemStyle.font = GameController.game.assets.smallFont;
        listStyle.itemStyle.fontColor = Color.WHITE;
        Label originalLabel = UiFactory.createLabel(
                GameController.game.assets.defaultFont, "A");
        historyList = new ListView(listStyle, 20,
                (int) (originalLabel.getHeight() + ScreenMetrics.margin));

        historyList.setHeaders("", "", "", MessageText.getText(920),
                MessageText.getText(675), MessageText.getText(188));
        // Both pull directions are enabled, so HistoryPullListener receives refresh and load-more
        // events.
        historyList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_BOTH);
        historyList.setPullListener(new HistoryPullListener(this));
        historyAdapter = new HistoryChangeGiftAdapter();
        historyList.setAdapter(historyAdapter);
        // The list fills the panel below the header border, inset one margin from the left.
        historyList.setSize(
                historyPanel.getWidth() - ScreenMetrics.margin,
                (historyPanel.getHeight() - historyPanel.getBackground()
                        .getTopHeight()));
        historyList.setPosition(ScreenMetrics.margin, 0);
        historyPanel.addActor(historyList);
        // Stays hidden until updateTab selects HISTORY_TAB.
        historyPanel.setVisible(false);
    }

    @Override
    public void show() {
        super.show();
        captchaView.submit();
        clearLists();
        NetworkService.requestRubyInfo();
        if (balanceLabel != null)
            balanceLabel.setText(MessageText.getText(1259)
                    + TextUtils2.formatWithDots(GameController.currentUser
                    .getRuby()));
        highlightTab(rubyTabButton);

        updateTab(EXCHANGE_TAB, MessageText.getText(1260));
    }

    @Override
    public void onLanguageChanged(Language closingLanguage) {

        super.onLanguageChanged(closingLanguage);

        // Rates may not have been received yet
        if (rubyInfo != null) {
            limitLabel
                    .setText(String.format(
                            MessageText.getText(1255),
                            "" + TextUtils2.formatWithDots(rubyInfo.minRubyLeft), ""
                                    + rubyInfo.maxCardChange));
        }
        rubyTabButton.setText(MessageText.getText(1256));
        cardTabButton.setText(MessageText.getText(1257));
        balanceLabel.setText(MessageText.getText(1259)
                + TextUtils2.formatWithDots(GameController.currentUser
                .getRuby()));
        submitButton.setText(MessageText.getText(1261));

        priceTitleLabel.setText(MessageText.getText(1262));
        amountTitleLabel.setText(MessageText.getText(1263));

        telcoTitleLabel.setText(MessageText.getText(1264));
        cardTitleLabel.setText(MessageText.getText(1265));

        historyTimeLabel.setText(MessageText.getText(1266));
        historyItemLabel.setText(MessageText.getText(1267));
        historyStatusLabel.setText(MessageText.getText(1268));
        historyDetailLabel.setText(MessageText.getText(1269));
        Gdx.app.log(" ", " _______________________________ " + currentTab);
        if (currentTab.equalsIgnoreCase(EXCHANGE_TAB)) {
            hintLabel.setText(MessageText.getText(1260));
        } else if (currentTab.equalsIgnoreCase(HISTORY_TAB)) {
            hintLabel.setText(MessageText.getText(1258));
        }
    }

    @Override
    public void back() {
        super.back();
    }

    /**
     * Stores the captcha id and image source on the bar, then starts loading the image.
     */
    public void onCaptchaReceived(CaptchaInfo captchaInfo) {
        captchaView.captchaId = captchaInfo.id;
        captchaView.hint = captchaInfo.image;
        loadCaptchaImage();
    }

    private VisibilityListener captchaLoadListener = new CaptchaLoadListener(this);

    /**
     * Sets whatever ImageService returns at once. When captchaLoadListener's onShow later receives
     * a region, it replaces the drawable, and onHide asks the bar to refresh.
     */
    public void loadCaptchaImage() {
        captchaView.image.setDrawable((new TextureRegionDrawable(
                (ImageService.getCachedOrWebImage(captchaView.hint,
                        captchaLoadListener)))));
    }

    /**
     * Only code 0 leads to submitPayment. Codes 1, 2 and 3 show the server's description in a
     * dialog, and any other code does nothing.
     */
    public void onCaptchaResult(CaptchaResult captcha) {
        if (captcha.code == 0) {
            captchaView.submit();
            submitPayment();
        } else if (captcha.code == 1 || captcha.code == 2 || captcha.code == 3) {
            DialogUtil.showMessageAction(captcha.desc, (ActionCallback) null);
        }
    }

    /**
     * A response without rates is ignored and keeps any earlier rubyInfo. Otherwise the first
     * telco and its first card are selected, and the limit line is formatted with the minimum ruby
     * left and the maximum card count.
     */
    public void onRatesLoaded(RubyToVNDInfo ratesInfo) {
        if (ratesInfo.rates == null)
            return;
        rubyInfo = ratesInfo;
        updateTelcoList(0);
        updateCardList(0);
        limitLabel
                .setText(String.format(
                        MessageText.getText(1255),
                        ""
                                + TextUtils2
                                .formatWithDots(rubyInfo.minRubyLeft), ""
                                + ratesInfo.maxCardChange));
    }

    /**
     * Fills telcoList with each rate's name in server order, so list index i addresses
     * rubyInfo.rates.get(i). rubyInfo must already be set, because nothing here checks it.
     */
    public void updateTelcoList(int index) {
        String[] items = new String[rubyInfo.rates.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = rubyInfo.rates.get(i).name;
        }
        telcoList.getList().setItems(items);
        telcoList.selectIndex(index);
    }

    /**
     * Rebuilds cardList and the rate table for the telco at telcoIndex, whose cards map one-to-one
     * to list positions, then recomputes the price. Returns early when no rates are loaded.
     */
    public void updateCardList(int telcoIndex) {
        if (rubyInfo == null || rubyInfo.rates.size() == 0)
            return;
        if (rubyInfo.rates.size() > 0) {
            String[] cards = new String[rubyInfo.rates.get(telcoIndex).cards
                    .size()];
            // A telco with no cards clears the card entries.
            if (cards.length > 0) {
                for (int i = 0; i < cards.length; i++) {
                    cards[i] = TextUtils2
                            .formatWithDots(rubyInfo.rates.get(telcoIndex).cards
                                    .get(i).vnd);
                }
                // With cards present, the first one is selected; a telco without cards leaves the
                // list empty with nothing selected.
                cardList.getList().setItems(cards);
                cardList.selectIndex(0);
            } else {
                cardList.getList().setItems(cards);
            }
        }
        // Each rate row pairs a card's VND value with its ruby price, both passed through
        // formatWithDots.
        Array<PriceItem> items = new Array<PriceItem>();
        for (int i = 0; i < rubyInfo.rates.get(telcoIndex).cards.size(); i++) {
            PriceItem rate_item = new PriceItem();
            rate_item.amount = TextUtils2
                    .formatWithDots(rubyInfo.rates.get(telcoIndex).cards.get(i).vnd);
            rate_item.description = TextUtils2
                    .formatWithDots(rubyInfo.rates.get(telcoIndex).cards.get(i).ruby);
            items.add(rate_item);
        }
        rateAdapter.setItems(items);
        rateAdapter.notifyListeners();
        updatePriceLabel();
    }

    /**
     * Reads the card id and VND value at the selected telco and card positions and sends them with
     * the typed quantity. Text that fails to parse leaves qnt at -1, so it, zero and negatives all
     * show message 1274 instead of sending; "3" sends amount 3. rubyInfo must be loaded.
     */
    public void submitPayment() {
        int telcoId = rubyInfo.rates.get(telcoList.getSelectedIndex()).telcoId;
        int cardId = rubyInfo.rates.get(telcoList.getSelectedIndex()).cards
                .get(cardList.getSelectedIndex()).cardId;
        int vnd = rubyInfo.rates.get(telcoList.getSelectedIndex()).cards
                .get(cardList.getSelectedIndex()).vnd;
        int ruby = rubyInfo.rates.get(telcoList.getSelectedIndex()).cards
                .get(cardList.getSelectedIndex()).ruby;
        int qnt = -1;
        try {
            qnt = Integer.parseInt(amountField.getText().toString());
        } catch (Exception e) {
        }
        if (qnt > 0) {
            PaymentInfo paymentInfo = new PaymentInfo();
            paymentInfo.cardId = cardId;
            paymentInfo.vnd = vnd;
            paymentInfo.amount = qnt;
            NetworkService.sendRubyCardRequest(paymentInfo);
        } else {
            DialogUtil.showMessage(MessageText.getText(1274));
            return;
        }
    }

    /**
     * Appends a fresh PaymentHistory copy of each received entry, so pages accumulate. While the
     * adapter holds at most pageSize rows, as after the first page, the list scrolls to the top.
     */
    public void onHistoryLoaded(PaymentHistoryList historyInfo) {
        paymentHistory = historyInfo;
        for (int i = 0; i < historyInfo.historyList.size(); i++) {
            PaymentHistory entry = new PaymentHistory();
            entry.time = historyInfo.historyList.get(i).time;
            entry.item = historyInfo.historyList.get(i).item;
            entry.status = historyInfo.historyList.get(i).status;
            entry.statusDes = historyInfo.historyList.get(i).statusDes;
            entry.detail = historyInfo.historyList.get(i).detail;
            entry.logId = historyInfo.historyList.get(i).logId;
            entry.pin = historyInfo.historyList.get(i).pin;
            entry.seri = historyInfo.historyList.get(i).seri;
            entry.chargeId = historyInfo.historyList.get(i).chargeId;
            entry.subChargeId = historyInfo.historyList.get(i).subChargeId;
            historyAdapter.addItem(entry);
        }
        historyAdapter.notifyListeners();
        if (historyAdapter.getCount() <= pageSize)
            historyList.scrollToTop();
    }

    /**
     * The page number is the adapter count divided by pageSize, rounded up: 20 rows request page
     * 2, 23 rows request page 3, and an empty adapter requests page 0, the same page resetHistory
     * asks for.
     */
    public void requestHistoryPage() {
        int nextPage = historyAdapter.getCount() % pageSize != 0 ? (historyAdapter.getCount()
                / pageSize + 1)
                : historyAdapter.getCount() / pageSize;
        NetworkService.requestChargeHistory(nextPage);
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
        balanceLabel.setText(MessageText.getText(1259)
                + TextUtils2.formatWithDots(GameController.currentUser
                .getRuby()));
    }

    /**
     * Recomputes the total as quantity times the selected card's ruby price. A quantity above
     * maxCardChange is clamped with a toast: max 3, price 120 and input 5 give the field "3" and a
     * total of 360. Unparsable text resets the field to "1" and shows the single-card price.
     * Returns before rates arrive or when the telco has no cards.
     */
    public void updatePriceLabel() {
        if (rubyInfo == null
                || rubyInfo.rates.get(telcoList.getSelectedIndex()).cards.size() == 0)
            return;
        String qnt = amountField.getText().toString();
        int ruby = rubyInfo.rates.get(telcoList.getSelectedIndex()).cards
                .get(cardList.getSelectedIndex()).ruby;
        try {
            int n = Integer.parseInt(qnt);
            if (n > rubyInfo.maxCardChange) {
                AppLog.info(TAG, "test lon hon so");
                ToastUtil.createLongToast(String.format(
                        MessageText.getText(1270), ""
                                + rubyInfo.maxCardChange));
                amountField.setText(""+rubyInfo.maxCardChange);
                priceLabel.setText(TextUtils2
                        .formatWithDots(rubyInfo.maxCardChange * ruby));
            } else {
                priceLabel.setText(TextUtils2.formatWithDots(n * ruby));
            }
            AppLog.info(TAG, "so luong: " + n + " gia: ");
        } catch (Exception e) {
            amountField.setText("1");
            priceLabel.setText(TextUtils2.formatWithDots(1 * ruby));
        }
    }

    /**
     * Empties the history list and requests page 0 again.
     */
    public void resetHistory() {
        historyAdapter.clearItems();
        historyAdapter.notifyListeners();
        NetworkService.requestChargeHistory(0);
    }

    /**
     * Empties both selectors and the rate table; the null checks allow calls before the widgets
     * exist.
     */
    public void clearLists() {
        String[] items = new String[0];
        if (telcoList != null)
            telcoList.getList().setItems(items);
        if (cardList != null)
            cardList.getList().setItems(items);
        Array<PriceItem> priceItems = new Array<PriceItem>();
        if (rateAdapter != null) {
            rateAdapter.setItems(priceItems);
            rateAdapter.notifyListeners();
        }
    }
}
