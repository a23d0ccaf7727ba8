/*
 * Builds and drives a pull-down panel laid over the board: a clipped group holding a cover image,
 * a title, a scrollable move list and a handle, plus column letters and row numbers drawn at the
 * board edges. The constructor lays everything out once. show and hide then slide the panel
 * between its open position at y 0 and a parked position at the top, and the queued
 * ShowPanelAction or HidePanelAction finishes each slide by updating panelOpen, re-arming
 * transitioning and moving the touch strip. Taps and drags on that strip and clicks on the handle
 * call show or hide, while showSongInfo adds playback and close buttons whose listeners call back
 * into setPlayPauseState and the current BoardScreen.
 */
package vn.quaratra.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.IconButton;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListView;
import vn.me.a.screen.AbstractScreen;

public class CoPhoLayer extends ClipGroup {
    private IconButton expandArrow;
    IconButton handle;
    ClipGroup panel;
    /**
     * Invisible strip that carries the tap and drag listeners. Its height is capped by maxHeight,
     * and in mode 1 the completion actions and hideInstantly reposition it.
     */
    Image touchArea;
    private boolean autoShow = false;
    private IconButton playButton;
    private IconButton pauseButton;
    private IconButton closeButton;

    public ListView list;
    public PieceListAdapter listModel;

    private Array<Label> topLabels = new Array<Label>();
    private Array<Label> sideLabels = new Array<Label>();
    private Label songLabel;
    private Label timeLabel;
    private boolean loaded = false;
    private boolean locked = false;
    /**
     * Number of whole rows that fit in the list as first laid out. scrollToIndex uses it together
     * with rowHeight and listHeight.
     */
    private int rowCount = 0;
    private float rowHeight = 0;
    /**
     * Gate for show and hide: each runs only while this is true and clears it at once, and
     * ShowPanelAction or HidePanelAction sets it back when the slide ends, so requests made during
     * an animation are ignored.
     */
    boolean transitioning;
    /**
     * Set by ShowPanelAction and cleared by HidePanelAction. The tap and click toggles read it to
     * choose between hide and show.
     */
    boolean panelOpen = false;
    private Label titleLabel;
    /**
     * Width spanned by the nine column labels. An eighth of it is the gap between neighbouring
     * letters and between row numbers.
     */
    private float slotSpan = 0;
    private float startX = 0;
    private float listHeight = 0;
    /**
     * Together with panelWidth, this sets the x below which showSongInfo nudges the play and pause
     * buttons to the right.
     */
    private float margin = 0;
    private float panelWidth = 0;
    Image coverImage;
    /**
     * Mode 1, the default, makes show scroll the list to its end and makes addPlaylist select each
     * new row. It also makes cell taps be ignored and lets the completion actions move touchArea.
     */
    int mode = 1;
    /**
     * Upper bound on touchArea's height.
     */
    private float maxHeight;

