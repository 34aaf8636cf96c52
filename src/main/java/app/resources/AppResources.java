/*
 * Holds one fixed integer resource identifier as a compile-time constant.
 */
package app.resources;

public abstract class AppResources {
	/** Resource identifier. */
	public static final int resourceId = 0x7f0903f2;
}
