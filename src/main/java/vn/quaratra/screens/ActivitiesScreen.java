/*
 * Builds and refreshes the activities screen: a scrollable NodeList of rows for friend requests,
 * admin messages and Facebook requests. Each row is an ExpandableNode whose actions map pairs
 * every child actor with an ActionCallback that lays it out relative to the node or a sibling.
 * Labels are named "title", "des" or "message", matching keys put into the value map given to
 * setLabelValues before applyLabelValues. show calls showFriendRequests, which rebuilds the whole
 * list and then calls NetworkService; showFacebookRequests replaces only the rows it added on its
 * previous call, tracked in rows.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.friend.FacebookRequest;

import java.util.List;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.models.SimpleCallback;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.tree.ExpandableNode;
import vn.quaratra.screens.tree.NodeList;
import vn.quaratra.screens.ui.RemoteImage;
import vn.quaratra.social.facebook.FacebookUtils;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.Language;
import vn.me.util.StringFormat;

public class ActivitiesScreen extends SlidingPanelScreen {

    /**
     * Height of friend-request and admin-message rows, equal to the header height.
     */
    private static final float rowHeight = ScreenMetrics.headerHeight;

    /**
     * Height of Facebook request rows: the highlight image's minimum height plus a margin above
     * and below; it also caps the photo slot size. Being static, it reads
     * GameController.game.assets when the class is initialized, so assets must already be loaded
     * then.
     */
    private static final float requestRowHeight = GameController.game.assets.rowHighlight.getMinHeight() + ScreenMetrics.margin * 2;

    /**
     * Holds only the nodes added by showFacebookRequests, so a later call can remove exactly those
     * without touching friend or admin rows.
     */
    private Array<ExpandableNode> rows
            = new Array<ExpandableNode>(0);

    // layout listeners, created lazily and shared between rows
    private ActionCallback imageListener;
    private final ActionCallback closeListener;
    /**
     * Each get...Listener call below replaces the matching field with a new callback, so these
     * fields hold only the one made last.
     */
    private ActionCallback labelListener;
    private ActionCallback actorListener;
    private ActionCallback buttonListener;
    private ActionCallback descriptionListener;
    private ActionCallback showGiftsListener;

    private NodeList list;
    private NinePatchDrawable background15;

    /**
     * Created in buildLayout; showFacebookRequests may set its second title, and language changes
     * are forwarded to it.
     */
    GiftScreen giftScreen;
    private ImageButton closeButton2;
    private Button.ButtonStyle buttonStyle;


    /**
     * Styles and the close callback are set up before buildLayout because buildLayout passes
     * background15 and closeListener to the close button.
     */
    public ActivitiesScreen(IWinGame iwinGame) {
        super(iwinGame, MessageText.getText(72), false);

        closeListener = new ActivitiesGuideListener(this);

        background15 = new NinePatchDrawable(GameController.game.assets.panelBackground);
        buttonStyle = new Button.ButtonStyle();
        buttonStyle.up = new NinePatchDrawable(GameController.game.assets.buttonUp);
        // One pressed drawable serves both the down and checked states; showFriendRequests also
        // uses it as the highlight for admin message rows.
        NinePatchDrawable NinePatchDrawable = new NinePatchDrawable(GameController.game.assets.buttonDown);
        buttonStyle.down = NinePatchDrawable;
        buttonStyle.checked = NinePatchDrawable;
        background = new TextureRegionDrawable(GameController.game.assets.background);
        buildLayout();
    }


    /**
     * Sizes the list to fill content and puts a square close button at the right end of the
     * header, vertically centered; with header height 80 and button height 60, its y is (80 - 60)
     * / 2 = 10.
     */
    private void buildLayout() {
        giftScreen = new GiftScreen(GameController.game, MessageText.getText(884));
        list = new NodeList();

        closeButton2 = UiFactory.createImageButton(background15, new TextureRegionDrawable(GameController.game.assets.closeIcon), closeListener, true);

        list.setSize(content.getWidth(), content.getHeight());
        closeButton2.setSize(closeButton.getHeight(), closeButton.getHeight());
        closeButton2.setPosition(header.getWidth() - marginSize - closeButton2.getWidth(), (header.getHeight() - closeButton2.getHeight()) / 2);

        content.addActor(list);
        header.addActor(closeButton2);
    }

    /**
     * friend request & info
     *
     */
    private ArrayMap<Actor, ActionCallback> buildFriendRow(SimpleCallback item, ExpandableNode node) {

        ArrayMap<Actor, ActionCallback> map = new ArrayMap<Actor, ActionCallback>();

        RemoteImage remoteImage = new RemoteImage();
        Label labelCell2 = UiFactory.createLabel(GameController.game.assets.font, Color.BLACK, item.fromName, Align.left);
        labelCell2.setName("title");
        Label labelDes = UiFactory.createLabel(GameController.game.assets.font, ScreenMetrics.colorDarkGray, MessageText.getText(440), Align.left);
        labelDes.setName("des");

        ImageTextButton acceptButton = UiFactory.createImageTextButton(GameController.game.assets.acceptIcon,
                MessageText.getText(865), GameController.game.assets.font, true,
                new ModelRemoveAction(this, item, node));
        acceptButton.setName("BUTTON ACCEPT FRIEND REQUEST");

        ImageTextButton declineButton = UiFactory.createImageTextButton(GameController.game.assets.cancelIcon,
                MessageText.getText(883), GameController.game.assets.font, true,
                new ModelDeleteAction(this, item, node));
        declineButton.setName("BUTTON CANCEL FRIEND REQUEST");

        // Buttons are at least buttonHeight minus two margins wide, or wider if the accept button
        // needs it; with buttonHeight 60, margin 5 and natural width 70, both become 70 wide and
        // cellGap high.
        float buttonWidth = Math.max(ScreenMetrics.buttonHeight - ScreenMetrics.margin * 2, acceptButton.getWidth());
        float buttonHeight = ScreenMetrics.cellGap;

        acceptButton.setSize(buttonWidth, buttonHeight);
        declineButton.setSize(buttonWidth, buttonHeight);

        map.put(remoteImage, new AlignLeftAction(this, node));
        map.put(labelCell2, new PlaceRightOfAction(this, remoteImage));
        map.put(labelDes, getDescriptionListener(node, remoteImage));
        map.put(declineButton, new AlignRightCenterAction(this, node));
        map.put(acceptButton, new PlaceAfterButtonAction(this, declineButton, node));

        return map;
    }

    /**
     * Facebook game invite row.
     * @param fphotos facebook friend requests
     *
     */
    private ArrayMap<Actor, ActionCallback> buildFacebookRequestRow(ExpandableNode node, Array<FacebookRequest> fphotos, String ids, boolean isInstalledFriend) {

        ArrayMap<Actor, ActionCallback> map = new ArrayMap<Actor, ActionCallback>();

        // Installed-friend rows get the highlight image and a dark red title, other rows the plain
        // row image and a green title.
        Image imageCell = new Image(isInstalledFriend ? GameController.game.assets.rowHighlight : GameController.game.assets.rowBackground);
        // Text starts empty and is filled from the "title" value the caller sets.
        Label labelCell = UiFactory.createLabel(GameController.game.assets.font, isInstalledFriend ? ScreenMetrics.colorDarkRed : Color.valueOf("489f18"), "", Align.left);
        labelCell.setName("title");

        ImageTextButton inviteButton = UiFactory.createImageTextButton(GameController.game.assets.acceptIcon,
                MessageText.getText(865), GameController.game.assets.font, true,
                new SocialShareAction(this, isInstalledFriend, ids, node));
        inviteButton.setName("BUTTON ACCEPT FACEBOOK REQUEST");

        ImageTextButton button2 = UiFactory.createImageTextButton(GameController.game.assets.cancelIcon,
                MessageText.getText(883), GameController.game.assets.font, true,
                new FacebookRequestActionListener(this, isInstalledFriend));
        button2.setName("BUTTON CANCEL FACEBOOK REQUEST");

        Actor[] slots;
        // At most six slots: eight requests give 6 slots, three requests give 3.
        if (fphotos.size >= 6) {
            slots = new Actor[6];
        } else {
            slots = new Actor[fphotos.size];
        }

        float buttonWidth = Math.max(ScreenMetrics.buttonHeight - ScreenMetrics.margin * 2, inviteButton.getWidth());
        float buttonHeight = ScreenMetrics.cellGap;

        inviteButton.setSize(buttonWidth, buttonHeight);
        button2.setSize(buttonWidth, buttonHeight);

        map.put(imageCell, getImageListener(node));
        map.put(labelCell, getLabelListener(node, imageCell));
        map.put(button2, getActorListener(node));
        map.put(inviteButton, getButtonListener(node, button2));

        //calculate list's size
        float outerListWidth = getWidth() - 2 * (buttonWidth + ScreenMetrics.margin) - ScreenMetrics.margin * 4 - ScreenMetrics.minHeaderSize;
        float slotSize = (outerListWidth / 6 - ScreenMetrics.margin);
        // The slot side is also limited by the row's height after one text line and two margins;
        // with requestRowHeight 90 and line height 20 that is 60, so slots are 60 square.
        float size = Math.min(requestRowHeight - GameController.game.assets.font.getLineHeight() - ScreenMetrics.margin * 2, slotSize);

        for (int i = 0; i < slots.length; i++) {
            // Slots 0 to 4 load the sender's Facebook picture; slot 5, present only when there are
            // six or more requests, is an empty-slot button.
            if (i < 5) {
                slots[i] = new RemoteImage();
                ((RemoteImage) slots[i]).loadByUrl(FacebookUtils.getPictureUrl(fphotos.get(i).getFromFbId()));
            } else {
                slots[i] = UiFactory.createImageButton(GameController.game.assets.emptySlot, null);
            }
            slots[i].setSize(size, size);
            // Each slot's callback receives its index and the image and label so slots can be
            // placed in a row after them.
            map.put(slots[i], createSlotListener(node, imageCell, labelCell, i));

        }
        return map;
    }

    /**
     * Admin message row.
     */
    private ArrayMap<Actor, ActionCallback> buildAdminMessageRow(ExpandableNode node, SimpleCallback item) {
        ArrayMap<Actor, ActionCallback> map = new ArrayMap<Actor, ActionCallback>();

        Image image = new Image(GameController.game.assets.adminIcon);
        image.setScaling(Scaling.none);
        float size = Math.max(ScreenMetrics.minHeaderSize, Math.max(image.getWidth(), image.getHeight()));

        image.setSize(size, size);

        Label labelCell = UiFactory.createLabel(GameController.game.assets.font, ScreenMetrics.colorDarkRed, "Admin", Align.left);
        labelCell.setName("title");

        Label labelDes = UiFactory.createLabel(GameController.game.assets.font, ScreenMetrics.colorDarkGray, item.message, Align.left);
        labelDes.setName("message");

        map.put(image, new ActivitiesCenterListener(this, node));
        map.put(labelCell, new ActivitiesRightAlignListener(this, image));
        map.put(labelDes, new ImagePositionAction(this, image));

        return map;
    }


    /**
     * Builds the gift-box row: icon, a title label filled from the "title" value, and a button
     * whose action receives the gift requests.
     */
    private ArrayMap<Actor, ActionCallback> buildGiftBoxRow(ExpandableNode node, Array<FacebookRequest> fphotos, String ids) {
        ArrayMap<Actor, ActionCallback> map = new ArrayMap<Actor, ActionCallback>();

        Image imageCell = new Image(GameController.game.assets.giftBoxIcon);
        Label labelDes = UiFactory.createLabel(GameController.game.assets.font, ScreenMetrics.colorDarkGray, "", Align.left);
        labelDes.setName("title");
        TextButton btnShowGift = UiFactory.createTextButton(GameController.game.assets.giftBoxButton,
                MessageText.getText(911), new ApplySelectionAction(this, fphotos));
        btnShowGift.setName("BUTTON SHOW GIFT BOXES");
        // Only the height is fixed; the width stays as the factory made it.
        btnShowGift.setHeight(ScreenMetrics.cellGap);

        map.put(imageCell, getImageListener(node));
        map.put(labelDes, new ActorPositioner(this, imageCell, node));
        map.put(btnShowGift, getShowGiftsListener(node));

        return map;
    }


    private ActionCallback getImageListener(ExpandableNode node) {
        imageListener = new CenterActorHandler(this, node);
        return imageListener;
    }

    private ActionCallback getLabelListener(ExpandableNode node, Actor image) {
        labelListener = new ActorPositioner2(this, image);
        return labelListener;
    }

    private ActionCallback getActorListener(ExpandableNode node) {
        actorListener = new PopupPositionHandler(this, node);
        return actorListener;
    }

    private ActionCallback getButtonListener(ExpandableNode node, ImageTextButton button2) {
        buttonListener = new ButtonAlignAction(this, button2, node);
        return buttonListener;
    }

    private ActionCallback getDescriptionListener(ExpandableNode node, Actor image) {
        descriptionListener = new RightAlignAction(this, image);
        return descriptionListener;
    }

    private ActionCallback getShowGiftsListener(ExpandableNode node) {
        showGiftsListener = new AlignRightAction(this, node);
        return showGiftsListener;
    }

    /**
     * Unlike the getters above, slot callbacks are not stored in a field.
     */
    private ActionCallback createSlotListener(ExpandableNode node, Actor image, Actor label, int i) {
        return new PlaceNextToAction(this, i, image, label);
    }

    /**
     * Rebuilds the Facebook rows from a fresh request list, grouping requests into at most three
     * rows: type 1 as installed friends, type 2 as not installed, types 3 and 4 as gifts. Other
     * types are only logged. A null or empty list just removes the old Facebook rows.
     */
    public void showFacebookRequests(List<FacebookRequest> list, String ids) {
        // The ids string is used as the gift screen's second title only when it is non-null and
        // non-empty.
        if (giftScreen != null && ids != null && ids.length() > 0) {
            giftScreen.setTitle2(ids);
        }
        // Removes only the nodes this method added last time; friend and admin rows stay.
        for (ExpandableNode node : rows) {
            if (node != null)
                this.list.removeNode(node);
        }
        rows.clear();

        if (list == null
                || list.size() <= 0) {
            this.list.refreshItems();
            return;
        }
        // sort request friend in three map.
        Array<ExpandableNode> newNode = new Array<>();

        Array<FacebookRequest> installedFriend = new Array<>();
        Array<FacebookRequest> notInstalledFriend = new Array<>();
        Array<FacebookRequest> giftList = new Array<>();

        float nodeHeight = requestRowHeight;
        for (FacebookRequest xframe : list) {
            switch (xframe.getType()) {
                case 1:
                    installedFriend.add(xframe);
                    break;
                case 2:
                    notInstalledFriend.add(xframe);
                    break;
                case 3:
                case 4:
                    giftList.add(xframe);
                    break;
                default:
                    break;
            }
            // Every request is logged, including types that fall to the default case.
            Gdx.app.log("FACEBOOK REQUEST", "type : " + xframe.getType() + ", from :" + xframe.getFromFbId());
        }
        // Rows are added in a fixed order: installed friends, not-installed friends, then gifts.
        if (installedFriend.size > 0) {
            ExpandableNode node = new ExpandableNode(this.list);
            node.setSize(content.getWidth(), nodeHeight);
            node.setBackground(buttonStyle.up);
            node.setOnTap(new NoOpActionP(this));

            ArrayMap<String, Object> obj = new ArrayMap<>();
            String newId = "";
            // Sender ids are joined with commas and no trailing comma, for example "a,b,c"; the
            // title count comes from splitting that string again, giving 3 here.
            for (int i = 0; i < installedFriend.size; i++) {
                newId += installedFriend.get(i).getFromFbId();
                if (i < installedFriend.size - 1) {
                    newId += ",";
                }
            }
            String title = StringFormat.format(MessageText.getText(887), newId.split(",").length);
            obj.put("ids", newId);
            obj.put("title", title);
            node.setLabelValues(obj);
            node.setActions(buildFacebookRequestRow(node, installedFriend, newId, true));
            node.applyLabelValues();
            newNode.add(node);

        }
        if (notInstalledFriend.size > 0) {
            ExpandableNode node = new ExpandableNode(this.list);
            node.setSize(content.getWidth(), nodeHeight);

            node.setBackground(buttonStyle.up);
            node.setOnTap(new NoOpActionQ(this));

            ArrayMap<String, Object> obj = new ArrayMap<>();
            String newId = "";
            for (int i = 0; i < notInstalledFriend.size; i++) {
                newId += notInstalledFriend.get(i).getFromFbId();
                if (i < notInstalledFriend.size - 1) {
                    newId += ",";
                }
            }
            String title = StringFormat.format(MessageText.getText(888), newId.split(",").length);
            obj.put("ids", newId);
            obj.put("title", title);
            node.setLabelValues(obj);

            node.setActions(buildFacebookRequestRow(node, notInstalledFriend, newId, false));
            node.applyLabelValues();
            newNode.add(node);
        }
        if (giftList.size > 0) {
            ExpandableNode node = new ExpandableNode(this.list);
            node.setSize(content.getWidth(), nodeHeight);
            node.setBackground(buttonStyle.up);
            node.setOnTap(new NoOpActionR(this));

            ArrayMap<String, Object> obj = new ArrayMap<>();
            String newId = "";
            for (int i = 0; i < giftList.size; i++) {
                newId += giftList.get(i).getFromFbId();
                if (i < giftList.size - 1) {
                    newId += ",";
                }
            }
            String title = StringFormat.format(MessageText.getText(901), newId.split(",").length);
            obj.put("ids", newId);
            obj.put("title", title);
            node.setLabelValues(obj);

            node.setActions(buildGiftBoxRow(node, giftList, newId));
            node.applyLabelValues();
            newNode.add(node);

        }
        // Recording the new nodes in rows is what lets the next call remove them.
        if (newNode.size > 0) {
            rows.addAll(newNode.toArray(ExpandableNode.class));
            this.list.addNodes(newNode);
        }
        this.list.refreshItems();
    }

    /**
     * Clears every node, including Facebook rows, and rebuilds from NewFriendScreen's static
     * lists, skipping null entries. Friend requests come first, then invitations as admin message
     * rows, which also get a highlight and a tap action given the invitation's index.
     */
    public void showFriendRequests() {
        list.clearNodes();
        rows.clear();

        for (int i = 0; i < NewFriendScreen.friendRequests.size; i++) {
            if (NewFriendScreen.friendRequests.get(i) != null) {
                ExpandableNode node = new ExpandableNode(list);
                node.setBackground(buttonStyle.up);
                node.setSize(content.getWidth(), ActivitiesScreen.rowHeight);
                node.setOnTap(new NoOpActionS(this));
                node.setActions(buildFriendRow(NewFriendScreen.friendRequests.get(i), node));
                node.applyLabelValues();
                list.addNode(node);
            }
        }

        for (int i = 0; i < NewFriendScreen.invitations.size; i++) {
            if (NewFriendScreen.invitations.get(i) != null) {
                ExpandableNode node = new ExpandableNode(list);
                node.setBackground(buttonStyle.up);
                node.setHighlight(buttonStyle.down);
                node.setSize(content.getWidth(), ActivitiesScreen.rowHeight);
                // The index passed is the position in NewFriendScreen.invitations, counting
                // skipped null entries.
                node.setOnTap(new RemoveIndexAction(this, node, i));

                node.setActions(buildAdminMessageRow(node, NewFriendScreen.invitations.get(i)));
                ArrayMap<String, Object> obj = new ArrayMap<>();
                obj.put("message", NewFriendScreen.invitations.get(i).message);
                node.setLabelValues(obj);
                node.applyLabelValues();
                list.addNode(node);
            }
        }

        list.refreshItems();
        // The network request is sent only after the list has been refreshed.
        NetworkService.requestFacebookFriends();
    }

    public GiftScreen getGiftScreen() {
        return giftScreen;
    }

    @Override
    public String getScreenName() {
        return "ActivitiesScreen";
    }

    /**
     * Resets the title and the empty-list text and passes the change on to the gift screen if it
     * exists.
     */
    @Override
    public void onLanguageChanged(Language language) {
        super.onLanguageChanged(language);
        setTitle(MessageText.getText(72));
        list.setEmptyText(MessageText.getText(98));
        if (giftScreen != null) {
            giftScreen.onLanguageChanged(language);
        }
    }

    @Override
    public void show() {
        // The list is rebuilt every time the screen is shown.
        super.show();
        showFriendRequests();
    }
}