    /**
     * The layer covers the whole viewport at the origin. The layout values are stored before build
     * because build and positionLabel read maxHeight and slotSpan through these fields.
     */
    public CoPhoLayer(float panelWidth, float startX, float startY, float slotSpan, float margin, float maxHeight) {
        super();
        this.setSize(AbstractScreen.VIEWPORT_WIDTH, AbstractScreen.VIEWPORT_HEIGHT);
        this.setPosition(0, 0);
        this.slotSpan = slotSpan;
        this.margin = margin;
        this.panelWidth = panelWidth;
        this.maxHeight = maxHeight;

        build(panelWidth, startX, startY, slotSpan);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Lays out every child once, and the order matters. The panel starts with its bottom on the
     * layer's top edge, so it is out of view. The list height is derived from the title and handle
     * positions. Each label must be in topLabels before positionLabel reads it back by index. Both
     * label sets start hidden and appear only through show.
     */
    private void build(float folderWidth, float startX, float startY, float slotSpan) {
        // The layer starts closed but armed, so the first show or hide call is accepted.
        panelOpen = false;
        transitioning = true;

        this.startX = startX;
        panel = new ClipGroup();

        coverImage = new Image(
                GameController.game.assets.coverTexture);

        panel.addActor(coverImage);

        panel.getColor().a = 1f;

        panel.setWidth(folderWidth);
        panel.setHeight(this.getHeight());
        // The panel is as tall as the layer and sits entirely above the visible area until show
        // slides it to y 0.
        panel.setPosition(0, this.getHeight());

        coverImage.setSize(panel.getWidth(), panel.getHeight());

        Label.LabelStyle titleStyle = new Label.LabelStyle();
        titleStyle.font = GameController.game.assets.font;

        titleStyle.fontColor = Color.WHITE;

        if (titleLabel == null) {
            titleLabel = new Label(MessageText.getText(1186), titleStyle);
        }
        // Centres the title horizontally and places it two label-heights below the panel top. The
        // list's height below depends on this y.
        titleLabel.setPosition((panel.getWidth() - titleLabel.getWidth()) / 2, panel.getHeight() - titleLabel.getHeight() * 2);

        expandArrow = new IconButton(GameController.game.assets.arrowTexture);

        expandArrow.setPosition((panel.getWidth() - expandArrow.getWidth()) / 2,
                expandArrow.getHeight() * 2);
        expandArrow.setOrigin(expandArrow.getWidth() / 2, expandArrow.getHeight() / 2);
        expandArrow.setRotation(90);

        handle = new IconButton(
                GameController.game.assets.handleTexture);
        touchArea = new Image();
        // touchArea is four handle-heights tall unless that reaches maxHeight. With a 40-unit
        // handle, maxHeight 200 gives 160 and maxHeight 120 gives 120.
        if (handle.getHeight() * 4 < maxHeight) {
            touchArea.setSize(panel.getWidth(), handle.getHeight() * 4);
        } else {
            touchArea.setSize(panel.getWidth(), maxHeight);
        }

        touchArea.setPosition(0, getHeight());
        handle.setTouchable(Touchable.enabled);
        handle.setOrigin(handle.getWidth() / 2, handle.getHeight() / 2);
        handle.setRotation(90);
        // The handle is centred on the panel's bottom edge and turned a quarter turn.
        // ShowPanelAction later turns it to -90 and HidePanelAction turns it back to 90.
        handle.setPosition((panel.getWidth() - handle.getWidth()) / 2, 0);
        handle.clickListener = new ToggleClickListener(this);

        ListView.Style listStyle = new ListView.Style();
        // Row height is measured from a freshly built MoveRowView's title label, so the list's
        // rows and the scroll arithmetic use the same size.
        int listRowHeight = (int) new MoveRowView().titleLabel.getHeight();

        if (list == null) {
            list = new ListView(listStyle, (int) this.getHeight(), listRowHeight);
        }

        list.setPosition(0, handle.getHeight());
        list.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_NONE);
        list.setWidth(folderWidth);
        list.setHeight(titleLabel.getY() - handle.getHeight());
        // The list fills the gap from the handle top to the title's y. A title at 430 over a
        // 40-unit handle gives 390, and with 48-unit rows rowCount truncates to 8.
        listHeight = titleLabel.getY() - handle.getHeight();
        rowCount = (int) (list.getHeight() / listRowHeight);
        rowHeight = listRowHeight;

        listModel = new PieceListAdapter();
        list.setAdapter(listModel);
        list.setTouchable(Touchable.enabled);
        // Row taps go to CellTapListener, which reads the row index from the tapped actor's user
        // object.
        list.setItemListener(new CellTapListener(this));

        this.addActor(panel);
        panel.addActor(list); // playlist
        panel.addActor(titleLabel); // cờ phô
        // Nine columns across slotSpan make eight gaps, so each step is an eighth of it.
        float position = slotSpan / 8;
        float labelTop = startY;

        // This piece is used only for its width, which offsets the row numbers to the left of
        // startX.
        Piece sizingPiece = new Piece(8, 0);
        float xPos = startX;
        for (int i = 0; i < 9; i++) {
            LabelStyle style = new LabelStyle();
            if (i != 4) {
                style.font = GameController.game.assets.smallFont;
                style.fontColor = Color.BLACK;
            } else {
                style.font = GameController.game.assets.smallFont;
                style.fontColor = Color.BLACK;
            }
            String letter = letterFor(i);
            Label label = new Label(letter, style);

            label.setPosition(xPos - label.getWidth() / 2, labelTop);
            xPos += position;
            topLabels.add(label);
            // Raises each letter by half of the first letter's height, then clamps it so its top
            // does not pass the layer's top edge.
            float correctedY = topLabels.get(0).getHeight() / 2;
            topLabels.get(i).setPosition(topLabels.get(i).getX(), topLabels.get(i).getY() + correctedY);
            if (topLabels.get(i).getTop() > this.getHeight()) {
                topLabels.get(i).setY(this.getHeight() - topLabels.get(0).getHeight());
            }

            // This call must follow topLabels.add, since positionLabel fetches the label by index.
            // It overrides the x set above, shifting the letter half a gap to the right and fading
            // it to 0.3 alpha.
            positionLabel(i, true);
            addActor(label);
        }

        for (int i = 0; i < 10; i++) {
            LabelStyle style = new LabelStyle();

            style.font = GameController.game.assets.smallFont;
            style.fontColor = Color.BLACK;

            Label label = new Label(i + 1 + "", style);
            // Row numbers run downward from startY one gap apart. Each is vertically centred on
            // its row and sits left of startX by half a piece width plus the screen margin.
            label.setPosition(startX - sizingPiece.getWidth() / 2 - ScreenMetrics.margin, startY - label.getHeight() / 2);

            startY -= position;
            sideLabels.add(label);
            addActor(label);
        }

        for (int i = 0; i < topLabels.size; i++) {
            topLabels.get(i).setVisible(false);
        }
        for (int i = 0; i < sideLabels.size; i++) {
            sideLabels.get(i).setVisible(false);
        }

        // Added after the labels so the strip is drawn above them and receives hits first.
        this.addActor(touchArea); // vung dit tay tren Panel de mo ra

        // Added last to the panel so the handle draws over the list and the cover.
        panel.addActor(handle); // nut tay
        touchArea.addListener(new PanelTapListener(this));
        touchArea.addListener(new PanelDragListener(this));
    }// end build

