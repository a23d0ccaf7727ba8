package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.game.BoardOwner;
import iwin.vn.json.message.game.GameEvent;
import iwin.vn.json.message.lobby.ChatLobbyList;
import iwin.vn.json.message.lobby.LobbyList;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.avatar.DecorBanner;
import vn.quaratra.board.CoPhoData;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.pickroom2.PlayerListAdapter;
import vn.quaratra.screens.pickroom2.SeatPanel;
import vn.quaratra.screens.ui.AsyncRegionImage;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.InviteBanner;
import vn.quaratra.screens.ui.SliderEx;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListView;
import vn.quaratra.services.FileImageCache;
import vn.quaratra.services.MusicManager.MusicTrack;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.Language;
import vn.me.util.AppLog;

/**
 * Màn hình chọn phòng cược.
 * <p>
 * Hiển thị danh sách bàn hoặc danh sách bàn cổ (table-owner list) để người chơi
 * chọn phòng chơi. Kế thừa {@link PickRoomScreen} và bổ sung:
 * <ul>
 *     <li>Hai chế độ: table (bàn thường) và table-owner (bàn cổ)</li>
 *     <li>Slider chọn mức cược</li>
 *     <li>Banner sự kiện game ở đầu màn nếu có event đang chạy</li>
 *     <li>Invite banner từ người chơi khác</li>
 *     <li>Panel replay</li>
 * </ul>
 */
public class PickRoomScreen2 extends PickRoomScreen {

  // Chiều cao mỗi hàng trong danh sách bàn.
  private static final int ROW_HEIGHT = (int) (ScreenMetrics.minHeaderSize + ScreenMetrics.margin * 1.5f);

  /**
   * These are static, so their values are shared across every screen instance.
   */
  static byte lastRoomIndex = (byte) 0;
  static byte lastBoardIndex = (byte) 0;

  /**
   * Các bản nhạc nền xen kẽ của PickRoomScreen2.
   */
  private static final MusicTrack[] backgroundMusicTracks = new MusicTrack[]{
      MusicTrack.MUSIC_04,
      MusicTrack.MUSIC_05,
      MusicTrack.MUSIC_01,
      MusicTrack.MUSIC_02,
      MusicTrack.MUSIC_03
  };

  // ----------------------- UI -----------------------

  // Số tiền cược đang được chọn cho bàn.
  int currentBoardMoney;
  // Bảng thông tin chính: chứa leftLabel, centerLabel, rightLabel.
  private Table infoTable;
  // Bảng thanh kéo mức cược: chứa betBox và betSlider.
  private Table sliderTable;
  // Thanh kéo chọn mức cược (vị trí trong mảng betValues).
  SliderEx betSlider;
  // Listener cho sự kiện thay đổi giá trị slider (dùng để fire thủ công khi cần).
  private ChangeListener sliderChangeListener;
  // Style nút với trạng thái up/down.
  private Button.ButtonStyle upButtonStyle;
  // Style nút chỉ dùng lại trạng thái up của upButtonStyle.
  private Button.ButtonStyle toggleButtonStyle;
  // Hiển thị mức cược dạng số có định dạng phân cách hàng nghìn.
  PriceLabel betLabel;
  // Khung chứa betLabel.
  ClipGroup betBox;

  // Danh sách bàn chính: hiển thị tất cả bàn hoặc danh sách bàn cổ tùy chế độ.
  ListView boardList;
  // Adapter cho boardList ở chế độ bàn thường.
  private PlayerListAdapter roomList;
  // Adapter cho boardList ở chế độ danh sách bàn cổ (table-owner).
  private PlayerListAdapter boardOwnerList;

  // Nhãn trái của infoTable.
  private Label leftLabel;
  // Nhãn giữa của infoTable (trống ở chế độ bàn cổ).
  private Label centerLabel;
  // Nhãn phải của infoTable.
  private Label rightLabel;

  // Nút replay trong panel replay.
  Image replayButton;
  // Nút quit trong panel replay.
  Image quitButton;
  // Panel chứa replayButton và quitButton.
  private ClipGroup replayPanel;

  // Banner sự kiện game.
  private AsyncRegionImage bannerImage;

  // Sự kiện game đang có (nullable) lấy từ GameController.
  GameEvent gameEvent;

  // Icon và nhãn hiển thị khi danh sách bàn trống.
  private Image waitingIcon;
  private Label waitingLabel;
  // Panel bao bọc waitingIcon và waitingLabel.
  private ClipGroup waitingPanel;

  // Danh sách các mức cược có thể chọn (lấy từ LobbyList).
  public int[] betValues;
  // Hộp thoại mời người chơi.
  public InviteBanner chatBox;

  // Cờ đánh dấu danh sách bàn cổ đã được load chưa (chỉ load một lần).
  private boolean boardLoaded = false;
  // Khoảng cách lề (bằng ScreenMetrics.margin).
  float padding = ScreenMetrics.margin;
  /**
   * The callbacks hold this screen and are built once per instance.
   */
  final ActionCallback viewportListener = new SearchBoardCallback(this);
  final ActionCallback dataListener = new JoinBoardCallback(this);
  private final ActionCallback closeListener = new BoardSelectListener(this);

  // Trạng thái replay: true khi panel replay được bật.
  private boolean replayEnabled = false;


  // Spinner hiển thị trong lúc đang load dữ liệu.
  private Image loadingSpinner = new Image(GameController.game.assets.spinnerRegion);


  // Cờ đánh dấu đang ở chế độ bàn cổ (false: bàn thường, true: bàn cổ).
  boolean isTableLobby;

