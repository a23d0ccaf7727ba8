/*
 * Runs a two-player table where each side picks one of three chip types and ten chip images move
 * between the seats and the table centre. Events arrive through onStart, onTimeLeft, onResult and
 * onRestore, which set the flags choosing, drawing, winning and resumable that this package's
 * listeners and actions read and change. The top row holds the local player's tappable widgets and
 * the bottom row the opponent's, looked up by type. An onStart that arrives during a draw
 * animation is queued as a RestartCallback until syncBetSlider runs it. buildScreen and
 * getTableRect must run before the event methods, which use what they create.
 */
package vn.quaratra.dialog.actions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.avatar.AvatarView;
import vn.quaratra.avatar.AvatarView.AvatarLayout;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.ParticleActor2;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ModalLayer;

public class TuXiScreen extends GameScreen {
    /**
     * True while the local player may still pick; ImageTapListener clears it on the pick, onStart
     * and onRestore set it, onResult clears it.
     */
    boolean choosing;
    private Image centerImage;
    /**
     * Sits on the table centre, hidden until ShowLabelAction reveals it during a draw; onStart
     * hides it again.
     */
    Label messageLabel5;
    /**
     * Null when the assets carry no overlay effect; AddDialogAction adds it to tableLayer and
     * starts it.
     */
    ParticleActor2 overlay2;
    /**
     * Set by onResult; ResumeTapListener resets the round on the next qualifying tap and clears
     * it, as does onStart.
     */
    boolean resumable;
    int tapState;
    /**
     * Local player's widgets with types 1, 2, 0 in list order; layout places them by list index,
     * not by type.
     */
    private Array<ChipWidget> topRow;
    /**
     * Opponent's widgets with types 0, 2, 1 in list order and no tap listener.
     */
    private Array<ChipWidget> bottomRow;
    /**
     * True from a draw result until RestartCallback clears it; while set, onStart queues a restart
     * instead of starting.
     */
    boolean drawing;
    private int chipCount;
    private Array<Image> chips;
    /**
     * Set on a win result and cleared by RevealAction; in between onTimeLeft keeps the countdown
     * hidden and screen taps can't reset the round.
     */
    boolean winning;
    /**
     * Restarts queued by onStart during a draw, run in order and emptied by syncBetSlider.
     */
    private Array<ActionCallback> pendingCallbacks;

    public TuXiScreen(IWinGame game) {
        super(game);
        tapState = 0;
        choosing = false;
        drawing = false;
        pendingCallbacks = new Array<ActionCallback>();
        winning = false;
        resumable = false;
        chipCount = 10;
    }

