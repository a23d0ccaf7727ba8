/*
 * Queues the covua game screen atlas on the owning ScreenAssets when triggered; the target is
 * ignored.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class CovuaAtlasAction implements ActionCallback {
  final ScreenAssets owner;

  CovuaAtlasAction(ScreenAssets owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(Object target) {
    owner.loadAtlas("atlas/gamescreen-covua-screen.atlas");
  }

}
