/*
 * Last step of the win animation: shows the countdown, clears winning so onTimeLeft and screen
 * taps behave normally again, and shows a halo on the winner's seat if that seat is found.
 */
package vn.quaratra.dialog.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.avatar.AvatarView;

class RevealAction extends Action {

    final TuXiScreen screen;
    final int index;

    RevealAction(TuXiScreen screen, int index) {
        super();
        this.screen = screen;
        this.index = index;
    }

    @Override
    public boolean act(float n) {
        screen.countDown.setVisible(true);
        screen.winning = false;
        AvatarView target = screen.getSeatByPlayerId(index);
        if (target != null) {
            target.showHalo();
        }
        return true;
    }
}
