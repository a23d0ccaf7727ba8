/*
 * Slide-up avatar panel: a clipped group with a back button, a title and a tab strip four
 * panel-widths wide, whose pages hold the main buttons, the photo buttons, the category grid and
 * the avatar grid. showTab slides the strip so that page n sits at x = -width × n, and setOpen
 * slides the whole panel between slideTarget and slideTarget raised by its own height. The tab
 * buttons must exist before the grids are built, because the grids size their cells from
 * leftButton. A dimmer and an overlay block the panel while data is awaited and are removed when
 * items arrive.
 */
package vn.quaratra.screens.avatar;

import static vn.quaririx.iwin.GameController.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.TimeUtils;

import iwin.vn.json.message.avatar.Avatar;
import iwin.vn.json.message.avatar.AvatarCat;
import iwin.vn.json.message.avatar.BuyingAvatar;

import vn.quaririx.iwin.GameController;
import vn.quaratra.device.DeviceProvider;
import vn.quaratra.models.LoginType;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.RotatingImage;
import vn.quaratra.screens.ui.list.ListView;
import vn.quaratra.screens.ui.list.RecyclingScrollList;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

public class AvatarScreen extends ClipGroup {

    private MenuButton leftButton;

    private MenuButton centerButton;

    private MenuButton rightButton;

    private MenuButton primaryButton;

    private MenuButton secondaryButton;

    private MenuButton tertiaryButton;

    private RecyclingScrollList catGrid;

    private RecyclingScrollList avatarGrid;

    private AvatarCatAdapter catAdapter;

    private AvatarListView avatarAdapter;

    /**
     * Strip four panel-widths wide: the main buttons sit at x 0, the photo row at 1 × width,
     * catGrid at 2 × width and avatarGrid at 3 × width.
     */
    private ClipGroup tabPanel;

    private final int margin = ScreenMetrics.margin;

    /**
     * Index of the page in view; the next and previous tab handlers step from it.
     */
    int currentTab = 0;

    /**
     * Tab shown on opening; showTab closes the panel for any lower index.
     */
    private int defaultTab = 0;

    /**
     * Shared callback handed to the photo picker calls; it sends the bytes it receives or shows a
     * message.
     */
    ActionCallback dataCallback = new ByteDataHandler(this);

    /**
     * Closed resting position; the open position is the same x with y raised by the panel height.
     * It stays (0,0) until setSlidePosition is called.
     */
    private Vector2 slideTarget = new Vector2();

    protected RotatingImage overlay = new RotatingImage();

    /**
     * Plain actor that showBlocker stretches over the panel, beneath the overlay.
     */
    private Actor dimmer = new Actor();

    /**
     * Time in ms of the last accepted setOpen call, used for its 250 ms debounce.
     */
    private long lastToggleTime = 0;

    private ImageTextButton backButton;

    /**
     * Sized to the current screen's width and twice its height and visible only while open;
     * clicking it toggles the panel, and isOpen reads its visibility.
     */
    private Image toggleImage;

    private Label titleLabel;

    public AvatarScreen() {
        this.background = game.assets.panelBackground;
        this.setWidth(AbstractScreen.VIEWPORT_WIDTH);
        this.backButton = UiFactory.createImageTextButton(new TextureRegionDrawable(game.assets.backIcon), MessageText.getText(19), game.assets.font, true, new PrevTabHandler(this));
        // The caption is cleared so that only the unscaled icon shows; the width then becomes
        // height / 1.3, and layout() re-places the children for that size.
        this.backButton.setText("");
        this.backButton.getImage().setScaling(Scaling.none);
        this.backButton.setSize(this.backButton.getHeight() / 1.3f, this.backButton.getHeight());
        this.backButton.layout();
        this.toggleImage = new Image(game.assets.panelBackground);
        // This reads the current game screen, so one must exist when the panel is constructed.
        this.toggleImage.setSize(game.getCurrentScreen().getWidth(), game.getCurrentScreen().getHeight() * 2);
        this.toggleImage.setVisible(false);
        this.toggleImage.addListener(new ToggleClickListener(this));
        this.titleLabel = UiFactory.createLabel(game.assets.font, ScreenMetrics.colorYellow, MessageText.getText(265));
        // Added first so that it lies under every other child.
        this.addActor(this.toggleImage);
        this.addActor(this.titleLabel);
        this.addActor(this.backButton);
        // Order matters: initTabButtons creates tabPanel and leftButton, which the bottom buttons
        // and both list builders add to or size from.
        initTabButtons();
        initBottomButtons();
        initItemList();
        initAvatarList();
        relayout();
        // Starts hidden; setOpen(true) reveals it.
        this.setVisible(false);
    }

