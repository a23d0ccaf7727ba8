/*
 * Sends login and payment events to a static RequestSender when tracking is on, which means
 * trackingLevel is above 0 and tracker has been assigned. Each event turns its alternating
 * arguments into a key/value map with buildParams. setLevel also stores the level in the game
 * settings.
 */
package vn.quaratra.services;

import com.badlogic.gdx.Gdx;

import java.util.HashMap;
import java.util.Map;

import vn.quaririx.iwin.IWinGame;
import vn.quaratra.models.LoginType;

public class TrackingService {

    /**
     * Stays null until assigned from outside; while it is null every track call skips sending.
     */
    public static RequestSender tracker;

    // 0 disables tracking
    private static int trackingLevel = 1;

    public static void trackScreen(String screen) {
    }

    public static void trackAction(String action) {
    }

    public static void setLevel(int level) {
        trackingLevel = level;
        IWinGame.settings.setTrackingLevel(trackingLevel);
    }

    /**
     * Reads arguments as key, value pairs: ("result", "ok", "type", "x") gives {result=ok,
     * type=x}, while an odd count or fewer than two arguments yields null.
     */
    private static Map<String,String> buildParams(String... params) {
        Map<String, String> packet = null;
        if (params != null && params.length > 1 && params.length % 2 == 0) {
            packet = new HashMap<String, String>();
            for (int i=0; i<params.length; i+=2) {
                packet.put(params[i], params[i+1]);
            }
        }
        return packet;
    }

    public static void trackLoginSuccess(LoginType loginType) {
        if (trackingLevel > 0 && tracker != null) {
            Gdx.app.log("TrackingService", "trackLoginSuccess");
            tracker.sendRequest("LOGIN", buildParams("result", "ok", "type", loginType.toString()), 1);
        }
    }

    public static void trackLoginFail(String errCode) {
        if (trackingLevel > 0 && tracker != null) {
            Gdx.app.log("TrackingService", "trackLoginFail");
            tracker.sendRequest("LOGIN", buildParams("result", "fail", "reason", errCode), 1);
        }
    }

    public static void trackPayment(String item, String type) {
        if (trackingLevel > 0 && tracker != null) {
            Gdx.app.log("TrackingService", "trackPayment");
            tracker.sendRequest("PAYMENT", buildParams("item", item, "type", type), 1);
        }
    }
}
