/*
 * Shows one seat's player as a scene2d group: a circular avatar, a name label, a counting money
 * label, and overlay icons (gift, banker, highlight, timer, countdown ring, halo) plus a TurnTimer
 * effect. The constructor builds every actor, adds them in back-to-front draw order (some only for
 * certain game types), and then calls applyLayout. applyLayout sizes the group and positions the
 * other actors around avatarImage for the chosen AvatarLayout. setPlayer and setPlayerAnimated
 * bind a PlayerModel, switch the labels and icons on or off, and fade the icons in; startTurn and
 * startCountdown animate the avatar and drive the TurnTimer. Many decisions read static
 * GameController state (current game type, currencyType, the current user's seat), so results
 * depend on that state at the moment of each call.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.CircularAvatarActor;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.CountingLabel;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;
import vn.me.util.Utils;

public class AvatarView extends Group {

    private static final String TAG = AvatarView.class.getSimpleName();
    /**
     * One eighth of the highlight region's minimum width. This is computed once when the class is
     * loaded, so GameController.game.assets must already be loaded before AvatarView is first
     * used.
     */
    public static final float padding = GameController.game.assets.highlightRegion.getMinWidth() / 8;
    public static final int avatarMaxSize = ScreenMetrics.minHeaderSize;
    /**
     * Pixel width of a sample eleven-digit grouped number drawn in labelFont. It is the fixed
     * text-column width in the side-by-side layouts, and a lower bound for totalWidth in the
     * stacked layouts through Math.max.
     */
    public static final float moneyWidth = TextUtils2.textWidth(GameController.game.assets.labelFont, "99.999.999.999");

    /**
     * Each constant selects one case in applyLayout. vertical has no case of its own, so it falls
     * to the default (centered, stacked) branch.
     */
    public static enum AvatarLayout {
        vertical,
        horizontal_avatar_left,
        horizontal_avatar_right,
        my,
        vertical_right,
        baicao_left,
        baicao_right,
        baicao_top,
        phom_solo_bot,
        phom_solo_top
    }

    /**
     * Same value as avatarMaxSize, so the my and horizontal_avatar_left branches produce the same
     * avatar size.
     */
    protected static final int avatarSize = avatarMaxSize;
    protected PlayerModel player = null;
    /**
     * Sum of the button nine-patch's left and right padding, truncated to an int.
     */
    private int horizontalPadding = (int) (GameController.game.assets.buttonPatch.getPatch().getPadLeft() + GameController.game.assets.buttonPatch.getPatch().getPadRight());
    /**
     * Shared style object. The baicao and phom layouts assign it to nameLabel, and the phom
     * layouts also change its fontColor in place, so every label that holds this same instance
     * picks up that color.
     */
    private Label.LabelStyle labelStyle = new Label.LabelStyle();
    private AvatarLayout layout;
    protected CircularAvatarActor avatarImage;
    protected int avatarPadding;
    protected Label nameLabel;
    protected CountingLabel moneyLabel;
    private Image background, cardBackground, vipIcon;
    protected Image giftIcon, highlight;
    private Image countdownRing, timerIcon;
    protected Image bankerIcon;
    protected TurnTimer effect;
    private Image halo;
    /**
     * 2 px when the viewport is under 320 high, otherwise half the margin. A height of exactly 320
     * takes margin / 2.
     */
    protected static final int borderWidth = AbstractScreen.VIEWPORT_HEIGHT < 320 ? 2 : ScreenMetrics.margin / 2;
    /**
     * cellSize when the viewport is taller than 320, otherwise cellSize - 3. A height of exactly
     * 320 takes cellSize - 3.
     */
    protected static final int offsetX = AbstractScreen.VIEWPORT_HEIGHT > 320 ? ScreenMetrics.cellSize : ScreenMetrics.cellSize - 3;
    private ClipGroup infoGroup;
    private Label titleLabel;
    private ImageTextButton actionButton;
    public Group contentGroup;
    public ActionCallback topCard;
    public ActionCallback bottomCard;
    public int seatIndex;

    public AvatarView(AvatarLayout layout) {
        labelStyle.font = GameController.game.assets.font;
        this.layout = layout;
        avatarImage = new CircularAvatarActor(GameController.game.assets.defaultAvatar.getRegion());
        avatarImage.setScaling2(Scaling.fit);
        // The border ring is 3 px on viewports 320 high or smaller and 5 px above that; the same
        // value becomes the avatar's border width below.
        if (AbstractScreen.VIEWPORT_HEIGHT <= 320)
            avatarPadding = 3;
        else
            avatarPadding = 5;
        avatarImage.setBorderWidth(avatarPadding);
        avatarImage.setName("avatar");
        // Taps on the avatar are forwarded through a relay that holds this view, so the handler
        // can reach the bound player.
        avatarImage.clickListener = new PlayerClickRelay(this);
        nameLabel = UiFactory.createLabel(GameController.game.assets.labelFont, "");
        nameLabel.setEllipsis(true);
        nameLabel.setName("name");
        // The money label gets its own LabelStyle with the accent color, separate from labelStyle.
        // Later color changes to one style therefore do not affect the other label.
        moneyLabel = new CountingLabel("0", new Label.LabelStyle(GameController.game.assets.labelFont, ScreenMetrics.colorAccent));
        moneyLabel.setBlinkColor(ScreenMetrics.colorGreen);
        moneyLabel.setName("money");

        background = new Image(GameController.game.assets.background);
        cardBackground = new Image(GameController.game.assets.cardBackground);
        cardBackground.setVisible(false);
        vipIcon = new Image(GameController.game.assets.vipIcon);
        // The origin is set to the centre before scaling, so shrinking to 70% keeps the icon
        // centred on its original spot.
        vipIcon.setOrigin(vipIcon.getWidth() / 2, vipIcon.getHeight() / 2);
        vipIcon.setScale(0.7f, 0.7f);
        // Picks the VIP drawable for the current currency type. It must run after vipIcon exists
        // and before the icon is handed to moneyLabel.
        this.updateVipIcon();
        // background and vipIcon become the money label's side icons. The baicao layouts later
        // remove the left icon from its parent.
        moneyLabel.setLeftIcon(background);
        moneyLabel.setRightIcon(vipIcon);

        giftIcon = new Image(GameController.game.assets.giftIcon);
        giftIcon.setName("gift");
        giftIcon.addListener(new PlayerTapListener(this));
        highlight = new Image(GameController.game.assets.highlightRegion);
        highlight.setVisible(false);
        highlight.setTouchable(Touchable.disabled);

        countdownRing = new Image(GameController.game.assets.countdownRingIcon);
        countdownRing.setVisible(false);
        countdownRing.setTouchable(Touchable.disabled);

        timerIcon = new Image(GameController.game.assets.timerIcon);
        timerIcon.setVisible(false);
        timerIcon.setTouchable(Touchable.disabled);

        bankerIcon = new Image(GameController.game.assets.bankerIcon);
        bankerIcon.setVisible(false);
        bankerIcon.setTouchable(Touchable.disabled);

        effect = new TurnTimer(false);

        halo = new Image(GameController.game.assets.haloIcon);
        halo.setVisible(false);
        halo.setTouchable(Touchable.disabled);

        infoGroup = new ClipGroup();

        titleLabel = UiFactory.createLabel(GameController.game.assets.font, "name", Align.left);
        infoGroup.addActor(titleLabel);
        // currencyType 2 selects the alternate button patch; every other value uses the normal
        // one.
        actionButton = UiFactory.createImageTextButton(GameController.currencyType == 2 ? GameController.game.assets.buttonPatchAlt : GameController.game.assets.buttonPatch, "", GameController.game.assets.font, false, new SoundPlayListener(this));
        infoGroup.addActor(actionButton);

        //Add actor here with accending zindex
        if (GameController.getCurrentGameType() != GameId.GAMEID_CO_UP
                && GameController.getCurrentGameType() != GameId.GAMEID_COVUA
                && GameController.getCurrentGameType() != GameId.GAMEID_CHESS
                && GameController.getCurrentGameType() != GameId.GAMEID_TETRIS
                && GameController.getCurrentGameType() != GameId.GAMEID_DOMINO
                && GameController.getCurrentGameType() != GameId.GAMEID_BAUCUA) {
            // background is added as a direct child for every game type except the six listed
            // above. vipIcon is added as a direct child only for the three board games checked
            // next.
            this.addActor(background);
        }
        if (GameController.getCurrentGameType() == GameId.GAMEID_CO_UP
                || GameController.getCurrentGameType() == GameId.GAMEID_COVUA
                || GameController.getCurrentGameType() == GameId.GAMEID_CHESS) {
            this.addActor(vipIcon);
        }
        // Each addActor call places an actor above the previous ones: halo sits behind the avatar,
        // and countdownRing is drawn last, on top of everything.
        this.addActor(halo);
        this.addActor(avatarImage);
        this.addActor(highlight);
        this.addActor(giftIcon);
        this.addActor(bankerIcon);
        this.addActor(cardBackground);
        this.addActor(nameLabel);
        this.addActor(moneyLabel);
        this.addActor(effect);
        this.addActor(timerIcon);
        this.addActor(countdownRing);

        // Runs last because it reads the sizes of the children created above.
        applyLayout(layout);
    }


    /**
     * The layout parameter shadows the field, so the stored layout (read by setPlayer and
     * isBaicaoLayout) keeps its constructor value. Each branch sizes the group and places the
     * labels and overlays; then the hook runs, the timer may be repositioned, and effect is
     * centred on the avatar.
     */
    public void applyLayout(AvatarLayout layout) {
        float avatarWidth, avatarHeight, totalWidth, topOffset;
        // The base gap between stacked elements is half the margin; branches use fractions of it
        // (/2, /3, /6) for tighter spacing.
        float separator = ScreenMetrics.margin / 2;
        switch (layout) {
            case my:
            case horizontal_avatar_left:
                nameLabel.setAlignment(Align.left);
                moneyLabel.setAlignment(Align.left);
                if (layout == AvatarLayout.my) {
                    avatarImage.setSize(avatarMaxSize, avatarMaxSize);
                } else {
                    avatarImage.setSize(avatarSize, avatarSize);
                }
                // Worked example with avatar 60, padding 4 and moneyWidth 100: the group becomes
                // 164 by 68, and the avatar sits at (4, 4), vertically centred.
                avatarWidth = (avatarImage.getWidth() + padding + moneyWidth);
                avatarHeight = avatarImage.getHeight() + padding * 2;
                setSize(avatarWidth, avatarHeight);
                avatarImage.setPosition(padding, avatarHeight / 2 - avatarImage.getHeight() / 2);

                moneyLabel.setWidth(moneyWidth);
                // Gap between the avatar and the text column, scaled by viewport height. Above 640
                // it stays 0, so the text touches the avatar's right edge.
                float separatoru = 0;
                if (AbstractScreen.VIEWPORT_HEIGHT <= 240) {
                    separatoru = 0.18f * ScreenMetrics.cellSize;
                } else if (AbstractScreen.VIEWPORT_HEIGHT <= 320) {
                    separatoru = 0.18f * ScreenMetrics.cellSize;
                } else if (AbstractScreen.VIEWPORT_HEIGHT <= 480) {
                    separatoru = 0.22f * ScreenMetrics.cellSize;
                } else if (AbstractScreen.VIEWPORT_HEIGHT <= 640) {
                    separatoru = 0.25f * ScreenMetrics.cellSize;
                }
                // The money row ends half a separator below the vertical centre and the name row
                // starts half a separator above it, so the two rows straddle the middle of the
                // group.
                moneyLabel.setPosition(avatarImage.getRight() + separatoru, avatarHeight / 2 - moneyLabel.getHeight() - separator / 2);
                nameLabel.setWidth(moneyWidth);
                nameLabel.setPosition(avatarImage.getRight() + separatoru, avatarHeight / 2 + separator / 2);
                // The gift icon sits at the avatar's bottom-left corner, pushed outward by
                // padding. The highlight's top-right corner lines up padding beyond the avatar's
                // top-right corner.
                giftIcon.setPosition(avatarImage.getX() - padding, avatarImage.getY() - padding);
                bankerIcon.setPosition(avatarImage.getRight() + padding - bankerIcon.getWidth(), avatarImage.getY() + avatarImage.getHeight() / 2 - bankerIcon.getHeight() / 2);
                highlight.setPosition(avatarImage.getRight() + padding - highlight.getWidth(), avatarImage.getTop() + padding - highlight.getHeight());
                // The timer and countdown ring end at the avatar's horizontal centre and are
                // vertically centred padding below its top edge.
                timerIcon.setPosition(avatarImage.getRight() - avatarImage.getWidth() / 2 - timerIcon.getWidth(), avatarImage.getTop() - padding - timerIcon.getHeight() / 2);
                countdownRing.setPosition(avatarImage.getRight() - avatarImage.getWidth() / 2 - countdownRing.getWidth(), avatarImage.getTop() - padding - countdownRing.getHeight() / 2);
                break;

            case horizontal_avatar_right:
                nameLabel.setAlignment(Align.right);
                moneyLabel.setAlignment(Align.right);
                avatarImage.setSize(avatarSize, avatarSize);
                avatarWidth = (avatarImage.getWidth() + padding + moneyWidth);
                avatarHeight = avatarImage.getHeight() + padding * 2;
                setSize(avatarWidth, avatarHeight);
                // The avatar is flush to the right, inside padding. Using the numbers above, its x
                // is 164 - 4 - 60 = 100.
                avatarImage.setPosition(avatarWidth - padding - avatarImage.getWidth(), avatarHeight / 2 - avatarImage.getHeight() / 2);
                moneyLabel.setWidth(moneyWidth);
                // The right-aligned text column ends exactly at the avatar's left edge: money x =
                // 100 - 100 = 0 in the example above.
                moneyLabel.setPosition(avatarImage.getX() - moneyLabel.getWidth(), avatarHeight / 2 - moneyLabel.getHeight() - separator / 2);
                nameLabel.setWidth(moneyWidth);
                nameLabel.setPosition(avatarImage.getX() - nameLabel.getWidth(), avatarHeight / 2 + separator / 2);
                giftIcon.setPosition(avatarImage.getX() - padding, avatarImage.getY() - padding);
                bankerIcon.setPosition(avatarImage.getRight() + padding - bankerIcon.getWidth(), avatarImage.getY() - padding);
                highlight.setPosition(avatarImage.getRight() + padding - highlight.getWidth(), avatarImage.getTop() + padding - highlight.getHeight());
                timerIcon.setPosition(avatarImage.getRight() - avatarImage.getWidth() / 2 - timerIcon.getWidth(), avatarImage.getTop() - padding - timerIcon.getHeight() / 2);
                countdownRing.setPosition(avatarImage.getRight() - avatarImage.getWidth() / 2 - countdownRing.getWidth(), avatarImage.getTop() - padding - countdownRing.getHeight() / 2);
                break;

            case vertical_right:
                nameLabel.setAlignment(Align.left);
                moneyLabel.setAlignment(Align.left);


                avatarImage.setSize(avatarSize, avatarSize);
                // On stages 320 high or smaller, the group is narrowed by four separators while
                // the labels keep the full totalWidth. Example: max(100, 8 + 60) = 100 with
                // separator 5 gives a group width of 80.
                if (GameController.game.getStage().getHeight() <= 320) {
                    totalWidth = Math.max(moneyWidth, 2 * padding + avatarImage.getWidth());
                    setWidth(totalWidth - 4 * separator);
                } else {
                    totalWidth = Math.max(moneyWidth, 2 * padding + avatarImage.getWidth());
                    setWidth(totalWidth);
                }

                // Extra space between the name and the avatar, scaled by viewport height; it stays
                // 0 above 640.
                topOffset = 0;
                if (AbstractScreen.VIEWPORT_HEIGHT <= 240) {
                    topOffset = 0.17f * ScreenMetrics.cellSize;
                } else if (AbstractScreen.VIEWPORT_HEIGHT <= 320) {
                    topOffset = 0.18f * ScreenMetrics.cellSize;
                } else if (AbstractScreen.VIEWPORT_HEIGHT <= 480) {
                    topOffset = 0.2f * ScreenMetrics.cellSize;
                } else if (AbstractScreen.VIEWPORT_HEIGHT <= 640) {
                    topOffset = 0.27f * ScreenMetrics.cellSize;
                }

                // Stacks from the bottom up: money at y = 0, the name a separator above it, and
                // the avatar above the name.
                moneyLabel.setWidth(totalWidth);
                moneyLabel.setPosition(separator, 0);

                nameLabel.setWidth(totalWidth);
                nameLabel.setPosition(separator, moneyLabel.getTop() + separator);
                avatarImage.setPosition(separator, nameLabel.getTop() + padding + separator + topOffset);
                giftIcon.setPosition(avatarImage.getX() - padding, avatarImage.getY() - padding);
                bankerIcon.setPosition(avatarImage.getRight() + padding - bankerIcon.getWidth(), avatarImage.getY() + avatarImage.getHeight() / 2 - bankerIcon.getHeight() / 2);
                highlight.setPosition(avatarImage.getRight() + padding - highlight.getWidth(), avatarImage.getTop() + padding - highlight.getHeight());
                timerIcon.setPosition(avatarImage.getRight() - avatarImage.getWidth() / 2 - timerIcon.getWidth(), avatarImage.getTop() - padding - timerIcon.getHeight() / 2);
                countdownRing.setPosition(avatarImage.getRight() - avatarImage.getWidth() / 2 - countdownRing.getWidth(), avatarImage.getTop() - padding - countdownRing.getHeight() / 2);
                // The group's height is taken from the highlight's top, which lies padding above
                // the avatar's top.
                setHeight(highlight.getTop());
                break;
            case baicao_left:
                // Switches the name to the shared labelStyle (which uses assets.font) and detaches
                // the money label's left icon, which is background.
                this.nameLabel.setStyle(labelStyle);
                this.nameLabel.setAlignment(Align.left);
                this.moneyLabel.setAlignment(Align.left);
                this.moneyLabel.getLeftIcon().remove();
                this.cardBackground.setVisible(true);
                avatarImage.setSize(avatarSize, avatarSize);
                if (GameController.game.getStage().getHeight() <= 320) {
                    totalWidth = Math.max(moneyWidth, 2 * padding + avatarImage.getWidth());
                    setWidth(totalWidth - 4 * separator);
                } else {
                    totalWidth = Math.max(moneyWidth, 2 * padding + avatarImage.getWidth());
                    setWidth(totalWidth);
                }
                moneyLabel.setWidth(totalWidth);
                // The text is inset by two separators so that cardBackground, placed one separator
                // further left, frames it.
                moneyLabel.setPosition(separator * 2, 0);

                nameLabel.setWidth(totalWidth);
                nameLabel.setHeight(moneyLabel.getHeight());
                nameLabel.setPosition(separator * 2, moneyLabel.getTop() + separator / 3);

                // The card is tall enough for both label rows, the separator / 3 gap between them,
                // and the drawable's top border counted twice. It is shifted down by one top
                // border so the rows sit inside the frame.
                cardBackground.setSize(totalWidth + separator, moneyLabel.getHeight() * 2 + separator / 3 + cardBackground.getDrawable().getTopHeight() * 2);
                cardBackground.setPosition(nameLabel.getX() - separator, moneyLabel.getY() - cardBackground.getDrawable().getTopHeight());

                avatarImage.setPosition(separator, nameLabel.getTop() + separator);
                giftIcon.setPosition(avatarImage.getX() - padding, avatarImage.getY() - padding);
                bankerIcon.setPosition(avatarImage.getRight() + padding - bankerIcon.getWidth(), avatarImage.getY() + avatarImage.getHeight() / 2 - bankerIcon.getHeight() / 2);
                highlight.setPosition(avatarImage.getRight() + padding - highlight.getWidth(), avatarImage.getTop() + padding - highlight.getHeight());
                timerIcon.setPosition(avatarImage.getRight() - avatarImage.getWidth() / 2 - timerIcon.getWidth(), avatarImage.getTop() - padding - timerIcon.getHeight() / 2);
                countdownRing.setPosition(avatarImage.getRight() - avatarImage.getWidth() / 2 - countdownRing.getWidth(), avatarImage.getTop() - padding - countdownRing.getHeight() / 2);
                setHeight(highlight.getTop());
                break;
            case baicao_right:
                this.nameLabel.setStyle(labelStyle);
                this.nameLabel.setAlignment(Align.right);
                this.moneyLabel.setAlignment(Align.right);
                this.moneyLabel.getLeftIcon().remove();
                this.cardBackground.setVisible(true);

                avatarImage.setSize(avatarSize, avatarSize);
                if (GameController.game.getStage().getHeight() <= 320) {
                    totalWidth = Math.max(moneyWidth, 2 * padding + avatarImage.getWidth());
                    setWidth(totalWidth - 4 * separator);
                } else {
                    totalWidth = Math.max(moneyWidth, 2 * padding + avatarImage.getWidth());
                    setWidth(totalWidth);
                }
                moneyLabel.setWidth(totalWidth);
                // getRight() is the group's x plus its width in parent coordinates, so the label's
                // x depends on where the group already sits. Example at x = 0 with width and
                // totalWidth both 100 and separator 5: money x = -10.
                moneyLabel.setPosition(getRight() - totalWidth - separator * 2, 0);

                nameLabel.setWidth(totalWidth);
                nameLabel.setHeight(moneyLabel.getHeight());
                nameLabel.setPosition(moneyLabel.getX(), moneyLabel.getTop() + separator / 3);

                cardBackground.setSize(totalWidth + separator, moneyLabel.getHeight() * 2 + separator / 3 + cardBackground.getDrawable().getTopHeight() * 2);
                // The card's right edge sits one separator beyond the name label's right edge.
                cardBackground.setPosition(nameLabel.getRight() + separator - cardBackground.getWidth(), moneyLabel.getY() - cardBackground.getDrawable().getTopHeight());

                // On viewports 320 wide or smaller, the avatar is right-aligned against
                // getX(Align.right) minus a quarter margin. Otherwise it is centred within
                // totalWidth.
                avatarImage.setPosition(AbstractScreen.VIEWPORT_WIDTH <= 320 ? getX(Align.right) - avatarImage.getWidth() - ScreenMetrics.margin / 4 : totalWidth / 2 - avatarImage.getWidth() / 2, nameLabel.getTop() + separator);
                giftIcon.setPosition(avatarImage.getX() - padding, avatarImage.getY() - padding);
                bankerIcon.setPosition(avatarImage.getRight() + padding - bankerIcon.getWidth(), avatarImage.getY() + avatarImage.getHeight() / 2 - bankerIcon.getHeight() / 2);
                highlight.setPosition(avatarImage.getRight() + padding - highlight.getWidth(), avatarImage.getTop() + padding - highlight.getHeight());
                timerIcon.setPosition(avatarImage.getRight() - avatarImage.getWidth() / 2 - timerIcon.getWidth(), avatarImage.getTop() - padding - timerIcon.getHeight() / 2);
                countdownRing.setPosition(avatarImage.getRight() - avatarImage.getWidth() / 2 - countdownRing.getWidth(), avatarImage.getTop() - padding - countdownRing.getHeight() / 2);
                setHeight(highlight.getTop());
                break;
            case baicao_top:
                this.nameLabel.setStyle(labelStyle);
                this.nameLabel.setAlignment(Align.center);
                this.moneyLabel.setAlignment(Align.center);
                this.moneyLabel.getLeftIcon().remove();
                this.cardBackground.setVisible(true);

                avatarImage.setSize(avatarSize, avatarSize);
                // Side-by-side like horizontal_avatar_left, but the labels are centred and framed
                // by the card. The size set here stays final because this branch never calls
                // setHeight.
                avatarWidth = (avatarImage.getWidth() + padding + moneyWidth);
                avatarHeight = avatarImage.getHeight() + padding * 2;
                setSize(avatarWidth, avatarHeight);
                avatarImage.setPosition(padding, avatarHeight / 2 - avatarImage.getHeight() / 2);

                moneyLabel.setWidth(moneyWidth);
                separatoru = 0;
                if (AbstractScreen.VIEWPORT_HEIGHT <= 240) {
                    separatoru = 0.18f * ScreenMetrics.cellSize;
                } else if (AbstractScreen.VIEWPORT_HEIGHT <= 320) {
                    separatoru = 0.18f * ScreenMetrics.cellSize;
                } else if (AbstractScreen.VIEWPORT_HEIGHT <= 480) {
                    separatoru = 0.22f * ScreenMetrics.cellSize;
                } else if (AbstractScreen.VIEWPORT_HEIGHT <= 640) {
                    separatoru = 0.25f * ScreenMetrics.cellSize;
                }
                // The money label starts right at the avatar's edge, while the name is offset by
                // one separator. Each row is a sixth of a separator away from the centre line.
                moneyLabel.setPosition(avatarImage.getRight(), avatarHeight / 2 - moneyLabel.getHeight() - separator / 6);
                nameLabel.setWidth(moneyWidth);
                nameLabel.setHeight(moneyLabel.getHeight());
                nameLabel.setPosition(avatarImage.getRight() + separator, avatarHeight / 2 + separator / 6);

                // The card's width follows moneyWidth rather than totalWidth; its left edge sits
                // one separator left of the name.
                cardBackground.setSize(moneyWidth + separator, moneyLabel.getHeight() * 2 + separator / 3 + cardBackground.getDrawable().getTopHeight() * 2);
                cardBackground.setPosition(nameLabel.getX() - separator, moneyLabel.getY() - cardBackground.getDrawable().getTopHeight());

                giftIcon.setPosition(avatarImage.getX() - padding, avatarImage.getY() - padding);
                bankerIcon.setPosition(avatarImage.getRight() + padding - bankerIcon.getWidth(), avatarImage.getY() + avatarImage.getHeight() / 2 - bankerIcon.getHeight() / 2);
                highlight.setPosition(avatarImage.getRight() + padding - highlight.getWidth(), avatarImage.getTop() + padding - highlight.getHeight());
                // The timer overlaps the avatar's top-left corner, with 3/5 of its width outside
                // the avatar on the left.
                timerIcon.setPosition(avatarImage.getX() - timerIcon.getWidth() * 3 / 5, avatarImage.getTop() - padding - timerIcon.getHeight() * 4 / 5);
                countdownRing.setPosition(avatarImage.getRight() - avatarImage.getWidth() / 2 - countdownRing.getWidth(), avatarImage.getTop() - padding - countdownRing.getHeight() / 2);


                break;

            case phom_solo_bot:
                // Changes the color on the shared labelStyle and on the money label's own style in
                // place. setStyle is called again so the label picks up the changed style.
                labelStyle.fontColor = Color.valueOf("#FAC300");
                moneyLabel.getStyle().fontColor = Color.WHITE;
                moneyLabel.setStyle(moneyLabel.getStyle());
                nameLabel.setStyle(labelStyle);
                nameLabel.setAlignment(Align.center);
                moneyLabel.setAlignment(Align.center);
                cardBackground.setVisible(true);

                // currencyType 2 selects the alternate banner; every other value uses the normal
                // one.
                if(GameController.currencyType == 2){
                    cardBackground.setDrawable(GameController.game.assets.phomBannerAlt);
                } else {
                    cardBackground.setDrawable(GameController.game.assets.phomBanner);
                }
                avatarImage.setSize(avatarMaxSize, avatarMaxSize);
                // setWidth below overrides this width; only the height of avatar plus two padding
                // stays.
                setSize(avatarImage.getWidth() + padding + moneyWidth, avatarImage.getHeight() + 2 * padding);

                if (GameController.game.getStage().getHeight() <= 320) {
                    totalWidth = Math.max(moneyWidth, 2 * padding + avatarImage.getWidth());
                    setWidth(totalWidth - 4 * separator);
                } else {
                    totalWidth = Math.max(moneyWidth, 2 * padding + avatarImage.getWidth());
                    setWidth(totalWidth);
                }

                nameLabel.setWidth(totalWidth);
                nameLabel.setHeight(moneyLabel.getHeight() + separator / 2);
                // The banner is the avatar's width plus its left border, at the drawable's minimum
                // height. The money label fills the space between the banner's left and right
                // borders.
                cardBackground.setSize(avatarImage.getWidth() + cardBackground.getDrawable().getLeftWidth(), cardBackground.getDrawable().getMinHeight());
                moneyLabel.setWidth(cardBackground.getWidth() - cardBackground.getDrawable().getLeftWidth() - cardBackground.getDrawable().getRightWidth());
                // A new decoration image is created here and inserted just below cardBackground in
                // draw order. The second call moves effect below the decoration.
                Image wingImage = new Image(GameController.game.assets.phomDecoration);
                addActorBefore(cardBackground, wingImage);
                addActorBefore(wingImage, effect);
                wingImage.setSize(wingImage.getDrawable().getMinWidth(), cardBackground.getHeight() * 2);

                avatarImage.setPosition(0, 0);
                // With the avatar at the origin, the decoration is centred horizontally under it,
                // and its top sits a quarter of the avatar height above the avatar's bottom edge.
                wingImage.setPosition(-(wingImage.getDrawable().getMinWidth() - avatarImage.getWidth()) / 2, avatarImage.getY() + avatarImage.getHeight() / 4 - wingImage.getHeight());
                // The banner is centred under the avatar and starts one separator above the
                // decoration's bottom; the name is centred above the banner.
                cardBackground.setPosition(-(cardBackground.getWidth() - avatarImage.getWidth()) / 2, wingImage.getY() + separator);
                moneyLabel.setPosition(cardBackground.getX() + cardBackground.getDrawable().getLeftWidth(), cardBackground.getY() + (cardBackground.getHeight() - moneyLabel.getHeight()) / 2);
                nameLabel.setPosition(-(nameLabel.getWidth() - avatarImage.getWidth()) / 2, cardBackground.getTop() + (cardBackground.getHeight() - separator - nameLabel.getHeight()) / 2);
                giftIcon.setPosition(avatarImage.getX() - padding, avatarImage.getY() - padding);
                bankerIcon.setPosition(avatarImage.getRight() + padding - bankerIcon.getWidth(), avatarImage.getY() + avatarImage.getHeight() / 2 - bankerIcon.getHeight() / 2);
                timerIcon.setPosition(avatarImage.getRight() - avatarImage.getWidth() / 2 - timerIcon.getWidth(), avatarImage.getTop() - padding - timerIcon.getHeight() / 2);
                // These three actors are detached from the group, so later visibility changes on
                // them have no effect on screen while this view is shown.
                countdownRing.remove();
                highlight.remove();
                giftIcon.remove();
                break;
            case phom_solo_top:
                labelStyle.fontColor = Color.valueOf("#FAC300");
                moneyLabel.getStyle().fontColor = Color.WHITE;
                moneyLabel.setStyle(moneyLabel.getStyle());
                nameLabel.setStyle(labelStyle);
                nameLabel.setAlignment(Align.left);
                moneyLabel.setAlignment(Align.center);
                cardBackground.setVisible(true);
                if(GameController.currencyType == 2){
                    cardBackground.setDrawable(GameController.game.assets.phomBannerAlt);
                } else {
                    cardBackground.setDrawable(GameController.game.assets.phomBanner);
                }
                avatarImage.setSize(avatarSize, avatarSize);
                setSize(avatarImage.getWidth() + padding + moneyWidth, avatarImage.getHeight() + 2 * padding);

                if (GameController.game.getStage().getHeight() <= 320) {
                    totalWidth = Math.max(moneyWidth, 2 * padding + avatarImage.getWidth());
                    setWidth(totalWidth - 4 * separator);
                } else {
                    totalWidth = Math.max(moneyWidth, 2 * padding + avatarImage.getWidth());
                    setWidth(totalWidth);
                }
                nameLabel.setWidth(totalWidth);
                nameLabel.setHeight(moneyLabel.getHeight() + separator / 2);
                cardBackground.setSize(avatarImage.getWidth() + cardBackground.getDrawable().getLeftWidth(), cardBackground.getDrawable().getMinHeight());
                moneyLabel.setWidth(cardBackground.getWidth() - cardBackground.getDrawable().getLeftWidth() - cardBackground.getDrawable().getRightWidth());
                Image wingImage1 = new Image(GameController.game.assets.phomDecoration);
                // The decoration is first inserted before cardBackground and then moved before
                // avatarImage, so it finally draws beneath the avatar.
                addActorBefore(cardBackground, wingImage1);
                addActorBefore(avatarImage, wingImage1);
                wingImage1.setSize(wingImage1.getDrawable().getMinWidth(), cardBackground.getHeight() * 2);

                avatarImage.setPosition(0, 0);
                // The decoration starts a fifth of its own width to the left of the avatar's right
                // edge and is centred vertically on the avatar.
                wingImage1.setPosition(avatarImage.getRight() - wingImage1.getWidth() / 5, avatarImage.getTop() - avatarImage.getHeight() / 2 - wingImage1.getHeight() / 2);

                // The banner and the name start at the same x, one separator to the right of that
                // overlapped fifth.
                cardBackground.setPosition(wingImage1.getX() + wingImage1.getWidth() / 5 + separator, wingImage1.getY() + separator);
                moneyLabel.setPosition(cardBackground.getX() + cardBackground.getDrawable().getLeftWidth(), cardBackground.getY() + (cardBackground.getHeight() - moneyLabel.getHeight()) / 2);
                nameLabel.setPosition(wingImage1.getX() + wingImage1.getWidth() / 5 + separator, cardBackground.getTop() + (cardBackground.getHeight() - separator - nameLabel.getHeight()) / 2);
                giftIcon.setPosition(avatarImage.getX() - padding, avatarImage.getY() - padding);
                bankerIcon.setPosition(avatarImage.getRight() + padding - bankerIcon.getWidth(), avatarImage.getY() + avatarImage.getHeight() / 2 - bankerIcon.getHeight() / 2);
                timerIcon.setPosition(avatarImage.getRight() - avatarImage.getWidth() / 2 - timerIcon.getWidth(), avatarImage.getTop() - padding - timerIcon.getHeight() / 2);
                countdownRing.remove();
                highlight.remove();
                giftIcon.remove();
                break;
            default:
                // This branch serves vertical: labels are centred and the avatar is centred within
                // totalWidth, above the name.
                nameLabel.setAlignment(Align.center);
                moneyLabel.setAlignment(Align.center);

                avatarImage.setSize(avatarSize, avatarSize);
                // Same stage-height narrowing as vertical_right: a stage 320 high or smaller loses
                // four separators of group width.
                if (GameController.game.getStage().getHeight() <= 320) {
                    totalWidth = Math.max(moneyWidth, 2 * padding + avatarImage.getWidth());
                    setWidth(totalWidth - 4 * separator);
                } else {
                    totalWidth = Math.max(moneyWidth, 2 * padding + avatarImage.getWidth());
                    setWidth(totalWidth);
                }

                topOffset = 0;
                if (AbstractScreen.VIEWPORT_HEIGHT <= 240) {
                    topOffset = 0.17f * ScreenMetrics.cellSize;
                } else if (AbstractScreen.VIEWPORT_HEIGHT <= 320) {
                    topOffset = 0.18f * ScreenMetrics.cellSize;
                } else if (AbstractScreen.VIEWPORT_HEIGHT <= 480) {
                    topOffset = 0.2f * ScreenMetrics.cellSize;
                } else if (AbstractScreen.VIEWPORT_HEIGHT <= 640) {
                    topOffset = 0.27f * ScreenMetrics.cellSize;
                }

                moneyLabel.setWidth(totalWidth);
                moneyLabel.setPosition(0, 0);

                nameLabel.setWidth(totalWidth);
                nameLabel.setPosition(0, moneyLabel.getTop() + separator);
                // Centres the avatar; with totalWidth 100 and avatar 60, its x is 20.
                avatarImage.setPosition(totalWidth / 2 - avatarImage.getWidth() / 2, nameLabel.getTop() + padding + separator + topOffset);
                giftIcon.setPosition(avatarImage.getX() - padding, avatarImage.getY() - padding);
                bankerIcon.setPosition(avatarImage.getRight() + padding - bankerIcon.getWidth(), avatarImage.getY() + avatarImage.getHeight() / 2 - bankerIcon.getHeight() / 2);
                highlight.setPosition(avatarImage.getRight() + padding - highlight.getWidth(), avatarImage.getTop() + padding - highlight.getHeight());
                timerIcon.setPosition(avatarImage.getRight() - avatarImage.getWidth() / 2 - timerIcon.getWidth(), avatarImage.getTop() - padding - timerIcon.getHeight() / 2);
                countdownRing.setPosition(avatarImage.getRight() - avatarImage.getWidth() / 2 - countdownRing.getWidth(), avatarImage.getTop() - padding - countdownRing.getHeight() / 2);
                setHeight(highlight.getTop());
                break;
        }

        // Subclass hook. It runs after the per-layout positions are set but before the timer
        // override and the effect sizing below.
        onLayoutApplied();

        // These dimensions come from the timer asset's minimum size, not from the timerIcon actor.
        float timerWidth = GameController.game.assets.timerIcon.getMinWidth();
        float timerHeight = GameController.game.assets.timerIcon.getMinHeight();

        if (layout == AvatarLayout.horizontal_avatar_left) {
            // getCenterX and getCenterY add the group's own x and y, so this placement depends on
            // where the group sits when applyLayout runs.
            timerIcon.setPosition(getCenterX() - avatarSize / 2f - timerWidth / 2,
                                  getCenterY() + avatarSize / 2f - timerHeight);
            // For tienlen solo, the timer is placed instead at the avatar's centre column, with
            // its top half a margin above the avatar's top.
            if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_SOLO) {
                timerIcon.setPosition(avatarImage.getRight() - avatarImage.getWidth() / 2 - timerIcon.getWidth(), avatarImage.getTop() - timerIcon.getHeight() + ScreenMetrics.margin / 2);
            }
        }

        // effect is 110% of the avatar and centred on it. With a 60 px avatar it becomes 66 px,
        // offset by -3 on each axis.
        effect.setSize(avatarImage.getWidth() * 1.1f, avatarImage.getHeight() * 1.1f);
        effect.setPosition(avatarImage.getX() + avatarImage.getWidth() / 2 - effect.getWidth() / 2, avatarImage.getY() + avatarImage.getHeight() / 2 - effect.getHeight() / 2);
    }

    /**
     * A null player, a seat of -1 or an empty name counts as an empty seat: it shows the
     * empty-seat region without a border and without scaling. Otherwise the avatar is built from
     * the player's name and rank.
     */
    public void refreshAvatar() {
        if (player == null || player.seat == -1 || Utils.isEmpty(player.name)) {
            avatarImage.setRegion(GameController.game.assets.emptySeatRegion.getRegion());
            avatarImage.setRegion2(GameController.game.assets.noBorderRegion.getRegion());
            avatarImage.setScaling(Scaling.none);
        } else {
            avatarImage.setRegion2(GameController.game.assets.avatarRegion.getRegion());
            avatarImage.setAvatar(player.name, player.rank);
        }
    }

    // Sizes are truncated to whole pixels.
    @Override
    public void setWidth(float width) {
        super.setWidth((int) width);
    }

    @Override
    public void setHeight(float height) {
        super.setHeight((int) height);
    }

    @Override
    public void setSize(float w, float h) {
        // Both dimensions are cast to int, so 164.8 by 68.9 becomes 164 by 68; later reads of
        // getWidth and getHeight in applyLayout see these whole values.
        super.setSize((int) w, (int) h);
    }

    public Image getBankerIcon() {
        return bankerIcon;
    }
    public void setTimerVisible(boolean visible) {
        timerIcon.setVisible(visible);
    }
    public void setCountdownVisible(boolean visible) {
        countdownRing.setVisible(visible);
    }

    /**
     * Applies only when a screen exists and a seated player is bound; otherwise banker, highlight
     * and gift are all hidden. Every path ends by repositioning the banker icon.
     */
    public void updateIconVisibility(boolean isVip) {
        if (GameController.currentScreen != null && player != null && player.seat != -1) {
            // For other players the highlight is hidden and the banker icon follows isVip. For the
            // current user the highlight is shown, and the banker icon follows isVip only in the
            // listed games; in any other game it is hidden.
            if (player.seat != GameController.currentUser.seat) {
                highlight.setVisible(false);
                bankerIcon.setVisible(isVip);
                if (GameController.getCurrentGameType() == GameId.GAMEID_BLACKJACK
                        || GameController.getCurrentGameType() == GameId.GAMEID_BAICAO
                        || GameController.getCurrentGameType() == GameId.GAMEID_TUXI
                        || GameController.getCurrentGameType() == GameId.GAMEID_BINH
                        || GameController.getCurrentGameType() == GameId.GAMEID_OPENPOKER
                        || GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN
                        || GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_SOLO
                        || GameController.getCurrentGameType() == GameId.GAMEID_CO_UP
                        || GameController.getCurrentGameType() == GameId.GAMEID_CHESS) {
                    bankerIcon.setVisible(isVip);
                }
            } else {
                if (GameController.getCurrentGameType() == GameId.GAMEID_BLACKJACK
                        || GameController.getCurrentGameType() == GameId.GAMEID_BAICAO
                        || GameController.getCurrentGameType() == GameId.GAMEID_TUXI
                        || GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN
                        || GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_SOLO
                        || GameController.getCurrentGameType() == GameId.GAMEID_CO_UP
                        || GameController.getCurrentGameType() == GameId.GAMEID_CHESS) {
                    highlight.setVisible(true);
                    bankerIcon.setVisible(isVip);
                } else {
                    highlight.setVisible(true);
                    bankerIcon.setVisible(false);
                }
            }

            // This path only shows the gift icon and never hides it, so a gift made visible
            // earlier stays visible.
            if (player.tableId != -1) {
                giftIcon.setVisible(true);
            }
        } else {
            bankerIcon.setVisible(false);
            highlight.setVisible(false);
            giftIcon.setVisible(false);
        }
        updateBankerPosition();
    }
    private void updateBankerPosition() {
        // Compares the group's x in parent coordinates with half the viewport width. Example with
        // a width of 800 and x = 500: the banker icon is centred on the avatar's left edge; at x =
        // 100 it is centred on the right edge.
        if (AvatarView.this.getX() > AbstractScreen.VIEWPORT_WIDTH / 2) {
            bankerIcon.setX(avatarImage.getX() - bankerIcon.getWidth() / 2);
        } else {
            bankerIcon.setX(avatarImage.getRight() - bankerIcon.getWidth() / 2);
        }
    }

    /**
     * Binds the model, refreshes the avatar image and then sets each actor's visibility. An empty
     * seat (null, seat -1 or empty name) hides everything and clears the turn effect.
     */
    public void setPlayer(final PlayerModel model) {
        player = model;
        refreshAvatar();
        if (model == null || model.seat == -1 || Utils.isEmpty(model.name)) {
            bankerIcon.setVisible(false);
            highlight.setVisible(false);
            giftIcon.setVisible(false);
            nameLabel.setVisible(false);
            moneyLabel.setVisible(false);
            background.setVisible(false);
            cardBackground.setVisible(false);
            vipIcon.setVisible(false);
            timerIcon.setVisible(false);
            countdownRing.setVisible(false);
            clearPlayer();
        } else {
            // The gift icon starts visible for other seats and hidden for the current user.
            // updateIconVisibility below can still show it: for the user's own seat with tableId
            // 5, it is first hidden and then shown.
            if (model.seat != GameController.currentUser.seat) {
                giftIcon.setVisible(true);
            } else {
                giftIcon.setVisible(false);
            }
            if (model.tableId == -1) {
                giftIcon.setDrawable(GameController.game.assets.giftIcon);
            } else {
                // When tableId is not -1, the item image is fetched through ImageService, with a
                // callback that holds this view.
                TextureRegion region = ImageService.getItemImage(model.tableId, new AvatarLoadCallback(this));
                TextureRegionDrawable drawable = new TextureRegionDrawable(region);
                giftIcon.setDrawable(drawable);
            }
            updateIconVisibility(model.isVip);
            nameLabel.setText(model.name);
            // The my layout hides its name, money, background, card and VIP icon.
            if (layout != AvatarLayout.my) {
                setMoneyCountdown(model.getMoney());
                nameLabel.setVisible(true);
                moneyLabel.setVisible(true);
                background.setVisible(true);
                // The card background is shown only for baicao and phom layouts, judged by the
                // stored layout field.
                if (isBaicaoLayout()) {
                    cardBackground.setVisible(true);
                }
                vipIcon.setVisible(true);
            } else {
                //hide avatar money and name
                nameLabel.setVisible(false);
                moneyLabel.setVisible(false);
                background.setVisible(false);
                cardBackground.setVisible(false);
                vipIcon.setVisible(false);
            }
        }
        // Any attached contentGroup is removed and dropped whenever a player is bound, including
        // an empty one.
        if (contentGroup != null) {
            contentGroup.remove();
            contentGroup = null;
        }
        // Also hides the halo, except in Hong Kong poker.
        fadeInAll(0.1f);
    }

    /**
     * Same flow as setPlayer, with these differences: hasEffect chooses between a counting and an
     * immediate money update; vipIcon visibility is never changed; and when tableId is not -1 the
     * gift drawable is left as it was.
     */
    public void setPlayerAnimated(final PlayerModel model, boolean hasEffect) {
        player = model;
        refreshAvatar();
        if (model == null || model.seat == -1 || Utils.isEmpty(model.name)) {
            bankerIcon.setVisible(false);
            highlight.setVisible(false);
            giftIcon.setVisible(false);
            nameLabel.setVisible(false);
            moneyLabel.setVisible(false);
            background.setVisible(false);
            cardBackground.setVisible(false);
            timerIcon.setVisible(false);
            countdownRing.setVisible(false);
            clearPlayer();
        } else {
            if (model.seat != GameController.currentUser.seat) {
                giftIcon.setVisible(true);
            } else {
                giftIcon.setVisible(false);
            }
            if (model.tableId == -1) {
                giftIcon.setDrawable(GameController.game.assets.giftIcon);
            }

            updateIconVisibility(model.isVip);
            nameLabel.setText(model.name);
            if (layout != AvatarLayout.my) {
                if (hasEffect) {
                    setMoneyCountdown(model.getMoney());
                } else {
                    setMoneyValue(model.getMoney());
                }
                nameLabel.setVisible(true);
                moneyLabel.setVisible(true);
                background.setVisible(true);
                if (isBaicaoLayout()) {
                    cardBackground.setVisible(true);
                }
            } else {
                //hide avatar money and name
                nameLabel.setVisible(false);
                moneyLabel.setVisible(false);
                background.setVisible(false);
                cardBackground.setVisible(false);
            }
        }
        if (contentGroup != null) {
            contentGroup.remove();
            contentGroup = null;
        }
        fadeInAll(0.1f);
    }

    /**
     * startTurn runs first to start the effect with the full time. restore is then called, so the
     * elapsed value passed here is the last one applied to the effect.
     */
    public void startCountdown(long totalTime, long elapsedTime) {
        startTurn(totalTime);
        AppLog.info(TAG, TextUtils2.describeFields("start", "currentTime", elapsedTime));
        effect.restore(totalTime, elapsedTime);
    }

    /**
     * Clears earlier actions (including running fades) so wobbles do not stack. The origin is
     * centred so the scale and rotation pivot on the middle of the avatar. Over 0.6 seconds, the
     * scale goes 1.2, 0.8, 1 in parallel with a rotation of -20, 20, 0 degrees.
     */
    public void startTurn(long totalTime) {
        AppLog.info(TAG, TextUtils2.describeFields("start", "interval", totalTime));
        avatarImage.clearActions();
        avatarImage.setOrigin(Align.center);
        avatarImage.addAction(Actions.parallel(
                                  Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(0.8f, 0.8f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)),
                                  Actions.sequence(Actions.rotateTo(-20f, 0.2f), Actions.rotateTo(20f, 0.2f), Actions.rotateTo(0, 0.2f))));
        effect.start(totalTime, player);
    }

    public void clearPlayer() {
        effect.clearState();
    }

    public PlayerModel getPlayer() {
        return player;
    }

    /**
     * setValue is used here and showValue in setMoneyValue. In baicao games the label is also
     * widened to the card background's current width.
     */
    public void setMoneyCountdown(long money) {
        moneyLabel.setValue(money);
        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAO) {
            moneyLabel.setWidth(cardBackground.getWidth());
        }
    }

    public void setMoneyValue(long money) {
        moneyLabel.showValue(money);
    }

    /**
     * Returns the effect's total time.
     */
    public long getEffectStart() {
        return effect.getTotalTime();
    }

    /**
     * Returns the effect's elapsed time.
     */
    public long getEffectEnd() {
        return effect.getElapsedTime();
    }

    public CountingLabel getMoneyLabel() {
        return moneyLabel;
    }

    public CircularAvatarActor getAvatarImage() {
        return avatarImage;
    }

    public Image getGiftIcon() {
        return giftIcon;
    }

    /**
     * The avatar's centre in the parent's coordinates, because it adds the group's own x to the
     * avatar's local x.
     */
    public float getCenterX() {
        return getX() + avatarImage.getX() + avatarImage.getWidth() / 2;
    }

    public float getCenterY() {
        return getY() + avatarImage.getY() + avatarImage.getHeight() / 2;
    }

    /**
     * Fades only the avatar and its overlays; the name and money labels and the backgrounds keep
     * their alpha.
     */
    public void fadeOutAll(float time) {
        avatarImage.addAction(Actions.fadeOut(time));
        giftIcon.addAction(Actions.fadeOut(time));
        highlight.addAction(Actions.fadeOut(time));
        bankerIcon.addAction(Actions.fadeOut(time));
        timerIcon.addAction(Actions.fadeOut(time));
        countdownRing.addAction(Actions.fadeOut(time));
    }

    public void fadeInAll(float time) {
        avatarImage.addAction(Actions.fadeIn(time));
        giftIcon.addAction(Actions.fadeIn(time));
        highlight.addAction(Actions.fadeIn(time));
        bankerIcon.addAction(Actions.fadeIn(time));
        timerIcon.addAction(Actions.fadeIn(time));
        countdownRing.addAction(Actions.fadeIn(time));
        // Unlike fadeInAvatar, this also fades the halo out, except in Hong Kong poker, where a
        // showing halo keeps spinning.
        AppLog.info(TAG, "resetAvatar hide halo");
        if (GameController.getCurrentGameType() != GameId.GAMEID_POKER_HK) {
            hideHalo();
        }
    }

    /**
     * Sets alpha to 1 immediately on the same six actors that the fade methods touch. Queued fade
     * actions are not removed and keep running afterward.
     */
    public void resetAlpha() {
        avatarImage.getColor().a = 1;
        giftIcon.getColor().a = 1;
        highlight.getColor().a = 1;
        bankerIcon.getColor().a = 1;
        timerIcon.getColor().a = 1;
        countdownRing.getColor().a = 1;
    }

    /**
     * Same six fade-ins as fadeInAll, but the halo is left untouched.
     */
    public void fadeInAvatar(float time) {
        avatarImage.addAction(Actions.fadeIn(time));
        giftIcon.addAction(Actions.fadeIn(time));
        highlight.addAction(Actions.fadeIn(time));
        bankerIcon.addAction(Actions.fadeIn(time));
        timerIcon.addAction(Actions.fadeIn(time));
        countdownRing.addAction(Actions.fadeIn(time));
    }

    public Label getNameLabel() {
        return nameLabel;
    }

    public Image getCardBackground() {
        return cardBackground;
    }

    @Override
    public void clear() {
        // The avatar and effect are cleared first; super.clear() then removes every child along
        // with this group's own actions and listeners.
        avatarImage.clear();
        effect.clear();
        super.clear();
    }

    public void showHalo() {
        // Centres the halo on the avatar. Clearing its actions stops any earlier spin before it
        // fades in from alpha 0 over 0.1 seconds and then rotates 360 degrees every 5 seconds
        // indefinitely.
        halo.setPosition(avatarImage.getX() + avatarImage.getWidth() / 2 - halo.getWidth() / 2, avatarImage.getY() + avatarImage.getHeight() / 2 - halo.getHeight() / 2);
        halo.clearActions();
        halo.setVisible(true);
        halo.setOrigin(halo.getWidth() / 2, halo.getHeight() / 2);
        halo.getColor().a = 0;
        halo.addAction(Actions.sequence(Actions.fadeIn(0.1f), Actions.forever(Actions.rotateBy(360, 5))));
    }

    public void hideHalo() {
        // Only fades alpha to 0. The visible flag and the spinning action stay in place until the
        // next showHalo clears them.
        halo.addAction(Actions.fadeOut(0.2f));
    }

    /**
     * Empty by default. Subclasses can override it to adjust positions after applyLayout's switch.
     */
    public void onLayoutApplied() {
    }

    public void updateVipIcon() {
        // currencyType 2 selects the alternate VIP drawable; every other value uses the normal
        // one.
        if(GameController.currencyType == 2){
            vipIcon.setDrawable(GameController.game.assets.vipIconAlt);
        } else {
            vipIcon.setDrawable(GameController.game.assets.vipIcon);
        }
    }

    /**
     * Also true for both phom solo layouts. Reads the stored layout field, not a value passed to
     * applyLayout.
     */
    public boolean isBaicaoLayout() {
        return layout == AvatarLayout.baicao_left
                || layout == AvatarLayout.baicao_right
                || layout == AvatarLayout.baicao_top
                || layout == AvatarLayout.phom_solo_bot
                || layout == AvatarLayout.phom_solo_top;
    }

    /**
     * Installs the finish action only when none is set, so repeated calls keep the first action.
     */
    public void ensureMoneyListener() {
        if (moneyLabel.getFinishAction() == null) {
            moneyLabel.setFinishAction(new NameRefreshAction(this));
        }
    }
}
