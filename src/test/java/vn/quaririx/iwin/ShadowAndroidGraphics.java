package vn.quaririx.iwin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.backends.android.AndroidGraphics;

/**
 * Test stand-in for the phone's renderer: AndroidGraphics asks EGL (native, absent under
 * Robolectric) whether OpenGL ES 2.0 is there; a phone that runs the game has it.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
