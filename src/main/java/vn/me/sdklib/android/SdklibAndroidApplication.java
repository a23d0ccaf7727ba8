/*
 * Base libGDX Android activity that starts Crashlytics crash reporting through Fabric each time
 * the activity is created, after the superclass setup has run.
 */
package vn.me.sdklib.android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class SdklibAndroidApplication extends AndroidApplication {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
    }
}
