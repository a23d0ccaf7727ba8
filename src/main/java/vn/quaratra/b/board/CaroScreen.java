/*
 * Runs a two-player mark game on a 20×20 grid. A match is won by a line of five. board[row][col]
 * holds -1 for an empty cell or mark 0 or 1. buildScreen must run first, because it creates the
 * board view, scroll pane, zoom slider, mark images and winningLine, which resetRound and the
 * match callbacks use. CaroMessageHandler then drives a match through beginMatch or resumeMatch,
 * onMove, onWinningMove and endMatch. Zoom resizes the board view inside its scroll pane, and
 * moves scroll the last played cell into view. isBuzzEnabled is true while a match is being
 * played. isGameRunning becomes true at endMatch and false at resetRound.
 */
package vn.quaratra.b.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.avatar.AvatarView;
import vn.quaratra.avatar.GameResult;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.BaseDialog;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActorAligner;
import vn.me.a.screen.ModalLayer;
import vn.me.util.Utils;

public class CaroScreen extends GameScreen
{
  private Image boardImage;
  private float lastSliderValue;
  public int[][] board;
  public int myMark;
  public int opponentMark;
  private ImageButton surrenderButton;
  Actor boardActor;
  private ScrollPane boardScrollPane;
  private Image[] markImages;
  Slider zoomSlider;
  int cellSize;
  private int minCellSize;
  private int maxCellSize;
  float zoomRatio;
  float animTime;
  float animScale;
  float animTargetScale;
  float animStep;
  long animStartMillis;
  /** The table's minimum money, set when a game starts. */
  long minMoney;
  /** Milliseconds since animStartMillis, updated by BoardView as it draws. */
  long elapsed;
  /** For this long after animStartMillis the last mark spins instead of showing the cursor. */
  long animDuration = 1000;
  private int moveCount;
  int lastPlayerId;
  /**
   * Cells of the winning line as {row, col} pairs. It is filled by onWinningMove and cleared only
   * by buildScreen and resetRound, so the line stays on the board after the match ends.
   */
  Array<int[]> winningLine;
  NinePatch highlightPatch;
  /**
   * The last played cell, or -1 when there is none. endMatch and resetRound clear it, and setZoom
   * centres on it during a match.
   */
  int lastRow = -1;
  int lastCol = -1;
  int highlightRow = -1;
  int highlightCol = -1;
  float boardScale = 1.0F;
  boolean gameEnded = false;

  public CaroScreen(IWinGame g)
  {
    super(g);
  }