    @Override
    public void buildScreen() {
        super.buildScreen();
        mainActionButton.remove();
        betButton.remove();
        seatPlayerIndexes = new int[2];
        gameNameLabel.setText(MessageText.getText(1213));
        addActorEntry(tableLayer);
        centerImage = new Image(GameController.game.assets.centerTexture);
        StartTapListener startTapListener = new StartTapListener(this);
        centerImage.addListener(startTapListener);
        centerImage.setPosition((getWidth() - centerImage.getWidth()) / 2.0f, (getHeight() - centerImage.getHeight()) / 2.0f);
        chipCount = 10;
        chips = new Array<Image>();
        for (int i = 0; i < chipCount; ++i) {
            Image chip = new Image(GameController.game.assets.chipBackTexture);
            chip.setPosition(-chip.getWidth(), 0.0f);
            chips.add(chip);
            // Inserted before chipPot so the pot draws on top of the chips.
            tableLayer.addActorBefore(chipPot, chip);
            chip.setUserObject("" + i);
        }
        // The rows are built once, so a repeated buildScreen keeps the existing widgets and listeners.
        if (topRow == null) {
            topRow = new Array<ChipWidget>();
            // One listener serves all three top widgets, which it tells apart by type; bottom
            // widgets get none, so only the local row takes picks.
            ImageTapListener imageTapListener = new ImageTapListener(this);
            ChipWidget chipWidget1 = new ChipWidget(1, 0, imageTapListener);
            ChipWidget chipWidget2 = new ChipWidget(2, 0, imageTapListener);
            ChipWidget chipWidget3 = new ChipWidget(0, 0, imageTapListener);
            topRow.add(chipWidget1);
            topRow.add(chipWidget2);
            topRow.add(chipWidget3);
            tableLayer.addActor(chipWidget3);
            tableLayer.addActor(chipWidget1);
            tableLayer.addActor(chipWidget2);
            initBottomBar();
            setRowState(topRow, false, false);
        }
        if (bottomRow == null) {
            bottomRow = new Array<ChipWidget>();
            ChipWidget chipWidget1 = new ChipWidget(0, 1, null);
            ChipWidget chipWidget2 = new ChipWidget(2, 1, null);
            ChipWidget chipWidget3 = new ChipWidget(1, 1, null);
            bottomRow.add(chipWidget1);
            bottomRow.add(chipWidget2);
            bottomRow.add(chipWidget3);
            tableLayer.addActor(chipWidget2);
            tableLayer.addActor(chipWidget3);
            tableLayer.addActor(chipWidget1);
            setRowState(bottomRow, false, false);
        }
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.background = GameController.game.assets.labelBackground;
        labelStyle.font = GameController.game.assets.font;
        messageLabel5 = new Label(MessageText.getText(1010), labelStyle);
        messageLabel5.setPosition(tableImage.getX() + tableImage.getWidth() / 2.0f - messageLabel5.getWidth() / 2.0f, (getHeight() - messageLabel5.getHeight()) / 2.0f);
        messageLabel5.setVisible(false);
        tableLayer.addActor(messageLabel5);
        // As a capture listener it sees a tap anywhere on this screen before the tapped actor
        // does.
        addCaptureListener(new ResumeTapListener(this));
        if (GameController.game.assets.overlayEffect != null) {
            overlay2 = new ParticleActor2(GameController.game.assets.overlayEffectData);
            overlay2.setTouchable(Touchable.disabled);
            overlay2.setPosition((getWidth() - overlay2.getWidth()) / 2.0f, (getHeight() - overlay2.getHeight()) / 2.0f);
        }
    }

    /**
     * Lays out the top row just above bottomControlBar and shows it. The span counts each widget
     * at three quarters of its width plus a margin between neighbours, and widget j is centred at
     * startX + j * span / 2, so three widgets sit at the span's start, middle and end: 100-wide
     * widgets, margin 10 and an 800-wide screen give span 245, startX 277.5, centres 277.5, 400
     * and 522.5.
     */
    public void initBottomBar() {
        if (topRow.size > 0) {
            float totalWidth = 0.0f;
            for (int i = 0; i < topRow.size; ++i) {
                totalWidth += topRow.get(i).getWidth() * 3.0f / 4.0f;
            }
            totalWidth += ScreenMetrics.margin * (topRow.size - 1);
            float startX = (getWidth() - totalWidth) / 2.0f;
            for (int j = 0; j < topRow.size; ++j) {
                topRow.get(j).setPosition(startX + j * (totalWidth / 2.0f) - topRow.get(j).getWidth() / 2.0f, bottomControlBar.getTop() + ScreenMetrics.margin);
            }
            setRowState(topRow, true, true);
        }
    }

    /**
     * Lays out the bottom row the same way, just below the opponent avatar playerGroups[1];
     * without that avatar the row is shown where it already is.
     */
    public void sendInitCommand() {
        if (bottomRow.size > 0) {
            float totalWidth = 0.0f;
            for (int i = 0; i < bottomRow.size; ++i) {
                totalWidth += bottomRow.get(i).getWidth() * 3.0f / 4.0f;
            }
            totalWidth += ScreenMetrics.margin * (bottomRow.size - 1);
            float startX = (getWidth() - totalWidth) / 2.0f;
            if (playerGroups[1] != null) {
                for (int j = 0; j < bottomRow.size; ++j) {
                    bottomRow.get(j).setPosition(startX + j * (totalWidth / 2.0f) - topRow.get(j).getWidth() / 2.0f, playerGroups[1].getY() - ScreenMetrics.margin - bottomRow.get(j).getHeight());
                }
            }
            setRowState(bottomRow, true, true);
        }
    }

