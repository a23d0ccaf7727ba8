/*
 * Runs a three-dice betting game: the player picks a stake from a fixed ladder with a slider,
 * DiceNetwork sends it, and the reply starts a chip-flight animation and then a Box2D dice roll
 * whose stop ends the round. Three flags hold the round state: isRolling from a successful reply,
 * isRollingDices once the dice are thrown, and isResultShown after they settle; resetBetState
 * clears all three. The constructor builds the widgets once, in an order where later pieces,
 * including the physics walls, are placed from earlier ones. render steps the world every frame
 * and watches for the dice to stop.
 */
package vn.quaratra.dice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import iwin.vn.json.message.dice.BetStars;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.AvatarView;
import vn.quaratra.avatar.GameBottomGroup;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.SlidingPanelScreen;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.CircularAvatarActor;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.FloatingText;
import vn.quaratra.screens.ui.IconButton;
import vn.quaratra.screens.ui.SliderEx;
import vn.quaratra.services.MusicManager;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.Language;
import vn.me.util.AppLog;
import vn.me.util.Utils;

public class DiceGameScreen extends SlidingPanelScreen {
	/**
	 * Text colour for the bet field and the balance figure.
	 */
	private static final Color highlightColor = Color.valueOf("0096ff");
	/**
	 * Stake ladder in ascending order; the slider selects an index here, and findBetIndex depends
	 * on the ordering.
	 */
	static final int[] betAmounts = new int[] { 1000, 2000, 5000, 10000, 20000, 50000, 100000, 200000, 500000, 1000000,
		2000000, 5000000, 10000000, 20000000, 50000000, 100000000, 200000000, 500000000, 1000000000 };
	/**
	 * Shared scratch vectors for the chip flight's start and end points in stage coordinates.
	 */
	private static Vector2 startPosition = new Vector2(),
		endPosition = new Vector2();
	private static final MusicManager.MusicTrack[] musicTracks = new MusicManager.MusicTrack[] {
		MusicManager.MusicTrack.MUSIC_01, MusicManager.MusicTrack.MUSIC_02, MusicManager.MusicTrack.MUSIC_03,
		MusicManager.MusicTrack.MUSIC_04, MusicManager.MusicTrack.MUSIC_05 };

	/**
	 * Latest bet reply; null between rounds, and read by rollDices and finishGame.
	 */
	private BetStars currentBet;
	/**
	 * isRollingDices is set only when the dice are thrown, so the stop check in render cannot fire
	 * during the chip flight while the dice are still idle; isResultShown makes the next tap or
	 * back clear the result.
	 */
	private boolean isRolling, isResultShown, isRollingDices;

	// index of the largest bet amount not above the given stars
	private static int findBetIndex( long minStar ) {
		// Finds the first stake above minStar and steps back one: 25000 stops at 50000 (index 5)
		// and returns 4, which is 20000; 500 stops at index 0 and is clamped to 0.
		int index = 0;
		for ( ; index < DiceGameScreen.betAmounts.length; index++ ) {
			if ( DiceGameScreen.betAmounts[index] > minStar ) {
				index--;
				index = Math.max( 0, index );
				break;
			}
		}
		// No stake exceeded minStar, so the loop ran to 19; clamp to the last index, 18.
		if ( index >= DiceGameScreen.betAmounts.length ) {
			index = DiceGameScreen.betAmounts.length - 1;
		}
		return index;
	}

	/**
	 * Created by createDices and placed by layoutDices.
	 */
	private DiceActor[] dices;

	/**
	 * Camera in world units (pixels times 0.01), used only to draw the physics debug view.
	 */
	private OrthographicCamera camera;
	private World physicsWorld;
	private Box2DDebugRenderer debugRenderer;
	private Body groundBody;

	/**
	 * The base screen gets an empty title; all widgets and the physics world are built here, once.
	 */
	public DiceGameScreen() {
		super( GameController.game, "" );

		buildUI();
	}

	private ImageButton historyButton;
	private ClipGroup controlPanel, inputPanel;
	FilteredTextField betField;
	private Image chipIcon;
	SliderEx betSlider;
	private TextButton betButton;
	private ClipGroup backgroundPanel;
	private Image backgroundImage;
	private ImageTextButton balanceButton;
	private CircularAvatarActor diceBowl;
	private GameBottomGroup diceGroup;
	private Label messageLabel3, blinkLabel;

