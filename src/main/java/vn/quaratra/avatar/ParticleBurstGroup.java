/*
 * Runs waves of animated particles inside the group's bounds. Each wave places every particle at a
 * random grid point and starts it after a random delay. The finish listener on the last-indexed
 * particle, a WaveCallback, then launches the next wave or calls dismiss once waveLimit is
 * reached. dismiss fades the group out over 1 second, then stops all particles and hides the
 * group.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.AnimatedActor;
import vn.me.a.screen.ActionCallback;

/**
 * Group for particle burst effect
 */
public class ParticleBurstGroup extends Group {
    private static final String TAG = ParticleBurstGroup.class.getCanonicalName();

    /**
     * A delay is a random step from 0 to randomSteps times (maxDelay - minDelay) / randomSteps,
     * with minDelay not added. With .1, .5 and 30, the steps are about 0.0133 seconds and delays
     * fall between 0 and 0.4 seconds.
     */
    public float minDelay = .1f, maxDelay = .5f;
    public int randomSteps = 30;
    public int waveLimit = 0;// 0: unlimited

    final Array<AnimatedActor> particles = new Array<AnimatedActor>();
    /**
     * This is incremented at the start of each wave and compared with waveLimit by WaveCallback.
     */
    int wavesPlayed = 0;

    private final ActionCallback waveCallback = new WaveCallback(this);

    public ParticleBurstGroup(int size) {
        setTouchable(Touchable.disabled);
        // At least one particle is created, so a last particle always exists to carry the wave
        // listener.
        size = Math.max(1, size);

        for (int i = 0; i < size; ++i) {
            final AnimatedActor particle = new AnimatedActor(GameController.game.assets.particleFrames, 0.04f);
            particles.add(particle);
            addActor(particle);
        }

        setVisible(false);
    }

    final void launchWave() {
        ++wavesPlayed;

        for (int i = 0; i < particles.size; ++i) {
            final AnimatedActor particle = particles.get(i);
            float delay = MathUtils.random(randomSteps) * ((maxDelay - minDelay) / randomSteps);
            // random(randomSteps) is inclusive, giving randomSteps + 1 grid points per axis that
            // keep the particle inside the group. For example, a width of 200, a particle width of
            // 20 and 30 steps give x in steps of 6, from 0 to 180.
            particle.setPosition(
                    MathUtils.random(randomSteps) * ((getWidth() - particle.getWidth()) / randomSteps),
                    MathUtils.random(randomSteps) * ((getHeight() - particle.getHeight()) / randomSteps)
            );

            particle.addAction(Actions.sequence(
                    Actions.delay(delay),
                    new LaunchParticleAction(this, particle)));

            // The listener goes on the last-indexed particle. Because delays are random, this is
            // not necessarily the last particle to finish.
            if (i == particles.size - 1) {
                particle.setFinishListener(waveCallback);
            }
        }
    }

    public void dismiss() {
        // Clearing the group's own actions cancels any pending fade before the 1-second fade-out
        // starts.
        clearActions();
        addAction(
                Actions.sequence(
                        Actions.fadeOut(1f),
                        new DismissBurstAction(this)
                )
        );
    }
}
