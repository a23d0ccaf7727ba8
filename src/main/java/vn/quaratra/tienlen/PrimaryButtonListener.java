package vn.quaratra.tienlen;

import vn.me.a.screen.ActionCallback;

class PrimaryButtonListener implements ActionCallback {
    final TienLenScreen screen;

    PrimaryButtonListener(TienLenScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        // Delegates to whichever primaryHandler the screen holds at press time.
        screen.primaryHandler.execute();
    }
}
