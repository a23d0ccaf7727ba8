package vn.quaratra.dialog.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

class AddDialogAction extends Action {

    final TuXiScreen screen;

    AddDialogAction(TuXiScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public boolean act(float n) {
        // Uses overlay2, which buildScreen creates only when an overlay effect is loaded.
        screen.tableLayer.addActor(screen.overlay2);
        screen.overlay2.start();
        return true;
    }
}