  /**
   * Khởi tạo màn hình chọn phòng.
   *
   * @param game        đối tượng IWinGame
   * @param isTableLobby nếu true → bắt đầu ở chế độ danh sách bàn cổ
   */
  public PickRoomScreen2(final IWinGame game, final boolean isTableLobby) {
    // When the viewport is 480 wide or less, the server name in the title is abbreviated, so the
    // game title still fits.
    super(game, AbstractScreen.VIEWPORT_WIDTH > 480 ? NetworkService.currentServer.name + " - " + GameController.getGameTitle((int) GameController.currentGameId) : abbreviateName2(NetworkService.currentServer.name) + " - " + GameController.getGameTitle((int) GameController.currentGameId));
    // The origin is centered so the spinner turns in place.
    loadingSpinner.setOrigin(loadingSpinner.getWidth() / 2, loadingSpinner.getHeight() / 2);
    // With no duration, the rotation completes at once and repeats every frame, about 10 degrees
    // per frame.
    loadingSpinner.addAction(Actions.forever(Actions.rotateBy(10)));
    this.isTableLobby = isTableLobby;
    initUi();
    // The first frame uses table-owner column headers.
    if (isTableLobby) {
      setWaitingLabels();
    }
  }

  @Override
  public String getScreenName() {
    return "PickRoomScreen " + GameController.getGameName((int) GameController.currentGameId);
  }

  // ----------------------- UI -----------------------

  /**
   * Khởi tạo toàn bộ UI của màn hình.
   */
  private void initUi() {
    background = new TextureRegionDrawable(GameController.game.assets.backgroundRegion);

    upButtonStyle = new Button.ButtonStyle();
    upButtonStyle.up = new NinePatchDrawable(GameController.game.assets.buttonUpPatch);
    upButtonStyle.down = new NinePatchDrawable(GameController.game.assets.buttonDownPatch);

    toggleButtonStyle = new Button.ButtonStyle();
    toggleButtonStyle.up = upButtonStyle.up;
    bannerImage = new AsyncRegionImage();
    bannerImage.clickListener = new OpenScreenListener(this);
    bannerImage.setScaling(Scaling.stretch);
    // The banner spans the full content width and one row in height, pinned to the top edge. It
    // stays hidden until an event exists.
    bannerImage.setSize(content.getWidth(), ROW_HEIGHT);
    bannerImage.setVisible(false);
    content.addActor(bannerImage);
    bannerImage.setY(content.getHeight() - bannerImage.getHeight());
    background = GameController.game.assets.backgroundTexture;
    initBetRow();
    initInfoTable();
    initBoardLists();
    // Tạo chat box mời người chơi.
    chatBox = new InviteBanner();
  }

  /**
   * Khởi tạo sliderTable với betBox (mức cược số) và betSlider (thanh kéo).
   * BetBox là widget hiển thị số tiền cược và nhận sự kiện chạm.
   * Slider cho phép chọn nhanh mức cược.
   */
  private void initBetRow() {
    SliderEx.SliderStyleEx betSliderStyle = new SliderEx.SliderStyleEx(GameController.game.assets.sliderTexture);
    betSlider = new SliderEx(0, 1, 0.01f, false, betSliderStyle, 2);
    float prefWidth = betSlider.getWidth();
    betSlider.setWidth(prefWidth * 0.7f);
    betSlider.addListener(sliderChangeListener = new BetSliderListener(this));
    // The two listeners run in the order they were added: the bet text updates before the board
    // search.
    betSlider.setValue(betSlider.getMinValue());
    betSlider.addListener(new SearchBoardListener(this));
    // Khởi tạo betBox chứa hiển thị số tiền cược.
    betBox = new ClipGroup();
    betBox.background = GameController.game.assets.clipBackground;
    // The bet box is two base widths wide and 0.6 of a base height tall.
    betBox.setSize(ScreenMetrics.cellSize * 2, ScreenMetrics.cellSize * 0.6f);
    betLabel = new PriceLabel(GameController.game.assets.priceBackground, "10.000", GameController.game.assets.font, Color.valueOf("240505"), ScreenMetrics.cellSize);
    betLabel.setPosition(padding, betBox.getHeight() / 2 - betLabel.getHeight() / 2);
    betBox.addActor(betLabel);
    betBox.setTouchable(Touchable.enabled);
    betBox.addListener(new CreateBoardListener(this));
    sliderTable = new Table();
    sliderTable.setSize(rightPanelX - 10, VIEWPORT_HEIGHT * 0.09f);
    sliderTable.setPosition(leftPanelWidth + 5, content.getHeight() - sliderTable.getHeight() - 4);
    final int cellPadding = ScreenMetrics.margin / 2;
    sliderTable.add(betBox).size(betBox.getWidth(), betBox.getHeight()).padRight(cellPadding);
    // Điều chỉnh tỉ lệ slider dựa kích thước màn hình.
    if (VIEWPORT_HEIGHT > 240)
      sliderTable.add(betSlider).fillX().expandX().padRight(cellPadding);
    else
      sliderTable.add(betSlider).width(rightPanelX - betBox.getWidth());
    NinePatchDrawable levelBackground = GameController.game.assets.panelPatch;
    // The frame rectangle reaches getStepCount() past every edge of betBox. For example, with a
    // step count of 3 and a 200x40 box, it starts at (-3,-3) and is 206x46.
    DecorBanner frame = new DecorBanner(levelBackground, new Rectangle(-DecorBanner.getStepCount(),
        -DecorBanner.getStepCount(), betBox.getWidth() + DecorBanner.getStepCount() * 2,
        betBox.getHeight() + DecorBanner.getStepCount() * 2),
        false, 0);
    betBox.addActor(frame);
    // Thêm sliderTable vào content (nếu không ở table mode).
    if (!isTableLobby)
      content.addActor(sliderTable);
  }