    /**
     * Opens the panel if no slide is running. It always shows the labels and resets the cover and
     * handle, and in mode 1 it scrolls the list to its end. Only with autoshow true does it
     * restart the panel from the top edge and slide it to y 0 over 1.2 seconds with a SwingOut
     * overshoot, then queue ShowPanelAction to mark it open.
     */
    public void show(boolean autoshow) {
        if (transitioning) {

            transitioning = false;
            if (this.mode == 1 && list != null) {
                list.scrollToBottom();
            }
            this.coverImage.getColor().a = 1f;
            coverImage.setPosition(coverImage.getX(), 0);
            this.autoShow = autoshow;
            for (int i = 0; i < topLabels.size; i++) {
                topLabels.get(i).setVisible(true);
            }
            for (int i = 0; i < sideLabels.size; i++) {

                sideLabels.get(i).setVisible(true);
            }
            handle.setRotation(90);

            if (autoshow) {
                panel.clearActions();
                panel.setPosition(panel.getX(), getHeight());
                Interpolation.SwingOut swingIn = new Interpolation.SwingOut(0.5f);
                MoveToAction panelMove = Actions.moveTo(panel.getX(), 0, 1.2f, swingIn);
                // In parallel, the handle moves to y 0 inside the panel, undoing the offset that
                // hide gives it.
                MoveToAction handleMove = Actions.moveTo(handle.getX(), 0, 1.2f);
                handle.addAction(handleMove);
                ShowPanelAction showListener = new ShowPanelAction(this);
                // SequenceAction starts ShowPanelAction only after the move finishes.
                SequenceAction toggleUpSequence = new SequenceAction(panelMove, showListener);
                panel.addAction(toggleUpSequence);
            }

        }
    }// end show

    /**
     * Appends one row wrapping the given strings. In mode 1 it selects that row: with three rows
     * already present, the new one is index 3. notifyListeners comes last so the list redraws
     * after both changes.
     */
    public void addPlaylist(Array<String> playlist) {
        this.listModel.addItem(new RowData(playlist));

        if (this.mode == 1) {
            this.listModel.setSelectedIndex(this.listModel.getCount() - 1);
        }

        listModel.notifyListeners();
    }

    /**
     * Empties the model and refreshes the list, exactly as resetList does.
     */
    public void clearList() {
        this.listModel.clearItems();

        listModel.notifyListeners();
    }

    /**
     * Shows the play button when running is true and the pause button otherwise, so one of the two
     * is visible. Both buttons are created in showSongInfo, which must run first.
     */
    public void setPlayPauseState(boolean running) {
        playButton.setVisible(running);
        pauseButton.setVisible(!running);
    }

    public int getItemCount() {
        return listModel.getCount();
    }

    public void resetList() {
        this.listModel.clearItems();
        listModel.notifyListeners();
    }

    /**
     * Maps column index 0 to 8 onto the letters A to I; for example, 4 gives E. Any other index
     * gives an empty string.
     */
    public String letterFor(int i) {
        String letter = "";
        switch (i + 1) {
            case 1:
                letter = "A";
                break;
            case 2:
                letter = "B";
                break;
            case 3:
                letter = "C";
                break;
            case 4:
                letter = "D";
                break;
            case 5:
                letter = "E";
                break;
            case 6:
                letter = "F";
                break;
            case 7:
                letter = "G";
                break;
            case 8:
                letter = "H";
                break;
            case 9:
                letter = "I";
                break;
            default:
                letter = "";
                break;
        }
        return letter;
    }

