/*
 * Modal layer for choosing a game server. A corner button shows the chosen server's name and opens
 * a sliding panel with a list of servers. The constructor builds the panel, the button and the
 * list, and takes the current server from NetworkService, the saved settings or the game's server
 * list. A row tap calls actionPerformed with that ServerInfo: before login it closes the layer
 * with a switch pending, and for a logged-in player it logs out through ServerSwitchCallback. A
 * call with any other data connects to the chosen server and installs the connection listener that
 * matches the login type.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.models.LoginType;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.LoginScreen;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.IconTextButton;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListView;
import vn.quaratra.screens.ui.list.ListenerList;
import vn.quaratra.services.FileImageCache;
import vn.quaratra.social.android.AndroidGameCenter;
import vn.quaratra.social.facebook.FacebookUtils;
import vn.quaratra.social.google.GooglePlus;
import vn.me.a.crypto.ServerInfo;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ModalLayer;
import vn.me.util.Utils;

public class ServerLayer extends ModalLayer implements ActionCallback {
    public ListView serverList;
    public IconTextButton serverButton;

    /**
     * The server shown on the button and checked in the list. It can differ from
     * NetworkService.currentServer: actionPerformed compares the two by reference to decide
     * whether a logged-in switch needs a logout.
     */
    public ServerInfo currentServer;
    /**
     * Built lazily by getInstance. It is a separate ServerLayer, not this one.
     */
    ServerLayer instance;
    private ClipGroup panel;
    /**
     * Read from GameController when a ServerInfo is selected, and switched on in the connect
     * branch. It stays null until a server has been picked, and a switch on null throws.
     */
    private LoginType loginType;
    private final String tag = "ServerLayer";
    private final int maxItems = 12;
    public ServerListAdapter serverAdapter;
    /**
     * Set while a server switch is pending: a pick made before login, or ServerSwitchCallback. The
     * connect branch of actionPerformed clears it.
     */
    boolean changingServer = false;
    float margin;
    /**
     * Left inset of each row's icon, five margins. buildUi also adds it to the panel width.
     */
    private float iconOffset;

    /**
     * Anchors the button one margin in from the right and top edges of the current screen.
     * tryClose calls this before remove, so the button ends up on the screen instead of staying
     * inside the removed layer.
     */
    public void attach() {
        final AbstractScreen<IWinGame> screen = GameController.game.getCurrentScreen();
        serverButton.setPosition(screen.getWidth() - serverButton.getWidth() - ScreenMetrics.margin,
                screen.getHeight() - serverButton.getHeight() - ScreenMetrics.margin);
        screen.addActor(serverButton);
    }

    /**
     * Names longer than ten characters are cut to their first nine: "Server12345" (11 characters)
     * becomes "Server123". A name of exactly ten characters is kept whole. A null name throws.
     */
    private String truncateName(String name) {
        return (name.length() > 10 ? name.substring(0, 9) : name);
    }

    public ServerLayer getInstance() {
        // Builds a separate layer lazily and wires its list to its adapter.
        if (instance == null) {
            instance = new ServerLayer();
            instance.serverList.setAdapter(instance.serverAdapter);
        }
        return instance;
    }

    public ServerLayer() {
        // margin and iconOffset must be set before buildUi, which reads iconOffset for the panel
        // width and the row layout.
        margin = ScreenMetrics.margin;
        iconOffset = 5 * margin;
        enableClose();
        buildUi();
    }

    private void buildUi() {
        // A row is as tall as the taller of the field background and a font line, plus 1.5
        // margins. The list holds seven such rows plus 16 pixels.
        final float rowH = Math.max(GameController.game.resourceManager.fieldBackground.getMinHeight(),
                                    GameController.game.resourceManager.defaultFont.getLineHeight()) + ScreenMetrics.margin * 1.5f;
        final float listH = 7 * rowH + 16;

        // Panel Content
        panel = new ClipGroup();
        panel.background = GameController.game.resourceManager.listViewTitle;
        addActor(panel);
        // The panel width is the list height minus its 3.5th part, plus iconOffset. Screens 240 or
        // less tall get 1.3 times the list height rather than 1.38. For example, a list height of
        // 350 gives width 250 + iconOffset and height 455, or 483 on taller screens.
        if (GameController.game.getCurrentScreen().getHeight() <= 240) {
            panel.setSize(listH - listH / 3.5f + iconOffset, 1.3f * (listH));
        } else {
            panel.setSize(listH - listH / 3.5f + iconOffset, 1.38f * (listH));
        }

        // Right-aligned and vertically centered in the layer.
        panel.setPosition(getWidth() - panel.getWidth(), getHeight() / 2 - panel.getHeight() / 2);

        // Server Button
        new IconTextButton.IconTextButtonStyle();
        final IconTextButton.IconTextButtonStyle serverButtonStyle = new IconTextButton.IconTextButtonStyle();
        serverButtonStyle.up = GameController.game.resourceManager.buttonUp;
        serverButtonStyle.font = GameController.game.resourceManager.font;
        serverButtonStyle.fontColor = Color.WHITE;
        serverButton = new IconTextButton(serverButtonStyle);
        // The button opens and closes this layer through ServerButtonListener.
        serverButton.clickListener = new ServerButtonListener(this);

        currentServer = NetworkService.currentServer;
        // Built before the first connection (no network server yet): the first server of the list,
        // or the default server, as NetworkService.connectServer(true) falls back to.
        if (currentServer == null) {
            currentServer = !Utils.isEmpty(GameController.game.getServerList())
                    ? GameController.game.getServerList().get(0) : ServerInfo.defaultServer;
        }

        final FileImageCache cache = GameController.game.getUserSettings();
        cache.load();
        // A saved server (the last login's) is the one shown and the one connected to, as
        // LoadingScreen.doAutoLogin makes it; a network server that is already that host and port
        // is kept, so the reference checks (RegisterScreen) see no change.
        final ServerInfo info = cache.getServerInfo();
        if (info != null) {
            serverButton.setText(truncateName(info.name));
            if (!info.host.equals(currentServer.host) || info.port != currentServer.port) {
                currentServer = NetworkService.currentServer = info;
            }
        } else {
            serverButton.setText(truncateName(currentServer.name));
        }
        serverButton.refresh();
        addActor(serverButton);

        // Server List
        final ListView.Style serverListStyle = new ListView.Style();
        serverListStyle.background = GameController.game.resourceManager.listBackground;
        serverListStyle.edgeHeight = 2;
        // Rows come from the adapter's obtainActor, which reuses a realized row when the list
        // passes one in.
        serverList = new ListView(serverListStyle, 10, (int) rowH);
        serverList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_NONE);
        serverList.setEdgeImages(true, true, true);
        // Row taps go to ServerTapListener, which reads the ServerInfo that ServerItem.bind stores
        // as the row's user object.
        serverList.setItemListener(new ServerTapListener(this));
        panel.addActor(serverList);
        // The list is 4 pixels narrower than the panel, centered, and sits on the top of the panel
        // background's bottom edge.
        serverList.setSize(panel.getWidth() - 4, listH);
        serverList.setPosition(panel.getWidth() / 2 - serverList.getWidth() / 2, panel.background.getBottomHeight());

        serverAdapter = new ServerListAdapter();
        serverAdapter.setServers(GameController.game.getServerList());
        serverList.setAdapter(serverAdapter);
    }

    public void refresh() {
        // Reloads the rows from the game's list and resets the selection to its first server. With
        // a null or empty list the rows are emptied, but currentServer and the button text keep
        // their old values.
        serverAdapter.setServers(GameController.game.getServerList());
        serverAdapter.notifyListeners();

        if (!Utils.isEmpty(GameController.game.getServerList())) {
            currentServer = GameController.game.getServerList().get(0);
            serverButton.setText(truncateName(currentServer.name));
        }
    }

    /**
     * Updates the button text and the rows, then adds the server manager's layer to the current
     * screen. The second argument is not read. With animation, each panel child starts at the
     * panel's right edge and swings to x 0 after 0.1 s per index, so the third child waits 0.2 s.
     * Each child keeps its y.
     */
    public boolean show(boolean animate, boolean ignored) {
        serverButton.setText(truncateName(currentServer.name));
        serverAdapter.setServers(GameController.game.getServerList());
        serverAdapter.notifyListeners();
        setHighlighted(true);
        panel.clearActions();
        panel.setVisible(true);
        panel.getColor().a = 1;
        if (animate) {
            final Interpolation interpolation = new Interpolation.SwingOut(0.45f);
            for (int i = 0; i < panel.getChildren().size; ++i) {
                final Actor actor = panel.getChildren().get(i);
                final float actorY = actor.getY();
                actor.setX(panel.getWidth());
                actor.clearActions();
                actor.addAction(Actions.delay(0.1f * i, Actions.moveTo(0, actorY, 0.5f, interpolation)));
            }
        }
        background.setVisible(true);
        panel.clearActions();
        panel.getColor().a = 0.98f;
        GameController.game.getCurrentScreen().addLayer(GameController.game.getServerManager());
        return true;
    }

    @Override
    public void tryClose() {
        // Reverses show: it hides the dim background, swings each child back to the panel's right
        // edge with the same 0.1 s stagger, and drops the panel background. attach then moves the
        // button to the screen before the layer removes itself.
        background.setVisible(false);
        final Interpolation interpolation = new Interpolation.SwingOut(0.45f);
        for (int i = 0; i < panel.getChildren().size; ++i) {
            final Actor actor = panel.getChildren().get(i);
            final float actorX = panel.getWidth();
            final float actorY = actor.getY();
            actor.clearActions();
            actor.addAction(Actions.delay(0.1f * i, Actions.moveTo(actorX, actorY, 0.5f, interpolation)));
        }

        setHighlighted(false);
        attach();
        remove();
    }

    /**
     * When highlighted, the panel draws panelBackground; otherwise it draws no background at all.
     */
    public void setHighlighted(boolean highlighted) {
        if (highlighted) {
            panel.background = GameController.game.resourceManager.panelBackground;
        } else {
            panel.background = null;
        }
    }

    public boolean isChangingServer() {
        return changingServer;
    }

    public ServerInfo getCurrentServer() {
        return currentServer;
    }

    public void setCurrentServer(ServerInfo server) {
        this.currentServer = server;
        // Updates this layer's button. A null server throws.
        serverButton.setText(truncateName(server.name));
    }

    /**
     * ServerInfo data is a selection. With no login type and no login, it only closes the layer
     * with a switch pending. With a login type, a server that is a different object from
     * NetworkService's starts a logout whose callback is ServerSwitchCallback. Picking that same
     * object again does nothing further. A logged-in player with a null login type gets neither
     * path. In every selection, the main screen's lobby info refreshes only while that screen is
     * on a stage, and the head actors are reset.
     */
    @Override
    public void actionPerformed(Object data) {
        // Select server
        if (data instanceof ServerInfo) {
            currentServer = (ServerInfo) data;
            serverButton.setText(truncateName(currentServer.name));

            loginType = GameController.getLoginType();
            if (loginType == null && !GameController.isLoggedIn()) {
                changingServer = true;
                tryClose();
                Gdx.app.log(tag, "actionPerformed - do changed server: " + currentServer.name);
            } else if (loginType != null) {
                if (NetworkService.currentServer != currentServer) {
                    GameController.logoutIWin(new ServerSwitchCallback(this));
                }
            }

            if (GameController.screens.mainScreen != null &&
                GameController.screens.mainScreen.getRoot() != null &&
                GameController.screens.mainScreen.getRoot().getStage() != null) {
                GameController.screens.mainScreen.refreshLobbyInfo();
            }
            GameController.isFirstLoad = false;
            GameController.isHeadActorShown = false;
            GameController.refreshHeadActors();

            // Connect server
        } else {
            Gdx.app.log(tag, "actionPerformed - do changed server: " + currentServer.name);

            // Connect branch. Apart from facebook and non-Android google, each case sets a
            // listener matching the login type, points NetworkService at the chosen server, shows
            // wait message 1057 and connects with false.
            switch (loginType) {
                case facebook:
                    FacebookUtils.loginAndLoadInfo(currentServer);
                    break;
                case google:
                    if (AndroidGameCenter.isAndroid()) {
                        AndroidGameCenter.getService();
                        NetworkService.currentServer = currentServer;
                        NetworkService.connectServer(false);
                        DialogUtil.showWaitDialog(String.format(MessageText.getText(1057), currentServer));
                    } else {
                        GooglePlus.loginToServer(currentServer);
                    }
                    break;
                case iwin:
                    NetworkService.connectionListener = new IwinLoginCallback(this);
                    NetworkService.currentServer = currentServer;
                    DialogUtil.showWaitDialog(String.format(MessageText.getText(1057), NetworkService.currentServer.name));
                    NetworkService.connectServer(false);
                    // Only the iwin case also copies the LoginScreen user name to the current
                    // user.
                    GameController.currentUser.setName(LoginScreen.userName);
                    break;
                case sdklib:
                    NetworkService.connectionListener = new SdklibLoginCallback(this);
                    NetworkService.currentServer = currentServer;
                    DialogUtil.showWaitDialog(String.format(MessageText.getText(1057), NetworkService.currentServer.name));
                    NetworkService.connectServer(false);
                    break;
                case appleId:
                    NetworkService.connectionListener = new AppleLoginCallback(this);
                    NetworkService.currentServer = currentServer;
                    DialogUtil.showWaitDialog(String.format(MessageText.getText(1057), NetworkService.currentServer.name));
                    NetworkService.connectServer(false);
                    break;
                default:
                    NetworkService.connectionListener = new DefaultLoginCallback(this);
                    NetworkService.currentServer = currentServer;
                    DialogUtil.showWaitDialog(String.format(MessageText.getText(1057), NetworkService.currentServer.name));
                    NetworkService.connectServer(false);
            }
            changingServer = false;
        }
    }

    public void setChangingServer(boolean changingServer) {
        this.changingServer = changingServer;
    }

    /**
     * Supplies the ListView. The count and items come from servers, and rows keeps every
     * ServerItem created so far.
     */
    public final class ServerListAdapter extends ListenerList {
        private Array<ServerInfo> servers = new Array<ServerInfo>();
        public Array<ServerItem> rows = new Array<ServerItem>();

        @Override
        public int getCount() {
            return servers.size;
        }

        public Object getItem(int pos) {
            return servers.get(pos);
        }

        /**
         * Copies the elements into the adapter's own array, so later changes to the game's list
         * appear only after the next call. A null or empty list leaves the adapter empty. An
         * element that is not a ServerInfo only fails later, at obtainActor's cast.
         */
        public void setServers(Array<? extends Object> servers) {
            this.servers.clear();
            if (servers != null && servers.size > 0) {
                this.servers.addAll((Array<? extends ServerInfo>) servers);
            }
        }

        @Override
        public Actor obtainActor(int pos, Actor realized, Group layout) {
            ServerItem row = (ServerItem) realized;
            // A null realized actor means the list has no row to recycle, so a new one is created
            // and recorded in rows.
            if (row == null) {
                row = new ServerItem();
                rows.add(row);
            }
            ServerInfo v = (ServerInfo) getItem(pos);
            row.bind(v);
            return row;
        }
    }

    /**
     * One list row: an icon, the server name and a check mark. bind lays them out left to right
     * and centers them vertically.
     */
    public final class ServerItem extends ClipGroup {
        ServerInfo server;
        final float rowHeight = Math.max(GameController.game.resourceManager.fieldBackground.getMinHeight(),
                GameController.game.resourceManager.defaultFont.getLineHeight()) + ScreenMetrics.margin * 1.5f;
        private Image icon = new Image(GameController.game.resourceManager.buttonUp);
        private Label nameLabel;
        public Image checkIcon;

        public float width;
        public float height;

        public ServerItem() {
            super();
            addActor(icon);
            nameLabel = UiFactory.createLabel(GameController.game.resourceManager.defaultFont, "name");
            addActor(nameLabel);

            checkIcon = new Image(GameController.game.resourceManager.checkRegion);
            addActor(checkIcon);

            // Gives press and release highlight feedback through RowTouchListener.
            addListener(new RowTouchListener(this, ServerLayer.this));

            TextUtils2.setGroupTouchableOnly(ServerItem.this);
        }

        /**
         * Checks and highlights the row when its name matches the layer's currentServer, ignoring
         * case. The row is sized to the panel width minus 4 and to one row height. The icon sits
         * at iconOffset, and the label and the check each follow two margins to the right. With a
         * margin of 4, the icon sits at x 20 and the gaps are 8.
         */
        public void bind(ServerInfo server) {
            this.server = server;
            // ServerTapListener reads this user object to learn which server was tapped.
            setUserObject(server);
            nameLabel.setText(server.name);
            UiFactory.packLayout(nameLabel);

            boolean checked = false;
            if (currentServer != null) {
                checked = currentServer.name.equalsIgnoreCase(server.name);
            }
            checkIcon.setVisible(checked);
            background = checked ? GameController.game.resourceManager.highlight : null;

            height = rowHeight;
            width = panel.getWidth() - 4;

            setSize(width, height);
            final BitmapFont font = nameLabel.getStyle().font;
            TextUtils2.textWidth(font, "KIM KHANH");
            final float gap = ScreenMetrics.margin * 2;
            icon.setPosition(iconOffset, getHeight() / 2 - icon.getHeight() / 2);
            nameLabel.setPosition(icon.getRight() + gap, getHeight() / 2 - nameLabel.getHeight() / 2);
            checkIcon.setPosition(gap + nameLabel.getRight(), getHeight() / 2 - checkIcon.getHeight() / 2);
        }
    }
}
