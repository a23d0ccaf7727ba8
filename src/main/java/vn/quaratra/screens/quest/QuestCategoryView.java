/*
 * A tile for one quest category: a round icon, a wrapped title below it and a count badge at the
 * icon's top-right corner. A lock particle effect, when that asset exists, is shown while the tile
 * is selected. init builds the children once. setCategory stores the category as the user object,
 * gets the icon through ImageService with a QuestIconLoadListener, then calls layoutContent, which
 * sizes the tile from the panel background and the margin. categoryId holds the id whose image
 * download is pending, or -1 when none is; the load listener applies a result only while that id
 * still matches.
 */
package vn.quaratra.screens.quest;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.quest.QuestCategory;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ui.CircularAvatarActor;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.ParticleActor;
import vn.quaratra.services.ImageService;
import vn.me.util.Utils;

public class QuestCategoryView extends ClipGroup {
    public int width;
    public int height;
    private Label titleLabel;
    int categoryId;
    private Label valueLabel;
    private CircularAvatarActor
            icon;
    private ParticleActor lockIcon;
    private Group lockGroup;

    public QuestCategoryView() {
        init();
    }

    private void init() {
        // getCellWidth and getCellHeight report these values, the panel's minimum size plus four
        // margins. layoutContent gives the tile itself a height of only 2.5 margins over the
        // panel, 1.5 margins less than height.
        width =(int) (GameController.game.assets.panelBackground.getMinWidth() + ScreenMetrics.margin * 4);
        height =(int) (GameController.game.assets.panelBackground.getMinHeight() + ScreenMetrics.margin * 4);

        titleLabel = UiFactory.createLabel(GameController.game.assets.font, null, "");
        titleLabel.setWrap(true);

        valueLabel = UiFactory.createLabel(GameController.game.assets.badgeStyle,
                GameController.game.assets.smallFont, Color.WHITE, "0", Align.center, false);
        // The badge is sized to its background drawable's minimum size.
        valueLabel.setSize(valueLabel.getStyle().background.getMinWidth(), valueLabel.getStyle().background.getMinHeight());

        // Stages at least 640 tall get a 5-unit avatar border; smaller ones get 3.
        int borderWidth = GameController.game.getStage().getHeight() >= 640 ? 5 : 3;

        icon = new CircularAvatarActor
                (GameController.game.assets.avatarBg.getRegion());
        icon.setBorderWidth(borderWidth);
        icon.setRegion(GameController.game.assets.defaultAvatar.getRegion());
        icon.setScaling(Scaling.fit);


        addActor(titleLabel);
        addActor(icon);
        addActor(valueLabel);

        lockGroup = new Group();
        // Without lockEffect, lockIcon stays null and lockGroup is never added, though
        // layoutContent still sizes and places it.
        if (GameController.game.assets.lockEffect!=null) {
            lockIcon = new ParticleActor(GameController.game.assets.lockEffect);
            lockIcon.setTouchable(Touchable.disabled);
            lockIcon.setVisible(false);
            lockGroup.addActor(lockIcon);
            lockIcon.startEffect();
            addActor(lockGroup);
        }

        TextUtils2.setGroupTouchableOnly(this);
    }

    public void setCategory(QuestCategory category) {
        setUserObject(category);

        // An empty name shows the default avatar, marks no download as pending and resets the badge
        // text.
        if (Utils.isEmpty(category.getName())) {
            this.categoryId = -1;
            icon.setRegion(GameController.game.assets.defaultAvatar.getRegion());
            valueLabel.setText("0");
        } else {
            // Each request gets its own listener, which keeps the category id it was made for.
            this.categoryId = category.getId();
            TextureRegion region = ImageService.getWebImage(
                    GameController.game.assets.defaultAvatar.getRegion(),
                    category.getImgUrl(),
                    new QuestIconLoadListener(this));

            // While the default image is shown, remember which category awaits the download
            if (region == GameController.game.assets.defaultAvatar.getRegion()) {
                // If ImageService returned a different region, the image is already on hand, so -1
                // makes later callbacks for this request do nothing.
                this.categoryId = category.getId();
            } else {
                this.categoryId = -1;
            }
            setIconRegion(region);
            valueLabel.setText(category.getItemNo().toString());
        }

        // The title is set after the branch, so an empty name gives an empty title.
        titleLabel.setText(category.getName());

        layoutContent();
    }

