/*
 * Top-up screen that lists payment methods for two units, win and ruby, and caches one Payment per
 * unit. show() and switchUnit use the cached Payment for the static currentUnit; without one, they
 * display an empty placeholder via onPause and ask NetworkService for the data. The reply comes
 * back through onPaymentLoaded, which caches it and calls showPayment if the unit still matches.
 * showPayment either fills the left option list and opens its first item, or spreads the grid
 * across the full width. Taps on the list route through openItem to a TopupTabContainer tab, and
 * server errors 1 and 2 replace the list with a centred message and button.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.captcha.CaptchaInfo;
import iwin.vn.json.message.captcha.CaptchaResult;
import iwin.vn.json.message.payment.ChargeType;
import iwin.vn.json.message.payment.Payment;
import iwin.vn.json.message.payment.Type;

import java.util.ArrayList;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListView;
import vn.quaratra.tracking.TrackingHolder;
import vn.quaratra.avatar.DecorBanner;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.Language;
import vn.me.util.AppLog;
import vn.me.util.Utils;

/**
 * Màn hình nạp tiền
 */

public class ShopScreen extends PaymentTabBase {

    static String TAG = "ShopScreen";
    /**
     * Package-private so the listeners can read the top-up form's serial and PIN fields.
     */
    TopupTabContainer tabContainer;
    private ClipGroup leftPanel;
    private Image leftIcon2;
    private ClipGroup rightPanel;
    private ListView amountList;
    /**
     * Static and computed once at class load as one sixth of the viewport width, e.g. 120 for a
     * 720-wide viewport.
     */
    public static float leftPanelWidth = AbstractScreen.VIEWPORT_WIDTH / 6;
    /**
     * Rows of amountList; showPayment refills it and ItemTapListener2 changes its selection.
     */
    PaymentOptionAdapter itemAdapter;
    /**
     * Last Payment given to showPayment; openItem indexes into its data.list.
     */
    private Payment currentPayment;
    private TextButton errorButton;
    /**
     * Measured width of the charge button's caption in the main font plus one margin; chargeButton
     * takes this width, and relayout leaves it unchanged.
     */
    private float buttonWidth = TextUtils2.textWidth(GameController.game.assets.font, MessageText.getText(1284)) + ScreenMetrics.margin;
    private ImageButton closeButton3;
    /**
     * showPayment overwrites it only with a non-empty link, so a later payment without one keeps
     * the earlier link.
     */
    String helpLink;
    private Image touchOverlay;
    /**
     * Static, so the chosen unit outlives hide() and is shared by every ShopScreen; show() reopens
     * it unless onPanelHidden(false) forces it back to win.
     */
    public static String currentUnit = "win";
    private TextButton winTab;
    private TextButton rubyTab;
    private TextButton chargeButton;
    private ClipGroup winTabPanel;
    private ClipGroup rubyTabPanel;
    private Label messageLabel6;
    /**
     * Set by showError; ConfirmListener reads it at tap time, and refreshError uses it to rebuild
     * the texts.
     */
    byte errorCode;
    private ClipGroup tabArrow;
    /**
     * Per-unit caches filled by onPaymentLoaded and cleared by hide(), so each showing fetches
     * fresh data.
     */
    private Payment winPayment;
    private Payment rubyPayment;