    /**
     * When playerGroups is null, builds four avatars on modalLayer and sets tableBounds inset by
     * one avatar size on each side; every call then applies the two-seat layout of initLayers.
     */
    @Override
    protected Rectangle getTableRect(ModalLayer modalLayer) {
        if (tableBounds == null) {
            tableBounds = new Rectangle();
        }
        clearPlayerGroups();
        if (playerGroups == null) {
            // Slot 0 is the local player at bottom left, 1 the right edge, 2 top centre, and 3 the
            // left edge at slot 1's height.
            playerGroups = new AvatarView[4];
            float avatarWidth = 0.0f;
            float avatarHeight = 0.0f;
            for (int i = 0; i < 4; ++i) {
                AvatarView avatarView = null;
                switch (i) {
                    case 0: {
                        avatarView = new AvatarView(AvatarLayout.my);
                        break;
                    }
                    case 2: {
                        avatarView = new AvatarView(AvatarLayout.horizontal_avatar_left);
                        break;
                    }
                    default: {
                        avatarView = new AvatarView(AvatarLayout.vertical);
                        break;
                    }
                }
                playerGroups[i] = avatarView;
                avatarWidth = avatarView.getWidth();
                avatarHeight = avatarView.getHeight();
                float positionY = 0.0f;
                float positionX = 0.0f;
                switch (i) {
                    case 0: {
                        positionX = 0.0f;
                        positionY = bottomControlBar.getTop();
                        break;
                    }
                    case 1: {
                        positionX = modalLayer.getWidth() - avatarWidth;
                        positionY = bottomControlBar.getTop() / 2.0f + modalLayer.getHeight() / 2.0f - avatarHeight / 2.0f;
                        break;
                    }
                    case 2: {
                        positionX = modalLayer.getWidth() / 2.0f - avatarWidth / 2.0f;
                        positionY = modalLayer.getHeight() - avatarHeight;
                        break;
                    }
                    default: {
                        positionX = 0.0f;
                        // Slot 3 copies slot 1's y, so slot 1 must already be placed, which the
                        // loop order gives.
                        positionY = playerGroups[1].getY();
                        break;
                    }
                }
                avatarView.setPosition(positionX, positionY);
                modalLayer.addActor(avatarView);
            }
            // The inset uses the last avatar's size; e.g. 100x120 avatars on an 800x480 screen
            // give a 600x240 rectangle at (100, 120).
            tableBounds.set(avatarWidth, avatarHeight, getWidth() - avatarWidth * 2.0f, getHeight() - avatarHeight * 2.0f);
            bindSeatListeners();
        }
        initLayers();
        return tableBounds;
    }

    /**
     * Turns the four slots into two seats: the opponent avatar takes the top-centre spot with the
     * horizontal layout, and slots 2 and 3 are hidden.
     */
    public void initLayers() {
        if (playerGroups[1] != null) {
            playerGroups[1].applyLayout(AvatarLayout.horizontal_avatar_left);
            playerGroups[1].setPosition(playerGroups[2].getX(), playerGroups[2].getY());
        }
        if (playerGroups[2] != null) {
            playerGroups[2].setVisible(false);
        }
        if (playerGroups[3] != null) {
            playerGroups[3].setVisible(false);
        }
    }

    @Override
    public void setupBoard(byte zoneId, byte areaId, int soloBuyIn, int multiBuyIn, Array<PlayerModel> playerList) {
        // Matched by seat against the current user and left null if nobody holds that seat;
        // onResult, markPlayer, animateWin and onRestore read its seat.
        myPlayerInfo = null;
        for (int i = 0; i < playerList.size; ++i) {
            PlayerModel playerModel = playerList.get(i);
            if (playerModel.seat == GameController.currentUser.seat) {
                myPlayerInfo = playerModel;
            }
        }
        super.setupBoard(zoneId, areaId, soloBuyIn, multiBuyIn, playerList);
        resetRound();
    }

    @Override
    public void resetRound() {
        super.resetRound();
        isGameRunning = false;
        isBuzzEnabled = false;
        setRowState(topRow, false, true);
        setRowState(bottomRow, false, true);
        resetReadyButtons();
    }

