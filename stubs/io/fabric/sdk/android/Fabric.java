// STAND-IN for the Fabric SDK (not served by Maven Central): keeps the kits it is given; sends nothing.
package io.fabric.sdk.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.content.Context;

/**
 * Keeps one instance and adds each kit whose identifier is new, but never starts a kit, unlike
 * Fabric, which initializes each kit.
 */
public class Fabric {
	private static Fabric singleton;

	private final Context context;
	private final List<Kit> kits = new ArrayList<Kit>();

	private Fabric(Context context) {
		this.context = context;
	}

	public static Fabric with(Context context, Kit... kits) {
		synchronized (Fabric.class) {
			if (singleton == null) {
				singleton = new Fabric(context.getApplicationContext() != null ? context.getApplicationContext() : context);
			}
			for (Kit kit : kits) {
				boolean known = false;
				for (Kit started : singleton.kits) {
					known |= started.getIdentifier().equals(kit.getIdentifier());
				}
				if (!known) {
					singleton.kits.add(kit);
				}
			}
			return singleton;
		}
	}

	public static boolean isInitialized() {
		return singleton != null;
	}

	public static Fabric getInstance() {
		return singleton;
	}

	public Context getContext() {
		return context;
	}

	public List<Kit> getKits() {
		return Collections.unmodifiableList(kits);
	}
}
