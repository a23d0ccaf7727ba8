/*
 * Queues only the shared cards atlas on the owning ScreenAssets when triggered; the target
 * argument is ignored.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class CardsOnlyAtlasAction implements ActionCallback {
  final ScreenAssets owner;

  CardsOnlyAtlasAction(ScreenAssets owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(Object target) {
    owner.loadAtlas("atlas/gamescreen-Cards.atlas");
  }

}
