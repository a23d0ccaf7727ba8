/*
 * Queues the new-GUI common, game common and tienlen atlases on the owning ScreenAssets, then
 * calls flushLoads() after all three.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class NewGuiAtlasAction implements ActionCallback {
  final ScreenAssets owner;

  NewGuiAtlasAction(ScreenAssets owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(Object target) {
    owner.loadAtlas("atlas/gamescreen-newgui-game-common.atlas");
    owner.loadAtlas("atlas/gamescreen-game-common.atlas");
    owner.loadAtlas("atlas/gamescreen-tienlen-screen.atlas");
    owner.flushLoads();

  }

}
