/*
 * Runs a chat screen: the message history with the selected player, an input row with a send
 * button, and a side panel that lists recent chats and contacts. Dragging on the message list
 * slides the main content group sideways to uncover that panel. The constructor builds the layout
 * through initLayout, which calls initTopBar, initInputRow and initPanels in that order, so later
 * steps can rely on sizes set by earlier ones. Incoming and outgoing messages go through onMessage
 * or sendMessage into the message adapter, then into updateEntries and applyMessageStatus, which
 * refresh the matching UserCard rows. Elapsed-time labels come from static formatters that share
 * static Date and calendar objects.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.database.DatabaseService;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.models.SimpleCallback;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.friend.FriendListAdapter;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.FilterableList;
import vn.quaratra.screens.ui.PullToRefreshScrollPane;
import vn.quaratra.screens.ui.TwoButtonRow;
import vn.quaratra.screens.ui.UserCard;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListView;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ChatRecord;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.Language;
import vn.me.util.AppLog;
import vn.me.util.MutableCalendar;
import vn.me.util.Utils;

public class ChatScreen extends SlidingPanelScreen {

    public static boolean chatOpen = false;
    /**
     * Static scratch dates that formatElapsed reuses on each call instead of allocating new ones,
     * so every ChatScreen instance shares them.
     */
    private static Date nowDate = new Date();
    private static Date sentDate = new Date();
    /**
     * Holds the content, top bar and header, so one setX on this group slides the whole chat view.
     * Its x runs from 0, where the chat fills the screen, to minus the side panel width, where the
     * side panel is uncovered.
     */
    Group contentGroup2;
    TwoButtonRow inputBox;
    ListView messageList;
    FriendListAdapter messageAdapter;
    /**
     * Drag state set in touchDown. dragStartX is the group's x at touch time and dragTouchX is the
     * touch x. The value 9000 in either field marks a touch outside the message list, and
     * touchDragged and touchUp then ignore the gesture.
     */
    private float dragStartX;
    private float dragTouchX;
    /**
     * The group's x at touch time for every touch; touchUp compares it with the final x to tell
     * which way the drag went.
     */
    private float dragStartPos;
    private TextButton titleButton;
    private ImageTextButton tangButton;
    /**
     * Drop-down shown under the header. It has a parent only while it is visible, so hasParent()
     * serves as its visibility flag throughout the class.
     */
    ScrollPane suggestionsPane;
    private TextButton sendButton;
    private ImageButton toggleButton;
    private Table historyTable;
    Table topTable;
    Image dimImage;
    ClipGroup sidePanel;
    private ClipGroup sideSearch;
    private Label badgeLabel;
    PullToRefreshScrollPane scrollList;
    FilteredTextField searchField;
    FilterableList listContainer;
    FilterableList.ListItem recentList;
    FilterableList.ListItem contactList;
    FilterableList.ListItem friendsList;
    Array<ChatRecord> entryList;
    /**
     * The conversation being viewed. openEntry copies fields into this one instance instead of
     * replacing it. An id of -1 means no conversation is selected, and sendMessage checks for
     * that.
     */
    private ChatRecord currentEntry = new ChatRecord();
    /**
     * Reused on each touchDown to hold the message list's bounds, so no rectangle is allocated per
     * touch.
     */
    private Rectangle hitArea = new Rectangle();
    /**
     * Created by the first ChatScreen constructor. formatShortTime reads it without a null check,
     * so it must not be called before a ChatScreen has been constructed.
     */
    private static MutableCalendar sharedFormatter;

    /**
     * Each action is built once and appended to the end of the slide sequences: onHiddenAction in
     * hidePanel2 and onShownAction in showPanel.
     */
    private final Action onHiddenAction = new DelayedOpenAction(this);
    private final Action onShownAction = new DelayedCloseAction(this);

    /**
     * upDrawable becomes the unread badge background and downDrawable the top bar background.
     */
    private NinePatchDrawable upDrawable;
    private NinePatchDrawable downDrawable;

    public ChatScreen(IWinGame game2) {
        super(game2, "", true);
        if (sharedFormatter == null) {
            sharedFormatter = MutableCalendar.now();
        }

        // The inherited title label is detached but still receives text from super.setTitle, and
        // setTitle copies that text into titleButton.
        titleLabel3.remove();
        upDrawable = new NinePatchDrawable(GameController.game.assets.upArrowPatch);
        downDrawable = new NinePatchDrawable(GameController.game.assets.downArrowPatch);
        background = new TextureRegionDrawable(GameController.game.assets.backgroundRegion);
        header.setTouchable(Touchable.enabled);
        initLayout();
        // sidePanel is added to the screen after contentGroup2, so contentGroup2 is raised here to
        // draw over it until it slides aside.
        contentGroup2.toFront();
    }

    @Override
    public void setTitle(String str) {
        super.setTitle(str);
        // The base class stores the text in titleLabel3; it is read back here so titleButton shows
        // the same string.
        titleButton.setText(titleLabel3.getText().toString());
        titleButton.pack();
        // The button is at least a fifth of the screen wide and is then centred. For example, a
        // 480-wide screen with a 50-wide packed label gives a 96-wide button at x 192.
        titleButton.setWidth(Math.max(getWidth() / 5.0f, titleButton.getWidth()));
        titleButton.setHeight(closeButton.getHeight());
        titleButton.layout();
        titleButton.setX(getWidth() / 2.0f - titleButton.getWidth() / 2.0f);
        suggestionsPane.pack();
        // The drop-down is widened to at least the title button's width and centred, so it lines
        // up under the title.
        suggestionsPane.setWidth(Math.max(suggestionsPane.getWidth(), titleButton.getWidth()));
        suggestionsPane.layout();
        suggestionsPane.setX((getWidth() - suggestionsPane.getWidth()) / 2.0f);
    }

    private void initLayout() {
        contentGroup2 = new Group();
        contentGroup2.setSize(getWidth(), getHeight());
        // Adding these three actors moves them out of their previous parent in scene2d, so from
        // here on they move with contentGroup2.
        contentGroup2.addActor(this.content);
        contentGroup2.addActor(this.topBar);
        contentGroup2.addActor(this.header);
        addContent(contentGroup2);
        this.historyTable = new Table();
        this.historyTable.top();
        this.historyTable.defaults().padTop(ScreenMetrics.margin / 4).padBottom(ScreenMetrics.margin / 4);
        ListView.Style listStyle = new ListView.Style();
        listStyle.background = new TextureRegionDrawable(GameController.game.assets.listBackground);
        listStyle.minItemHeight = ScreenMetrics.cellSize;
        listStyle.refreshStyle.icon = new TextureRegionDrawable(GameController.game.assets.pullIcon);
        listStyle.refreshStyle.font = GameController.game.assets.pullFont;
        listStyle.refreshStyle.color = Color.GRAY;
        listStyle.refreshStyle.secondaryIcon = new TextureRegionDrawable(GameController.game.assets.pullSecondaryIcon);
        listStyle.refreshStyle.spacing = ScreenMetrics.margin;
        // The second argument is the truncated quotient of content height over minHeaderSize. For
        // example, 600 / 48 = 12.5 passes 12.
        this.messageList = new ListView(listStyle, (int) (this.content.getHeight() / ScreenMetrics.minHeaderSize), ScreenMetrics.margin * 3);
        this.messageList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_BOTH);
        this.messageList.setSize(this.content.getWidth(), this.content.getHeight());
        this.messageAdapter = new FriendListAdapter();
        this.messageList.setAdapter(this.messageAdapter);
        this.content.addActor(this.messageList);
        // Order matters here. initInputRow sizes the input box from topBar, and initPanels creates
        // sideSearch and scrollList, which the drag listener below needs.
        initTopBar();
        initInputRow();
        initPanels();
        AppLog.info("abc", "height in here: " + getHeight());
        // The NewFriendScreen drag behaviour is attached to the side list and search row. Both
        // must already exist, which initPanels guarantees.
        NewFriendScreen.addDragListener(this.scrollList, this.sideSearch, this.scrollList.getHeight());
    }

    private void initInputRow() {
        this.sendButton = UiFactory.createTextButton(GameController.game.assets.smallButtonRegion, MessageText.getText(174), new SendMessageListener(this));
        ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
        imageButtonStyle.imageUp = new TextureRegionDrawable(GameController.game.assets.clearIcon);
        this.inputBox = new TwoButtonRow(imageButtonStyle, new NinePatchDrawable(GameController.game.assets.inputPatch), FilteredTextField.InputType.any, MessageText.getText(756) + "...", null);
        // The first button's checked state is also set by setPanelOpen and resetPanels, so it
        // mirrors whether the bottom panel is open.
        this.inputBox.firstButton.addListener(new ToggleTouchListener(this));
        this.inputBox.label.listener = new HideKeyboardListener(this);
        this.inputBox.label.addListener(new TapDismissListener(this));
        this.inputBox.setLeftAligned(false);
        // topBar is rebuilt from scratch. An expanding empty cell pushes the send button to the
        // right edge, while the input box is placed by absolute position rather than as a table
        // cell.
        this.topBar.reset();
        this.topBar.setBackground(this.downDrawable);
        this.topBar.defaults().padLeft(ScreenMetrics.margin / 2);
        this.topBar.add().height(ScreenMetrics.cellSize).fillX().expandX();
        // On desktop, iOS and Android the send button is added, and the input width subtracts the
        // wider of 1.5 cells or the button. For example, a 480-wide bar, margin 8, zero pads,
        // button 60 and marginSize 4 give 480 - 4 - 60 - 4 - 8 = 404. Other platforms get no send
        // button and a wider field.
        if (Gdx.app.getType() == Application.ApplicationType.Desktop || Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android) {
            this.topBar.add(this.sendButton).height(ScreenMetrics.cellSize).minWidth(ScreenMetrics.cellSize * 3 / 2).padRight(ScreenMetrics.margin / 2);
            this.inputBox.setSize(this.topBar.getWidth() - ScreenMetrics.margin / 2 - this.topBar.getPadLeft() - this.topBar.getPadRight() - Math.max(ScreenMetrics.cellSize * 3 / 2, this.sendButton.getWidth()) - marginSize - ScreenMetrics.margin, ScreenMetrics.cellSize);
        } else {
            this.inputBox.setSize(this.topBar.getWidth() - ScreenMetrics.margin / 2 - this.topBar.getPadLeft() - this.topBar.getPadRight() - ScreenMetrics.margin, ScreenMetrics.cellSize);
        }
        this.inputBox.padding = 2.0f;
        this.inputBox.setX(ScreenMetrics.margin);
        // Centres the input box vertically in the top bar.
        this.inputBox.setY((this.topBar.getHeight() - this.inputBox.getHeight()) / 2.0f);
        this.topBar.addActor(this.inputBox);
        // Runs after the size and position are set, so the one-button layout uses the final box
        // size.
        this.inputBox.layoutOneButton();
    }

    /**
     * Builds an image-and-text button with a left-aligned label. Scaling.none draws the icon at
     * its natural size, and the up and down patches set on the button's style give the pressed
     * look.
     */
    private ImageTextButton createTangButton(TextureRegionDrawable imageUp, String text, ActionCallback listener, float minWidth, float minHeight) {
        ImageTextButton tangButton2 = UiFactory.createImageTextButton(null, null, text, GameController.game.assets.defaultFont, Color.WHITE, listener);
        tangButton2.getImage().setScaling(Scaling.none);
        tangButton2.getStyle().imageUp = imageUp;
        tangButton2.getStyle().up = new NinePatchDrawable(GameController.game.assets.buttonUpPatch);
        tangButton2.getStyle().down = new NinePatchDrawable(GameController.game.assets.buttonDownPatch);
        tangButton2.left();
        tangButton2.padLeft(ScreenMetrics.margin).padRight(ScreenMetrics.margin);
        tangButton2.getLabel().setAlignment(Align.left);
        tangButton2.getImageCell().padRight(marginSize);
        return tangButton2;
    }

    private void initTangButton() {
        Array<TextureRegion> arrayList = new Array<>();
        arrayList.add(GameController.game.assets.tangIcon.getRegion());
        arrayList.add(GameController.game.assets.tangIconAlt.getRegion());
        float maxWidth = TextUtils2.maxRegionWidth(arrayList);
        float maxHeight = TextUtils2.maxRegionHeight(arrayList);
        // The label text comes from message id 1324, which onLanguageChanged re-reads when the
        // language changes.
        this.tangButton = createTangButton(GameController.game.assets.tangIcon, MessageText.getText(1324), new NoticeDialogListener(this), maxWidth, maxHeight);
        this.tangButton.setName("Button TangWin");
        this.tangButton.layout();
    }

    private void initTopBar() {
        this.badgeLabel = UiFactory.createLabel(this.upDrawable, GameController.game.assets.badgeFont, Color.WHITE, "");
        this.toggleButton = UiFactory.createImageButton(GameController.game.assets.toggleRegion, new SuggestionsToggleListener(this), true);
        this.toggleButton.getStyle().imageUp = new TextureRegionDrawable(GameController.game.assets.toggleUpIcon);
        this.topTable = new Table();
        initTangButton();
        // topTable holds one row of cell height but is then given twice that height. The drop-down
        // pane built from it is that height plus the scroll patch's top and bottom borders.
        int total = ScreenMetrics.cellSize;
        this.topTable.top();
        this.topTable.defaults().expandX().fillX().height(total);
        this.topTable.add(this.tangButton).height(total).left();
        this.topTable.pack();
        this.topTable.setHeight(total * 2);
        this.topTable.layout();
        this.suggestionsPane = new ScrollPane(this.topTable);
        // Only vertical scrolling is left enabled.
        this.suggestionsPane.setScrollingDisabled(true, false);
        this.suggestionsPane.getStyle().background = new NinePatchDrawable(GameController.game.assets.scrollPatch);
        this.suggestionsPane.getStyle().background.setLeftWidth(2.0f);
        this.suggestionsPane.getStyle().background.setRightWidth(2.0f);
        this.suggestionsPane.setHeight((this.topTable.getHeight() + GameController.game.assets.scrollPatch.getTopHeight()) + GameController.game.assets.scrollPatch.getBottomHeight());
        // The title is a button with no background. Its children are cleared and only the label is
        // re-added, so the button holds just the text.
        this.titleButton = UiFactory.createTextButton((Drawable) null, GameController.game.assets.defaultFont, Color.WHITE, "", (ActionCallback) new SidePanelSlideListener(this));
        this.titleButton.setName("Button Title");
        this.titleButton.clearChildren();
        this.titleButton.add(this.titleButton.getLabel());
        this.titleButton.pack();
        this.titleButton.setPosition(this.suggestionsPane.getX(), this.closeButton.getY());
        this.header.addActor(this.titleButton);
        // dimImage darkens the area behind the open drop-down or bottom panel. A tap on it goes to
        // DismissClickListener.
        this.dimImage = new Image(GameController.game.assets.dimOverlay);
        this.dimImage.addListener(new DismissClickListener(this));
        Table avatarSelect = new Table();
        avatarSelect.defaults().width(GameController.game.assets.avatarCellWidth).height(GameController.game.assets.avatarCellHeight).pad(ScreenMetrics.margin);
        // Columns per row are floor(screen width / (first avatar width + 2 margins)). For example,
        // 480 / (48 + 16) = 7.5 gives 7.
        int widthCount = (int) Math.floor(getWidth() / (GameController.game.assets.avatarRegions[0].getRegionWidth() + ScreenMetrics.margin * 2));
        int ind = 0;
        // Rows fill until every region is added. The inner break on the last region ends that row
        // early, and row() closes each row.
        while (ind < GameController.game.assets.avatarRegions.length) {
            int i = 0;
            while (i < widthCount) {
                avatarSelect.add(UiFactory.createImageButton(new TextureRegionDrawable(GameController.game.assets.avatarRegions[ind]), new EmoticonInsertListener(this, ind)));
                ind++;
                if (ind == GameController.game.assets.avatarRegions.length) {
                    break;
                }
                i++;
            }
            avatarSelect.row();
        }
        avatarSelect.pack();
        // Makes the toggle button square, using its height as the side.
        this.toggleButton.setSize(this.toggleButton.getHeight(), this.toggleButton.getHeight());
        this.dimImage.setSize(getWidth(), getHeight());
        this.badgeLabel.setSize(this.upDrawable.getMinWidth(), this.upDrawable.getMinHeight());
        // The toggle sits at the header's right edge and the badge directly to its left, both
        // vertically centred in the header.
        this.toggleButton.setPosition(this.header.getWidth() - marginSize - this.toggleButton.getWidth(), (this.header.getHeight() - this.toggleButton.getHeight()) / 2.0f);
        this.badgeLabel.setPosition(this.toggleButton.getX() - this.badgeLabel.getWidth(), (this.header.getHeight() - this.badgeLabel.getHeight()) / 2.0f);
        this.header.addActor(this.toggleButton);
        this.header.addActor(this.badgeLabel);
        // Stays hidden until setUnreadCount sets a positive count.
        this.badgeLabel.setVisible(false);
    }

    private void initPanels() {
        // initSearchField needs sidePanel's size, and initListPanels places scrollList below
        // sideSearch, so these calls must keep this order.
        initSidePanel();
        initSearchField();
        initListPanels();
        this.sidePanel.addActor(this.sideSearch);
    }

    private void initSidePanel() {
        this.sidePanel = new ClipGroup();
        this.sidePanel.background = new NinePatchDrawable(GameController.game.assets.panelPatch);
        // The panel covers the right half of the screen at full height. Clipping keeps its
        // scrolled lists from drawing outside it.
        this.sidePanel.setSize(getWidth() / 2.0f, getHeight() - 0);
        this.sidePanel.setPosition(getWidth() - this.sidePanel.getWidth(), 0);
        addContent(this.sidePanel);
        this.sidePanel.setClipping(true);
    }

    private void initSearchField() {
        this.friendsList = new FilterableList.ListItem(MessageText.getText(462), true, createListItemStyle());
        this.friendsList.setEmptyText(MessageText.getText(222));
        this.searchField = UiFactory.createTextField(null, GameController.game.assets.defaultFont, FilteredTextField.InputType.alphaNumberOnly, MessageText.getText(754), "");
        this.searchField.textChangeListener = new SearchFilterListener(this);
        // The search row height is the header height minus the header background's bottom border,
        // so it lines up with the header.
        this.sideSearch = NewFriendScreen.createInputRow(this.sidePanel.getWidth(), this.header.getHeight() - this.header.getBackground().getBottomHeight(), this.searchField, new NinePatchDrawable(GameController.game.assets.panelPatch));
        this.sideSearch.setHeight(this.sideSearch.getHeight());
        // Pins the search row to the top of the side panel.
        this.sideSearch.setY(this.sidePanel.getHeight() - this.sideSearch.getHeight());
        this.sidePanel.addActor(this.sideSearch);
    }

    private void initListPanels() {
        this.recentList = new FilterableList.ListItem(MessageText.getText(919), false, createListItemStyle());
        this.contactList = new FilterableList.ListItem(MessageText.getText(127), false, createListItemStyle());
        this.listContainer = new FilterableList();
        this.scrollList = new PullToRefreshScrollPane(this.listContainer);
        this.scrollList.setScrollingDisabled(true, false);
        // topListener is set to ResetAndSyncListener for the pull gesture at the top of the list.
        this.scrollList.topListener = new ResetAndSyncListener(this);
        this.scrollList.setSize(this.sidePanel.getWidth(), this.sidePanel.getHeight());
        // y = panel height - search height - list height. Because the list is as tall as the
        // panel, y comes out negative. For example, 800 - 60 - 800 = -60, so the list starts under
        // the search row and its bottom is clipped.
        this.scrollList.setY((this.sidePanel.getHeight() - this.sideSearch.getHeight()) - this.scrollList.getHeight());
        this.sidePanel.addActor(this.scrollList);
        this.listContainer.addItem(this.recentList);
        this.listContainer.addItem(this.contactList);
    }

    public FilterableList.ListItem.ListItemStyle createListItemStyle() {
        FilterableList.ListItem.ListItemStyle listItemStyle = new FilterableList.ListItem.ListItemStyle();
        listItemStyle.headerBackground = new NinePatchDrawable(GameController.game.assets.listHeaderPatch);
        listItemStyle.font = GameController.game.assets.defaultFont;
        listItemStyle.fontColor = Color.WHITE;
        // Row height is the larger of minHeaderSize and cellSize plus one margin. For example, 48,
        // 40 and 8 give 56.
        listItemStyle.rowHeight = Math.max(ScreenMetrics.minHeaderSize, ScreenMetrics.cellSize) + ScreenMetrics.margin;
        return listItemStyle;
    }

    /**
     * Returns a new style on each call, so each UserCard built in fillEntries gets its own
     * instance.
     */
    final Button.ButtonStyle createButtonStyle() {
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        buttonStyle.up = new NinePatchDrawable(GameController.game.assets.buttonIdlePatch);
        buttonStyle.down = new NinePatchDrawable(GameController.game.assets.buttonPressedPatch);
        return buttonStyle;
    }

    /**
     * Rebuilds the section order. Recent chats go above contacts when the recent section has
     * sub-items; otherwise only contacts are shown. Does nothing until the container and both
     * sections exist.
     */
    final void refreshLists() {
        if (!(this.listContainer == null || this.recentList == null || this.contactList == null)) {
            this.listContainer.clearItems();
            if (this.recentList.getSubItems().size > 0) {
                this.listContainer.addItem(this.recentList);
                this.listContainer.addItem(this.contactList);
                return;
            }
            this.listContainer.addItem(this.contactList);
        }
    }

    /**
     * Called from touchDragged when the chat view reaches the fully slid-aside position; it hides
     * the title as well as the badge.
     */
    final void hideBadge() {
        this.badgeLabel.setVisible(false);
        this.titleButton.setVisible(false);
    }

    final void showBadge() {
        try {
            // Parses the text set by setUnreadCount. Non-numeric text, such as the initial empty
            // string, throws and is swallowed, so neither the badge nor the title changes.
            int unreadCount = Integer.parseInt(this.badgeLabel.getText().toString());
            this.badgeLabel.setVisible(unreadCount > 0);
            this.titleButton.setVisible(true);
        } catch (Exception ignored) {
        }
    }

    /**
     * Drops each chat entry whose name matches no player in userInfos and deletes that entry's
     * stored messages for the current user. Matching is by name, not id, and the input array is
     * modified in place and returned.
     */
    public static Array<ChatRecord> filterEntries(Array<ChatRecord> sortableChatEntries, Array<PlayerModel> userInfos) {
        // Iterate backwards so removing an entry does not skip the next one
        for (int index = sortableChatEntries.size - 1; index >= 0; index--) {
            ChatRecord sortableChatEntry = sortableChatEntries.get(index);
            boolean found = false;
            Iterator<PlayerModel> it2 = userInfos.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                } else if (sortableChatEntry.name.equals(it2.next().name)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                DatabaseService.getInstance().deleteMessages(sortableChatEntry.id, GameController.currentUser.seat, null);
                // Identity removal deletes the entry just read at this index.
                sortableChatEntries.removeValue(sortableChatEntry, true);
            }
        }
        return sortableChatEntries;
    }

    void setSuggestionsVisible(boolean z) {
        // Acts only on a change of state, using the pane's parent as the flag. Inserting before
        // the header stacks, from top down: header, suggestions pane, dim image, top bar. The dim
        // therefore covers the chat and input but not the drop-down.
        if (z && !this.suggestionsPane.hasParent()) {
            this.suggestionsPane.setX((getWidth() - this.suggestionsPane.getWidth()) / 2.0f);
            this.contentGroup2.addActorBefore(this.header, this.suggestionsPane);
            this.contentGroup2.addActorBefore(this.suggestionsPane, this.dimImage);
            this.contentGroup2.addActorBefore(this.dimImage, this.topBar);
            this.suggestionsPane.clearActions();
            // The pane starts tucked against the header's bottom border and slides down over 0.2 s
            // until its top meets the content top, overlapping it by the background's top border.
            this.suggestionsPane.setY(this.header.getY() + this.header.getBackground().getBottomHeight());
            this.suggestionsPane.addAction(Actions.moveTo(this.suggestionsPane.getX(), (this.content.getTop() - this.suggestionsPane.getHeight()) + this.suggestionsPane.getStyle().background.getTopHeight(), 0.2f));
            this.dimImage.clearActions();
            this.dimImage.getColor().a = 0.0f;
            this.dimImage.addAction(Actions.fadeIn(0.2f));
        } else if (!z && this.suggestionsPane.hasParent()) {
            this.suggestionsPane.clearActions();
            this.suggestionsPane.setX((getWidth() - this.suggestionsPane.getWidth()) / 2.0f);
            // The pane slides back and then removes itself, so hasParent stays true for those 0.2
            // s. A show request during that time is ignored, and a repeated hide restarts the
            // slide.
            this.suggestionsPane.addAction(Actions.sequence(Actions.moveTo(this.suggestionsPane.getX(), this.header.getY() + this.header.getBackground().getBottomHeight(), 0.2f), Actions.removeActor()));
            this.dimImage.clearActions();
            this.dimImage.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.removeActor()));
        }
    }

    void setPanelOpen(boolean open) {
        // Parks bottomPanel just below the screen before each open or close.
        this.bottomPanel.setY(-this.bottomPanel.getHeight());
        if (open) {
            showPopupPanel(open, this.inputBox.label, null);
            // Adding dimImage last puts it above the other children of contentGroup2. Setting y to
            // the input box top leaves the input row undimmed.
            this.contentGroup2.addActor(this.dimImage);
            this.dimImage.clearActions();
            this.dimImage.getColor().a = 0.0f;
            this.dimImage.addAction(Actions.fadeIn(0.2f));
            this.dimImage.setY(this.inputBox.getY() + this.inputBox.getHeight());
        } else {
            showPopupPanel(open, null, null);
            this.dimImage.clearActions();
            // Closing removes the dim at once without a fade, unlike the drop-down path.
            this.dimImage.remove();
        }
        this.inputBox.firstButton.setChecked(open);
    }

    public void onMessage(SimpleCallback record) {
        // Only the open conversation gets the message appended and scrolled to; the sender's rows
        // in all three side lists are updated either way.
        if (isSelected(record.fromId)) {
            this.messageAdapter.addItem(record);
            this.messageAdapter.notifyListeners();
            this.messageList.scrollToBottom();
        }
        updateEntries(this.recentList, record, record.fromId);
        updateEntries(this.contactList, record, record.fromId);
        updateEntries(this.friendsList, record, record.fromId);
        applyMessageStatus(record, record.fromId);
    }

    public void applyMessageStatus(SimpleCallback m, int userId) {
        // Searches the recent section first. The first card for userId gets the message and time,
        // and the search stops there.
        Array subItems = this.recentList.getSubItems();
        boolean found = false;
        int i = 0;
        while (true) {
            if (i >= subItems.size) {
                break;
            }
            if (subItems.get(i) instanceof UserCard) {
                UserCard subItem = (UserCard) subItems.get(i);
                if (subItem.getItem() != null && subItem.getItem().id == userId) {
                    subItem.setInfo(m.message);
                    // A time of 0 or less shows an empty label instead of an elapsed time.
                    subItem.setTime(m.time <= 0 ? "" : formatElapsed(m.time));
                    found = true;
                    break;
                }
            }
            i++;
        }
        // If the user has no recent card, each matching contact card's record is put at the front
        // of entryList with the new message and time. The recent section is then rebuilt from
        // entryList, where fillEntries re-sorts by time, and refreshLists makes the section
        // visible. entryList must be set before this runs.
        if (!found) {
            Array contactListInfo = this.contactList.getSubItems();
            for (int n = 0; n < contactListInfo.size; n++) {
                if (contactListInfo.get(n) instanceof UserCard) {
                    UserCard subItem2 = (UserCard) contactListInfo.get(n);
                    if (subItem2.getItem() != null) {
                        ChatRecord entry = subItem2.getItem();
                        if (entry.id == userId) {
                            entry.lastMessage = m.message;
                            entry.time = m.time;
                            this.entryList.insert(0, entry);
                            this.recentList.clearSubItems();
                            fillEntries(this.entryList, this.recentList, 0);
                            refreshLists();
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates text and elapsed time on each card in list whose record id matches, without stopping
     * at the first match. For the recent list it also writes the message into the matching
     * GameController.sortableItems records, which buildEntry later reads through findEntry.
     */
    public void updateEntries(FilterableList.ListItem list, SimpleCallback record, int id) {
        Array subItems = list.getSubItems();
        for (int i = 0; i < subItems.size; i++) {
            if (subItems.get(i) instanceof UserCard) {
                UserCard subItem = (UserCard) subItems.get(i);
                if (subItem.getItem() != null && subItem.getItem().id == id) {
                    subItem.setInfo(record.message);
                    subItem.setTime(record.time <= 0 ? "" : formatElapsed(record.time));
                    if (list.equals(this.recentList)) {
                        Iterator<ChatRecord> it2 = GameController.sortableItems.iterator();
                        while (it2.hasNext()) {
                            ChatRecord userInfo = it2.next();
                            if (userInfo.id == id) {
                                userInfo.lastMessage = record.message;
                            }
                        }
                        continue;
                    } else {
                        continue;
                    }
                }
            }
        }
    }

    public boolean isSelected(int id) {
        return this.currentEntry != null && this.currentEntry.id == id;
    }

    /**
     * The header badge shows only for a positive count while the chat view is not fully slid
     * aside. For example, with a 240-wide panel, count 3 and x at -240, it stays hidden. Each
     * card's own per-user badge is then refreshed.
     */
    public void setUnreadCount(int count) {
        if (this.badgeLabel != null) {
            this.badgeLabel.setText("" + count);
            this.badgeLabel.setVisible(count > 0 && this.contentGroup2.getX() > (-this.sidePanel.getWidth()));
        }
        refreshTimes(this.contactList);
        refreshTimes(this.recentList);
        refreshTimes(this.friendsList);
    }

    /**
     * Sets each card's badge to the unread count GameController holds for that card's user. Cards
     * without a record are skipped.
     */
    private void refreshTimes(FilterableList.ListItem friendsList2) {
        Array recentSubitems = friendsList2.getSubItems();
        for (int n = 0; n < recentSubitems.size; n++) {
            if (recentSubitems.get(n) instanceof UserCard) {
                UserCard subItem = (UserCard) recentSubitems.get(n);
                if (subItem.getItem() != null) {
                    subItem.setBadgeCount(GameController.getUnreadCountFrom(subItem.getItem().id));
                }
            }
        }
    }

    /**
     * Builds a record from the given fields and opens it through openEntry.
     */
    public void openChat(String name, int id, int avatar) {
        ChatRecord entry = new ChatRecord();
        entry.id = id;
        entry.avatar = avatar;
        entry.name = name;
        openEntry(entry);
    }

    public void openEntry(ChatRecord entry) {
        // Places the content directly above the top bar.
        this.content.setY(this.topBar.getTop());
        if (entry != null) {
            // Messages from this user are marked read in the database before the history loads.
            // The fields are copied, not the reference, so currentEntry keeps its own identity.
            DatabaseService.getInstance().markMessagesRead(entry.id, GameController.currentUser.seat);
            this.currentEntry.id = entry.id;
            this.currentEntry.avatar = entry.avatar;
            this.currentEntry.name = entry.name;
            setTitle(entry.name);
            loadHistory(entry.id);
        } else {
            // A null entry clears the selection. With id -1, sendMessage sends nothing until
            // another entry is opened.
            this.currentEntry.id = -1;
            this.currentEntry.avatar = -1;
            this.currentEntry.name = "";
        }
        this.inputBox.label.setText("");
        // The draft is cleared and the chat view slides back into place whether or not an entry
        // was given.
        showPanel();
        game.refreshLoadedAssets();
        if (this.suggestionsPane.hasParent()) {
            // Inside this branch the pane has a parent, so this always passes false and closes the
            // drop-down.
            setSuggestionsVisible(!this.suggestionsPane.hasParent());
        }
    }

    /**
     * Compares the day of year, month and year of millis with now, using the shared calendar,
     * which is left set to now. The same day and the previous day each return fixed text. Within
     * 30 days of the same year it gives the day difference; for example, day 100 against day 115
     * gives 15. Otherwise it gives the month difference within the year, else the year difference,
     * so Dec 31 seen on Jan 1 yields 1 year.
     */
    public static String formatShortTime(long millis) {
        sharedFormatter.setTimeInMillis(millis);
        int day = sharedFormatter.get(Calendar.DAY_OF_YEAR);
        int month = sharedFormatter.get(Calendar.MONTH);
        int year = sharedFormatter.get(Calendar.YEAR);
        sharedFormatter.setTimeInMillis(TimeUtils.millis());
        int day2 = sharedFormatter.get(Calendar.DAY_OF_YEAR);
        int month2 = sharedFormatter.get(Calendar.MONTH);
        int year2 = sharedFormatter.get(Calendar.YEAR);
        if (day == day2 && year == year2) {
            return MessageText.getText(669);
        }
        if (day == day2 - 1 && year == year2) {
            return MessageText.getText(670);
        }
        if (day2 - day < 31 && year == year2) {
            return (day2 - day) + " " + MessageText.getText(442) + " " + MessageText.getText(766);
        }
        if (month < month2 && month2 - month < 12 && year == year2) {
            return (month2 - month) + " " + MessageText.getText(763) + " " + MessageText.getText(766);
        }
        return (year2 - year) + " " + MessageText.getText(762) + " " + MessageText.getText(766);
    }

    private void loadHistory(int id) {
        this.historyTable.clearChildren();
        // Clears the old rows, then asks the database for the messages between this id and the
        // current user's seat. The results arrive in CardListResultHandler.
        CardListResultHandler handler = new CardListResultHandler(this);
        DatabaseService.getInstance().getMessages(id, GameController.currentUser.seat, handler);
    }

    final void sendMessage() {
        AppLog.info("ChatScreen", "dochat");
        // Needs a selected conversation and non-empty input. The bottom panel closes first, then
        // the record is built from the current user and currentEntry.
        if (this.currentEntry.id != -1 && !Utils.isEmpty(this.inputBox.label.getText())) {
            setPanelOpen(false);
            SimpleCallback chat = new SimpleCallback();
            chat.fromId = GameController.currentUser.seat;
            chat.fromAvatar = GameController.currentUser.avatarId;
            chat.fromName = GameController.currentUser.name;
            chat.message = this.inputBox.label.getText();
            chat.time = TimeUtils.millis();
            chat.toId = this.currentEntry.id;
            chat.toName = this.currentEntry.name;
            chat.toAvatar = this.currentEntry.avatar;
            // The message is sent over the network and stored locally before being shown in the
            // history.
            NetworkService.sendPlayerMessage(this.currentEntry.id, chat.message);
            DatabaseService.getInstance().addChatMessage(chat, GameController.currentUser.seat, null);
            this.messageAdapter.addItem(chat);
            this.messageAdapter.notifyListeners();
            this.messageList.scrollToBottom();
            this.inputBox.label.setText("");
            // The recent section is updated through applyMessageStatus rather than updateEntries,
            // so sortableItems is not changed by a sent message.
            updateEntries(this.friendsList, chat, chat.toId);
            updateEntries(this.contactList, chat, chat.toId);
            applyMessageStatus(chat, chat.toId);
        }
    }

    public static String formatElapsed(long entryTime) {
        long now = System.currentTimeMillis();
        nowDate.setTime(now);
        sentDate.setTime(entryTime);
        // Age in whole seconds; anything under a minute returns one fixed text.
        long duration = (now - entryTime) / 1000;
        if (duration < 60) {
            return MessageText.getText(785);
        }
        // Each pass divides further: minutes under 60, hours under 24, then days. For example,
        // 90000 s becomes 1500 min, then 25 h, then 1 day, which returns text 670 if the month is
        // unchanged.
        for (int i = 0; i <= 4; i++) {
            switch (i) {
                case 0:
                    duration /= 60;
                    if (duration < 60) {
                        return duration + " " + MessageText.getText(765) + " " + MessageText.getText(766);
                    }
                    break;
                case 1:
                    duration /= 60;
                    if (duration < 24) {
                        return duration + " " + MessageText.getText(764) + " " + MessageText.getText(766);
                    }
                    break;
                case 2:
                    duration /= 24;
                    // Case 2 has no break. At 28 days or more, or when the month differs, it falls
                    // into case 3, which runs again on the next pass with the same values.
                    if (duration < 28 && nowDate.getMonth() == sentDate.getMonth()) {
                        if (duration == 1) {
                            return MessageText.getText(670);
                        }
                        return duration + " " + MessageText.getText(442) + " " + MessageText.getText(766);
                    }
                case 3:
                    // For the same year and 28 days or more, this returns the calendar month
                    // difference; for example, 40 days spanning two month boundaries gives 2.
                    // Under 28 days across a month change, it returns days. A different year with
                    // 28 days or more falls out of the loop to the year difference.
                    if (sentDate.getYear() == nowDate.getYear() && duration >= 28) {
                        return (nowDate.getMonth() - sentDate.getMonth()) + " " + MessageText.getText(763) + " " + MessageText.getText(766);
                    }
                    if (duration < 28) {
                        return duration + " " + MessageText.getText(442) + " " + MessageText.getText(766);
                    }
                    break;
            }
        }
        return (nowDate.getYear() - sentDate.getYear()) + " " + MessageText.getText(762) + " " + MessageText.getText(766);
    }

    @Override
    public String getScreenName() {
        return "ChatScreen";
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        boolean consumed = super.touchDown(screenX, screenY, pointer, button);
        // localToStageCoordinates returns the vector it is given, so v is the pooled instance
        // freed below.
        Vector2 vector1 = Pools.obtain(Vector2.class);
        vector1.set(-this.messageList.getX(), -this.messageList.getY());
        Vector2 v = this.messageList.localToStageCoordinates(this.messageList.localToParentCoordinates(vector1));
        this.hitArea.set(v.x, v.y, this.messageList.getWidth(), this.messageList.getHeight());
        // A drag starts only on touches inside the message list. The running slide is cancelled so
        // the finger takes over from the current x. Other touches get the 9000 marker so the
        // gesture is ignored.
        if (this.hitArea.contains(screenX, screenY)) {
            this.contentGroup2.clearActions();
            this.dragTouchX = screenX;
            this.dragStartX = this.contentGroup2.getX();
        } else {
            this.dragStartX = 9000.0f;
            this.dragTouchX = 9000.0f;
        }
        this.dragStartPos = this.contentGroup2.getX();
        Pools.free(v);
        return consumed;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        boolean consumed = super.touchDragged(x, y, pointer);
        // While the drop-down is closed and a drag started on the list, the group follows the
        // finger's delta clamped to minus the panel width through 0. For example, with a 240
        // panel, start x 0 and a move from 400 to 300, x becomes -100.
        if (!(this.suggestionsPane.hasParent() || this.dragTouchX == 9000.0f || this.dragStartX == 9000.0f)) {
            float nx = Math.min(0.0f, Math.max(-this.sidePanel.getWidth(), x - this.dragTouchX + this.dragStartX));
            this.contentGroup2.setX(nx);
            // Reaching either end hides or restores the badge and title.
            if (nx == (-this.sidePanel.getWidth())) {
                hideBadge();
            } else if (nx == 0.0f) {
                showBadge();
            }
        }
        return consumed;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        boolean consumed = super.touchUp(screenX, screenY, pointer, button);
        if (this.dragTouchX != 9000.0f && this.dragStartX != 9000.0f) {
            // A drag to the left slides the chat aside once it is past a fifth of the panel width
            // (below -48 for a 240 panel); otherwise it springs back to 0.
            if (this.dragStartPos > this.contentGroup2.getX()) {
                if (this.contentGroup2.getX() < (-this.sidePanel.getWidth()) / 5.0f) {
                    hidePanel2();
                } else {
                    showPanel();
                }
            } else if (this.dragStartPos <= this.contentGroup2.getX()) {
                // A drag to the right, or no movement, restores the chat when abs(x) is under four
                // fifths of the width (x above -192 for 240). It also restores it when x sits
                // exactly at minus the width, so a tap while the panel is uncovered brings the
                // chat back. Otherwise the chat slides aside.
                if (Math.abs(this.contentGroup2.getX()) - this.sidePanel.getWidth() < (-this.sidePanel.getWidth()) / 5.0f || this.contentGroup2.getX() == (-this.sidePanel.getWidth())) {
                    showPanel();
                } else {
                    hidePanel2();
                }
            }
        }
        return consumed;
    }

    final void showPanel() {
        // Clearing first cancels a slide still running. The chat then slides back to x 0 over 0.3
        // s before onShownAction runs.
        this.contentGroup2.clearActions();
        this.contentGroup2.addAction(Actions.sequence(Actions.moveTo(0.0f, 0.0f, 0.3f, Interpolation.fade), this.onShownAction));
    }

    final void hidePanel2() {
        // Slides the chat to minus the panel width over 0.3 s, uncovering the side panel, then
        // runs onHiddenAction.
        this.contentGroup2.clearActions();
        this.contentGroup2.addAction(Actions.sequence(Actions.moveTo(-this.sidePanel.getWidth(), 0.0f, 0.3f, Interpolation.fade), this.onHiddenAction));
    }

    public void onEntriesLoaded(Array<PlayerModel> array) {
        // The players are kept in ChatFilterCallback until GameController.loadChatPartners
        // answers.
        GameController.loadChatPartners(new ChatFilterCallback(this, array));
    }

    void fillEntries(Array<ChatRecord> array, FilterableList.ListItem list, int index) {
        if (array != null) {
            // Adds one card per record in the order from sortByTime. The list is not cleared here,
            // so callers clear it first, as applyMessageStatus does. A null array adds nothing.
            Iterator<ChatRecord> it2 = NewFriendScreen.sortByTime(array).iterator();
            while (it2.hasNext()) {
                ChatRecord record = it2.next();
                UserCard w = new UserCard(this.sidePanel.getWidth(), createButtonStyle(), Color.WHITE, record);
                w.setBadgeCount(GameController.getUnreadCountFrom(record.id));
                // The delete listener carries the record, index, list and card so it can remove
                // this exact row.
                w.setDeleteListener(new ChatRecordDeleteListener(this, record, index, list, w));
                w.tapListener = new OpenEntryListener(this);
                list.addSubItem(w);
            }
        }
    }

    ChatRecord buildEntry(PlayerModel u) {
        ChatRecord record = new ChatRecord();
        // The avatar comes from the player's rank and the id from the seat.
        record.avatar = u.rank;
        record.id = u.seat;
        ChatRecord stored = findEntry(u.seat);
        String lastMessage = "";
        long time = 0;
        // A stored sortableItems record supplies the last message and time. Without stored text,
        // the status text is used, or rawName if the status is empty.
        if (stored != null) {
            lastMessage = !Utils.isEmpty(stored.lastMessage) ? stored.lastMessage : "";
            time = stored.time;
        }
        if (Utils.isEmpty(lastMessage)) {
            if (u.playerData.statusText.isEmpty()) {
                lastMessage = u.rawName;
            } else {
                lastMessage = u.playerData.statusText;
            }
        }
        record.lastMessage = lastMessage;
        // A stored time of 0 leaves ChatRecord's default time in place.
        if (time != 0) {
            record.time = time;
        }
        record.name = u.name;
        return record;
    }

    private ChatRecord findEntry(int id) {
        // Returns null for an empty list or any negative id, skipping the scan.
        if (GameController.sortableItems.size <= 0 || id <= -1) {
            return null;
        }
        for (ChatRecord record : GameController.sortableItems) {
            if (record != null && record.id == id) {
                return record;
            }
        }
        return null;
    }

    @Override
    public void show() {
        super.show();
        // Each time the screen is shown it sends screen id 27, reloads chat partners from the
        // current player list and removes any leftover overlay.
        NetworkService.sendScreenId(27);
        onEntriesLoaded(GameController.playerList);
        resetPanels();
    }

    private void resetPanels() {
        // Removes the bottom panel and dim at once, without animation, and unchecks the first
        // button so it matches the closed state.
        this.bottomPanel.clearActions();
        this.bottomPanel.remove();
        this.dimImage.clearActions();
        this.dimImage.remove();
        this.inputBox.firstButton.setChecked(false);
    }

    @Override
    public void onLanguageChanged(Language language) {
        // Re-reads each localized string by the ids used at construction. A new localized label
        // elsewhere in this class also needs a line here.
        super.onLanguageChanged(language);
        this.sendButton.setText(MessageText.getText(174));
        this.inputBox.label.setMessageText(MessageText.getText(756) + "...");
        this.tangButton.setText(MessageText.getText(1324));
        this.friendsList.setText(MessageText.getText(462));
        this.friendsList.setEmptyText(MessageText.getText(222));
        this.searchField.setMessageText(MessageText.getText(754));
        this.recentList.setText(MessageText.getText(919));
        this.contactList.setText(MessageText.getText(127));
    }

    @Override
    public void back() {
        super.back();
        // Closes the bottom panel and dim after the base class handles back.
        setPanelOpen(false);
    }
}
