package vn.quaratra.tracking;

/**
 * The in-app events the client reports (TrackingHolder loads the platform's implementation).
 */
public interface InAppEventListener {
    void resetTracker();

    void initTracker();

    void trackTopUpClick();

    void trackRegistration();

    void trackShopClick();

    void trackLogin();

    void trackAddFriend();
}