    /**
     * Text longer than limit becomes its first limit characters plus an ellipsis, so with limit 10
     * a 14-character name becomes 13 characters. Text of limit length or less is returned
     * unchanged.
     */
    public String truncate(String text, int limit) {
        String result = text;
        if (text.length() > limit) {
            result = text.substring(0, limit) + "...";
        }
        return result;
    }

    /**
     * Switches the panel into playback layout. The title moves down one label-height and the list
     * shrinks to match, and the handle is hidden and disabled. Song name, duration, play, pause
     * and close controls are placed over the layer. Labels and buttons are created on the first
     * call and reused after that; their text, positions and click listeners are reapplied each
     * time, and the call ends with the play button showing.
     */
    public void showSongInfo(String songName, long duration) {
        titleLabel.setPosition(titleLabel.getX(), panel.getHeight() - titleLabel.getHeight() * 3);
        list.setHeight(titleLabel.getY() - handle.getHeight());

        handle.setTouchable(Touchable.disabled);
        handle.setVisible(false);

        LabelStyle songStyle = new LabelStyle();
        songStyle.font = GameController.game.assets.smallFont;
        songStyle.fontColor = Color.WHITE;

        if (songLabel == null) {
            songLabel = new Label(truncate(songName, 10), songStyle);
        } else {
            songLabel.setText(truncate(songName, 10));
        }

        // Centred over the list's width, just below the layer's top edge.
        songLabel.setPosition((list.getWidth() - songLabel.getWidth()) / 2, this.getHeight() - songLabel.getHeight() - ScreenMetrics.margin / 2);

        if (timeLabel == null) {
            timeLabel = new Label(TextUtils2.formatShortNumber(duration), songStyle);
        } else {
            timeLabel.setText(TextUtils2.formatShortNumber(duration));
        }
        // Right-aligned using the song label's width, one label-height and a margin below it.
        timeLabel.setPosition(this.getWidth() - songLabel.getWidth() - ScreenMetrics.margin, songLabel.getY() - songLabel.getHeight() - ScreenMetrics.margin);

        if (playButton == null) {
            playButton = new IconButton(
                    GameController.game.assets.playTexture);
        }
        playButton.setTouchable(Touchable.enabled);
        playButton.setPosition(AbstractScreen.VIEWPORT_WIDTH - playButton.getWidth() - ScreenMetrics.margin, ScreenMetrics.margin);
        // If the button would fall inside the area up to margin plus panelWidth, it moves right by
        // one screen margin minus one unit.
        if (playButton.getX() < this.margin + this.panelWidth) {
            playButton.setX(playButton.getX() + ScreenMetrics.margin - 1);
        }

        playButton.clickListener = new PlayClickListener(this);

        if (pauseButton == null) {
            pauseButton = new IconButton(
                    GameController.game.assets.pauseTexture);
        }

        pauseButton.setTouchable(Touchable.enabled);
        // Placed on the same spot as the play button, since setPlayPauseState shows only one of
        // them.
        pauseButton.setPosition(AbstractScreen.VIEWPORT_WIDTH - pauseButton.getWidth() - ScreenMetrics.margin, ScreenMetrics.margin);
        if (pauseButton.getX() < this.margin + this.panelWidth) {
            pauseButton.setX(pauseButton.getX() + ScreenMetrics.margin - 1);
        }

        pauseButton.clickListener = new PauseClickListener(this);
        pauseButton.setVisible(false);

        if (closeButton == null) {
            closeButton = new IconButton(
                    GameController.game.assets.closeTexture);
        }

        closeButton.setTouchable(Touchable.enabled);
        // Top-right corner of the viewport.
        closeButton.setPosition(AbstractScreen.VIEWPORT_WIDTH
                - closeButton.getWidth() - ScreenMetrics.margin, AbstractScreen.VIEWPORT_HEIGHT - closeButton.getHeight() - ScreenMetrics.margin);
        closeButton.clickListener = new CloseClickListener(this);

        this.setPlayPauseState(true);

        addActor(songLabel);
        addActor(timeLabel);
        addActor(playButton);
        addActor(closeButton);
        addActor(pauseButton);
    }

