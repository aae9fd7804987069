/*
 * Holds a single non-final public static int identifier literal.
 */
package app.extras;

public final class ExtraIds {
    public static  int extraIdLowerA = 2131363220;
}
