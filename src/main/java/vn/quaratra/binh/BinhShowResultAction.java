/*
 * Shows one player's result step. mainLayer is cleared, and this player's row becomes currentStep
 * and is shown in mainLayer with the player's cards. After the layer is pushed, a frame built from
 * the player's seat and status is added on top.
 */
package vn.quaratra.binh;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.FramedTable;
import vn.me.a.screen.ActionCallback;

class BinhShowResultAction implements ActionCallback {
    final OpenPokerScreen screen;
    final BinhAllInfo player;

    BinhShowResultAction(OpenPokerScreen screen, BinhAllInfo handState) {
        this.screen = screen;
        this.player = handState;
    }

    @Override
    public void actionPerformed(Object param1) {
        // clear() also detaches the previous currentStep, so it is re-added to tableGroup before
        // the new row replaces it.
        screen.mainLayer.clear();
        // Move the previous step back to the table group if it exists
        if (screen.currentStep != null)
            screen.tableGroup.addActor(screen.currentStep);
        screen.currentStep = screen.getPlayerRow(player.seat);

        FramedTable playerFrame = screen.createFrame(player.seat, screen.getFrameDrawable(player.status), true);
        // The row is shown only when getPlayerRow returned one and GameController.posX and posY
        // are both at least 1.
        if (screen.currentStep != null && GameController.posX >= 1 && GameController.posY >= 1)
            screen.mainLayer.addActor(screen.currentStep);
        // Add cards to the layer
        if (player.cards != null && player.cards.size != 0) {
            for (int i = 0; i < player.cards.size; i++)
                screen.mainLayer.addActor(player.cards.get(i));
        }
        // The frame is added after addLayer so it sits above mainLayer. A null frame is skipped.
        screen.addLayer(screen.mainLayer);
        // Then add frame
        if (playerFrame != null)
            screen.addActor(playerFrame);
    }
}
