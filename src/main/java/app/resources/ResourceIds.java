/*
 * Holds a single int constant as a static field of an abstract class.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int valueId = 2130969457;
}
