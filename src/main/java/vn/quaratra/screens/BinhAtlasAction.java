/*
 * Queues two atlases, the shared cards atlas and then the binh game screen atlas, on the owning
 * ScreenAssets.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class BinhAtlasAction implements ActionCallback {
  final ScreenAssets owner;

  BinhAtlasAction(ScreenAssets owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(Object target) {
    owner.loadAtlas("atlas/gamescreen-Cards.atlas");
    owner.loadAtlas("atlas/gamescreen-binh-screen.atlas");
  }

}
