/*
 * Draws a result badge image behind one centred label in a clipped group. showResult stores the
 * hand the badge belongs to, picks the badge drawable and font from the result type, sets the text
 * and calls updateLayout. updateLayout sizes the image to fit the text and centres the label on
 * it.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.tienlen.CardHand;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;

public class ResultBadge extends ClipGroup {
    public enum ResultType {
        THANG,
        THUA,
        HOA,
        LUNG,
        MAU_BINH
    }

    public CardHand card;
    private Label label;
    public Image image;

    public ResultBadge() {
        label = UiFactory.createLabel(null, GameController.game.assets.badgeFont, null,
                "");
        label.setAlignment(Align.center);

        image = new Image();

        addActor(image);
        addActor(label);
    }

    public void showResult(final CardHand player, final ResultType type, final String label1, final String label2, final float delay) {
        this.card = player;

        Label.LabelStyle style = label.getStyle();
        // THANG and MAU_BINH use the win art, THUA and LUNG the lose art, and HOA falls to the
        // default draw art.
        switch (type) {
            case THANG:
                image.setDrawable(GameController.game.assets.winBadge);
                style.font = GameController.game.assets.winFont;
                break;
            case THUA:
                image.setDrawable(GameController.game.assets.loseBadge);
                style.font = GameController.game.assets.loseFont;
                break;
            case LUNG:
                image.setDrawable(GameController.game.assets.loseBadge);
                style.font = GameController.game.assets.loseFont;
                break;
            case MAU_BINH:
                image.setDrawable(GameController.game.assets.winBadge);
                style.font = GameController.game.assets.winFont;
                break;
            default:
                image.setDrawable(GameController.game.assets.drawBadge);
                style.font = GameController.game.assets.drawFont;
                break;
        }
        label.setStyle(style);
        label.setText(label1 + " " + label2);
        updateLayout();
    }

    public void updateLayout() {
        float padding = ScreenMetrics.margin;
        label.pack();
        float limitedLabelHeight = label.getHeight() - 1.5f * padding;
        // The label is widened by two paddings and shortened by 1.5 paddings from its packed size.
        label.setSize(label.getWidth() + padding * 2, limitedLabelHeight);

        // The image width is the larger of the label width plus two margins and the drawable's
        // minimum width.
        image.setSize(label.getWidth() + ScreenMetrics.margin * 2 > image.getDrawable().getMinWidth() ? label.getWidth() + ScreenMetrics.margin * 2
                : image.getDrawable().getMinWidth(), image.getDrawable().getMinHeight());
        this.setSize(image.getWidth(), image.getHeight());
        image.setPosition(0, 0);

        Label clone = new Label(label.getText().toString(), label.getStyle());
        // Centres the widened label box: the clone width is the text's natural width, and
        // subtracting one padding offsets the two paddings added above. Example: image 120, text
        // 60 and padding 5 give x 25 and a 70-wide box centred at 60.
        label.setPosition(image.getWidth() / 2 - clone.getWidth() / 2 - padding,
                image.getHeight() / 2 - limitedLabelHeight / 2);
    }

    @Override
    public void clear() {
        label.setText("");
        card = null;
        label.clear();
    }

    @Override
    public float getHeight() {
        return (label.getHeight() > image.getHeight()
                        ? label.getHeight()
                        : image.getHeight());
    }
}
