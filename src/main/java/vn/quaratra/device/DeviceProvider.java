/*
 * Keeps one static DeviceInfo for the client. setInstance installs one directly; otherwise the
 * first getInstance creates DeviceManager by class name.
 */
package vn.quaratra.device;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class DeviceProvider {


    private static DeviceInfo instance = null;

    private static void loadDevice() {
        try {
            Class<?> cls = Class.forName("vn.quaratra.device.DeviceManager");
            instance = (DeviceInfo) cls.newInstance();
        } catch (Exception e) {
            if (Gdx.app.getLogLevel() == Application.LOG_DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /** Sets the device the client runs on (a launcher without the Android device gives its own). */
    public static void setInstance(DeviceInfo device) {
        instance = device;
    }

    public static DeviceInfo getInstance() {
        if (instance == null) {
            loadDevice();
        }
        return instance;
    }

    public static boolean isAvailable() {
        return getInstance() != null;
    }

    public static boolean isIpadMini() {
        return isAvailable() ? getInstance().isIpadMini1() : false;
    }
}