	/**
	 * The balance panel borrows the input panel's background, the background panel's height needs
	 * the bottom group's top, and initPhysics places walls from the bowl, bottom group and control
	 * panel, so this order must hold.
	 */
	private void buildUI() {
		historyButton = UiFactory.createImageButton(
				null,
				new TextureRegionDrawable( GameController.game.assets.historyIcon ),
				new DiceHistoryListener( this ),
				true );
		// Square button as tall as the close button, right-aligned in the header on the close
		// button's row.
		historyButton.setSize( closeButton.getHeight(), closeButton.getHeight() );
		historyButton.invalidate();
		historyButton.layout();
		historyButton.setPosition( header.getWidth() - marginSize - historyButton.getWidth(), closeButton.getY() );
		header.addActor( historyButton );

		backgroundPanel = new ClipGroup();
		backgroundPanel.background = GameController.game.assets.panelBackground;

		backgroundImage = new Image( GameController.game.assets.backgroundTexture );
		backgroundImage.setFillParent( true );
		backgroundPanel.addActor( backgroundImage );
		content.addActor( backgroundPanel );

		createBettingPanel();
		createBalancePanel();

		// The background panel covers everything above the bottom group.
		backgroundPanel.setSize( content.getWidth(), content.getHeight() - diceGroup.getTop() );
		backgroundPanel.setY( diceGroup.getTop() );

		diceBowl = new CircularAvatarActor( GameController.game.assets.bowlIcon.getRegion() );
		diceBowl.clickListener = new ShopClickListener( this );
		diceBowl.setSize( AvatarView.avatarMaxSize, AvatarView.avatarMaxSize );
		// The bowl sits at the lower left just above the bottom group; the walls later cut around
		// it.
		diceBowl.setPosition( ScreenMetrics.margin / 2, diceGroup.getTop() + ScreenMetrics.margin / 2 );
		content.addActor( diceBowl );

		initPhysics();
		// Both labels are created once and attached only when a round ends.
		messageLabel3 = UiFactory.createLabel( GameController.game.assets.messageStyle, "" );
		blinkLabel = UiFactory.createLabel(
				GameController.game.assets.bodyStyle,
				Color.ORANGE,
				MessageText.getText( 553 ) );
		blinkLabel.setPosition(
				content.getWidth() / 2 - blinkLabel.getWidth() / 2,
				content.getHeight() / 2 - blinkLabel.getHeight() / 2 );
		// Blinks forever: half a second visible, fade out, half a second hidden, fade in.
		blinkLabel.addAction( Actions.forever( Actions.sequence(
				Actions.delay( 0.5f, Actions.fadeOut( 0.1f ) ),
				Actions.delay( 0.5f, Actions.fadeIn( 0.1f ) ) ) ) );
	}

	private void initPhysics() {
		// Viewport is the screen size times 0.01, centred so that the world origin maps to the
		// screen's lower left, matching the scale used for walls and dice.
		camera = new OrthographicCamera( getWidth() * 0.01f, getHeight() * 0.01f );
		camera.position.set( camera.viewportWidth * 0.5f, camera.viewportHeight * 0.5f, 0f );

		debugRenderer = new Box2DDebugRenderer();

		// Zero gravity gives the world no falling direction.
		physicsWorld = new World( new Vector2( 0, 0 ), true );

		createWalls();
		createDices();
	}

