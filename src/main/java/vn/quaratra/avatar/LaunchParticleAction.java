/*
 * A one-shot action that starts one particle's animation. ParticleBurstGroup queues it behind a
 * random delay, so the particles of a wave start at staggered times.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.screens.ui.AnimatedActor;

class LaunchParticleAction extends Action {
    final ParticleBurstGroup owner;
    final AnimatedActor particle;

    LaunchParticleAction(ParticleBurstGroup owner, AnimatedActor particle) {
        this.owner = owner;
        this.particle = particle;
    }

    @Override
    public boolean act(float delta) {
        particle.play();
        return true;
    }
}
