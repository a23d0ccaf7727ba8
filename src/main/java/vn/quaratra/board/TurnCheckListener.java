/*
 * Callback that reacts to the board's current turn: it plays a sound for the side to move when
 * isTurnOf approves, and unlocks input on the local side's turn.
 */
package vn.quaratra.board;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.me.a.screen.ActionCallback;

class TurnCheckListener implements ActionCallback {
    final BoardScreen screen;

    TurnCheckListener(BoardScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        if (this.screen.isTurnOf(this.screen.board.turn)) {
            if (this.screen.board.turn == this.screen.board.side) {
                // The sound tells the local side's turn apart from the opponent's.
                GameController.playSound(SoundEffect.CO_SIQUAN);
            } else {
                GameController.playSound(SoundEffect.CO_SIQUANDICH);
            }
        }

        // The board is only ever enabled here; with turnLocked set or on the opponent's turn
        // nothing is changed.
        if (this.screen.board.turn == this.screen.board.side && !this.screen.turnLocked) {
            this.screen.board.setTouchable(Touchable.enabled);

            for (int i = 0; i < this.screen.board.pieces.length; ++i) {
                if (this.screen.board.pieces[i] != null) {
                    // The local side's pieces become touchable and the opponent's are disabled.
                    this.screen.board.pieces[i].setTouchable(this.screen.board.pieces[i].side == this.screen.board.side ? Touchable.enabled : Touchable.disabled);
                }
            }
        }

    }
}
