/*
 * Lobby version of the pick-room screen: it lists tables in a three-column pull-to-refresh list
 * and keeps the side chat panel in step with a per-game chat JSON stored through FileImageCache.
 * The parent constructor calls setupContent, which builds the list, and show rebuilds it and asks
 * the server for tables and chat. Replies arrive in updateLobbyList and handleChatList. Going back
 * resets the game id to -1 and returns to the main screen.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.lobby.ChatLobbyList;
import iwin.vn.json.message.lobby.LobbyItem;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.list.ListView2;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.services.FileImageCache;
import vn.me.util.AppLog;
import vn.me.a.screen.AbstractScreen;

public class PickRoomLobbyScreen extends PickRoomScreen
{
	private static final String TAG = PickRoomLobbyScreen.class.getSimpleName();

	private static final float bottomMargin = ScreenMetrics.margin;

	/**
	 * Both fields are first set while the parent constructor runs, since setupUi calls
	 * setupContent, so they must stay without initialisers; an initialiser would run after that
	 * call and reset them to null.
	 */
	private ListView2 lobbyList;
	private BoardListAdapter lobbyAdapter;

	public PickRoomLobbyScreen( IWinGame game, String name )
	{
		super( game, name );
	}

	@Override
	public void setTitle( String name )
	{
		super.setTitle( name );
		titleLabel3.setX( closeButton.getRight() + marginSize * 2 );
	}

	@Override
	public void setupContent()
	{
		createLobbyList();
	}

	@Override
	public void createButtons()
	{
		super.createButtons();
	}

	private void createLobbyList()
	{
		ListView2.Style style = new ListView2.Style();
		style.separatorSize = (int) BoardItem.itemHeight * 2 / 3;
		style.itemStyle.background = new TextureRegionDrawable( GameController.game.assets.chipRegion );
		style.itemStyle.font = GameController.game.assets.labelFont;
		style.itemStyle.fontColor = Color.WHITE;
		style.itemStyle.selectedBackground = new TextureRegionDrawable( GameController.game.assets.spinnerRegion );
		style.itemStyle.padding = ScreenMetrics.margin;
		style.background = GameController.game.assets.listItemBackground;

		// The last argument is the width the three item columns leave free, divided by four; e.g.
		// a 640 right edge, a 10 margin and 180-wide items give (640 - 10 - 540) / 4 = 22.5.
		lobbyList = new ListView2(
				style,
				1000,
				Math.round( BoardItem.itemHeight ),
				3,
				(int) BoardItem.itemWidth,
				(rightPanelX - bottomMargin - BoardItem.itemWidth * 3) / 4 );
		lobbyList.setSize( rightPanelX - bottomMargin, content.getHeight() - 1.5f * bottomMargin );
		lobbyList.setRefreshMode( ListRefreshOptions.RefreshMode.REFRESHABLE_BOTH );
		lobbyList.setHeaders(
				MessageText.getText( 920 ),
				MessageText.getText( 675 ),
				MessageText.getText( 188 ),
				MessageText.getText( 921 ),
				MessageText.getText( 930 ),
				MessageText.getText( 188 ) );
		// RefreshListener's refresh re-requests tables, and its load-more does nothing.
		lobbyList.setPullListener( new RefreshListener( this ) );

		lobbyList.setX( leftPanelWidth );
		lobbyList.setY( bottomMargin );
		content.addActorAfter( sidePanel, lobbyList );

		lobbyAdapter = new BoardListAdapter( (GameController.currencyType == 2) ? GameController.game.assets.vipAvatarRegion :
				GameController.game.assets.defaultAvatarRegion );
		lobbyList.setAdapter( lobbyAdapter );
	}

	/**
	 * Takes one page of tables from the server. Page 0 replaces the adapter contents, even with an
	 * empty batch, and later pages append only non-empty batches. In every case the wait dialog
	 * and spinner are hidden and the list scrolls to the top.
	 */
	public void updateLobbyList( final byte currentPage, final Array<LobbyItem> tables )
	{
		AppLog.info( TAG, "onReceiveLobbyList: page=" + currentPage );
		DialogUtil.hideWaitDialog();
		if( tables.size > 0 )
		{
			emptyLabel.setVisible( false );
		}
		else
		{
			emptyLabel.setVisible( true );
		}
		if( currentPage == 0 )
		{
			lobbyAdapter.clearItems();
			lobbyAdapter.addItems( tables );
		}
		else if( tables.size > 0 )
		{
			lobbyAdapter.addItems( tables );
		}
		lobbyAdapter.notifyListeners();
		hideSpinner();
		lobbyList.scrollToTop();
	}

	@Override
	public void show()
	{
		super.show();

		// Each show discards the old list and builds a fresh one with a new adapter, so the rows
		// stay empty until the next updateLobbyList.
		if( lobbyList != null )
		{
			content.removeActor( lobbyList );
			createLobbyList();
		}
		favoriteButton.getStyle().up = GameController.game.assets.buttonDownRegion;
		favoriteButton.getStyle().down = GameController.game.assets.buttonDownRegion;
		NetworkService.sendScreenId( 29 );
		// Tables are requested only for a positive game id, but chat is requested for any id
		// except -1, so id 0 gets chat alone.
		if( GameController.currentGameId > 0 )
		{
			NetworkService.sendTableAction( GameController.currentGameId, (byte) GameController.currencyType );
			showSpinner();
		}
		if( GameController.currentGameId != -1 )
		{
			NetworkService.requestGlobalChatList();
		}
		FileImageCache.getInstance().setEnabled( false );
	}

	/**
	 * When isRequest is 1, the message carries the full chat list and overwrites the stored JSON.
	 * When it is 0, it carries one new message, the first item of a list that must not be empty.
	 * That message is appended to the stored list, or to a new empty list when nothing parses, and
	 * saved back.
	 */
	public void handleChatList( ChatLobbyList chatLobbyList )
	{
		String json, jsonReceived;
		ChatLobbyList mList;
		if( chatLobbyList.isRequest == 1 )
		{
			json = GameController.game.json.toJson( chatLobbyList );
			FileImageCache.getInstance().saveChatJson( GameController.currentGameId, json );
			sidePanel.updateMessages( chatLobbyList.chatList );
		}
		else if( chatLobbyList.isRequest == 0 )
		{
			jsonReceived = FileImageCache.getInstance().loadChatJson( GameController.currentGameId );
			mList = GameController.game.json.fromJson( ChatLobbyList.class, jsonReceived );
			if( mList == null )
			{
				mList = new ChatLobbyList();
				mList.chatList = new Array<>();
			}
			mList.addChatItem( chatLobbyList.chatList.get( 0 ) );
			json = GameController.game.json.toJson( mList );
			FileImageCache.getInstance().saveChatJson( GameController.currentGameId, json );

			jsonReceived = FileImageCache.getInstance().loadChatJson( GameController.currentGameId );
			mList = GameController.game.json.fromJson( ChatLobbyList.class, jsonReceived );
			sidePanel.updateMessages( mList.chatList );
		}
		// Runs for every isRequest value, so after either branch the panel is filled from storage
		// once more.
		json = FileImageCache.getInstance().loadChatJson( GameController.currentGameId );
		mList = GameController.game.json.fromJson( ChatLobbyList.class, json );
		sidePanel.updateMessages( mList.chatList );
	}

	@Override
	public void reloadTitle()
	{
		// Besides the parent's title reset, shows the loading circle and sends the table and chat
		// requests again.
		showLoadingCircle( false, content );
		NetworkService.sendTableAction( GameController.currentGameId, (byte) GameController.currencyType );
		NetworkService.requestGlobalChatList();

		setTitle( AbstractScreen.VIEWPORT_WIDTH > 480 ? NetworkService.currentServer.name + " - " +
				GameController.getGameTitle( GameController.currentGameId )
				: abbreviateName( NetworkService.currentServer.name ) + " - "
						+ GameController.getGameTitle( GameController.currentGameId ) );
		GameController.transitioning = false;
		GameController.refreshHeadActors();
		requestExit();
	}

	@Override
	public void back()
	{
		// Clears the game id and the screen stack before sliding to the main screen, then sends
		// game type 0 with ExitToLobbyCallback.
		GameController.setCurrentGameId( (byte) -1 );
		game.clearScreenStack();
		GameController.screens.showMainScreen( SlideDirection.fromLeft );
		NetworkService.setGameType( 0, new ExitToLobbyCallback( this ) );
	}

	@Override
	public void onAnimated( boolean isFirstLoad )
	{
		super.onAnimated( isFirstLoad );
	}

	@Override
	public void showSpinner()
	{
		// Centres the spinner horizontally over the list and vertically within the list's height;
		// e.g. a 600-wide list at x 320 with a 40-wide spinner gives x = 280 + 320 = 600.
		// lobbyList must already exist.
		spinnerIcon.setPosition( (lobbyList.getWidth() - spinnerIcon.getWidth()) / 2 + lobbyList.getX(),
				(lobbyList.getHeight() - spinnerIcon.getHeight()) / 2 );
		addActor( spinnerIcon );
	}

	@Override
	public void hideSpinner()
	{
		spinnerIcon.remove();
	}

	@Override
	public void actionPerformed( Object actor )
	{
		super.actionPerformed( actor );
		// When the current game is in the favourite list, openGameHall is called for it; otherwise
		// joinGame is called.
		if( favoriteButton == actor )
		{
			if( GameController.getFavoriteGames().contains( GameController.currentGameId, true ) )
			{
				GameController.openGameHall( GameController.currentGameId );
			}
			else
			{
				GameController.joinGame( GameController.currentGameId );
			}
		}
	}
}
