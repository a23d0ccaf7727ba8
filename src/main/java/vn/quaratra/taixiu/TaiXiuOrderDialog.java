/*
 * Modal dialog that lists user orders (rank, user, win) inside a panel with a header image and a
 * close button. It is reached through a lazily created shared instance. The constructor builds the
 * panel, and buildHeader sets UserOrderRow's static column sizes and the header position before
 * buildList sizes the list view and attaches a TaiXiuOrderAdapter that uses them. show()
 * optionally scales the children in, adds the shared instance to the current screen, calls
 * NetworkService.requestTaiXiuTopUsers and refreshes the header texts. updateOrders is then given
 * the resulting list, toggles the empty label and notifies the adapter.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import iwin.vn.json.message.taixiu.TaiXiuUserOrderList;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListView;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ModalLayer;

/**
 * Dialog showing the list of Tai Xiu user orders.
 *
 */
public class TaiXiuOrderDialog extends ModalLayer { 
	
	/**
	 * Created by getInstance; show() adds this shared instance to the screen.
	 */
	static TaiXiuOrderDialog instance;
	
	private ClipGroup panel, contentPanel, buttonPanel;
	private Image headerImage;
	private Table headerTable;
    private Label orderColumnLabel, userColumnLabel, winColumnLabel;
    private Label emptyLabel;
    
    
	private ListView orderList;
	private TaiXiuOrderAdapter orderAdapter ;
	
	
	private ImageButton closeButton;
	
	/**
	 * Creates the dialog on the first call and returns the same object afterwards.
	 */
	public static TaiXiuOrderDialog getInstance() {
		if(instance==null) instance = new TaiXiuOrderDialog();
		return instance;
	}
	
	public TaiXiuOrderDialog() {
		
		setBackground(GameController.game.assets.dialogBackground);
		this.disableClose();
		
		initLayout();
	}
	
	
	private void initLayout() {
		
		
		
		panel = new ClipGroup();
		panel.setSize(AbstractScreen.VIEWPORT_WIDTH*2/3, AbstractScreen.VIEWPORT_HEIGHT*2/3);
		
		// The panel is two thirds of the viewport each way and centred horizontally. Dividing the
		// free height by 1.5 instead of 2 lifts it above the vertical centre: a 480 viewport
		// height gives a 320 panel at y 106.7 rather than 80.
		panel.setPosition((AbstractScreen.VIEWPORT_WIDTH-panel.getWidth())/2, (AbstractScreen.VIEWPORT_HEIGHT-panel.getHeight())/1.5f);
		
		headerImage = new Image(GameController.game.assets.headerImage);
		// Centred horizontally and flush with the panel's top edge.
		headerImage.setPosition(panel.getWidth()/2 - headerImage.getWidth()/2, 	panel.getHeight()-headerImage.getHeight());
		
		
		contentPanel = new ClipGroup();
		// Fills the panel below the header image, from the panel's origin.
		contentPanel.setSize(panel.getWidth(), panel.getHeight()-headerImage.getHeight());
		
		
		contentPanel.background = GameController.game.assets.contentBackground;
		
		
		buttonPanel = new ClipGroup();
		
		closeButton = UiFactory.createImageButton(GameController.game.assets.closeButtonImage, new DialogCloseListener(this));
		// The button straddles the content panel's top-right corner, half its width past the right
		// edge and four fifths of its height above the top.
		closeButton.setPosition(contentPanel.getRight()-closeButton.getWidth()/2, contentPanel.getTop()-closeButton.getHeight()/5);
		buttonPanel.addActor(closeButton);
		
		buildHeader();
		buildList();
		
		panel.addActor(headerImage);
		panel.addActor(contentPanel);
		panel.addActor(buttonPanel);
		
		this.addActor(panel);
	}
	
	
	/**
	 * Must run before buildList, which reads headerTable's position and UserOrderRow.rowHeight,
	 * both set here.
	 */
	private void buildHeader() {
		headerTable = new Table();
		headerTable.setBackground(GameController.game.assets.headerBackground);
		// The header strip is two thirds of cellGap high and pinned to the top of the content
		// panel.
		headerTable.setSize(panel.getWidth(), ScreenMetrics.cellGap*2/3);
		headerTable.setPosition(0, contentPanel.getHeight()-headerTable.getHeight());
		headerTable.right().top();

		
		BitmapFont font = GameController.game.assets.defaultFont;
		
		
		orderColumnLabel = UiFactory.createLabel(font, MessageText.getText(1233));
		userColumnLabel = UiFactory.createLabel(font, MessageText.getText(1234));
		winColumnLabel = UiFactory.createLabel(font, String.format(MessageText.getText(1235), GameController.getCurrencyDisplay()));
		
		headerTable.defaults().expandY().fillY();
		// Columns split the header width 1:2:2, so a 600-wide header gives 120, 240 and 240.
		headerTable.add(orderColumnLabel).width(headerTable.getWidth() / 5);
		headerTable.add(userColumnLabel).width(headerTable.getWidth() * 2 / 5);
		headerTable.add(winColumnLabel).width(headerTable.getWidth() * 2 / 5);

		
		// Rows get the same 1/5, 2/5, 2/5 widths so their cells line up under the headings; row
		// height is half of cellGap.
		UserOrderRow.setColumnSizes((int)contentPanel.getWidth(), 
				ScreenMetrics.cellGap/2, 
				(int)headerTable.getWidth() / 5, 
				(int)headerTable.getWidth() * 2 / 5,
				(int)headerTable.getWidth() * 2 / 5);

		// Centred empty-state text, visible until updateOrders receives a non-empty list.
		emptyLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.WHITE, MessageText.getText(821), Align.center);
		emptyLabel.setPosition((contentPanel.getWidth()-emptyLabel.getWidth())/2, (contentPanel.getHeight()-emptyLabel.getHeight())/2);
		