	// static edges enclosing the dice area, in physics units (pixels * 0.01)
	private void createWalls() {
		// One static body carries all six edges.
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.StaticBody;
		groundBody = physicsWorld.createBody( bd );

		// The six edges form a closed outline between the bottom group's top and the control
		// panel's bottom, with the bowl's corner at the lower left cut out, so the dice stay in
		// the open area.
		EdgeShape wallShape = new EdgeShape();
		wallShape.set(
				diceBowl.getRight() * 0.01f, diceGroup.getTop() * 0.01f,
				content.getWidth() * 0.01f, diceGroup.getTop() * 0.01f );
		groundBody.createFixture( wallShape, 0.0f );
		wallShape.set(
				content.getWidth() * 0.01f, diceGroup.getTop() * 0.01f,
				content.getWidth() * 0.01f, controlPanel.getY() * 0.01f );
		groundBody.createFixture( wallShape, 0.0f );
		wallShape.set(
				0.01f, controlPanel.getY() * 0.01f,
				content.getWidth() * 0.01f, controlPanel.getY() * 0.01f );
		groundBody.createFixture( wallShape, 0.0f );
		wallShape.set(
				0.01f, diceBowl.getTop() * 0.01f,
				0.01f, controlPanel.getY() * 0.01f );
		groundBody.createFixture( wallShape, 0.0f );
		wallShape.set(
				0.01f, diceBowl.getTop() * 0.01f,
				diceBowl.getRight() * 0.01f, diceBowl.getTop() * 0.01f );
		groundBody.createFixture( wallShape, 0.0f );
		wallShape.set(
				diceBowl.getRight() * 0.01f, diceBowl.getTop() * 0.01f,
				diceBowl.getRight() * 0.01f, diceGroup.getTop() * 0.01f );
		groundBody.createFixture( wallShape, 0.0f );
		// Each fixture keeps its own copy of the shape, so the single reused EdgeShape can be
		// disposed after all six are added.
		wallShape.dispose();
	}

	private void createDices() {
		// The dice share the world and ground body and get the same 0.01 pixel-to-world scale and
		// the screen size in world units.
		dices = new DiceActor[3];
		for ( int i = 0; i < dices.length; i++ ) {
			dices[i] = new DiceActor(
					GameController.game.assets.diceTexture, GameController.game.assets.shadowTexture,
					physicsWorld,
					groundBody,
					0.01f,
					100,
					getWidth() * 0.01f,
					getHeight() * 0.01f );
			content.addActor( dices[i] );
		}
		// Centres the row now; show does this again on every entry.
		layoutDices();
	}

	private void createBettingPanel() {
		controlPanel = new ClipGroup();
		controlPanel.background = new NinePatchDrawable( GameController.game.assets.ninePatch );
		inputPanel = new ClipGroup();
		// The input panel uses the skin's text-field background, so the chip and the number read
		// as one field.
		inputPanel.background =
				GameController
						.game.assets.skin.get(
								TextField.TextFieldStyle.class ).background;
		// Numeric-only input; submitBet parses this text.
		betField =
				UiFactory.createTextField( Color.CLEAR, GameController.game.assets.bodyStyle, FilteredTextField.InputType.numeric, "", "" );
		betField.getStyle().fontColor = DiceGameScreen.highlightColor;
		chipIcon = new Image( GameController.game.assets.chipTexture );
		// The slider runs over indices into betAmounts; setBalance sets its real range.
		betSlider =
				new SliderEx(
						0,
						1, 0.01f, false, GameController
								.game.assets.skin.get(
										SliderEx.SliderStyleEx.class ), 2 );
		betSlider.addListener( new BetSliderListener( this ) );
		betButton =
				UiFactory.createTextButton( GameController.game.assets.skin, MessageText.getText( 713 ), new BetConfirmListener( this ) );

		content.addActor( controlPanel );
		controlPanel.addActor( inputPanel );
		controlPanel.addActor( betSlider );
		controlPanel.addActor( betButton );
		inputPanel.addActor( chipIcon );
		inputPanel.addActor( betField );

		layoutBettingPanel();
	}

