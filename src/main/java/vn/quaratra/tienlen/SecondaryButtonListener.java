package vn.quaratra.tienlen;

import vn.me.a.screen.ActionCallback;

class SecondaryButtonListener implements ActionCallback {
    final TienLenScreen screen;

    SecondaryButtonListener(TienLenScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        // Runs when the multi-card effect ends: the sort button, disabled while it plays, is enabled again.
        new EnableButtonTask(screen).run();
    }
}
