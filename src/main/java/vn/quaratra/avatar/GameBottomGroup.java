/*
 * Bottom bar that shows the player's name, a money button that opens the currency screen, and a
 * coin icon button wired to the caller's callback. All three sit in an inner group that takes
 * about a third of the bar. relayout sizes the bar from the coin icon's height, places the icon at
 * the group's right edge, and fits the name and money button to its left. setMoney and
 * setPlayerName change text and then rerun relayout.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.IconButton;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

public final class GameBottomGroup extends ClipGroup {

    private Label nameLabel;
    /**
     * Half of the shared screen margin, used for every gap and margin in this bar.
     */
    public static final float padding = ScreenMetrics.margin / 2;
    private ImageTextButton moneyButton;

    private ClipGroup infoGroup;
    public IconButton coinIcon;
    private String logTag = "GameBottomGroup";

    /**
     * Left plus right padding of the money skin's nine-patch. It is subtracted from the button
     * width to get the room available for the number text.
     */
    private int moneyPadding = (int) (GameController.game.assets.moneyButtonBackground.getPatch().getPadLeft()
            + GameController.game.assets.moneyButtonBackground.getPatch().getPadRight());

    public GameBottomGroup(final ActionCallback callback) {
        this.background = GameController.game.assets.bottomBarBackground;
        infoGroup = new ClipGroup();

        nameLabel = UiFactory.createLabel(GameController.game.assets.font, "name", Align.left);

        nameLabel.setEllipsis(true);
        infoGroup.addActor(nameLabel);

        // currency type 2 uses the ruby skin for the money button
        moneyButton = UiFactory.createImageTextButton(
                ((GameController.currencyType == 2) ? GameController.game.assets.rubyButtonBackground
                        : GameController.game.assets.moneyButtonBackground), "",
                GameController.game.assets.font, false, new ShopOpenListener(this));
        infoGroup.addActor(moneyButton);
        IconButton.IconButtonStyle style = new IconButton.IconButtonStyle();
        style.up = GameController.game.assets.buttonUp;
        coinIcon = new IconButton(style);
        coinIcon.clickListener = callback;
        infoGroup.addActor(coinIcon);
        this.addActor(infoGroup);

        // Runs only after every child exists, because relayout reads the coin icon's size.
        relayout();
    }

    public float getSpacing() {
        return padding;
    }

    public float getSideMargin() {
        return padding;
    }

    public float getTopMargin() {
        return padding;
    }

    public float getBottomMargin() {
        return padding;
    }

    public void setMoney(long money) {
        AppLog.info(logTag, "set Money " + money);
        // The balance is shortened to fit the button's current width minus its skin padding in the
        // button's font.
        moneyButton.setText(TextUtils2.formatShortNumberFitting(money,(int)moneyButton.getWidth() - moneyPadding, moneyButton.getStyle().font));
        this.relayout();
    }

    public void setPlayerName(String name) {
        nameLabel.setText(name);
        this.relayout();
    }

    private void relayout() {
        this.setWidth(AbstractScreen.VIEWPORT_WIDTH);
        // Bar height is the icon height plus padding above and below, so every other size here
        // depends on the coin icon.
        this.setHeight(coinIcon.getHeight() + padding * 2);
        infoGroup.setSize(this.getWidth() / 3 - padding / 2, this.getHeight() - ((background != null) ? background.getTopHeight() : 0));

        // The icon sits at the right edge of the info group, inset by the group background's right
        // border or by padding when there is none, and is centred vertically. It must be placed
        // first because the label and button widths use its x.
        coinIcon.setPosition(infoGroup.getWidth() - ((infoGroup.background != null) ? infoGroup.background.getRightWidth() : padding) - coinIcon.getWidth(), infoGroup.getHeight() / 2 - coinIcon.getHeight() / 2);

        TextUtils2.textHeight(GameController.game.assets.font, moneyButton.getText()
                .toString());
        nameLabel.setWidth(coinIcon.getX() - padding);
        nameLabel.invalidate();
        nameLabel.layout();
        // The money button starts at padding and stops half a padding short of the label's right
        // edge, leaving a gap before the icon.
        moneyButton.setWidth(coinIcon.getX() - padding - padding / 2);
        moneyButton.setPosition(padding, padding / 2);

        // The name sits above the money button, starting at twice the padding.
        nameLabel.setPosition(padding * 2, moneyButton.getTop());
    }

    public float getCellWidth() {
        // Three equal cells with four gaps of padding: (viewport width - 4 * padding) / 3.
        return (AbstractScreen.VIEWPORT_WIDTH - padding * 4) / 3;
    }

    public void resetContent() {
        // Removes every child and puts back only the info group, so anything else added to the bar
        // is dropped.
        this.clearChildren();
        this.addActor(infoGroup);
    }

    public ImageTextButton getMoneyButton() {
        return moneyButton;
    }

    public Label getNameLabel() {
        return nameLabel;
    }
}
