/*
 * Callback that ignores its argument and asks the shared screen assets to load the tuxi game
 * screen atlas.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class TuxiAtlasLoader implements ActionCallback {
    final ScreenAssets assets;
    TuxiAtlasLoader(ScreenAssets screenAssets) {
        assets = screenAssets;
    }

    @Override
    public void actionPerformed(Object obj) {
        assets.loadAtlas("atlas/gamescreen-tuxi-screen.atlas");
    }
}