    private void initAvatarList() {
        avatarAdapter = new AvatarListView(leftButton.getWidth(), leftButton.getHeight());
        ListView.Style style = new ListView.Style();
        avatarGrid = new RecyclingScrollList(style, 8, AbstractScreen.VIEWPORT_WIDTH / 5);
        avatarGrid.setEdgeIndicators(true, true, true);
        avatarGrid.setAdapter(avatarAdapter);
        tabPanel.addActor(avatarGrid);
    }

    private void initItemList() {
        catAdapter = new AvatarCatAdapter(leftButton.getWidth(), leftButton.getHeight());
        ListView.Style style = new ListView.Style();
        catGrid = new RecyclingScrollList(style, 8, AbstractScreen.VIEWPORT_WIDTH / 5);
        catGrid.setEdgeIndicators(true, true, true);
        catGrid.setAdapter(catAdapter);
        tabPanel.addActor(catGrid);
    }

    /**
     * Spreads up to four columns across the panel with equal gaps, falling back to cellSize / 4
     * when that padding does not fit. Example: width 800, three items 150 wide and a padding of 20
     * need 530 < 800, so the gap is (800 − 450) / 4 = 87 after truncation. With no items the
     * column count is 0, and the gap becomes the full width.
     */
    private final void resizeItemGrid(int itemWidth) {
        int columns = Math.min(4, catAdapter.getCount());
        int desiredPadding = ScreenMetrics.cellSize / 4;
        if (columns * itemWidth + (columns + 1) * desiredPadding >= this.getWidth()) {
            catGrid.getItemStyle().edgeHeight = desiredPadding;
        } else {
            catGrid.getItemStyle().edgeHeight = (int) ((this.getWidth() - columns * itemWidth) / (columns + 1));
        }
    }

    /**
     * Same computation as resizeItemGrid, applied to avatarGrid and the avatar count.
     */
    private final void resizeAvatarGrid(int itemWidth) {
        int columns = Math.min(4, avatarAdapter.getCount());
        int desiredPadding = ScreenMetrics.cellSize / 4;
        if (columns * itemWidth + (columns + 1) * desiredPadding >= this.getWidth()) {
            avatarGrid.getItemStyle().edgeHeight = desiredPadding;
        } else {
            avatarGrid.getItemStyle().edgeHeight = (int) ((this.getWidth() - columns * itemWidth) / (columns + 1));
        }
    }

    private void initTabButtons() {
        // tabPanel is created here, so this method must run before the other init methods.
        tabPanel = new ClipGroup();
        // leftButton steps to the next tab, centerButton reloads the screens and rightButton opens
        // another screen.
        leftButton = new MenuButton(game.assets.bigBg, game.assets.bigPressedBg, MessageText.getText(1013), game.assets.bigIcon, new NextTabHandler(this));
        centerButton = new MenuButton(game.assets.midBg, game.assets.midPressedBg, MessageText.getText(366), game.assets.midIcon, new ReloadHandler(this));
        rightButton = new MenuButton(game.assets.rightBg, game.assets.rightPressedBg, MessageText.getText(3), game.assets.rightIcon, new OpenPageHandler(this));
        tabPanel.addActor(leftButton);
        tabPanel.addActor(centerButton);
        tabPanel.addActor(rightButton);
        this.addActor(tabPanel);
    }

