/*
 * Queues the other-screen atlas on the owning ScreenAssets when triggered; the target is ignored.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class OtherAtlasAction implements ActionCallback {
  final ScreenAssets owner;

  OtherAtlasAction(ScreenAssets owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(Object target) {
    owner.loadAtlas("atlas/otherscreen.atlas");
  }

}