    /**
     * The current user goes to seat view 0 and anyone else to 1; with several other players the
     * last one in playerList keeps slot 1.
     */
    @Override
    protected void layoutSeats() {
        for (int i = 0; i < playerList.size; ++i) {
            final PlayerModel player = playerList.get(i);
            int j = (player.seat == GameController.currentUser.seat) ? 0 : 1;
            seatPlayerIndexes[j] = i;
            if (player.seat != GameController.currentUser.seat) {
                this.setSeatPlayer(1, player);
            }
            else if (player.seat == GameController.currentUser.seat) {
                this.setSeatPlayer(0, player);
            }
        }
    }

    /**
     * timeLeft is in seconds and becomes milliseconds, e.g. 15 gives 15000; during the win
     * animation the countdown is hidden again at once, and RevealAction shows it later.
     */
    public void onTimeLeft(byte timeLeft) {
        Gdx.app.log("TuXiScreen", "onGetTimeLeft: " + timeLeft);
        showCountDown(timeLeft * 1000);
        if (winning) {
            countDown.setVisible(false);
        }
    }

    /**
     * isVisible picks the setter and value is passed to it: (row, false, true) calls
     * setHidden(true) on each widget, (row, true, true) calls setShown(true).
     */
    public void setRowState(Array<ChipWidget> row, boolean isVisible, boolean value) {
        for (int i = 0; i < row.size; ++i) {
            if (!isVisible) {
                row.get(i).setHidden(value);
            }
            else {
                row.get(i).setShown(value);
            }
        }
    }

    /**
     * Starts a round unless a draw animation is running. time is in seconds, and a negative value
     * skips the pot update, so RestartCallback's onStart(-1) restarts once drawing is cleared.
     */
    public void onStart(int time) {
        if (!drawing) {
            Gdx.app.log("TuXiScreen", "onStart " + time);
            isBuzzEnabled = true;
            isGameRunning = true;
            choosing = true;
            hideAllReadyStates();
            hideCountDown();
            // Row animations still running from the last result are cancelled before the rows are
            // reset, laid out and shown.
            clearRowActions();
            resetRow(topRow);
            resetRow(bottomRow);
            initBottomBar();
            sendInitCommand();
            revealRow(topRow);
            revealRow(bottomRow);
            messageLabel5.setVisible(false);
            if (time >= 0) {
                addToPot(time * 1000);
            }
            resumable = false;
            arrangeChips(-1);
            resetReadyButtons();
        }
        else {
            // a draw animation is still running: restart once it has finished
            addToPot(time * 1000);
            chipPot.setVisible(false);
            pendingCallbacks.add(new RestartCallback(this));
        }
    }

    /**
     * value is the winner's seat, 0 for a draw; resultIndex 2 plays the closing animation and any
     * other index hides both rows. playerList and hangCount are parallel: the local seat's entry
     * gives myResult and the last other entry gives playerResult.
     */
    @SuppressWarnings("null")
    public void onResult(int value, byte resultIndex, int[] playerList, byte[] hangCount) {
        isGameRunning = false;
        resumable = true;
        isBuzzEnabled = false;
        choosing = false;
        resetPot();
        refreshActionButton();
        if (value > 0) {
            if (value == myPlayerInfo.seat) {
                onWin();
            }
            else {
                onLose();
            }
        }
        byte myResult = 0;
        byte playerResult = 0;
        for (int i = 0; i < playerList.length; ++i) {
            if (playerList[i] == myPlayerInfo.seat) {
                myResult = hangCount[i];
            }
            else {
                playerResult = hangCount[i];
            }
        }
        // The opponent's chosen widget starts spinning; a type with no widget is skipped.
        if (findBottomChip(playerResult) != null) {
            findBottomChip(playerResult).setSpinning(true);
        }
        if (value > 0) {
            arrangeChips(value);
        }
        // With resultIndex 2 and a negative value neither branch runs and the rows stay as they
        // are.
        if (resultIndex == 2) {
            if (value > 0) {
                winning = true;
                showWinResult(value, myResult, playerResult);
                Gdx.app.log("TuXiScreen", "action win");
            }
            else if (value == 0) {
                drawing = true;
                showFinalResult(myResult, playerResult);
                Gdx.app.log("TuXiScreen", "action Hoa");
            }
        }
        else {
            hideRows();
        }
    }

