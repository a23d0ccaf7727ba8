/*
 * Third step of the exit chain. Once the game list is loaded, it picks the loader for the current
 * GameId and passes it a per-game listener. Most of those listeners store a start listener as the
 * screen's return listener and then begin the transition. Several ids share one loader and one
 * listener, and any other id loads nothing.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.quaratra.tournament.TournamentScreen;
import vn.quaratra.screens.pickroom2.PickRoomScreen2;
import vn.me.a.screen.ActionCallback;

class GameTypeDispatchListener implements ActionCallback {
	final GameLoadListener parent;
	GameTypeDispatchListener(GameLoadListener parent) {
		this.parent = parent;
	}
	@Override
	public void actionPerformed(Object param) {
		// Ids that share a case, such as GAMEID_TIENLEN, GAMEID_TIENLEN_SOLO and
		// GAMEID_TIENLEN_MB, get the same listener and therefore the same start call.
		switch (BaseScreen.getCurrentGameType()) {
		case GAMEID_TIENLEN:
		case GAMEID_TIENLEN_SOLO:
		case GAMEID_TIENLEN_MB:
			parent.screen.game.resourceManager.loadGame(new TienLenActionListener(this));
			break;
		case GAMEID_PHOM_MB:
			parent.screen.game.resourceManager.loadGame(new GameTypeActionOne(this));
			break;
		case GAMEID_PHOM_SOLO:
			parent.screen.game.resourceManager.loadGame(new GameTypeActionTwo(this));
			break;
		case GAMEID_BAICAO:
		case GAMEID_BAICAORUA:
			parent.screen.game.resourceManager.loadGame(new GameTypeActionThree(this));
			break;
		case GAMEID_BLACKJACK:
			parent.screen.game.resourceManager.loadGame(new GameTypeActionFour(this));
			break;
		case GAMEID_POKER:
			parent.screen.game.resourceManager.loadPoker(new GameTypeActionFive(this));
			break;
		case GAMEID_CARO:
			parent.screen.game.resourceManager.loadCaro(new GameTypeActionSix(this));
			break;
		case GAMEID_BINH:
		case GAMEID_OPENPOKER:
			parent.screen.game.resourceManager.loadBinh(new BinhActionListener(this));
			break;
		case GAMEID_CHESS:
		case GAMEID_CO_UP:
		case GAMEID_GIAI_DAU_CO_UP:
			parent.screen.game.resourceManager.loadChess(new GameTypeActionSeven(this));
			break;
		case GAMEID_TETRIS:
			parent.screen.game.resourceManager.loadTetris(new GameTypeActionEight(this));
			break;
		case GAMEID_COVUA:
			parent.screen.game.resourceManager.loadCovua(new CovuaActionListener(this));
			break;
		case GAMEID_BAUCUA:
			parent.screen.game.resourceManager.loadBauCua(new BauCuaActionListener(this));
			break;
		case GAMEID_POKER_HK:
			parent.screen.game.resourceManager.loadCardGame(new PokerHkActionListener(this));
			break;
		case GAMEID_LIENG:
			parent.screen.game.resourceManager.loadCardGame(new LiengActionListener(this));
			break;
		case GAMEID_XAM:
			parent.screen.game.resourceManager.loadGame(new XamActionListener(this));
			break;
		case GAMEID_CATTE:
			parent.screen.game.resourceManager.loadGame(new GameTypeActionNine(this));
			break;
		case GAMEID_DOMINO:
			parent.screen.game.resourceManager.loadDomino(new GameTypeActionTen(this));
			break;
		case GAMEID_TUXI:
			parent.screen.game.resourceManager.loadTuXi(new GameTypeActionEleven(this));
			break;
		// An id not listed loads nothing, but the return listener step below still runs.
		default:
			break;
		}
		
		// Runs right after the load call returns, so it copies returnListener as it stands at that
		// moment, which is the per-game listener's value only if that callback has already run.
		// Screens that are PickRoomScreen2 or TournamentScreen leave pendingCallback untouched.
		if(!((parent.screen instanceof PickRoomScreen2)||(parent.screen instanceof TournamentScreen)))
			GameController.pendingCallback = parent.screen.returnListener;
	}
}
