/*
 * Answers DeviceInfo on Android from Build, the default Locale, TelephonyManager, secure settings,
 * the package manager, Google Play services and a helper class in the app package. The carrier
 * name, network type, operator code, root state, unique id and device key are fetched on first use
 * and kept in fields. The rest are computed again on each call. Most calls go through
 * MainActivity.instance, so the activity must exist before they run.
 */
package vn.quaratra.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import iwin.vn.m.R;

import java.io.IOException;
import java.util.Locale;

import vn.quaririx.iwin.AndroidPlatform;
import vn.quaririx.iwin.AppConfig;
import vn.quaririx.iwin.MainActivity;
import vn.me.a.crypto.MessageDecoder;
import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

public class DeviceManager implements DeviceInfo {

    /**
     * Filled lazily by their getters. While Utils.isEmpty holds for a cached value, the next call
     * queries again, so an empty answer is asked for again next time.
     */
    private String carrier, net, carrierCode;

    @Override
    public String getDeviceName() {

        return Build.MODEL;
    }

    @Override
    public String getCarrier() {
        if (Utils.isEmpty(carrier)) {
            TelephonyManager telephonyManager = (TelephonyManager) MainActivity.instance.getSystemService(Context.TELEPHONY_SERVICE);
            carrier = telephonyManager.getNetworkOperatorName();
        }
        return carrier;
    }

    @Override
    public String getNet() {
        if (Utils.isEmpty(net)) {
            net = Platform.instance.getNetworkType().toString();
        }
        return net;
    }

    /**
     * -1 means not checked yet. The first getIsJailBreak call stores 1 if RootDetector reports a
     * rooted device and 0 otherwise, so the check runs once per DeviceManager.
     */
    private int jailBreakState = -1;

    @Override
    public int getIsJailBreak() {
        if (jailBreakState == -1) {
            AndroidPlatform.RootDetector rd = new AndroidPlatform.RootDetector();
            jailBreakState = rd.isRooted() ? 1 : 0;
        }
        return jailBreakState;
    }

    @Override
    public boolean isIpadMini1() {
        return false;

    }

    @Override
    public String getOs() {
        return "android";
    }

    @Override
    public String getOsVersion() {
        // libGDX reports the Android API level here, returned as its decimal text.
        return String.valueOf(Gdx.app.getVersion());
    }

    public String getHardwareVersion() {
        return null;
    }

    private String uniqueID = null;

    @Override
    public String getUniqueID() {
        if (Utils.isEmpty(uniqueID)) {
            // Fully qualified because that helper class has the same simple name as the DeviceInfo
            // interface this class implements. The result is cached like the carrier fields.
            uniqueID = vn.quaririx.iwin.DeviceInfo.getDeviceId(MainActivity.instance);
        }
        return uniqueID;
    }

    private String deviceInfo = null;

    @Override
    public String getDeviceInfo() {
        if (Utils.isEmpty(deviceInfo)) {
            deviceInfo = vn.quaririx.iwin.DeviceInfo.getDeviceKey(MainActivity.instance);
        }
        return deviceInfo;
    }

    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public boolean getIsExistHackInApp() {
        return false;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public String getManufacture() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getAppName() {
        return MainActivity.instance.getResources().getString(R.string.app_name);
    }

    public String getVersionCode() {
        try {
            // Looks up this app's own package through getBundleID and turns the int versionCode
            // into text by concatenating an empty string.
            return (MainActivity.instance.getPackageManager().getPackageInfo(getBundleID(), 0).versionCode) + "";
        } catch (PackageManager.NameNotFoundException e) {
            // The stack trace is printed only when libGDX logging is at debug level. Either way
            // the method falls through to the fixed fallback below.
            if (Gdx.app.getLogLevel() == Application.LOG_DEBUG) {
                e.printStackTrace();
            }
        }
        return "3.0.0";
    }

    @Override
    public String getVersion() {

        // Decodes the stored version with a new MessageDecoder on every call; nothing is cached.
        return new MessageDecoder().decodeToString(AppConfig.encodedVersion);
    }

    @Override
    public String getBundleID() {
        return MainActivity.instance.getPackageName();
    }

    public boolean isMacMachine() {
        return false;
    }

    @Override
    public String getFingerPrint() {

        return Build.FINGERPRINT;
    }

    public String getLocation() {

        // Two-letter country of the default locale, or empty text if the locale has none.
        return Locale.getDefault().getCountry();
    }

    @Override
    public String getCarrierCode() {
        if (Utils.isEmpty(carrierCode)) {
            TelephonyManager telephonyManager = (TelephonyManager) MainActivity.instance.getSystemService(Context.TELEPHONY_SERVICE);
            // getNetworkOperator gives the numeric MCC+MNC of the registered network, which can be
            // empty when there is none. It is cached under the same empty rule as the carrier
            // name.
            carrierCode = telephonyManager.getNetworkOperator();
        }
        return carrierCode;
    }

    @Override
    public String getLocationCode() {
        // Three-letter form of the locale's country. Locale throws MissingResourceException when
        // no such code exists.
        return Locale.getDefault().getISO3Country();
    }

    @Override
    public String getMac() {
        return vn.quaririx.iwin.DeviceInfo.getMacAddress(MainActivity.instance);
    }

    @Override
    public String getAndroidId() {
        return android.provider.Settings.Secure.getString(MainActivity.instance.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }

    @Override
    public String getSimSeri() {
        return vn.quaririx.iwin.DeviceInfo.getSimSerial(MainActivity.instance);
    }

    @Override
    public String getAdvertisingId() {
        AdvertisingIdClient.Info adInfo = null;
        try {
            // This Play services call blocks and throws IllegalStateException when made on the
            // main thread. Each of the four caught failures is printed and leaves adInfo null, so
            // the method returns null.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MainActivity.instance);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (com.google.android.gms.common.GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
        return adInfo == null ? null : adInfo.getId();
    }

    @Override
    public String getBlueToothAddress(ActionCallback callback) {
        // Passes the caller's callback on to the helper and returns its immediate result.
        return vn.quaririx.iwin.DeviceInfo.requestBluetoothAddress(MainActivity.instance, callback);
    }

    @Override
    public String getSubscriberId() {
        return vn.quaririx.iwin.DeviceInfo.getTelephonyId(MainActivity.instance);
    }
}
