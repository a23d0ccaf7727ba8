/*
 * Body of the worker thread started by ContactLoader.handleResult: it loads the contacts, then
 * hands delivery to the libGDX thread through ResultDeliveryRunnable, but only when a callback was
 * given.
 */
package vn.quaririx.iwin;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;

class ContactLoadRunnable implements Runnable
{
    final ContactLoader owner;
    final ActionCallback callback;

    ContactLoadRunnable(final ContactLoader owner, final ActionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.owner.getContacts();
        if (this.callback != null) {
            Gdx.app.postRunnable(new ResultDeliveryRunnable(this));
        }
    }
}
