/*
 * Checks the launcher start: the package manager must resolve a MAIN/LAUNCHER intent for the app
 * package to MainActivity, and creating that activity through Robolectric must leave the game's
 * globals wired to it (Gdx.app, Gdx.files, Platform.instance, the crash-report kit and the
 * analytics tracker). ShadowAndroidGraphics takes effect only because the libGDX Android backend
 * package is listed as instrumented; without it AndroidGraphics would reach for native EGL during
 * create.
 */
package vn.quaririx.iwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFiles;

import io.fabric.sdk.android.Fabric;
import vn.me.a.platform.Platform;
import vn.quaririx.iwin.analytics.CountlyAnalytics;
import vn.quaratra.services.TrackingService;

/** Starts the launcher activity the way the phone does and checks what it set up. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class MainActivityTest {

	private ActivityController<MainActivity> controller;

	@Test
	public void launcherStartsTheGameOnTheAndroidPlatform() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("iwin.vn.m");
		ResolveInfo resolved = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launcher, 0);
		assertNotNull("the manifest names a launcher activity", resolved);
		assertEquals(MainActivity.class.getName(), resolved.activityInfo.name);

		// create() runs only onCreate; the activity is never started or resumed, so every check
		// here concerns what onCreate alone sets up.
		controller = Robolectric.buildActivity(MainActivity.class).create();
		MainActivity activity = controller.get();

		assertSame(activity, MainActivity.instance);
		assertSame(activity, Gdx.app);
		assertTrue(Gdx.files instanceof AndroidFiles);
		assertTrue(activity.getApplicationListener() instanceof IWinGame);
		assertTrue(Platform.instance instanceof AndroidPlatform);
		assertSame(activity.platform, Platform.instance);
		assertSame(activity, ((AndroidPlatform) Platform.instance).activity);
		assertNotNull(activity.imageController);
		assertTrue("crash reports kit registered", Fabric.isInitialized());
		assertTrue("analytics registered", TrackingService.tracker instanceof CountlyAnalytics);
	}
}
