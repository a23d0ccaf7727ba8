/*
 * Run after being posted by DeferredAction, it calls the owner's next callback with the host text
 * field.
 */
package vn.quaratra.screens;

class DeferredActionRunnable implements Runnable {

    final DeferredAction owner;

    DeferredActionRunnable(DeferredAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.next.actionPerformed(owner.host);
    }
}