  @Override
  public void buildScreen()
  {
    super.buildScreen();
    // The bottom bar is removed from view, but getTableRect still takes seat 0's height from its
    // top.
    this.bottomControlBar.remove();
    createLeftArrow(-20.0F, 0.0F);

    this.lastRow = -1;
    this.lastCol = -1;
    if (this.winningLine != null)
      this.winningLine.clear();
    else
    {
      this.winningLine = new Array();
    }
    this.highlightRow = -1;
    this.highlightCol = -1;

    this.boardScale = 1.0F;

    // Slot 0 holds the user's index in playerList and slot 1 the opponent's, as filled by
    // layoutSeats.
    this.seatPlayerIndexes = new int[2];
    this.rawData = new byte[3];
    this.rawData[0] = 0;
    this.rawData[1] = 2;
    this.rawData[2] = 1;

    if (this.highlightPatch == null)
    {
      this.highlightPatch = new NinePatch(GameController.game.resourceManager.highlightTexture.getPatch());
    }
    this.highlightPatch.setColor(Color.YELLOW);

    // The square board must fit between a left column that is two buttons plus three margins wide
    // and the right button column.
    float controlWidth = 2 * buttonSize + 3 * buttonMargin;
    float tableSize = Math.min(this.tableLayer.getHeight(), this.tableLayer.getWidth() - buttonSize - 2 * buttonMargin - controlWidth);
    int ts = MathUtils.round(tableSize);
    // Cell sizes come from the board's side length. With ts = 400, the minimum is 21 (20 cells
    // fill it at full zoom-out), the maximum is 100 (4 cells fill it) and the start is 50. The
    // ratio is then (50 − 21) / (100 − 21) ≈ 0.367.
    this.minCellSize = (ts / 20 + 1);
    this.maxCellSize = (ts / 4);
    this.cellSize = (ts / 8);
    this.zoomRatio = ((float) (this.cellSize - this.minCellSize) / (this.maxCellSize - this.minCellSize));
    if (this.board == null)
    {
      // The grid is created once and then reset to -1 on every build.
      this.board = new int[20][20];
    }
    for (int i = 0; i < 20; i++)
    {
      for (int j = 0; j < 20; j++)
      {
        this.board[i][j] = -1;
      }
    }
    if (this.tableBounds == null)
    {
      getTableRect(this.tableLayer);
    }
    // Centres the square horizontally in the space between the left control column and the right
    // button column, and vertically in the table layer.
    this.tableBounds.set((this.tableLayer.getWidth() - buttonSize - 2 * buttonMargin - ts - controlWidth) / 2.0F + controlWidth, (this.tableLayer.getHeight() - ts) / 2.0F, ts, ts);

    if (this.boardActor == null)
    {
      this.boardActor = new BoardView(this);
      this.boardActor.setSize(this.cellSize * 20, this.cellSize * 20);
      this.boardActor.addListener(new BoardGestureListener(this, 20.0F, 0.2F, 1.1F, 0.15F));
    }

    // The board frame is this many pixels larger than the play area, so its edge shows around the
    // scroll pane.
    int frameMargin = VIEWPORT_HEIGHT == 240 ? 4 : 10;

    if (this.surrenderButton == null)
    {
      this.surrenderButton = UiFactory.createImageButton(GameController.game.resourceManager.surrenderImage, this);
      this.surrenderButton.setName("Xin Thua");
      this.surrenderButton.setSize(buttonSize, buttonSize);
    }
    this.surrenderButton.setPosition(this.tableLayer.getWidth() - buttonSize - buttonMargin, buttonMargin);
    if (this.boardImage == null)
    {
      this.boardImage = new Image(GameController.game.resourceManager.boardTexture);
      this.boardImage.setSize(this.tableBounds.width + frameMargin, this.tableBounds.height + frameMargin);
      ActorAligner.centerOn(this.boardImage, this.tableBounds.x + this.tableBounds.width / 2.0F, this.tableBounds.y + this.tableBounds.height / 2.0F);
    }
    this.tableLayer.addActor(this.boardImage);
    if (this.boardScrollPane == null)
    {
      this.boardScrollPane = new ScrollPane(this.boardActor);
      this.boardScrollPane.setOverscroll(false, false);
      this.boardScrollPane.setSmoothScrolling(true);
      this.boardScrollPane.setBounds(this.tableBounds.x, this.tableBounds.y, this.tableBounds.width, this.tableBounds.height);
      this.boardScrollPane.setCancelTouchFocus(true);
    }
    this.tableLayer.addActor(this.boardScrollPane);
    if (this.markImages == null)
    {
      // Index 0 is the user's seat and index 1 the opponent's, matching how layoutSeats orders the
      // seats. On tall viewports each image sits right of its avatar, and on short ones at the
      // left edge, top-aligned with the seat.
      int frameThickness = VIEWPORT_HEIGHT > 320 ? 4 : 2;
      this.markImages = new Image[2];
      this.markImages[0] = new HighlightFrame(this, frameThickness);
      this.markImages[1] = new OutlineFrame(this, frameThickness);
      float w = GameController.game.resourceManager.markRegions[0].getRegionWidth();
      float h = GameController.game.resourceManager.markRegions[0].getRegionHeight();
      for (int i = 0; i < 2; i++)
      {
        this.markImages[i].setSize(w, h);

        this.markImages[i].setOrigin(this.markImages[i].getWidth() / 2.0F, this.markImages[i].getHeight() / 2.0F);

        AvatarView seat = getSeat(i);

        if (VIEWPORT_HEIGHT >= 320)
          this.markImages[i].setPosition(seat.getX() + seat.getAvatarImage().getRight(), seat.getTop() - this.markImages[i].getHeight());
        else
        {
          this.markImages[i].setPosition(0.0F, seat.getTop() - this.markImages[i].getHeight());
        }
      }
    }
    if (this.zoomSlider == null)
    {
      Slider.SliderStyle style = new Slider.SliderStyle();
      style.background = new NinePatchDrawable(GameController.game.resourceManager.sliderBackground);
      style.knob = new TextureRegionDrawable(GameController.game.resourceManager.sliderKnob);
      // A vertical 0–1 slider whose value is the zoom ratio. It fills the height from just above
      // the surrender button to below the emote bar handle, centred in the right button column.
      this.zoomSlider = new Slider(0.0F, 1.0F, 0.003F, true, style);
      float width = (this.tableLayer.getWidth() - (this.tableBounds.x + this.tableBounds.width)) / 2.0F;
      float height = this.emoteBar.toggleHandle.getY() - buttonMargin * 2 - this.surrenderButton.getTop();
      this.zoomSlider.setSize(width, height);
      this.zoomSlider.setPosition(this.tableLayer.getWidth() - buttonSize - buttonMargin + (buttonSize - width) / 2.0F, this.surrenderButton.getTop() + buttonMargin);
      this.zoomSlider.addListener(new SliderChangeListener(this));
    }
    this.tableLayer.addActor(this.zoomSlider);
    // the chat button (GameScreen.createLeftArrow: at the right edge's foot) sits left of the column of the surrender button and the slider
    this.leftArrowButton.setX(this.zoomSlider.getX() - this.leftArrowButton.getWidth());
    // Applies the starting cell size worked out above.
    setZoom(this.zoomRatio);

    this.mainActionButton.remove();
    this.mainActionButton.setWidth(this.tableLayer.getWidth() / 3.0F - 20);
    this.mainActionButton.setHeight(buttonSize);
    this.mainActionButton.setPosition(this.tableBounds.x + (this.tableBounds.width - this.mainActionButton.getWidth()) / 2.0F, this.tableBounds.y + (this.tableBounds.height - this.mainActionButton.getHeight()) / 2.0F);
    this.tableLayer.addActor(this.mainActionButton);

    this.networkIcon.setZIndex(999);
    this.mainActionButton.remove();
    addCaptureListener(new DialogTapListener(this));
    this.tableLayer.addActor(getLoadingLabel());
  }

