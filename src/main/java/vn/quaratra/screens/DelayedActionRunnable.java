/*
 * Deferred body of DelayedActionHandler, which calls the owner's callback with the owner's field
 * once the posted runnable runs.
 */
package vn.quaratra.screens;

class DelayedActionRunnable implements Runnable {
    final DelayedActionHandler owner;

    DelayedActionRunnable(DelayedActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.actionPerformed(owner.field);
    }
}