    private void initBottomButtons() {
        // primaryButton moves to the category page and shows the blocker until categories arrive.
        primaryButton = new MenuButton(game.assets.smallBg, game.assets.smallPressedBg, MessageText.getText(429), game.assets.primaryIcon, new ShowTabHandler(this));
        // secondaryButton exists only on app types other than Desktop, Applet and WebGL, and only
        // when DeviceProvider.isIpadMini() is false; every later use null-checks it.
        boolean isMobile = Gdx.app.getType() != Application.ApplicationType.Desktop && Gdx.app.getType() != Application.ApplicationType.Applet && Gdx.app.getType() != Application.ApplicationType.WebGL;
        boolean isDesktop = DeviceProvider.isIpadMini() ? false : true;
        if (isMobile & isDesktop) {
            secondaryButton = new MenuButton(game.assets.smallBg, game.assets.smallPressedBg, MessageText.getText(432), game.assets.secondaryIcon, new InviteHandler(this));
        }
        // tertiaryButton's handler opens the platform photo picker.
        tertiaryButton = new MenuButton(game.assets.smallBg, game.assets.smallPressedBg, MessageText.getText(511), game.assets.tertiaryIcon, new CancelHandler(this));
        tabPanel.addActor(primaryButton);
        if (secondaryButton != null) {
            tabPanel.addActor(secondaryButton);
        }
        tabPanel.addActor(tertiaryButton);
    }

    /**
     * Slides tabPanel so that page tab fills the panel, taking 0.3 s when animated and no time
     * otherwise. It also sets that page's title and re-centres the title beside the back button.
     */
    public void showTab(int tab, boolean animate) {
        showBlocker(false);
        // Stepping below the default tab closes the panel instead. This goes through setOpen's 250
        // ms debounce, so a close that comes that soon after the last toggle is dropped.
        if (tab < defaultTab) {
            this.setOpen(false);
        } else {
            switch (tab) {
                case 0:
                    titleLabel.setText(MessageText.getText(265));
                    break;
                case 1:
                    titleLabel.setText(MessageText.getText(1013));
                    break;
                case 2:
                    titleLabel.setText(MessageText.getText(429));
                    // Categories are fetched each time this page is entered.
                    AvatarRequests.requestCats();
                    break;
                // Tabs 3 and above show the blocker until setAvatarItems removes it.
                default:
                    showBlocker(true);
                    titleLabel.setText(MessageText.getText(429));
                    break;
            }
            // Example: width 800 and tab 2 move the strip to x −1600, which brings catGrid, placed
            // at 1600, into view.
            tabPanel.addAction(Actions.moveTo(this.getWidth() * -tab, 0, animate ? 0.3f : 0));
            this.currentTab = tab;
            titleLabel.pack();
            titleLabel.setPosition(this.backButton.getX() + this.backButton.getWidth() + margin, this.backButton.getY() + (this.backButton.getHeight() - titleLabel.getHeight()) / 2);
        }
    }

    /**
     * Recomputes every size and position from the button sizes and the panel width; call it again
     * after leftButton's visibility changes.
     */
    public void relayout() {
        // Height fits one button row with its margins plus the back-button row above it.
        this.setHeight(leftButton.getHeight() + margin * 2.5f + backButton.getHeight());
        // y grows upward, so this puts the back button at the top left.
        backButton.setPosition(margin * 1.3f, this.getHeight() - margin - backButton.getHeight());
        titleLabel.pack();
        titleLabel.setPosition(this.backButton.getX() + this.backButton.getWidth() + margin, this.backButton.getY() + (this.backButton.getHeight() - titleLabel.getHeight()) / 2);
        // Four pages wide and tall enough for one row of buttons.
        tabPanel.setSize(this.getWidth() * 4, leftButton.getHeight() + margin * 2);
        tabPanel.setPosition(0, 0);
        layoutMainRow();
        layoutSecondRow();
        catGrid.setSize(this.getWidth(), tabPanel.getHeight());
        catAdapter.notifyListeners();
        catGrid.setPosition(this.getWidth() * 2, 0);
        avatarGrid.setSize(this.getWidth(), tabPanel.getHeight());
        avatarAdapter.notifyListeners();
        avatarGrid.setPosition(this.getWidth() * 3, 0);
    }

