/*
 * Run after being posted by DeferredKeyboardHideAction: it hides the host field's onscreen
 * keyboard, then calls next with the host as data.
 */
package vn.quaratra.screens;

class KeyboardHideRunnable2 implements Runnable {

    final DeferredKeyboardHideAction owner;

    KeyboardHideRunnable2(DeferredKeyboardHideAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.host.getOnscreenKeyboard().show(false);
        owner.next.actionPerformed(owner.host);
    }
}