    public void layoutContent() {
        float ff = ScreenMetrics.margin;

        // For example, a panel 100 tall with an 8-unit margin gives a tile height of 120.
        setSize(width, GameController.game.assets.panelBackground.getMinHeight() + ff * 2.5f);
        lockGroup.setSize(width, GameController.game.assets.panelBackground.getMinHeight() + ff * 2.5f);
        // The lock group is offset by a third of the width and a third of the height. A width of
        // 132 and height of 120 give an offset of (44, 40).
        lockGroup.setPosition(width/3, (GameController.game.assets.panelBackground.getMinHeight() + ff * 2.5f)/3);
        // A placeholder hides its title and lets the icon take the tile minus four margins, less
        // the title's last height.
        if (isPlaceholder()) {
            //placeholder
            titleLabel.setVisible(false);
            icon.setSize(getWidth() - ff * 4, getHeight() - ff * 4 - titleLabel.getHeight());
            icon.setPosition(getWidth() / 2 - icon.getWidth() / 2, getHeight() - icon.getHeight() - ff);
        } else {
            titleLabel.setVisible(true);
            titleLabel.setWidth(getWidth() - ff);
            // Invalidating and laying out at the new width makes getPrefHeight reflect the wrapped
            // line count before the title's height is taken.
            titleLabel.invalidate();
            titleLabel.layout();

            titleLabel.setHeight(titleLabel.getPrefHeight());
            titleLabel.setPosition(getWidth() / 2 - titleLabel.getWidth() / 2, ff);

            // The icon is square. Its top sits one margin below the tile top and its bottom at 1.5
            // margins plus the title height, which leaves half a margin between the title and the
            // icon.
            icon.setSize(getHeight() - ff * 2.5f - titleLabel.getHeight(),
                    getHeight() - ff * 2.5f - titleLabel.getHeight());
            icon.setPosition(getWidth() / 2 - icon.getWidth() / 2, getHeight() - icon.getHeight() - ff);

            if (lockIcon != null) {
                lockIcon.setSize(getHeight() - ff * 2.5f - titleLabel.getHeight(),
                        getHeight() - ff * 2.5f - titleLabel.getHeight());
                // The lock icon takes the icon's size and position, so it covers the icon.
                lockIcon.setPosition(getWidth() / 2 - icon.getWidth() / 2, getHeight() - icon.getHeight() - ff);
            }
        }

        valueLabel.invalidate();
        valueLabel.layout();
        // The badge's top lines up with the icon's top. A third of the badge's width sticks out
        // past the icon's right edge.
        valueLabel.setPosition(icon.getRight() - valueLabel.getWidth() / 1.5f, icon.getTop() - valueLabel.getHeight());
    }

    private boolean isPlaceholder() {
        // A tile counts as a placeholder only when its user object is a QuestCategory with id -1.
        return getUserObject() != null &&
                getUserObject() instanceof QuestCategory &&
                ((QuestCategory) getUserObject()).getId() == -1;
    }

    /**
     * QuestIconLoadListener calls this to swap in the downloaded or default region.
     */
    void setIconRegion(TextureRegion region) {
        icon.setRegion(region);
    }

    /**
     * Without lockEffect, lockIcon is null and only the title changes. Deselecting leaves the background
     * as it is; the adapter sets rowBackground before each call.
     */
    public void setSelected(boolean selected) {
        if (selected) {
            // A selected tile gets the selected background and a red title.
            background = GameController.game.assets.selectedBackground;
            titleLabel.setColor(ScreenMetrics.colorRed);
            if (lockIcon != null) {
                lockIcon.setVisible(true);
            }
        } else {
            titleLabel.setColor(Color.BLACK);
            if (lockIcon != null) {
                lockIcon.setVisible(false);
            }
        }
    }

    /**
     * This is the width computed in init, not the tile's current width.
     */
    public int getCellWidth() {
        return width;
    }

    public int getCellHeight() {
        return height;
    }
}