  /**
   * Khởi tạo infoTable hiển thị tên các cột.
   * Gồm 3 nhãn: leftLabel, centerLabel, rightLabel.
   * Layout thay đổi khi ở chế độ table hoặc danh sách thường.
   */
  private void initInfoTable() {
    infoTable = new Table();
    infoTable.setBackground(new NinePatchDrawable(GameController.game.assets.headerPatch));
    infoTable.setSize(rightPanelX - 10, VIEWPORT_HEIGHT * 0.07f);
    // This reads sliderTable's position, so initBetRow must run first.
    infoTable.setPosition(leftPanelWidth + 5, sliderTable.getY() - infoTable.getHeight() - 5);
    infoTable.right().top();
    BitmapFont infoFont;
    infoFont = GameController.game.assets.font;
    leftLabel = UiFactory.createLabel(infoFont, MessageText.getText(1119), Align.center);
    centerLabel = UiFactory.createLabel(infoFont, MessageText.getText(366), Align.left);
    rightLabel = UiFactory.createLabel(infoFont, MessageText.getText(3), Align.center);
    infoTable.defaults().expandY().fillY();
    // The columns split the width in halves and quarters. SeatPanel.setSizes below uses the same
    // fractions, so the header and the rows stay aligned.
    infoTable.add(leftLabel).width(infoTable.getWidth() / 2);
    infoTable.add(centerLabel).width(infoTable.getWidth() / 4);
    infoTable.add(rightLabel).width(infoTable.getWidth() / 4);
    content.addActor(infoTable);
    int space = ScreenMetrics.margin;
    SeatPanel.setSizes(space, Math.round(infoTable.getWidth()), ROW_HEIGHT, Math.round((infoTable.getWidth() / 2)),
        Math.round((ROW_HEIGHT * 0.8f)), Math.round(infoTable.getWidth() / 4), Math.round(infoTable.getWidth() / 8), Math.round(infoTable.getWidth() / 4));
    if (isTableLobby) {
      infoTable.setPosition(infoTable.getX(), sliderTable.getY());
    }
  }

  /**
   * Khởi tạo boardList (danh sách bàn chính).
   * Kích thước danh sách khác nhau tùy chế độ: nếu không phải table thì trừ cả sliderTable,
   * nếu là table mode thì chỉ trừ infoTable.
   * Adapter mặc định là roomList (danh sách bàn thường).
   */
  private void initBoardLists() {
    ListView.Style listStyle = new ListView.Style();
    listStyle.edgeHeight = ROW_HEIGHT * 2 / 3;
    listStyle.itemStyle.background = new TextureRegionDrawable(GameController.game.assets.itemBackground);
    listStyle.itemStyle.font = GameController.game.assets.smallFont;
    listStyle.itemStyle.fontColor = Color.WHITE;
    listStyle.itemStyle.pressedBackground = new TextureRegionDrawable(GameController.game.assets.spinnerRegion);
    listStyle.itemStyle.padding = ScreenMetrics.margin;


    // The item count is the number of rows that fit below infoTable, plus 3. For example,
    // infoTable at y 300 with a 50px row gives 9. This reads infoTable, so initInfoTable must run
    // first.
    boardList = new ListView(listStyle,
        Math.round((infoTable.getY()) / ROW_HEIGHT + 3), ROW_HEIGHT);
    boardList.setHeaders(
        new String[]{MessageText.getText(920), MessageText.getText(675), MessageText.getText(188)});
    boardList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_TOP);
    boardList.setPullListener(new PopupCallbackAdapter(this));
    boardList.setItemListener(new BoardTapListener(this));
    if (!isTableLobby)
      boardList.setSize(rightPanelX - 5, content.getHeight() - sliderTable.getHeight() - infoTable.getHeight() - 12 - padding);
    else
      boardList.setSize(rightPanelX - 5, content.getHeight() - infoTable.getHeight() - 12 - padding);

