/*
 * Scene2d group for the in-game chat: a full-screen overlay that catches dismiss taps, plus a
 * clipped box holding an auto-scrolling list fed by a ChatListAdapter. showChat and
 * showChatWithFocus append messages and refresh the list, and showChatWithFocus also puts a speech
 * bubble on the game screen. show opens the overlay, box and ChatInputPanel with a
 * ChatSendListener attached. ChatHideListener and ChatSendListener close it again through
 * setPanelVisible and adjustPosition, while ChatResizeListener sizes the box to the space above
 * the input panel.
 */
package vn.quaratra.chat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.BaseScreen;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.ui.Animator;
import vn.quaratra.screens.ui.ChatInputPanel;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListView;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

public class ChatLayer extends Group {

    public static final int chatHeight = ScreenMetrics.cellSize * 3 / 4;
    private static final float panelWidth = AbstractScreen.VIEWPORT_WIDTH * 3 / 7;
    private GameScreen screen;

    /**
     * Covers the whole layer but is visible only while chat is open, so only then do taps outside
     * the box reach ChatHideListener.
     */
    Actor overlay;
    ClipGroup box;
    ListView list;
    /**
     * Built during field initialisation, before the constructor body, and handed to
     * ChatInputPanel.show whenever the panel opens.
     */
    ActionCallback sendListener = new ChatSendListener(this);
    private Animator animator;
    private ChatListAdapter adapter;

    public ChatLayer(GameScreen screen) {
        super();
        setSize(screen.getWidth(), screen.getHeight());
        // The group itself ignores touches; only its children can receive them.
        setTouchable(Touchable.childrenOnly);
        this.screen = screen;
        initViews();
    }

    private void initViews() {
        overlay = new Actor();
        overlay.setSize(getWidth(), getHeight());
        overlay.setVisible(false);
        overlay.addListener(new ChatHideListener(this));
        addActor(overlay);

        box = new ClipGroup();
        box.background = GameController.game.assets.background;
        box.setWidth(panelWidth);

        ListView.Style listStyle = new ListView.Style();
        listStyle.edgeHeight = 0;
        list = new ListView(listStyle, AbstractScreen.VIEWPORT_HEIGHT / 20, 20);
        list.setAutoScroll(true);
        list.setEdgeImages(false, false, false);
        list.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_NONE);

        adapter = new ChatListAdapter();

        list.setAdapter(adapter);
        list.setWidth(panelWidth);
        // Must run before any ChatMessageView is laid out, because row sizes are read from these
        // static limits; the 20 acts as the minimum height of user rows.
        ChatMessageView.setMaxSize(list.getWidth(), 20);
        list.layout();
        box.addActor(list);
        addActor(box);

