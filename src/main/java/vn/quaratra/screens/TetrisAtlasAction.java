/*
 * Queues the tetris game screen atlas on the owning ScreenAssets when triggered; the target is
 * ignored.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class TetrisAtlasAction implements ActionCallback {
  final ScreenAssets owner;

  TetrisAtlasAction(ScreenAssets owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(Object target) {
    owner.loadAtlas("atlas/gamescreen-tetris-screen.atlas");
  }

}