    /**
     * Draw path: only the two chosen widgets stay visible, then animateOutcome plays the clash.
     */
    public void showFinalResult(final byte mhang, final byte pHang) {
        hideRowsExcept(topRow, mhang);
        hideRowsExcept(bottomRow, pHang);
        animateOutcome(mhang, pHang);
    }

    /**
     * Both chosen widgets slide to opposite table edges in 0.2 s, wait 0.3 s, dash toward the
     * centre in 0.1 s and bounce back in 0.25 s. topBreak is the table centre less three quarters
     * of a widget and bottomBreak the centre less a quarter: a 600-wide table at x 100 with
     * 80-wide widgets gives 340 and 380, an overlap of half a widget. The top sequence shows the
     * label at 0.9 s and dismisses at 2.9 s.
     */
    public void animateOutcome(final byte mhang, final byte pHang) {
        float topBreak = tableImage.getRight() - tableImage.getWidth() / 2.0f - findTopChip(mhang).getWidth() + findTopChip(mhang).getWidth() / 4.0f;
        float bottomBreak = tableImage.getX() + tableImage.getWidth() / 2.0f - findBottomChip(pHang).getWidth() / 4.0f;
        AddDialogAction action1 = new AddDialogAction(this);
        ShowLabelAction action2 = new ShowLabelAction(this);
        // action1 sits in both sequences, so its act runs once as each widget ends its dash, both
        // at 0.6 s.
        DismissAction action3 = new DismissAction(this);
        findTopChip(mhang).addAction(Actions.sequence(Actions.moveTo(tableImage.getX() - findTopChip(mhang).getWidth(), (getHeight() - findTopChip(mhang).getHeight()) / 2.0f, 0.2f), Actions.delay(0.3f), Actions.moveTo(topBreak, (getHeight() - findTopChip(mhang).getHeight()) / 2.0f, 0.1f), new ShowWarningAction(this), action1, Actions.delay(0.05f), Actions.moveTo(tableImage.getX() - findTopChip(mhang).getWidth(), (getHeight() - findTopChip(mhang).getHeight()) / 2.0f, 0.25f), action2, Actions.delay(2.0f), action3));
        findBottomChip(pHang).addAction(Actions.sequence(Actions.moveTo(tableImage.getRight(), (getHeight() - findBottomChip(pHang).getHeight()) / 2.0f, 0.2f), Actions.delay(0.3f), Actions.moveTo(bottomBreak, (getHeight() - findBottomChip(pHang).getHeight()) / 2.0f, 0.1f), action1, Actions.delay(0.05f), Actions.moveTo(tableImage.getRight(), (getHeight() - findBottomChip(pHang).getHeight()) / 2.0f, 0.25f)));
    }

    /**
     * Win path: only the two chosen widgets stay visible, then animateWin plays the clash.
     */
    public void showWinResult(final int value, final byte mHang, final byte pHang) {
        hideRowsExcept(topRow, mHang);
        hideRowsExcept(bottomRow, pHang);
        animateWin(value, mHang, pHang);
    }

