/*
 * Listener told of one string value together with the key it belongs to.
 */
package vn.quaratra.callback;

public interface Callback {

    void onValue(String key, String value);
}
