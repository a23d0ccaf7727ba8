/*
 * Posted body of KeyboardHideHandler. It hides the keyboard through the last field in the array,
 * then passes the whole array to the owner's callback.
 */
package vn.quaratra.screens;

class KeyboardHideRunnable implements Runnable {
    final KeyboardHideHandler owner;

    KeyboardHideRunnable(KeyboardHideHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Reads the last slot, so the array must be non-empty; an empty array throws here.
        owner.fields[owner.fields.length - 1].getOnscreenKeyboard().show(false);
        owner.callback.actionPerformed(owner.fields);
    }
}