    public ShopScreen(final IWinGame game) {
        super(game, MessageText.getText(330));

        background = new TextureRegionDrawable(GameController.game.assets.background);
        // closeButton3 runs PaymentButtonListener, which opens the payment guide; the button is
        // made square from the inherited closeButton's height.
        closeButton3 = UiFactory.createImageButton(null, new TextureRegionDrawable(GameController.game.assets.closeRegion), new PaymentButtonListener(this), true);
        closeButton3.setSize(closeButton.getHeight(), closeButton.getHeight());
        closeButton3.invalidate();
        closeButton3.layout();

        // Invisible touch area, twice closeButton3's width and the full header height, anchored to
        // the header's right edge. It is added after closeButton3, so scene2d hit-tests it first
        // wherever they overlap, and HelpTapListener gets those taps.
        touchOverlay = new Image();
        touchOverlay.addListener(new HelpTapListener(this));
        touchOverlay.setSize(closeButton3.getWidth() * 2, header.getHeight());
        closeButton3.setPosition(touchOverlay.getWidth() - closeButton3.getWidth() - marginSize, touchOverlay.getHeight() / 2 - closeButton3.getHeight() / 2);
        touchOverlay.setTouchable(Touchable.enabled);
        touchOverlay.setPosition(header.getWidth() - touchOverlay.getWidth(), 0);

        // This position replaces the one set relative to the overlay: right-aligned with
        // marginSize spare and level with the inherited closeButton.
        closeButton3.setPosition(header.getWidth() - marginSize - closeButton3.getWidth(), closeButton.getY());

        header.addActor(closeButton3);
        header.addActor(touchOverlay);

        setTitle(MessageText.getText(274));

        // Builds leftPanel, rightPanel, amountList and tabContainer, which hide, show, switchUnit
        // and both layout methods rely on.
        initLeftPanel();
        // The win tab style has no up drawable; its look comes from tabArrow placed behind it in
        // winTabPanel, while the ruby tab draws buttonUpRegion itself.
        TextButton.TextButtonStyle winButtonStyle = new TextButton.TextButtonStyle();
        winButtonStyle.font = GameController.game.assets.font;
        winTab = new TextButton(MessageText.getText(1222), winButtonStyle);

        TextButton.TextButtonStyle rubyButtonStyle = new TextButton.TextButtonStyle();
        rubyButtonStyle.up = GameController.game.assets.buttonUpRegion;
        rubyButtonStyle.font = GameController.game.assets.font;
        rubyTab = new TextButton(MessageText.getText(1223), rubyButtonStyle);

        // The charge button runs BackListener, which may update the tracker and then goes to the
        // main screen.
        chargeButton = UiFactory.createTextButton(GameController.game.assets.buttonStyle, MessageText.getText(1284), new BackListener(this));
        chargeButton.getStyle().fontColor = Color.WHITE;
        chargeButton.setWidth(buttonWidth);

        winTabPanel = new ClipGroup();
        rubyTabPanel = new ClipGroup();

        winTab.addListener(new WinTabListener(this));
        rubyTab.addListener(new RubyTabListener(this));


        // Both tabs get the same width: the wider natural width times 2 for Vietnamese or 1.5
        // otherwise. For example, natural widths 60 and 80 in Vietnamese give 160 plus a margin.
        // Viewports up to 320 wide use buttonHeight instead.
        float ratio = GameController.game.getCurrentScreen().getCurrentLanguage() == Language.vi ? 2f : 1.5f;

        float buttonMaxWidth = Math.max(winTab.getWidth() * ratio, rubyTab.getWidth() * ratio);
        if (AbstractScreen.VIEWPORT_WIDTH <= 320) {
            buttonMaxWidth = ScreenMetrics.buttonHeight;
        }

        winTab.setWidth(buttonMaxWidth + ScreenMetrics.margin);
        rubyTab.setWidth(buttonMaxWidth + ScreenMetrics.margin);

        winTab.setHeight(header.getHeight() - ScreenMetrics.margin);
        rubyTab.setHeight(header.getHeight() - ScreenMetrics.margin);

        chargeButton.setHeight(rubyTab.getHeight());
        NinePatchDrawable ninePatch = GameController.game.assets.ninePatch;
        // The banner rectangle grows the button by getStepCount on each side, e.g. a 100x40 button
        // with step 4 gets a frame at (-4,-4) sized 108x48.
        chargeButton.addActor(new DecorBanner(ninePatch, new Rectangle(-DecorBanner.getStepCount(), -DecorBanner.getStepCount(), chargeButton.getWidth() + DecorBanner.getStepCount() * 2, chargeButton.getHeight() + DecorBanner.getStepCount() * 2), false, 0));

        // Centres the two adjacent tabs across the header less a quarter margin, e.g. header 800,
        // tabs 170 each and margin 8 give x = (800-340-2)/2 = 229.
        winTab.setPosition((header.getWidth() - winTab.getWidth() - rubyTab.getWidth() - ScreenMetrics.margin / 4) / 2, (header.getHeight() - winTab.getHeight()) / 2);
        rubyTab.setPosition(winTab.getRight(), winTab.getY());

        // Centres chargeButton in the gap between the ruby tab's right edge and closeButton3.
        chargeButton.setPosition(rubyTab.getRight() + (closeButton3.getX() - rubyTab.getRight() - chargeButton.getWidth()) / 2, winTab.getY());


        // Each panel takes its tab's header bounds. The tabs are then zeroed because they become
        // panel children with local coordinates, so this copy must happen before the reset.
        winTabPanel.setSize(winTab.getWidth(), winTab.getHeight());
        rubyTabPanel.setSize(rubyTab.getWidth(), rubyTab.getHeight());
        winTabPanel.setPosition(winTab.getX(), winTab.getY());
        rubyTabPanel.setPosition(rubyTab.getX(), rubyTab.getY());

        winTab.setPosition(0, 0);
        rubyTab.setPosition(0, 0);

        header.addActor(winTabPanel);
        header.addActor(rubyTabPanel);


        header.addActor(chargeButton);


        // Same size as the win panel and rotated 180 degrees about its centre, so the drawable is
        // flipped in place; it is added before winTab so it draws underneath.
        tabArrow = new ClipGroup();
        tabArrow.setSize(winTabPanel.getWidth(), winTabPanel.getHeight());
        tabArrow.setOrigin(tabArrow.getWidth() / 2, tabArrow.getHeight() / 2);
        tabArrow.setRotation(180);
        tabArrow.background = GameController.game.assets.buttonUpRegion;
        winTabPanel.addActor(tabArrow);

        winTabPanel.addActor(winTab);
        rubyTabPanel.addActor(rubyTab);


        // The header title starts hidden and empty; resetTab shows it again with the unit's title.
        titleLabel3.setVisible(false);
        setTitle("");

    }

