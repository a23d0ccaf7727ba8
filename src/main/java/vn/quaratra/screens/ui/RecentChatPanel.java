/*
 * A single shared panel of chat phrases, laid out as two-column buttons. open attaches it to the
 * stage root and slides the root so the panel appears. loadSuggestions fills the entries from JSON
 * stored in the preferences, writing a default phrase list when none can be read. addRecent
 * rebuilds the buttons after a phrase is used. Tapping a button copies its text into
 * ChatInputPanel's input field and passes the text to the callback given to open.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameController.Dictionary;
import vn.quaratra.chat.ChatUser;
import vn.quaratra.chat.ChatUserList;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.services.FileImageCache;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

public class RecentChatPanel extends ClipGroup implements ActionCallback{
	
	/**
	 * holds recently used texts, and show a drop-down list of texts
	 */
	
	static RecentChatPanel instance;
	/**
	 * Replaced on each open; actionPerformed forwards a tapped phrase to it only when it is
	 * non-null.
	 */
	ActionCallback callback;
	
	Table table;
	TextButton[] buttons;
	/**
	 * Replaced by each rebuild; open scrolls it back to the top.
	 */
	static ScrollPane scrollPane;
	private int maxVisible = 20;

	/**
	 * The count starts at 0 for loaded phrases and rises only in addRecent; findLeastUsed reads
	 * it.
	 */
	class RecentEntry{
		private String text;
		private int count;
		public RecentEntry(String text, int count) {
			super();
			this.text = text;
			this.count = count;
		}
		public String getText() {
			return text;
		}
		public int getCount() {
			return count;
		}
		public void incrementCount(){
			this.count+=1;
		}
	}
	Array<RecentEntry> entries = new Array<RecentEntry>();
	
	/**
	 * Moving the root to -panelY puts the panel's bottom at screen y 0; for example, a panel at y
	 * 300 moves the root to -300. clearActions cancels any slide in progress, and the optional
	 * action runs after the 0.2 s slide.
	 */
	static public void open(ActionCallback callback, Action action){
		RecentChatPanel.getInstance().callback = callback;
		
		Group root = GameController.game.getStage().getRoot();
		root.addActor(RecentChatPanel.getInstance());
		RecentChatPanel.getInstance().setVisible(true);
		RecentChatPanel.getInstance().clearActions();
		root.clearActions();
		MoveToAction moveBy = Actions.moveTo(0, -getInstance().getY(), 0.2f);
		if(action==null){
			root.addAction(moveBy);	
		}
		else 
			root.addAction(Actions.sequence(moveBy, action));
		
		if(scrollPane!=null)
			scrollPane.setScrollY(0);
	}
	/**
	 * Only detaches the panel; the root's position is left as open set it.
	 */
	static public void close(){
		RecentChatPanel.getInstance().remove();
	}
	
	/**
	 * Builds and rebuilds the panel on first use; every later call returns the same instance.
	 */
	static public RecentChatPanel getInstance(){
		if(instance==null) {
			instance = new RecentChatPanel();
			instance.rebuild();
		}
		return instance;
	}
	
	/**
	 * Height is the keyboard height plus cellSize/3. If that sum is under 40, for example when no
	 * keyboard height is known, half the stage height plus cellSize/3 is used instead.
	 */
	public RecentChatPanel() {
		super();
		background = GameController.game.assets.background;
		getColor().a = 1;
		setWidth(GameController.game.getStage().getWidth());
		float keyboardHeight = FileImageCache.getInstance().getKeyboardHeight() + ScreenMetrics.cellSize/3;
		Gdx.app.log("RecentChatViewController", "Keyboard height: " + keyboardHeight);
		int minHeight = 40;
		if(keyboardHeight < minHeight)
			setHeight(GameController.game.getStage().getHeight()/2f + ScreenMetrics.cellSize/3);
		else 
			setHeight(keyboardHeight);

	}
	/**
	 * Reuses the table across calls. Viewports up to 480 high get full top padding, and taller
	 * ones get half. Each cell is half the panel width minus two margins.
	 */
	public void rebuild() {
		
		if(table==null) table = new Table();
		else table.clearChildren();
		loadSuggestions();
		if(AbstractScreen.VIEWPORT_HEIGHT<=480){
			table.defaults().width(getWidth()/2-ScreenMetrics.margin*2).height(getHeight()/4-6).padLeft(ScreenMetrics.margin).padRight(ScreenMetrics.margin).padTop(ScreenMetrics.margin).padBottom(ScreenMetrics.margin-2);
		}
		else
			table.defaults().width(getWidth()/2-ScreenMetrics.margin*2).height(getHeight()/4-6).padLeft(ScreenMetrics.margin).padRight(ScreenMetrics.margin).padTop(ScreenMetrics.margin/2).padBottom(ScreenMetrics.margin/2);
		
		buttons  = new TextButton[maxVisible];
		for (int i = 0; i < buttons.length; i++) {
			// A new row starts before each even index after 0, giving two buttons per row.
			if(i!=0 && i%2==0) {
				table.row();
			}
			// Indexes past 7 reuse entry 7's text and are not added to the table, so at most eight
			// buttons show.
			int entryIndex = i<8?i:7;
			buttons[i] = UiFactory.createTextButton(GameController.game.assets.covuaHelper,entries.get(entryIndex).getText(), this);
			buttons[i].getLabel().setWrap(true);
			buttons[i].getLabel().setEllipsis(true);
			if(i<8)
				table.add(buttons[i]).height(getHeight()/6);
			
		}
		// The table is sized before the scroll pane takes its width.
		table.layout();
		table.pack();
		scrollPane = new ScrollPane(table);
		scrollPane.setSize(table.getWidth(), getHeight());
		addActor(scrollPane);
	}
	
	/**
	 * Each stored ChatUser nickname becomes a phrase with count 0, and empty nicknames are
	 * skipped. The defaults are saved with userId 1 both when the preference is empty and when
	 * parsing fails.
	 */
	public void loadSuggestions(){
		String list = GameController.game.getPreferences().getString(Dictionary.CHAT_HISTORY);
		
		if (Utils.isEmpty(list)){
			String str = "Nhanh lên pa!:::Tạm biệt em!:::Hehe:::Cho chết! Hihi.:::Thua đi cưng.:::Mày hả bưởi!:::Nhanh đi, nghĩ lâu vậy?:::Sợ rồi à?";
			String[] hint = str.split(":::");
			ChatUserList chatList = new ChatUserList();
			chatList.users = new Array<ChatUser>();
			for (int i = 0; i < hint.length; i++) {
				ChatUser u = new ChatUser();
				u.nickname = hint[i];
				u.userId = 1;
				chatList.users.add(u);
			}
			Json json = new Json();
			String jsonStr = json.toJson(chatList, ChatUserList.class);
			GameController.game.getPreferences().putString(Dictionary.CHAT_HISTORY, jsonStr);
			list = GameController.game.getPreferences().getString(Dictionary.CHAT_HISTORY);
		}

		Json json = new Json();
		ChatUserList result = null;
		try {
			result = json.fromJson(ChatUserList.class, list);
		} catch (Exception e) {
			GameController.game.getPreferences().putString(Dictionary.CHAT_HISTORY, "");
		}
		entries.clear();
		if(result!=null){
			
			for (int i = 0;i<result.users.size;i++) {
				if(!Utils.isEmpty(result.users.get(i).nickname))
				entries.add(new RecentEntry(result.users.get(i).nickname, 0));
			}
		}else{
			String str = "Nhanh lên pa!:::Tạm biệt em!:::Hehe:::Cho chết! Hihi.:::Thua đi cưng.:::Mày hả bưởi!:::Nhanh đi, nghĩ lâu vậy?:::Sợ rồi à?";
			String[] hint = str.split(":::");
			ChatUserList chatList = new ChatUserList();
			chatList.users = new Array<ChatUser>();
			for (int i = 0; i < hint.length; i++) {
				ChatUser u = new ChatUser();
				u.nickname = hint[i];
				u.userId = 1;
				chatList.users.add(u);
			}
			Json json2 = new Json();
			String jsonStr = json2.toJson(chatList, ChatUserList.class);
			GameController.game.getPreferences().putString(Dictionary.CHAT_HISTORY, jsonStr);
			for (int i = 0;i<chatList.users.size;i++) {
				if(!Utils.isEmpty(chatList.users.get(i).nickname))
				entries.add(new RecentEntry(chatList.users.get(i).nickname, 0));
			}
		}
		
		
		
	}
	
	/**
	 * Saves str through FileImageCache under the same key, then updates the in-memory entries.
	 * When nothing matched, the new phrase goes in at the least-used index. update is always true
	 * by the final block, so the buttons are rebuilt for all entries.
	 */
	public void addRecent(String str){
		
		table.clearChildren();
		FileImageCache.getInstance().saveString(Dictionary.CHAT_HISTORY, str);
		
		boolean update = false;
		for (int i = 0; i < entries.size; i++) {
			RecentEntry entry = entries.get(i);
			// Matching is exact and case-sensitive.
			if(entry.getText().compareTo(str)==0) {
				entry.incrementCount();
				// move the matching entry to the front
				for (int j = 0; j < i; j++) {
					entries.swap(i, j);
				}
				update = true;
			}
		}
		// Drops the last entry once there are more than 21, before any insertion.
		if(entries.size>21) entries.pop();
		if(!update){
			entries.insert(findLeastUsed(), new RecentEntry(str, 0));
			update = true;
		}
		if(update){
			buttons  = new TextButton[entries.size];
			// For example, with 22 entries, 22 buttons are built and the first 20 are added to the
			// table.
			int max = entries.size<=maxVisible?entries.size:maxVisible;
			for (int i = 0; i < buttons.length; i++) {
				if(i!=0 && i%2==0) {
					table.row();
					
				}
				buttons[i] = UiFactory.createTextButton(GameController.game.assets.covuaHelper,entries.get(i).getText(), this);
				buttons[i].getLabel().setWrap(true);
				buttons[i].getLabel().setEllipsis(true);
				if(i<max)
					table.add(buttons[i]).height(getHeight()/6);
			}
		}
	}

	/**
	 * Returns the first index with the lowest count below 100. It returns 0 for an empty list, or
	 * when every count is 100 or more.
	 */
	private int findLeastUsed(){
		int index = 0;
		int min = 100;
		for (int i = 0; i < entries.size; i++) {
			RecentEntry entry = entries.get(i);
			if(entry.getCount()<min) {
				min = entry.getCount();
				index = i;
			}
		}
		return index;
	}
	/**
	 * Matches the sender by identity against the current buttons.
	 */
	@Override
	public void actionPerformed(Object sender) {
		if(callback!=null)
			for (TextButton button : buttons) {
				if(button==sender) {
					ChatInputPanel.getInstance().inputField.setText(button.getText().toString());
					callback.actionPerformed(button.getText().toString());
				}
			}
	}

}
