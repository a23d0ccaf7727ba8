package vn.quaratra.avatar;

import vn.quaririx.iwin.IWinGame;
import vn.quaratra.screens.BaseScreen;

public abstract class GameScreen extends BaseScreen {

	public GameScreen(IWinGame game) {
		super(game);
	}
}
