/*
 * Draws one payment option as a clipped card tile. bind() reads the payment's type and charge
 * type, sets the text and visibility of the child actors, and records kind, hasAmount, amount and
 * lockState. It then calls layout(), which sizes the tile to the item background and places every
 * actor from those values. Actors keep their state between binds, so each branch changes only what
 * it touches. A non-empty payment.icon goes to ImageService.getWebImage2 with an IconLoadCallback,
 * which later calls setIconRegion (this lays out again) or resetIcon, and PressDimListener dims
 * the tile while it is pressed.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.payment.CardID;
import iwin.vn.json.message.payment.ChargeType;
import iwin.vn.json.message.payment.Payment;
import iwin.vn.json.message.payment.Type;

import java.text.DecimalFormat;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.Language;
import vn.me.util.Utils;

public class PaymentItem extends ClipGroup {
    public static final float padding = ScreenMetrics.margin;
    /**
     * The tile size comes from the item background's minimum size, truncated to whole pixels, when
     * the class is initialised. The game's assets must therefore be loaded before this class is
     * first used; layout() applies the size with setSize.
     */
    public static final int itemWidth = (int) GameController.game.assets.itemBackground.getMinWidth();
    public static final int itemHeight = (int) GameController.game.assets.itemBackground.getMinHeight();
    /**
     * Item width minus the card frame's left and right borders (the topup atlas card patch), rounded to a whole pixel.
     */
    private static final int innerWidth = Math.round(
        itemWidth - GameController.game.assets.cardTopupArcPatch.getLeftWidth() - GameController.game.assets.cardTopupArcPatch.getRightWidth()
    );

    /**
     * Set only in the SMS action branch with no win: 0 when the title names a lock, 1 otherwise.
     * layout() centres the lock on the card for 0 and pins it to the card's top-right corner for
     * 1.
     */
    private int lockState = 0; //0 la kho
    private String theme = "ruby";
    private Payment payment;
    /**
     * Stays -1 until bound. bind() sets 0 for list entries, 1 for SMS actions, 2 for the store
     * actions, 3 for web actions and 4 for two-field input. Only kind 4 changes layout(), and an
     * action whose charge type matches no case keeps its previous value.
     */
    private int kind = -1;
    private Label winLabel = UiFactory.createLabel(GameController.game.assets.fontMedium, Color.WHITE, "");
    private Label winTitleLabel = UiFactory.createLabel(GameController.game.assets.fontSmall, Color.WHITE, "");
    private Label titleLabel = UiFactory.createLabel(null, GameController.game.assets.fontLarge, Color.WHITE, "");
    private Label typeLabel = UiFactory.createLabel(GameController.game.assets.fontSmall, Color.WHITE, "");
    private Image promoBadge = new Image(MessageText.getLanguage() == Language.vi
        ? GameController.game.assets.promoBadgeVi : GameController.game.assets.promoBadgeEn);

    private Image background21;
    private Image chargeIcon;
    private Image headerImage;
    private Image cardImage;
    private Image iconImage;
    private Image lockImage;
    private Image ribbon;
    private Label amountLabel;
    private Label centerLabel;
    /**
     * The win value that layout() measures when hasAmount is set; it is assigned only in the
     * branches that set hasAmount to true.
     */
    private long amount;
    /**
     * When set, layout() may shorten amountLabel to TextUtils2.formatShortNumber(amount) if the
     * dotted form runs into the header.
     */
    private boolean hasAmount;
    private Image smsImage;
    private Image storeImage;
    private Image checkImage;

    public PaymentItem() {
        promoBadge.setScaling(Scaling.none);
        background21 = new Image(GameController.game.assets.itemBackground);
        chargeIcon = new Image();
        headerImage = new Image(GameController.game.assets.headerPlain);
        cardImage = new Image();
        iconImage = new Image();
        lockImage = new Image(GameController.game.assets.lockClosed);
        ribbon = new Image(GameController.game.assets.ribbonPlain);
        amountLabel = UiFactory.createLabel(GameController.game.assets.fontSmall, Color.RED, "AA");
        centerLabel = UiFactory.createLabel(GameController.game.assets.fontSmall, Color.WHITE, "AA");
        amountLabel.setAlignment(Align.right);
        centerLabel.setAlignment(Align.center);
        smsImage = new Image();
        storeImage = new Image(GameController.game.assets.storeIcon);
        checkImage = new Image(GameController.game.assets.checkIcon);

        // Add order is draw order: background21 is at the bottom and promoBadge and iconImage are
        // drawn over everything, so an icon covers the card art beneath it.
        addActor(background21);
        addActor(smsImage);
        addActor(headerImage);
        addActor(cardImage);
        addActor(lockImage);
        addActor(ribbon);
        addActor(storeImage);
        addActor(amountLabel);
        addActor(centerLabel);
        addActor(checkImage);
        addActor(promoBadge);
        addActor(iconImage);

        // Both labels get a fixed width equal to the background's minimum width so the ellipsis
        // can cut long text. layout() places them by this width rather than by the text's width,
        // and right alignment makes amountLabel's text end at its right edge.
        centerLabel.setEllipsis(true);
        centerLabel.setWidth(GameController.game.assets.itemBackground.getMinWidth());
        amountLabel.setEllipsis(true);
        amountLabel.setWidth(GameController.game.assets.itemBackground.getMinWidth());
        TextUtils2.setGroupTouchableOnly(this);
        addListener(new PressDimListener(this));
    }

    /**
     * Fills the actors from the payment and ends with layout(). payment.data is read for the
     * promotion straight away, so it must be non-null. Actors that the taken branch does not touch
     * keep their state from an earlier bind, which matters when an item is reused.
     */
    public void bind(Payment payment) {
        this.payment = payment;
        // The theme must be set before updateRibbon and updateHeader below, because they choose
        // the win art or the plain art from it.
        this.theme = ShopScreen.currentUnit;
        this.setUserObject(this.payment);
        //Promotion
        final long promotion = this.payment.data.win_promotion != null ? this.payment.data.win_promotion.intValue() : 0L;
        promoBadge.setVisible(promotion > 0);
        promoBadge.setDrawable(MessageText.getLanguage() == Language.vi
            ? GameController.game.assets.promoBadgeVi : GameController.game.assets.promoBadgeEn);

        long win = 0, _moneyChargeI = 0;
        float _moneyChargeF = 0;

        // List entries (kind 0) show the title centred with ribbon and header and no amount; only
        // the sms and web charge types adjust this further.
        if (Type.list == Type.fromString(this.payment.type)) {
            kind = 0;
            winLabel.setVisible(false);
            winTitleLabel.setVisible(false);
            typeLabel.setVisible(false);
            checkImage.setVisible(false);
            lockImage.setVisible(false);
            titleLabel.getStyle().font = GameController.game.assets.fontLarge;
            titleLabel.setStyle(titleLabel.getStyle());
            titleLabel.setVisible(true);
            titleLabel.setText(this.payment.title);
            centerLabel.setText(this.payment.title);
            amountLabel.setVisible(false);
            hasAmount = false;
            cardImage.setVisible(false);
            updateRibbon(true);
            updateHeader(true);
            centerLabel.setVisible(true);
            chargeIcon.setVisible(true);
            smsImage.setVisible(false);
            storeImage.setVisible(false);

            switch (ChargeType.fromString(this.payment.charge_type)) {
                // SMS list entries drop the header again and show smsImage and storeImage instead.
                // smsImage is placed here only for titles containing one keyword, against the
                // group's current size, and layout() never moves smsImage or storeImage.
                case sms:
                    chargeIcon.setVisible(false);
                    updateHeader(false);
                    if (payment.title.toLowerCase().contains("viettel")) {
                        smsImage.setPosition((getWidth() - smsImage.getWidth()) / 2,
                            getHeight() - ScreenMetrics.margin / 2 - smsImage.getHeight());
                    } else if (payment.title.toLowerCase().contains("mobi")) {
                    } else if (payment.title.toLowerCase().contains("vina")) {
                    }
                    if(smsImage.getDrawable() != null)
                        smsImage.setSize(smsImage.getDrawable().getMinWidth(), smsImage.getDrawable().getMinHeight());
                    smsImage.setVisible(true);
                    storeImage.setVisible(true);

                    // storeImage follows the ribbon's position as it stands now, left by the
                    // previous layout(), before the layout() at the end of bind moves the ribbon.
                    // On a first bind that position is the ribbon's starting position.
                    storeImage.setPosition(ribbon.getX() - storeImage.getWidth() / 6, ribbon.getY() + storeImage.getHeight() / 2);
                    break;
                case web:
                    titleLabel.getStyle().font = GameController.game.assets.fontLarge;
                    titleLabel.setStyle(titleLabel.getStyle());
                    titleLabel.setText(this.payment.title);
                    titleLabel.setVisible(true);

                    typeLabel.setVisible(false);
                    winLabel.setVisible(false);
                    winTitleLabel.setVisible(false);
                    break;
                default:
                    break;
            }
        } else if (Type.action == Type.fromString(this.payment.type)) {
            chargeIcon.setVisible(true);
            smsImage.setVisible(false);
            storeImage.setVisible(false);
            checkImage.setVisible(false);
            lockImage.setVisible(false);
            hasAmount = false;

            switch (ChargeType.fromString(this.payment.charge_type)) {
                case apple_app_store:
                case apple_macos_app_store:
                    kind = 2;
                    if (this.payment.data.money != null) {
                        _moneyChargeF = this.payment.data.money;
                    }
                    // Formats with at most three decimals and no trailing zeros, using the default
                    // locale's separator. A money of 0.99 gives "0.99 $" on the title and "$ 0.99"
                    // in centerLabel; a missing money gives "0".
                    DecimalFormat df = new DecimalFormat("###.###");
                    titleLabel.setText(df.format(_moneyChargeF) + " $");
                    titleLabel.setVisible(true);
                    typeLabel.setText(MessageText.getText(981));
                    typeLabel.setVisible(true);

                    win = payment.data.win != null ? payment.data.win.intValue() : 0;
                    winLabel.setText(TextUtils2.formatWithDots(win));
                    winLabel.setVisible(true);
                    winTitleLabel.setText(MessageText.getText(395));
                    winTitleLabel.setVisible(true);
                    amountLabel.setVisible(true);
                    centerLabel.setVisible(true);
                    centerLabel.setText("$ " + df.format(_moneyChargeF));
                    amountLabel.setText(TextUtils2.formatWithDots(win));
                    hasAmount = true;
                    amount = win;
                    updateRibbon(true);
                    updateHeader(true);
                    cardImage.setVisible(false);
                    checkImage.setVisible(true);
                    break;
                case google_app_store:
                    kind = 2;
                    // Rounds money to the nearest whole unit, so 22000.6 becomes 22001; a missing
                    // money is 0.
                    _moneyChargeI = payment.data.money != null ? Math.round(payment.data.money) : 0;
                    titleLabel.setText(TextUtils2.formatWithDots(_moneyChargeI) + " Đ");
                    titleLabel.setVisible(true);
                    typeLabel.setText(MessageText.getText(981));
                    typeLabel.setVisible(true);

                    // The win value fills both winLabel and amountLabel. It is kept in amount so
                    // that layout() can switch to the short form if the dotted text reaches the
                    // header.
                    win = payment.data.win != null ? payment.data.win.intValue() : 0;
                    winLabel.setText(TextUtils2.formatWithDots(win));
                    winLabel.setVisible(true);
                    winTitleLabel.setText(MessageText.getText(395));
                    winTitleLabel.setVisible(true);
                    amountLabel.setVisible(true);
                    centerLabel.setVisible(true);
                    centerLabel.setText(TextUtils2.formatWithDots(_moneyChargeI) + " Đ");
                    amountLabel.setText(TextUtils2.formatWithDots(win));
                    hasAmount = true;
                    amount = win;
                    updateRibbon(true);
                    updateHeader(true);
                    cardImage.setVisible(false);
                    checkImage.setVisible(true);
                    break;
                // Same as the store cases, but kind 3, the card art shown and no check mark.
                case web:
                    kind = 3;
                    _moneyChargeI = payment.data.money != null ? Math.round(payment.data.money) : 0;
                    titleLabel.setText(TextUtils2.formatWithDots(_moneyChargeI) + " Đ");
                    titleLabel.setVisible(true);
                    typeLabel.setText(MessageText.getText(981));
                    typeLabel.setVisible(true);

                    win = payment.data.win != null ? payment.data.win.intValue() : 0;
                    winLabel.setText(TextUtils2.formatWithDots(win));
                    winLabel.setVisible(true);
                    winTitleLabel.setText(MessageText.getText(395));
                    winTitleLabel.setVisible(true);
                    centerLabel.setVisible(true);
                    amountLabel.setVisible(true);
                    centerLabel.setText(TextUtils2.formatWithDots(_moneyChargeI) + " Đ");
                    amountLabel.setText(TextUtils2.formatWithDots(win));
                    hasAmount = true;
                    amount = win;
                    updateRibbon(true);
                    updateHeader(true);
                    cardImage.setVisible(true);
                    break;
                // Two-field input (kind 4) shows the title centred, the card whenever data is
                // present (whatever the charge_id), no header and no amount. layout() gives kind 4
                // its own card height.
                case input_2_field:
                    kind = 4;

                    winLabel.setVisible(false);
                    winTitleLabel.setVisible(false);
                    typeLabel.setVisible(false);
                    titleLabel.getStyle().font = GameController.game.assets.fontMedium;
                    chargeIcon.setVisible(false);

                    if (payment.data != null) {
                        switch (CardID.fromString(payment.data.charge_id)) {
                            case gate:
                                cardImage.setVisible(true);
                                break;
                            case mega:
                                cardImage.setVisible(true);
                                break;
                            case bit:
                                cardImage.setVisible(true);
                                break;
                            case vnm:
                                cardImage.setVisible(true);
                                break;
                            case vms:
                                cardImage.setVisible(true);
                                break;
                            case vina:
                                cardImage.setVisible(true);
                                break;
                            case viettel:
                                cardImage.setVisible(true);
                                break;
                            default:
                                cardImage.setVisible(true);
                                break;
                        }
                    }
                    // Setting the same, changed style object again is what makes the label use the
                    // font assigned above.
                    titleLabel.setStyle(titleLabel.getStyle());
                    titleLabel.setVisible(true);
                    titleLabel.setText(payment.title);
                    centerLabel.setVisible(true);
                    centerLabel.setText(payment.title);
                    amountLabel.setVisible(false);
                    updateRibbon(true);
                    updateHeader(false);
                    cardImage.setPosition(cardImage.getX(), cardImage.getY() + cardImage.getHeight() / 2);
                    break;
                // SMS actions (kind 1) truncate money with intValue(), unlike the rounding in the
                // store and web cases. A positive win shows header, ribbon and the win amount. A
                // zero or missing win shows the placeholder card with a lock instead, and
                // amountLabel carries the title.
                case sms:
                    kind = 1;
                    _moneyChargeI = payment.data.money != null ? payment.data.money.intValue() : 0;
                    titleLabel.getStyle().font = GameController.game.assets.fontLarge;
                    titleLabel.setStyle(titleLabel.getStyle());
                    titleLabel.setText(TextUtils2.formatWithDots(_moneyChargeI) + " vnd");
                    titleLabel.setVisible(true);
                    typeLabel.setText("SMS");
                    typeLabel.setVisible(true);

                    win = payment.data.win != null ? payment.data.win.intValue() : 0;
                    winLabel.setVisible(true);
                    if (win > 0) {
                        winLabel.setText(TextUtils2.formatWithDots(win));
                        winTitleLabel.setText(MessageText.getText(395));
                        winTitleLabel.setVisible(true);
                        cardImage.setVisible(false);
                        updateRibbon(true);
                        updateHeader(true);
                        amountLabel.setVisible(true);
                        amountLabel.setText(TextUtils2.formatWithDots(win));
                        hasAmount = true;
                        amount = win;
                    } else {
                        winLabel.setText(this.payment.title);
                        winTitleLabel.setVisible(false);
                        updateRibbon(false);
                        updateHeader(false);
                        cardImage.setVisible(true);
                        cardImage.setDrawable(GameController.game.assets.cardPlaceholder);
                        amountLabel.setVisible(true);
                        amountLabel.setText(payment.title);
                        lockImage.setVisible(true);
                        payment.title.toLowerCase();
                        // A title containing either lock keyword gets the closed lock and
                        // lockState 0; any other title gets the open lock and lockState 1. The
                        // image is resized after the drawable is swapped so that it matches
                        // whichever lock art was chosen.
                        if (payment.title.toLowerCase().contains("khoá")
                            || payment.title.toLowerCase().contains("lock")) {
                            lockImage.setDrawable(GameController.game.assets.lockClosed);
                            lockState = 0;
                        } else {
                            lockImage.setDrawable(GameController.game.assets.lockOpen);
                            lockState = 1;
                        }
                        lockImage.setSize(lockImage.getDrawable().getMinWidth(), lockImage.getDrawable().getMinHeight());
                    }
                    centerLabel.setText(TextUtils2.formatWithDots(_moneyChargeI) + " vnd");
                    centerLabel.setVisible(true);
                    break;
            }
        }

        // The callback sends a TextureRegion that arrives later to setIconRegion and a hide to
        // resetIcon.
        IconLoadCallback iconLoadCallback = new IconLoadCallback(this);

        if (!Utils.isEmpty(this.payment.icon)) {
            // getWebImage2 receives the default icon's region together with the URL, and its
            // return value is set at once. Because setIconRegion already runs layout(), a payment
            // with an icon is laid out twice per bind.
            setIconRegion(ImageService.getWebImage2(GameController.game.assets.defaultIcon.getRegion(), payment.icon, iconLoadCallback));
        }

        // Applies the visibility, kind, hasAmount and lockState set above.
        layout();
    }

    /**
     * Places every actor from the state that bind() left behind, and setIconRegion runs it again.
     * The steps depend on order: the ribbon follows the card, the lock and check mark follow the
     * final card and ribbon positions, and the amount checks need amountLabel already placed.
     */
    private void layout() {
        setSize(itemWidth, itemHeight);

        chargeIcon.setPosition(0, (background21.getHeight() - GameController.game.assets.headerWin.getMinHeight() - ScreenMetrics.margin / 4));

        headerImage.setSize(headerImage.getDrawable().getMinWidth(), headerImage.getDrawable().getMinHeight());
        // The header sits at the top left, half a margin in from the left edge, with its top flush
        // with the group's top.
        headerImage.setPosition(ScreenMetrics.margin / 2, getHeight() - headerImage.getHeight());
        if (cardImage.getDrawable() != null)
            cardImage.setSize(cardImage.getDrawable().getMinWidth(), cardImage.getDrawable().getMinHeight());
        // The card is centred and then raised by half a margin; a card with no drawable keeps its
        // previous size.
        cardImage.setPosition((getWidth() - cardImage.getWidth()) / 2, (getHeight() - cardImage.getHeight()) / 2 + ScreenMetrics.margin / 2);
        ribbon.setSize(ribbon.getDrawable().getMinWidth(), ribbon.getDrawable().getMinHeight());
        // The ribbon's top edge lands two-thirds of the way up the card. With card y 40 and height
        // 90, the ribbon's top is at 40 + 60 = 100.
        ribbon.setPosition((getWidth() - ribbon.getWidth()) / 2,
            cardImage.getY() + cardImage.getHeight() * 2 / 3 - ribbon.getHeight());
        // The right edge sits half a margin in from the tile's right edge, and the label is
        // centred vertically on the header even when the header is hidden.
        amountLabel.setPosition(getWidth() - amountLabel.getWidth() - ScreenMetrics.margin / 2,
            headerImage.getY() + (headerImage.getHeight() - amountLabel.getHeight()) / 2);
        // Bottom-centred, one margin above the tile's bottom edge. invalidate and layout work out
        // the ellipsis again for the new text at the fixed width.
        centerLabel.setPosition((getWidth() - centerLabel.getWidth()) / 2,
            ScreenMetrics.margin);
        centerLabel.invalidate();
        centerLabel.layout();

        if (kind == 4) {
            // Kind 4 replaces the half-margin raise with a third of the card's height. With tile
            // height 200 and card height 90, y is 55 + 30 = 85.
            cardImage.setPosition((getWidth() - cardImage.getWidth()) / 2, ((getHeight() - cardImage.getHeight()) / 2) + cardImage.getHeight() / 3);
        }
        // Must come after the final card position, including the kind 4 override, because the lock
        // is placed relative to the card's edges.
        if (lockImage.isVisible()) {
            if (lockState == 1)
                lockImage.setPosition(cardImage.getRight() - lockImage.getWidth(),
                    cardImage.getTop() - lockImage.getHeight());
            else
                lockImage.setPosition(cardImage.getX() + (cardImage.getWidth() - lockImage.getWidth()) / 2,
                    cardImage.getY() + (cardImage.getHeight() - lockImage.getHeight()) / 2);
        }

        // A throwaway label measures the full dotted win text. Because amountLabel is
        // right-aligned, its text starts at right minus text width. With right 200, text width 90
        // and header right 120, the start is 110, which is less than 120, so the short form is
        // used.
        if (hasAmount) {
            Label amountTest = UiFactory.createLabel(GameController.game.assets.fontSmall, Color.RED, TextUtils2.formatWithDots(amount));
            if (amountLabel.getRight() - amountTest.getWidth() < headerImage.getRight()) {
                amountLabel.setText(TextUtils2.formatShortNumber(amount));
            }
        }

        // With no visible card art, the ribbon is centred on the background instead of following
        // the card.
        if (!cardImage.isVisible() || cardImage.getDrawable() == null) {
            ribbon.setPosition((background21.getWidth() - ribbon.getWidth()) / 2,
                (background21.getHeight() - ribbon.getHeight()) / 2);
        }

        // Placed after the ribbon's final position, centred horizontally, half its own height
        // above the ribbon's bottom.
        if (checkImage.isVisible()) {
            checkImage.setPosition((getWidth() - checkImage.getWidth()) / 2, ribbon.getY() + checkImage.getHeight() / 2);
        }

        // Measures the text amountLabel holds now, short form included. If that text would start
        // left of background21's x, which is never moved here, the label's right edge is reset to
        // a sixth of a margin from the tile's edge instead of half a margin.
        Label amountTest = UiFactory.createLabel(amountLabel.getStyle().font, amountLabel.getText().toString());
        if (amountLabel.getRight() - amountTest.getWidth() < background21.getX()) {
            amountLabel.setPosition(getWidth() - amountLabel.getWidth() - ScreenMetrics.margin / 6,
                headerImage.getY() + (headerImage.getHeight() - amountLabel.getHeight()) / 2);
        }

        // With the header hidden, the text is centred in the label's fixed width, as for locked
        // SMS entries that show the title there.
        if (headerImage.isVisible()) {
            amountLabel.setAlignment(Align.right);
        } else {
            amountLabel.setAlignment(Align.center);
        }

        // A payment with an icon shows only the icon, centred, with the card, ribbon, lock, store
        // and check images hidden. Because this runs on every layout, the later setIconRegion call
        // keeps them hidden. Centring uses the drawable's minimum size when there is a drawable.
        if (!Utils.isEmpty(payment.icon) && iconImage != null) {
            if (iconImage.getDrawable() != null) {
                iconImage.setPosition(getWidth() / 2 - iconImage.getDrawable().getMinWidth() / 2,
                    getHeight() / 2 - iconImage.getDrawable().getMinHeight() / 2);
            } else {
                iconImage.setPosition(getWidth() / 2 - iconImage.getWidth() / 2,
                    getHeight() / 2 - iconImage.getHeight() / 2);
            }
            lockImage.setVisible(false);
            ribbon.setVisible(false);
            storeImage.setVisible(false);
            checkImage.setVisible(false);
            iconImage.setVisible(true);
            cardImage.setVisible(false);
        } else {
            iconImage.setVisible(false);
        }
    }

    /**
     * Any theme other than "win" (compared ignoring case), including the default "ruby", uses the
     * plain ribbon. Hiding leaves the drawable unchanged.
     */
    private void updateRibbon(boolean showIt) {
        if (showIt) {
            ribbon.setVisible(true);
            if (theme.equalsIgnoreCase("win")) {
                ribbon.setDrawable(GameController.game.assets.ribbonWin);
            } else {
                ribbon.setDrawable(GameController.game.assets.ribbonPlain);
            }
        } else {
            ribbon.setVisible(false);
        }
    }

    /**
     * Uses the same theme rule as updateRibbon, applied to the header art.
     */
    private void updateHeader(boolean showIt) {
        if (showIt) {
            headerImage.setVisible(true);
            if (theme.equalsIgnoreCase("win")) {
                headerImage.setDrawable(GameController.game.assets.headerWin);
            } else {
                headerImage.setDrawable(GameController.game.assets.headerPlain);
            }
        } else {
            headerImage.setVisible(false);
        }
    }

    /**
     * Package-private so that IconLoadCallback can call it. It sizes the image to the region and
     * runs layout() again to centre the new icon; payment must already be set, because layout()
     * reads payment.icon.
     */
    void setIconRegion(TextureRegion icon) {
        iconImage.setDrawable(new TextureRegionDrawable(icon));
        iconImage.setSize(iconImage.getDrawable().getMinWidth(), iconImage.getDrawable().getMinHeight());
        layout();
    }

    /**
     * Puts back the default drawable and size but does not lay out again, so the image keeps its
     * last position until the next layout().
     */
    final void resetIcon() {
        iconImage.setDrawable(GameController.game.assets.defaultIcon);
        iconImage.setSize(iconImage.getDrawable().getMinWidth(), iconImage.getDrawable().getMinHeight());
    }
}
