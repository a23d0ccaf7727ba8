/*
 * Draws one chat-bubble row for a SimpleCallback entry in a scene2d list: an avatar, a nine-patch
 * background behind a wrapping name label, and a centred status label between two line separators.
 * setData binds an item and picks the selected or normal bubble by comparing the current user's
 * seat with the item's fromId. It also decides whether to show the status row, and layoutCell then
 * sizes and places every actor. The status row appears only for the first item seen with a given
 * formatted time. That is tracked in the static FriendListAdapter.sharedItems, which all cells
 * share and clearItems empties.
 */
package vn.quaratra.screens.friend;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import java.util.Iterator;

import vn.quaririx.iwin.GameController;
import vn.quaratra.models.SimpleCallback;
import vn.quaratra.screens.ChatScreen;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.EmoticonLabel;
import vn.quaratra.screens.ui.RemoteImage;
import vn.me.a.screen.AbstractScreen;

public class FriendCell extends ClipGroup
{
    // gui
    private RemoteImage avatar;
    private EmoticonLabel nameLabel;
    /**
     * Bubble image whose drawable is swapped between the two static nine-patches on each setData.
     */
    private Image background16; // define bg

    // data
    private boolean selected;

    /**
     * Static style shared by every cell's name label. It is built when the class loads, so the
     * game assets must already exist by then.
     */
    private static final Label.LabelStyle nameStyle = new Label.LabelStyle(GameController.game.assets.font, Color.WHITE);

    /**
     * Holds the formatted time text of the bound item.
     */
    private Label statusLabel = UiFactory.createLabel(GameController.game.assets.smallFont, Color.GRAY, "", Align.center);

    /**
     * Thin lines cut from the white region; layoutCell stretches them to the left and right of the
     * status label.
     */
    private Image separatorLeft = new Image(GameController.game.assets.whiteRegion);
    private Image separatorRight = new Image(GameController.game.assets.whiteRegion);

    /**
     * Built lazily in the first constructor call and then shared by all cells, so it is created at
     * most once.
     */
    private static NinePatchDrawable bgNormal;

    private static NinePatchDrawable bgSelected;


    /**
     * Builds the actors once. The addActor order fixes the draw order, so the bubble is drawn over
     * the avatar and the status row and under the name label.
     */
    public FriendCell()
    {
        if (bgNormal == null)
        {
            bgNormal = new NinePatchDrawable(GameController.game.assets.bgNormalPatch);
        }
        if (bgSelected == null)
        {
            bgSelected = new NinePatchDrawable(GameController.game.assets.bgSelectedPatch);
        }

        avatar = new RemoteImage();
        avatar.setScaling(Scaling.fit);
        // The avatar is a square of minHeaderSize, and layoutCell also uses that size for the
        // height of unselected rows.
        avatar.setSize(ScreenMetrics.minHeaderSize, ScreenMetrics.minHeaderSize);

        nameLabel = new EmoticonLabel("", nameStyle);
        // Wrapping lets long text grow taller. layoutCell caps the width and uses the preferred
        // height for the bubble.
        nameLabel.setWrap(true);

        background16 = new Image();

        addActor(separatorLeft); // line separator

        addActor(separatorRight);

        addActor(statusLabel);

        addActor(avatar);

        addActor(background16);

        addActor(nameLabel);

    }

    /**
     * Rebinds this cell, which may be a reused one, so every visual state is reset here rather
     * than in the constructor.
     */
    public void setData(SimpleCallback data)
    {
        setUserObject(data);

        // The bubble is drawn as selected when the item's fromId equals the current user's seat. A
        // selected row hides the avatar and aligns right.
        selected = (GameController.currentUser.seat == data.fromId);

        // avatar
        avatar.loadByKey(data.fromName, data.fromAvatar);

        // name
        nameLabel.setText(data.message);

        // bg 16nine
        background16.setDrawable(selected ? bgSelected : bgNormal);

        String strStatus = ChatScreen.formatShortTime(data.time);
        // The status row is hidden when another item with the same formatted time is already
        // registered and this item is not. Otherwise the item is registered once and its time is
        // shown. Example: two messages with the same formatted time, bound in order, show the time
        // above the first only, and rebinding the first still shows it.
        if (hasName(strStatus) && !FriendListAdapter.sharedItems.contains(data, true))
        {
            setInfoVisible(false);
        }
        else
        {
            if (!FriendListAdapter.sharedItems.contains(data, true))
            {
                FriendListAdapter.sharedItems.add(data);
            }
            setInfoVisible(true);
            statusLabel.setText(strStatus);
        }
        layoutCell();
    }

    /**
     * Formats the time of every shared item and compares it with the given text, so the cost grows
     * with the number of registered items.
     */
    private boolean hasName(String itemName)
    {
        Iterator<SimpleCallback> it = FriendListAdapter.sharedItems.iterator();
        while (it.hasNext())
        {
            SimpleCallback item = it.next();
            if (itemName.equals(ChatScreen.formatShortTime(item.time)))
            {
                return true;
            }
        }
        return false;
    }

