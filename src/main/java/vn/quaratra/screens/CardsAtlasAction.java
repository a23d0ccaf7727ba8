/*
 * Queues three atlases on the owning ScreenAssets: the shared cards atlas first, then the tienlen
 * and poker game screen atlases.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class CardsAtlasAction implements ActionCallback {
  final ScreenAssets owner;

  CardsAtlasAction(ScreenAssets owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(Object target) {
    owner.loadAtlas("atlas/gamescreen-Cards.atlas");
    owner.loadAtlas("atlas/gamescreen-tienlen-screen.atlas");
    owner.loadAtlas("atlas/gamescreen-poker-screen.atlas");
  }

}
