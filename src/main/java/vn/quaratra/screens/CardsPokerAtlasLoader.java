/*
 * Callback that ignores its argument and asks the shared screen assets to load two atlases, the
 * cards atlas first and then the poker screen atlas.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class CardsPokerAtlasLoader implements ActionCallback {
    final ScreenAssets assets;
    CardsPokerAtlasLoader(ScreenAssets screenAssets) {
        assets = screenAssets;
    }

    @Override
    public void actionPerformed(Object obj) {
        assets.loadAtlas("atlas/gamescreen-Cards.atlas");
        assets.loadAtlas("atlas/gamescreen-poker-screen.atlas");
    }
}