        animator = new Animator();
        animator.alpha = 0;
        // The input panel is a single shared instance, so the most recently built ChatLayer
        // receives its resize callbacks.
        ChatInputPanel.getInstance().positionListener = new ChatResizeListener(this);
    }

    public final void show() {
        // The adapter is refreshed before scrolling so the list has its rows when it jumps to the
        // bottom.
        adapter.notifyListeners();
        overlay.setVisible(true);
        box.clearActions();
        box.setVisible(true);
        setPanelVisible(true, true);
        list.scrollToBottom();
        list.getColor().a = 1;
        animator.reset();
        ChatInputPanel.show(sendListener);
    }


    public final void hide() {
        overlay.setVisible(false);
        box.setVisible(false);
        // The call below shows the input panel, and ChatInputPanel.hide then runs last, so the
        // panel ends hidden. The box stays invisible because the alpha action does not change
        // visibility.
        setPanelVisible(true, true);
        ChatInputPanel.hide();
    }

    /**
     * visible and immediate: fades the box to 0.8 alpha, fades the list in and opens input.
     * visible without immediate: fades the box out and then hides it. Not visible: sets the box
     * visibility to immediate and its alpha to 0.8 or 0.
     */
    public final void setPanelVisible(boolean visible, boolean immediate) {
        // Drops any earlier fade, so its trailing visible(false) cannot undo the new state.
        box.clearActions();
        if (visible) {
            adjustPosition(true, false);
            if (immediate) {
                box.addAction(Actions.sequence(Actions.alpha(0.8f, 0.5f)));
            } else {
                box.addAction(Actions.sequence(Actions.fadeOut(0.5f, Interpolation.exp5Out), Actions.visible(false)));
            }
        } else {
            adjustPosition(false, false);
            box.setVisible(immediate);
            if (immediate)
                box.getColor().a = 0.8f;
            else
                box.getColor().a = 0;
        }

        if (immediate) {
            setInputVisible(visible, true);
            animator.reset();
            ChatInputPanel.show(sendListener);
            // The image is created only to read the arrow's height. The list sits that far (plus
            // half a margin) above the box bottom, which matches the height ChatResizeListener
            // gives it.
            Image arrow = new Image(GameController.game.assets.arrow);
            list.setX(2 + 1);
            list.setY(ScreenMetrics.margin / 2 + arrow.getHeight());
        } else {
            screen.setKeyboardFocus(null);
            if (animator.isRunning()) {
                animator.stop();
            }
        }
    }

    public void showChatWithFocus(boolean immediate, ChatData chat) {
        AppLog.info("ChatLayer", "onChat: " + chat);
        adapter.add(chat);
        adapter.notifyListeners();
        // If the list is hidden, it fades in first so the new line can be seen.
        if (!list.isVisible()) {
            setInputVisible(true, true);
        }
        animator.stop();
        list.scrollToBottom();
        // System messages bubble at the current user's seat; other messages bubble at the sender
        // found by userId.
        if (chat.type == ChatData.ChatType.System) {
            PlayerModel player = GameController.currentUser;
            screen.showBubbleAtSeat(player.seat, chat.message, true);
        } else {
            screen.showBubble(chat.userId, chat.message);
        }
    }


    /**
     * Redraws the list from the messages it holds.
     */
    public void refresh() {
        adapter.notifyListeners();
    }

    public void reset() {
        adapter.clear();
        adapter.notifyListeners();
    }

    /**
     * Only appends and refreshes; there is no bubble and no scroll.
     */
    public void showChat(ChatData chat) {
        AppLog.info("ChatLayer", "onChat: " + chat);
        adapter.add(chat);
        adapter.notifyListeners();
    }

    // Keeps the bottom panel from rising above the chat box.
    final void adjustPosition(boolean toTop, boolean immediate) {
        // The bottom panel's top is placed at the box's bottom edge, but the panel never goes
        // above y 0. For example, box y 100 and panel height 150 give y -50; box y 200 would give
        // 50, which is clamped to 0.
        float dy = box.getY() - BaseScreen.bottomPanel.getHeight();

        if (dy > 0) {
            dy = 0;
        }

        BaseScreen.bottomPanel.setY(dy);
    }

    public final void onResize() {

    }

    /**
     * visible and immediate: fade in over 0.3 s, then enable touch. visible without immediate:
     * fade out, then hide and disable touch. Not visible: show or hide at once, depending on
     * immediate.
     */
    private void setInputVisible(boolean visible, boolean immediate) {
        list.clearActions();
        if (visible) {
            if (immediate) {
                list.setVisible(true);
                list.getColor().a = 0;
                list.addAction(Actions.sequence(Actions.fadeIn(0.3f, Interpolation.exp5In), Actions.touchable(Touchable.enabled)));
            } else {
                list.getColor().a = 1;
                list.addAction(Actions.sequence(Actions.fadeOut(0.3f, Interpolation.exp5Out), Actions.visible(false), Actions.touchable(Touchable.disabled)));
            }
        } else {
            if (immediate) {
                list.setVisible(true);
                list.getColor().a = 1;
                list.setTouchable(Touchable.enabled);
            } else {
                list.getColor().a = 0;
                list.setVisible(false);
                list.setTouchable(Touchable.disabled);
            }
        }

        // setPanelVisible with immediate false never calls back here, so the mutual calls end.
        if (!immediate) {
            setPanelVisible(visible, false);
        }
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The animator advances by the frame's delta only while it is active, after the children
        // are drawn.
        if (animator.isActive()) {
            animator.update(Gdx.graphics.getDeltaTime());
            if (animator.isFinished()) {
            }
        }
    }
}
