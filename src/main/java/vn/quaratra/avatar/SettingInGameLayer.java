/*
 * Builds a slide-in settings panel shown during a game, holding two header groups of option rows
 * in a scrolling list. The right group holds a toggle, effect and music volume sliders and a
 * language choice. The left group holds a room password field, a seat-count choice, a row that
 * opens the money dialog and a speed choice. The constructor reads the game id and builds every
 * row once. show() picks which groups enter the list, loads current values into the rows and
 * animates them in; tryClose() animates them out and pushes a changed password through
 * BoardCommands when the table may be edited.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.screens.BaseScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.FilterableList;
import vn.quaratra.screens.ui.FilterableList.ListItem;
import vn.quaratra.screens.ui.FilterableList.ListItem.ListItemStyle;
import vn.quaratra.screens.ui.OptionRow;
import vn.quaratra.screens.ui.SelectBoxEx;
import vn.quaratra.screens.ui.SliderEx;
import vn.quaratra.services.FileImageCache;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.Language;
import vn.me.a.screen.ModalLayer;
import vn.me.util.Utils;

public class SettingInGameLayer extends ModalLayer implements ActionCallback{
	/**
	 * The byte values 0 to 2 are passed straight to setOptionIndex on the speed row in show(), so
	 * their order must match the order of that row's three options.
	 */
	public enum Speed {
		FAST((byte) 0),
		NORMAL((byte) 1),
		SLOW((byte) 2);
		private byte value;
		private Speed(byte value){
			this.value=value;
		}
		public byte getValue(){
			return this.value;
		}
	}

	private String layerName;
	
	private ClipGroup panel;
	/**
	 * Filled once by buildLayout: topItems goes into rightGroup and bottomItems into leftGroup.
	 * bottomItems[2] stays null for every game in the skip list in buildBottomItems.
	 */
	OptionRow[] topItems, bottomItems;

	/**
	 * Header items that hold the rows; they reach contentTable only in show(), and leftGroup is
	 * added there only when the table may be edited.
	 */
	private ListItem leftGroup, rightGroup;
	private NinePatchDrawable focusDrawable, normalDrawable;
	private ScrollPane scrollPane;
	private FilterableList contentTable;
	
	private GameId gameId;
	/**
	 * Set through setOpened, which also swaps the panel background to match.
	 */
	private boolean opened;
	
	public SettingInGameLayer( ){
		this.layerName = "SettingInGameLayer";
		// Read once here and never refreshed; it must be set before buildLayout, because
		// buildBottomItems uses it to decide which rows exist.
		this.gameId = GameId.fromId(GameController.currentGameId);
		this.opened = false;
		this.enableClose();
		this.buildLayout();
	}

	@Override
	public void actionPerformed(Object source) {
		// Rows report themselves as the source, so dispatch compares by identity against the built
		// rows.
		if(source == this.topItems[1]){
			// Effect volume follows the slider value on each change.
			GameController.setEffectVolume(this.topItems[1].getSliderValue());
		}
		else if(source == this.topItems[2]){
			// Background music is started before the volume is applied, and only when the music
			// row is checked and the current screen is a BaseScreen.
			if(this.topItems[2].isChecked() && ((GameController.game.getScreen()) instanceof BaseScreen)){
				((BaseScreen)GameController.game.getScreen()).playBackgroundMusic();
			}
			GameController.setMusicVolume(this.topItems[2].getSliderValue());
		}
		else if(source == this.topItems[0]){
			// Row 0's checked state goes to setSoundEnabled, while show() reloads that check from
			// isVibrationEnabled.
			GameController.setSoundEnabled(this.topItems[0].isChecked());
		}else if(source == this.bottomItems[2]){
			// The money row opens the dialog on the current game screen, if there is one, and then
			// removes this layer.
			GameScreen currentScreen = GameController.currentScreen;
			if(currentScreen != null){
				currentScreen.showMoneyDialog();
			}
			this.remove();
		}
	}
	
	
	public void buildLayout(){
		// Extra width on the panel's left, used as the header indent for both groups.
		float indent = ScreenMetrics.margin * 5;
		this.panel = new ClipGroup();
		float panelWidth = AbstractScreen.VIEWPORT_WIDTH / 2;
		// Example: an 800-wide viewport gives a 400 panel plus the indent; a 320-wide viewport
		// gives 192 plus the indent.
		if(AbstractScreen.VIEWPORT_WIDTH <= 320){
			panelWidth = AbstractScreen.VIEWPORT_WIDTH *3/5;
		}
		this.panel.setSize(panelWidth + indent, AbstractScreen.VIEWPORT_HEIGHT);
		
		// Right-aligns the panel against this layer's width, so it sits flush with the right edge.
		this.panel.setPosition(this.getWidth() - (panelWidth+indent), 0f);
		this.addActor(this.panel);

		scrollPane = new ScrollPane(null);
		contentTable = new FilterableList();
		
		ListItemStyle headerStyle = new ListItemStyle();
		headerStyle.headerBackground = GameController.game.assets.headerBackground;
		headerStyle.fontColor = Color.valueOf("fdae09");
		headerStyle.rowHeight = ScreenMetrics.headerHeight * 4 / 7;
		this.leftGroup = new ListItem(MessageText.getText(1133), false, headerStyle);
		this.leftGroup.setShowCount(false);
		this.leftGroup.setHeaderTouchable(false);
		this.leftGroup.setIndent(indent);
		// A fresh style object for each group, so the two headers share no style instance.
		headerStyle = new ListItemStyle();
		headerStyle.headerBackground = GameController.game.assets.headerBackground;
		headerStyle.fontColor = Color.valueOf("fdae09");
		headerStyle.rowHeight = ScreenMetrics.headerHeight * 4 / 7;
		this.rightGroup = new ListItem(MessageText.getText(1134), false, headerStyle);
		this.rightGroup.setShowCount(false);
		this.rightGroup.setHeaderTouchable(false);
		this.rightGroup.setIndent(indent);
				
		focusDrawable = null;
		normalDrawable = new NinePatchDrawable(GameController.game.assets.normalPatch);
		
		// Both builders only add rows to the groups; which groups are shown is decided later in
		// show().
		this.buildBottomItems();
		this.buildTopItems();

		// The scroll pane fills the whole panel and scrolls contentTable inside it.
		scrollPane.setSize(this.panel.getWidth(), this.panel.getHeight());
		scrollPane.setWidget(contentTable);
		scrollPane.invalidate();
		this.panel.addActor(scrollPane);
	}
	
	
	public void buildBottomItems(){
		// Four slots; for the skip-list games, slot 2 is left null.
		this.bottomItems = new OptionRow[4];
		
		SelectBoxEx.SelectBoxStyleEx selectBoxStyle = new SelectBoxEx.SelectBoxStyleEx(GameController.game.assets.skin);
		selectBoxStyle.background = new NinePatchDrawable(GameController.game.assets.selectBoxBackground);
		selectBoxStyle.background.setBottomHeight(ScreenMetrics.margin/3);
		selectBoxStyle.scrollStyle.background = GameController.game.assets.scrollBackground;
		selectBoxStyle.listStyle.selection = GameController.game.assets.selection;
		selectBoxStyle.unusedBackground = new NinePatchDrawable(GameController.game.assets.unusedBackground);
		selectBoxStyle.font = GameController.game.assets.font;
		selectBoxStyle.fontColor = Color.WHITE;
		selectBoxStyle.listStyle.fontColorSelected = Color.BLACK;
		selectBoxStyle.unusedInt = ScreenMetrics.cellGap;
		
		// For each game in the list below, the index jumps from 2 to 3, so the loop builds rows 0,
		// 1 and 3 and then ends.
		for(int i=0; i < this.bottomItems.length;i++){
			// these games skip the third row
			if(this.gameId == GameId.GAMEID_BAICAO || this.gameId == GameId.GAMEID_BLACKJACK
					|| this.gameId == GameId.GAMEID_TIENLEN || this.gameId == GameId.GAMEID_TIENLEN_MB
					|| this.gameId == GameId.GAMEID_TIENLEN_SOLO || this.gameId == GameId.GAMEID_BINH
					|| this.gameId == GameId.GAMEID_PHOM_MB || this.gameId == GameId.GAMEID_LIENG
					|| this.gameId == GameId.GAMEID_BAICAORUA || this.gameId == GameId.GAMEID_POKER_HK
					|| this.gameId == GameId.GAMEID_CATTE || this.gameId == GameId.GAMEID_XAM
					|| this.gameId == GameId.GAMEID_CHESS || this.gameId == GameId.GAMEID_CO_UP
					|| this.gameId == GameId.GAMEID_COVUA || this.gameId == GameId.GAMEID_CARO
					|| this.gameId == GameId.GAMEID_DOMINO || this.gameId == GameId.GAMEID_BAUCUA
					|| this.gameId == GameId.GAMEID_TETRIS || this.gameId == GameId.GAMEID_OPENPOKER){
				if(i ==2){
				i=3;	
				}
			}
			
			switch(i){
				case 0:
					String labelText = MessageText.getText(338);
					TextureRegionDrawable icon = new TextureRegionDrawable(GameController.game.assets.iconCell0);
					this.bottomItems[i] = new OptionRow(icon, labelText);
					break;
				case 1:
					labelText = MessageText.getText(339);
					icon = new TextureRegionDrawable(GameController.game.assets.iconCell1);
					// Placeholder seat choices; show() replaces them with values derived from the
					// game's player limit.
					String[] options = new String[]{"4", "3", "2"};
					this.bottomItems[i] = new OptionRow(icon, selectBoxStyle, labelText, options, 0, new IntFieldListener(this));
					break;
				case 2:
					labelText = MessageText.getText(147);
					icon = new TextureRegionDrawable(GameController.game.assets.iconCell2);
					this.bottomItems[i] = new OptionRow(icon, labelText, this);
					break;
				case 3:
					labelText = MessageText.getText(164);
					icon = new TextureRegionDrawable(GameController.game.assets.iconCell3);
					options = new String[] { MessageText.getText(320),MessageText.getText(324), MessageText.getText(328) };
					// Speed options start at index 1, and show() resets them from the table's
					// current speed.
					this.bottomItems[i] = new OptionRow(icon, selectBoxStyle, labelText, options, 1, new SpeedModeListener(this));
					break;
			}

			this.bottomItems[i].setBackgrounds(this.focusDrawable, this.normalDrawable, Color.WHITE);
			// Row 0, the password row, is added for every game except BINH and OPENPOKER. Row 3 is
			// added only for BINH. Rows 1 and 2 are added whenever they were built.
			if(i == 0){
				if(GameController.getCurrentGameType() != GameId.GAMEID_BINH 
					&& GameController.getCurrentGameType() != GameId.GAMEID_OPENPOKER ){
					this.leftGroup.addSubItem(this.bottomItems[i]);
				}
			}else
				if(i == 3){
					if(GameController.getCurrentGameType() == GameId.GAMEID_BINH 
							&& GameController.getCurrentGameType() != GameId.GAMEID_OPENPOKER ){
						this.leftGroup.addSubItem(this.bottomItems[i]);
					}
				}else this.leftGroup.addSubItem(this.bottomItems[i]);
		}
	}
	
	
	public void buildTopItems(){
		// Unlike the bottom rows, all four top rows are always built.
		this.topItems = new OptionRow[4];
		for(int i=0; i < this.topItems.length;i++){
			switch(i){
			case 0:
				String labelText = MessageText.getText(65);
				TextureRegionDrawable icon = new TextureRegionDrawable(GameController.game.assets.iconSetting0);
				this.topItems[i] = new OptionRow(icon, labelText, GameController.isVibrationEnabled(), this);
				break;
			case 1:
				labelText = MessageText.getText(667);
				icon = new TextureRegionDrawable(GameController.game.assets.iconSetting1);
				SliderEx.SliderStyleEx sliderStyle = new SliderEx.SliderStyleEx(GameController.game.assets.skin);
				// Both slider rows use this layer as their listener, so slider and checkbox
				// changes arrive in actionPerformed.
				this.topItems[i] = new OptionRow(icon, labelText, GameController.isEffectEnabled(), sliderStyle, 2, this, this);
				break;
			case 2:
				labelText = MessageText.getText(745);
				icon = new TextureRegionDrawable(GameController.game.assets.iconSetting2);
				sliderStyle = new SliderEx.SliderStyleEx(GameController.game.assets.skin);
				this.topItems[i] = new OptionRow(icon, labelText, GameController.isMusicEnabled(), sliderStyle, 2, this, this);
				break;
			case 3:
				labelText = MessageText.getText(178);
				icon = new TextureRegionDrawable(GameController.game.assets.iconSetting3);
				SelectBoxEx.SelectBoxStyleEx selectBoxStyle = new SelectBoxEx.SelectBoxStyleEx(GameController.game.assets.skin);
				selectBoxStyle.background = new NinePatchDrawable(GameController.game.assets.selectBoxBackground);
				selectBoxStyle.background.setBottomHeight(ScreenMetrics.margin/3);
				selectBoxStyle.scrollStyle.background = GameController.game.assets.scrollBackground;
				selectBoxStyle.listStyle.selection = GameController.game.assets.selection;
				selectBoxStyle.unusedBackground = new NinePatchDrawable(GameController.game.assets.unusedBackground);

				selectBoxStyle.font = GameController.game.assets.font;
				selectBoxStyle.fontColor = Color.WHITE;
				selectBoxStyle.listStyle.fontColorSelected = Color.BLACK;
				selectBoxStyle.unusedInt = ScreenMetrics.cellGap;
				String[] options = new String[]{MessageText.getText(1201) + "", MessageText.getText(1200) + ""};
				int index = 0;
				// The language row starts on index 1 when the cached language is English and on 0
				// otherwise.
				if(FileImageCache.getInstance().getLanguage() == Language.en){
					index = 1;
				}
		        this.topItems[i] = new OptionRow(icon, selectBoxStyle, labelText, options, index, new LanguageListener(this));
		        break;
			}
			// Row 0 is shown only on Android and iOS; rows 1 to 3 are shown on every platform.
			if(i == 0){
				switch (Gdx.app.getType()) {
				case Android:
				case iOS:
					this.rightGroup.addSubItem(this.topItems[i]);		
					break;

				default:
					break;
				}
			}else{
				this.rightGroup.addSubItem(this.topItems[i]);
			}
		}
	}
	
	/**
	 * @return the opened
	 */
	public boolean isOpened() {
		return opened;
	}

	public boolean show(boolean animate, boolean onTop  ){
		// Sets the panel background before anything is drawn.
		this.setOpened(true);
		
		panel.clearActions();
		panel.setVisible(true);
		panel.getColor().a = 1;
		// Each child starts off screen to the right and slides to x 0 with a SwingOut ease; child
		// i waits i times 0.1 s, so child 0 starts at once and child 1 after 0.1 s.
		if(animate){
			Interpolation.SwingOut inter = new Interpolation.SwingOut(0.45f);
			for(int i=0; i <panel.getChildren().size;i++){
				Actor actor = panel.getChildren().get(i);
				actor.setX(AbstractScreen.VIEWPORT_WIDTH);
				actor.clearActions();
				actor.addAction(Actions.delay(i*0.1f, Actions.moveTo(0f, 0f, 0.5f,inter)));
			}
		}
		background.setVisible(true);
		panel.clearActions();
		// The alpha set to 1 above is replaced here, so the panel settles at 0.98.
		panel.getColor().a = 0.98f;
		GameController.currentScreen.addLayer(this);
		
		// Table settings are editable only when no game is running, buzz is off, raw table data is
		// present, and the table owner is the user.
		boolean canIChangeRoomPass = GameController.currentScreen != null 
				&& GameController.currentScreen.currentTurnPlayerId == GameController.currentUser.seat 
				&& !GameController.currentScreen.isBuzzEnabled && !GameController.currentScreen.isGameRunning
				&& GameController.currentScreen.rawData != null && GameController.currentScreen.rawData.length >0;
		
		//update state 
		topItems[0].setChecked(GameController.isVibrationEnabled());
		// Sliders are reloaded from the sound and music managers on each show, so changes made
		// elsewhere are reflected.
		topItems[1].setSliderValue(GameController.game.getSoundManager().getVolume());
		topItems[2].setSliderValue(GameController.game.getMusicManager().getVolume());
		
		// The table group is added and filled only when the user may edit the table.
		if(canIChangeRoomPass && leftGroup != null){
			byte maxPlayers = GameController.getMaxPlayers(GameController.currentGameId);
			contentTable.addItem(leftGroup);
			// fill in the room password and the seat options
			
			if(GameController.roomId != null){
				// The password field shows the current room id, or is cleared when there is none.
				this.bottomItems[0].getTextField().setText(GameController.roomId.toString());
			}else{
				this.bottomItems[0].getTextField().setText("");
			}
			// One entry per seat count from maxPlayers down to 2. Example: maxPlayers 4 gives
			// {"4","3","2"}. maxPlayers must be at least 1, or the array size is negative.
			String[] seatOption = new String[maxPlayers - 1];
			int index = 0;
			for(int i=0; i < seatOption.length; i++){
				seatOption[i] = String.valueOf(maxPlayers - i);
			}
			this.bottomItems[1].setOptions(seatOption, index);
			// Selects by text, so the seat counter must match one of the generated strings.
			this.bottomItems[1].selectOption("" + GameController.currentScreen.seatCounter);
			// Relies on the Speed byte values matching the option order.
			this.bottomItems[3].setOptionIndex(GameController.currentScreen.tableSpeed.getValue());
		}
		// The device group is always added, after the table group when that one is present.
		this.contentTable.addItem(rightGroup);
		return true;
	}
	
	
	@Override
	public void tryClose(){
		// Only the backdrop hides at once; the panel's children slide out over time.
		this.background.setVisible(false);
		Interpolation.SwingOut inter = new Interpolation.SwingOut(0.45f);
		for(int i=0; i <panel.getChildren().size;i++){
			Actor actor = panel.getChildren().get(i);
			float panelWidth = panel.getWidth();
			float y = actor.getY();
			actor.clearActions();
			// Each child slides right by the panel width, keeping its y, with the same staggered
			// 0.1 s delays as show().
			actor.addAction(Actions.delay(i*0.1f, Actions.moveTo(panelWidth, y, 0.5f,inter)));
		}
			
			// Must stay the same condition as in show(); otherwise a password could be sent from a
			// field that show() never filled.
			boolean canIChangeRoomPass = GameController.currentScreen != null 
					&& GameController.currentScreen.currentTurnPlayerId == GameController.currentUser.seat 
					&& !GameController.currentScreen.isBuzzEnabled && !GameController.currentScreen.isGameRunning
					&& GameController.currentScreen.rawData != null && GameController.currentScreen.rawData.length >0;
			if(canIChangeRoomPass && this.bottomItems[0].getTextField().getText() != null){
				String textBoxPass = this.bottomItems[0].getTextField().getText().toString();
				String currentRoomPass = "";
				if(GameController.roomId != null){
					currentRoomPass = GameController.roomId.toString();
				}
				// Together, the three branches send setPassword and update roomId whenever the
				// typed and current passwords differ: changed to a new value, cleared (for example
				// "1234" to ""), or newly set. When both are empty or both are equal, nothing is
				// sent.
				if(!Utils.isEmpty(textBoxPass) && !Utils.isEmpty(currentRoomPass) && !textBoxPass.equals(currentRoomPass)){
					BoardCommands.setPassword(GameController.currentScreen.zoneId, GameController.currentScreen.tableId, textBoxPass);
					GameController.roomId = textBoxPass;
				}else if(Utils.isEmpty(textBoxPass) && !Utils.isEmpty(currentRoomPass)){
					BoardCommands.setPassword(GameController.currentScreen.zoneId, GameController.currentScreen.tableId, textBoxPass);
					GameController.roomId = textBoxPass;
				}else if(Utils.isEmpty(currentRoomPass) && !Utils.isEmpty(textBoxPass)){
					BoardCommands.setPassword(GameController.currentScreen.zoneId, GameController.currentScreen.tableId, textBoxPass);
					GameController.roomId = textBoxPass;
				}
			}
		// Clears the panel background as the last step of closing.
		this.setOpened(false);
	}
	
	public void setOpened(boolean opened) {
		this.opened = opened;
		// The background is visible only while the panel is open.
		if(this.opened){
			panel.background = GameController.game.assets.panelBackground;
		}else{
			this.panel.background = null;
		}
	}
	
	/**
	 * Re-reads every label from MessageText, for example after the language changes.
	 */
	public void refreshLabels(){
		this.leftGroup.setText(MessageText.getText(1133));
		this.rightGroup.setText(MessageText.getText(1134));
		this.bottomItems[0].setLabelText(MessageText.getText(338));
		this.bottomItems[1].setLabelText(MessageText.getText(339));
		// The slider rows are checked for null before relabelling.
		if(topItems[1] != null){
			this.topItems[1].setLabelText(MessageText.getText(667));
		}
		if(topItems[2] != null){
			this.topItems[2].setLabelText(MessageText.getText(745));
		}
		// Rows 2 and 3 are relabelled only for games outside the skip list, since bottomItems[2]
		// exists only for those. Top rows 0 and 3 are relabelled in the same branch.
		if(this.gameId != GameId.GAMEID_BAICAO && this.gameId != GameId.GAMEID_BLACKJACK
				&& this.gameId != GameId.GAMEID_TIENLEN && this.gameId != GameId.GAMEID_TIENLEN_MB
				&& this.gameId != GameId.GAMEID_TIENLEN_SOLO && this.gameId != GameId.GAMEID_BINH
				&& this.gameId != GameId.GAMEID_PHOM_MB && this.gameId != GameId.GAMEID_LIENG
				&& this.gameId != GameId.GAMEID_BAICAORUA && this.gameId != GameId.GAMEID_POKER_HK
				&& this.gameId != GameId.GAMEID_CATTE && this.gameId != GameId.GAMEID_XAM
				&& this.gameId != GameId.GAMEID_CHESS && this.gameId != GameId.GAMEID_CO_UP
				&& this.gameId != GameId.GAMEID_COVUA && this.gameId != GameId.GAMEID_CARO
				&& this.gameId != GameId.GAMEID_DOMINO && this.gameId != GameId.GAMEID_BAUCUA
				&& this.gameId != GameId.GAMEID_TETRIS && this.gameId != GameId.GAMEID_OPENPOKER){
			this.bottomItems[2].setLabelText(MessageText.getText(147));
			this.bottomItems[3].setLabelText(MessageText.getText(164));
			// Resetting the speed options puts the selection back at index 0.
			this.bottomItems[3].setOptions(new String[] { MessageText.getText(320),MessageText.getText(324), MessageText.getText(328) }, 0);
			this.topItems[0].setLabelText(MessageText.getText(65));
			this.topItems[3].setLabelText(MessageText.getText(178));
			// The language selection is recomputed with the same English check buildTopItems uses.
			this.topItems[3].setOptions(new String[]{MessageText.getText(1201) + "", MessageText.getText(1200) + ""}, FileImageCache.getInstance().getLanguage() == Language.en?1:0);
		}
	}
}
