/*
 * Holds one layout resource id as a constant set in a static block.
 */
package app.viewmodel;

public abstract class ResourceIds {

    public static final int layoutId;

    static {
        layoutId = 2131297269;
    }
}
