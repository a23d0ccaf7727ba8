/*
 * Lists the device, app and network facts the client reads through DeviceProvider. DeviceManager
 * answers them on Android.
 */
package vn.quaratra.device;

import vn.me.a.screen.ActionCallback;

public interface DeviceInfo {

    /**
     * An int rather than a boolean; DeviceManager returns 1 for a rooted device and 0 otherwise.
     */
    int getIsJailBreak();

    boolean isIpadMini1();

    String getOs();

    String getOsVersion();

    String getUniqueID();

    String getDeviceInfo();

    String getLanguage();

    String getAppName();

    String getVersion();

    String getBundleID();

    String getDeviceName();

    String getCarrier();

    String getNet();

    String getFingerPrint();

    /**
     * MCC+MNC
     */
    String getCarrierCode();

    String getLocationCode();

    String getAndroidId();

    String getMac();

    String getSimSeri();

    String getAdvertisingId();

    String getBlueToothAddress(ActionCallback cb);

    String getSubscriberId();


}
