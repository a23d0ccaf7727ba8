/*
 * Receives decoded Tai Xiu server messages and forwards each to the screen component that shows
 * it. Game info goes to the Tai Xiu layer when that screen is current and otherwise only drives
 * the countdown panel; bet results, orders, user history, match lists and single matches each go
 * to one singleton. Created lazily on first getInstance call.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.Gdx;

import iwin.vn.json.message.taixiu.TaiXiuBetResult;
import iwin.vn.json.message.taixiu.TaiXiuGameInfo;
import iwin.vn.json.message.taixiu.TaiXiuMatch;
import iwin.vn.json.message.taixiu.TaiXiuMatchList;
import iwin.vn.json.message.taixiu.TaiXiuUserHistoryList;
import iwin.vn.json.message.taixiu.TaiXiuUserOrderList;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.CountdownPanel;

public class TaiXiuMessageHandler {
    private static TaiXiuMessageHandler instance;

    public static TaiXiuMessageHandler getInstance() {
        if (instance == null) {
            instance = new TaiXiuMessageHandler();
        }
        return instance;
    }

    /**
     * Screen ids 100 and 101 get the full game info; any other screen gets only the timers.
     */
    public void onGameInfo(TaiXiuGameInfo info, byte bet) {
        Gdx.app.log("TaiXiuMessageHandler", "onReceivedTaiXiuInfo : " + info);
        if (GameController.currentScreenId == 100 || GameController.currentScreenId == 101) {
            TaiXiuLayer.getInstance().onGameInfo(info, bet);
        } else {
            // Passes remaining and total times for both the betting and result phases.
            CountdownPanel.getInstance().startCountdown(info.timeBetRemain, info.timeShowResultRemain, info.timeBetTotal, info.timeShowResultTotal);
        }
    }


    public void onBetResult(TaiXiuBetResult result) {
        Gdx.app.log("TaiXiuMessageHandler", "onReceivedTaiXiuBetResult : " + result);
        TaiXiuLayer.getInstance().onBetResult(result);
    }

    public void onUserOrderList(TaiXiuUserOrderList userOrderList) {
        Gdx.app.log("TaiXiuMessageHandler", "onReceivedTaiXiuUserOrderList : " + userOrderList);
        TaiXiuOrderDialog.getInstance().updateOrders(userOrderList);
    }

    public void onUserHistoryList(TaiXiuUserHistoryList userHistoryList) {
        Gdx.app.log("TaiXiuMessageHandler", "onReceivedTaiXiuUserHistoryList : " + userHistoryList);
        TaiXiuHistoryDialog.getInstance().updateHistory(userHistoryList);
    }

    public void onMatchList(TaiXiuMatchList matchList) {
        HistoryPanel.getInstance().updateHistory(matchList);
    }

    /**
     * Delivers the reply to requests from TaiXiuDialog and its arrow and rebet buttons.
     */
    public void onMatch(TaiXiuMatch match) {
        TaiXiuDialog.getInstance().updateMatch(match);
    }
}
