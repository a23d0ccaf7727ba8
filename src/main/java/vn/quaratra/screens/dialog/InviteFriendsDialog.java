/*
 * Slide-in dialog for picking friends from the social platform to invite. FriendListAdapter keeps
 * every fetched friend in one list and a search-filtered view in another; the ListView draws the
 * view through reusable FriendItem rows, and selection lives in each FacebookFriend's selected
 * flag, so it survives filtering. slideIn shows and animates the dialog, starts a friend fetch
 * handed to FriendListHandler, and selects all friends already held. The invite button label
 * carries the selected count and is refreshed by refreshTexts, and its click goes to
 * InviteBatcher.
 */
package vn.quaratra.screens.dialog;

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
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.facebook.FacebookFriend;

import java.util.ArrayList;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.RotatingImage;
import vn.quaratra.screens.ui.CircularAvatarActor;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListView;
import vn.quaratra.screens.ui.list.ListenerList;
import vn.quaratra.screens.ui.list.SelectableItem;
import vn.me.a.platform.Platform;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.FilteredTextField;
import vn.me.util.Utils;

public class InviteFriendsDialog extends CloseableDialog {

	/**
	 * Created on the first getInstance call and returned by every later one; setting it to null
	 * makes the next call build a fresh dialog.
	 */
	public static InviteFriendsDialog instance;

	public static InviteFriendsDialog getInstance() {
		if (instance == null)
			instance = new InviteFriendsDialog();
		return instance;
	}

	static final class FriendItem extends SelectableItem {

		/**
		 * Rows are half the viewport wide, and the content panel uses the same width.
		 */
		public static final float itemWidth = AbstractScreen.VIEWPORT_WIDTH / 2;

		private static final float iconSize = ScreenMetrics.fontSizeM;

		/**
		 * An icon plus one margin above and below: with fontSizeM 24 and margin 8, rows are 40
		 * high.
		 */
		public static final float itemHeight = iconSize + ScreenMetrics.margin * 2;

		private CircularAvatarActor avatar;

		private Label nameLabel;

		private Button checkButton;

		private Image checkImage;

		private Button footerButton;

		/**
		 * Builds the child actors; avatar is added last so scene2d draws it above the others, and
		 * checkImage draws above checkButton.
		 */
		public FriendItem() {
			addListener(new EmptyGestureListener(this));
			if (avatar == null) {
				avatar = new CircularAvatarActor(GameController.game.assets.defaultAvatar.getRegion());
			}
			if (nameLabel == null) {
				nameLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, "", Align.left);
				nameLabel.setEllipsis(true);
			}

			if (checkButton == null) {
				checkButton = UiFactory.createImageButton(GameController.game.assets.checkOffRegion, null);
			}

			if (checkImage == null) {
				checkImage = new Image(GameController.game.assets.checkOnRegion);
			}

			if (footerButton == null) {
				footerButton = UiFactory.createImageButton(GameController.game.assets.loadingRegion, null);
			}

			addActor(nameLabel);

			addActor(checkButton);

			addActor(checkImage);

			addActor(footerButton);

			addActor(avatar);

			TextUtils2.setGroupTouchableOnly(this);
		}

		/**
		 * Must run before toggle, which reads the friend back from the user object; layout is
		 * redone on every bind.
		 */
		public void bind(FacebookFriend friend) {
			setUserObject(friend);
			layoutItem();
			// The avatar picture is requested for every bound friend, so a reused item never
			// keeps its previous image.
			avatar.setAvatarUrl(friend.picture.data.url);
			nameLabel.setText(friend.name);
			// The on-image placed over the off-button shows the tick only for selected friends.
			checkImage.setVisible(friend.selected);
		}

		public void toggle() {
			FacebookFriend f = (FacebookFriend) getUserObject();
			f.toggleSelected();
			checkImage.setVisible(f.selected);
		}