    @Override
    public void hide() {
        // Dropping both caches makes the next show request fresh payment info, and detaching the
        // error widgets keeps them from reappearing on the next showing.
        super.hide();
        rubyPayment = null;
        winPayment = null;
        if (errorButton != null)
            errorButton.remove();
        if (messageLabel6 != null)
            messageLabel6.remove();

    }

    /**
     * Any unit other than ruby (case-insensitive) uses the win cache. Error widgets are detached
     * and the left panel restored first, so an earlier error view is cleared. With no cache it
     * shows the empty placeholder from onPause and then requests the data, which onPaymentLoaded
     * displays when it arrives.
     */
    void switchUnit(String unit) {
        currentUnit = unit;
        resetTab();
        Payment payment = null;
        if ("ruby".equalsIgnoreCase(currentUnit)) {
            payment = rubyPayment;
        } else {
            payment = winPayment;
        }

        leftPanel.setVisible(true);

        if (errorButton != null)
            errorButton.remove();
        if (messageLabel6 != null)
            messageLabel6.remove();

        if (payment == null) {
            onPause();
            NetworkService.requestPaymentInfo(currentUnit);
        } else {

            showPayment(payment);
        }

    }


    /**
     * leftPanel has the fixed width leftPanelWidth; rightPanel takes the remaining content width
     * and starts at leftPanel's right edge, e.g. content 720 and left 120 give 600 starting at x
     * 120.
     */
    private void initLeftPanel() {
        leftPanel = new ClipGroup();
        rightPanel = new ClipGroup();
        leftPanel.setSize(leftPanelWidth, content.getHeight());

        leftIcon2 = new Image(GameController.game.assets.leftIcon);
        // The icon is narrower than the panel by the scroll knob's minimum width.
        leftIcon2.setSize(leftPanelWidth - GameController.game.assets.scrollKnob.getMinWidth(), content.getHeight());

        rightPanel.setSize(content.getWidth() - leftPanel.getWidth(), content.getHeight());
        rightPanel.setPosition(leftPanel.getWidth(), 0);
        tabContainer = new TopupTabContainer(this, rightPanel.getWidth(), rightPanel.getHeight(), new PaymentAdapter(), PaymentItem.itemWidth, rightPanel);


        ListView.Style itemListStyle = new ListView.Style();
        itemListStyle.background = GameController.game.assets.listBackground;
        itemListStyle.edgeHeight = 1;
        amountList = new ListView(itemListStyle, 10, 1);
        amountList.setItemListener(new ItemTapListener2(this));
        amountList.setSize(leftPanel.getWidth(), leftPanel.getHeight());
        amountList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_NONE);
        amountList.setShowTopFirst(true);