    /**
     * Sets the x of top label i from its index and keeps its y. With column true the letter is
     * centred between two grid lines at 0.3 alpha; otherwise it is centred on line i at 0.31
     * alpha. With startX 100, slotSpan 400 and a 10-wide label, i = 2 lands at 220 in column mode
     * and at 195 otherwise.
     */
    public void positionLabel(int i, boolean column) {
        float letterWidth = topLabels.get(0).getWidth();
        float dragWidth = slotSpan / 8;

        if (topLabels.get(i) != null) {

            if (column) {
                topLabels.get(i).setPosition(((i * dragWidth) + startX
                        - topLabels.get(i).getWidth() / 2) + dragWidth / 2, topLabels.get(i).getY());
                topLabels.get(i).getColor().a = .3f;
            } else {
                topLabels.get(i).setPosition(
                        (i * dragWidth) + startX
                                - topLabels.get(i).getWidth() / 2, topLabels.get(i).getY());
                topLabels.get(i).getColor().a = .31f;
            }
        }
    }

    /**
     * Scrolls in steps of a whole list height. With rowCount 10, listHeight 390 and rowHeight 48,
     * indexes 1 to 8 scroll to -48, index 9 scrolls to 342 and index 20 scrolls to 732. An index
     * of 0 or below leaves the scroll untouched and returns false; any other index returns true.
     */
    public boolean scrollToIndex(int index) {
        boolean atTop = true;
        // the row ratio is an integer division
        if (index == rowCount - 1) {
            this.list.setScrollY(listHeight * (index / (rowCount - 1)) - rowHeight);
        } else if (index > 0) {
            this.list.setScrollY(listHeight * (index / (rowCount - 1)) - rowHeight);
        } else {
            atTop = false;
        }
        return atTop;
    }

    public boolean isOpen() {
        return this.panelOpen;
    }

    /**
     * Closes the panel if no slide is running. The cover dims to 0.8 alpha and the labels hide.
     * The panel slides up over 1.2 seconds to half a handle-height below the layer's top while the
     * handle moves to minus half its height inside it. With a 480 layer and a 40 handle, the panel
     * stops at 460 and the handle spans 440 to 480. HidePanelAction then marks the panel closed.
     */
    public void hide() {

        if (transitioning) {
            transitioning = false;
            this.coverImage.getColor().a = .8f;
            for (int i = 0; i < topLabels.size; i++) {
                topLabels.get(i).setVisible(false);
            }
            for (int i = 0; i < sideLabels.size; i++) {

                sideLabels.get(i).setVisible(false);
            }
            panel.clearActions();
            Interpolation.SwingOut swingIn = new Interpolation.SwingOut(0.5f);
            MoveToAction panelMove = Actions.moveTo(panel.getX(), getHeight() - handle.getHeight() / 2, 1.2f, swingIn);
            MoveToAction handleMove = Actions.moveTo(handle.getX(),
                    -handle.getHeight() / 2, 1.2f);
            handle.addAction(handleMove);
            HidePanelAction hideListener = new HidePanelAction(this);

            SequenceAction toggleDownSequence = new SequenceAction(panelMove, hideListener);
            panel.addAction(toggleDownSequence);
        }
    }// end hide()

    /**
     * Parks the panel one handle-height above the layer's top with no animation and hides the
     * labels; in mode 1 it also returns touchArea to the top edge. It bypasses the transitioning
     * gate and leaves panelOpen and transitioning as they were.
     */
    public void hideInstantly() {

        for (int i = 0; i < topLabels.size; i++) {
            topLabels.get(i).setVisible(false);
        }
        for (int i = 0; i < sideLabels.size; i++) {

            sideLabels.get(i).setVisible(false);
        }

        panel.setPosition(panel.getX(), this.getHeight() + handle.getHeight());
        if (mode == 1) {
            touchArea.setPosition(touchArea.getX(), getHeight());
        }

    }// end hideInstantly()

    public void setLabelOrder(int order) {

        if (order == 0) {
            //normal order
            for (int i = 0; i < topLabels.size; i++) {
                topLabels.get(i).setText(letterFor(i));


            }

            for (int i = 0; i < sideLabels.size; i++) {

                sideLabels.get(i).setText(i + 1 + "");
            }

        } else {
            for (int i = 0; i < topLabels.size; i++) {
                topLabels.get(i).setText(letterFor(topLabels.size - (i + 1)));

            }
            for (int i = 0; i < sideLabels.size; i++) {
                sideLabels.get(i).setText((sideLabels.size - i) + "");
            }

        }
    }

}
