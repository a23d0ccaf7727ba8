/*
 * Queues the cotuong game screen atlas on the owning ScreenAssets when triggered; the target is
 * ignored.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class CotuongAtlasAction implements ActionCallback {
  final ScreenAssets owner;

  CotuongAtlasAction(ScreenAssets owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(Object target) {
    owner.loadAtlas("atlas/gamescreen-cotuong-screen.atlas");
  }

}