    /**
     * With leftButton visible, three buttons share four equal gaps, d = width/4 − 3w/4; for
     * example, width 800 and buttons 160 wide give d = 80, so left sits at 80, center at 320 and
     * right at 560. Otherwise center and right share three gaps of (width − 2w)/3. Sizes come from
     * centerButton, which matches the others because every MenuButton takes its size from the same
     * icon.
     */
    private void layoutMainRow() {
        if (leftButton.isVisible()) {
            centerButton.setPosition((this.getWidth() - centerButton.getWidth()) / 2, (tabPanel.getHeight() - centerButton.getHeight()) / 2);
        } else {
            int dist = (int) ((this.getWidth() - centerButton.getWidth() * 2) / 3);
            centerButton.setPosition(dist, (tabPanel.getHeight() - centerButton.getHeight()) / 2);
            rightButton.setPosition(dist + (centerButton.getX() + centerButton.getWidth()), centerButton.getY());
            return;
        }
        int dist = (int) (this.getWidth() / 4 - centerButton.getWidth() * 3 / 4);
        leftButton.setPosition(dist, centerButton.getY());
        rightButton.setPosition(dist + (centerButton.getX() + centerButton.getWidth()), centerButton.getY());
    }

    /**
     * Same spacing as layoutMainRow, shifted one panel width right onto page 1: secondaryButton
     * takes the middle when it exists, and otherwise primary and tertiary share the row.
     */
    private void layoutSecondRow() {
        if (secondaryButton != null) {
            secondaryButton.setPosition(this.getWidth() + (this.getWidth() - centerButton.getWidth()) / 2, (tabPanel.getHeight() - centerButton.getHeight()) / 2);
        } else {
            int dist = (int) ((this.getWidth() - primaryButton.getWidth() * 2) / 3);
            primaryButton.setPosition(this.getWidth() + dist, (tabPanel.getHeight() - centerButton.getHeight()) / 2);
            tertiaryButton.setPosition(dist + (primaryButton.getX() + primaryButton.getWidth()), primaryButton.getY());
            return;
        }
        int dist = (int) (this.getWidth() / 4 - centerButton.getWidth() * 3 / 4);
        primaryButton.setPosition(this.getWidth() + dist, secondaryButton.getY());
        // secondaryButton's x already includes the page offset, so tertiaryButton needs none
        // added.
        tertiaryButton.setPosition(dist + (secondaryButton.getX() + secondaryButton.getWidth()), secondaryButton.getY());
    }

    public void setDefaultTab(int defaultTab) {
        this.defaultTab = defaultTab;
    }

    /**
     * Returns a new vector on each call, or null when leftButton has not been created yet.
     */
    public Vector2 getButtonSize() {
        return leftButton != null ? new Vector2(leftButton.getWidth(), leftButton.getHeight()) : null;
    }

    /**
     * Read from toggleImage rather than the panel's own visibility, so it turns false as soon as a
     * close starts, while the panel is still sliding out.
     */
    public boolean isOpen() {
        return this.toggleImage.isVisible();
    }

