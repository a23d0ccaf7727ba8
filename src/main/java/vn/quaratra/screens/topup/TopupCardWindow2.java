/*
 * Builds and runs a two-panel card top-up form. The left panel shows the currency unit and a list
 * of value packages; the right panel holds a card-type select box, serial, pin and captcha fields,
 * a captcha image bar and a submit button, all placed in initLayout by absolute coordinates
 * derived from the parent's size. populateCards flattens a payment tree into its card actions and
 * fills allPayments, actionPayments, the card strip and the select box, so it must run before any
 * lookup by index or charge id. Submitting first asks the server to check the captcha; the card
 * charge is sent only when onCardSubmitResult later receives code 0.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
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
import iwin.vn.json.message.payment.ChargeType;
import iwin.vn.json.message.payment.Payment;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.CaptchaBar;
import vn.quaratra.screens.ui.HorizontalBannerPane;
import vn.quaratra.screens.ui.SelectBoxEx;
import vn.quaratra.screens.ui.ToastUtil;
import vn.quaratra.screens.ui.list.ListView;
import vn.quaratra.services.FileImageCache;
import vn.quaratra.services.ImageService;
import vn.quaratra.services.TrackingService;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.VisibilityListener;
import vn.me.util.AppLog;
import vn.me.util.Utils;

public class TopupCardWindow2 extends ClipGroup {
  private ClipGroup topBar;

  private ClipGroup leftPanel;

  private ClipGroup rightPanel;

  private ListView cardList;
  private PackageItemAdapter itemAdapter;

  private ClipGroup infoBar;
  private ClipGroup listContainer;

  private Label infoLabel;
  private Label balanceLabel;

  private ImageButton pasteSerialButton;
  private ImageButton pastePinButton;

  private SelectBoxEx cardTypeSelect;
  private Label titleLabel;

  private Table captchaTable;

  /**
   * Package-visible so the submit and image listeners can reach it; onCaptchaLoaded stores here
   * the captcha id that the submit button sends.
   */
  CaptchaBar captchaPanel;
  /**
   * These three hold the field contents read at the moment the captcha is accepted, and those
   * values are what the charge request sends.
   */
  String serialText;
  String pinText;
  String captchaText;

  private Label descLabel;

  private Label serialLabel;
  private Label pinLabel;
  private Label captchaLabel;

  /**
   * Package-visible because the side-button listeners act on these fields.
   */
  FilteredTextField serialField;
  FilteredTextField pinField;
  private FilteredTextField captchaField;


  private TextButton submitButton;

  private Group contentGroup;
  private ImageButton banner;

  private ImageButton helpButton;

  private ImageButton closeButton;

  HorizontalBannerPane cardScroll;


  private Image iconImage;

  /**
   * Set by showPayment and setSerialPayment; a charge is sent only if this and its data's charge
   * ids are non-null.
   */
  private Payment selectedPayment;

  /**
   * Card items are added to the strip in populateCards only while this is 1, its starting value.
   */
  private int mode = 1;

  private TopupTabContainer paymentService;

  private float margin = ScreenMetrics.margin;
  private ClipGroup parent;

  /**
   * Filled by populateCards; showCardItems reads it by position and getChargeItems searches it by
   * charge id.
   */
  private Array<Payment> allPayments = new Array<Payment>();

  /**
   * After populateCards, its order matches the select box list, so the select box's selected index
   * picks the action used by loadIcon and onCardSubmitResult.
   */
  private Array<Payment> actionPayments = new Array<Payment>();

  /**
   * One listener instance is reused for every captcha image load.
   */
  private VisibilityListener imageListener = new ImageLoadListener(this);


  /**
   * The submit button only triggers the captcha check; the charge itself is sent from
   * onCardSubmitResult.
   */
  private final ActionCallback submitListener = new CaptchaSubmitListener(this);

  private ActionCallback pasteSerialListener = new ClearSerialListener(this);
  private ActionCallback pastePinListener = new ReloadAction(this);

  /**
   * bound must already have its final size, because initLayout sizes every panel from its width
   * and height.
   */
  public TopupCardWindow2(TopupTabContainer paymentService, ClipGroup bound) {
    this.paymentService = paymentService;
    this.parent = bound;
    initLayout();
  }

  /**
   * Without payment.data only the description and unit label change. The package list comes from
   * getChargeItems, which searches allPayments, so it is empty until populateCards has run.
   */
  public void showPayment(Payment payment) {
    selectedPayment = payment;
    updateBalanceLabel(ShopScreen.currentUnit);
    descLabel.setText(payment.desc);
    if (payment.data != null) {
      serialLabel.setText(payment.data.field_1_name);
      serialField.setMessageText(payment.data.field_1_desc);
      pinLabel.setText(payment.data.field_2_name);
      pinField.setMessageText(payment.data.field_2_desc);
      itemAdapter.setItems(getChargeItems(payment.data.charge_id));
      itemAdapter.notifyListeners();
      scrollToCharge(payment.data.charge_id);
    }
  }

  /**
   * Lays out both panels and their children in fixed coordinates; nothing here adapts when the
   * parent is resized later.
   */
  private void initLayout() {

    contentGroup = new Group();
    contentGroup.setSize(parent.getWidth(), parent.getHeight());
    topBar = new ClipGroup();
    rightPanel = new ClipGroup();
    leftPanel = new ClipGroup();

    topBar.setSize(parent.getWidth() - margin, GameController.game.assets.headerDrawable.getMinHeight() + ScreenMetrics.margin * 2);
    // Each half gets (width - margin) / 2 - margin / 2, so left + gap + right equals width -
    // margin; for example width 1000 and margin 10 give 490 + 10 + 490 = 990.
    leftPanel.setSize((parent.getWidth() - margin) / 2 - margin / 2, parent.getHeight() - topBar.getHeight() - margin);
    // Unlike the left panel, this subtracts only half the top bar height, so the right panel is
    // taller by topBar / 2.
    rightPanel.setSize((parent.getWidth() - margin) / 2 - margin / 2, parent.getHeight() - topBar.getHeight() / 2 - margin);

    leftPanel.setPosition(0, (parent.getHeight() - leftPanel.getHeight()) / 2);
    rightPanel.setPosition(leftPanel.getRight() + margin, (parent.getHeight() - rightPanel.getHeight()) / 2);
    // The top bar sits one margin above the left panel's top edge.
    topBar.setPosition(0, leftPanel.getTop() + margin);


    float cellSize = ScreenMetrics.cellSize;

    descLabel = UiFactory.createLabel(GameController.game.assets.titleFont, Color.WHITE, MessageText.getText(976), Align.center);
    descLabel.setWidth(this.getWidth());
    descLabel.invalidate();
    descLabel.layout();
    // Centers the label vertically in a row of cellSize at the top: y = height - h - (cellSize -
    // h) / 2.
    descLabel.setY(this.getHeight() - descLabel.getHeight() - (cellSize - descLabel.getHeight()) / 2);

    closeButton = UiFactory.createImageButton(new RemoveAction(this), null, null, false);
    closeButton.setSize(this.getWidth() / 6, ScreenMetrics.cellSize);
    closeButton.setPosition(0, this.getHeight() - closeButton.getHeight() - (cellSize - closeButton.getHeight()) / 2);

    closeButton.invalidate();
    closeButton.layout();


    helpButton = UiFactory.createImageButton(GameController.game.assets.helpIcon, new DismissAction(this));
    // Widens the help button by 10 percent of its natural width.
    helpButton.setWidth(helpButton.getWidth() * 1.1f);
    helpButton.setPosition(ScreenMetrics.margin, this.getHeight() - helpButton.getHeight() - (cellSize - helpButton.getHeight()) / 2);

    banner = UiFactory.createImageButton(GameController.game.assets.dividerIcon, null);
    banner.setWidth(this.getWidth());
    banner.setHeight(GameController.game.assets.dividerIcon.getMinHeight());
    banner.setY(helpButton.getY() - (cellSize - helpButton.getHeight()) / 2);
    titleLabel = UiFactory.createLabel(GameController.game.assets.labelFont, Color.ORANGE, "Chọn Loại Thẻ Muốn Nạp");
    titleLabel.setAlignment(Align.center);

    float pad = ScreenMetrics.margin;
    float rowHeight = ScreenMetrics.rowHeight;


    serialLabel = UiFactory.createLabel(GameController.game.assets.labelFont, MessageText.getText(634), Align.left);
    serialField = UiFactory.createTextField(Color.BLACK, GameController.game.assets.labelFont, FilteredTextField.InputType.any, MessageText.getText(634), "");

    pinLabel = UiFactory.createLabel(GameController.game.assets.labelFont, MessageText.getText(635), Align.left);
    pinField = UiFactory.createTextField(Color.BLACK, GameController.game.assets.labelFont, FilteredTextField.InputType.any, MessageText.getText(635), "");

    captchaLabel = UiFactory.createLabel(GameController.game.assets.labelFont, MessageText.getText(1387), Align.left);
    captchaField = UiFactory.createTextField(Color.BLACK, GameController.game.assets.labelFont, FilteredTextField.InputType.any, MessageText.getText(1387), "");


    submitButton = UiFactory.createTextButton(GameController.game.assets.dropdownStyle, MessageText.getText(189), submitListener);
    submitButton.pad(pad / 2, pad, pad / 2, pad);

    Table formTable = new Table();
    formTable.add(serialLabel).left().padRight(pad * 3).padLeft(rowHeight).spaceBottom(pad);
    formTable.add(serialField).expand().fill().minHeight(rowHeight / 2).spaceBottom(pad);
    formTable.row();
    formTable.add(pinLabel).left().padRight(pad * 3).padLeft(rowHeight);
    formTable.add(pinField).expand().fill().minHeight(rowHeight / 2);
    formTable.row();
    formTable.add(captchaLabel).left().padRight(pad * 3).padLeft(rowHeight);
    formTable.add(captchaField).expand().fill().minHeight(rowHeight / 2);

    captchaTable = new Table();
    captchaTable.padTop(pad * 2);
    captchaTable.padBottom(pad / 1.5f);
    captchaTable.row();
    captchaTable.pack();
    captchaTable.setWidth(this.getWidth());
    captchaTable.invalidate();
    captchaTable.layout();

    cardScroll = new HorizontalBannerPane(new NinePatchDrawable(GameController.game.assets.bannerPatch), true);
    cardScroll.setWidth(this.getWidth() - pad * 5);


    cardScroll.invalidate();
    cardScroll.layout();

    enableCardScroll();
    // A static value, set before populateCards creates any card item.
    PaymentCardItem.itemHeight = GameController.game.assets.headerDrawable.getMinHeight();


    cardScroll.setPosition(0, 0);
    cardScroll.setWidth(topBar.getWidth());
    // The strip takes the top bar's full size, replacing the width set earlier.
    cardScroll.setHeight(topBar.getHeight());


    iconImage = new Image(GameController.game.assets.frameImage);
    iconImage.setSize(cardScroll.getWidth(), cardScroll.getHeight());
    iconImage.setTouchable(Touchable.disabled);


    // Actors added later draw on top, so the title label is drawn over both panels.
    this.addActor(rightPanel);
    this.addActor(leftPanel);
    this.addActor(titleLabel);
    iconImage.setPosition(topBar.getX(), topBar.getY());
    SelectBoxEx.SelectBoxStyleEx selectBoxStyle = new SelectBoxEx.SelectBoxStyleEx(GameController.game.assets.dropdownStyle);
    selectBoxStyle.unusedInt = ScreenMetrics.cellGap;
    // Zero bottom height removes the background's bottom inset from the closed box's layout.
    selectBoxStyle.background.setBottomHeight(0);

    selectBoxStyle.scrollStyle.background = GameController.game.assets.scrollBackground;
    selectBoxStyle.listStyle.selection = GameController.game.assets.selectionDrawable;
    selectBoxStyle.unusedBackground = new NinePatchDrawable(GameController.game.assets.selectionDrawable);
    selectBoxStyle.font = GameController.game.assets.labelFont;
    selectBoxStyle.fontColor = Color.WHITE;
    selectBoxStyle.listStyle.fontColorSelected = Color.YELLOW;
    selectBoxStyle.unusedInt = ScreenMetrics.cellGap;
    // Starts with no entries; populateCards fills the list and sets the selection.
    cardTypeSelect = new SelectBoxEx(new String[] {}, selectBoxStyle, new CardSelectAction(this));
    cardTypeSelect.setFontColor(selectBoxStyle.listStyle.fontColorSelected);
    String[] list = new String[] {};
    cardTypeSelect.getList().setItems(list);
    cardTypeSelect.setWidth(rightPanel.getWidth());
    cardTypeSelect.setPosition(0, rightPanel.getHeight() - cardTypeSelect.getHeight());

    rightPanel.addActor(cardTypeSelect);


    pasteSerialButton = UiFactory.createImageButton(GameController.game.assets.arrowIcon, pasteSerialListener);
    pastePinButton = UiFactory.createImageButton(GameController.game.assets.arrowIcon, pastePinListener);

    // The field leaves room on its right for the side button.
    serialField.setWidth(rightPanel.getWidth() - pasteSerialButton.getWidth());
    serialField.setHeight(serialField.getHeight() * 3 / 2);
    // The right column stacks downward from the select box: serial, pin, captcha field, captcha
    // bar and submit button, each one margin below the one before.
    serialField.setPosition(0, cardTypeSelect.getY() - serialField.getHeight() - ScreenMetrics.margin);

    // The button's right edge ends half a margin past the panel width, and the button is centered
    // vertically on the serial field.
    pasteSerialButton.setPosition(rightPanel.getWidth() - pasteSerialButton.getWidth() + ScreenMetrics.margin / 2, serialField.getY() + (serialField.getHeight() - pasteSerialButton.getHeight()) / 2);


    rightPanel.addActor(serialField);
    rightPanel.addActor(pasteSerialButton);


    pinField.setWidth(rightPanel.getWidth() - pastePinButton.getWidth());
    pinField.setHeight(pinField.getHeight() * 3 / 2);
    pinField.setPosition(serialField.getX(), serialField.getY() - pinField.getHeight() - ScreenMetrics.margin);

    pastePinButton.setPosition(rightPanel.getWidth() - pastePinButton.getWidth() + ScreenMetrics.margin / 2, pinField.getY() + (pinField.getHeight() - pastePinButton.getHeight()) / 2);

    rightPanel.addActor(pinField);
    rightPanel.addActor(pastePinButton);

    // Uses the pin button's width so this field lines up with the pin field, even though no button
    // sits beside it.
    captchaField.setWidth(rightPanel.getWidth() - pastePinButton.getWidth());
    captchaField.setHeight(captchaField.getHeight() * 3 / 2);
    captchaField.setPosition(captchaField.getX(), pinField.getY() - captchaField.getHeight() - ScreenMetrics.margin);

    rightPanel.addActor(captchaField);

    captchaPanel = new CaptchaBar();
    // The captcha bar spans the field-plus-button width and has the captcha field's height;
    // updateLayout runs after the size is set so its children use that size.
    captchaPanel.setSize(pinField.getWidth() + pastePinButton.getWidth(), captchaField.getHeight());
    captchaPanel.updateLayout();
    captchaPanel.setPosition((rightPanel.getWidth() - captchaPanel.getWidth()) / 2, captchaField.getY() - captchaPanel.getHeight() - ScreenMetrics.margin);
    rightPanel.addActor(captchaPanel);

    submitButton.setSize(pinField.getWidth() + pastePinButton.getWidth(), pinField.getHeight());
    submitButton.setPosition((rightPanel.getWidth() - submitButton.getWidth()) / 2, captchaPanel.getY() - submitButton.getHeight() - ScreenMetrics.margin);

    rightPanel.addActor(submitButton);


    ListView.Style listViewStyle = new ListView.Style();
    // Each row's height is the list item drawable's minimum height plus half a margin.
    cardList = new ListView(listViewStyle, 20, (int) (GameController.game.assets.listItemDrawable.getMinHeight() + ScreenMetrics.margin / 2));
    itemAdapter = new PackageItemAdapter();
    cardList.setAdapter(itemAdapter);
    // The same adapter backs the package list and listens to the card strip, so strip events reach
    // the list's data.
    cardScroll.setItemListener(itemAdapter);

    infoLabel = UiFactory.createLabel(GameController.game.assets.labelFont, Color.YELLOW, MessageText.getText(1221));
    balanceLabel = UiFactory.createLabel(GameController.game.assets.labelFont, Color.YELLOW, GameController.getCurrencyName());


    listContainer = new ClipGroup();

    infoBar = new ClipGroup();
    infoBar.addActor(infoLabel);
    infoBar.addActor(balanceLabel);

    infoBar.setSize(leftPanel.getWidth(), infoLabel.getHeight() + margin);
    infoLabel.setPosition(margin / 2, (infoBar.getHeight() - infoLabel.getHeight()) / 2);
    // Right-aligned half a margin from the bar's edge; vertical centering uses the info label's
    // height.
    balanceLabel.setPosition(infoBar.getWidth() - balanceLabel.getWidth() - margin / 2, (infoBar.getHeight() - infoLabel.getHeight()) / 2);

    // This height uses the info bar's first height (label height plus margin), set before the bar
    // is resized below.
    listContainer.setSize(leftPanel.getWidth(), leftPanel.getHeight() - infoBar.getHeight() - margin - margin);

    cardList.setHeight(listContainer.getHeight());
    cardList.setWidth(listContainer.getWidth() - margin);
    itemAdapter.setItemWidth(listContainer.getWidth() - margin);
    cardList.setPosition(margin / 2, 0);

    listContainer.addActor(cardList);
    titleLabel.setWidth(leftPanel.getWidth());
    titleLabel.setHeight(cardTypeSelect.getHeight());
    titleLabel.setPosition(leftPanel.getWidth() / 2 - titleLabel.getWidth() / 2, leftPanel.getTop() + ScreenMetrics.margin);
    // Matches the info bar's height to the select box so the top rows of both panels line up.
    infoBar.setHeight(cardTypeSelect.getHeight());
    infoBar.setPosition(0, leftPanel.getHeight() - infoBar.getHeight());

    // The list container is placed one margin below the info bar's final position.
    listContainer.setPosition(0, infoBar.getY() - margin - listContainer.getHeight());

    listContainer.background = GameController.game.assets.panelBackground;
    infoBar.background = GameController.game.assets.panelBackground;
    leftPanel.addActor(infoBar);
    leftPanel.addActor(listContainer);

  }

  /**
   * Reapplies the localized texts with the same message ids as initLayout, so it can run after a
   * language change.
   */
  public void refreshLabels() {
    serialLabel.setText(MessageText.getText(634));
    serialField.setMessageText(MessageText.getText(634));
    pinLabel.setText(MessageText.getText(635));
    pinField.setMessageText(MessageText.getText(635));
    captchaLabel.setText(MessageText.getText(1387));
    captchaField.setMessageText(MessageText.getText(1387));
    submitButton.setText(MessageText.getText(189));
    captchaPanel.resetMessage();
  }

  /**
   * A null charge_type on any collected action throws. Only actions of type input_2_field,
   * compared without regard to case, become cards.
   */
  public void populateCards(Payment p) {
    Array<Payment> avalibleActions = new Array<Payment>();
    Array<Payment> cardActions = new Array<Payment>();
    collectActions(p, avalibleActions);


    for (int l = 0; l < avalibleActions.size; l++) {
      if (avalibleActions.get(l).charge_type.toLowerCase().equalsIgnoreCase("input_2_field")) {
        cardActions.add(avalibleActions.get(l));
      }
    }



    cardScroll.clearItems();
    if (cardActions.size > 0) {
      int size = cardActions.size;
      if (mode == 1) {
        PaymentCardItem lastItem = null;
        for (int i = 0; i < size; i++) {
          lastItem = new PaymentCardItem();
          // Each card action must carry non-null data, because its charge_id becomes the card id.
          lastItem.setPayment(cardActions.get(i), cardActions.get(i).data.charge_id);
          cardScroll.addItem(lastItem);
        }

        if (lastItem != null) {
          // A negative spacing of a tenth of a card's width makes cards overlap; a card 200 wide
          // gives spacing -20.
          cardScroll.setSpacing(-lastItem.getWidth() / 10);
        }
      }
    }
    cardScroll.layout();
    allPayments.clear();
    allPayments.addAll(cardActions);
    cardScroll.setItems(cardActions);
    String[] listOfCards = new String[cardActions.size];

    for (int k = 0; k < listOfCards.length; k++) {
      listOfCards[k] = cardActions.get(k).title;
    }
    // With no cards the select box keeps its previous entries, which are then out of step with the
    // now-empty actionPayments.
    if (listOfCards.length > 0) {
      cardTypeSelect.getList().setItems(listOfCards);
      // The saved index for the current unit is restored only while it is in range; for example a
      // saved 3 with two cards falls back to 0.
      if (FileImageCache.getInstance().getSavedIndex(ShopScreen.currentUnit) < listOfCards.length) {
        cardTypeSelect.selectIndex(FileImageCache.getInstance().getSavedIndex(ShopScreen.currentUnit));
      } else {
        cardTypeSelect.selectIndex(0);
      }
    }
    // Holds the same array instance given to the strip, while allPayments holds its own copy of
    // the elements.
    actionPayments = cardActions;
    loadIcon();
  }

  /**
   * index must be below allPayments.size. Each item's money goes to coins and its win goes to
   * money, tagged with the current unit.
   */
  public void showCardItems(int index) {
    Array<PackageItem> items = new Array<PackageItem>();
    for (int j = 0; j < allPayments.get(index).data.items.size(); j++) {
      PackageItem item = new PackageItem();
      item.coins = allPayments.get(index).data.items.get(j).money;
      item.money = allPayments.get(index).data.items.get(j).win;
      item.code = ShopScreen.currentUnit;
      items.add(item);
    }
    itemAdapter.setItems(items);
    itemAdapter.notifyListeners();
  }

  /**
   * Depth-first walk: list nodes recurse into data.list in order, action nodes are appended, and
   * other or null types are skipped. For example list[A, list[B], other C] yields [A, B]. A list
   * node with null data throws.
   */
  public void collectActions(Payment p, Array<Payment> buffer) {
    if ("list".equalsIgnoreCase(p.type)) {
      for (int dataIndex = 0; dataIndex < p.data.list.size(); dataIndex++) {
        collectActions(p.data.list.get(dataIndex), buffer);
      }
    } else if ("action".equalsIgnoreCase(p.type)) {
      buffer.add(p);
    }
  }

  /**
   * Every payment whose charge id matches, ignoring case, adds its items, so duplicate ids
   * concatenate their packages; no match gives an empty array.
   */
  public Array<PackageItem> getChargeItems(String chargeId) {
    Array<PackageItem> items = new Array<PackageItem>();
    for (int i = 0; i < allPayments.size; i++) {
      if (allPayments.get(i).data.charge_id.toLowerCase().equalsIgnoreCase(chargeId)) {
        PackageItem item;
        for (int j = 0; j < allPayments.get(i).data.items.size(); j++) {
          item = new PackageItem();
          item.coins = allPayments.get(i).data.items.get(j).money;
          item.money = allPayments.get(i).data.items.get(j).win;
          item.code = ShopScreen.currentUnit;
          items.add(item);
        }
      }
    }
    return items;
  }

  /**
   * item is compared ignoring case: win shows the game currency name, anything else shows Ruby; a
   * null item throws.
   */
  public void updateBalanceLabel(String item) {
    if (balanceLabel != null) {
      if (item.equalsIgnoreCase("win")) {
        balanceLabel.setText(GameController.getCurrencyName());
      } else {
        balanceLabel.setText("Ruby");
      }
    }
    // A throwaway label with the same font and text measures the new text's width so the label can
    // be right-aligned half a margin from the bar's edge.
    Label temp = UiFactory.createLabel(balanceLabel.getStyle().font, balanceLabel.getText().toString());
    balanceLabel.setX(infoBar.getWidth() - temp.getWidth() - margin / 2);
  }

  /**
   * Every child of the strip must be a PaymentCardItem. For a matching card the strip scrolls by x
   * - paneWidth / 2 + cardWidth / 2 to center it; for x 600, width 200 and pane 800 that gives
   * 300. If several cards match, the last one wins.
   */
  public void scrollToCharge(String chargeId) {
    Array<Actor> childActors = cardScroll.getContent().getChildren();
    for (int i = 0; i < childActors.size; i++) {
      if (((PaymentCardItem) childActors.get(i)).cardId.toLowerCase().equalsIgnoreCase(chargeId)) {
        cardScroll.setScrollX((((PaymentCardItem) childActors.get(i)).getX() - cardScroll.getWidth() / 2) + (((PaymentCardItem) childActors.get(i)).getWidth() / 2));
      }
    }

  }

  /**
   * Each call adds another listener; initLayout calls this once.
   */
  public void enableCardScroll() {
    cardScroll.setTouchable(Touchable.enabled);
    cardScroll.addListener(new PaneScrollListener(this));
  }

  /**
   * The stored id is what CaptchaSubmitListener sends later; the image, from cache or the web,
   * arrives at ImageLoadListener.
   */
  public void onCaptchaLoaded(CaptchaInfo message) {
    captchaPanel.captchaId = message.id;
    captchaPanel.hint = message.image;
    ImageService.getCachedOrWebImage(captchaPanel.hint, imageListener);
  }

  public void onCardSubmitResult(CaptchaResult message) {
    if (message.code == 0) {
      // Captcha accepted, send the card charge request
      captchaPanel.submit();
      // Fields are read only now, after the captcha check, so edits made while the check ran are
      // included.
      serialText = serialField.getText();
      pinText = pinField.getText();
      captchaText = captchaField.getText();
      // The ids come from the action at the select box's current index, read before the checks
      // below, so actionPayments must hold that index.
      byte charge_by_id = actionPayments.get(cardTypeSelect.getSelectedIndex()).data.charge_by_id;
      byte charge_by_subId = actionPayments.get(cardTypeSelect.getSelectedIndex()).data.charge_by_subid;
      // The pin is logged as asterisks and never in plain text.
      AppLog.info("TopupCardWindow", TextUtils2.describeFields("actionTopup", "payment", "serial", "pin", selectedPayment, serialText, "***"));

      // The charge needs a non-empty serial and pin plus a selected payment whose data carries
      // both charge ids; this checks selectedPayment, but the ids sent come from actionPayments.
      if (!Utils.isEmpty(serialText) && !Utils.isEmpty(pinText) && selectedPayment != null && selectedPayment.data != null && selectedPayment.data.charge_by_subid != null && selectedPayment.data.charge_by_id != null) {

        // The wait dialog text is formatted with the current currency unit.
        DialogUtil.showWaitDialog(String.format(MessageText.getText(42), ShopScreen.currentUnit));
        AppLog.info("TopupCardWindow", charge_by_id + " charge_by_id");
        AppLog.info("TopupCardWindow", charge_by_subId + " charge_by_subid");
        paymentService.chargeByCard(charge_by_id, charge_by_subId, serialText, pinText, captchaText, ShopScreen.currentUnit);
        TrackingService.trackPayment("N/A", "Card");
      } else if (Utils.isEmpty(serialText) || Utils.isEmpty(pinText)) {
        ToastUtil.createShortToast(MessageText.getText(1285));
      }

    } else if (message.code == 1 || message.code == 2 || message.code == 3) {
      DialogUtil.showMessageAction(message.desc, (ActionCallback) null);
    }


  }

  /**
   * The card payment whose charge ids a submit needs; showPayment sets the same field.
   */
  public void setSerialPayment(Payment payment) {
    selectedPayment = payment;
  }

  /**
   * An SMS option shown with this window is handed to the container, which asks the player to
   * confirm the message before it is sent.
   */
  public void setSmsPayment(Payment payment) {
    if (payment != null && ChargeType.sms == ChargeType.fromString(payment.charge_type)) {
      paymentService.topupBySms(payment);
    }
  }

  /**
   * Scrolls the card strip to the first card action inside the payment.
   */
  public void showBanner(Payment payment) {
    Array<Payment> actions = new Array<Payment>();
    collectActions(payment, actions);
    if (actions.size > 0 && actions.first().data != null && actions.first().data.charge_id != null) {
      scrollToCharge(actions.first().data.charge_id);
    }
  }

  public CaptchaBar getCaptchaPanel() {
    return captchaPanel;
  }

  public FilteredTextField getSerialField() {
    return serialField;
  }

  public FilteredTextField getPinField() {
    return pinField;
  }

  /**
   * Does nothing when there are no actions or the selected action's icon is empty; a null icon
   * throws. The icon is set to whatever region getWebImage2 returns for the placeholder and URL,
   * with cb passed for the load.
   */
  public void loadIcon() {
    ImageLoadCallback cb = new ImageLoadCallback(this);
    if (actionPayments.size != 0) {
      if (!actionPayments.get(cardTypeSelect.getSelectedIndex()).icon.isEmpty()) {
        this.setIconRegion(ImageService.getWebImage2(GameController.game.assets.placeholder.getRegion(), actionPayments.get(cardTypeSelect.getSelectedIndex()).icon, cb));
      }
    }
  }


  /**
   * Package-visible for the image callback. The icon is resized to its drawable's minimum size
   * before the select box lays out again.
   */
  void setIconRegion(TextureRegion region) {
    TextureRegionDrawable draw = new TextureRegionDrawable(region);
    cardTypeSelect.getIcon().setDrawable(draw);
    cardTypeSelect.getIcon().setSize(cardTypeSelect.getIcon().getDrawable().getMinWidth(), cardTypeSelect.getIcon().getDrawable().getMinHeight());
    cardTypeSelect.layout();
  }

  /**
   * Restores the placeholder icon with the same resize and relayout as setIconRegion.
   */
  final void resetIcon() {
    cardTypeSelect.getIcon().setDrawable(GameController.game.assets.placeholder);
    cardTypeSelect.getIcon().setSize(cardTypeSelect.getIcon().getDrawable().getMinWidth(), cardTypeSelect.getIcon().getDrawable().getMinHeight());
    cardTypeSelect.layout();
  }
}