  void setZoom(float ratio)
  {
    // A repeat of the last applied ratio leaves the size and scroll alone.
    if (this.lastSliderValue != ratio)
    {
      ratio = Math.max(0.0F, Math.min(1.0F, ratio));
      // For example, with a minimum of 21, a maximum of 100 and a ratio of 0.5, the cell is 21 +
      // round(39.5) = 61 and the board 1220 pixels wide.
      this.cellSize = (this.minCellSize + Math.round((this.maxCellSize - this.minCellSize) * ratio));
      this.boardActor.setSize(this.cellSize * 20, this.cellSize * 20);
      if (!this.isBuzzEnabled)
      {
        // With no match being played, zooming keeps the board centred in the pane.
        this.boardScrollPane.setScrollX((this.boardActor.getWidth() - this.boardScrollPane.getWidth()) / 2.0F);
        this.boardScrollPane.setScrollY((this.boardActor.getHeight() - this.boardScrollPane.getHeight()) / 2.0F);
        this.boardScrollPane.updateVisualScroll();
      }
      if (this.isBuzzEnabled)
      {
        // Keep the last played cell centred where the board allows it
        int requiredWidth = this.cellSize * this.lastCol;
        int requiredHeight = this.cellSize * this.lastRow;

        float minScrollX = requiredWidth - this.boardScrollPane.getWidth() / 2.0F;
        // If the board extends more than a pane-width past the last cell's left edge, the view
        // centres on that column. Otherwise it scrolls to one cell short of the right or bottom
        // end.
        float maxScrollX = this.boardActor.getWidth() - minScrollX;
        float minScrollY = requiredHeight - this.boardScrollPane.getHeight() / 2.0F;
        float maxScrollY = this.boardActor.getHeight() - minScrollY;
        if (maxScrollX > this.boardScrollPane.getWidth())
          this.boardScrollPane.setScrollX(this.cellSize * this.lastCol - this.boardScrollPane.getWidth() / 2.0F);
        else
        {
          this.boardScrollPane.setScrollX(this.boardActor.getWidth() - this.boardScrollPane.getWidth() - this.cellSize);
        }

        if (maxScrollY > this.boardScrollPane.getHeight())
          this.boardScrollPane.setScrollY(this.cellSize * this.lastRow - this.boardScrollPane.getHeight() / 2.0F);
        else
        {
          this.boardScrollPane.setScrollY(this.boardActor.getHeight() - this.boardScrollPane.getHeight() - this.cellSize);
        }
        this.boardScrollPane.updateVisualScroll();
      }
      // The board view is set back into the pane after resizing, so the pane lays it out at its
      // new size.
      this.boardScrollPane.setWidget(this.boardActor);
      this.zoomSlider.setValue(ratio);
    }
    this.lastSliderValue = ratio;
  }

