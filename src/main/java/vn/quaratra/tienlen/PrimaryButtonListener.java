package vn.quaratra.tienlen;

import vn.me.a.screen.ActionCallback;

class PrimaryButtonListener implements ActionCallback {
    final TienLenScreen screen;

    PrimaryButtonListener(TienLenScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        // Runs when the single-card effect ends: the sort button, disabled while it plays, is enabled again.
        new EnableButtonTask(screen).run();
    }
}
