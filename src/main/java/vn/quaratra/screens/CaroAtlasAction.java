/*
 * Queues the caro game screen atlas on the owning ScreenAssets when triggered; the target is
 * ignored.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class CaroAtlasAction implements ActionCallback {
  final ScreenAssets owner;

  CaroAtlasAction(ScreenAssets owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(Object target) {
    owner.loadAtlas("atlas/gamescreen-caro-screen.atlas");
  }

}
