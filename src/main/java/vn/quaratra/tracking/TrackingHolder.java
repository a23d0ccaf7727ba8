/*
 * Picks the in-app event tracker by platform on the first getInstance and creates it by class
 * name: one class on iOS, another on Android. Other platforms get none, and getInstance keeps
 * returning null there. A failed load also leaves null, is printed only at debug level, and is
 * retried on the next call.
 */
package vn.quaratra.tracking;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public abstract class TrackingHolder {
    private static InAppEventListener instance = null;

    private static void initTracker() {
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            try {
                // Loaded by name, so this class needs no direct reference to either tracker.
                Class<?> cls = Class.forName("vn.quaratra.tracking.IOSTracking");
                instance = (InAppEventListener) cls.newInstance();
            } catch (Exception e) {
                if (Gdx.app.getLogLevel() == Application.LOG_DEBUG) {
                    e.printStackTrace();
                }
            }
        } else if (Gdx.app.getType() == Application.ApplicationType.Android) {
            try {
                Class<?> cls = Class.forName("vn.quaririx.iwin.tracking.InAppEventTracker");
                instance = (InAppEventListener) cls.newInstance();
            } catch (Exception e) {
                if (Gdx.app.getLogLevel() == Application.LOG_DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static InAppEventListener getInstance() {
        if (instance == null) {
            initTracker();
        }
        return instance;
    }
}
