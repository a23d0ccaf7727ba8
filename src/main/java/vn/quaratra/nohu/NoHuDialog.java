/*
 * Modal layer showing the player's NoHu bet history as a paged list. The constructor builds a
 * clipped panel with title, header row, list, pager and close button, and pushes the column widths
 * into NoHuHistoryRow. show requests page 0 through NoHuNetwork and adds the shared instance to
 * the stage; when the server reply reaches onHistoryReceived it is converted into NoHuUserHistory
 * entries and handed to the list adapter. Pager actions call requestPage, closing the loop.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import iwin.vn.json.message.nohu.CardResultData;
import iwin.vn.json.message.nohu.NoHuUserHistory;
import iwin.vn.json.message.nohu.NoHuUserHistoryList;
import iwin.vn.json.message.nohu.NoHuUserHistoryServer;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.Card;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListView;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ModalLayer;

public class NoHuDialog extends ModalLayer {
    /**
     * Shared instance, created lazily by getInstance and the one that show puts on the stage.
     */
    static NoHuDialog instance;
    private ClipGroup panel;
    private ClipGroup scrollArea;
    private ClipGroup listContainer;
    private Table headerTable;
    private Label timeHeader;
    private Label choiceHeader;
    private Label moneyHeader;
    private Label resultHeader;
    private Label emptyLabel;
    private ListView historyList;
    private UserHistoryAdapter historyAdapter;
    private Image closeButton;
    private Image titleImage;
    private PagerWidget pager;
    private ClipGroup pagerBar ;
    /**
     * Height of the pager strip under the list; the background image is extended down by the same
     * amount to cover it.
     */
    private float listOffset = ScreenMetrics.margin * 2;
    private Image pagerBackground ;
    private Image pagerIndicator ;
    public static NoHuDialog getInstance(){
        if(instance == null){
            instance = new NoHuDialog();
        }
        return instance;
    }
    public NoHuDialog(){
        super();
        setBackground(GameController.game.assets.dialogBackground);
        disableClose();
        buildPanel();
    }
    private void buildPanel(){
        panel = new ClipGroup();
        panel.setSize( AbstractScreen.VIEWPORT_WIDTH - ScreenMetrics.margin*4, AbstractScreen.VIEWPORT_HEIGHT * 2 /3);
        // x centres the panel; dividing the spare height by 1.5 instead of 2 lifts it above
        // centre, e.g. viewport 480 and panel 320 give y = 106.7 rather than 80.
        panel.setPosition((AbstractScreen.VIEWPORT_WIDTH -  panel.getWidth()) /2 , (AbstractScreen.VIEWPORT_HEIGHT- panel.getHeight()) /1.5f);
        titleImage = new Image(GameController.game.assets.titleImage);
        titleImage.setPosition(panel.getWidth() /2 - titleImage.getWidth()/2, panel.getHeight() - titleImage.getHeight());

        scrollArea = new ClipGroup();
        scrollArea.setSize(panel.getWidth(), panel.getHeight() - titleImage.getHeight());

        pagerBackground = new Image(GameController.game.assets.pagerBackground);
        pagerBackground.setSize(scrollArea.getWidth(),scrollArea.getHeight() + listOffset);
        pagerBackground.setPosition(0 ,- listOffset);
        scrollArea.addActor(pagerBackground);
        listContainer = new ClipGroup();
        closeButton = new Image(GameController.game.assets.closeIcon);
        closeButton.addListener(new CloseDialogListener(this));
        // The close icon overhangs the list area's top-right corner: half its width past the right
        // edge, and all but a fifth of its height above the top.
        closeButton.setPosition(scrollArea.getRight() - closeButton.getWidth()/2
        		, scrollArea.getTop() - closeButton.getHeight()/5);
        listContainer.addActor(closeButton);
        
        buildHeader();
        buildList();
        buildPager();
        panel.addActor(titleImage);
        panel.addActor(scrollArea);
        panel.addActor(listContainer);
        addActor(panel);
    }
	private void buildHeader() {
		headerTable = new Table();
		headerTable.setBackground(GameController.game.assets.headerBackground);
		headerTable.setSize(scrollArea.getWidth(), ScreenMetrics.cellGap*2/3 );
		headerTable.setPosition(0, scrollArea.getHeight() - headerTable.getHeight());
		headerTable.right().top();

		BitmapFont font;
		font = GameController.game.assets.font;  
		timeHeader = UiFactory.createLabel(font , MessageText.getText(1237), Align.center);
		timeHeader.setEllipsis(true);
		choiceHeader = UiFactory.createLabel(font ,MessageText.getText(1374), Align.center);
		choiceHeader.setEllipsis(true);
		moneyHeader = UiFactory.createLabel(font,MessageText.getText(141), Align.center);
		moneyHeader.setEllipsis(true);
		resultHeader = UiFactory.createLabel(font,  MessageText.getText(1375), Align.center);
		resultHeader.setEllipsis(true);
		
		headerTable.defaults().expandY().fillY();
		// Column shares are 25%, 20%, 20% and 35% of the header width; NoHuHistoryRow receives the
		// same shares so row cells line up under their headers.
		headerTable.add(timeHeader).width(headerTable.getWidth()*2.5f/10);
		headerTable.add(choiceHeader).width(headerTable.getWidth()*2f/10);
		headerTable.add(moneyHeader).width(headerTable.getWidth()*2f/10);
		headerTable.add(resultHeader ).width(headerTable.getWidth()*3.5f/10);
		// Rows span the full panel width and are half a cellGap tall, while the header is two
		// thirds of a cellGap.
		NoHuHistoryRow.setColumnLayout((int)panel.getWidth() , ScreenMetrics.cellGap/2, 0, (int)( headerTable.getWidth()*2.5f/10)
				,(int)( headerTable.getWidth()*2f/10)
				,(int)( headerTable.getWidth()*2f/10)
				,(int)( headerTable.getWidth()*3.5f/10)
		, 0, 0);
		emptyLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE,  MessageText.getText(821), Align.center);
		// Centred in the list area; setHistoryList shows it only while there are no entries.
		emptyLabel.setPosition( (scrollArea.getWidth() - emptyLabel.getWidth()) /2 , (scrollArea.getHeight() - emptyLabel.getHeight())/2);

		scrollArea.addActor(headerTable);
		scrollArea.addActor(emptyLabel);
	}
	private void buildList() {
		ListView.Style style = new ListView.Style();
		style.itemStyle.divider = GameController.game.assets.itemDivider;
		style.itemStyle.fontColor = Color.WHITE;
		style.itemStyle.edge = new TextureRegionDrawable(GameController.game.assets.edgeImage);
		style.itemStyle.padding = ScreenMetrics.margin;
		// Second argument is the rounded count of row heights that fit below the header, plus 3.
		historyList = new ListView( style,   Math.round(headerTable.getY()/NoHuHistoryRow.panelHeight + 3),  NoHuHistoryRow.panelHeight);
		historyList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_NONE);
		// Height is capped near ten rows: with row height 40, 500 units of space give 380 (9.5
		// rows) and 300 give 280; the half row left free is at the bottom, where the list starts.
		historyList.setSize(scrollArea.getWidth(), (scrollArea.getHeight() - headerTable.getHeight()) > ( NoHuHistoryRow.panelHeight*10) ? 
				(NoHuHistoryRow.panelHeight*10 -  NoHuHistoryRow.panelHeight/2) : (scrollArea.getHeight() - headerTable.getHeight() -  NoHuHistoryRow.panelHeight/2));
		historyList.setPosition(0,  NoHuHistoryRow.panelHeight/2);
		scrollArea.addActor(historyList);
		historyAdapter = new UserHistoryAdapter();
		historyList.setAdapter(historyAdapter);

	}
    public void buildPager(){
        // create pager bar and indicator
        pagerBar = new ClipGroup();
        pagerIndicator = new Image(GameController.game.assets.pagerIndicatorImage);
        pagerBar.addActor(pagerIndicator);

        pagerBar.setSize(scrollArea.getWidth(), listOffset);

        pagerIndicator.setWidth(pagerBar.getWidth());
        // In scrollArea terms this puts the indicator level with the list's bottom edge, just
        // above the pager strip.
        pagerIndicator.setPosition(0 , pagerBar.getHeight() + historyList.getY());

        // add to scrollArea

        pagerBar.setPosition(0, - pagerBar.getHeight());
        scrollArea.addActor(pagerBar);
        // create pager, position it

        pager = new PagerWidget();
        pagerBar.addActor(pager);

        // Centred in the strip, then raised by half the list's y offset.
        pager.setPosition(pagerBar.getWidth()/2 -  pager.getWidth()/2,
                pagerBar.getHeight()/2 - pager.getHeight()/2
                        + historyList.getY()/2);
        // PagerUpdateAction turns this action into requestPage calls on the dialog.
        pager.setAction(new PagerUpdateAction(this));
    }
    
    public boolean show(boolean invisible){
    	// Only the request is sent here; the adapter keeps its current items until the reply
    	// arrives.
    	this.requestPage( 0);
    	panel.clearActions();
		panel.setVisible(true);
		panel.getColor().a = 1;
		// When true, every panel child pops in from 10% scale to full size over 0.5 s with a
		// SwingOut(0.45) overshoot.
		if (invisible) {
			Interpolation.SwingOut swook = new Interpolation.SwingOut(0.45f);
			for (int j = 0; j < panel.getChildren().size; j++) {
				Actor tmp = panel.getChildren().get(j);
						
				tmp.setOrigin(Align.center);
				tmp.setScale(0.1f);
				tmp.clearActions();
				tmp.clearActions();
				
				tmp.addAction(Actions.scaleTo(1, 1, 0.5f, swook));
			}		
		}
		background.setVisible(true);
		
		panel.clearActions();
		// Adds the shared instance from getInstance to the stage's layers, creating it if none
		// exists yet.
		GameController.game.getStage().addLayer(getInstance());
		// Header labels re-read their MessageText entries on every show.
		refreshHeaderText();
		// Game mode 1 uses the active close icon; every other mode uses the plain one.
		if(GameController.defaultGameMode == 1)
			closeButton.setDrawable(GameController.game.assets.closeIconActive);
		else closeButton.setDrawable(GameController.game.assets.closeIcon);
		
		NoHuUserHistoryList testPlr = new NoHuUserHistoryList();
		for(int i=0; i < 5; i++){
			NoHuUserHistory acc = new NoHuUserHistory();
			acc.time = 12122016;
			acc.HuChoice = i*1000;
			acc.resultMoney = i*2000;
			acc.result = "1234*{}? " + i;
			for(int j=0; j < 5; j++){
				CardResultData accD = new CardResultData();
				accD.dataCard = "" + j;
				accD.type = j%4;
				acc.cardResult.add(accD);
			}
			testPlr.userHistoryList.add(acc);
		}
    	return true;
    }
    public void setHistoryList(NoHuUserHistoryList historyList) {
    	// The empty label is visible exactly when there are no entries; the adapter then takes the
    	// new items and notifies its listeners.
    	if(historyList.userHistoryList.size > 0) emptyLabel.setVisible(false);
    	else emptyLabel.setVisible(true);
    	
    	historyAdapter.setItems(historyList.userHistoryList);
    	historyAdapter.notifyListeners();
    }
    private void refreshHeaderText(){
    	timeHeader.setText( MessageText.getText(1237));
    	choiceHeader.setText( MessageText.getText(1374));
    	moneyHeader.setText( MessageText.getText(141));
    	resultHeader.setText(  MessageText.getText(1375));

    }
    
    public void onHistoryReceived(NoHuUserHistoryServer server)   {
		pager.setPageCount( server.totalPage );
		pager.goToPage( server.page);
		NoHuUserHistoryList temp = new NoHuUserHistoryList();
		NoHuUserHistory tmp = null;
		CardResultData tmpRes = null;
		Card tmpCard =null;
		// Each server entry maps betMoney to HuChoice and receivedMoney to resultMoney; result is
		// left unset.
		for(int i=0; i<server.history.size; i++){
			tmp = new NoHuUserHistory();
			tmp.time = server.history.get(i).time ;
			tmp.HuChoice = server.history.get(i).betMoney ;
			tmp.resultMoney = server.history.get(i).receivedMoney ;
			for( int k =0 ; k < server.history.get(i).cards.length ; k++ ) {
				// Each raw card value becomes a Card (second argument 1) only to obtain its rank
				// label and suit index, which NoHuHistoryRow.buildCards turns into icons 0-3.
				tmpCard = new Card(server.history.get(i).cards[k], 1);
				tmpRes = new CardResultData();
				tmpRes.dataCard = tmpCard.getLabel();
				tmpRes.type = tmpCard.suit;
				tmp.cardResult.add(tmpRes);
			}
			temp.userHistoryList.add(tmp);
		}
		
		this.setHistoryList(temp);
		// Same formula as buildPager, repeated after setPageCount so centring uses the pager's
		// current size.
		pager.setPosition(pagerBar.getWidth()/2 -  pager.getWidth()/2,
		        pagerBar.getHeight()/2 - pager.getHeight()/2
		        + historyList.getY()/2);
	}
    public void requestPage(int newPageIndex) {
		// The list changes only when onHistoryReceived is later called with the reply.
		NoHuNetwork.getInstance().requestUserHistory(newPageIndex);
	}
}
