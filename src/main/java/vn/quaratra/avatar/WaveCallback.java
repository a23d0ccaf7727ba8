package vn.quaratra.avatar;

import vn.me.a.screen.ActionCallback;

/**
 * Runs when a burst's last-indexed particle finishes. With a positive waveLimit, it launches waves
 * until wavesPlayed reaches the limit and then dismisses; otherwise waves repeat forever.
 */
class WaveCallback implements ActionCallback {
    final ParticleBurstGroup burst;

    WaveCallback(ParticleBurstGroup burst) {
        this.burst = burst;
    }

    @Override
    public void actionPerformed(Object pObject) {
        // For example, with waveLimit 2: after the first wave, 1 < 2 launches a second wave, and
        // after that one finishes, 2 is not below 2, so the burst is dismissed.
        if (burst.waveLimit > 0) {
            if (burst.wavesPlayed < burst.waveLimit) {
                burst.launchWave();
            } else {
                burst.dismiss();
            }
        } else {
            burst.launchWave();
        }
    }
}
