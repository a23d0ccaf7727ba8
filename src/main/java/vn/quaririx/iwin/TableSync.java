package vn.quaririx.iwin;

import vn.quaratra.tournament.TournamentService;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

/**
 * Chooses the destination for gameId once assets are ready. The wait dialog is hidden before any
 * branch runs.
 */
class TableSync implements ActionCallback {
    final GameEntryCallback parent;

    TableSync(GameEntryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(Object param) {
        DialogUtil.hideWaitDialog();
        // -1 means go to the home screen instead of opening a game.
        if (parent.gameId == (byte) -1) {
            Game2.screenManager.goHome(SlideDirection.fromRight);
        } else if (Game2.isValidGame(parent.gameId)) {
            switch (GameId.fromId(parent.gameId)) {
                case GAMEID_GIAI_DAU_CO_UP:
                    Game2.screenManager.loadingScreen.showLoadingCircle(true, Game2.screenManager.loadingScreen.getContentGroup());
                    // The loading circle stays visible until the tournament info request is
                    // handled elsewhere.
                    TournamentService.getInfo();
                    return;
                case GAMEID_WORLDCUP_CUOCCHAUA:
                    // Game-specific assets must load before the screen is built in
                    // ShowGameScreenCallback.
                    Game2.client.assets.loadCuocChau(new ShowGameScreenCallback(this));
                    return;
                default:
                    // Games in the new lobby list only record lastGameId and send the command. No
                    // lobby screen is shown here.
                    if (Game2.getNewLobbyGames().contains(parent.gameId, true)) {
                        Game2.lastGameId = parent.gameId;
                        NetworkService.sendCardGameCommand(parent.gameId, Game2.currencyType);
                        return;
                    }
                    // The lobby is shown first, then the wait dialog, then setGameType.
                    // RefreshCallback hides the dialog when the request completes.
                    Game2.screenManager.showGameLobby(SlideDirection.fromRight, parent.gameId);
                    Game2.screenManager.slidingPanel.showLoadingCircle(true, Game2.screenManager.slidingPanel.getContentGroup2());
                    DialogUtil.showDefaultWaitDialog();
                    NetworkService.setGameType(parent.gameId, new RefreshCallback(this));
                    return;
            }
        } else {
            // Ids that fail isValidGame only show the default message.
            DialogUtil.showDefaultMessage();
        }
    }
}