		contentPanel.addActor(headerTable);
		contentPanel.addActor(emptyLabel);
		
	}
	
	
	private void buildList() {
		ListView.Style style = new ListView.Style();

		style.itemStyle.background = GameController.game.assets.itemBackgroundTexture;
		style.itemStyle.fontColor = Color.WHITE;
		style.itemStyle.divider = new TextureRegionDrawable(GameController.game.assets.listBackground);
		style.itemStyle.spacing = ScreenMetrics.margin;
		
		// The second argument is headerTable's y divided by row height, plus 3, rounded: a header
		// at y 300 with 30-high rows gives 13.
		orderList = new ListView(style, Math.round(headerTable.getY()/UserOrderRow.rowHeight + 3), UserOrderRow.rowHeight);
		orderList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_NONE);
		 
		// at most ten rows high, leaving half a row of space below
		orderList.setSize(contentPanel.getWidth(), (contentPanel.getHeight()-headerTable.getHeight())> UserOrderRow.rowHeight*10 ? 
				UserOrderRow.rowHeight*10-UserOrderRow.rowHeight/2 : (contentPanel.getHeight()-headerTable.getHeight()-UserOrderRow.rowHeight/2));
		// With 30-high rows, 400 of free height exceeds 300, so the list is 285 high and its top
		// sits at 300. With 200 free, it is 185 high and its top meets the header at 200.
		orderList.setPosition(0, UserOrderRow.rowHeight/2);
		 
		contentPanel.addActor(orderList);

		orderAdapter = new TaiXiuOrderAdapter();
		orderList.setAdapter(orderAdapter);
		
	}
	
	
	
	
	/**
	 * Resets the panel to visible and opaque, optionally animates, then attaches the shared
	 * instance and refreshes; it always returns true.
	 */
	public boolean show(boolean animated) {
		panel.clearActions();
		panel.setVisible(true);
		panel.getColor().a = 1.0f;

		if (animated) {
			Interpolation interpolation = new Interpolation.SwingOut(0.45f);
			// Each direct child of the panel starts at 10% scale about its centre and swings out
			// to full size over half a second.
			for (int i = 0; i < panel.getChildren().size; i++) {
				Actor child = panel.getChildren().get(i);
				child.setOrigin(Align.center);
				child.setScale(0.1f);
				child.clearActions();
				child.clearActions();
				child.addAction(Actions.scaleTo(1, 1, 0.5f, interpolation));
			}
		}
		background.setVisible(true);
		// Clears only the panel's own actions; the scale actions added to its children keep
		// running.
		panel.clearActions();
		
		GameController.game.getCurrentScreen().addLayer(TaiXiuOrderDialog.getInstance());
		
		// The list is not cleared here, so it keeps its previous items until updateOrders is
		// called.
		NetworkService.requestTaiXiuTopUsers();
		
		// Header texts are read again on each show, so the current message texts and currency
		// display are used.
		updateHeaderText();
		
		return true;
	}
	
	
	/**
	 * Neither list nor its userOrderList may be null; an empty list makes the empty label visible.
	 * The adapter receives the new items before its listeners are notified.
	 */
	public void updateOrders(TaiXiuUserOrderList list)
	{
		if(list.userOrderList.size>0)
			emptyLabel.setVisible(false);
		else
			emptyLabel.setVisible(true);
		
		orderAdapter.setItems(list.userOrderList);
		
		orderAdapter.notifyListeners();
	}
	
	
	
	/**
	 * Uses the same message keys and currency format as buildHeader.
	 */
	private void updateHeaderText() {
		orderColumnLabel.setText(MessageText.getText(1233));
		userColumnLabel.setText(MessageText.getText(1234));
		winColumnLabel.setText(String.format(MessageText.getText(1235), GameController.getCurrencyDisplay()));
	}

}