  private void initBottomBar()
  {
    // Runs only when no match is being played and no match has ended since the last resetRound.
    if ((!this.isBuzzEnabled) && (!this.isGameRunning))
    {
      if (this.currentTurnPlayerId == this.myPlayerInfo.seat)
      {
        hideMainButton();
        refreshActionButton();
      }

      else
        getButtonForState(this.myPlayerInfo.isVip);
    }
  }

  @Override
  public TextButton getButtonForState(boolean hasVipBonus)
  {
    TextButton button = null;

    // During or after a match no button is built, and null is returned.
    if ((!this.isBuzzEnabled) && (!this.isGameRunning))
    {
      button = super.getButtonForState(hasVipBonus);

      if (button != null)
      {
        // Centres the state button over the board.
        button.setPosition(this.tableBounds.x + (this.tableBounds.width - button.getWidth()) / 2.0F, this.tableBounds.y + (this.tableBounds.height - button.getHeight()) / 2.0F);
      }
    }

    return button;
  }

  @Override
  public void refreshActionButton()
  {
    if ((!this.isBuzzEnabled) && (!this.isGameRunning))
    {
      super.refreshActionButton();
      ImageButton startButton = (ImageButton) this.tableLayer.findActor("ready");
      if (startButton != null)
      {
        startButton.setPosition(this.tableBounds.x + (this.tableBounds.width - startButton.getWidth()) / 2.0F, this.tableBounds.y + (this.tableBounds.height - startButton.getHeight()) / 2.0F);
      }
    }
  }

  @Override
  public void showStartButton()
  {
    super.showStartButton();
    ImageButton startButton = (ImageButton) this.tableLayer.findActor("continue");
    if (startButton != null)
      startButton.setPosition(this.tableBounds.x - startButton.getWidth() - 20, this.tableBounds.y + (this.tableBounds.height - startButton.getHeight()) / 2.0F);
  }

  @Override
  protected void layoutSeats()
  {
    for (int i = 0; i < this.playerList.size; i++)
    {
      PlayerModel player = this.playerList.get(i);
      // The user's player goes to slot 0 and every other player to slot 1, so seat view 0 always
      // shows the user.
      this.seatPlayerIndexes[(player.seat == this.myPlayerInfo.seat ? 0 : 1)] = i;
    }
    for (int i = 0; i < this.playerList.size; i++)
    {
      AvatarView seat = this.playerGroups[i];
      PlayerModel seatData = this.playerList.get(this.seatPlayerIndexes[i]);
      seat.setPlayer(seatData);
      // The VIP icon shows only for a seat that is not currentTurnPlayerId, and is hidden for that
      // seat whatever its VIP flag.
      seat.updateIconVisibility(seatData.seat != this.currentTurnPlayerId ? seatData.isVip : false);
      seat.setVisible(true);
    }
    initBottomBar();
  }

