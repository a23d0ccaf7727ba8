/*
 * Shows one ChatRecord as a clickable card: avatar, name and last message truncated to a third of
 * the card width, a status icon, elapsed time and an unread badge. CardGestureListener toggles
 * setDeleteMode on a horizontal swipe, which adds a delete button as a third column;
 * DeleteClickListener reports clicks on it to deleteListener. The viewport width chooses the
 * layout: below 480 the time goes under the message, from 480 it goes under the icon, and at 320
 * or less delete mode hides icon and time to make room. The constructor builds every child before
 * buildLayout arranges them.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ChatScreen;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ChatRecord;
import vn.me.util.Utils;

public class UserCard extends Button {
    /**
     * Cells use this padding, with three times as much on the outer sides of the avatar and info
     * cells.
     */
    private float padding = ScreenMetrics.margin / 2;
    /**
     * Read by CardGestureListener; when false, swipes never toggle delete mode.
     */
    boolean swipeEnabled = true;
    private Color color;
    private ButtonStyle buttonStyle;
    private NinePatchDrawable background;
    private float cardWidth;
    public ActionCallback tapListener;
    ActionCallback deleteListener;
    ChatRecord item;
    private RemoteImage avatar;
    private Label nameLabel;
    private Label infoLabel;
    private Image iconImage;
    private Label timeLabel;
    private Label badgeLabel;
    ImageButton deleteButton;
    private Table infoTable;
    private float textWidth;

    public UserCard(float cardWidth, ButtonStyle style, Color color, ChatRecord item) {
        super(style);
        this.color = color;
        buttonStyle = style;
        background = new NinePatchDrawable(GameController.game.assets.ninePatch);
        this.cardWidth = cardWidth;
        // Name and message labels are truncated to this width at construction.
        textWidth = cardWidth / 3;
        this.item = item;

        avatar = new RemoteImage();
        // The avatar is loaded with the record's full name.
        avatar.loadByKey(item.name, item.avatar);

        // Truncation applies only to the label text; the ChatRecord keeps the full name and
        // message.
        String nameText = TextUtils2.truncateText(GameController.game.assets.font, item.name, textWidth);
        nameLabel = UiFactory.createLabel(GameController.game.assets.font, this.color, nameText, Align.left);

        String messageText = TextUtils2.truncateText(GameController.game.assets.smallFont, item.lastMessage, textWidth);
        infoLabel = UiFactory.createLabel(GameController.game.assets.smallFont, this.color, messageText, Align.left);

        // Status 0 shows the neutral icon, -1 the down icon, and any other value the up icon.
        int status = GameController.getPlayerStatus(item.id);
        if (status == 0)
            iconImage = new Image(GameController.game.assets.iconNeutral);
        else if (status == -1)
            iconImage = new Image(GameController.game.assets.iconDown);
        else
            iconImage = new Image(GameController.game.assets.iconUp);
        iconImage.setScaling(Scaling.none);
        iconImage.setAlign(Align.right);

        // A time of zero or less leaves the label empty.
        timeLabel = UiFactory.createLabel(GameController.game.assets.tinyFont, this.color, (item.time > 0) ? ChatScreen.formatElapsed(item.time) : "", Align.left);

        deleteButton = UiFactory.createImageButton(new TextureRegionDrawable(GameController.game.assets.deleteIcon), null);
        deleteButton.addListener(new DeleteClickListener(this));
        deleteButton.setName("delete");
        deleteButton.getImage().setScaling(Scaling.none);
        // Hidden until setDeleteMode(true) shows it.
        deleteButton.setVisible(false);

        badgeLabel = UiFactory.createLabel(background, GameController.game.assets.tinyFont, Color.WHITE, "999");
        badgeLabel.setVisible(false);
        // The label is sized to the nine-patch's minimum size, with its height then set from the
        // nine-patch asset.
        badgeLabel.setSize(background.getMinWidth(), background.getMinHeight());
        badgeLabel.setHeight(GameController.game.assets.ninePatch.getMinHeight());
        int badgeCount = GameController.getUnreadCountFrom(item.id);
        badgeLabel.setText(badgeCount + "");
        // The badge shows only for a count above zero.
        badgeLabel.setVisible(badgeCount > 0);

        buildLayout();
        addListener(new CardGestureListener(this));
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    public void setInfo(String info) {
        // Unlike the constructor, later info text is truncated to half the card width.
        String infoText = TextUtils2.truncateText(infoLabel.getStyle().font, info, cardWidth / 2);
        infoLabel.setText(infoText);
    }

    public void setTime(String text) {
        // Empty text hides the label; non-empty text updates it but does not make a hidden label
        // visible again.
        if (!Utils.isEmpty(text))
            timeLabel.setText(text);
        else
            timeLabel.setVisible(false);
    }

    public void setDeleteListener(ActionCallback actionCallback) {
        deleteListener = actionCallback;
    }

    public void setBadgeCount(int count) {
        badgeLabel.setText(count + "");
        badgeLabel.setVisible(count > 0);
    }

    public void setDeleteMode(boolean delete) {
        if (delete) {
            // On viewports of 320 or less the icon and time are hidden to give the delete button
            // room.
            if (AbstractScreen.VIEWPORT_WIDTH <= 320) {
                iconImage.setVisible(false);
                timeLabel.setVisible(false);
            }
            deleteButton.setVisible(true);
            // The row is rebuilt from scratch, so calling this twice still gives one delete cell.
            clearChildren();
            add(avatar).left().pad(padding).padLeft(padding * 3).width(avatar.getWidth()).height(avatar.getHeight());
            // Matches the avatar and info cells from buildLayout, with the delete button as a
            // third column.
            add(infoTable).pad(padding).padRight(padding * 3).fillX().expandX();
            add(deleteButton).size(deleteButton.getWidth(), deleteButton.getHeight());
            layout();
        } else {
            if (AbstractScreen.VIEWPORT_WIDTH <= 320) {
                iconImage.setVisible(true);
                timeLabel.setVisible(true);
            }
            deleteButton.setVisible(false);
            // The delete cell is removed from the cell list and reset before the button leaves the
            // table, so the card goes back to two columns; on a second call the cell is null and
            // only the hiding runs.
            Cell cell = getCell(deleteButton);
            if (cell != null) {
                getCells().removeValue(cell, true);
                cell.reset();
            }
            deleteButton.remove();
            layout();
        }
    }

    public ChatRecord getItem() {
        return item;
    }

    /**
     * Sets the card padding, width and background and adds the avatar and info cells. It does not
     * clear existing cells, so each further call appends another avatar and info cell.
     */
    public void buildLayout() {
        pad(padding);
        setWidth(cardWidth);
        setBackground(new NinePatchDrawable(GameController.game.assets.cardBackground));
        infoTable = new Table();
        infoTable.setName("table infoUser");

        Table nameAndInfo = new Table();
        Table iconAndTime = new Table();

        nameAndInfo.add(nameLabel).left().expandX().fillX();
        nameAndInfo.row();
        nameAndInfo.add(infoLabel).left().expandX().fillX();
        // On narrow viewports the time becomes a third line under the message.
        if (AbstractScreen.VIEWPORT_WIDTH < 480) {
            nameAndInfo.row();
            nameAndInfo.add(timeLabel).left().expandX().fillX();
        }

        // The badge sits to the left of the status icon.
        iconAndTime.add(badgeLabel).padRight(padding).height(badgeLabel.getHeight());
        iconAndTime.add(iconImage).right();
        iconAndTime.row();
        if (AbstractScreen.VIEWPORT_WIDTH >= 480) {
            // A time label hidden at build time gets a zero-height cell so its row takes no space.
            if (timeLabel.isVisible())
                iconAndTime.add(timeLabel).colspan(2).right();
            else
                iconAndTime.add(timeLabel).height(0).colspan(2).right();
        }

        // The name column expands, pushing the badge, icon and time to the right edge.
        infoTable.add(nameAndInfo).expandX().fillX();
        infoTable.add(iconAndTime);

        add(avatar).left().pad(padding).padLeft(padding * 3).width(avatar.getWidth()).height(avatar.getHeight());
        add(infoTable).pad(padding).padRight(padding * 3).fillX().expandX();
    }
}
