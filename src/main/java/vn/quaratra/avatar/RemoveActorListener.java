/*
 * Detaches the passed object from its parent; it must be an AnimatedActor or the cast throws.
 */
package vn.quaratra.avatar;

final class RemoveActorListener implements vn.me.a.screen.ActionCallback {
    @Override
    public void actionPerformed(Object object) {
        ((vn.quaratra.screens.ui.AnimatedActor) object).remove();
    }
}
