/*
 * Builds a modal panel on the right of the screen where the player ticks users and sends them
 * invitations. buildUi lays out a clipped panel holding a list fed by InviteAdapter, a header with
 * a select-all box, and a send button; setFriends turns PlayerModels into InviteUser rows. Each
 * InviteUser's selected flag is the shared selection state, read and written by the rows, the
 * adapter and the package-level listeners, which use this layer's package-visible fields.
 * showAnimated slides the panel's children in and tryClose slides them back out.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.friend.InviteUser;

import java.util.ArrayList;

import vn.quaririx.iwin.GameController;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.CircularAvatarActor;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListView;
import vn.quaratra.screens.ui.list.ListenerList;
import vn.quaratra.screens.ui.list.SelectableItem;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ModalLayer;

public class InvitationLayer extends ModalLayer {
	private ClipGroup panel;
	/**
	 * X of each panel child, captured on the first showAnimated and indexed like
	 * panel.getChildren(); it brings children back after tryClose has moved them to the panel's
	 * edge.
	 */
	private float[] homeX;
	ListView inviteList;
	InviteAdapter adapter;
	private TextButton inviteButton;
	CheckBox selectAllBox;
	private Image headerBackground;
	private Image headerIcon;
	private Label titleLabel;
	private Label selectedLabel;

	private Table headerBar;
	private Label emptyLabel;
	ArrayList<Integer> selectedIds = new ArrayList<Integer>();

	public InvitationLayer() {
		enableClose();
		
		buildUi();
	}
	
	/**
	 * Fired by TopRefreshListener on a pull; field initializers run before the constructor body,
	 * so it exists before buildUi wires that listener.
	 */
	final ActionCallback closeAction = new CloseListener(this);

	private void buildUi() {
		// Left inset of five margins; the panel is one row plus this inset wide, pinned to the
		// right edge: with viewport width 800 and margin 4, ROW_WIDTH is 400, pad 20, and the
		// panel is 420 wide at getWidth() - 420.
		final float pad = ScreenMetrics.margin * 5;
		
		panel = new ClipGroup();
		// Clipping hides children once tryClose has moved them to x = panel width.
		panel.setClipping(true);
		panel.setSize(InviteCell.ROW_WIDTH + pad, AbstractScreen.VIEWPORT_HEIGHT);
		panel.setPosition(getWidth() - InviteCell.ROW_WIDTH - pad, 0);
		addActor(panel);
		
		ListView.Style listStyle = new ListView.Style();
		listStyle.edgeHeight = ScreenMetrics.headerHeight;
		listStyle.vScrollKnob = new TextureRegionDrawable(GameController.game.assets.scrollKnob);
		listStyle.itemStyle.font = GameController.game.assets.font;
		listStyle.itemStyle.fontColor = Color.WHITE;
		listStyle.vScroll = new TextureRegionDrawable(GameController.game.assets.scrollBar);
		listStyle.itemStyle.padding = ScreenMetrics.margin;

		inviteList = new ListView(listStyle, 8, (int)InviteCell.ROW_HEIGHT);
		
		String[] titles = new String[3];
		titles[0] = MessageText.getText(920);
		titles[1] = MessageText.getText(675);
		titles[2] = MessageText.getText(188);
		inviteList.setHeaders(titles);
		inviteList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_TOP);
		inviteList.setPullListener(new TopRefreshListener(this));
		
		inviteList.setItemListener(new RowTapListener(this));
		inviteList.setFlingListener(new ListPanListener(this));
		// The list rises from y = cellSize, above the button row, and stops 0.7 cellSize short of
		// the panel top.
		inviteList.setSize(
				panel.getWidth(),
				panel.getHeight() - ScreenMetrics.cellSize * 1.7f);
		inviteList.setY(ScreenMetrics.cellSize);
		inviteList.setX(pad);
		adapter = new InviteAdapter();
		inviteList.setAdapter(adapter);

		inviteButton = UiFactory.createTextButton(
				GameController.game.assets.inviteButtonStyle,
				MessageText.getText(757),
				new InviteSendListener(this));
		inviteButton.setHeight(ScreenMetrics.rowHeight);
		// Laying out first makes getPrefWidth reflect the text; the width is then at least
		// sectionHeight, so a pref width of 90 with sectionHeight 120 gives 120.
		inviteButton.invalidate();
		inviteButton.layout();
		inviteButton.setWidth(Math.max(ScreenMetrics.sectionHeight, inviteButton.getPrefWidth()));
		inviteButton.setPosition(
				panel.getWidth() - inviteButton.getWidth() - ScreenMetrics.margin,
				ScreenMetrics.margin / 2);

		// At the panel origin and as tall as the invite button, this image is stretched into a
		// strip behind the button row.
		headerBackground = new Image(listStyle.background);
		headerBackground.setScaling(Scaling.stretch);
		headerBackground.setSize(
				panel.getWidth(),
				inviteButton.getHeight());
		panel.addActor(headerBackground);

		headerBar = new Table();
		headerBar.setSize(
				panel.getWidth() - pad,
				GameController.game.assets.checkRegion.getRegionHeight() + ScreenMetrics.margin / 2);
		headerBar.setPosition(
				pad,
				panel.getHeight() - headerBar.getHeight() - ScreenMetrics.margin / 3);
		headerBar.setBackground(GameController.game.assets.headerBarBackground);

		headerIcon = new Image(GameController.game.assets.checkRegion);
		headerIcon.setPosition(
				panel.getWidth() - ScreenMetrics.margin - GameController.game.assets.checkRegion.getRegionWidth(),
				panel.getHeight() - headerIcon.getHeight() - ScreenMetrics.margin / 2);
		
		// select all
		CheckBox.CheckBoxStyle style = new CheckBox.CheckBoxStyle();
		style.checkboxOn = new TextureRegionDrawable(GameController.game.assets.checkOnRegion);
		style.checkboxOff = new TextureRegionDrawable(GameController.game.assets.checkRegion);
		style.fontColor = Color.WHITE;
		style.font = GameController.game.assets.font;
		selectAllBox = new CheckBox("", style);
		selectAllBox.getCell(selectAllBox.getLabel()).left();
		selectAllBox.getCell(selectAllBox.getImage()).right();
		selectAllBox.setChecked(true);
		selectAllBox.addListener(new SelectAllListener(this));
		UiFactory.packLayout(selectAllBox);
		selectAllBox.setWidth(GameController.game.assets.checkRegion.getRegionWidth() + ScreenMetrics.margin);
		selectAllBox.setPosition(
				panel.getWidth() - selectAllBox.getWidth() - ScreenMetrics.margin / 2,
				panel.getHeight() - selectAllBox.getHeight() - ScreenMetrics.margin / 2);
		
		selectedLabel = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(800));
		selectedLabel.setPosition(
				selectAllBox.getX()
						- selectedLabel.getWidth()
						- ScreenMetrics.margin * 2,
				selectAllBox.getY()
						+ (selectAllBox.getHeight() - selectedLabel.getHeight()) / 2);
		
		titleLabel = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(757));
		titleLabel.getStyle().fontColor = Color.YELLOW;
		titleLabel.setAlignment(Align.left);
		titleLabel.setSize(
				panel.getWidth()
						- selectedLabel.getWidth()
						- selectAllBox.getWidth()
						- ScreenMetrics.margin * 2,
				headerBar.getHeight());
		titleLabel.setPosition(
				pad,
				selectAllBox.getY()
				+ (selectAllBox.getHeight() - titleLabel.getHeight()) / 2);

		emptyLabel = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(1180));
		emptyLabel.setPosition(
				(panel.getWidth() - emptyLabel.getWidth()) / 2,
				panel.getHeight() / 2);
		emptyLabel.setVisible(false);
		
		// Adding order sets draw order and each child's index in homeX and in the show stagger:
		// headerBackground, added earlier, is index 0, and selectAllBox is index 8, drawn over the
		// header bar and icon.
		panel.addActor(inviteList);
		panel.addActor(headerBar);
		panel.addActor(headerIcon);
		panel.addActor(titleLabel);
		panel.addActor(selectedLabel);
		panel.addActor(inviteButton);
		panel.addActor(emptyLabel);
		panel.addActor(selectAllBox);
	}

	/**
	 * Needs a non-null array, as players.size is read first. Each PlayerModel becomes a new
	 * InviteUser with id from seat, avatar from rank, plus name and money; selected keeps the
	 * InviteUser default. The adapter's contents are replaced and its listeners notified.
	 */
	public void setFriends(Array<PlayerModel> players){
		// Only an empty list shows the empty label; the adapter is still reset below.
		emptyLabel.setVisible(players.size<=0);
		final Array<InviteUser> users = new Array<InviteUser>();
		for(int i = 0;i<players.size;i++){
			final InviteUser user = new InviteUser();
			user.id = players.get(i).seat;
			user.avatar = players.get(i).rank;
			user.name = players.get(i).name;
			user.money = players.get(i).getMoney();
			users.add(user);
		}
		adapter.setUsers(users);
		adapter.notifyListeners();
	}

	/**
	 * Makes the panel visible, puts or animates the children back to homeX, then adds this layer
	 * to the current screen, requests table info and refreshes the texts; it returns true in every
	 * case.
	 */
	public boolean showAnimated(boolean animated, boolean push) {
		panel.clearActions();
		setPanelBackground(true);
		panel.setVisible(true);
		panel.getColor().a = 1;
		// the children's places as built, kept before a close slides them away
		if (homeX == null) {
			// Captured only once because after tryClose every child sits at x = panel width.
			homeX = new float[panel.getChildren().size];
			for (int i = 0; i < homeX.length; i++) {
				homeX[i] = panel.getChildren().get(i).getX();
			}
		}
		if (animated) {
			// Each of the nine children starts at x = VIEWPORT_WIDTH and waits 0.02 s per index;
			// moves last 0.2 s, so index 8 starts at 0.16 s and lands at 0.36 s.
			Interpolation swingOut = new Interpolation.SwingOut(0.05f);
			for (int i = 0; i < panel.getChildren().size; i++) {
				Actor a = panel.getChildren().get(i);
				final float tx = homeX[i];
				final float ty = a.getY();
				a.setX(AbstractScreen.VIEWPORT_WIDTH);
				a.clearActions();
				a.addAction(Actions.delay(
						0.02f * i,
						Actions.moveTo(tx, ty, 0.2f, swingOut)));
			}
		} else {
			for (int i = 0; i < panel.getChildren().size; i++) {
				Actor a = panel.getChildren().get(i);
				a.clearActions();
				a.setX(homeX[i]);
			}
		}
		background.setVisible(true);
		panel.clearActions();
		panel.getColor().a = 0.98f;
		GameController.game.getCurrentScreen().addLayer(this);
		BoardCommands.requestTableInfo();
		refreshTexts();
		return true;
	}

	/**
	 * Hides the layer's background, slides every child at once (the per-index delay is zero) to x
	 * = panel width over 0.1 s, and drops the panel background; the layer itself is not removed
	 * here.
	 */
	@Override
	public void tryClose() {
		background.setVisible(false);
		Interpolation swingOut = new Interpolation.SwingOut(0.2F);
		for(int i = 0; i < this.panel.getChildren().size; ++i) {
			Actor a = this.panel.getChildren().get(i);
			float tx = this.panel.getWidth();
			float ty = a.getY();
			a.clearActions();
			a.addAction(Actions.delay(0.0F * (float)i, Actions.moveTo(tx, ty, 0.1F, swingOut)));
		}

		this.setPanelBackground(false);
	}

	public void setPanelBackground(boolean on) {
		if(on) {
			this.panel.background = GameController.game.assets.panelBackground;
		} else {
			this.panel.background = null;
		}

	}

	public void refreshTexts() {
		titleLabel.setText(MessageText.getText(757));
		selectedLabel.setText(MessageText.getText(800));
		inviteButton.setText(MessageText.getText(757));
	}

	/**
	 * One list row: avatar, name and money labels, a check image for the user's flag, and an
	 * action button under the avatar. With fontSizeM 32 and margin 4, ROW_HEIGHT is 40; ROW_WIDTH
	 * is half the viewport.
	 */
	static final class InviteCell extends SelectableItem {
		public static final float ROW_WIDTH;
		private static final float ICON_SIZE;
		public static final float ROW_HEIGHT;

		private Button actionButton;
		private CircularAvatarActor avatar;
		private Label nameLabel;
		private Label moneyLabel;
		private Button checkButton;
		private Image checkIcon;

		static {
			ROW_WIDTH = AbstractScreen.VIEWPORT_WIDTH / 2;
			ICON_SIZE = ScreenMetrics.fontSizeM;
			ROW_HEIGHT = ICON_SIZE + ScreenMetrics.margin * 2;
		}

		public InviteCell() {
			addListener(new CellTouchListener(this));

			avatar = new CircularAvatarActor(GameController.game.assets.defaultAvatar.getRegion());

			nameLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, "", Align.left);
			nameLabel.setEllipsis(true);

			moneyLabel = UiFactory.createLabel(GameController.game.assets.font, Color.YELLOW, "", Align.left);
			moneyLabel.setEllipsis(true);
			checkButton = UiFactory.createImageButton(GameController.game.assets.checkRegion, null);
			checkIcon = new Image(GameController.game.assets.checkOnRegion);

			actionButton = UiFactory.createImageButton(GameController.game.assets.actionDrawable, null);

			addActor(nameLabel);
			addActor(moneyLabel);
			addActor(checkButton);
			addActor(checkIcon);
			addActor(actionButton);
			addActor(avatar);

			// RowTapListener casts the tap target to InviteCell, so a tap targeting one of these
			// children would fail that cast.
			TextUtils2.setGroupTouchableOnly(this);
		}

		/**
		 * Stores the user as the user object that updateSelection reads, lays the row out and
		 * fills the labels; the avatar is set only while isSelected() is true, otherwise the
		 * previous one stays.
		 */
		public void bind(InviteUser user) {
			setUserObject(user);
			layoutRow();
			if (isSelected()) {
				// load avatar
				avatar.setAvatarByIndex(user.avatar);
			}
			nameLabel.setText(user.name);
			moneyLabel.setText(TextUtils2.formatCurrency(user.getMoney()));
			checkIcon.setVisible(user.selected);
		}
		/**
		 * Must follow bind, since it toggles the user stored there.
		 */
		public void updateSelection() {
			final InviteUser user = ((InviteUser) getUserObject());
			user.toggleSelected();
			checkIcon.setVisible(user.selected);
		}
		private void layoutRow() {
			final float pad = ScreenMetrics.margin;
			setSize(ROW_WIDTH, ROW_HEIGHT);
			avatar.setSize(ICON_SIZE, ICON_SIZE);
			avatar.setPosition(
					pad,
					getHeight() / 2 - avatar.getHeight() / 2);
			// Six pads are left for the check image: a row of 400, avatar right 36 and pad 4 give
			// 400 - 36 - 24 = 340.
			nameLabel.setWidth(getWidth() - avatar.getRight() - pad * 6);
			moneyLabel.setWidth(nameLabel.getWidth());
			UiFactory.packLayout(nameLabel);
			UiFactory.packLayout(moneyLabel);
			// Both label heights plus a margin, so the pair is centred on the avatar: avatar 32,
			// labels 12 each and margin 4 give 28, leaving 2 above the name and 2 below the money.
			final float ggap = nameLabel.getHeight() + moneyLabel.getHeight() + ScreenMetrics.margin;
			nameLabel.setPosition(
					avatar.getRight() + pad,
					avatar.getTop() - (avatar.getHeight() - ggap) / 2 - nameLabel.getHeight());
			moneyLabel.setPosition(
					nameLabel.getX(),
					avatar.getY() + (avatar.getHeight() - ggap) / 2);
			checkIcon.setPosition(
					getWidth() - pad - checkIcon.getWidth(),
					getHeight() / 2 - checkIcon.getHeight() / 2);
			checkButton.setPosition(
					getWidth() - pad - checkIcon.getWidth(),
					getHeight() / 2 - checkIcon.getHeight() / 2);
			// Spans the row less two pads, one pad below the avatar: with ROW_HEIGHT 40 the
			// avatar's y is 4, so pad 4 puts the button at y 0.
			actionButton.setSize(getWidth() - pad * 2, GameController.game.assets.actionDrawable.getMinHeight());
			actionButton.setPosition(
					avatar.getX(),
					avatar.getY() - pad);
		}
	}


	/**
	 * getCount and getItem read visibleUsers while the selection counts read users; setUsers and
	 * clearUsers give both lists the same entries.
	 */
	static final class InviteAdapter extends ListenerList {
		final ArrayList<InviteUser> users = new ArrayList<InviteUser>();
		private final ArrayList<InviteUser> visibleUsers = new ArrayList<InviteUser>();

		public InviteAdapter() {
		}

		public ArrayList<Integer> getSelectedIds() {
			final ArrayList<Integer> ids = new ArrayList<Integer>();
			for (int i = 0, len = users.size(); i < len; ++i) {
				if (users.get(i).selected) {
					ids.add(users.get(i).id);
				}
			}
			
			return ids;
		}
		public int countSelected() {
			int s = 0;
			for (int i = 0, len = users.size(); i < len; ++i) {
				if (users.get(i).selected) {
					++s;
				}
			}
			return s;
		}
		@Override
		public int getCount() {
			return visibleUsers.size();
		}

		public Object getItem(int position) {
			return this.visibleUsers.get(position);
		}

		public void clearUsers() {
			users.clear();
			visibleUsers.clear();
		}

		/**
		 * A null array leaves both lists empty; a non-InviteUser element throws
		 * ClassCastException. Listeners are not notified here, so setFriends does it.
		 */
		public void setUsers(Array<? extends Object> users) {
			clearUsers();
			if (users != null) {
				for (int i = 0; i < users.size; ++i) {
					this.users.add((InviteUser) users.get(i));
				}
			}
			this.visibleUsers.addAll(this.users);
		}

		@Override
		public Actor obtainActor(final int position, Actor convertView, Group parent) {
			InviteCell row = (InviteCell) convertView;
			if (row == null) {
				row = new InviteCell();
			}
			row.bind((InviteUser) getItem(position));
			return row;
		}
		/**
		 * Notifies only if a flag changed: with every user already selected, select true sends
		 * nothing.
		 */
		public void selectAll(boolean select) {
			boolean changed = false;
			for (int i = 0, len = users.size(); i < len; ++i) {
				if (users.get(i).selected != select) {
					changed = true;
					users.get(i).selected = select;
				}
			}

			if (changed) {
				notifyListeners();
			}
		}
	}
}
