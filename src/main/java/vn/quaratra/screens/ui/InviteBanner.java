/*
 * Slide-in banner for an incoming table invitation, holding an avatar, a wrapped message, accept
 * and ignore-all buttons, a close image and a "don't show" checkbox. setInvite stores the
 * invitation fields, loads the avatar, sizes everything through layoutContent and calls
 * slide(true). The banner moves up to baseY at the right edge of the viewport and queues an
 * AutoCloseAction. AcceptClickListener, IgnoreAllClickListener and CloseGestureListener read the
 * fields and checkbox here directly, so setInvite has to run before the banner is used.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.me.a.screen.AbstractScreen;
import vn.me.util.Utils;

public class InviteBanner extends ClipGroup {

    static String logTag = "BannerInviteUser";

    private Image background27;

    private Label messageLabel;

    private TextButton ignoreAllButton;

    private TextButton acceptButton;

    private Image closeButton;


    /**
     * Y of the shown position; while hidden, the banner sits one banner height lower. Changed
     * through setBaseY.
     */
    private float baseY = 0f;


    /**
     * Invitation fields filled by setInvite; AcceptClickListener passes them on to join the board,
     * and the ignore and close handlers send inviterId.
     */
    byte inviteType;

    byte roomType;

    byte gameType;


    String roomId;

    int inviterId;

    int betAmount;



    private int textWidth;
    private String message;

    /**
     * Records whether the banner is up, so a repeated invite restarts only the timeout instead of
     * sliding in again.
     */
    private boolean shown = false;

    private float hideDelay = 3;
    private float slideDuration = 0.5f;

    /**
     * Seconds the banner stays up after each slide(true) before the AutoCloseAction runs.
     */
    private float displayDelay = 3.5f;

    private CircularAvatarActor avatar;

    /**
     * Read by the three handlers, which store and send its inverse as the banner setting; every
     * slide call unchecks it.
     */
    CheckBox dontShowCheckBox;

    private float defaultScale = 1;

    /**
     * Builds the children once with a placeholder "A" message; the final size and positions come
     * only from layoutContent, which setInvite runs.
     */
    public InviteBanner() {


        background27 = new Image(GameController.game.assets.backgroundTexture);

        avatarWidth = GameController.game.assets.avatarFrame.getMinWidth() * 0.4f;
        avatarHeight = GameController.game.assets.avatarFrame.getMinHeight() * 0.4f;

        avatar = new CircularAvatarActor(GameController.game.assets.avatarFrame.getRegion());

        avatar.setBorderWidth(1);
        avatar.setScaling(Scaling.fit);

        messageLabel = UiFactory
                .createLabel(GameController.game.assets.defaultFont, Color.WHITE, "A");
        messageLabel.setAlignment(Align.center);
        messageLabel.setWrap(true);

        TextButton.TextButtonStyle buttonStyleIgnore = new TextButton.TextButtonStyle();
        buttonStyleIgnore.up = GameController.game.assets.buttonUp;
        buttonStyleIgnore.font = GameController.game.assets.buttonFont;
        buttonStyleIgnore.fontColor = Color.BLACK;
        ignoreAllButton = UiFactory.createTextButton(GameController.game.assets.buttonTexture,
                MessageText.getText(75), new IgnoreAllClickListener(this));

        TextButton.TextButtonStyle buttonStyleAccept = new TextButton.TextButtonStyle();
        buttonStyleAccept.up = GameController.game.assets.buttonUp;
        buttonStyleAccept.font = GameController.game.assets.buttonFont;
        buttonStyleAccept.fontColor = Color.BLACK;
        acceptButton = UiFactory.createTextButton(GameController.game.assets.buttonTexture,
                MessageText.getText(865), new AcceptClickListener(this));

        // Both buttons share the ignore button's width plus a margin and its height minus a
        // margin, so they match.
        float buttonWidth = ignoreAllButton.getWidth() + ScreenMetrics.margin;
        float buttonHeight = ignoreAllButton.getHeight() - ScreenMetrics.margin;


        acceptButton.setWidth(buttonWidth);
        ignoreAllButton.setWidth(buttonWidth);
        acceptButton.setHeight(buttonHeight);
        ignoreAllButton.setHeight(buttonHeight);

        acceptButton.getStyle().font = GameController.game.assets.defaultFont;
        acceptButton.getStyle().fontColor = Color.WHITE;

        ignoreAllButton.getStyle().font = GameController.game.assets.defaultFont;
        ignoreAllButton.getStyle().fontColor = Color.WHITE;


        // Reapplying the edited styles and laying out again makes the button labels take the new
        // font and white color.
        acceptButton.setStyle(acceptButton.getStyle());
        ignoreAllButton.setStyle(ignoreAllButton.getStyle());

        acceptButton.invalidate();
        ignoreAllButton.invalidate();

        acceptButton.layout();
        ignoreAllButton.layout();

        closeButton = new Image(GameController.game.assets.closeTexture);
        closeButton.setTouchable(Touchable.enabled);

        closeButton.addListener(new CloseGestureListener(this));

        background27.setSize(getWidth(), getHeight());

        CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle();
        checkBoxStyle.checkboxOn = new TextureRegionDrawable(GameController.game.assets.checkboxOnRegion);
        checkBoxStyle.checkboxOff = new TextureRegionDrawable(GameController.game.assets.checkboxOffRegion);
        checkBoxStyle.fontColor = Color.WHITE;
        checkBoxStyle.font = GameController.game.assets.defaultFont;
        dontShowCheckBox = new CheckBox("", checkBoxStyle);
        dontShowCheckBox.addListener(new CheckBoxTapListener(this));
        dontShowCheckBox.setChecked(false);
        dontShowCheckBox.setText("  " + MessageText.getText(1203));
        UiFactory.packLayout(dontShowCheckBox);
        addActor(background27);
        addActor(avatar);
        addActor(ignoreAllButton);
        addActor(acceptButton);
        addActor(closeButton);
        addActor(dontShowCheckBox);
        addActor(messageLabel);
        setTouchable(Touchable.enabled);
    }

    private float avatarWidth;
    private float avatarHeight;

    /**
     * Clears any running message actions and uses the default avatar when the avatar string is
     * empty; avatarId is used only with a nonempty avatar. It then lays out for the new text
     * before sliding in.
     */
    public void setInvite(byte inviteType, final byte roomType, final byte gameType, String roomId, final int inviterId, String message,
                          String avatar, final int avatarId, int betAmount) {
        this.inviteType = inviteType;
        this.roomType = roomType;
        this.gameType = gameType;
        this.roomId = roomId;
        this.inviterId = inviterId;
        this.betAmount = betAmount;

        if (messageLabel.getActions().size > 0)
        {
            messageLabel.clearActions();
        }

        if (!Utils.isEmpty(avatar)) {
            this.avatar.setAvatar(avatar, avatarId);
        } else {
            this.avatar.setRegion(GameController.game.assets.defaultAvatar.getRegion());
        }

        messageLabel.setText(message);
        this.message = message;
        layoutContent();
        slide(true);
    }

    /**
     * Sizes the banner from its font. The width fits the avatar, three margins and twenty widths
     * of "M". The height fits the taller of message-plus-checkbox and the avatar, plus three
     * margins and a button row. A throwaway label measures the message's unwrapped height.
     */
    public void layoutContent() {

        float x = ScreenMetrics.margin;

        Label theLabel = UiFactory.createLabel(messageLabel.getStyle().font, messageLabel.getText().toString());
        float minWidth = TextUtils2.textWidth(messageLabel.getStyle().font, "M") * 20;
        minWidth = avatarWidth + 3 * x + minWidth;
        float minHeight = Math.max(theLabel.getHeight() + dontShowCheckBox.getHeight(), avatarHeight) + 3 * x
                + acceptButton.getHeight();

        // Button width is twice the wider caption. It is applied only when both buttons plus two
        // margins fit within the banner width; otherwise the width set in the constructor stays.
        float minButtonWidth = TextUtils2.textWidth(acceptButton.getStyle().font, acceptButton.getText().toString()) > TextUtils2.textWidth(ignoreAllButton.getStyle().font, ignoreAllButton.getText().toString()) ?
                2 * TextUtils2.textWidth(acceptButton.getStyle().font, acceptButton.getText().toString()) :
                2 * TextUtils2.textWidth(ignoreAllButton.getStyle().font, ignoreAllButton.getText().toString());
        if (2 * minButtonWidth + ScreenMetrics.margin * 2 < minWidth)
        {
            acceptButton.setWidth(minButtonWidth);
            ignoreAllButton.setWidth(minButtonWidth);
        }

        setSize(minWidth, minHeight);

        background27.setSize(getWidth(), getHeight());

        background27.getColor().a = 0.98f;

        avatar.setSize(avatarWidth, avatarHeight);
        avatar.setPosition(ScreenMetrics.margin / 2, getHeight() - ScreenMetrics.margin / 2 - avatarHeight);

        closeButton.setPosition(getWidth() - closeButton.getWidth() - ScreenMetrics.margin / 2,  getHeight() - closeButton.getHeight() - ScreenMetrics.margin / 2);

        // Accept ends at the horizontal centre and ignore-all starts one margin right of it, both
        // half a margin above the bottom.
        acceptButton.setPosition(getWidth() / 2 - acceptButton.getWidth(),  ScreenMetrics.margin / 2);
        ignoreAllButton.setPosition(getWidth() / 2 + ScreenMetrics.margin,  ScreenMetrics.margin / 2);


        // The message wraps within the width left after the avatar, two margins and the close
        // image.
        textWidth = (int) (getWidth() - avatarWidth - 2 * x - closeButton.getWidth());
        messageLabel.setWidth(textWidth);
        messageLabel.setPosition(avatar.getRight() + ScreenMetrics.margin / 2,
                getHeight() - ScreenMetrics.margin - theLabel.getHeight());

        // The checkbox is left-aligned with accept and sits half a margin above its top.
        dontShowCheckBox.setPosition(acceptButton.getX(), x / 2 + acceptButton.getTop());
    }


    /**
     * Every call unchecks the box and clears running actions, which cancels any pending slide or
     * auto-close. Showing snaps a hidden banner one height below baseY and moves it up, then
     * queues the auto-close after displayDelay even if the banner is already shown. Hiding snaps
     * it to baseY and moves it one height down over slideDuration.
     */
    public void slide( final boolean show )
    {
        dontShowCheckBox.setChecked(false);

        if (getActions().size > 0)
        {
            clearActions();
        }
        if( show )
        {
            if( !shown )
            {
                shown = true;

                setPosition(AbstractScreen.VIEWPORT_WIDTH - getWidth(),
                        baseY - getHeight());
                addAction( Actions.moveTo( AbstractScreen.VIEWPORT_WIDTH - getWidth(),
                        baseY + 0, slideDuration ) );
            }

            AutoCloseAction autoClose = new AutoCloseAction(this);
            addAction( Actions.sequence( Actions.delay( displayDelay ), autoClose) );
        }
        else
        {
            shown = false;

            setPosition(AbstractScreen.VIEWPORT_WIDTH - getWidth(),
                    baseY + 0);
            addAction( Actions.moveTo( AbstractScreen.VIEWPORT_WIDTH - getWidth(),
                    baseY - getHeight(), slideDuration ) );
        }
    }

    /**
     * Re-runs slide with the current state. A hidden banner is placed against the new base, while
     * a shown one is not moved but gets its box unchecked and its timeout restarted.
     */
    public void setBaseY( final float y )
    {
        baseY = y;

        slide( shown );
    }
}