    /**
     * Same slide, dash and break positions as animateOutcome, with the shared action1 run by both
     * sequences. The winner's sequence plays DANH_1_QUAN; the loser's widget is then knocked off
     * screen in 0.3 s, right for the opponent and left for the local player, and RevealAction runs
     * once it is gone.
     */
    public void animateWin(final int value, final byte mHang, final byte pHang) {
        float topBreak = tableImage.getRight() - tableImage.getWidth() / 2.0f - findTopChip(mHang).getWidth() + findTopChip(mHang).getWidth() / 4.0f;
        float bottomBreak = tableImage.getX() + tableImage.getWidth() / 2.0f - findBottomChip(pHang).getWidth() / 4.0f;
        ShowPanelAction action1 = new ShowPanelAction(this);
        RevealAction action2 = new RevealAction(this, value);
        if (value == myPlayerInfo.seat) {
            findTopChip(mHang).addAction(Actions.sequence(Actions.moveTo(tableImage.getX() - findTopChip(mHang).getWidth(), (getHeight() - findTopChip(mHang).getHeight()) / 2.0f, 0.2f), Actions.delay(0.3f), Actions.moveTo(topBreak, (getHeight() - findTopChip(mHang).getHeight()) / 2.0f, 0.1f), new DanhQuanAction(this), action1));
            findBottomChip(pHang).addAction(Actions.sequence(Actions.moveTo(tableImage.getRight(), (getHeight() - findBottomChip(pHang).getHeight()) / 2.0f, 0.2f), Actions.delay(0.3f), Actions.moveTo(bottomBreak, (getHeight() - findBottomChip(pHang).getHeight()) / 2.0f, 0.1f), action1, Actions.delay(0.1f), Actions.moveTo(getWidth(), (getHeight() - findBottomChip(pHang).getHeight()) / 2.0f, 0.3f), action2));
        }
        else {
            findTopChip(mHang).addAction(Actions.sequence(Actions.moveTo(tableImage.getX() - findTopChip(mHang).getWidth(), (getHeight() - findTopChip(mHang).getHeight()) / 2.0f, 0.2f), Actions.delay(0.3f), Actions.moveTo(topBreak, (getHeight() - findTopChip(mHang).getHeight()) / 2.0f, 0.1f), action1, Actions.moveTo(-findTopChip(mHang).getWidth(), (getHeight() - findTopChip(mHang).getHeight()) / 2.0f, 0.3f), action2));
            findBottomChip(pHang).addAction(Actions.sequence(Actions.moveTo(tableImage.getRight(), (getHeight() - findBottomChip(pHang).getHeight()) / 2.0f, 0.2f), Actions.delay(0.3f), Actions.moveTo(bottomBreak, (getHeight() - findBottomChip(pHang).getHeight()) / 2.0f, 0.1f), new DanhQuanEndAction(this), action1));
        }
    }

    /**
     * Hides each widget whose type differs from position; with a type not in the row, all three
     * are hidden.
     */
    public void hideRowsExcept(Array<ChipWidget> row, byte position) {
        for (int i = 0; i < row.size; ++i) {
            if (row.get(i).getType() != position) {
                row.get(i).setHidden(true);
            }
        }
    }

    public void revealRow(Array<ChipWidget> row) {
        for (int i = 0; i < row.size; ++i) {
            row.get(i).setShown(true);
        }
    }

    public void resetRow(Array<ChipWidget> row) {
        for (int i = 0; i < row.size; ++i) {
            row.get(i).setSpinning(false);
        }
    }

    /**
     * Records a pick: for the local player the matching top widget spins and their seat icon
     * shows; for another player only that player's seat icon shows.
     */
    public void markPlayer(final int playerId, final byte hang) {
        if (playerId == myPlayerInfo.seat) {
            if (findTopChip(hang) != null) {
                findTopChip(hang).setSpinning(true);
            }
            getSeatByPlayerId(myPlayerInfo.seat).updateIconVisibility(true);
        }
        else {
            getSeatByPlayerId(getPlayerById(playerId).seat).updateIconVisibility(true);
        }
    }

    public ChipWidget findTopChip(int hang) {
        for (int i = 0; i < topRow.size; ++i) {
            if (topRow.get(i).getType() == hang) {
                return topRow.get(i);
            }
        }
        return null;
    }

    public ChipWidget findBottomChip(int hang) {
        for (int i = 0; i < bottomRow.size; ++i) {
            if (bottomRow.get(i).getType() == hang) {
                return bottomRow.get(i);
            }
        }
        return null;
    }

    @SuppressWarnings("null")
    public void onRestore(byte stage, byte timeLeft, byte phase, int[] playerIds, byte[] hangs) {
        arrangeChips(-1);
        DialogUtil.hideWaitDialog();
        updatePotRange(stage * 1000, timeLeft * 1000);
        initBottomBar();
        sendInitCommand();
        revealRow(topRow);
        revealRow(bottomRow);
        choosing = true;
        for (int i = 0; i < playerIds.length; ++i) {
            if (playerIds[i] == myPlayerInfo.seat) {
                if (hangs[i] >= 0) {
                    findTopChip(hangs[i]).setSpinning(true);
                    choosing = false;
                    getSeatByPlayerId(myPlayerInfo.seat).updateIconVisibility(true);
                }
            }
            else if (hangs[i] >= 0) {
                PlayerModel playerInfo = getPlayerById(playerIds[i]);
                if (playerInfo != null) {
                    getSeatByPlayerId(playerInfo.seat).updateIconVisibility(true);
                }
            }
        }
    }

