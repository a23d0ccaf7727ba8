/*
 * Callback that ignores its argument and asks the shared screen assets to load the domino game
 * screen atlas.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class DominoAtlasLoader implements ActionCallback {
    final ScreenAssets assets;
    DominoAtlasLoader(ScreenAssets screenAssets) {
        assets = screenAssets;
    }

    @Override
    public void actionPerformed(Object obj) {
        assets.loadAtlas("atlas/gamescreen-domino-screen.atlas");
    }
}
