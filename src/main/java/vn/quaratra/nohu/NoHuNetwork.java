/*
 * Lazily created singleton that sends NoHu requests to the server. Each method builds a
 * JsonMessage for one IWINCommand, attaches a request body where one is needed, serializes it to a
 * JSON string and hands it to NetworkService. Replies are not handled here.
 */
package vn.quaratra.nohu;

import iwin.vn.json.message.IWINCommand;
import iwin.vn.json.message.JsonMessage;
import iwin.vn.json.message.nohu.NoHuBetRequest;
import iwin.vn.json.message.nohu.NoHuHistoryRequest;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;

public class NoHuNetwork {
    private  static NoHuNetwork instance;

    public static NoHuNetwork getInstance() {
        if (instance == null) {
            instance = new NoHuNetwork();
        }
        return instance;
    }
    
    public void requestInfo(){
    	//request
        JsonMessage msg = new JsonMessage(GameController.defaultGameMode == 2 ? IWINCommand.NOHU_GET_INFO_RUBY: IWINCommand.NOHU_GET_INFO);
        String str = msg.serialize();
        NetworkService.sendJsonString(str);
    }

    public void requestBet(int jarId, long money){
    	//request
        JsonMessage msg = new JsonMessage(IWINCommand.NOHU_BET);
        NoHuBetRequest req = new  NoHuBetRequest();
        req.jarId = jarId;
        req.betMoney = money;
        // The current game mode doubles as the money type, here and in both paged requests.
        req.moneyType = GameController.defaultGameMode; 
        msg.setData(req);
        String str = msg.serialize();
        NetworkService.sendJsonString(str);

    }

    public void requestUserHistory(int index){
    	//request
        JsonMessage msg = new JsonMessage(IWINCommand.NOHU_GET_USER_HISTORY);
        NoHuHistoryRequest req = new  NoHuHistoryRequest();
        req.page = index;
        req.moneyType = GameController.defaultGameMode; 
        msg.setData(req);
        String str = msg.serialize();
        NetworkService.sendJsonString(str);
    }

    public void requestListNoHu(int index){
    	//request
        JsonMessage msg = new JsonMessage(IWINCommand.NOHU_GET_LIST_NOHU);
        // Reuses the history request body, so only page and moneyType are sent.
        NoHuHistoryRequest req = new  NoHuHistoryRequest();
        req.page = index;
        req.moneyType = GameController.defaultGameMode; 
        msg.setData(req);
        String str = msg.serialize();
        NetworkService.sendJsonString(str);
    }
    public void requestClose(){
    	//request
        JsonMessage msg = new JsonMessage(IWINCommand.NOHU_CLOSE);
        String str = msg.serialize();
        NetworkService.sendJsonString(str);
    }
}
