/*
 * A one-shot action that ends a particle burst. It stops every particle in the group's list and
 * then hides the group, completing on its first act call.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.screens.ui.AnimatedActor;

class DismissBurstAction extends Action {
    final ParticleBurstGroup burst;

    DismissBurstAction(ParticleBurstGroup burst) {
        this.burst = burst;
    }

    @Override
    public boolean act(float delta) {
        for (int i = 0; i < burst.particles.size; ++i) {
            final AnimatedActor particle = burst.particles.get(i);
            particle.stop();
        }
        burst.setVisible(false);
        return true;
    }
}
