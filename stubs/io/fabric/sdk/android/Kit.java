// STAND-IN for the Fabric SDK (not served by Maven Central): the base of the kits Fabric starts.
package io.fabric.sdk.android;

public abstract class Kit {
	/** Name of the kit, as Fabric lists it. */
	public abstract String getIdentifier();
}
