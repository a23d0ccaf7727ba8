/*
 * Base pick-room screen. The content's left third holds the user's avatar, name, balance and a
 * chat panel, and subclasses fill the area to its right through setupContent. The constructor
 * builds the title, starts the spinning icon and runs setupUi, which calls createButtons,
 * setupContent and createInfoPanel in that order. Those overrides therefore run before any
 * subclass field initialisers. show reloads the user data and picks the theme for the currency
 * type. animatePanel opens or closes the popup chat panel together with the dim backdrop, and the
 * top-bar buttons open leaderboard layers.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.SlidingPanelScreen;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.leaderboard.LeaderboardLayer;
import vn.quaratra.screens.ui.CircularAvatarActor;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.InviteBanner;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.Language;

public class PickRoomScreen extends SlidingPanelScreen
{
	private static final String TAG = PickRoomScreen.class.getSimpleName();

	private final float								spacing			= ScreenMetrics.margin / 3;
	private final float								margin			= ScreenMetrics.margin;

	// 1/3 screen width
	public final static float						leftPanelWidth	= VIEWPORT_WIDTH * 1 / 3;
	/**
	 * Two thirds of the viewport width; the code uses it as the width of the area to the right of
	 * the left panel.
	 */
	public final static float						rightPanelX		= VIEWPORT_WIDTH * 2 / 3;

	public CircularAvatarActor						roomInfoCard;
	public Label									roomNameLabel;
	public ClipGroup								detailPanel;
	public ClipGroup								contentGroup3;
	public ChatPanel								sidePanel;
	public LeaderboardLayer							popup;
	public InviteBanner								overlayMenu;
	protected Label									emptyLabel;

	protected ImageButton							favoriteButton;
	protected ImageButton							richestButton;
	protected ImageButton							strongestButton;

	private Image									avatarImage;
	private PlayerModel								currentRoom;
	private Label									moneyLabel;
	/**
	 * Dims the screen while the popup panel is open; package access lets BackdropClickListener
	 * remove it.
	 */
	Image											backdrop;

	protected Image									spinnerIcon;

	public PickRoomScreen( IWinGame game, String name )
	{
		// On viewports wider than 480 the title shows the full server name; narrower ones use
		// abbreviateName, e.g. "Alpha Beta" becomes "A.Beta".
		super( game, AbstractScreen.VIEWPORT_WIDTH > 480 ? NetworkService.currentServer.name + " - " +
				GameController.getGameTitle( GameController.currentGameId )
				: abbreviateName( NetworkService.currentServer.name ) + " - "
						+ GameController.getGameTitle( GameController.currentGameId ), true );
		// The forever action rotates the icon 10 degrees every frame about the centre origin set
		// next, so the spin speed follows the frame rate.
		spinnerIcon = new Image( GameController.game.assets.spinnerRegion );
		spinnerIcon.setOrigin( spinnerIcon.getWidth() / 2, spinnerIcon.getHeight() / 2 );
		spinnerIcon.addAction( Actions.forever( Actions.rotateBy( 10 ) ) );
		setupUi();

	}

	@Override
	public String getScreenName()
	{
		return "PickRoomScreen " + GameController.getGameName( GameController.currentGameId );
	}

	private void setupUi()
	{
		createButtons();
		setupContent();
		createInfoPanel();
		overlayMenu = new InviteBanner();

		emptyLabel = UiFactory.createLabel( GameController.game.assets.font, Color.WHITE,
				MessageText.getText( 821 ), Align.center );
		// Centred in the right area: with a 960-wide viewport, spacing 4 and a 100-wide label, x =
		// 320 + (640 - 4 - 100) / 2 = 588.
		emptyLabel.setPosition( leftPanelWidth + (rightPanelX - spacing - emptyLabel.getWidth()) / 2,
				(content.getHeight() - emptyLabel.getHeight()) / 2 );
		emptyLabel.setVisible( false );
		content.addActor( emptyLabel );
	}

	/**
	 * Hook for a subclass's right-hand content. It runs inside the constructor before
	 * createInfoPanel, so sidePanel is still null and the subclass's field initialisers have not
	 * run yet.
	 */
	public void setupContent()
	{
		// set content here
	}

	public void createInfoPanel()
	{
		roomInfoCard = new CircularAvatarActor( GameController.game.assets.avatarRegion.getRegion() );
		roomInfoCard.clickListener = this;
		// The border is 2 on viewports at least 640 tall and 1 otherwise; the card is also shrunk
		// to 70% of its natural size.
		int scaleFactor = VIEWPORT_HEIGHT >= 640 ? 2 : 1;
		roomInfoCard.setSize( roomInfoCard.getWidth() * 0.7f, roomInfoCard.getHeight() * 0.7f );
		roomInfoCard.setBorderWidth( scaleFactor );
		roomInfoCard.setRegion( ImageService.getDefaultAvatar() );
		roomInfoCard.setPosition( margin, content.getTop() - roomInfoCard.getHeight() - margin );
		roomInfoCard.setTouchable( Touchable.disabled );

		// Placeholder text gives the label a height for the layout below, and onLoadFinished sets
		// the real name; the money label uses a placeholder the same way.
		roomNameLabel = UiFactory.createLabel( GameController.game.assets.font, "useruseruseruser", Align.left );
		roomNameLabel.getStyle().fontColor = Color.YELLOW;
		roomNameLabel.setAlignment( Align.left );
		roomNameLabel.setWidth( leftPanelWidth - roomInfoCard.getWidth() - spacing - margin * 2 );
		roomNameLabel.setEllipsis( true );
		roomNameLabel.invalidate();
		roomNameLabel.layout();

		avatarImage = new Image( GameController.currencyType == 2 ? GameController.game.assets.vipAvatarRegion :
				GameController.game.assets.defaultAvatarRegion );
		avatarImage.setPosition( spacing, spacing );

		detailPanel = new ClipGroup();
		detailPanel.background = GameController.game.assets.barBackground;
		// The bar fits beside the card and is one avatar tall plus one spacing above and below,
		// since the avatar sits at (spacing, spacing).
		detailPanel.setSize( leftPanelWidth - roomInfoCard.getWidth() - margin * 2 - spacing, avatarImage.getHeight() +
				spacing * 2 );
		moneyLabel = UiFactory.createLabel(
				GameController.game.assets.labelFont, Color.WHITE, "123.456.789", Align.left );
		moneyLabel.setAlignment( Align.left );
		moneyLabel.setWidth( detailPanel.getWidth() - avatarImage.getWidth() - spacing * 3 );
		moneyLabel.setPosition( avatarImage.getRight() + spacing,
				avatarImage.getY() + (avatarImage.getHeight() - moneyLabel.getHeight()) / 2 );
		moneyLabel.setEllipsis( true );
		moneyLabel.invalidate();
		moneyLabel.layout();

		detailPanel.addActor( avatarImage );
		detailPanel.addActor( moneyLabel );
		roomNameLabel.setX( roomInfoCard.getRight() + spacing );
		detailPanel.setX( roomNameLabel.getX() );
		// Example: a card 100 tall with its top at 500, a name 20 tall, a bar 40 tall and spacing
		// 4 leave (100 - 64) / 2 = 18 of slack. The name then sits at 462 and the bar at 418. This
		// check leaves out the spacing that the centring includes.
		if( roomNameLabel.getHeight() + detailPanel.getHeight() < roomInfoCard.getHeight() )
		{
			// Center name and money beside the avatar
			roomNameLabel.setY( roomInfoCard.getTop()
					- (roomInfoCard.getHeight() - (roomNameLabel.getHeight() + spacing + detailPanel.getHeight())) / 2
					- roomNameLabel.getHeight() );
		}
		else
		{
			roomNameLabel.setY( roomInfoCard.getTop() - roomNameLabel.getHeight() );
		}
		detailPanel.setY( roomNameLabel.getY() - spacing - detailPanel.getHeight() );

		// chat gadget
		if( sidePanel == null )
		{
			sidePanel = new ChatPanel( leftPanelWidth - margin * 2, content.getHeight() - roomInfoCard.getHeight() - margin * 3 );
		}
		sidePanel.setPosition( spacing * 3, spacing * 3 );

		// Sized to the whole screen; animatePanel adds it to content and moves its bottom up to
		// the chat input's top.
		backdrop = new Image( GameController.game.assets.dimBackground );
		backdrop.addListener( new BackdropClickListener( this ) );
		backdrop.setSize( getWidth(), getHeight() );

		contentGroup3 = new ClipGroup();
		contentGroup3.setBounds( 0, 0, leftPanelWidth, content.getHeight() );
		contentGroup3.addActor( roomInfoCard );
		contentGroup3.addActor( roomNameLabel );
		contentGroup3.addActor( detailPanel );
		contentGroup3.addActor( sidePanel );
		content.addActor( contentGroup3 );
	}

	@Override
	public void onLanguageChanged( Language language )
	{
		super.onLanguageChanged( language );
		sidePanel.resetHintText();
	}

	public void createButtons()
	{
		// The buttons are laid out right to left from the top bar's right edge, marginSize apart
		// and vertically centred: favourite, then strongest, then richest.
		favoriteButton = UiFactory.createImageButton( GameController.game.assets.favoriteIcon, this );
		favoriteButton.setPosition( topBar.getWidth() - marginSize - favoriteButton.getWidth(),
				topBar.getHeight() / 2 - favoriteButton.getHeight() / 2 );
		strongestButton = UiFactory.createImageButton( GameController.game.assets.strongestIcon, this );
		strongestButton.invalidate();
		strongestButton.layout();
		strongestButton.setPosition( favoriteButton.getX() - marginSize - strongestButton.getWidth(),
				topBar.getHeight() / 2 - strongestButton.getHeight() / 2 );
		richestButton = UiFactory.createImageButton( GameController.game.assets.richestIcon, this );
		richestButton.invalidate();
		richestButton.layout();
		richestButton.setPosition( strongestButton.getX() - marginSize - richestButton.getWidth(), strongestButton.getY() );

		topBar.addActor( favoriteButton );
		topBar.addActor( richestButton );
		topBar.addActor( strongestButton );
	}

	@Override
	public void onLoadFinished()
	{
		super.onLoadFinished();
		currentRoom = GameController.currentUser;
		roomInfoCard.setAvatar( currentRoom.name, currentRoom.rank );
		roomNameLabel.setText( currentRoom.name );
		// Shows the ruby balance for currency type 2 and money otherwise, shortened to fit the
		// label's pixel width.
		moneyLabel.setText( TextUtils2.formatShortNumberFitting(
				(GameController.currencyType == 2) ? currentRoom.getRuby() : currentRoom.getMoney(),
				(int) moneyLabel.getWidth(),
				GameController.game.assets.labelFont ) );
		avatarImage.setDrawable( GameController.currencyType == 2 ? GameController.game.assets.vipAvatarRegion :
				GameController.game.assets.defaultAvatarRegion );
	}

	@Override
	public void show()
	{
		super.show();
		// The user data and the onAnimated hook are refreshed on every show, not only the first.
		onLoadFinished();
		onAnimated( GameController.isFirstLoad );
		if( GameController.currencyType == 2 )
		{
			setBackground( GameController.game.assets.backgroundRuby );
			topBar.setBackground( GameController.game.assets.footerRuby );
		}
		else
		{
			setBackground( GameController.game.assets.background );
			topBar.setBackground( new NinePatchDrawable( GameController.game.assets.footerPatch ) );
		}
		if( overlayMenu != null )
		{
			overlayMenu.slide( false );
		}
	}

	/**
	 * Cuts every word but the last to its first letter and a dot: "Alpha Beta Gamma" gives
	 * "A.B.Gamma". A single word, or an empty string, comes back unchanged.
	 */
	public static String abbreviateName( String name )
	{
		String result = "";
		String[] parts = name.split( " " );
		if( parts.length > 1 )
		{
			for( int i = 0; i < parts.length - 1; ++i )
			{
				if( parts.length > 0 )
				{
					result += parts[i].substring( 0, 1 ) + ".";
				}
			}
			name = result + parts[parts.length - 1];
		}
		return name;
	}

	public void reloadTitle()
	{
		setTitle( AbstractScreen.VIEWPORT_WIDTH > 480 ? NetworkService.currentServer.name + " - " +
				GameController.getGameTitle( GameController.currentGameId )
				: abbreviateName( NetworkService.currentServer.name ) + " - "
						+ GameController.getGameTitle( GameController.currentGameId ) );
		GameController.transitioning = false;
		GameController.refreshHeadActors();
		requestExit();
	}

	public void animatePanel( boolean showPanel, boolean showChat )
	{
		bottomPanel.setY( -bottomPanel.getHeight() );
		if( showPanel )
		{
			// Opening lowers the invite banner's base by the panel height, shows the popup with
			// the chat input, expands the chat and adds the backdrop.
			overlayMenu.setBaseY( -bottomPanel.getHeight() );
			showPopupPanel( showPanel, sidePanel.getInputBox(), null );
			sidePanel.setExpanded( true );
			content.addActor( backdrop );
			// Pending actions are cleared before alpha is reset, so no older action can override
			// it.
			backdrop.clearActions();
			backdrop.getColor().a = 0.0f;
			backdrop.setY( sidePanel.getInputBox().getY() + sidePanel.getInputBox().getHeight() );
			backdrop.addAction( Actions.alpha( 1.0f ) );
		}
		else
		{
			overlayMenu.setBaseY( 0.0f );
			// Closing sets the banner base back to 0. With showChat true, ToggleCallback clears
			// the input and expands the chat again once the hide completes; otherwise the chat
			// collapses at once.
			showPopupPanel( showPanel, null, new ToggleCallback( this, showChat ) );
			if( !showChat )
			{
				sidePanel.setExpanded( false );
			}
			backdrop.clearActions();
			backdrop.remove();
		}
		sidePanel.setSendPressed( showPanel );
	}

	public void onAnimated( boolean isFirstLoad )
	{
	}

	@Override
	public void back()
	{
		super.back();
		// After the parent's back handling, the popup panel and the chat are always closed.
		animatePanel( false, false );
	}

	public void setupOverlay( byte id, byte gameType, byte wallType, String wallUrl, String roomName, byte level,
			int bet, String roomId, int freeze, int expire )
	{
		overlayMenu.setInvite( id, gameType, wallType, wallUrl, bet, roomName, roomId, freeze, expire );
		// When the anchor actor is on stage, the banner is inserted just after it among this
		// screen's children; otherwise it is added last.
		if( GameController.game.anchorActor.getParent() != null )
		{
			addActorAfter( GameController.game.anchorActor, overlayMenu );
		}
		else
		{
			addActor( overlayMenu );
		}
	}

	@Override
	public void actionPerformed( Object actor )
	{
		if( richestButton == actor )
		{
			// Richest opens the ruby board for currency type 2 and the win board for type 1, and
			// other types do nothing. Both need a current game type other than NULL_TYPE.
			if( GameController.currencyType == 2 )
			{
				Gdx.app.log( TAG, "____________________ top dai gia Ruby " );
				if( GameController.getCurrentGameType() != GameId.NULL_TYPE )
				{
					popup = new LeaderboardLayer( LeaderboardLayer.Mode.RICHEST_RUBY );
					popup.show( true, false );
				}
			}
			else if( GameController.currencyType == 1 )
			{
				Gdx.app.log( TAG, "___________________ top dai gia win " );
				if( GameController.getCurrentGameType() != GameId.NULL_TYPE )
				{
					popup = new LeaderboardLayer( LeaderboardLayer.Mode.RICHEST_WIN );
					popup.show( true, false );
				}
			}
		}
		else if( strongestButton == actor )
		{
			// Strongest ignores the currency type; each press builds a new layer and replaces the
			// popup reference.
			if( GameController.getCurrentGameType() != GameId.NULL_TYPE )
			{
				popup = new LeaderboardLayer( LeaderboardLayer.Mode.STRONGEST );
				popup.show( true, false );
			}
		}
	}

	public void showSpinner()
	{
		// Adds the spinner at whatever position it already has; the lobby override centres it over
		// its list first.
		addActor( spinnerIcon );
	}

	public void hideSpinner()
	{
		spinnerIcon.remove();
	}
}
