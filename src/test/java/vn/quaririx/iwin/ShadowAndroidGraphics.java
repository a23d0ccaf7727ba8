package vn.quaririx.iwin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.backends.android.AndroidGraphics;

/**
 * Test stand-in for the phone's renderer: AndroidGraphics asks EGL (native, absent under
 * Robolectric) whether OpenGL ES 2.0 is there, and learns its size and frame time from a surface
 * that never comes. A landscape phone of 800x480 that runs the game at 30 frames a second.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	public static final int WIDTH = 800;
	public static final int HEIGHT = 480;
	public static final float FRAME_TIME = 1 / 30f;

	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	@Implementation
	protected int getWidth() {
		return WIDTH;
	}

	@Implementation
	protected int getHeight() {
		return HEIGHT;
	}

	@Implementation
	protected int getBackBufferWidth() {
		return WIDTH;
	}

	@Implementation
	protected int getBackBufferHeight() {
		return HEIGHT;
	}

	@Implementation
	protected float getDeltaTime() {
		return FRAME_TIME;
	}

	/** The stand-in renderer offers no GL extensions (the list is read from a surface). */
	@Implementation
	protected boolean supportsExtension(String extension) {
		return false;
	}
}