        // The option list starts empty until showPayment fills it.
        itemAdapter = new PaymentOptionAdapter();
        Array<PaymentOption> amounts = new Array<PaymentOption>();
        itemAdapter.setOptions(amounts);
        amountList.setAdapter(itemAdapter);

        leftPanel.addActor(leftIcon2);
        leftPanel.addActor(amountList);

        // rightPanel is added before leftPanel, so leftPanel draws above it.
        rightPanel.addActor(tabContainer);
        content.addActor(rightPanel);
        content.addActor(leftPanel);
    }

    /**
     * Calls the inherited back first, then applies the same tracker rule as BackListener: on iOS
     * and Android, an empty serial and empty PIN reset the tracker, and any text initialises it.
     */
    @Override
    public void back() {
        super.back();

        if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android) {
            if (Utils.isEmpty(tabContainer.topupForm.getSerialField().getText()) && Utils.isEmpty(tabContainer.topupForm.getPinField().getText())) {
                TrackingHolder.getInstance().resetTracker();
            } else if (!Utils.isEmpty(tabContainer.topupForm.getSerialField().getText()) || !Utils.isEmpty(tabContainer.topupForm.getPinField().getText())) {
                TrackingHolder.getInstance().initTracker();
            }
        }
    }

    @Override
    public String getScreenName() {
        return "ShopScreen";
    }

    /**
     * relayout re-sizes the tabs because their texts change width with the language. The error
     * texts are refreshed only once showError has built both widgets.
     */
    @Override
    public void onLanguageChanged(Language language) {
        super.onLanguageChanged(language);
        winTab.setText(MessageText.getText(1222));
        rubyTab.setText(MessageText.getText(1223));
        chargeButton.setText(MessageText.getText(1284));
        if (errorButton != null && messageLabel6 != null)
            refreshError();
        relayout();
        tabContainer.refreshForm();
    }


    /**
     * A null payment is ignored. With err 0 the wait dialog closes, an empty unit becomes win, and
     * any unit other than win is cached as ruby. The payment is displayed only if it matches
     * currentUnit, so a late reply for the other unit just fills its cache. err 1 or 2 shows the
     * error view; other codes change nothing.
     */
    public void onPaymentLoaded(Payment payment) {
        if (payment != null) {
            if (payment.err == 0) {
                DialogUtil.hideWaitDialog();
                if(Utils.isEmpty(payment.unit)){
                    payment.unit = "win";
                }
                if(payment.unit.equalsIgnoreCase("win")){
                    winPayment = payment;
                }else {
                    rubyPayment = payment;
                }

                if (currentUnit.equalsIgnoreCase(payment.unit)) {
                    showPayment(payment);
                }
            } else if (payment.err == 1 || payment.err == 2) {
                showError(payment.err);
            }
        }
    }


    /**
     * The button, which runs ConfirmListener, and the label are created once and then reused with
     * new texts. Re-adding them to content moves rather than duplicates them, since scene2d's
     * addActor detaches an actor from its old parent. The button sits below the centre and the
     * label above, half a margin from it on each side.
     */
    private void showError(byte errorCode) {
        this.errorCode = errorCode;
        String buttonLabel = "";
        String messageLabel = "";
        if (errorCode == 1) {
            buttonLabel = MessageText.getText(1281);
            messageLabel = MessageText.getText(1282);
        } else if (errorCode == 2) {
            buttonLabel = MessageText.getText(192);
            messageLabel = MessageText.getText(1283);
        }
        leftPanel.setVisible(false);
        if (errorButton == null) {
            errorButton = UiFactory.createTextButton(GameController.game.assets.buttonStyle, buttonLabel, new ConfirmListener(this));
            messageLabel6 = UiFactory.createLabel(GameController.game.assets.font, messageLabel);
            messageLabel6.getStyle().fontColor = Color.WHITE;
            messageLabel6.setAlignment(Align.center);
        }
        errorButton.setText(buttonLabel);
        messageLabel6.setText(messageLabel);
        errorButton.setPosition(getWidth() / 2 - errorButton.getWidth() / 2, getHeight() / 2 - ScreenMetrics.margin / 2 - errorButton.getHeight());
        messageLabel6.setPosition(getWidth() / 2 - messageLabel6.getWidth() / 2, getHeight() / 2 + ScreenMetrics.margin / 2);
        content.addActor(errorButton);
        content.addActor(messageLabel6);
    }

    /**
     * Rebuilds both texts for the stored errorCode and recentres them by the measured width of the
     * new text, without re-adding them to content.
     */
    private void refreshError() {
        String buttonLabel = "";
        String messageLabel = "";
        if (errorCode == 1) {
            buttonLabel = MessageText.getText(1281);
            messageLabel = MessageText.getText(1282);
        } else if (errorCode == 2) {
            buttonLabel = MessageText.getText(192);
            messageLabel = MessageText.getText(1283);
        }
        errorButton.setText(buttonLabel);
        messageLabel6.setText(messageLabel);
        errorButton.setPosition(getWidth() / 2 - TextUtils2.textWidth(errorButton.getStyle().font, errorButton.getText().toString()) / 2, getHeight() / 2 - ScreenMetrics.margin / 2 - errorButton.getHeight());
        messageLabel6.setPosition(getWidth() / 2 - TextUtils2.textWidth(messageLabel6.getStyle().font, messageLabel6.getText().toString()) / 2, getHeight() / 2 + ScreenMetrics.margin / 2);
    }

    /**
     * currentPayment is stored before openItem(0) runs, since openItem reads it. With an empty
     * charge_type the screen uses the left list: one PaymentOption per data.list entry, carrying
     * its title, charge_type and icon when present, with row 0 selected. With any charge_type the
     * left panel is hidden and the grid shows payment.data at full width.
     */
    public void showPayment(Payment payment) {
        if (!Utils.isEmpty(payment.helpLink))
            helpLink = payment.helpLink;
        tabContainer.showPayment(payment);
        showLoadingCircle(false, tabContainer);
        UiFactory.roundToPixels(getRoot());
        currentPayment = payment;
        if (Utils.isEmpty(payment.charge_type)) {
            layoutWithLeftPanel();
            openItem(0);
            Array<PaymentOption> amounts = new Array<PaymentOption>();
            for (int i = 0; i < payment.data.list.size(); i++) {
                PaymentOption paymentform = new PaymentOption();
                paymentform.title = payment.data.list.get(i).title;
                paymentform.type = payment.data.list.get(i).charge_type;
                // A null icon leaves the option's default iconName.
                if (payment.data.list.get(i).icon != null) {
                    paymentform.iconName = payment.data.list.get(i).icon;
                }

                amounts.add(paymentform);
            }
            itemAdapter.setOptions(amounts);
            itemAdapter.setSelectedIndex(0);
            itemAdapter.notifyListeners();

        } else {
            layoutFullWidth();
            tabContainer.tabsView.showPayment(payment.data);
        }

    }

    @Override
    public void onChargeType(final ChargeType charge) {
        tabContainer.onChargeType(charge);

    }

    @Override
    public void resume() {
        super.resume();
        if (tabContainer != null)
            tabContainer.openWebTopupIfNeeded();
    }

    /**
     * After resetting the tabs it shows a placeholder win payment with an empty list and no
     * charge_type. The list layout is used with no rows, and openItem(0) does nothing because its
     * size check 0 > 0 fails.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (tabContainer != null)
            tabContainer.resetTab();
        Payment payment = new Payment();
        payment.title = "Phương thức nạp win";
        payment.unit = "win";
        payment.type = "list";
        payment.data = new Payment();
        payment.data.list = new ArrayList<Payment>();
        showPayment(payment);
    }

    /**
     * Order matters: resetTab and onPanelHidden set the header and may force the win unit before
     * switchUnit loads it. If an error view is still attached while ruby is chosen, it is re-added
     * with the left panel hidden, and ruby info is requested again instead of switching.
     */
    @Override
    public void show() {
        super.show();
        NetworkService.sendScreenId(2);
        resetTab();
        onPanelHidden(GameController.isFirstLoad);
        setChargeVisible(GameController.isHeadActorShown);
        tabContainer.topupForm.getCaptchaPanel().refreshImage();

        if (errorButton != null && errorButton.getParent() != null && "ruby".equalsIgnoreCase(currentUnit)) {
            leftPanel.setVisible(false);
            content.addActor(errorButton);
            content.addActor(messageLabel6);
            NetworkService.requestPaymentInfo("ruby");
        } else
            switchUnit(currentUnit);
    }

    /**
     * Both tab panels are hidden whatever the unit. Only a unit other than win shows chargeButton,
     * and the title text depends on the unit.
     */
    private void resetTab() {
        if(currentUnit.equalsIgnoreCase("win")){
            rubyTabPanel.setVisible(false);
            winTabPanel.setVisible(false);
            chargeButton.setVisible(false);
            titleLabel3.setVisible(true);
            setTitle(MessageText.getText(274));
        }else {
            rubyTabPanel.setVisible(false);
            winTabPanel.setVisible(false);
            chargeButton.setVisible(true);
            titleLabel3.setVisible(true);
            setTitle(MessageText.getText(1286));
        }

    }

    /**
     * The column count is how many card widths plus a margin fit after two margins, and paddingX
     * spreads the leftover over columns + 1 gaps. For example, width 800, margin 10 and card and
     * item width 150 give columns = 780/160 = 4 and paddingX = (800-600)/5 = 40.
     */
    public void layoutFullWidth() {
        rightPanel.setWidth(getWidth());
        AppLog.info(TAG, getWidth() + "");
        tabContainer.setWidth(getWidth());
        tabContainer.tabsView.setWidth(getWidth());
        tabContainer.tabsView.getGrid().setWidth(getWidth());
        leftPanel.setVisible(false);
        rightPanel.setPosition(0, 0);
        int columns = (int) ((getWidth() - ScreenMetrics.margin * 2) / (GameController.game.assets.cardRegion.getRegionWidth() + ScreenMetrics.margin) );
        tabContainer.tabsView.getGrid().setColumns(columns);
        float paddingX = (getWidth() - PaymentItem.itemWidth * columns) / (columns + 1);
        tabContainer.tabsView.getGrid().setPaddingX(paddingX);
        tabContainer.tabsView.getGrid().setPaddingY(ScreenMetrics.margin);
        tabContainer.tabsView.getGrid().getAdapter().notifyListeners();


    }

    /**
     * Same grid as layoutFullWidth, but in the width right of the left panel.
     */
    public void layoutWithLeftPanel() {
        // With content width 720 and a 120-wide left panel the grid gets 600. With margin 10 and
        // widths 150, (600-20)/160 gives 3 columns and padding (600-450)/4 = 37.5.
        rightPanel.setWidth(content.getWidth() - leftPanel.getWidth());
        AppLog.info(TAG, getWidth() + "");
        tabContainer.setWidth(rightPanel.getWidth());
        tabContainer.tabsView.setWidth(rightPanel.getWidth());
        tabContainer.tabsView.getGrid().setWidth(rightPanel.getWidth());
        leftPanel.setVisible(true);
        rightPanel.setPosition(leftPanel.getWidth(), 0);
        int columns = (int) ((rightPanel.getWidth() - ScreenMetrics.margin * 2) / (GameController.game.assets.cardRegion.getRegionWidth() + ScreenMetrics.margin) );
        tabContainer.tabsView.getGrid().setColumns(columns);
        float paddingX = (rightPanel.getWidth() - PaymentItem.itemWidth * columns) / (columns + 1);
        tabContainer.tabsView.getGrid().setPaddingX(paddingX);
        tabContainer.tabsView.getGrid().setPaddingY(ScreenMetrics.margin);
        tabContainer.tabsView.getGrid().getAdapter().notifyListeners();
    }

    /**
     * Does nothing without currentPayment or when i is past the end of its list. A list-type entry
     * goes through the switch when its first nested entry is also a list or its charge_type is
     * input_2_field. The switch sends input_2_field to form tab 1, sms to card-window tab 2 and
     * anything else to grid tab 0. For example, a list entry with a list child and charge_type sms
     * opens tab 2 with that child as its serial and SMS payment.
     */
    public void openItem(int i) {
        if (currentPayment != null && currentPayment.data.list.size() > i) {
            if (Type.list == Type.fromString(currentPayment.data.list.get(i).type) && currentPayment.data.list.get(i).data.list != null && Type.list == Type.fromString(currentPayment.data.list.get(i).data.list.get(0).type)
                    || Type.list == Type.fromString(currentPayment.data.list.get(i).type) && currentPayment.data.list.get(i).charge_type.toLowerCase().equalsIgnoreCase("input_2_field")) {
                // A null charge_type is switched on as the text "null" and takes the default
                // branch.
                switch (String.valueOf(currentPayment.data.list.get(i).charge_type)) {
                    case "input_2_field":
                        tabContainer.showTab(1);
                        tabContainer.topupForm.showPayment(currentPayment.data.list.get(i).data.list.get(0));
                        break;
                    case "sms":
                        tabContainer.showTab(2);
                        tabContainer.cardWindow.showPayment(currentPayment.data.list.get(i));
                        tabContainer.cardWindow.setSerialPayment(currentPayment.data.list.get(i).data.list.get(0));
                        tabContainer.cardWindow.setSmsPayment(currentPayment.data.list.get(i).data.list.get(0));
                        break;
                    default:
                        tabContainer.showTab(0);
                        tabContainer.tabsView.showPayment(currentPayment.data.list.get(i));
                        break;
                }
            } else {
                tabContainer.showTab(0);
                tabContainer.tabsView.showPayment(currentPayment.data.list.get(i));
            }

        }
    }

    public void setCaptchaInfo(CaptchaInfo response) {
        tabContainer.topupForm.onCaptchaLoaded(response);
    }

    public void setCaptchaResult(CaptchaResult response) {
        tabContainer.topupForm.onCardSubmitResult(response);
    }

    /**
     * Acts only once the tab panels exist and only for false: it forces the win unit, resets the
     * header, requests win info, and keeps both tab panels and chargeButton hidden.
     */
    public void onPanelHidden(final boolean isHidden) {
        if (rubyTabPanel != null && winTabPanel != null) {
            if (!isHidden) {
                currentUnit = "win";
                resetTab();
                NetworkService.requestPaymentInfo(currentUnit);
                rubyTabPanel.setVisible(false);
                winTabPanel.setVisible(false);
                chargeButton.setVisible(false);
            }
        }
    }

    /**
     * The argument applies only while GameController.isFirstLoad is true; otherwise chargeButton
     * stays hidden.
     */
    public void setChargeVisible(final boolean chargeVisible) {
        if (GameController.isFirstLoad) {
            chargeButton.setVisible(chargeVisible);
        } else {
            chargeButton.setVisible(false);
        }
    }

    /**
     * Repeats the constructor's tab sizing after a text change, but measures the current texts
     * with TextUtils2 and truncates each width to an int before scaling. chargeButton keeps its
     * width; only its height and position are redone.
     */
    public void relayout() {
        float ratio = GameController.game.getCurrentScreen().getCurrentLanguage() == Language.vi ? 2f : 1.5f;

        float buttonMaxWidth = Math.max((int) TextUtils2.textWidth(winTab.getStyle().font, winTab.getText().toString()) * ratio, (int) TextUtils2.textWidth(rubyTab.getStyle().font, rubyTab.getText().toString()) * ratio);

        if (AbstractScreen.VIEWPORT_WIDTH <= 320) {
            buttonMaxWidth = ScreenMetrics.buttonHeight;
        }
        winTab.setWidth(buttonMaxWidth + ScreenMetrics.margin);
        rubyTab.setWidth(buttonMaxWidth + ScreenMetrics.margin);

        winTab.setHeight(header.getHeight() - ScreenMetrics.margin);
        rubyTab.setHeight(header.getHeight() - ScreenMetrics.margin);
        chargeButton.setHeight(rubyTab.getHeight());
        winTab.setPosition((header.getWidth() - winTab.getWidth() - rubyTab.getWidth() - ScreenMetrics.margin / 4) / 2, (header.getHeight() - winTab.getHeight()) / 2);
        rubyTab.setPosition(winTab.getRight(), winTab.getY());

        chargeButton.setPosition(rubyTab.getRight() + (closeButton3.getX() - rubyTab.getRight() - chargeButton.getWidth()) / 2, winTab.getY());
        winTabPanel.setSize(winTab.getWidth(), winTab.getHeight());

        rubyTabPanel.setSize(rubyTab.getWidth(), rubyTab.getHeight());
        winTabPanel.setPosition(winTab.getX(), winTab.getY());

        rubyTabPanel.setPosition(rubyTab.getX(), rubyTab.getY());
        winTab.setPosition(0, 0);
        rubyTab.setPosition(0, 0);
        tabArrow.setSize(winTabPanel.getWidth(), winTabPanel.getHeight());
        tabArrow.setOrigin(tabArrow.getWidth() / 2, tabArrow.getHeight() / 2);
        tabArrow.setRotation(180);
    }
}
