/*
 * A single shared modal layer for a two-sided dice betting round. initPanels builds a tree of
 * ClipGroups: board, history strip, bottom button row, side sliders and currency tabs. onGameInfo
 * then applies server state: pots, bet counts, slider ranges, history, countdown and, in the
 * result phase, a fresh Box2D world with three DiceActor bodies that roll either animated (with a
 * delayed follow-up task) or instantly, followed by showResult. onBetResult shows a message or
 * updates the chosen side. setShown and remove attach or detach the layer, send screen ids and
 * mute or unmute the dice, while draw recomputes the mm:ss bet timer every frame.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.taixiu.MoneyObject;
import iwin.vn.json.message.taixiu.TaiXiuBetResult;
import iwin.vn.json.message.taixiu.TaiXiuGameInfo;

import java.text.DecimalFormat;

import vn.quaririx.iwin.GameController;
import vn.quaratra.dice.DiceActor;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.BaseScreen;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.TimedMessageHandler;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.CountdownPanel;
import vn.quaratra.screens.ui.CountingLabel;
import vn.quaratra.services.FileImageCache;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.ModalLayer;
import vn.me.util.AppLog;
import vn.me.util.Utils;

public class TaiXiuLayer extends ModalLayer {
	/**
	 * Shared instance created on the first getInstance call. setShown always adds getInstance() to
	 * the stage, so a layer made directly with new is not the one that gets shown.
	 */
	static TaiXiuLayer instance;
	private ImageButton btnChip2;
	private ImageButton btnChip4;
	private ImageButton btnChip3;
	private ImageButton btnRules;
	private ImageButton btnChip5;
	private ImageTextButton btnTai;
	private ImageTextButton btnXiu;
	Image imgTai;
	Image imgXiu;
	MoneyLabelRow taiPotLabel;
	private MoneyLabelRow taiBetLabel;
	MoneyLabelRow xiuPotLabel;
	private MoneyLabelRow xiuBetLabel;
	private MoneyLabelRow taiWinLabel;
	private MoneyLabelRow xiuWinLabel;
	private Image glowTai;
	private Image glowXiu;
	BetPanel taiSlider;
	BetPanel xiuSlider;
	private Label timerLabel;
	private Label sumLabel;
	Label messageLabel;
	Image messageBg;
	private TimerRingGroup countdown;
	private ClipGroup xiuBetPanel;
	private CountingLabel taiMoneyLabel;
	private CountingLabel xiuMoneyLabel;
	private Image taiIoinIcon;
	private Image xiuIoinIcon;
	/**
	 * Currency kind seen on the last slider update; when GameController.currencyKind differs,
	 * updateSliders resets both sliders to their minimum and stores the new kind here.
	 */
	private int lastMode;
	/**
	 * Set by setShown and cleared in remove. createDice mutes new dice while it is false, and
	 * onGameInfo only flies bet toasts while it is true.
	 */
	private boolean isShowing;
	/**
	 * Money holders handed to the win rows at construction and later updated through setMoney in
	 * onGameInfo and onBetResult.
	 */
	private MoneyObject taiWinMoney;
	private MoneyObject xiuWinMoney;
	/**
	 * Stamped with the current millis when the layer is shown and on each bet result.
	 */
	private long lastActivityTime;
	/**
	 * Match id from the latest game info message.
	 */
	int matchId;
	/**
	 * Recomputed on every draw; isRollFinished reports true once this drops below zero.
	 */
	long remainingMillis;
	/**
	 * Bet time left at the moment betStartTime was taken; draw subtracts elapsed wall time from
	 * it, e.g. 30000 with 12500 ms elapsed leaves 17500, shown as "00:17".
	 */
	private long betRemainMillis;
	private long betStartTime;
	/**
	 * Three dice, rebuilt by createDice on every initPhysics call; null until the first result
	 * phase, which is why the cleanup methods check it.
	 */
	private DiceActor[] dice;
	/**
	 * Physics runs at a 0.01 scale, 100 pixels per world unit; camera, world and wall body are
	 * replaced together on each roll.
	 */
	private OrthographicCamera camera;
	private World world;
	private Body wallBody;
	/**
	 * Height of the history strip, half a grid cell.
	 */
	private int spacingA;
	/**
	 * Height of the bottom button row, a cell divided by 1.5, e.g. cell 60 gives 40.
	 */
	private int spacingB;
	/**
	 * Board size comes from the minimum size of the table background drawable, so the art sets the
	 * layout.
	 */
	private int panelWidth;
	private int panelHeight;
	private ClipGroup leftPanel;
	private ClipGroup rightPanel;
	private Image leftArrowGlow;
	private Image rightArrowGlow;
	private Image leftBgSkin;
	private Image rightBgSkin;
	private Label leftLetter;
	private Label rightLetter;
	FilteredTextField taiInput;
	FilteredTextField xiuInput;
	private ClipGroup taiInputPanel;
	private ClipGroup taiRowPanel;
	private ClipGroup root;
	private ClipGroup board;
	private ClipGroup historyPanel;
	private ClipGroup bottomPanel;
	private ClipGroup resultPanel;
	private ClipGroup topPanel;
	private ClipGroup topRightPanel;
	private ClipGroup midPanel;
	private ClipGroup midRightPanel;
	private ClipGroup closePanel;
	private ClipGroup closeRightPanel;
	private ClipGroup taiButtonPanel;
	private ClipGroup xiuButtonPanel;
	private ClipGroup sumPanel;
	private ClipGroup closeGroup;
	private Image tableCenter;
	private Image centerImage;
	private Image separatorImage;
	private Image blinkIcon;
	private ImageButton closeButton;
	private ImageButton btnChip1;
	/**
	 * Cleared whenever the matching slider panel is hidden: on show, on remove and when the result
	 * phase starts.
	 */
	public boolean taiActive = false;
	public boolean xiuActive = false;
	/**
	 * Inset unit used throughout the layout, a sixth of the screen margin, e.g. margin 30 gives 5
	 * pixels.
	 */
	private int margin2 = ScreenMetrics.margin / 6;
	/**
	 * Pool of bet toasts; obtainChip reuses invisible ones before creating more, so the pool only
	 * grows.
	 */
	private Array<TaiXiuResultToast> chips = new Array<>();
	BitmapFont font = GameController.game.assets.mainFont;
	/**
	 * Set when the layer is shown; the next updateSliders resets both sliders to the minimum and
	 * clears it again.
	 */
	private boolean needsRefresh = false;
	/**
	 * Pixel gap between the board and the xiu slider, also subtracted from each slider's width.
	 */
	private int sliderSpacing = 1;
	private long defaultBetTime = 90000L;
	/**
	 * Two seconds: both the delay before DelayedBetTask runs and the window at the start of the
	 * result phase in which the full roll animation is still played.
	 */
	private long resultDelayMs2 = 2000L;
	/**
	 * Round totals from info, kept only when positive. resultTotalTime is treated as seconds,
	 * since onGameInfo multiplies it by 1000 before comparing it with millisecond values.
	 */
	private int betTotalTime = 0;
	private int resultTotalTime = 0;
	/**
	 * Starts at -1 so the first info message always forwards its match id to TaiXiuDialog.
	 */
	private int lastMatchId = -1;
	/**
	 * Pads to two digits, e.g. 7 becomes "07", for the mm:ss timer.
	 */
	private DecimalFormat timeFormat;

	public static TaiXiuLayer getInstance(){
		if(instance==null){
			instance = new TaiXiuLayer();
		}
		return instance;
	}

	/**
	 * timeFormat is assigned after initPanels, and nothing in the panel setup reads it; draw is
	 * the only user.
	 */
	public TaiXiuLayer(){
		setBackground(GameController.game.assets.modalBackground);
		enableClose();
		initPanels();
		timeFormat = new DecimalFormat("00");
	}

	/**
	 * Replaces the inherited close request with nothing. Leaving happens through setShown(false)
	 * or remove instead.
	 */
	@Override
	public void tryClose() {
	}

	private void initPanels(){
		// The spacings and board size must be set first, because layoutRoot and every panel
		// position are derived from them.
		spacingA = ScreenMetrics.cellSize / 2;
		spacingB = (int)(ScreenMetrics.cellSize / 1.5f);
		panelWidth = (int)GameController.game.assets.tableBg.getMinWidth();
		panelHeight = (int)GameController.game.assets.tableBg.getMinHeight();

		root = new ClipGroup();
		board = new ClipGroup();
		board.background = GameController.game.assets.tableBg;
		tableCenter = new Image(GameController.game.assets.tableCenterSkin);
		historyPanel = new ClipGroup();
		historyPanel.background=GameController.game.assets.tableBgBottom;
		bottomPanel = new ClipGroup();
		bottomPanel.background=GameController.game.assets.resultBgSkin;
		closeGroup = new ClipGroup();
		closeButton = UiFactory.createImageButton(GameController.game.assets.starBtnSkin, new DismissListener(this));
		closeGroup.addActor(closeButton);
		// Tabs first, then layoutRoot sizes root, board, history and bottom row; initCenterPanel
		// and initBottomButtons read those sizes, so this order cannot change.
		initSideButtons();
		layoutRoot();
		initCenterPanel();
		initBottomButtons();
		// Children are added in drawing order: the center image at the back, then tabs, board,
		// close group, history and bottom row.
		root.addActor(tableCenter);
		root.addActor(rightPanel);
		root.addActor(leftPanel);
		root.addActor(board);
		root.addActor(closeGroup);
		root.addActor(historyPanel);
		root.addActor(bottomPanel);
		root.addActor(taiSlider);
		// The xiu slider is inserted before the close group so the close button draws above both
		// sliders.
		root.addActorBefore(closeGroup, xiuSlider);
		addActor(root);

		// Applies the currency-specific drawables once everything exists, since applySkin touches
		// tabs, sliders, board and win rows.
		applySkin();
	}

	private void initCenterPanel(){
			// Builds the result panel with timer, sum badge, dice area and rules button; the pot
			// and bet rows, inputs, side buttons and sliders follow, all positioned against the
			// board size set by layoutRoot.
			resultPanel = new ClipGroup();
			resultPanel.background=GameController.game.assets.resultPanelBg;
			resultPanel.setSize(GameController.game.assets.resultPanelBg.getMinWidth(), GameController.game.assets.resultPanelBg.getMinHeight());
			// Centered horizontally near the board's top, a quarter margin below it.
			resultPanel.setPosition(board.getWidth()/2-resultPanel.getWidth()/2, 
					board.getHeight()-resultPanel.getHeight()-ScreenMetrics.margin/4);
			centerImage  = new Image(GameController.game.assets.timerIcon);
    		centerImage.setPosition(resultPanel.getWidth()/2-centerImage.getWidth()/2,resultPanel.getHeight()/2-centerImage.getHeight()/2);
    		resultPanel.addActor(centerImage);
    		timerLabel = UiFactory.createLabel(GameController.game.assets.timerFont, Color.BLACK, "00:00",Align.center);
    		timerLabel.setPosition(resultPanel.getWidth()/2-timerLabel.getWidth()/2, resultPanel.getHeight()/2-timerLabel.getHeight()/2);
    		resultPanel.addActor(timerLabel);
    		
    		sumPanel = new ClipGroup();
    		sumPanel.background = GameController.game.assets.sumBgTai; 
    		sumPanel.setSize(GameController.game.assets.sumBgTai.getMinWidth(), GameController.game.assets.sumBgTai.getMinHeight());
    		// The sum badge hangs half below the result panel's bottom edge and is only added to
    		// it by showResult.
    		sumPanel.setPosition(resultPanel.getWidth()/2-sumPanel.getWidth()/2, -sumPanel.getHeight()/2);
    		sumLabel = UiFactory.createLabel(GameController.game.assets.sumFont, Color.valueOf("fafd9a"), "15",Align.center);
    		sumLabel.setPosition(sumPanel.getWidth()/2-sumLabel.getWidth()/2, sumPanel.getHeight()/2-sumLabel.getHeight()/2);
    		sumPanel.addActor(sumLabel);
    		
    		BitmapFont labelFont = font;
	    	
	    	topPanel = new ClipGroup();
    		topPanel.background = GameController.game.assets.taiPotBg;
    		topPanel.setSize(GameController.game.assets.taiPotBg.getMinWidth(), GameController.game.assets.taiPotBg.getMinHeight());
    		// The pot row sits at the top-left of the board; the bet row goes margin2 below it,
    		// then the button panel, then the input row.
    		topPanel.setPosition(0, board.getHeight()-topPanel.getHeight());
    		taiPotLabel = new MoneyLabelRow(GameController.game.assets.coinIcon, "1.000.000", labelFont, Color.WHITE, board.getX()+margin2*6, (byte) 1, false);
    		taiPotLabel.setPosition(margin2*3, topPanel.getHeight()/2-taiPotLabel.getHeight()/2);
    		glowTai = new Image(GameController.game.assets.glowSkin);
    		Vector2 taiOrigin = new Vector2();
			taiOrigin.setZero();
			// Converts the icon origin through the parents attached at this point. The result
			// becomes the glow's position inside topPanel, centered on the icon: x = iconX −
			// (glowWidth − iconWidth)/2, so a 60-pixel glow over a 40-pixel icon starts 10 pixels
			// to its left.
			Vector2 taiIconPos = taiPotLabel.getIcon().localToStageCoordinates(taiOrigin);
    		glowTai.setPosition(taiIconPos.x-(glowTai.getWidth()-taiPotLabel.getIcon().getWidth())/2, taiIconPos.y-(glowTai.getHeight()-taiPotLabel.getIcon().getHeight())/2);
			glowTai.setOrigin(Align.center);
			glowTai.setColor(Color.YELLOW);
			// Alpha zero keeps the glow invisible until highlightGlow pulses it.
			glowTai.getColor().a = 0f;
			topPanel.addActor(glowTai);
    		topPanel.addActor(taiPotLabel);
    		
    		midPanel = new ClipGroup();
    		midPanel.background = GameController.game.assets.taiBetBg;
    		midPanel.setSize(GameController.game.assets.taiBetBg.getMinWidth(), GameController.game.assets.taiBetBg.getMinHeight());
    		midPanel.setPosition(0, topPanel.getY()-midPanel.getHeight()-margin2);
    		taiBetLabel = new MoneyLabelRow(GameController.game.assets.usersIcon, "1.000", labelFont, Color.WHITE, board.getX(), (byte) 1, false);
    		taiBetLabel.setPosition(margin2*3, midPanel.getHeight()/2-taiBetLabel.getHeight()/2);
    		midPanel.addActor(taiBetLabel);

    		topRightPanel = new ClipGroup();
    		topRightPanel.background = GameController.game.assets.xiuPotBg;
    		topRightPanel.setSize(GameController.game.assets.xiuPotBg.getMinWidth(), GameController.game.assets.xiuPotBg.getMinHeight());
    		// The xiu side mirrors the tai side, aligned to the board's right edge at the same
    		// height.
    		topRightPanel.setPosition(board.getWidth()-topRightPanel.getWidth(), topPanel.getY());
    		xiuPotLabel = new MoneyLabelRow(GameController.game.assets.coinIcon, "2.000.000", labelFont, Color.WHITE, taiPotLabel.getWidth(), (byte) 0, false);
    		xiuPotLabel.setPosition(topRightPanel.getWidth()-xiuPotLabel.getWidth()-margin2*3, topRightPanel.getHeight()/2-xiuPotLabel.getHeight()/2);
    		glowXiu = new Image(GameController.game.assets.glowSkin);
    		Vector2 xiuOrigin = new Vector2();
			xiuOrigin.setZero();
			Vector2 xiuIconPos = xiuPotLabel.getIcon().localToStageCoordinates(xiuOrigin);
    		glowXiu.setPosition(xiuIconPos.x-(glowXiu.getWidth()-xiuPotLabel.getIcon().getWidth())/2, xiuIconPos.y-(glowXiu.getHeight()-xiuPotLabel.getIcon().getHeight())/2);
			glowXiu.setColor(Color.YELLOW);
			glowXiu.getColor().a = 0f;
    		glowXiu.setOrigin(Align.center);
			topRightPanel.addActor(glowXiu);
			topRightPanel.addActor(xiuPotLabel);
			
			midRightPanel = new ClipGroup();
    		midRightPanel.background = GameController.game.assets.xiuBetBg;
    		midRightPanel.setSize(GameController.game.assets.xiuBetBg.getMinWidth(), GameController.game.assets.xiuBetBg.getMinHeight());
    		midRightPanel.setPosition(board.getWidth()-midRightPanel.getWidth(), midPanel.getY());
    		xiuBetLabel = new MoneyLabelRow(GameController.game.assets.usersIcon, "2.000", labelFont, Color.WHITE, board.getX(), (byte) 0, false);
    		xiuBetLabel.setPosition(midRightPanel.getWidth()-xiuBetLabel.getWidth()-margin2*3,midRightPanel.getHeight()/2-xiuBetLabel.getHeight()/2);
    		midRightPanel.addActor(xiuBetLabel);
    		
    		closePanel = new ClipGroup();
    		closePanel.background = GameController.game.assets.taiInputBg;  
    		closePanel.setSize(GameController.game.assets.taiInputBg.getMinWidth(), GameController.game.assets.taiInputBg.getMinHeight());
			
    		taiRowPanel = new ClipGroup();
			Label.LabelStyle style = new Label.LabelStyle(); style.font = labelFont; style.fontColor = Color.WHITE;
			taiMoneyLabel = new CountingLabel("",style); taiIoinIcon= new Image(GameController.game.assets.coinIcon);
			taiIoinIcon.setOrigin(taiIoinIcon.getWidth() / 2, taiIoinIcon.getHeight() / 2);
			taiIoinIcon.setScale(0.8f);
			// Each money row is half the board wide and as tall as the coin icon.
			taiRowPanel.setSize(panelWidth / 2, taiIoinIcon.getHeight());
			taiMoneyLabel.setGrouped(true); taiMoneyLabel.setAlignment(Align.left); 
			// The label gets the row width minus the icon and one inset, so the text fits beside
			// the icon; validate and layout apply the width before positioning.
			taiMoneyLabel.setWidth(taiRowPanel.getWidth()-taiIoinIcon.getWidth()-margin2); taiMoneyLabel.validate();taiMoneyLabel.layout();
			taiRowPanel.addActor(taiMoneyLabel);
			taiRowPanel.addActor(taiIoinIcon); taiIoinIcon.setPosition(0, 0);
			taiMoneyLabel.setPosition(taiIoinIcon.getRight()+ScreenMetrics.margin/4, 0);
			xiuBetPanel = new ClipGroup();
			xiuBetPanel.setSize(panelWidth / 2, taiIoinIcon.getHeight());
			xiuMoneyLabel = new CountingLabel("",style);
			xiuMoneyLabel.setGrouped(true); xiuMoneyLabel.setAlignment(Align.right); xiuMoneyLabel.setWidth(xiuBetPanel.getWidth()-taiIoinIcon.getWidth()-margin2); xiuMoneyLabel.validate(); xiuMoneyLabel.layout();
			xiuIoinIcon= new Image(GameController.game.assets.coinIcon);
			xiuIoinIcon.setOrigin(xiuIoinIcon.getWidth() / 2, xiuIoinIcon.getHeight() / 2);
			xiuIoinIcon.setScale(0.8f);
			xiuBetPanel.addActor(xiuMoneyLabel);
			xiuBetPanel.addActor(xiuIoinIcon);
			// With the panel still at x 0, getRight equals its width, so the icon sits flush right
			// and the right-aligned label ends a quarter margin before it, mirroring the tai row.
			xiuIoinIcon.setX(xiuBetPanel.getRight()-xiuIoinIcon.getWidth());
			xiuMoneyLabel.setX(xiuIoinIcon.getX()-ScreenMetrics.margin/4);
			
			taiInputPanel = new ClipGroup();
			taiInputPanel.setSize(GameController.game.assets.taiInputBg.getMinWidth(), GameController.game.assets.taiInputBg.getMinHeight());
    		
			taiInput = UiFactory.createTextField(null, GameController.game.assets.mainFont, FilteredTextField.InputType.numberanddot,"", "1000");
    		taiInput.getStyle().fontColor = Color.WHITE;
    		taiInput.setWidth(GameController.game.assets.taiInputBg.getMinWidth());
    		// Both inputs start inactive and hidden; bindKeyboard ties each one to its slider
    		// below.
    		taiInput.setAlignment(Align.left); taiInput.setActive(false); taiInput.setHidden(true);
    		
    		taiWinMoney = new MoneyObject();
    		taiWinLabel = new MoneyLabelRow(GameController.game.assets.moneyLabelIcon, taiWinMoney, labelFont, Color.WHITE, 
    				board.getX()-margin2*2, (byte) 1, false);
    		taiWinLabel.setPosition(margin2*2, closePanel.getHeight()/2-taiWinLabel.getHeight()/2);
    		taiInput.setPosition(margin2*2, closePanel.getHeight()/2-taiInput.getHeight()/2);
    		closePanel.addActor(taiInput);

    		closeRightPanel = new ClipGroup();
    		closeRightPanel.background = GameController.game.assets.xiuInputBg;  
    		closeRightPanel.setSize(GameController.game.assets.xiuInputBg.getMinWidth(), GameController.game.assets.xiuInputBg.getMinHeight());
    		// This uses closePanel's Y while it is still 0; the final Y is applied again after
    		// closePanel is placed at the end of this method.
    		closeRightPanel.setPosition(board.getWidth()-closeRightPanel.getWidth()-margin2*3, closePanel.getY());
    		xiuInput = UiFactory.createTextField(null, GameController.game.assets.mainFont, FilteredTextField.InputType.numberanddot,"", "1000");
    		xiuInput.getStyle().fontColor = Color.WHITE;
    		xiuInput.setWidth(closeRightPanel.getWidth());
    		xiuInput.setAlignment(Align.right); xiuInput.setActive(false); xiuInput.setHidden(true);
    		xiuWinMoney = new MoneyObject();
    		xiuWinLabel = new MoneyLabelRow(GameController.game.assets.moneyLabelIcon, xiuWinMoney, labelFont, Color.WHITE, 
    				taiWinLabel.getWidth(), (byte) 0, false);
    		xiuWinLabel.setPosition(closeRightPanel.getWidth()-xiuWinLabel.getWidth()-margin2*2, closeRightPanel.getHeight()/2-xiuWinLabel.getHeight()/2);
    		xiuInput.setPosition(closeRightPanel.getWidth()-xiuInput.getWidth()-margin2, closeRightPanel.getHeight()/2-xiuInput.getHeight()/2);
    		closeRightPanel.addActor(xiuInput);

    		taiButtonPanel = new ClipGroup();
    		taiButtonPanel.background = GameController.game.assets.taiButtonPanelBg;
    		taiButtonPanel.setSize(GameController.game.assets.taiButtonPanelBg.getMinWidth(), ScreenMetrics.cellSize);
    		// Stacks downward: the button panel sits an eighth margin below the bet row.
    		taiButtonPanel.setPosition(0, midPanel.getY()-ScreenMetrics.margin/8-taiButtonPanel.getHeight());
    		imgTai = new Image(GameController.game.assets.taiButtonSkin);
    		imgTai.setOrigin(imgTai.getWidth()/2, imgTai.getHeight()/2);
    		// Taps on the side image go to TaiTapListener; the xiu image gets its own listener the
    		// same way.
    		imgTai.addListener(new TaiTapListener(this));
    		btnTai = UiFactory.createImageTextButton(GameController.game.assets.taiButtonSkin, GameController.game.assets.taiButtonDownSkin, "", font, Color.WHITE, new EmptyListenerA(this));
    		btnTai.setPosition(margin2*7, taiButtonPanel.getHeight()/2-btnTai.getHeight()/2);
    		imgTai.setPosition(taiButtonPanel.getWidth()/2-imgTai.getWidth()/2, taiButtonPanel.getHeight()/2-imgTai.getHeight()/2);
    		taiButtonPanel.addActor(imgTai);

    		xiuButtonPanel = new ClipGroup();
    		xiuButtonPanel.background = GameController.game.assets.xiuButtonPanelBg;
    		xiuButtonPanel.setSize(GameController.game.assets.xiuButtonPanelBg.getMinWidth(), ScreenMetrics.cellSize);
    		xiuButtonPanel.setPosition(panelWidth-xiuButtonPanel.getWidth(), taiButtonPanel.getY());
    		imgXiu = new Image(GameController.game.assets.xiuButtonSkin);
    		imgXiu.setOrigin(imgXiu.getWidth()/2, imgXiu.getHeight()/2);
    		imgXiu.addListener(new XiuTapListener(this));
    		btnXiu = UiFactory.createImageTextButton(GameController.game.assets.xiuButtonSkin, GameController.game.assets.xiuButtonSkin, "", font, Color.WHITE, new LogXiuListener(this));
    		btnXiu.setPosition(xiuButtonPanel.getWidth()-btnXiu.getWidth()-margin2*10, xiuButtonPanel.getHeight()/2-btnXiu.getHeight()/2);
    		xiuButtonPanel.addActor(imgXiu);
    		imgXiu.setPosition(xiuButtonPanel.getWidth()/2-imgXiu.getWidth()/2, xiuButtonPanel.getHeight()/2-imgXiu.getHeight()/2);

    		// sliders sit on both sides of the board
    		int sliderWidth = (int)(root.getWidth()-panelWidth)/2-sliderSpacing;
    		// The slider is as tall as board, history and bottom row together, and as wide as half
    		// the space left beside the board minus the gap, e.g. root 1100 and board 800 give
    		// 149.
    		taiSlider = new BetPanel((int)(board.getHeight()+historyPanel.getHeight()+bottomPanel.getHeight()), sliderWidth, GameController.game.assets.taiSliderSkin, (byte) 0);
    		// The top of the slider background lines up with the board's top.
    		taiSlider.setPosition(0, board.getTop()-GameController.game.assets.sliderPanelBg.getMinHeight());
    		taiSlider.setPanelVisible(false);
    		taiSlider.bindKeyboard(taiInput);
    		taiInput.addListener(new TaiFocusListener(this));
    		xiuSlider = new BetPanel((int)(board.getHeight()+historyPanel.getHeight()+bottomPanel.getHeight()), sliderWidth, GameController.game.assets.xiuSliderSkin, (byte) 1);
    		// The xiu slider starts one gap to the right of the board, at the same height as the
    		// tai slider.
    		xiuSlider.setPosition(board.getRight()+sliderSpacing, taiSlider.getY());
    		xiuSlider.setPanelVisible(false);
    		xiuSlider.bindKeyboard(xiuInput);
    		xiuInput.addListener(new XiuFocusListener(this));

    		messageLabel = UiFactory.createLabel(GameController.game.assets.messageFont, Color.WHITE, "message", Align.center);
    		// The message spans the board width and shows an ellipsis when too long; onBetResult
    		// moves it into the history strip.
    		messageLabel.setWidth(board.getWidth());
    		messageLabel.setEllipsis(true);
    		messageLabel.setPosition(0, 0);
    		messageLabel.setVisible(false);
    		messageBg = new Image(GameController.game.assets.messageBgSkin);
    		messageBg.setWidth(historyPanel.getWidth());
    		messageBg.setVisible(false);
    		// Fixed 0.9 alpha so the history entries show faintly behind the message.
    		messageBg.getColor().a = 0.9f;

    		blinkIcon = new Image(GameController.game.assets.blinkSkin);
    		// Loops forever between red and yellow with a half-second pause; the icon is only
    		// visible once showResult adds it to the winning side.
    		SequenceAction blinkAction = Actions.sequence(Actions.color(Color.RED, .8f),
    				Actions.delay(.5f),
    				Actions.color(Color.YELLOW, .8f));
    		blinkIcon.addAction(Actions.forever(blinkAction));

    		countdown = new TimerRingGroup();
    		countdown.setSize(GameController.game.assets.countdownBg.getMinWidth(), GameController.game.assets.countdownBg.getMinHeight());
    		// The ring shares the result panel center with the timer icon and label.
    		countdown.setPosition(resultPanel.getWidth()/2-countdown.getWidth()/2, resultPanel.getHeight()/2-countdown.getHeight()/2);
    		resultPanel.addActor(countdown);

    		btnRules = UiFactory.createImageButton(GameController.game.assets.helpButtonWin, new TaiXiuHelpListener(this));
    		btnRules.setSize(GameController.game.assets.helpButtonWin.getMinWidth(), GameController.game.assets.helpButtonWin.getMinHeight());
    		// The top third of the button sticks out above the panel: y = height − 2h/3.
    		// updateCloseButton decides its visibility.
    		btnRules.setPosition(resultPanel.getWidth()/2-btnRules.getWidth()/2, resultPanel.getHeight()-btnRules.getHeight()*2/3);
    		resultPanel.addActor(btnRules);
    		btnRules.setVisible(false);

    		board.addActor(topPanel);
    		board.addActor(midPanel);
    		board.addActor(topRightPanel);
    		board.addActor(midRightPanel);
    		board.addActor(closePanel);
    		board.addActor(closeRightPanel);
    		board.addActor(taiButtonPanel);
    		board.addActor(xiuButtonPanel);
    		board.addActor(resultPanel);
    		board.addActor(taiWinLabel);
    		board.addActor(xiuWinLabel);
    		// Placed only now that the button panel has its Y; the xiu input row copies the Y
    		// because it was positioned while this was still 0.
    		closePanel.setPosition(margin2*3, taiButtonPanel.getY()-ScreenMetrics.margin/8-closePanel.getHeight());
    		closeRightPanel.setY(closePanel.getY());
    		// The win rows sit under the input rows, mirrored to the left and right insets.
    		taiWinLabel.setPosition(margin2*4, closePanel.getY()-taiWinLabel.getHeight()-margin2*2);
    		xiuWinLabel.setPosition(panelWidth-margin2*4-xiuWinLabel.getWidth(), taiWinLabel.getY());
	}

	private void initSideButtons() {
		// Two currency tabs laid side by side above the board. Their letters start as "A" until
		// updateUserMoney puts the balances in, and applySkin dims the inactive one.
		leftPanel = new ClipGroup();
		rightPanel = new ClipGroup(); 
		leftPanel.addListener(new ClickToBetListener(this));
		rightPanel.addListener(new StartOverListener(this));
		leftPanel.setTouchable(Touchable.enabled);
		rightPanel.setTouchable(Touchable.enabled);
		rightArrowGlow = new Image(GameController.game.assets.knobRed);
		leftArrowGlow = new Image(GameController.game.assets.knobBlue);
		rightArrowGlow.setOrigin(rightArrowGlow.getWidth() / 2, rightArrowGlow.getHeight() / 2);
		leftArrowGlow.setOrigin(leftArrowGlow.getWidth() / 2, leftArrowGlow.getHeight() / 2);
		rightArrowGlow.setScale(0.8f, 0.8f);leftArrowGlow.setScale(0.8f, 0.8f);
		leftBgSkin = new Image(GameController.game.assets.leftBgNormal);
		rightBgSkin = new Image(GameController.game.assets.rightBgNormal);
		rightLetter = UiFactory.createLabel(GameController.game.assets.mainFont, Color.valueOf("#f0dd12"),"A");
		leftLetter = UiFactory.createLabel(GameController.game.assets.mainFont, Color.valueOf("#f0dd12"),"A");
		rightLetter.setAlignment(Align.left);
		leftLetter.setAlignment(Align.left);
		leftPanel.setSize(GameController.game.assets.leftBgNormal.getMinWidth(), GameController.game.assets.leftBgNormal.getMinHeight());
		rightPanel.setSize(leftPanel.getWidth(), leftPanel.getHeight());
		
		leftPanel.addActor(leftBgSkin); leftPanel.addActor(leftArrowGlow);leftPanel.addActor(leftLetter);
		rightPanel.addActor(rightBgSkin); rightPanel.addActor(rightArrowGlow);rightPanel.addActor(rightLetter);
		updateArrowLayout();
	}
	
	private void updateArrowLayout() {
		// Throwaway labels with the same font and text give the preferred size of the current text
		// for measuring.
		Label lbl = UiFactory.createLabel(leftLetter.getStyle().font, leftLetter.getText().toString());
		Label lbl2 = UiFactory.createLabel(rightLetter.getStyle().font, rightLetter.getText().toString());
		// Each tab centers a knob-and-text pair: left x = panelWidth/2 − (knobWidth +
		// textWidth)/2, e.g. panel 200, knob 40, text 60 gives knob at 50 and text at 90.
		float x = leftArrowGlow.getWidth() + lbl.getWidth();
		float x2 = rightArrowGlow.getWidth();
		float x3 = lbl2.getWidth() + x2;
	    
		leftArrowGlow.setPosition(leftPanel.getWidth()/2-x/2, leftPanel.getHeight()/2-leftArrowGlow.getHeight()/2);
		leftLetter.setPosition(leftArrowGlow.getRight(), leftPanel.getHeight()/2-lbl.getHeight()/2);
	    
		leftArrowGlow.setPosition(leftPanel.getWidth()/2-x/2, leftPanel.getHeight()/2-leftArrowGlow.getHeight()/2);
        leftLetter.setPosition(leftArrowGlow.getRight(), leftPanel.getHeight()/2-lbl.getHeight()/2);
	    // The right pair uses its own text width, with the letter starting right after its knob.
	    rightArrowGlow.setPosition(rightPanel.getWidth()/2-x3/2, rightPanel.getHeight()/2-rightArrowGlow.getHeight()/2);
		rightLetter.setPosition(rightArrowGlow.getRight(), leftPanel.getHeight()/2-lbl.getHeight()/2);
	}

	private void initBottomButtons(){
		// Five round buttons, each wired to its own listener at creation.
		btnChip1 = UiFactory.createImageButton(GameController.game.assets.chip1Skin, new EnableSoundListener(this));
		btnChip2 = UiFactory.createImageButton(GameController.game.assets.chip2Skin, new OpenRecordListener(this));
		btnChip5 = UiFactory.createImageButton(GameController.game.assets.chip5Skin, new EnableMusicListener(this));
		btnChip4 = UiFactory.createImageButton(GameController.game.assets.chip4Skin, new ShowHistoryListener(this));
		btnChip3 = UiFactory.createImageButton(GameController.game.assets.chip3Skin, new TaiXiuHelpListener(this));
		// Five buttons leave six equal gaps, both ends plus four between, e.g. a 800-pixel row
		// with 100-pixel buttons gives (800−500)/6 = 50.
		float smallMargin = (bottomPanel.getWidth()-
				btnChip1.getWidth()-
				btnChip2.getWidth()-
				btnChip4.getWidth()-
				btnChip3.getWidth()-
				btnChip5.getWidth())/6; //margin for left-right-center
		// Left-to-right order is 1, 3, 2, 5, 4, each starting one gap after the previous button's
		// right edge; the add order below only sets drawing order.
		btnChip1.setPosition(smallMargin, bottomPanel.getHeight()/2-btnChip1.getHeight()/2);
		btnChip3.setPosition(btnChip1.getRight()+smallMargin, btnChip1.getY());
		btnChip2.setPosition(btnChip3.getRight()+smallMargin, btnChip1.getY());
		btnChip5.setPosition(btnChip2.getRight()+smallMargin, btnChip1.getY());
		btnChip4.setPosition(smallMargin+btnChip5.getRight(), btnChip1.getY());
		
		bottomPanel.addActor(btnChip1); 
		bottomPanel.addActor(btnChip2); 
		bottomPanel.addActor(btnChip4); 
		bottomPanel.addActor(btnChip3);
		bottomPanel.addActor(btnChip5); 
	}

	// draws the result history, the latest entry is marked with a pulsing separator
	private void showDiceFaces(Array<Byte> diceSum){
		// Entries share the strip evenly: gap = (W − n·w)/(n+1) and entry i sits at (i+1)·gap +
		// i·w, e.g. W 600, w 30, n 10 gives gap ≈ 27.3.
		float gap = (historyPanel.getWidth()-GameController.game.assets.chipZero.getMinWidth()*diceSum.size)/(diceSum.size+1);
		for(int i=0;i<diceSum.size;i++){
			// Value 0 draws chipZero and 1 draws chipOne, with the Alt art when currencyKind is 2;
			// any other value draws nothing but keeps its slot.
			if(diceSum.get(i)==0){
				Image faceImage;
				if(GameController.currencyKind==2){
					faceImage  = new Image(GameController.game.assets.chipZeroAlt);
				} else {
					faceImage = new Image(GameController.game.assets.chipZero);
				}
				faceImage.setScaling(Scaling.none);
				faceImage.validate();
				faceImage.layout();
				faceImage.setPosition((int)((i+1)*gap+faceImage.getWidth()*i), (int)(historyPanel.getHeight()/2-faceImage.getHeight()/2));
				historyPanel.addActor(faceImage);
			} else if(diceSum.get(i)==1){
				Image faceImage;
				if(GameController.currencyKind==2){
					faceImage  = new Image(GameController.game.assets.chipOneAlt);
				} else {
					faceImage = new Image(GameController.game.assets.chipOne);
				}
				faceImage.setScaling(Scaling.none);
				faceImage.validate();
				faceImage.layout();
				faceImage.setPosition((int)((i+1)*gap+faceImage.getWidth()*i), (int)(historyPanel.getHeight()/2-faceImage.getHeight()/2));
				historyPanel.addActor(faceImage);
			}
		}
		if(GameController.currencyKind==2){
			separatorImage  = new Image(GameController.game.assets.separatorAlt);
		} else {
			separatorImage  = new Image(GameController.game.assets.separator);
		}
		// The separator is centered on the last slot: its left edge is n·gap + (n−1)·w minus half
		// the difference between its width and a chip's width.
		float widthBlock = GameController.game.assets.chipOne.getMinWidth();
		
		separatorImage.setPosition((int)(diceSum.size*gap+widthBlock*(diceSum.size-1)-
				(separatorImage.getWidth()/2-widthBlock/2)), (int)(historyPanel.getHeight()/2-separatorImage.getHeight()/2));
		separatorImage.setOrigin(Align.center);
		SequenceAction colorAction = Actions.sequence(Actions.color(Color.WHITE, .8f),
	            Actions.delay(.5f),
	            Actions.color(Color.GRAY, .8f));
		SequenceAction scrollAction = Actions.sequence(Actions.scaleTo(1f, 1f, .8f),
	            Actions.delay(.5f),
	            Actions.scaleTo(1.2f, 1.2f, .8f));
		separatorImage.clearActions();
		// Color and scale pulses are added as two separate forever actions, so they run in
		// parallel.
		separatorImage.addAction(Actions.forever(colorAction));
		separatorImage.addAction(Actions.forever(scrollAction));
		historyPanel.addActor(separatorImage);
	}

	public boolean setShown(boolean fAnimation, boolean show) {
		// Showing restores root and, when animating, flies every child in. It then re-syncs round
		// state, sliders, the server screen id, the balances and the currency mode. Hiding
		// reverses the visibility and detaches the layer.
		this.isShowing = show;
		if (show) {
			root.clearActions();
			root.setVisible(true);
			root.getColor().a = 1f;
			// Layout is redone on each show, because the sizes can depend on the current tab
			// setup.
			layoutRoot();

			if (fAnimation) {
				Interpolation.SwingOut swing = new Interpolation.SwingOut(0.45f);
				for(int i=0;i<root.getChildren().size;i++){
					Actor a = root.getChildren().get(i);
					a.setScale(0);
					float desX = a.getX();
					float desY = a.getY();
					// Each child starts at the countdown panel's container position at scale 0,
					// then grows to full size over 0.5 s while moving back to its saved spot over
					// 0.25 s, both with a 0.45 SwingOut overshoot.
					a.setPosition(CountdownPanel.getInstance().getContainer().getX(), CountdownPanel.getInstance().getContainer().getY());
					a.clearActions();
					a.addAction(Actions.scaleTo(1f, 1f,0.5f,swing));
					a.addAction(Actions.moveTo(desX, desY, 0.25f, swing));
				}
			}
			background.setVisible(true);
			// This clears only root's own actions; the per-child fly-in actions keep running.
			root.clearActions();
			GameController.game.getStage().addLayer(getInstance());
			lastActivityTime = System.currentTimeMillis();
			// Clears any dice, sum badge and blink from a previous round so the timer view shows
			// until new info arrives.
			resetRound();
			if (taiSlider != null) {
		   		taiSlider.setPanelVisible(false);
		   		taiActive = false;
		   	}
		   	if (xiuSlider != null) {
		   		xiuSlider.setPanelVisible(false);
		   		xiuActive = false;
		   	}
		   	// Sends 101 when currencyKind is 2 and 100 otherwise.
		   	sendRoomType();
	    	// Same order as in reloadSkin: the screen id is sent before the command.
	    	NetworkService.sendCommand(GameController.currencyKind);
		   	updateUserMoney();
		   	// This may remove the tabs and force currencyKind, so lastMode is recorded only after
		   	// it runs.
		   	updateLayoutForMode();
		   	needsRefresh = true;
		   	if(dice!=null){
		   		for(int i=0;i<dice.length;i++){
		   			dice[i].soundEnabled= true;
		   		}
		   	}
		   	lastMode = GameController.currencyKind;
		   	
		   	// addActor detaches an actor from its old parent and appends it, which moves both
		   	// input rows to the end of the board's children so they draw above the button panels.
		   	board.addActor(closePanel);
		   	board.addActor(closeRightPanel);
		   	needsRefresh = true;
		} else {
			// Root is hidden at once. The child shrink actions below only change transforms, which
			// the next show resets.
			root.clearActions();
			root.setVisible(false);
			root.getColor().a = 1f;

			if (fAnimation) {
				Interpolation.SwingOut swing = new Interpolation.SwingOut(0.45f);
				for(int i=0;i<root.getChildren().size;i++){
					Actor a = root.getChildren().get(i);
					a.setScale(1f);
					a.clearActions();
					a.addAction(Actions.scaleTo(0.1f, 0.1f,0.5f,swing));
					a.addAction(Actions.moveTo(
							CountdownPanel.getInstance().getContainer().getX(),
							CountdownPanel.getInstance().getContainer().getY(), 
							0.25f, swing));
				}
			}
			background.setVisible(false);
			root.clearActions();
			// Detaches this layer through the stage's own remove method.
			GameController.game.getStage().remove(this);
			
			if(dice!=null){
				for(int i=0;i<dice.length;i++){
					dice[i].soundEnabled=false;
				}
			}
		}
		return true;
	}

	@Override
	public boolean remove() {
		if (taiSlider != null) 
			{taiSlider.setPanelVisible(false);taiActive = false;}
	   	if (xiuSlider != null) 
	   		{xiuSlider.setPanelVisible(false);xiuActive = false;}
	   	NetworkService.sendScreenId(GameController.pendingIndex);
    	if(dice!=null){
    		for(int i=0;i<dice.length;i++){
    			dice[i].settle();
    			dice[i].soundEnabled=false;
    		}
    	}
    	if(countdown!=null) countdown.restart();
    	
		isShowing = false;
		return super.remove();
	}

	private void initPhysics() {
		// The viewport is the layer size in world units, e.g. 800×480 pixels gives 8×4.8, centered
		// so world (0,0) is the bottom-left.
		camera = new OrthographicCamera(getWidth() * 0.01f, getHeight() * 0.01f);
		camera.position.set(camera.viewportWidth * 0.5f, camera.viewportHeight * 0.5f, 0);
		// Each roll builds a new world, so the old one and its bodies must be disposed first; the
		// walls and dice are then made in it.
		if (world != null) {
			world.dispose();
		}
		// Zero gravity with sleeping allowed: the dice only move from the velocities that
		// DiceActor.roll gives them.
		world = new World(new Vector2(0,0), true);
		createWalls();
		createDice();
	}

	private void createWalls() {
		// One static body holds every wall edge as a zero-density fixture along the result panel's
		// bounds, converted to world units with the same 0.01 factor.
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		wallBody = world.createBody(bodyDef);

		EdgeShape edgeShape = new EdgeShape();

		edgeShape.set(resultPanel.getX() * 0.01f, resultPanel.getTop()  * 0.01f,
			resultPanel.getWidth() * 0.01f, resultPanel.getTop() * 0.01f);
		// Box2D copies the shape into each fixture, so one EdgeShape can be reset and reused, then
		// disposed once at the end.
		wallBody.createFixture(edgeShape, 0.0f);

		edgeShape.set(resultPanel.getWidth() * 0.01f, resultPanel.getTop() * 0.01f,
			resultPanel.getWidth() * 0.01f, resultPanel.getY() * 0.01f);
		wallBody.createFixture(edgeShape, 0.0f);

		edgeShape.set(0.01f, resultPanel.getY() * 0.01f,
			resultPanel.getWidth() * 0.01f, resultPanel.getY() * 0.01f);
		wallBody.createFixture(edgeShape, 0.0f);

		edgeShape.set(0.01f, resultPanel.getTop()  * 0.01f, 0.01f, resultPanel.getY() * 0.01f);
		wallBody.createFixture(edgeShape, 0);
		
		edgeShape.set(0.01f,resultPanel.getTop() * 0.01f, resultPanel.getRight() * 0.01f,resultPanel.getTop() * 0.01f);
		wallBody.createFixture(edgeShape, 0);
		
		edgeShape.set(resultPanel.getRight()* 0.01f,resultPanel.getTop() * 0.01f,
			resultPanel.getRight()* 0.01f,resultPanel.getTop() * 0.01f);
		wallBody.createFixture(edgeShape, 0);
		edgeShape.dispose();
	}

	private void createDice() {
		// Three dice, each given the world, wall body, the 0.01 scale and the panel size in world
		// units, and drawn inside the result panel.
		dice = new DiceActor[3];
		for (int i = 0; i < dice.length; i++) {
			dice[i] = new DiceActor(GameController.game.assets.diceSkin,GameController.game.assets.diceShadowSkin, world, wallBody, 0.01f, 100f, 
			resultPanel.getWidth()* 0.01f, resultPanel.getHeight()* 0.01f);
			resultPanel.addActor(dice[i]);
		}
		// Dice made while the layer is hidden start muted; setShown turns sound back on.
		if(!isShowing && dice!=null){
			for(int i=0;i<dice.length;i++){
 				dice[i].soundEnabled=false;
			}
		}
		positionDice();
	}

	private void positionDice() {
		// Stops each die and sums the widths of all but the last, e.g. 50 each gives 100.
		float total = 0;
		for (int i = 0; i < dice.length; i++) {
			dice[i].stop();
			if(i!=dice.length-1)
				total += dice[i].getWidth();
		}
		// The first two sit side by side, centered as a pair; the last is centered under them one
		// die height lower, raised by five insets. With panel 300 and dice 50 that gives x 100,
		// 150 and 125.
		for(int i=0;i<dice.length;i++){
			if( i!=dice.length-1 ){
				dice[i].setPosition(
                       i==0?resultPanel.getWidth()/2-total/2:dice[i-1].getRight(),
						resultPanel.getY()/2+resultPanel.getTop()/2 - dice[i].getHeight()/2);
			} else {
				dice[i].setPosition(
					resultPanel.getWidth()/2-dice[i].getWidth()/2,
						resultPanel.getY()/2+resultPanel.getTop()/2 - dice[i].getHeight()/2-dice[i].getHeight()+margin2*5);	
			}
		}
	}

	private void rollDicesEased(Array<Byte> arr) {
	    // The values come from arr by index, so arr needs one entry per die.
	    String log = "value=";
		for (int i = 0; i < dice.length; i++) {
			byte value = arr.get(i);
			dice[i].stop();
			// A one-second roll from a quarter-layer-height below to the die's current spot,
			// ending on the given face.
			dice[i].roll(1f, value, dice[i].getX(), -getHeight()/4, 
				dice[i].getX(), dice[i].getY());
			log+=value+(i<dice.length-1?",":"");
		}
		AppLog.info("TaiXiuLayer","doRollDices{"+log+"}");
	}

	private void rollDicesInstant(Array<Byte> arr) {
		String log = "value=";
		for (int i = 0; i < dice.length; i++) {
			byte value = arr.get(i);
			dice[i].stop();
			// Zero duration, so the dice land on their faces at once; used when the result phase
			// is already well underway.
			dice[i].roll(0f, value, dice[i].getX(), -getHeight()/4, 
				dice[i].getX(), dice[i].getY());
			log+=value+(i<dice.length-1?",":"");
		}
		AppLog.info("TaiXiuLayer","doRollDices{"+log+"}");
	}

	public void onGameInfo(TaiXiuGameInfo info, byte requestType) {
		AppLog.info("TaiXiuLayer","co nhan tai xiu info");
		// Applies one server snapshot. It refreshes timers, sliders, pots, bet counts, wins and
		// history, starts the dice in the result phase and flies a toast for a new bet.
		matchId = info.matchId;
		// The dialog only hears about a match id when it changes.
		if (lastMatchId != info.matchId) {
            TaiXiuDialog.getInstance().setLatestMatchId(info.matchId);
            lastMatchId = info.matchId;
        }
        // Zero or negative totals keep the last known values.
        if (info.timeBetTotal > 0) {
            betTotalTime = info.timeBetTotal;
        }
        if (info.timeShowResultTotal > 0) {
            resultTotalTime = info.timeShowResultTotal;
        }
        // The countdown panel only starts once both totals are known from this or an earlier
        // message.
        if (betTotalTime > 0 && resultTotalTime > 0)
        CountdownPanel.getInstance().startCountdown(
        	info.timeBetRemain, info.timeShowResultRemain, betTotalTime, resultTotalTime);
		resetRound();
		updateSliders(info.minBet, info.maxBet);
		btnTai.setDisabled(false);
		// Pot totals are left as they are when the message carries a new bet; only the bet counts
		// update then.
		if(info.newUserBet==null)
		taiPotLabel.setText(TextUtils2.formatShortNumberFitting(info.totalWinTai, taiPotLabel.getTextWidth(), font));
		taiBetLabel.setText(TextUtils2.formatShortNumberFitting(info.totalUserTai, taiBetLabel.getTextWidth(), font));
		if(info.newUserBet==null)
		xiuPotLabel.setText(TextUtils2.formatShortNumberFitting(info.totalWinXiu, xiuPotLabel.getTextWidth(), font));
		xiuBetLabel.setText(TextUtils2.formatShortNumberFitting(info.totalUserXiu, xiuBetLabel.getTextWidth(), font));
		// -1 means no change for that side; otherwise the money holder, the win row and the
		// counting label all get the value.
		if (info.winTai != -1) {
            taiWinMoney.setMoney(info.winTai, TextUtils2.formatShortNumber(info.winTai));
            taiWinLabel.setText(TextUtils2.formatShortNumberFitting(info.winTai, taiWinLabel.getTextWidth(), font));
            taiMoneyLabel.setText(TextUtils2.formatShortNumberFitting(info.winTai, taiWinLabel.getTextWidth(), font));
        }
        if (info.winXiu != -1) {
            xiuWinMoney.setMoney(info.winXiu, TextUtils2.formatShortNumber(info.winXiu));
            xiuWinLabel.setText(TextUtils2.formatShortNumberFitting(info.winXiu, taiWinLabel.getTextWidth(), font));
            xiuMoneyLabel.setText(TextUtils2.formatShortNumberFitting(info.winXiu, taiWinLabel.getTextWidth(), font));
        }
		// History is redrawn only for request type 0 with a non-empty list. It is saved as
		// comma-joined text that showResult later reads back and extends.
		if (requestType == 0 && info.historyList != null && info.historyList.size > 0) {
			historyPanel.clearChildren();
			this.showDiceFaces(info.historyList);
			FileImageCache.getInstance().saveText(info.historyList.toString(","));
		}

		// The per-frame timer restarts from here only when betting time is left.
		if(info.timeBetRemain>0){
			betStartTime = System.currentTimeMillis();
			betRemainMillis = info.timeBetRemain;
		}
		AppLog.info("TaiXiuLayer","TaiXiuInfo: "+info.timeBetRemain + " "+info.timeShowResultRemain);
		// The result phase needs a non-negative show time and all three dice above zero.
		if (info.timeShowResultRemain >= 0 && info.dice1 > 0 && info.dice2 > 0 && info.dice3 > 0) {
			AppLog.info("TaiXiuLayer","co show count down: ");
            countdown.start(resultTotalTime*1000-1000, info.timeShowResultRemain-1000);
            if (taiSlider != null) {
            	taiSlider.setPanelVisible(false);
            	taiActive = false;
            }
            if (xiuSlider != null) {
            	xiuSlider.setPanelVisible(false);
            	xiuActive = false;
            }
            // Appends this round's result to the saved history so showResult's redraw includes it.
            FileImageCache.getInstance().saveText(FileImageCache.getInstance().loadText() + "," + info.result);
            btnTai.setDisabled(true);
            // still early in the result phase: play the full roll animation
            if (info.timeShowResultRemain > resultTotalTime*1000-resultDelayMs2) {
            	startRolling(info.dice1, info.dice2, info.dice3, info.result, info.winReceived);
            } else {
            	rollThenShowResult(info.dice1, info.dice2, info.dice3, info.result, info.winReceived);
            }
        }
		// While betting is open, the ring restarts.
		if (info.timeBetRemain > 0) {
            countdown.restart();
        }
		if (info.newUserBet != null && isShowing) {
            TaiXiuResultToast chip = obtainChip();
            chip.setVisible(true);
            Vector2 start = Pools.obtain(Vector2.class);
            start.setZero();
            // The toast starts at the stage position of the chosen side's pot icon: choice 0 is
            // the tai side, anything else the xiu side.
            chip.show(info.newUserBet.betChoice==0?taiPotLabel.getIcon().localToStageCoordinates(start):
            	xiuPotLabel.getIcon().localToStageCoordinates(start),  
                    root.getY(),
                    info.newUserBet.username,
                    info.newUserBet.betMoney, info.moneyType, info.newUserBet.betChoice, new ResultUpdateListener(this,info));
            TaiXiuDialog.getInstance().updateUserBet(info.newUserBet, info.matchId);
        }
	}

	private TaiXiuResultToast obtainChip() {
		// Returns the first hidden toast; only when every toast is visible is a new one created,
		// pooled and added to this layer.
		for (int b = 0; b < chips.size; b++) {
			if (!chips.get(b).isVisible()) {
				return chips.get(b);
			}
		}
		TaiXiuResultToast chip = new TaiXiuResultToast();
		chips.add(chip);
		addActor(chip);
		return chip;
	}

	private void startRolling(byte dice1, byte dice2, byte dice3, byte result, long winAmount) {
		// The timer and sum badge are removed, the center switches to the dice background and a
		// new world with dice is built before rolling.
		removeTimerAndSum();
		centerImage.setDrawable(GameController.game.assets.diceBg);
		initPhysics();
		Array<Byte> dices = new Array<Byte>();
		dices.add(dice1); dices.add(dice2); dices.add(dice3);
		rollDicesEased(dices);
		// The follow-up task runs after resultDelayMs2, letting the one-second roll finish first.
		TimedMessageHandler.runOnce(new DelayedBetTask(this, dice1, dice2, dice3, result, winAmount), resultDelayMs2);
	}

	private void rollThenShowResult(byte dice1, byte dice2, byte dice3, byte result, long winAmount) {
		removeTimerAndSum();
		centerImage.setDrawable(GameController.game.assets.diceBg);
		initPhysics();
		Array<Byte> dices = new Array<Byte>();
		dices.add(dice1); dices.add(dice2); dices.add(dice3);
		rollDicesInstant(dices);
		// The instant path goes straight to the result view without a delay.
		showResult(dice1, dice2, dice3, result, winAmount);
	}
	
	final void showResult(byte dice1, byte dice2, byte dice3, byte result, long winAmount){
		// Settles the dice in place and drops the timer label; result 0 marks the tai side and 1
		// the xiu side, while other values leave the center image and badge as they were.
		clearDiceAndTimer();
		
		if(result==0){
			centerImage.setDrawable(GameController.game.assets.taiWinIcon);
			sumPanel.background = GameController.game.assets.sumBgTai;
			// addActor moves the single blink icon to the winning panel, over that side's image.
			taiButtonPanel.addActor(blinkIcon);
			blinkIcon.setPosition(imgTai.getX(), imgTai.getY());
		} else if(result==1){
			centerImage.setDrawable(GameController.game.assets.xiuWinIcon);
			sumPanel.background = GameController.game.assets.sumBgXiu; 
			xiuButtonPanel.addActor(blinkIcon);
			blinkIcon.setPosition(imgXiu.getX(), imgXiu.getY());
		}
		// The sum shown is the plain total, e.g. 4 + 5 + 6 = 15.
		int sum = dice1+dice2+dice3;
		sumLabel.setText(String.valueOf(sum));
		resultPanel.addActor(sumPanel);
		historyPanel.clearChildren();
		// Rebuilds the history from the saved comma text, skipping empty tokens; Byte.valueOf
		// throws on a token that is not a number in byte range.
		String samples[] = FileImageCache.getInstance().loadText().split(",");
		Array<Byte> arr = new Array<Byte>();
		for(int i=0;i<samples.length;i++){
			if(!Utils.isEmpty(samples[i])){
				arr.add(Byte.valueOf(samples[i]));
			}
		}
		
		showDiceFaces(arr);
		// A positive win is added to the shown balance; zero or less is ignored.
		if (winAmount > 0) {
			notifyBalance(winAmount);
		}
		
		refreshPopups();
	}

	private void refreshPopups() {
		// Notifies whichever known screen is the current stage so it reloads; currentScreen is
		// notified whenever it is set, whatever the stage.
		if (GameController.screens.portraitScreen!=null && GameController.game.getStage() == GameController.screens.portraitScreen) {
			GameController.screens.portraitScreen.refresh();
		}
		if(GameController.currentScreen!=null)
		GameController.currentScreen.onLoadFinished();
		if (GameController.screens.tableLobbyScreen!=null && GameController.game.getStage() == GameController.screens.tableLobbyScreen) {
			GameController.screens.tableLobbyScreen.onLoadFinished();
		}
		if (GameController.game.getStage() == GameController.screens.roomLobbyScreen) {
			GameController.screens.roomLobbyScreen.onLoadFinished();
		}
		if (GameController.game.getStage() == GameController.screens.profileScreen) {
			GameController.screens.profileScreen.onLoadFinished();
		}
		if (GameController.game.getStage() == GameController.screens.shopScreen) {
			GameController.screens.shopScreen.onLoadFinished();
		}
	}

	private void updateSliders(long minBet, long maxBet) {
		// e.g. min 5000, max 2000 with max ≥ 1000 pins both sliders at 5000; max 500 gives 0..0;
		// min 1000, max 50000 is used as is.
		if (maxBet < minBet) {
			if (maxBet < 1000) {
				taiSlider.setRange(0, 0);
				xiuSlider.setRange(0, 0);
			} else {
				taiSlider.setRange(minBet, minBet);
				xiuSlider.setRange(minBet, minBet);
			}
		} else {
			taiSlider.setRange(minBet, maxBet);
			xiuSlider.setRange(minBet, maxBet);
		}
		// A currency change or a fresh show resets both sliders to the new minimum; either path
		// records the current kind.
		if(lastMode!=GameController.currencyKind){
			taiSlider.resetToMin();
			xiuSlider.resetToMin();
			lastMode=GameController.currencyKind;
		}
		if(needsRefresh){
			taiSlider.resetToMin();
			xiuSlider.resetToMin();
			lastMode=GameController.currencyKind;
			needsRefresh = false;
		}
	}
	
	private void resetRound() {
		// Back to the betting view: dice and sum badge off, timer icon and label back in the
		// result panel.
		removeDiceFromStage();
		centerImage.setDrawable(GameController.game.assets.timerIcon);
		resultPanel.addActor(timerLabel);
		if (blinkIcon != null) {
			// The blink icon may have been parented to any of these four; removing it from a group
			// it is not in has no effect.
			btnTai.removeActor(blinkIcon);
			btnXiu.removeActor(blinkIcon);
			taiButtonPanel.removeActor(blinkIcon);
			xiuButtonPanel.removeActor(blinkIcon);
		}
	}

	private void removeTimerAndSum(){
		// Leaves the dice in place; used just before a new roll.
		if(timerLabel!=null)
		resultPanel.removeActor(timerLabel);
		if(sumPanel!=null)
		resultPanel.removeActor(sumPanel);
	}

	private void clearDiceAndTimer(){
		if(timerLabel!=null)
		resultPanel.removeActor(timerLabel);
		if(dice!=null){
			for(int i=0;i<dice.length;i++){
				dice[i].settle();
			}
		}
	}

	/**
	 * Takes the dice out of the panel without disposing them; the next initPhysics replaces them.
	 */
	private void removeDiceFromStage(){
		if(dice!=null&&dice.length>0){
			for(int i=0;i<dice.length;i++){
				resultPanel.removeActor(dice[i]);
			}
		}
		if(sumPanel!=null)resultPanel.removeActor(sumPanel);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// update the bet countdown as mm:ss
		remainingMillis = betRemainMillis - (System.currentTimeMillis() - betStartTime);
		if (remainingMillis > 0) {
			long seconds = remainingMillis / 1000;
			long minutes = seconds / 60;
			long secs = seconds % 60;
			String text = timeFormat.format(minutes) + ":" + timeFormat.format(secs);
			timerLabel.setText(text);
		}
		super.draw(batch, parentAlpha);
	}

	public void onBetResult(TaiXiuBetResult result) {
		// Code 0 shows the server message over the history strip for three seconds. Any other code
		// takes the bet out of the shown balance and updates the chosen side's win, pot and bet
		// rows. It then puts that slider back at its minimum through the 2, amount, 0 state
		// sequence.
		lastActivityTime = System.currentTimeMillis();
		if (result.code == 0) {
			historyPanel.addActor(messageBg);
			historyPanel.addActor(messageLabel);
			messageLabel.setY(historyPanel.getHeight()/2-messageLabel.getHeight()/2);
			messageLabel.setText(result.message);
			messageLabel.setVisible(true);
			messageBg.setVisible(true);
			TimedMessageHandler.runOnce(new HideTimersTask(this), 3000L);
		} else {
			if (result.betWin > 0) {
				// The bet is subtracted by passing it as a negative amount to the same update used
				// for wins.
				notifyBalance(-result.betWin);
			}
			if (result.betChoice == 0) {
				taiWinLabel.setMoneyText(result.userBetWin, TextUtils2.formatShortNumberFitting(result.userBetWin, taiWinLabel.getTextWidth(), font), taiWinLabel.getTextWidth(), font);
				taiWinMoney.setMoney(result.userBetWin, TextUtils2.formatShortNumber(result.userBetWin));
				taiPotLabel.setText(TextUtils2.formatShortNumberFitting(result.totalBetWin, taiPotLabel.getTextWidth(), font));
				taiBetLabel.setText(TextUtils2.formatShortNumberFitting(result.totalUserBet, taiBetLabel.getTextWidth(), font));
				taiSlider.setState(2); taiSlider.setAmount(taiSlider.minBet); taiSlider.setState(0);
			} else if (result.betChoice == 1) {
				xiuWinLabel.setMoneyText(result.userBetWin, TextUtils2.formatShortNumberFitting(result.userBetWin, xiuWinLabel.getTextWidth(), font), xiuWinLabel.getTextWidth(), font);
				xiuWinMoney.setMoney(result.userBetWin, TextUtils2.formatShortNumber(result.userBetWin));
				xiuPotLabel.setText(TextUtils2.formatShortNumberFitting(result.totalBetWin, xiuPotLabel.getTextWidth(), font));
				xiuBetLabel.setText(TextUtils2.formatShortNumberFitting(result.totalUserBet, xiuBetLabel.getTextWidth(), font));
				xiuSlider.setState(2); xiuSlider.setAmount(xiuSlider.minBet); xiuSlider.setState(0);
			}
			// The reply also carries fresh limits, which go to both sliders.
			updateSliders(result.minBet, result.maxBet);
		}
	}

	public void notifyBalance(long amount) {
		// Balance changes are shown only when the current stage is a BaseScreen; otherwise they
		// are dropped here.
		if (GameController.game.getStage() instanceof BaseScreen) {
			((BaseScreen) GameController.game.getStage()).updateMoney(amount);
		}
	}

	private void layoutRoot() {
        // Width = panelWidth + 1.1·(spacingA + panelHeight + spacingB), capped at the viewport,
        // e.g. 800 + 1.1·470 = 1317 becomes 1280 on a 1280 viewport. Height covers the center
        // image, board, history and bottom row.
        root.setSize((panelWidth + (spacingA + panelHeight + spacingB) * 1.1f) > AbstractScreen.VIEWPORT_WIDTH ?
                AbstractScreen.VIEWPORT_WIDTH :
                (panelWidth + (spacingA + panelHeight + spacingB) * 1.1f), 
                tableCenter.getHeight() + panelHeight + spacingA + spacingB);
        // Dividing the free height by 1.5 puts two thirds of the spare space below the layer and
        // one third above.
        root.setPosition((int)((AbstractScreen.VIEWPORT_WIDTH - root.getWidth()) / 2), (int)((AbstractScreen.VIEWPORT_HEIGHT - root.getHeight()) / 1.5f));
        board.setSize(panelWidth, panelHeight);
        // Stacked bottom-up: button row at 0, history strip on it, board on that, tabs a margin
        // above the board.
        bottomPanel.setSize((int)board.getWidth(), spacingB);
        bottomPanel.setPosition(root.getWidth()/2-bottomPanel.getWidth()/2, 0);
        historyPanel.setSize(panelWidth, spacingA);
        historyPanel.setPosition((int)(root.getWidth()/2-historyPanel.getWidth()/2), 
        		(int)bottomPanel.getTop());
        board.setPosition((int)(root.getWidth()/2-board.getWidth()/2), 
        		historyPanel.getTop());
        int margin = ScreenMetrics.margin / 6;
        leftPanel.setPosition(root.getWidth()/2-leftPanel.getWidth(), board.getTop()+margin);
        rightPanel.setPosition(root.getWidth()/2, margin+board.getTop());
       
        tableCenter.setPosition((int)(root.getWidth()/2-tableCenter.getWidth()/2), rightPanel.getTop());
        // The center image rests on the tabs only on first load with both currencies enabled;
        // otherwise it sits right on the board.
        if(GameController.isFirstLoad){
        	if(GameController.taiXiuUnsupported.isRubyEnabled&&
        			GameController.taiXiuUnsupported.isWinEnabled){
        		 tableCenter.setPosition((int)(root.getWidth()/2-tableCenter.getWidth()/2), rightPanel.getTop());
        	} else {
        		tableCenter.setPosition((int)(root.getWidth()/2-tableCenter.getWidth()/2), board.getTop());
        	}
        } else {
       	 tableCenter.setPosition((int)(root.getWidth()/2-tableCenter.getWidth()/2), board.getTop());
       	}
        // The close button straddles the board's top-right corner, half its width past the right
        // edge.
        closeButton.setPosition(board.getRight()-closeButton.getWidth()/2, 
        		board.getTop()-closeButton.getHeight()/5);
    }

	public boolean isRollFinished() {
		// True before any bet time is known and after the bet countdown passes zero.
		return remainingMillis<0;
	}

	private void applySkin() {
		// Currency kind 2 and the other kinds swap which tab uses the selected background, which
		// knob and letter are at half alpha, and which knob drawable both sliders use. The board
		// background and separator art change with them.
		if(GameController.currencyKind==2){
			leftBgSkin.setDrawable(GameController.game.assets.leftBgSelected);
			rightBgSkin.setDrawable(GameController.game.assets.rightBgNormal);
			rightArrowGlow.getColor().a=1.0f;
			rightLetter.getStyle().fontColor.a=1.0f;
			leftArrowGlow.getColor().a=0.5f;
			leftLetter.getStyle().fontColor.a=0.5f;
			xiuSlider.getSlider().getStyle().knob = GameController.game.assets.knobRed;
			taiSlider.getSlider().getStyle().knob = GameController.game.assets.knobRed;
			leftLetter.getStyle().fontColor = Color.valueOf("#6a4965");
			rightLetter.getStyle().fontColor = Color.valueOf("#f0dd12");
			// setStyle re-applies the changed style so each label picks up its new font color.
			rightLetter.setStyle(rightLetter.getStyle());
			leftLetter.setStyle(leftLetter.getStyle());
			board.background = GameController.game.assets.boardBgSelected;
			if(separatorImage!=null) separatorImage.setDrawable(GameController.game.assets.separatorAlt);
		} else {
			leftBgSkin.setDrawable(GameController.game.assets.leftBgNormal);
			rightBgSkin.setDrawable(GameController.game.assets.rightBgSelected);
			rightArrowGlow.getColor().a=0.5f;
			rightLetter.getStyle().fontColor.a=0.5f;
			leftArrowGlow.getColor().a=1.0f;
			leftLetter.getStyle().fontColor.a=1.0f;
			xiuSlider.getSlider().getStyle().knob = GameController.game.assets.knobBlue;
			taiSlider.getSlider().getStyle().knob = GameController.game.assets.knobBlue;
			rightLetter.getStyle().fontColor = Color.valueOf("#6a4965");
			leftLetter.getStyle().fontColor = Color.valueOf("#f0dd12");
			rightLetter.setStyle(rightLetter.getStyle());
			leftLetter.setStyle(leftLetter.getStyle());
			board.background = GameController.game.assets.tableBg;
			if(separatorImage!=null) separatorImage.setDrawable(GameController.game.assets.separator);
		}
		// The sliders and win rows refresh their own art after the shared changes.
		taiSlider.applyTheme();
		xiuSlider.applyTheme();
		taiWinLabel.release();
		xiuWinLabel.release();
	}

	private void sendRoomType(){
		if(GameController.currencyKind==2){
			NetworkService.sendScreenId(101);
		} else {
			NetworkService.sendScreenId(100);
		}
	}

	final void reloadSkin(){
    	// Same order as setShown: screen id first, then the command with the current kind.
    	applySkin();
    	sendRoomType();
    	NetworkService.sendCommand(GameController.currencyKind);
    }

    public void updateUserMoney(){
    	// The right tab shows the ruby balance and the left one the money balance, both
    	// dot-grouped, then the pairs are re-centered for the new text widths.
    	rightLetter.setText(TextUtils2.formatWithDots(GameController.currentUser.getRuby()));
    	leftLetter.setText(TextUtils2.formatWithDots(GameController.currentUser.getMoney()));
    	updateArrowLayout();
    }

	// shows the currency tabs only when both currencies are enabled, otherwise forces the single one
	public void updateLayoutForMode(){
		if(GameController.isFirstLoad){
			// With both currencies, the tabs are re-placed and re-appended to root; addActor moves
			// them to the end, above every other child.
			if(GameController.taiXiuUnsupported.isRubyEnabled && GameController.taiXiuUnsupported.isWinEnabled){
				int margin = ScreenMetrics.margin / 6;
				leftPanel.setPosition(root.getWidth()/2-leftPanel.getWidth(), board.getTop()+margin);
		        rightPanel.setPosition(root.getWidth()/2, margin+board.getTop());
		        tableCenter.setPosition((int)(root.getWidth()/2-tableCenter.getWidth()/2), rightPanel.getTop());
		        root.addActor(rightPanel);
	        	root.addActor(leftPanel);
			}
			// With one currency, the tabs go, currencyKind is forced to 1 or 2 and reloadSkin
			// resends the screen id and command for the forced kind. With neither enabled, nothing
			// here changes.
			if(!GameController.taiXiuUnsupported.isRubyEnabled && GameController.taiXiuUnsupported.isWinEnabled){
				tableCenter.setPosition((int)(root.getWidth()/2-tableCenter.getWidth()/2), board.getTop());
				rightPanel.remove();
				leftPanel.remove();
				GameController.currencyKind = 1;
				reloadSkin();
			}
			if(GameController.taiXiuUnsupported.isRubyEnabled && !GameController.taiXiuUnsupported.isWinEnabled){
				tableCenter.setPosition((int)(root.getWidth()/2-tableCenter.getWidth()/2), board.getTop());
				rightPanel.remove();
				leftPanel.remove();
				GameController.currencyKind = 2;
				reloadSkin();
			}
		} else {
			// After the first load the tabs are always removed and the current kind is kept.
			tableCenter.setPosition((int)(root.getWidth()/2-tableCenter.getWidth()/2), board.getTop());
			rightPanel.remove();
			leftPanel.remove();
		}
		updateCloseButton();
	}

	private void updateCloseButton() {
		// The rules button is hidden only on first load with both currencies on. It uses the ruby
		// art when currencyKind is 2 and the other art otherwise.
		if(GameController.isFirstLoad){
			if(GameController.taiXiuUnsupported.isRubyEnabled && GameController.taiXiuUnsupported.isWinEnabled){
				btnRules.setVisible(false);
			} else {
				btnRules.setVisible(true);
			}
		} else {
			btnRules.setVisible(true);
		}
		if(GameController.currencyKind==2){
			btnRules.getStyle().up = GameController.game.assets.helpButtonRuby;
			btnRules.getStyle().down = GameController.game.assets.helpButtonRuby;
		} else {
			btnRules.getStyle().up = GameController.game.assets.helpButtonWin;
			btnRules.getStyle().down = GameController.game.assets.helpButtonWin;
		}
	}

    public void highlightGlow(boolean tai){
    	// Picks the chosen side's glow, resets it to full opacity at normal size, then fades it
    	// out while growing it to 1.5× over half a second; clearActions cancels a pulse still
    	// running.
    	Image light;
    	light = tai?glowTai:glowXiu;
    	
    	light.clearActions();
    	light.setScale(1f);
    	light.getColor().a = 1.0f;
    	light.addAction(new ParallelAction(
        Actions.fadeOut(.5f), 
        Actions.scaleTo(1.5f, 1.5f,.5f))
    	);
    }

	public void submitBetAmounts() {
		// Reads each input with the dots removed, e.g. "12.500" gives 12500. Unparsable text keeps
		// the minimum, and the value is clamped to the slider's range: min 1000, max 10000 and
		// "50.000" gives 10000.
		long num;
		long tai = taiSlider.minBet;
		try {
			tai = Long.valueOf(taiInput.getText().toString().replace(".",""));}catch(Exception e){
				// keep the minimum bet on invalid input
			}
			if(tai>taiSlider.maxBet){
				tai = taiSlider.maxBet;
			} if(tai<taiSlider.minBet){
				tai = taiSlider.minBet;
			}
		num = tai;
		// The slider goes into state 2, takes the amount, then returns to state 0, the same
		// sequence onBetResult uses.
		taiSlider.setState(2); taiSlider.setAmount(num); taiSlider.setState(0);
		
		// The xiu side follows the same parse-and-clamp steps independently.
		long xiu = xiuSlider.minBet;
		try {
			xiu = Long.valueOf(xiuInput.getText().toString().replace(".",""));}catch(Exception e){
				// keep the minimum bet on invalid input
			}
			if(xiu>xiuSlider.maxBet){
				xiu = xiuSlider.maxBet;
			} if(xiu<xiuSlider.minBet){
				xiu = xiuSlider.minBet;
			}
		xiuSlider.setState(2); xiuSlider.setAmount(xiu); xiuSlider.setState(0);
	}
}