    boardList.setY(padding);
    boardList.setX(leftPanelWidth);
    // boardList is inserted just after sidePanel in draw order.
    content.addActorAfter(sidePanel, boardList);
    if (isTableLobby)
      content.addActor(infoTable);
    // Both adapters exist from the start, and switching modes only swaps which one boardList
    // shows.
    roomList = new PlayerListAdapter(true, false);
    boardOwnerList = new PlayerListAdapter(true, true);
    boardList.setAdapter(isTableLobby ? boardOwnerList : roomList);
  }


  /**
   * Tạo các widget của header: nút replay/quit.
   * Panel replay được add vào header, đặt bên trái richestButton.
   */
  @Override
  public void createButtons() {
    super.createButtons();
    replayPanel = new ClipGroup();
    replayPanel.setSize(GameController.game.assets.replayDrawable.getMinWidth(), GameController.game.assets.replayDrawable.getMinHeight());
    // The replay panel sits one margin to the left of richestButton and is centered vertically in
    // the header.
    replayPanel.setPosition(richestButton.getX() - marginSize - replayPanel.getWidth(),
        header.getHeight() / 2 - replayPanel.getHeight() / 2);
    replayButton = new Image(GameController.game.assets.replayDrawable);
    quitButton = new Image(GameController.game.assets.quitDrawable);
    replayButton.addListener(new TapHidePanelListener(this));
    quitButton.addListener(new TapResetListener(this));
    replayPanel.addActor(replayButton);
    replayPanel.addActor(quitButton);
    header.addActor(replayPanel);
    // Replay and quit share one position, so only one of them is visible at a time.
    replayButton.setVisible(true);
    quitButton.setVisible(false);
  }

  @Override
  public void show() {
    super.show();
    DialogUtil.hideWaitDialog();
    // Up and down use the same drawable, so pressing gives no visual change.
    favoriteButton.getStyle().up = GameController.game.assets.buttonDrawable;
    favoriteButton.getStyle().down = GameController.game.assets.buttonDrawable;
    NetworkService.sendScreenId(30);
    onLoadFinished();
    if (isTableLobby) {
      // Load và xử lý dữ liệu bàn cổ từ file cache.
      CoPhoData coPho = new CoPhoData();
      FileImageCache fileCache = GameController.game.getUserSettings();
      AppLog.info("PickTableLobbyScreen", "list co pho data ");
      String coPhoJson = fileCache.loadCoPhoJson(GameController.currentUser.seat);
      // When the cache string is empty, the default CoPhoData stays in place, so the loop below
      // works on its items instead of parsing.
      if (!coPhoJson.equalsIgnoreCase(""))
        coPho = GameController.game.json.fromJson(CoPhoData.class, coPhoJson);
      Array<BoardOwner> listOwner = new Array<>();
      // Duyệt bàn cổ theo thứ tự ngược lại.
      for (int i = coPho.items.size - 1; i >= 0; i--) {
        BoardOwner boardlevel1 = new BoardOwner();
        // roomId keeps the item's index in the cached list, so each reversed row still maps back
        // to its source entry.
        boardlevel1.roomId = (byte) i;
        boardlevel1.boardMoney = coPho.items.get(i).boardMoney;
        // A null username becomes "" so the row always has text to show.
        if (coPho.items.get(i).username != null)
          boardlevel1.username = coPho.items.get(i).username;
        else
          boardlevel1.username = "";
        boardlevel1.money = coPho.items.get(i).money;
        boardlevel1.avatar = coPho.items.get(i).avatar;
        // The stored level is shifted up by 4 before use as boardLevel. For example, a cached
        // level of 1 becomes boardLevel 5.
        boardlevel1.boardLevel = (byte) (coPho.items.get(i).level + 4);
        listOwner.add(boardlevel1);
      }
      boardOwnerList.setItems(listOwner);
      boardOwnerList.notifyListeners();
    }
    // Cập nhật lại kích thước các cột của danh sách.
    SeatPanel.setSizes(ScreenMetrics.margin, Math.round(infoTable.getWidth()), ROW_HEIGHT, Math.round((infoTable.getWidth() / 2)),
        Math.round((ROW_HEIGHT * 0.8f)), Math.round(infoTable.getWidth() / 4), Math.round(infoTable.getWidth() / 8), Math.round(infoTable.getWidth() / 4));
    // Lấy danh sách bàn từ lobby dựa theo mức cược hiện tại.
    if (betLabel != null && GameController.currencyType != -1 && GameController.currentGameId > 0) {
      // Thousands dots are removed before parsing. For example, "10.000" is sent as 10000, and
      // empty text is sent as 0.
      String betText = betLabel.getText().toString().replace(".", "");
      NetworkService.requestBoardFromLobby(GameController.currencyType, betText.length() == 0 ? 0 : Integer.valueOf(betLabel.getText().toString().replace(".", "")));
    }
    if (chatBox != null) {
      chatBox.slide(false);
    }
    FileImageCache.getInstance().setActive(true);

  }

  /**
   * Ẩn vòng tải, gửi yêu cầu chuyển trạng thái và danh sách chat,
   * đặt lại tiêu đề rồi cập nhật header.
   */
  @Override
  public void reloadTitle() {
    showLoadingCircle(false, content);
    NetworkService.sendTransferRequest(GameController.currentGameId, GameController.currencyType);
    NetworkService.requestGlobalChatList();
    setTitle(AbstractScreen.VIEWPORT_WIDTH > 480 ? NetworkService.currentServer.name + " - " + GameController.getGameTitle((int) GameController.currentGameId) : abbreviateName2(NetworkService.currentServer.name) + " - " + GameController.getGameTitle((int) GameController.currentGameId));
    // The transition flag is cleared only once the show animation has finished.
    GameController.transitioning = false;
    GameController.refreshHeadActors();
    requestExit();
  }

  @Override
  public void back() {
    // The game id is reset to -1 before the screen stack is cleared and the slide back starts.
    GameController.setCurrentGameId((byte) -1);
    game.clearScreenStack();
    GameController.screens.showMainScreen(SlideDirection.fromLeft);
    NetworkService.setGameType(0, new ExitFromTableCallback(this));
  }

  @Override
  public void onLanguageChanged(Language lang) {
    super.onLanguageChanged(lang);
    boardList.setHeaders(
        new String[]{MessageText.getText(920), MessageText.getText(675), MessageText.getText(188)});
    leftLabel.setText(MessageText.getText(1119));
    rightLabel.setText(MessageText.getText(3));
    centerLabel.setText(MessageText.getText(366));
  }

  /**
   * Xử lý phản hồi từ server trả về danh sách bàn theo mức cược.
   * <p>
   * Ở chế độ bàn thường: set roomList và notify listeners, hiện waiting message nếu không có bàn.
   * Ở chế độ bàn cổ: đọc dữ liệu bàn cổ từ cache, convert thành BoardOwner list, set boardOwnerList.
   *
   * @param roomList    danh sách BoardOwner phòng từ server
   */
  public void onReceiveBoardList(Array<BoardOwner> roomList, int boardFee, int referenceId, int currencyMin, int currencyMax) {
    // Only normal mode uses the server list. In table-owner mode the argument is ignored and the
    // rows are rebuilt from the cached file.
    if (!isTableLobby) {
      AppLog.info(getScreenName(), "onReceiveBoardList : " + roomList);
      this.roomList.setItems(roomList);
      // The old waiting panel is removed first, because showWaitingMessage builds a new panel each
      // time and panels would otherwise pile up in content.
      hideWaitingMessage();
      if (roomList.size == 0) {
        showWaitingMessage();
        // On an empty list the visible rows are cleared as well, so rows from the previous bet
        // level do not stay on screen behind the waiting message.
        boardList.onDataChanged();
      } else
        hideWaitingMessage();
      this.roomList.notifyListeners();
      hideSpinner();
      // This pairs with the touch lock set in onLobbyListReceived while events load.
      content.setTouchable(Touchable.enabled);
    } else {
      hideSpinner();
      content.setTouchable(Touchable.enabled);
      CoPhoData coPho = new CoPhoData();
      FileImageCache fileCache = GameController.game.getUserSettings();
      AppLog.info("PickTableLobbyScreen", "list co pho data ");
      String coPhoJson = fileCache.loadCoPhoJson(GameController.currentUser.seat);
      if (!coPhoJson.equalsIgnoreCase(""))
        coPho = GameController.game.json.fromJson(CoPhoData.class, coPhoJson);
      Array<BoardOwner> listOwner = new Array<>();
      // Convert CoPhoData thành Array<BoardOwner> để gán vào boardOwnerList.
      for (int i = coPho.items.size - 1; i >= 0; i--) {
        BoardOwner boardlevel1 = new BoardOwner();
        boardlevel1.roomId = (byte) i;
        boardlevel1.boardMoney = coPho.items.get(i).boardMoney;
        if (coPho.items.get(i).username != null)
          boardlevel1.username = coPho.items.get(i).username;
        else
          boardlevel1.username = "";
        boardlevel1.money = coPho.items.get(i).money;
        boardlevel1.avatar = coPho.items.get(i).avatar;
        boardlevel1.boardLevel = (byte) (coPho.items.get(i).level + 4);
        listOwner.add(boardlevel1);
      }
      boardOwnerList.setItems(listOwner);
      boardOwnerList.notifyListeners();

    }


  }

  /**
   * Override setTitle để đặt lại vị trí titleLabel3 sau khi setTitle được gọi,
   * ngay bên phải closeButton.
   */
  @Override
  public void setTitle(String title) {
    super.setTitle(title);
    // The title label is repositioned after every setTitle, two margins right of closeButton.
    titleLabel3.setX(closeButton.getRight() + 2 * marginSize);
  }

  /**
   * Phát nhạc nền của màn hình.
   * Dùng playSoundChain với danh sách BGM riêng của PickRoomScreen2.
   */
  @Override
  public void playBackgroundMusic() {
    GameController.playSoundChain(backgroundMusicTracks, 0, 3, 5, getRoot());
  }

  /**
   * Cập nhật layout khi có hoặc không có banner sự kiện.
   * <p>
   * Nếu gameEvent != null (có sự kiện): hiện bannerImage, dịch chuyển sliderTable xuống,
   * sau đó infoTable, và co boardList.
   * Nếu không có sự kiện: ẩn bannerImage, dịch chuyển panel lên theo animation.
   * Cuối cùng: chặn touchInput trong 0.2s khi animation chạy để tránh tương tác sớm.
   */
  private void updateLayoutForBanner() {
    gameEvent = GameController.getGameEvent(GameController.currentGameId);
    final float x = leftPanelWidth;
    if (gameEvent != null) {
      bannerImage.setVisible(true);
      bannerImage.loadTexture(gameEvent.bannerImg);
      // Each panel stacks under the previous one with a 2px gap: banner, then sliderTable, then
      // infoTable.
      float y = bannerImage.getY() - sliderTable.getHeight() - 2;
      sliderTable.addAction(Actions.after(Actions.moveTo(x, y, 0.2f)));
      y -= infoTable.getHeight() + 2;
      // In table-owner mode infoTable sits in the slider's slot, so it is not moved here.
      if (!isTableLobby)
        infoTable.addAction(Actions.after(Actions.moveTo(x + 5, y, 0.2f)));
      boardList.setHeight(content.getHeight() - bannerImage.getHeight() - sliderTable.getHeight() - infoTable.getHeight() - 4 - padding);
      // Both adapters are notified so that whichever one boardList currently shows relays out for
      // the new height.
      roomList.notifyListeners();
      boardOwnerList.notifyListeners();
    } else {
      bannerImage.setVisible(false);
      float y = content.getHeight() - sliderTable.getHeight() - 2;
      sliderTable.addAction(Actions.after(Actions.moveTo(x + 5, y, 0.2f)));
      y -= infoTable.getHeight() + 2;
      if (!isTableLobby)
        infoTable.addAction(Actions.after(Actions.moveTo(x + 5, y, 0.2f)));
      boardList.setHeight(content.getHeight() - sliderTable.getHeight() - infoTable.getHeight() - 4 - padding);
      roomList.notifyListeners();
      boardOwnerList.notifyListeners();
    }
    // Actions.after waits for actions already queued on boardList. Touch stays disabled for the
    // 0.2s slide, so taps cannot land on rows that are still moving.
    boardList.addAction(Actions.after(Actions.sequence(Actions.touchable(Touchable.disabled), Actions.moveTo(x, 0, 0.2f), Actions.touchable(Touchable.enabled))));
  }

  /**
   * Hiển thị spinner loading giữa boardList.
   */
  @Override
  public void showSpinner() {
    // The spinner is centered horizontally over boardList.
    loadingSpinner.setPosition((boardList.getWidth() - loadingSpinner.getWidth()) / 2 + boardList.getX(), (boardList.getHeight() - loadingSpinner.getHeight()) / 2);
    addActor(loadingSpinner);
  }

  /**
   * Ẩn spinner loading.
   */
  @Override
  public void hideSpinner() {
    loadingSpinner.remove();
  }

  @Override
  public void clear() {
    // The return listener runs only when the active game has changed. It is set to null
    // afterwards, so it cannot run twice.
    if (GameController.game.getCurrentScreen() != GameController.currentScreen && returnListener != null) {
      // Destroy resource in game
      returnListener.actionPerformed(null);
      Gdx.app.log(getScreenName(), "Destroy resource in game");
      returnListener = null;
    }
    super.clear();
  }

  /**
   * Viết tắt tên: mỗi từ trừ từ cuối cùng lấy chữ cái đầu + dấu chấm.
   * <p>
   * Ví dụ: "Nguyen Van A" → "N.V.A".
   * Dùng khi VIEWPORT_WIDTH nhỏ để tiết kiệm khoảng trống.
   *
   * @param name tên đầy đủ
   * @return tên đã viết tắt
   */
  public static String abbreviateName2(String name) {
    // Every word except the last shrinks to its first letter and a dot. For example, "Main Server
    // 2" becomes "M.S.2". A name with no space is returned unchanged.
    String text = "";
    String[] wordsArray = name.split(" ");
    if (wordsArray.length > 1) {
      for (int i = 0; i < wordsArray.length - 1; i++)
        if (wordsArray.length > 0)
          text = text + wordsArray[i].substring(0, 1) + ".";
      name = text + wordsArray[wordsArray.length - 1];
    }
    return name;
  }

  /**
   * Bật hoặc tắt chế độ replay.
   * <p>
   * Khi bật: gọi updateReplayButtons() để hiển thị panel replay.
   * Khi tắt: ẩn nút replay/quit, reset boardList về roomList.
   *
   * @param enabled true để hiển thị nút replay, false để ẩn
   */
  public void setReplayMode(boolean enabled) {
    this.replayEnabled = enabled;
    if (enabled)
      updateReplayButtons();
    else {
      replayButton.setVisible(false);
      quitButton.setVisible(false);
    }
    // Turning replay off also returns the list to normal rooms.
    if (!enabled) {
      // Khôi phục về danh sách bàn thường.
      boardList.setAdapter(roomList);
      roomList.notifyListeners();
      resetPanelLayout();
    }
  }

  /**
   * Chuyển về chế độ danh sách bàn thường.
   */
  public void setupUi() {
    isTableLobby = false;
    boardList.setAdapter(roomList);
    roomList.notifyListeners();
    sliderTable.setVisible(true);
    infoTable.setPosition(leftPanelWidth + 5, sliderTable.getY() - infoTable.getHeight() - 5);
    boardList.setSize(rightPanelX - 5, content.getHeight() - sliderTable.getHeight() - infoTable.getHeight() - 12 - padding);
    leftLabel.setText(MessageText.getText(1119));
    centerLabel.setText(MessageText.getText(366));
    rightLabel.setText(MessageText.getText(3));
  }

  /**
   * Reset layout về trạng thái danh sách bàn thường (không đổi adapter).
   */
  public void resetPanelLayout() {
    sliderTable.setVisible(true);
    infoTable.setPosition(leftPanelWidth + 5, sliderTable.getY() - infoTable.getHeight() - 5);
    boardList.setSize(rightPanelX - 5, content.getHeight() - sliderTable.getHeight() - infoTable.getHeight() - 12 - padding);
    leftLabel.setText(MessageText.getText(1119));
    centerLabel.setText(MessageText.getText(366));
    rightLabel.setText(MessageText.getText(3));
  }

  /**
   * Chuyển đổi giữa hai chế độ: danh sách bàn thường (roomList) và danh sách bàn cổ (boardOwnerList).
   * <p>
   * Thay đổi adapter, layout, và updateReplayButtons. Khi vào table mode, slider ẩn và infoTable
   * được dịch chuyển lên vị trí của sliderTable. Khi quay về danh sách thường, khôi phục waitingPanel
   * nếu có.
   */
  public void toggleTableMode() {
    if (isTableLobby) {
      boardList.setAdapter(roomList);
      boardList.onDataChanged();
      roomList.notifyListeners();
      isTableLobby = false;
    } else {
      // Owner rows are loaded before the adapter swap, so the first notify already has items to
      // show.
      loadBoardOwnersOnce();
      boardList.setAdapter(boardOwnerList);
      boardList.onDataChanged();
      boardOwnerList.notifyListeners();
      isTableLobby = true;
    }
      // This must run after isTableLobby flips, because the replay and quit choice reads the new
      // mode.
      updateReplayButtons();
    if (isTableLobby) {
      sliderTable.setVisible(false);
      infoTable.setVisible(true);
      // The slider is hidden, so infoTable moves up into its slot, and boardList gains the
      // slider's height.
      infoTable.setPosition(infoTable.getX(), sliderTable.getY());
      boardList.setSize(rightPanelX - 5, content.getHeight() - infoTable.getHeight() - 12 - padding);
      leftLabel.setText(MessageText.getText(1187));
      centerLabel.setText("");
      rightLabel.setText(MessageText.getText(1182));
    } else {
      sliderTable.setVisible(true);
      infoTable.setPosition(leftPanelWidth + 5, sliderTable.getY() - infoTable.getHeight() - 5);
      boardList.setSize(rightPanelX - 5, content.getHeight() - sliderTable.getHeight() - infoTable.getHeight() - 12 - padding);
      leftLabel.setText(MessageText.getText(1119));
      centerLabel.setText(MessageText.getText(366));
      rightLabel.setText(MessageText.getText(3));

    }

      if (isTableLobby) {

      if (waitingLabel != null) {
        waitingLabel.setVisible(false);
        waitingIcon.setVisible(false);
        waitingPanel.setVisible(false);
      }
    } else {
      if (waitingLabel != null) {
        waitingLabel.setVisible(true);
        waitingIcon.setVisible(true);
        waitingPanel.setVisible(true);
      }

    }


  }

  /**
   * Đặt label cho chế độ bàn cổ: nhãn trái, nhãn giữa trống, nhãn phải.
   */
  public void setWaitingLabels() {
    leftLabel.setText(MessageText.getText(1187));
    centerLabel.setText("");
    rightLabel.setText(MessageText.getText(1182));
  }

  /**
   * Load danh sách bàn cổ một lần duy nhất từ file cache.
   * <p>
   * Nếu boardLoaded == true thì return ngay. Nếu không, đọc dữ liệu bàn cổ từ file cache,
   * convert thành BoardOwner list, gán vào boardOwnerList, set boardLoaded = true,
   * và ẩn waitingLabel nếu có.
   */
  public void loadBoardOwnersOnce() {
    // The cache file is read only once per screen instance. Later toggles reuse the rows already
    // held in boardOwnerList.
    if (boardLoaded)
      return;

    hideSpinner();
    CoPhoData coPho = new CoPhoData();
    FileImageCache fileCache = GameController.game.getUserSettings();
    AppLog.info("PickTableLobbyScreen", "list co pho data ");
    String coPhoJson = fileCache.loadCoPhoJson(GameController.currentUser.seat);
    if (!coPhoJson.equalsIgnoreCase(""))
      coPho = GameController.game.json.fromJson(CoPhoData.class, coPhoJson);

    Array<BoardOwner> listOwner = new Array<>();

    for (int i = coPho.items.size - 1; i >= 0; i--) {
      BoardOwner b = new BoardOwner();
      b.roomId = (byte) i;
      b.boardMoney = coPho.items.get(i).boardMoney;
      if (coPho.items.get(i).username != null)
        b.username = coPho.items.get(i).username;
      else
        b.username = "";
      b.money = coPho.items.get(i).money;
      b.avatar = coPho.items.get(i).avatar;
      b.boardLevel = (byte) (coPho.items.get(i).level + 4);
      listOwner.add(b);
    }

    boardOwnerList.setItems(listOwner);
    boardOwnerList.notifyListeners();
    boardLoaded = true;
    if (waitingLabel != null) {
      waitingLabel.setVisible(false);
      waitingIcon.setVisible(false);
      waitingPanel.setVisible(false);
    }
  }

  /**
   * Cập nhật nút replay/quit dựa trên replayEnabled và isTableLobby.
   * <p>
   * Khi replayEnabled = true: nếu isTableLobby → fade out replay, fade in quit rồi chạy SwapIconsAction,
   * nếu không → fade in replay, fade out quit rồi chạy UnswapIconsAction.
   * Khi replayEnabled = false: ẩn cả hai nút.
   */
  public void updateReplayButtons(){
    if (replayButton != null) {
      // Pending fades are cleared first, so a quick repeat toggle does not leave an old fade
      // finishing after the new one.
      replayButton.clearActions();
      quitButton.clearActions();
    }
    if (replayEnabled) {
      if (isTableLobby) {
        SwapIconsAction swapIcons = new SwapIconsAction(this);
        // Replay fades out before the swap action runs, while quit fades in at the same time.
        replayButton.addAction(Actions.sequence(Actions.fadeOut(0.1f),swapIcons));
        quitButton.addAction(Actions.fadeIn(0.1f));
        AppLog.info("PickTableLobbyScreen","changeButtonRePlay"+isTableLobby);

      }
      else {
        UnswapIconsAction swapIcons = new UnswapIconsAction(this);
        replayButton.addAction(Actions.sequence(Actions.fadeIn(0.1f), swapIcons));
        quitButton.addAction(Actions.fadeOut(0.1f));
        AppLog.info("PickTableLobbyScreen","changeButtonRePlay"+isTableLobby);

      }
    }
    else
    {
      replayButton.setVisible(false);
      quitButton.setVisible(false);
    }

  }

  // Cấu hình và hiển thị InviteBanner với lời mời nhận được.
  @Override
  public void setupOverlay(
      byte inviteType,
      byte roomType,
      byte gameType,
      String inviterName,
      String message,
      byte mode,
      int roomId,
      String currencyType,
      int boardMoney,
      int roomBalance
  ) {
    chatBox.setInvite(
        inviteType, roomType, gameType,
        inviterName, roomId, message,
        currencyType,boardMoney, roomBalance
    );

    // When the anchor actor is on the stage, the invite banner goes just above it in draw order.
    // Otherwise it goes on top.
    if (GameController.game.anchorActor.getParent() != null)
      addActorAfter(GameController.game.anchorActor, chatBox);
    else
      addActor(chatBox);
  }

  /**
   * Xử lý danh sách tin nhắn chat lobby từ server.
   * <p>
   * Nếu isRequest == 1: lưu toàn bộ danh sách vào cache,
   * gọi sidePanel.updateMessages để hiển thị.
   * Nếu isRequest == 0 (tin nhắn đơn): lấy danh sách từ cache, thêm item mới vào,
   * lưu lại cache, rồi update sidePanel.
   * Cuối cùng: đọc cache một lần nữa và update sidePanel.
   *
   * @param chatList danh sách tin nhắn chat lobby từ server
   */
  public void handleChatList(ChatLobbyList chatList) {
    // With isRequest 1 the full server list replaces the cache. With isRequest 0 only its first
    // item is appended to the cached list.
    if (chatList.isRequest == 1) {
      String msg = GameController.game.json.toJson(chatList);
      FileImageCache.getInstance().saveChatJson(GameController.currentGameId, msg);
      sidePanel.updateMessages(chatList.chatList);
    } else if (chatList.isRequest == 0) {
      String save = FileImageCache.getInstance().loadChatJson(GameController.currentGameId);
      ChatLobbyList localList = GameController.game.json.fromJson(ChatLobbyList.class, save);

      // A missing or unreadable cache yields null here, so an empty list is started instead.
      if (localList == null) {
        localList = new ChatLobbyList();
        localList.chatList = new Array<>();
      }
      localList.addChatItem(chatList.chatList.get(0));

      String msg = GameController.game.json.toJson(localList);
      FileImageCache.getInstance().saveChatJson(GameController.currentGameId, msg);
      String newSave = FileImageCache.getInstance().loadChatJson(GameController.currentGameId);
      ChatLobbyList newLocalList = GameController.game.json.fromJson(ChatLobbyList.class, newSave);

      sidePanel.updateMessages(newLocalList.chatList);
    }
    // This runs for every isRequest value, so the panel always ends up showing what the cache
    // holds.
    String lastSave = FileImageCache.getInstance().loadChatJson(GameController.currentGameId);
    ChatLobbyList lastLocalList = GameController.game.json.fromJson(ChatLobbyList.class, lastSave);
    sidePanel.updateMessages(lastLocalList.chatList);
  }

  /**
   * Xử lý khi nhận được danh sách mức cược từ server.
   * <p>
   * Cập nhật mảng betValues, setRange cho slider, rồi tính bet mặc định dựa trên số dư người chơi:
   * - Số dư thấp hơn min cược → dùng min cược.
   * - Số dư trong range → tìm index và dùng mức cược gần nhất.
   * - Số dư cao hơn max cược → dùng max cược.
   * Cập nhật betSlider, betLabel, và gọi refreshLayout. Nếu chưa có danh sách event, yêu cầu events.
   *
   * @param payload danh sách mức cược từ server
   */
  public void onLobbyListReceived(LobbyList payload) {
    int defaultBet = 0;

    if (payload.list != null && payload.list.size > 0) {
      betValues = new int[payload.list.size];
      for (int i = 0; i < payload.list.size; i++) {
        betValues[i] = payload.list.get(i).money;
      }
    }
    // A first payload that is empty or null leaves no bet to pick: the slider and bet stay as they
    // are until a list with bets comes.
    if (betValues == null)
      return;


    // From here on the slider value is an index into betValues, not a money amount. This replaces
    // the 0..1 range set in initBetRow. An empty or null payload keeps the betValues from the
    // previous call.
    betSlider.setRange(0, betValues.length - 1);


    int preferredBet;
    if (GameController.currencyType == 2)
      preferredBet = (int) (GameController.currentUser.getRuby() / 10);
    else
      preferredBet = (int) (GameController.currentUser.getMoney() / 10);

    // The balance divided by 10 is clamped to betValues. Below the first step it takes the lowest
    // bet and defaultBet stays 0. Above the last step it takes the highest. In between it takes
    // the largest step not above it. For example, with betValues {100, 500, 1000, 5000} and a
    // balance of 8000, preferredBet is 800. The first step above 800 is 1000 at index 2, so the
    // bet becomes 500 at index 1.
    if (preferredBet < betValues[0]) {
      preferredBet = betValues[0];
    } else if (preferredBet < betValues[betValues.length - 1]) {
      // This loop always breaks, because preferredBet is at least betValues[0] and below the last
      // step. So i is at least 1 when the break happens, and i - 1 stays in range.
      for (int i = 0; i < betValues.length; i++) {
        if (betValues[i] > preferredBet) {
          preferredBet = betValues[i - 1];
          defaultBet = i - 1;
          break;
        }
      }
    } else {
      preferredBet = betValues[betValues.length - 1];
      defaultBet = betValues.length - 1;
    }


    if (preferredBet > -1) {
      currentBoardMoney = preferredBet;
      betSlider.setValue(defaultBet);
      betLabel.setText("" + TextUtils2.formatWithDots((long) preferredBet));
    } else {
      final int index = Math.round(betSlider.getMaxValue() / 3);
      // The change listener is fired by hand when setValue reports false, so the bet text is still
      // refreshed when the slider already sits at that index.
      if (!betSlider.setValue(index)) {
        // The event comes from the pool and is freed right after the call, so the listener must
        // not keep a reference to it.
        ChangeListener.ChangeEvent changeEvent = Pools.obtain(ChangeListener.ChangeEvent.class);
        sliderChangeListener.changed(changeEvent, betSlider);
        Pools.free(changeEvent);
      }
    }
    // The game's tables at the bet now shown: show() asked before the game id came (onSetGameType),
    // so the list would keep the previous game's rows and bet.
    NetworkService.requestBoardFromLobby(GameController.currencyType, currentBoardMoney);

    boardList.onDataChanged();

    // Until the event list arrives, the spinner shows and content ignores touches. Otherwise the
    // banner layout is applied at once.
    if (GameController.getGameEventList() == null) {
      NetworkService.requestGameEvents();

      showSpinner();
      content.setTouchable(Touchable.disabled);
    } else
      updateLayoutForBanner();
  }

  /**
   * Xử lý sự kiện click từ các nút trong screen.
   * Gọi base implementation trước, sau đó kiểm tra nút favoriteButton:
   * nếu game hiện tại nằm trong danh sách game dùng lobby mới thì mở lobby,
   * nếu không thì join trực tiếp.
   *
   * @param actor đối tượng phát sinh sự kiện click
   */
  @Override
  public void actionPerformed(Object actor) {
    super.actionPerformed(actor);

    if (favoriteButton == actor) {
      if (GameController.getNewLobbyGames().contains(GameController.currentGameId, true))
        GameController.openGameLobby(GameController.currentGameId);
      else
        GameController.joinGame(GameController.currentGameId);
    }
  }



  // Tạo và hiển thị ClipGroup waitingPanel chứa icon + thông báo khi chưa có bàn.
  private void showWaitingMessage() {
    waitingPanel = new ClipGroup();

    waitingIcon = new Image(GameController.game.assets.infoIcon);
    waitingIcon.setPosition(0,0 );

    String waitingMessage = MessageText.getText(1289) + " " + TextUtils2.formatWithDots((long) currentBoardMoney) + " " + GameController.getCurrencyLabel() + "\n" + MessageText.getText(1290);
    // When the viewport is 320 wide or less, the amount moves to its own line, so the message
    // breaks into three lines.
    String shorterWaitingMessage =AbstractScreen.VIEWPORT_WIDTH<=320? MessageText.getText(1289) + "\n "+ TextUtils2.formatWithDots((long) currentBoardMoney) + " " + GameController.getCurrencyLabel() + "\n" + MessageText.getText(1290):waitingMessage;
    waitingLabel = UiFactory.createLabel(GameController.game.assets.smallFont, shorterWaitingMessage, Align.center);
    waitingLabel.setPosition(waitingIcon.getRight() + padding, waitingIcon.getY());

    waitingPanel.addActor(waitingIcon);
    waitingPanel.addActor(waitingLabel);
    waitingPanel.setWidth(waitingLabel.getWidth() + waitingIcon.getWidth() + padding);
    waitingPanel.setPosition(leftPanelWidth + (rightPanelX / 2 - waitingPanel.getWidth() / 2), content.getHeight() / 2 - waitingPanel.getHeight() / 2);
    content.addActor(waitingPanel);
    // The column header is hidden while the empty-list message shows.
    infoTable.setVisible(false);
  }

  // Ẩn waitingPanel và hiển thị lại infoTable khi có danh sách bàn.
  private void hideWaitingMessage() {
    infoTable.setVisible(true);
    content.removeActor(waitingPanel);
  }
}
