/*
 * Heartbeat settings: an on flag, an interval and a timeout. A static helper maps a timeout in
 * seconds to one of three network strength levels.
 */
package iwin.vn.json.message.heartbeat;

public class HeartBeatConfiguration {
    public boolean on;
    public long interval;
    public long timeout;
    public static final int NORMAL_TIME_IN_SECOND = 1;
    public static final int WEAK_TIME_IN_SECOND = 10;
    public static final int SLOW_TIME_IN_SECOND = 5;

    public HeartBeatConfiguration (){}

    /**
     * Sets only the flag and the interval. The timeout stays at its default of 0.
     */
    public HeartBeatConfiguration(boolean on, long interval) {
        this.on = on;
        this.interval = interval;
    }

    public enum NetworkStrength {
        Slow, Normal, Best
    }

    /**
     * Checks the SLOW threshold first, then NORMAL, and both tests are strict. A timeout of 6
     * gives Slow, 2 to 5 give Normal, and 1 or below, including 0, gives Best.
     */
    public static NetworkStrength getNetworkStrength(int timeout) {
        return timeout > SLOW_TIME_IN_SECOND ? NetworkStrength.Slow : timeout > NORMAL_TIME_IN_SECOND ? NetworkStrength.Normal : NetworkStrength.Best;
    }

    @Override
    public String toString() {
        return "HeartBeatConfiguration [on=" + on + ", interval=" + interval + ", timeout=" + timeout + "]";
    }

}
