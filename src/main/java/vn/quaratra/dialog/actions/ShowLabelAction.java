/*
 * Step of the draw animation: shows the centre message label and sends the chips to both seats
 * through arrangeChips(0).
 */
package vn.quaratra.dialog.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShowLabelAction extends Action {

    final TuXiScreen screen;

    ShowLabelAction(TuXiScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public boolean act(float n) {
        screen.messageLabel5.setVisible(true);
        screen.arrangeChips(0);
        return true;
    }
}
