/*
 * Runs once assets are loaded and routes by gameId after hiding any wait dialog: -1 goes to the
 * main screen and an invalid id shows the default message. A valid id leads to the tournament info
 * request, the CuocChau asset load or a card-game command for new-lobby games. Any other game
 * opens the game lobby with a setGameType request whose reply RefreshCallback handles.
 */
package vn.quaririx.iwin;

import vn.quaratra.tournament.TournamentService;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class TableSync implements ActionCallback {
    final GameEntryCallback parent;

    TableSync(GameEntryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(Object param) {
        DialogUtil.hideWaitDialog();
        // -1 is checked before isValidGame, so it never reaches the validity check.
        if (parent.gameId == (byte) -1) {
            GameController.screens.showMainScreen(SlideDirection.fromRight);
        } else if (GameController.isValidGame(parent.gameId)) {
            switch (GameId.fromId(parent.gameId)) {
                case GAMEID_GIAI_DAU_CO_UP:
                    // on the lobby, where TournamentHandler takes it down (the friends screen may not exist yet)
                    GameController.screens.mainScreen.showLoadingCircle(true, GameController.screens.mainScreen.getLoadingRequest());
                    TournamentService.getInfo();
                    return;
                case GAMEID_WORLDCUP_CUOCCHAUA:
                    GameController.game.assets.loadCuocChau(new ShowGameScreenCallback(this));
                    return;
                default:
                    if (GameController.getNewLobbyGames().contains(parent.gameId, true)) {
                        GameController.lastGameId = parent.gameId;
                        // currencyType is narrowed to a byte, so only its low eight bits are sent.
                        NetworkService.sendCardGameCommand(parent.gameId, (byte) GameController.currencyType);
                        return;
                    }
                    GameController.screens.showGameLobby(SlideDirection.fromRight, parent.gameId);
                    GameController.screens.roomLobbyScreen.showLoadingCircle(true, GameController.screens.roomLobbyScreen.getContentGroup2());
                    // This wait dialog stays up until RefreshCallback hides it.
                    DialogUtil.showDefaultWaitDialog();
                    NetworkService.setGameType(parent.gameId, new RefreshCallback(this));
                    return;
            }
        } else {
            DialogUtil.showDefaultMessage();
        }
    }
}