		private void layoutItem() {
			final float padding = ScreenMetrics.margin;

			setSize(FriendItem.itemWidth, FriendItem.itemHeight);

			avatar.setSize(iconSize, iconSize);
			avatar.setPosition(padding, getHeight() / 2 - avatar.getHeight() / 2);

			// Name width leaves out the avatar and six paddings: width 400, padding 8 and avatar
			// right edge 32 give 400 - 32 - 48 = 320.
			nameLabel.setWidth(getWidth() - avatar.getRight() - padding * 6);
			UiFactory.packLayout(nameLabel);
			// Avatar top minus half its height is the avatar's middle, so the label is centred
			// vertically on it.
			nameLabel.setPosition(avatar.getRight() + padding, avatar.getTop() - avatar.getHeight() / 2 - nameLabel.getHeight() / 2);

			checkImage.setPosition(getWidth() - padding - checkImage.getWidth(),
					getHeight() / 2 - checkImage.getHeight() / 2);

			// Placed with checkImage's size so the off-button and the tick overlap exactly.
			checkButton.setPosition(getWidth() - padding - checkImage.getWidth(),
					getHeight() / 2 - checkImage.getHeight() / 2);

			footerButton.setSize(getWidth() - 2 * padding, GameController.game.assets.loadingRegion.getRegionHeight());
			footerButton.setPosition(avatar.getX(), avatar.getY() - padding);
		}
	}

	/**
	 * Adapter over two lists: allFriends holds every friend and drives selection, while
	 * visibleFriends is the filtered subset, kept in allFriends order, that getCount and getItem
	 * expose to the ListView.
	 */
	static final class FriendListAdapter extends ListenerList {

		final ArrayList<FacebookFriend> allFriends = new ArrayList<FacebookFriend>();

		private final ArrayList<FacebookFriend> visibleFriends = new ArrayList<FacebookFriend>();

		public FriendListAdapter() {

		}

		/**
		 * Walks allFriends, so selected friends hidden by the filter are still returned, in list
		 * order.
		 */
		public ArrayList<String> getSelectedIds() {
			ArrayList<String> out = new ArrayList<String>();
			int size = allFriends.size();
			for (int i = 0; i < size; i++) {
				if (allFriends.get(i).selected) {
					out.add(allFriends.get(i).id);
				}
			}
			return out;
		}

		public int getSelectedCount() {
			int out = 0;
			int size = allFriends.size();
			for (int i = 0; i < size; i++) {
				out += allFriends.get(i).selected ? 1 : 0;
			}
			return out;
		}

		/**
		 * Marks every friend, hidden ones included, as selected or not, then redraws the rows.
		 */
		public void setAllSelected(boolean selected) {
			int size = allFriends.size();
			for (int i = 0; i < size; i++) {
				allFriends.get(i).selected = selected;
			}
			notifyListeners();
		}

		@Override
		public int getCount() {
			return visibleFriends.size();
		}

		/**
		 * The index counts within visibleFriends, not allFriends, so it must be below getCount.
		 */
		public Object getItem(int index) {
			return visibleFriends.get(index);
		}

		public void clear() {
			allFriends.clear();
			visibleFriends.clear();
		}

		/**
		 * Copies the elements into allFriends and resets the view to all of them, dropping any
		 * filter; listeners are not notified here. A null or empty list leaves both lists empty.
		 */
		public void setFriends(ArrayList<FacebookFriend> list) {
			clear();
			if (!Utils.isEmpty(list))
				allFriends.addAll(list);

			visibleFriends.addAll(allFriends);
		}

		/**
		 * The actor handed back by the ListView must be a FriendItem from an earlier call; bind
		 * overwrites its friend and layout.
		 */
		@Override
		public Actor obtainActor(int index, Actor reusableActor, Group parent) {
			FriendItem item = (FriendItem) reusableActor;
			if (item == null) {
				item = new FriendItem();
			}

			item.bind((FacebookFriend) getItem(index));

			return item;
		}

		/**
		 * Unlike setAllSelected, notifies listeners only when at least one flag actually changed,
		 * so re-selecting an all-selected list triggers no redraw.
		 */
		public void selectAll(boolean select) {
			boolean change = false;
			int size = allFriends.size();
			for (int i = 0; i < size; i++) {
				if (allFriends.get(i).selected != select) {
					change = true;
					allFriends.get(i).selected = select;
				}
			}

			if (change) {
				notifyListeners();
			}
		}

		// Case-insensitive name filter; an empty text shows every friend.
		public void filter(String text) {
			visibleFriends.clear();
			if (!Utils.isEmpty(text)) {
				int size = allFriends.size();
				for (int i = 0; i < size; i++) {
					// Substring match with both sides lower-cased: text "an" matches "Lan" and
					// "ANH".
					if (allFriends.get(i).name.toLowerCase().contains(text.toLowerCase())) {
						visibleFriends.add(allFriends.get(i));
					}
				}
			} else {
				visibleFriends.addAll(allFriends);
			}

			// Listeners are notified even when the visible set did not change.
			notifyListeners();
		}
	}

	static final String TAG = InviteFriendsDialog.class.getSimpleName();

	/**
	 * Clipping container holding every control; children added later draw on top.
	 */
	private ClipGroup contentPanel;

	/**
	 * Package-private so helper listeners such as ListTapListener can reach the list and the
	 * adapter.
	 */
	ListView friendList;

	FriendListAdapter adapter;

	private TextButton inviteButton;

	private Image backgroundImage;

	private Image selectImage;

	/**
	 * Starts checked and is checked again by loadFriends, matching selectAll(true).
	 */
	CheckBox selectAllBox;

	private Label titleLabel;
	private Label searchLabel;

	private Table searchBar;

	FilteredTextField searchField;

	private RotatingImage loadingIndicator;

	public InviteFriendsDialog() {
		// Text id 757 serves both as the title and as the invite button's label prefix.
		super(MessageText.getText(757), true);

		setMovable(false);

		contentPanel = new ClipGroup();
		contentPanel.setClipping(true);
		// One row wide and the viewport height less half a margin.
		contentPanel.setSize(FriendItem.itemWidth, AbstractScreen.VIEWPORT_HEIGHT - ScreenMetrics.margin / 2);
		getContentTable().pad(0);
		getButtonTable().pad(0);
		getContentTable().add(contentPanel).size(contentPanel.getWidth(), contentPanel.getHeight());
		// Taps left of the dialog, at negative x, hide the list through ListTapListener.
		addListener(new ListTapListener(this));

		ListView.Style style = new ListView.Style();
		style.edgeHeight = ScreenMetrics.headerHeight;
		style.itemStyle.background = GameController.game.assets.panelBackground;
		style.itemStyle.font = GameController.game.assets.font;
		style.itemStyle.fontColor = Color.WHITE;
		style.itemStyle.selectedBackground = GameController.game.assets.selectionBackground;
		style.itemStyle.padding = ScreenMetrics.margin;

		// The item height is truncated to int for the ListView.
		friendList = new ListView(style, 8, (int) FriendItem.itemHeight);
		friendList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_NONE);
		friendList.setItemListener(new CheckTapListener(this));
		friendList.setFlingListener(new PanListener(this));
		// Leaves 1.7 cells for the top and bottom bars and sits one cell up, above the invite
		// button row: with height 480 and cellSize 40 the list spans y 40 to 452.
		friendList.setSize(contentPanel.getWidth(), contentPanel.getHeight() - ScreenMetrics.cellSize * 1.7f);
		friendList.setY(ScreenMetrics.cellSize);

		adapter = new FriendListAdapter();
		friendList.setAdapter(adapter);
		// The adapter is still empty here, so the label first ends in "(0)"; refreshTexts updates
		// the count.
		inviteButton = UiFactory.createSecondaryButton(GameController.game.assets.buttonSkin, MessageText.getText(757)
				+ " (" + adapter.getSelectedCount() + ")",
				new InviteBatcher(this));
		inviteButton.setHeight(ScreenMetrics.rowHeight);
		// Layout runs before getPrefWidth is read so the width fits the label text, but it never
		// drops below sectionHeight.
		inviteButton.invalidate();
		inviteButton.layout();
		inviteButton.setWidth(Math.max(ScreenMetrics.sectionHeight, inviteButton.getPrefWidth()));
		// Right-aligned along the bottom edge of the panel.
		inviteButton.setPosition(contentPanel.getWidth() - inviteButton.getWidth() - ScreenMetrics.margin, 0);

		backgroundImage = new Image(style.background);
		backgroundImage.setScaling(Scaling.stretch);
		// Strip behind the bottom row, as tall as the invite button; it is added first so it draws
		// beneath everything.
		backgroundImage.setSize(contentPanel.getWidth(), inviteButton.getHeight());

		contentPanel.addActor(backgroundImage);

		// Off-tick at the select-all box's spot, drawn under the box because it is added earlier.
		selectImage = new Image(GameController.game.assets.checkOffRegion);
		selectImage.setPosition(
				contentPanel.getWidth() - ScreenMetrics.margin - GameController.game.assets.checkOffRegion.getRegionWidth(),
				contentPanel.getHeight() - selectImage.getHeight() - ScreenMetrics.margin / 2);

		CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle();
		checkBoxStyle.checkboxOn = new TextureRegionDrawable(GameController.game.assets.checkOnRegion);
		checkBoxStyle.checkboxOff = new TextureRegionDrawable(GameController.game.assets.checkOffRegion);
		checkBoxStyle.fontColor = Color.WHITE;
		checkBoxStyle.font = GameController.game.assets.font;

		selectAllBox = new CheckBox("", checkBoxStyle);

		selectAllBox.getCell(selectAllBox.getLabel()).left();
		selectAllBox.getCell(selectAllBox.getImage()).right();
		// Starts checked to match the all-selected state that loadFriends sets; clicks go to
		// CheckClickListener.
		selectAllBox.setChecked(true);
		selectAllBox.addListener(new CheckClickListener(this));

		UiFactory.packLayout(selectAllBox);
		selectAllBox.setPosition(
				contentPanel.getWidth() - ScreenMetrics.margin - GameController.game.assets.checkOffRegion.getRegionWidth(),
				contentPanel.getHeight() - selectAllBox.getHeight() - ScreenMetrics.margin / 2);

		titleLabel = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(1129));
		titleLabel.getStyle().fontColor = Color.valueOf("00c0ff");
		// Vertically centred on the select-all box.
		titleLabel.setPosition(ScreenMetrics.margin,
				selectAllBox.getY() + (selectAllBox.getHeight() - titleLabel.getHeight()) / 2);

		searchLabel = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(800));
		// Ends two margins left of the select-all box, at the title's y.
		searchLabel.setPosition(selectAllBox.getX() - searchLabel.getWidth() - ScreenMetrics.margin * 2,
				titleLabel.getY());

		searchBar = new Table();
		searchBar.setSize(contentPanel.getWidth(),
				GameController.game.assets.checkOffRegion.getRegionHeight() + ScreenMetrics.margin / 2);
		// Header strip across the top, a third of a margin below the top edge, tall enough for the
		// tick plus half a margin.
		searchBar.setPosition(0, contentPanel.getHeight() - searchBar.getHeight() - ScreenMetrics.margin / 3);
		searchBar.setBackground(GameController.game.assets.headerBackground);

		searchField = UiFactory.createTextField(Color.BLACK, GameController.game.assets.font,
				FilteredTextField.InputType.any, MessageText.getText(556), "");
		// Text changes in the search field are passed to SearchSubmitListener.
		searchField.textChangeListener = new SearchSubmitListener(this);
		// Fills the bottom row to the left of the invite button and shares its y.
		searchField.setSize(contentPanel.getWidth() - inviteButton.getWidth() - ScreenMetrics.margin * 2,
				ScreenMetrics.rowHeight);
		searchField.invalidate();
		searchField.layout();
		searchField.setY(inviteButton.getY());

		loadingIndicator = new RotatingImage();
		loadingIndicator.invalidate();
		loadingIndicator.layout();

		// Centred in the panel, but only added to it by setLoadingVisible.
		loadingIndicator.setPosition((contentPanel.getWidth() - loadingIndicator.getWidth()) / 2,
				(contentPanel.getHeight() - loadingIndicator.getHeight()) / 2);

		// The list is added first so the header and the bottom controls draw over its edges.
		contentPanel.addActor(friendList);

		contentPanel.addActor(searchBar);
		contentPanel.addActor(selectImage);
		contentPanel.addActor(selectAllBox);
		contentPanel.addActor(titleLabel);
		contentPanel.addActor(searchLabel);
		contentPanel.addActor(inviteButton);
		contentPanel.addActor(searchField);

	}

	/**
	 * The invite label shows the current selected count, so three selected friends give the 757
	 * text followed by " (3)".
	 */
	final void refreshTexts() {

		inviteButton.setText(MessageText.getText(757) + " (" + adapter.getSelectedCount() + ")");
		titleLabel.setText(MessageText.getText(1129));
		searchLabel.setText(MessageText.getText(800));
		searchField.setMessageText(MessageText.getText(556));
	}

	// The loading indicator is only shown while visible and the list is still empty.
	public void setLoadingVisible(boolean visible, int size) {
		// size is the number of friends held: visible with 0 adds the spinner, visible with 5
		// removes it.
		if (visible) {
			if (size == 0) {
				contentPanel.addActor(loadingIndicator);
			} else {
				contentPanel.removeActor(loadingIndicator);
			}
		} else {
			contentPanel.removeActor(loadingIndicator);
		}
	}

	public void slideIn() {
		show(GameController.game.getStage());
		refreshTexts();
		Interpolation i = Interpolation.fade;
		// Starts at x equal to the viewport width, fully off the right edge, then eases over 0.4 s
		// until its right edge meets the screen's; NoopAction runs once the move ends.
		setPosition(AbstractScreen.VIEWPORT_WIDTH, 0);
		addAction(Actions.sequence(Actions.moveTo(AbstractScreen.VIEWPORT_WIDTH - getWidth(), 0, 0.4f, i),
				new NoopAction(this)));

		loadFriends();
		// refreshTexts runs again after loadFriends so the invite count reflects selectAll(true)
		// on the friends already held.
		refreshTexts();
	}

	/**
	 * The spinner appears only when no friends are held yet; FriendListHandler is passed to
	 * fetchFriends, and selection and the box are reset to all on the friends held when the fetch
	 * starts.
	 */
	private void loadFriends() {
		setLoadingVisible(true, adapter.allFriends.size());

		Platform.instance.getSocialPlatform().fetchFriends(new FriendListHandler(this));

		adapter.selectAll(true);

		selectAllBox.setChecked(true);

	}

	@Override
	public void onOpen() {
		super.onOpen();
		titleLabel.setText(MessageText.getText(1129));
		searchLabel.setText(MessageText.getText(800));
		searchField.setMessageText(MessageText.getText(556));
	}

}