	private void layoutBettingPanel() {
		// Controls are as tall as the header minus its two margins, and the panel adds those
		// margins back and is pinned to the top of the content.
		final int controlHeight = (int) ( header.getHeight() - marginSize * 2 );
		int maxControlHeight = controlHeight;
		int innerMargin = ScreenMetrics.margin;
		final int padding = ScreenMetrics.margin;

		controlPanel.setSize( content.getWidth(), marginSize * 2 + maxControlHeight );
		controlPanel.setY( content.getHeight() - controlPanel.getHeight() );

		// The bet button is at least buttonHeight wide, right-aligned and vertically centred.
		betButton.setSize( Math.max( betButton.getWidth(), ScreenMetrics.buttonHeight ), maxControlHeight );
		betButton.invalidate();
		betButton.layout();
		betButton.setPosition(
				controlPanel.getWidth() - innerMargin - betButton.getWidth(),
				controlPanel.getHeight() / 2 - betButton.getHeight() / 2 );

		// The inset is the largest of the background's left border, right border and the margin,
		// so the chip and the text clear the border.
		final float sy = Math.max( inputPanel.background.getRightWidth(),
				Math.max( innerMargin, inputPanel.background.getLeftWidth() ) );
		// Wide enough for the sample dotted number plus a margin on each side.
		betField.setSize(
				TextUtils2.textWidth(
						betField.getStyle().font,
						"100.000.000.000" ) + innerMargin * 2, maxControlHeight );
		betField.invalidate();
		betField.layout();
		inputPanel.setSize( sy * 2 + betField.getWidth() + chipIcon.getWidth(), betField.getHeight() );
		inputPanel.setPosition( innerMargin, controlPanel.getHeight() / 2 - inputPanel.getHeight() / 2 );
		chipIcon.setPosition( sy, inputPanel.getHeight() / 2 - chipIcon.getHeight() / 2 );
		betField.setPosition( sy + chipIcon.getRight(), inputPanel.getHeight() / 2 - betField.getHeight() / 2 );

		// The slider fills the gap between the input panel and the bet button, less margin and
		// padding.
		betSlider.setSize( betButton.getX() - innerMargin - inputPanel.getRight() - padding, maxControlHeight );
		betSlider.invalidate();
		betSlider.layout();
		betSlider.setPosition(
				innerMargin + inputPanel.getRight(),
				controlPanel.getHeight() / 2 - betSlider.getHeight() / 2 );
	}

	private void createBalancePanel() {
		// The shared bottom group is reused without its coin icon; the chip balance button takes
		// that place on the right.
		diceGroup = new GameBottomGroup( null );
		diceGroup.coinIcon.remove();

		final IconButton rulesButton =
				new IconButton( new TextureRegionDrawable( GameController.game.assets.infoIcon ) );
		// The info button is centred on one third of the screen width.
		rulesButton.setX( getWidth() / 3 - rulesButton.getWidth() / 2 );
		rulesButton.clickListener = new RulesClickListener( this );
		diceGroup.addActor( rulesButton );
		content.addActor( diceGroup );

		balanceButton =
				UiFactory.createImageTextButton(
						inputPanel.background,
						null, GameController.game.assets.chipTexture, GameController.game.assets.bodyStyle,
						highlightColor,
						"",
						null );
		// Display only; its image is also where the chip flight starts.
		balanceButton.setTouchable( Touchable.disabled );
		diceGroup.addActor( balanceButton );

		// Starts at a zero balance, so the slider range is 0 to 0 until requestMyStars is
		// answered.
		setBalance( 0 );
	}

	/**
	 * Reads the avatar, title and money from the current user; called on load, on show and after
	 * each round.
	 */
	private void refreshSkin() {
		diceBowl.setAvatar(
				GameController.currentUser.name, GameController.currentUser.rank );
		diceGroup.setPlayerName( GameController.currentUser.getTitle() );
		diceGroup.setMoney( GameController.currentUser.getMoney() );
	}

	@Override
	public void onLoadFinished() {
		super.onLoadFinished();

		refreshSkin();
	}

	@Override
	public String getScreenName() {
		return "DiceGameScreen";
	}

	@Override
	public void back() {
		// Ignored while a round runs; while a result is shown, back clears the result instead of
		// leaving.
		if ( !isRolling ) {
			if ( isResultShown ) {
				resetBetState( true );
			}
			else {
				super.back();
			}
		}
	}

	@Override
	public boolean touchDown( int x, int y, int pointer, int button ) {
		// Stays true while rolling or when dismissing a result, so the touch is consumed and not
		// passed to the base screen.
		boolean returnValue = true;
		if ( !isRolling ) {
			if ( isResultShown ) {
				resetBetState( true );
			}
			else {
				returnValue = super.touchDown( x, y, pointer, button );
			}
		}
		return returnValue;
	}

	@Override
	public void show() {
		// Each entry recentres the dice, clears any leftover round without animation, refreshes
		// the user and asks for the balance; the loading circle stays until setBalance hides it.
		super.show();
		layoutDices();
		resetBetState( false );
		refreshSkin();
		requestMyStars();
	}

	/**
	 * Reused chip images; each removes itself after landing, so the same image can fly again next
	 * round.
	 */
	private Array<Image> flyingChips = new Array<Image>();

