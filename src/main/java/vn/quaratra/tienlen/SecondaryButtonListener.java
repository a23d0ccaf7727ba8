package vn.quaratra.tienlen;

import vn.me.a.screen.ActionCallback;

class SecondaryButtonListener implements ActionCallback {
    final TienLenScreen screen;

    SecondaryButtonListener(TienLenScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        // Delegates to whichever secondaryHandler the screen holds at press time.
        screen.secondaryHandler.execute();
    }
}