    /**
     * Slides the panel open or closed, and any call within 250 ms of the last accepted one is
     * ignored. Passing true while the panel is already visible falls through to the close branch,
     * so it closes the panel.
     */
    public void setOpen(boolean toggled) {
        long clickedTime = TimeUtils.millis();
        if (clickedTime - this.lastToggleTime > 250) {
            this.lastToggleTime = clickedTime;
        } else {
            return;
        }
        // leftButton shows only for LoginType.iwin; relayout follows because layoutMainRow's
        // spacing depends on that visibility.
        if (GameController.getLoginType() != LoginType.iwin) {
            leftButton.setVisible(false);
        } else {
            leftButton.setVisible(true);
        }
        relayout();
        showBlocker(false);
        if (toggled && !this.isVisible()) {
            this.setVisible(true);
            // Resets to the default tab without animation before sliding up.
            showTab(defaultTab, false);
            // Slides to slideTarget raised by the panel height over 0.2 s.
            this.addAction(Actions.moveTo(slideTarget.x, slideTarget.y + this.getHeight(), 0.2f));
            this.toggleImage.setVisible(true);
        } else {
            this.toggleImage.setVisible(false);
            if (this.isVisible()) {
                // Becomes invisible only after the slide back to slideTarget finishes.
                this.addAction(Actions.sequence(Actions.moveTo(slideTarget.x, slideTarget.y, 0.2f), Actions.visible(false)));
            }
        }
    }

    /**
     * Removes the blocker, stores the categories and recomputes the column gaps from the new count
     * before the grid refreshes.
     */
    public void setCatItems(Array<AvatarCat> cats) {
        showBlocker(false);
        this.catAdapter.setCats(cats);
        resizeItemGrid((int) leftButton.getWidth());
        this.catAdapter.notifyListeners();
    }

    public void setAvatarItems(Array<Avatar> avatars) {
        showBlocker(false);
        this.avatarAdapter.setItems(avatars);
        resizeAvatarGrid((int) leftButton.getWidth());
        this.avatarAdapter.notifyListeners();
    }

    /**
     * Reapplies every caption and the current tab's title. On tab 2 it requests categories again,
     * but unlike showTab it never shows the blocker.
     */
    public void refreshLabels() {
        this.leftButton.setCaption(MessageText.getText(1013));
        this.centerButton.setCaption(MessageText.getText(366));
        this.rightButton.setCaption(MessageText.getText(3));
        this.primaryButton.setCaption(MessageText.getText(429));
        if (secondaryButton != null) {
            this.secondaryButton.setCaption(MessageText.getText(432));
        }
        this.tertiaryButton.setCaption(MessageText.getText(511));
        switch (currentTab) {
            case 0:
                this.titleLabel.setText(MessageText.getText(265));
                break;
            case 1:
                this.titleLabel.setText(MessageText.getText(1013));
                break;
            case 2:
                this.titleLabel.setText(MessageText.getText(429));
                AvatarRequests.requestCats();
                break;
            default:
                this.titleLabel.setText(MessageText.getText(429));
                break;
        }
        this.titleLabel.pack();
        this.titleLabel.setPosition(this.backButton.getX() + this.backButton.getWidth() + margin, this.backButton.getY() + (this.backButton.getHeight() - titleLabel.getHeight()) / 2);
    }

    /**
     * A successful purchase stores its id in the shared boughtId; the adapter is refreshed in
     * either case, so cells recompute their bought flag when rebound. A null message is ignored.
     */
    public void onAvatarBought(BuyingAvatar message) {
        if (message != null) {
            if (message.isSucceed) {
                AvatarListView.boughtId = message.id;
            }
            avatarAdapter.notifyListeners();
        }
    }

    /**
     * Showing sizes the dimmer to the panel, centres the overlay and adds both as children; hiding
     * removes both.
     */
    public void showBlocker(boolean show) {
        if (show) {
            this.dimmer.setSize(this.getWidth(), this.getHeight());
            this.addActor(this.dimmer);
            this.overlay.setPosition((this.getWidth() - overlay.getWidth()) / 2, (this.getHeight() - overlay.getHeight()) / 2);
            this.addActor(this.overlay);
        } else {
            overlay.remove();
            dimmer.remove();
        }
    }

    /**
     * Sets the closed position; the open position adds the panel height to y, so set it before
     * opening.
     */
    public void setSlidePosition(float x, float y) {
        this.slideTarget.x = x;
        this.slideTarget.y = y;
    }

}
