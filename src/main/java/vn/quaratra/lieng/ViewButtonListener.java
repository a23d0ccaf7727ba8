/*
 * Watch button callback that marks the screen as watching, hides the bottom bar, resets the round
 * and sends action 5 with no amount, so only the short packet form is sent.
 */
package vn.quaratra.lieng;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;

class ViewButtonListener implements ActionCallback {

    final LiengScreen screen;

    ViewButtonListener(LiengScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object object) {
        Gdx.app.log("Liêng", "Click Ngồi xem");
        screen.watching = true;
        screen.bottomControlBar.setVisible(false);
        screen.resetRound();
        LiengRequest.sendAction(screen.zoneId, screen.tableId,
                (byte) 5, -1);
    }
}
