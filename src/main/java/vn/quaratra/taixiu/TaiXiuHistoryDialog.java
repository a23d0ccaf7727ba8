/*
 * Modal dialog that lists the player's TaiXiu bet history in a seven-column table. The constructor
 * builds the layout once: a title image, a body panel holding the header table, the empty-state
 * label and the list, and a footer with the close button. buildHeader also pushes the column
 * widths into TaiXiuHistoryRow's shared statics, which buildList and every row then read. show()
 * resets or animates the dialog, adds it to the current screen and sends a history request; the
 * list is filled later through updateHistory, which feeds the adapter and toggles the empty label.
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

import iwin.vn.json.message.taixiu.TaiXiuUserHistoryList;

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

public class TaiXiuHistoryDialog extends ModalLayer {
	/**
	 * Lazily created by getInstance; show() adds this shared instance to the screen rather than
	 * whichever instance show() was called on.
	 */
	static TaiXiuHistoryDialog instance;
	private ClipGroup root;
	private ClipGroup bodyPanel;
	private ClipGroup footerPanel;
	private Table headerTable;
	private Label headerMatchId;
	private Label headerTime;
	private Label headerChoice;
	private Label headerResult;
	private Label headerBet;
	private Label headerReturn;
	private Label headerReceived;
	private Label emptyLabel;
	private ListView listView;
	private TaiXiuHistoryAdapter adapter;
	private ImageButton closeButton;
	private Image titleImage;
	
	public static TaiXiuHistoryDialog getInstance() {
		if (instance == null) {
			instance = new TaiXiuHistoryDialog();
		}
		return instance;
	}

	public TaiXiuHistoryDialog() {
		setBackground(GameController.game.assets.dialogBackground);
		disableClose();
		buildLayout();
	}

	private void buildLayout() {
		root = new ClipGroup();
		// Width is the viewport minus four margins and height is two thirds of the viewport.
		root.setSize(AbstractScreen.VIEWPORT_WIDTH - ScreenMetrics.margin*4, AbstractScreen.VIEWPORT_HEIGHT* 2 / 3);
		// Centred horizontally; dividing the vertical slack by 1.5 leaves twice as much space
		// below as above, e.g. viewport height 480 and root height 320 give y ≈ 106.7 with 53.3
		// left at the top.
		root.setPosition((AbstractScreen.VIEWPORT_WIDTH - root.getWidth())/2 , (AbstractScreen.VIEWPORT_HEIGHT - root.getHeight())/1.5f);

		titleImage = new Image(GameController.game.assets.titleImage);
		titleImage.setPosition(root.getWidth()/2 - titleImage.getWidth()/2, root.getHeight() - titleImage.getHeight());

		bodyPanel = new ClipGroup();
		// The body fills all of the root below the title image, starting at the root's origin.
		bodyPanel.setSize(root.getWidth() , root.getHeight()-titleImage.getHeight());
		bodyPanel.background = GameController.game.assets.listBackground;

		footerPanel = new ClipGroup();

		closeButton = UiFactory.createImageButton(GameController.game.assets.closeButton, new CloseListener2(this));
		// footerPanel and bodyPanel both sit at the root's origin, so the body's edges serve as
		// footer coordinates; the button straddles the body's top-right corner, half its width
		// past the right edge and one fifth of its height above the top.
		closeButton.setPosition(bodyPanel.getRight() - closeButton.getWidth()/2, bodyPanel.getTop() - closeButton.getHeight()/5);
		footerPanel.addActor(closeButton);

		// Order matters: buildList reads headerTable's position and TaiXiuHistoryRow.rowHeight,
		// and both are set in buildHeader.
		buildHeader();
		buildList();

		// Children draw in the order they are added, so the footer's close button is drawn over
		// the body.
		root.addActor(titleImage);
		root.addActor(bodyPanel);
		root.addActor(footerPanel);

		addActor(root);
	}

	private void buildHeader() {
		headerTable = new Table();
		headerTable.setBackground(GameController.game.assets.headerBackground);
		// The header band is two thirds of cellGap tall and pinned to the top of the body.
		headerTable.setSize(bodyPanel.getWidth(), ScreenMetrics.cellGap*2/3);
		headerTable.setPosition(0, bodyPanel.getHeight() - headerTable.getHeight());
		headerTable.right().top();

		BitmapFont font = GameController.game.assets.defaultFont;

		headerMatchId = UiFactory.createLabel(font, MessageText.getText(1236), Align.center);
		headerMatchId.setEllipsis(true);

		headerTime = UiFactory.createLabel(font, MessageText.getText(1237), Align.center);
		headerTime.setEllipsis(true);

		headerChoice = UiFactory.createLabel(font, MessageText.getText(1238), Align.center);
		headerChoice.setEllipsis(true);

		headerResult = UiFactory.createLabel(font, MessageText.getText(1239), Align.center);
		headerResult.setEllipsis(true);

		headerBet = UiFactory.createLabel(font, MessageText.getText(1240), Align.center);
		headerBet.setEllipsis(true);

		headerReturn = UiFactory.createLabel(font, MessageText.getText(1241), Align.center);
		headerReturn.setEllipsis(true);

		headerReceived = UiFactory.createLabel(font, MessageText.getText(1242), Align.center);
		headerReceived.setEllipsis(true);

		headerTable.defaults().expandY().fillY();

		// Column shares in tenths are 1.5, 3, 1, 1.5, 1, 1 and 1, which add up to exactly the full
		// header width.
		headerTable.add(headerMatchId).width(headerTable.getWidth()*1.5f/10);
		headerTable.add(headerTime).width(headerTable.getWidth()*3f/10);
		headerTable.add(headerChoice).width(headerTable.getWidth()/10);
		headerTable.add(headerResult).width(headerTable.getWidth()*1.5f/10);
		headerTable.add(headerBet).width(headerTable.getWidth()/10);
		headerTable.add(headerReturn).width(headerTable.getWidth()/10);
		headerTable.add(headerReceived).width(headerTable.getWidth()/10);

		// Rows get the same column fractions, truncated to int, plus the root width and a row
		// height of half cellGap; e.g. a width of 700 gives 105, 210, 70, 105, 70, 70, 70.
		TaiXiuHistoryRow.setColumnWidths((int)root.getWidth(),
					ScreenMetrics.cellGap/2,
					(int)(headerTable.getWidth()*1.5f/10),
					(int)(headerTable.getWidth()*3f/10),
					(int)(headerTable.getWidth()/10),
					(int)(headerTable.getWidth()*1.5f/10),
					(int)(headerTable.getWidth()/10),
					(int)(headerTable.getWidth()/10),
					(int)(headerTable.getWidth()/10));

		emptyLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.WHITE, MessageText.getText(821), Align.center);
		// Centred in the body; updateHistory shows it only when there are no records.
		emptyLabel.setPosition((bodyPanel.getWidth() - emptyLabel.getWidth())/2, (bodyPanel.getHeight() - emptyLabel.getHeight())/2);

		bodyPanel.addActor(headerTable);
		bodyPanel.addActor(emptyLabel);
	}

	private void buildList() {
		ListView.Style listStyle = new ListView.Style();
		listStyle.itemStyle.background = GameController.game.assets.itemBackground;
		listStyle.itemStyle.fontColor = Color.WHITE;
		listStyle.itemStyle.edge = new TextureRegionDrawable(GameController.game.assets.edgeImage);
		listStyle.itemStyle.padding = ScreenMetrics.margin;

		// The second argument is the header's y divided by the row height, plus three, rounded;
		// e.g. header y 300 with rows 30 tall gives 13.
		listView = new ListView(listStyle, Math.round(headerTable.getY()/TaiXiuHistoryRow.rowHeight + 3f), TaiXiuHistoryRow.rowHeight);
		listView.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_NONE);
		// The list height is capped at 9.5 rows; e.g. rows 30 tall with 400 px below the header
		// give 285, and with 200 px they give 185.
		listView.setSize(bodyPanel.getWidth(), bodyPanel.getHeight()-headerTable.getHeight() > TaiXiuHistoryRow.rowHeight*10 ? TaiXiuHistoryRow.rowHeight*10 - TaiXiuHistoryRow.rowHeight/2 :  bodyPanel.getHeight()-headerTable.getHeight() - TaiXiuHistoryRow.rowHeight/2);
		// Raising the list by half a row keeps it clear of the body's bottom edge, so with a
		// full-height list its top meets the header.
		listView.setPosition(0,TaiXiuHistoryRow.rowHeight/2);
		bodyPanel.addActor(listView);

		adapter = new TaiXiuHistoryAdapter();
		listView.setAdapter(adapter);
	}

	/**
	 * Always returns true. Root alpha and visibility are reset first, so a dialog hidden or faded
	 * earlier reappears fully opaque.
	 */
	public boolean show(boolean showAnimation) {
		root.clearActions();
		root.setVisible(true);
		root.getColor().a = 1;
		if (showAnimation) {
			Interpolation interpolation = new Interpolation.SwingOut(0.45f);
			// Each direct child of the root scales from 0.1 to full size in 0.5 s around its
			// centre, overshooting slightly because of the swing-out curve.
			for (int i = 0; i < root.getChildren().size; i++) {
				Actor actor = root.getChildren().get(i);
				actor.setOrigin(Align.center);
				actor.setScale(0.1f);
				actor.clearActions();
				actor.clearActions();
				actor.addAction(Actions.scaleTo(1, 1, 0.5f, interpolation));
			}
		}
		background.setVisible(true);

		root.clearActions();
		// Adds the shared instance as a layer on whatever screen is current.
		GameController.game.getCurrentScreen().addLayer(getInstance());

		// The request only starts loading; rows appear when updateHistory receives the reply.
		NetworkService.requestTaiXiuUserHistory();
		// Reloads the seven header texts from MessageText on every show, so texts changed after
		// construction are picked up.
		refreshHeaders();
		return true;
	}
	
	/**
	 * Expects data and its userHistoryList to be non-null, because .size is read directly.
	 */
	public void updateHistory(TaiXiuUserHistoryList data)
	{
		if (data.userHistoryList.size > 0)
		{
			emptyLabel.setVisible(false);
		}
		else
		{
			emptyLabel.setVisible(true);
		}
		// setItems replaces the adapter's contents, and notifyListeners then lets the list rebuild
		// its rows from them.
		adapter.setItems(data.userHistoryList);
		adapter.notifyListeners();
	}

	private void refreshHeaders() {
		headerMatchId.setText(MessageText.getText(1236));
		headerTime.setText(MessageText.getText(1237));
		headerChoice.setText(MessageText.getText(1238));
		headerResult.setText(MessageText.getText(1239));
		headerBet.setText(MessageText.getText(1240));
		headerReturn.setText(MessageText.getText(1241));
		headerReceived.setText(MessageText.getText(1242));
	}

}