	/**
	 * Flies up to 20 chips from the balance icon to the bet field's chip icon and returns the
	 * total seconds, which then delays the roll. With r = 5, chips start every 0.08 s and the
	 * result is 4*0.08 + 0.06 + 0.4 = 0.78 s.
	 */
	private float animateChipsFlight( final long r ) {
		final long nChips = Math.min( r, 20 );
		final float distribute = 0.4f / nChips, // distribute in 0.4 seconds
			beginAnimDur = 0.06f;

		// Negating the icon's position, converting to the parent and then from the icon to the
		// stage gives the icon's lower-left corner in stage coordinates; the balance image below
		// gets the same treatment.
		endPosition.set( -chipIcon.getX(), -chipIcon.getY() );
		endPosition = chipIcon.localToStageCoordinates( chipIcon.localToParentCoordinates( endPosition ) );

		startPosition.set(
				-balanceButton.getImage().getX(),
				-balanceButton.getImage().getY() );
		startPosition =
				balanceButton.getImage().localToStageCoordinates(
						balanceButton.getImage().localToParentCoordinates( startPosition ) );

		for ( int i = 0; i < nChips; i++ ) {
			Image flyingChip;
			if ( i < flyingChips.size ) {
				flyingChip = flyingChips.get( i );
			}
			else {
				flyingChip = new Image( GameController.game.assets.chipTexture );
				flyingChip.setOrigin( flyingChip.getWidth() / 2, flyingChip.getHeight() / 2 );
				flyingChips.add( flyingChip );
			}
			// Clears any actions and rotation left from an earlier flight before the chip starts
			// again.
			flyingChip.clearActions();
			flyingChip.setRotation( 0 );
			flyingChip.setPosition( startPosition.x, startPosition.y );
			// Each chip first hops to a random point within 20 pixels of the start, then swings to
			// the target while turning, plays the chip sound and removes itself.
			final float tempX = MathUtils.random( -20, 20 );
			final float tempY = MathUtils.random( -20, 20 );
			flyingChip.addAction( Actions.delay( i * distribute, Actions.sequence(
					Actions.moveTo(
							tempX + startPosition.x,
							tempY + startPosition.y, beginAnimDur ),
					Actions.parallel(
							Actions.moveTo( endPosition.x, endPosition.y, 0.4f, Interpolation.swingIn ),
							Actions.rotateBy( 10, 0.4f ) ),
					new PlayChipSoundAction( this ),
					Actions.removeActor() ) ) );
			// Added to the screen rather than a panel, so stage coordinates apply and chips can
			// cross panels.
			addActor( flyingChip );
		}
		return ( nChips - 1 ) * distribute + beginAnimDur + 0.4f;
	}

	@Override
	public void onLanguageChanged( Language language ) {
		super.onLanguageChanged( language );
		// New text changes the bet button's width, so the whole betting row is laid out again and
		// the blink label is centred again.
		betButton.setText( MessageText.getText( 713 ) );
		betButton.layout();
		betButton.setWidth( betButton.getPrefWidth() );
		layoutBettingPanel();
		blinkLabel.setText(
				MessageText.getText( 553 ) );
		blinkLabel.layout();
		blinkLabel.pack();
		blinkLabel.setPosition(
				content.getWidth() / 2 - blinkLabel.getWidth() / 2,
				content.getHeight() / 2 - blinkLabel.getHeight() / 2 );
	}

	@Override
	public void render( float delta ) {
		// The world steps before drawing, and the debug view of walls and bodies is drawn under
		// the scene.
		physicsWorld.step( delta, 3, 3 );
		Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT );
		camera.update();
		debugRenderer.render( physicsWorld, camera.combined );

		super.render( delta );

