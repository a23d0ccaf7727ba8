/*
 * A lazily created singleton that routes incoming message objects to UI singletons. Game info and
 * bet results go to NohuLayer2, user history goes to NoHuDialog, and user lists go to NohuLayer's
 * history page. It keeps no state besides its instance.
 */
package vn.quaratra.nohu;

import iwin.vn.json.message.nohu.NoHuBetResult;
import iwin.vn.json.message.nohu.NoHuGameInfo;
import iwin.vn.json.message.nohu.NoHuListUser;
import iwin.vn.json.message.nohu.NoHuUserHistoryServer;

public class NoHuDispatcher {
	private static NoHuDispatcher instance;
	
	public static NoHuDispatcher getInstance() {
		if(instance == null) {
			instance = new NoHuDispatcher();
		}
		return instance;
	}
	
	public void updateGameInfo(NoHuGameInfo data) {
		NohuLayer2.getInstance().setGameInfo(data);
	}
	
	public void updateBetResult(NoHuBetResult data) {
		NohuLayer2.getInstance().onBetResult(data);
	}
	
	public void updateUserHistory(NoHuUserHistoryServer data) {
		NoHuDialog.getInstance().onHistoryReceived(data);
	}
	
	public void updateListUser(NoHuListUser data) {
		NohuLayer.getInstance().setHistoryPage(data);
	}
}
