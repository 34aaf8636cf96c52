/*
 * Holds three consecutive int constants, each one above the previous.
 */
package app.resources;

public abstract class GroupResourceIds {
    public static final int firstId = 2131165998;
    public static final int secondId = 2131165999;
    public static final int thirdId = 2131166000;
}
