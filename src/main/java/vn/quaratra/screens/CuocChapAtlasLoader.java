/*
 * Callback that ignores its argument and asks the shared screen assets to load the cuocchap game
 * screen atlas.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class CuocChapAtlasLoader implements ActionCallback {
    final ScreenAssets assets;
    CuocChapAtlasLoader(ScreenAssets screenAssets) {
        assets = screenAssets;
    }

    @Override
    public void actionPerformed(Object obj) {
        assets.loadAtlas("atlas/gamescreen-cuocchap-screen.atlas");
    }
}