    private void setInfoVisible(boolean visible)
    {
        separatorLeft.setVisible(visible);
        separatorRight.setVisible(visible);
        statusLabel.setVisible(visible);
    }

    /**
     * Sets the width to the viewport and the height to fit the bubble plus the status row, then
     * places the actors from the top down. It must run after setData so the text, the selection
     * and the status visibility are current.
     */
    protected void layoutCell()
    {
        statusLabel.pack();
        setWidth(AbstractScreen.VIEWPORT_WIDTH);
        int padding = ScreenMetrics.margin;

        // calculate size
        int btnMaxWidth = (AbstractScreen.VIEWPORT_WIDTH - ScreenMetrics.minHeaderSize) * 2 / 3;
        // The label is as wide as its measured text, up to that cap; longer text then wraps.
        nameLabel.setWidth(Math.min(TextUtils2.textWidth(nameLabel.getStyle().font, nameLabel.getText().toString()), btnMaxWidth));

        // nine patch insets of both bubble backgrounds
        int bgSelIntersectWidthX = (int)GameController.game.assets.bgSelectedPatch.getRightWidth();
        int bgSelIntersectWidthY = (int)GameController.game.assets.bgSelectedPatch.getLeftWidth();
        int bgSelIntersectHeightX = (int)GameController.game.assets.bgSelectedPatch.getTopHeight();
        int bgSelIntersectHeightY = (int)GameController.game.assets.bgSelectedPatch.getBottomHeight();

        int bgNorIntersectWidthX = (int)GameController.game.assets.bgNormalPatch.getRightWidth();
        int bgNorIntersectWidthY = (int)GameController.game.assets.bgNormalPatch.getLeftWidth();
        int bgNorIntersectHeightX = (int)GameController.game.assets.bgNormalPatch.getTopHeight();
        int bgNorIntersectHeightY = (int)GameController.game.assets.bgNormalPatch.getBottomHeight();

        // statusHeight is zero when the status row is hidden, so the row shrinks to the bubble.
        // When shown, it is the label height plus one margin above and one below.
        int statusHeight = 0;
        if (statusLabel.isVisible())
        {
            statusHeight = (int)(statusLabel.getHeight() + padding * 2);
        }
        if (selected)
        {
            // The width is the name width plus the left and right insets. The height is the larger
            // of the label's preferred height and the patch minimum, plus half of the top and
            // bottom insets.
            background16.setSize(
                bgSelIntersectWidthX + (nameLabel.getWidth() + bgSelIntersectWidthY),
                Math.max(nameLabel.getPrefHeight(), GameController.game.assets.bgSelectedPatch.getMinHeight()) + bgSelIntersectHeightY / 2 + bgSelIntersectHeightX / 2);

            setHeight(background16.getHeight() + padding + statusHeight);
            // Selected bubbles sit against the right edge, one margin in, with half a margin
            // below.
            background16.setPosition(getWidth() - padding - background16.getWidth(), padding / 2);
            // The name starts after the left inset and is centred vertically in the bubble, nudged
            // down by one pixel.
            nameLabel.setPosition(bgSelIntersectWidthY + background16.getX(), background16.getY() + (background16.getHeight() - nameLabel.getHeight()) / 2 - 1);
            avatar.setVisible(false);
        }
        else
        {
            background16.setSize(
                bgNorIntersectWidthY + bgNorIntersectWidthX + nameLabel.getWidth(),
                Math.max(nameLabel.getPrefHeight(), GameController.game.assets.bgNormalPatch.getMinHeight()) + bgNorIntersectHeightY / 2 + bgNorIntersectHeightX / 2);

            // Unselected row height uses the taller of the avatar and the bubble, plus one margin
            // and the status row.
            setHeight(Math.max(avatar.getHeight(), background16.getHeight()) + padding + statusHeight);

            // The avatar and the bubble hang half a margin below the status strip, and the bubble
            // starts at the avatar's right edge.
            avatar.setPosition(padding, getHeight() - padding / 2 - statusHeight - avatar.getHeight());
            background16.setPosition(avatar.getRight(), getHeight() - padding / 2 - statusHeight - background16.getHeight());
            nameLabel.setPosition(background16.getX() + bgNorIntersectWidthY, background16.getY() + (background16.getHeight() - nameLabel.getHeight()) / 2 - 1);
            avatar.setVisible(true);
        }
        // location
        statusLabel.setPosition(getWidth() / 2 - statusLabel.getWidth() / 2, getHeight() - statusHeight + padding);
        // The left separator runs from x 0 to the label's left edge. The right one runs from the
        // label's right edge to the cell edge, and both are centred on the label's vertical
        // middle.
        separatorLeft.setWidth(statusLabel.getX());
        separatorRight.setWidth(getWidth() - separatorLeft.getWidth() - statusLabel.getWidth());
        separatorLeft.setPosition(0, statusLabel.getY() + statusLabel.getHeight() / 2 - separatorLeft.getHeight() / 2);
        separatorRight.setPosition(statusLabel.getRight(), separatorLeft.getY());
    }
}
