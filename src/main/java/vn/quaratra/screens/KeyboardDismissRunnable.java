/*
 * Posted body of KeyboardDismissHandler. It hides the keyboard through the owner's field first,
 * then calls the owner's callback with that field.
 */
package vn.quaratra.screens;

class KeyboardDismissRunnable implements Runnable {
    final KeyboardDismissHandler owner;

    KeyboardDismissRunnable(KeyboardDismissHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.field.getOnscreenKeyboard().show(false);
        owner.callback.actionPerformed(owner.field);
    }
}