		// A round ends on the first frame in which every die reports it has stopped.
		if ( dices != null ) {
			if ( isRolling && isRollingDices ) {
				int stoppedDices = 0;
				for ( int i = 0; i < dices.length; i++ ) {
					if ( !dices[i].isMoving() ) {
						stoppedDices++;
					}
				}
				if ( stoppedDices == dices.length ) {
					AppLog.info( "DiceGameScreen", "đã lắc xong, stopGame" );
					finishGame();
				}
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		// Also releases the physics debug renderer and world.
		debugRenderer.dispose();
		physicsWorld.dispose();
	}

	/**
	 * Only render calls this, after rollDices has set isRollingDices, which needs a non-error
	 * currentBet, so currentBet is set here.
	 */
	private void finishGame() {
		isRolling = false;
		isResultShown = true;
		isRollingDices = false;

		GameController.stopSound( SoundManager.SoundEffect.DICE );
		if ( currentBet.win > 0 ) {
			GameController.playSound( SoundManager.SoundEffect.BAI_THANG );
		}
		else {
			GameController.playSound( SoundManager.SoundEffect.BI_AN_GA );
		}

		// Floats the win amount at the bottom; setBalance then resets the slider range to the new
		// balance.
		showRewardAtBottom( currentBet.win );

		refreshSkin();

		setBalance( currentBet.myStars );

		// A message line slides in only on a loss without error that has text.
		if ( !Utils.isEmpty( currentBet.message ) && !currentBet.isError && currentBet.win == 0 ) {
			messageLabel3.setText( currentBet.message );
			messageLabel3.layout();
			messageLabel3.pack();
			showResultLabel();
		}

		// The blinking prompt stays until resetBetState removes it.
		content.addActor( blinkLabel );

		// With no stars left, the player is offered the currency screen through
		// ResultDialogListener.
		if ( currentBet.myStars <= 0 ) {
			DialogUtil.showConfirmWithTitle(
					MessageText.getText( 1018 ),
					MessageText.getText( 274 ),
					new ResultDialogListener( this ),
					MessageText.getText( 212 ),
					null );
		}
	}

	/**
	 * Back to idle: clears the flags and the bet, unlocks the controls locked by handleBetResponse
	 * and removes both labels; animation picks a slide-out or an immediate removal.
	 */
	private void resetBetState( boolean animation ) {
		isRolling = false;
		isResultShown = false;
		isRollingDices = false;
		currentBet = null;
		controlPanel.setTouchable( Touchable.enabled );
		hideResultLabel( animation );
		blinkLabel.remove();
	}

	private void hideResultLabel( boolean animation ) {
		messageLabel3.clearActions();

		// Slides out only when the label is on screen; otherwise it is dropped at once.
		if ( animation && messageLabel3.hasParent() ) {
			messageLabel3.addAction( Actions.sequence(
					Actions.moveTo( -messageLabel3.getWidth(), messageLabel3.getY(), 0.5f, Interpolation.exp5Out ),
					Actions.removeActor() ) );
		}
		else {
			messageLabel3.remove();
		}
	}

	private void showResultLabel() {
		messageLabel3.clearActions();
		// Starts just past the right edge, below the control panel, and slides to the centre.
		messageLabel3.setPosition( content.getWidth(), controlPanel.getY() - messageLabel3.getHeight() );
		messageLabel3.addAction( Actions.moveTo(
				content.getWidth() / 2 - messageLabel3.getWidth() / 2, messageLabel3.getY(),
				0.5f, Interpolation.exp5In ) );
		content.addActor( messageLabel3 );
	}

	/**
	 * RollDicesAction calls this after the chip flight. Each die stops and is rolled to the
	 * reply's value at its own index, so the reply's dices list needs one entry per die. Each
	 * keeps its x, with a start y a quarter screen height below zero.
	 */
	final void rollDices() {
		// For error replies isRollingDices stays false, so render never ends a round for them.
		if ( currentBet != null && !currentBet.isError ) {
			isRollingDices = true;
			byte value;
			String log = "value=";
			for ( int i = 0; i < dices.length; i++ ) {
				value = currentBet.dices.get( i ).byteValue();
				dices[i].stop();
				dices[i].roll(
						1.0f,
						value,
						dices[i].getX(), -getHeight() / 4,
						dices[i].getX(), dices[i].getY() );
				log = log + value + ( i < dices.length - 1 ? "," : "" );
			}
			AppLog.info( "DiceGameScreen", "doRollDices{" + log + "}" );
		}
	}

	/**
	 * Current star balance; package-visible so BetSliderListener can compare it with the smallest
	 * stake.
	 */
	long myStars;

	/**
	 * Hides the loading circle, updates the label, and sets the slider to run from 0 to the
	 * largest affordable stake index, selected. A balance of 25000 gives 0 to 4 with the slider at
	 * 4; 500 gives 0 to 0.
	 */
	public void setBalance( long money ) {
		showLoadingCircle( false, content );
		myStars = money;
		updateBalanceLabel();
		int max;
		if ( myStars < betAmounts[0] ) {
			max = 0;
		}
		else {
			max = findBetIndex( myStars );
		}
		betSlider.setRange( 0, max );
		betSlider.setValue( max );
		// Written after setValue, so the field ends up showing the whole balance, not the slider's
		// stake.
		betField.setText( "" + money );
	}

	private void updateBalanceLabel() {
		// Shown with dot grouping, right-aligned in the bottom group.
		balanceButton.setText( TextUtils2.formatWithDots( myStars ) );
		balanceButton.layout();
		balanceButton.pack();
		balanceButton.setPosition(
				diceGroup.getWidth() - ScreenMetrics.margin - balanceButton.getWidth(),
				diceGroup.getHeight() / 2 - balanceButton.getHeight() / 2 );
	}

	/**
	 * On error only a message dialog appears and the round stays idle. On success the shown
	 * balance drops to the reply's value at once, the controls lock, the dice stop, and the roll
	 * is scheduled after the chip flight's returned duration.
	 */
	public void handleBetResponse( BetStars rs ) {
		currentBet = rs;
		showLoadingCircle( false, content );
		if ( rs.isError ) {
			DialogUtil.showMessageAction( rs.message, (ActionCallback) null );
		}
		else {
			isRolling = true;
			myStars = rs.myStars;
			controlPanel.setTouchable( Touchable.disabled );
			updateBalanceLabel();
			for ( int i = 0; i < dices.length; i++ ) {
				dices[i].stop();
			}
			addAction( Actions.delay( animateChipsFlight( rs.numStars ), new RollDicesAction( this ) ) );
		}
	}

	private void layoutDices() {
		// Centres the dice as a row midway between the bottom group's top and the control panel's
		// bottom; with content 480 wide and dice 60 wide they go at x = 150, 210 and 270.
		float preferDiceSize = 0;
		for ( int i = 0; i < dices.length; i++ ) {
			dices[i].stop();
			preferDiceSize += dices[i].getWidth();
		}
		for ( int i = 0; i < dices.length; i++ ) {
			dices[i].setPosition(
					i == 0 ? content.getWidth() / 2 - preferDiceSize / 2 : dices[i - 1].getRight(),
					controlPanel.getY() / 2 + diceGroup.getTop() / 2 - dices[i].getHeight() / 2 );
		}
	}

	/**
	 * Called from the bet button. Empty or non-numeric text parses to 0 and, like a negative
	 * value, sends nothing; otherwise the loading circle shows until handleBetResponse hides it.
	 */
	final void submitBet() {
		long newBet = 0;
		try {
			newBet = Long.valueOf( betField.getText() );
		}
		catch (NumberFormatException e) {
		}
		if ( newBet > 0 ) {
			showLoadingCircle( true, content );
			DiceNetwork.requestBet( newBet );
		}
	}

	private void requestMyStars() {
		showLoadingCircle( true, content );
		DiceNetwork.requestMyStars();
	}

	@Override
	public void playBackgroundMusic() {
		// Loops the five tracks through GameController's sound chain, tied to the root actor.
		GameController.playSoundChain( musicTracks, 0, 3, 5, getRoot() );
	}

	@Override
	public FloatingText showRewardAtBottom( final long reward ) {
		FloatingText returnValue = super.showRewardAtBottom( reward );

		if ( returnValue != null ) {
			Vector2 tmp = Pools.obtain( Vector2.class );
			tmp.setZero();
			tmp = diceGroup.getMoneyButton().localToStageCoordinates( tmp );
			returnValue.showAt(
					getRoot(),
					tmp.x + diceGroup.getMoneyButton().getWidth(), tmp.y,
					tmp.x + diceGroup.getMoneyButton().getWidth() / 2, tmp.y );
			if ( reward > 0 ) {
				tmp.setZero();
				tmp = diceBowl.localToStageCoordinates( tmp );
				loadingCircle.setPosition(
						tmp.x + diceBowl.getWidth() / 2 - loadingCircle.getWidth() / 2,
						tmp.y + diceBowl.getHeight() / 2 - loadingCircle.getHeight() / 2 );
			}
			Pools.free( tmp );
		}

		return returnValue;
	}
}
