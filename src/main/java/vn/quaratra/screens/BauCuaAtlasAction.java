/*
 * Queues the bau cua game screen atlas on the owning ScreenAssets when triggered; the target
 * argument is ignored.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class BauCuaAtlasAction implements ActionCallback {
  final ScreenAssets owner;

  BauCuaAtlasAction(ScreenAssets owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(Object target) {
    owner.loadAtlas("atlas/gamescreen-baucua-screen.atlas");
  }

}