    /**
     * Runs each queued restart with a null source and then empties the queue, so a second call
     * does nothing until onStart queues again.
     */
    public void syncBetSlider() {
        for (ActionCallback actionCallback : pendingCallbacks) {
            actionCallback.actionPerformed(null);
        }
        pendingCallbacks.clear();
    }

    /**
     * Both rows are indexed with topRow's size, so the rows must keep equal length.
     */
    public void clearRowActions() {
        for (int i = 0; i < topRow.size; ++i) {
            topRow.get(i).clearActions();
            bottomRow.get(i).clearActions();
        }
    }

    public void hideRows() {
        for (int i = 0; i < topRow.size; ++i) {
            topRow.get(i).setHidden(true);
            bottomRow.get(i).setHidden(true);
        }
    }

    // value > 0: chips go to that player's seat; 0: chips are split between the seats;
    // < 0: chips are scattered from the seats onto the middle of the table
    public void arrangeChips(final int value) {
        if (value > 0) {
            final AvatarView player1 = getSeatByPlayerId(value);
            for (int i = 0; i < chips.size; ++i) {
                chips.get(i).clearActions();
                chips.get(i).getColor().a = 1.0f;
                // Chip i leaves after 1.5 + 0.1*i s, so the ten chips go one by one, the last at
                // 2.4 s, and each vanishes at once on arrival; alpha was reset because an earlier
                // run may have faded it.
                chips.get(i).addAction(Actions.sequence(Actions.delay(1.5f), Actions.delay(i * 0.1f), new BaiChipAction(this), Actions.moveTo(player1.getCenterX(), player1.getCenterY(), 0.5f), Actions.fadeOut(0.0f)));
            }
        }
        else if (value == 0) {
            Array<AvatarView> groups = new Array<AvatarView>();
            for (int i = 0; i < playerGroups.length; ++i) {
                if (playerGroups[i] != null) {
                    groups.add(playerGroups[i]);
                }
            }
            for (int i = 0; i < chips.size; ++i) {
                chips.get(i).clearActions();
                chips.get(i).getColor().a = 1.0f;
                // Even chips go to the first non-null avatar slot and odd ones to the second, 0.1
                // s apart.
                chips.get(i).addAction(Actions.sequence(Actions.delay(i * 0.1f), Actions.moveTo(groups.get(i % 2).getCenterX(), groups.get(i % 2).getCenterY(), 0.5f), new BaiChipFadeAction(this), Actions.fadeOut(0.0f)));
            }
        }
        else if (value < 0) {
            Random random = new Random();
            Array<AvatarView> groups = new Array<AvatarView>();
            for (int i = 0; i < playerGroups.length; ++i) {
                if (playerGroups[i] != null) {
                    groups.add(playerGroups[i]);
                }
            }
            for (int i = 0; i < chips.size; ++i) {
                // Random offsets: start up to three chip widths right, target up to one width
                // right and up; nextInt needs each bound above zero.
                int leftBreak = random.nextInt((int) (chips.get(i).getWidth() * 3.0f));
                int rightBreak = random.nextInt((int) chips.get(i).getWidth());
                int downBreak = random.nextInt((int) chips.get(i).getWidth());
                chips.get(i).clearActions();
                chips.get(i).getColor().a = 1.0f;
                // Start x is one width left of the seat centre plus the offset, e.g. centre 50 and
                // width 40 give 10 to 129.
                chips.get(i).setPosition(leftBreak + (groups.get(i % 2).getCenterX() - chips.get(i).getWidth()), groups.get(i % 2).getCenterY());
                // Target x is the screen centre less one chip width plus the offset: an 800-wide
                // screen and 40-wide chip give 360 to 399.
                chips.get(i).addAction(Actions.sequence(Actions.delay(i * 0.1f), Actions.moveTo(rightBreak + ((getWidth() - chips.get(i).getWidth()) / 2.0f - chips.get(i).getWidth() / 2.0f), (getHeight() - chips.get(i).getHeight()) / 2.0f - chips.get(i).getHeight() / 2.0f + downBreak, 0.5f), new BaiChipMoveAction(this)));
            }
        }
    }
}
