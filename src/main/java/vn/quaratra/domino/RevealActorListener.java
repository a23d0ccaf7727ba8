/*
 * Callback that adds the seat panel at index to the table layer. It then runs the tile animations
 * queued under key with zero delta and removes that key. Other keys stay queued for their own
 * reveal or for ResultEndListener.
 */
package vn.quaratra.domino;

import vn.me.a.screen.ActionCallback;

class RevealActorListener implements ActionCallback {
    final DominoScreen screen;
    final int index;
    final int key;

    RevealActorListener(DominoScreen screen, int index, int key) {
        this.screen = screen;
        this.index = index;
        this.key = key;
    }

    @Override
    public void actionPerformed(Object data) {
        screen.tableLayer.addActor(screen.seatPanels[index]);
        if (screen.pendingTileAnimations.containsKey(key)) {
            for (int i = 0; i < screen.pendingTileAnimations.get(key).size; i++) {
                screen.pendingTileAnimations.get(key).get(i).act(0);
            }
            screen.pendingTileAnimations.removeKey(key);
        }
    }
}
