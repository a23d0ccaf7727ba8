/*
 * Ready button callback that switches the screen to watching, hides the bottom bar and resets the
 * round, then leaves the board when no listed player holds a seat.
 */
package vn.quaratra.lieng;

import vn.me.a.screen.ActionCallback;

class ReadyButtonListener implements ActionCallback {

    final LiengScreen screen;

    ReadyButtonListener(LiengScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object object) {
        screen.watching = true;
        screen.bottomControlBar.setVisible(false);
        screen.resetRound();
        int playerCount = 0;
        for (int i = 0; i < screen.playerList.size; i++) {
            // Null entries and seat -1 are not counted as seated.
            if (screen.playerList.get(i) != null && screen.playerList.get(i).seat != -1) {
                playerCount++;
            }
        }
        if (playerCount < 1) {
            screen.leaveBoard();
        }
    }
}
