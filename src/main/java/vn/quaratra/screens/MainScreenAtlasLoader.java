/*
 * Callback that ignores its argument and asks the shared screen assets to load the main screen
 * atlas and then the cards atlas.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class MainScreenAtlasLoader implements ActionCallback {
    final ScreenAssets assets;
    MainScreenAtlasLoader(ScreenAssets screenAssets) {
        assets = screenAssets;
    }

    @Override
    public void actionPerformed(Object obj) {
        assets.loadAtlas("atlas/mainscreen.atlas");
        assets.loadAtlas("atlas/gamescreen-Cards.atlas");

    }
}