  private void updateTurnAnimation(int playerId, long startTime, long endTime)
  {
    // Only the seat of playerId gets a countdown and a pulsing mark (scale 1 to 0.5 and back, 0.6
    // s each way). The other seat is cleared and its mark stops.
    int seatIndex = getSeatIndex(playerId);
    if (seatIndex > -1)
    {
      getSeat(1 - seatIndex).clearPlayer();
      getSeat(seatIndex).startCountdown(startTime, startTime - endTime);
      this.markImages[(1 - seatIndex)].clearActions();
      this.markImages[seatIndex].addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.5F, 0.5F, 0.6F), Actions.scaleTo(1.0F, 1.0F, 0.6F))));
    }

    // Taps on the board are accepted only on the user's own turn.
    if (playerId == GameController.currentUser.seat)
      this.boardActor.setTouchable(Touchable.enabled);
    else
      this.boardActor.setTouchable(Touchable.disabled);
  }

  @Override
  public void setupBoard(byte zoneId, byte tableId, int money, int flags, Array<PlayerModel> players)
  {
    // Found before super.setupBoard so the user's PlayerModel is in place while it runs. It stays
    // null if no player has the user's seat.
    this.myPlayerInfo = null;
    for (int i = 0; i < players.size; i++)
    {
      PlayerModel player = players.get(i);
      if (player.seat == GameController.currentUser.seat)
        this.myPlayerInfo = player;
    }
    super.setupBoard(zoneId, tableId, money, flags, players);
    resetRound();
  }

  @Override
  public void resetRound()
  {
    // Needs buildScreen to have run, since it uses the surrender button, mark images, winningLine
    // and slider.
    super.resetRound();
    this.lastPlayerId = -1;
    this.isBuzzEnabled = false;
    this.isGameRunning = false;
    getSeat(0).clearPlayer();
    getSeat(1).clearPlayer();
    this.surrenderButton.remove();
    hideStartButton();
    for (int i = 0; i < 20; i++)
    {
      for (int j = 0; j < 20; j++)
        this.board[i][j] = -1;
    }
    this.moveCount = 0;
    this.myMark = -1;
    this.opponentMark = -1;
    this.markImages[0].remove();
    this.markImages[1].remove();
    this.markImages[0].clearActions();
    this.markImages[1].clearActions();
    initBottomBar();

    this.lastCol = -1;
    this.lastRow = -1;
    this.winningLine.clear();
    this.zoomSlider.setValue(0.0F);
  }

  @Override
  public BaseDialog onMatchResult(Array<GameResult> results)
  {
    BaseDialog dlg = super.onMatchResult(results);
    endMatch("");
    // Both the board request here and showMoneyDialog's check depend on the user's seat equalling
    // currentTurnPlayerId.
    if (GameController.currentUser.seat == this.currentTurnPlayerId)
      BoardCommands.requestMinMaxBoard();
    for (int i = 0; i < results.size; i++)
    {
      // Seats whose result type is positive get a halo.
      if (results.get(i).type > 0)
      {
        AvatarView seat = getSeatByPlayerId(results.get(i).slot);
        if (seat != null)
          seat.showHalo();
      }
    }
    return dlg;
  }

  public void beginMatch(int playerId, int timeLeft)
  {
    // A match that begins after endMatch first wipes the previous board, marks and winning line.
    if (this.isGameRunning)
    {
      resetRound();
    }
    hideCountDown();
    DialogUtil.hideWaitDialog();
    DialogUtil.closeDialogsNamed("result");
    GameController.playSound(SoundManager.SoundEffect.BAI_START_GAME);
    GameController.vibrateShort();
    this.isBuzzEnabled = true;
    this.gameEnded = false;

    // seatIndex holds the turn time here, and onMove passes it again to updateTurnAnimation.
    this.seatIndex = timeLeft;
    showBubble(GameController.currentUser.seat, playerId == GameController.currentUser.seat ? MessageText.getText(409) : MessageText.getText(100));

    updateTurnAnimation(playerId, timeLeft, timeLeft);

    this.lastPlayerId = playerId;
    // Marks are assigned at random for the new match
    long offset = TimeUtils.millis() % 2L;
    this.myMark = ((int) offset);
    this.opponentMark = (1 - this.myMark);

    resetReadyStates();
    hideMainButton();
    hideStartControls();

    this.markImages[0].setDrawable(new TextureRegionDrawable(GameController.game.resourceManager.markRegions[this.myMark]));
    this.markImages[1].setDrawable(new TextureRegionDrawable(GameController.game.resourceManager.markRegions[this.opponentMark]));
    this.tableLayer.addActor(this.markImages[0]);
    this.tableLayer.addActor(this.markImages[1]);
    this.tableLayer.addActor(this.surrenderButton);
    setZoom(0.0F);
  }

  final void sendInitCommand()
  {
    // Restarts the last-move animation: animStartMillis is the zero point for elapsed, and
    // BoardView spins the last mark until animDuration has passed.
    this.animTime = 0.0F;
    this.animTargetScale = 1.0F;
    this.animScale = 1.0F;
    this.animStep = -0.02F;
    this.animStartMillis = TimeUtils.millis();

    this.minMoney = 1000L;
  }

  public void onMove(int seatId, byte col, byte row, int currentId)
  {
    if (currentId == GameController.currentUser.seat)
    {
      GameController.vibrateMedium();
    }
    this.lastPlayerId = currentId;

    // The mover's mark comes from whether seatId is the user. The board is indexed row first.
    int mark = seatId == GameController.currentUser.seat ? this.myMark : this.opponentMark;

    this.board[row][col] = mark;
    this.moveCount += 1;
    updateTurnAnimation(currentId, this.seatIndex, this.seatIndex);

    if (currentId != -1)
    {
      // Board is full
      if (this.moveCount == 400)
      {
        BoardCommands.sendCustomFlag((short) 24, this.zoneId, this.tableId, true);
      }
    }
    this.lastRow = row;
    this.lastCol = col;

    // The spin animation starts only for opponent moves. onWinningMove starts it for either side.
    if (seatId != GameController.currentUser.seat)
      sendInitCommand();
    scrollToCell(row, col);

    if (mark == 0)
      GameController.playSound(SoundManager.SoundEffect.CARO_O);
    else
      GameController.playSound(SoundManager.SoundEffect.CARO_X);
  }

  public void onWinningMove(int seatId, byte col, byte row, byte startCol, byte startRow, byte stepCol, byte stepRow)
  {
    GameController.vibrate(400);
    int mark = seatId == GameController.currentUser.seat ? this.myMark : this.opponentMark;
    this.board[row][col] = mark;
    this.moveCount += 1;
    this.lastRow = row;
    this.lastCol = col;

    sendInitCommand();
    scrollToCell(row, col);
    // The five cells of the winning line
    for (int i = 0; i < 5; i++)
    {
      // Cell i is start + i × step on each axis. Start (3,4) with step (1,1) gives (3,4), (4,5),
      // (5,6), (6,7), (7,8) as {row, col}.
      this.winningLine.add(new int[] { stepRow * i + startRow, stepCol * i + startCol });
    }

    if (mark == 0)
      GameController.playSound(SoundManager.SoundEffect.CARO_O);
    else
      GameController.playSound(SoundManager.SoundEffect.CARO_X);
  }

  private void scrollToCell(int row, int col)
  {
    this.boardActor.remove();
    if ((row > -1) && (col > -1))
    {
      // This is the number of whole cells across the pane: 400 pixels at 50 per cell gives 8.
      int visibleCount = (int) (this.boardScrollPane.getWidth() / this.cellSize);
      if ((this.boardActor.getWidth() > this.boardScrollPane.getWidth() + this.cellSize * 4) && (this.boardActor.getHeight() != this.boardScrollPane.getHeight() + this.cellSize * 4))
      {
        // Aims to put the cell about half a view in from the edge. With 8 visible cells, column 10
        // gives scrollX = 6 × 50 = 300, and row 10 gives scrollY = (19 − 10 − 4) × 50 = 250.
        float scrollX = Math.max(0, col - visibleCount / 2) * this.cellSize;
        float scrollY = Math.min(19, 19 - row - visibleCount / 2) * this.cellSize;
        this.boardScrollPane.scrollTo(scrollX, scrollY, this.cellSize * visibleCount, visibleCount * this.cellSize);
        this.boardScrollPane.updateVisualScroll();
      }
      // The board view was detached at the start and goes back into the pane here.
      this.boardScrollPane.setWidget(this.boardActor);
    }
  }

  public void endMatch(String message)
  {
    GameController.vibrateShort();
    this.lastPlayerId = -1;
    this.isBuzzEnabled = false;
    // isGameRunning true now means a match has ended. The next beginMatch checks it to reset the
    // round first.
    this.isGameRunning = true;
    this.gameEnded = true;
    // A non-empty message is shown as a bubble at the user's seat.
    if (!Utils.isEmpty(message))
      showBubble(GameController.currentUser.seat, message);
    getSeat(0).clearPlayer();
    getSeat(1).clearPlayer();
    showStartButton();
    this.lastCol = -1;
    this.lastRow = -1;
    this.surrenderButton.remove();
  }

  public void resumeMatch(int timeLeft, int turnTime, int movesRead, int timeUse, int currentSeatId)
  {
    DialogUtil.hideWaitDialog();
    GameController.vibrateLong();
    GameController.playSound(SoundManager.SoundEffect.BUZZ);
    resetReadyStates();
    hideMainButton();
    hideStartControls();
    this.isBuzzEnabled = true;
    this.moveCount = movesRead;
    // seatIndex takes the turn time, and the countdown then gets turnTime and timeLeft in
    // milliseconds.
    this.seatIndex = turnTime;
    this.lastPlayerId = currentSeatId;
    // Expects myMark and opponentMark to be set already, as the resume handler sets them to 0 and
    // 1 before calling this.
    this.markImages[0].setDrawable(new TextureRegionDrawable(GameController.game.resourceManager.markRegions[this.myMark]));
    this.markImages[1].setDrawable(new TextureRegionDrawable(GameController.game.resourceManager.markRegions[this.opponentMark]));
    this.tableLayer.addActor(this.markImages[0]);
    this.tableLayer.addActor(this.markImages[1]);
    this.tableLayer.addActor(this.surrenderButton);
    setZoom(0.0F);
    updateTurnAnimation(currentSeatId, this.seatIndex, timeLeft * 1000);
  }

  @Override
  protected void updateBalance(int newAmount)
  {
    super.updateBalance(newAmount);
    // Puts the bet button vertically halfway between the top of seat 0 and the bottom of seat 1.
    this.betButton.setPosition(ScreenMetrics.margin, (this.playerGroups[1].getY() - this.playerGroups[0].getTop() - this.betButton.getHeight()) / 2.0F + this.playerGroups[0].getTop());
  }

  @Override
  public void setCountdown(int value)
  {
    super.setCountdown(value);
    if (this.countDown != null)
      this.countDown.setPosition(this.boardImage.getX() + this.boardImage.getWidth() / 2.0F, this.countDown.getY());
  }

  @Override
  protected void showMoneyDialog()
  {
    if (GameController.currentUser.seat == this.currentTurnPlayerId)
    {
      super.showMoneyDialog();
    }
  }

  @Override
  public void actionPerformed(Object source)
  {
    if (source == this.surrenderButton)
      DialogUtil.showConfirm(MessageText.getText(979), new ReadyActionListener(this), null);
    else
      super.actionPerformed(source);
  }

  /**
   * Builds the two vertical seats and returns an empty rectangle, which buildScreen sets later.
   */
  @Override
  protected Rectangle getTableRect(ModalLayer layer)
  {
    // Replaces tableBounds on every call, so bounds set earlier are dropped until buildScreen sets
    // them again.
    this.tableBounds = new Rectangle();

    clearPlayerGroups();

    this.playerGroups = new AvatarView[2];
    for (int i = 0; i < 2; i++)
    {
      AvatarView seat = new AvatarView(AvatarView.AvatarLayout.vertical);
      this.playerGroups[i] = seat;
      seat.getWidth();
      float seatH = seat.getHeight();
      float y;
      switch (i)
      {
        case 0:
          // Seat 0, the user, sits on top of the bottom bar, and seat 1 hangs just below the menu.
          y = this.bottomControlBar.getTop();
          break;
        default:
          y = getMenuY() - seatH;
      }
      seat.setPosition(0.0F, y);
      layer.addActor(seat);
    }

    bindSeatListeners();
    return this.tableBounds;
  }

  @Override
  public void onPlayerLeave(int seatId, int reason)
  {
    // The leaving player's mark image is removed: index 0 for the user, and index 1 for any other
    // seated player.
    if (seatId == this.myPlayerInfo.seat)
    {
      this.markImages[0].remove();
    }
    else if (getSeatIndex(seatId) >= 0)
      this.markImages[1].remove();
    super.onPlayerLeave(seatId, reason);
  }

  public void onTimeLeft(byte time)
  {
    Gdx.app.log("CaroScreen", "onGetTimeLeft: " + (int) time);
    // The byte is seconds and becomes milliseconds. The countdown is then centred on the board
    // frame, and its bars are widened to the frame's width.
    showCountDown((long) (time * 1000));
    this.countDown.setPosition(this.boardImage.getX() + (this.boardImage.getWidth() - this.countDown.getWidth()) / 2.0F, this.boardImage.getY() + (this.boardImage.getHeight() - this.countDown.getHeight()) / 2.0F);

    this.countDown.resizeBars(this.boardImage.getWidth(), this.countDown.getBarHeight());
  }
}
