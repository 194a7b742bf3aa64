/*
 * Holds a single int constant that is inlined into each class reading it.
 */
package app.ui.styles;

public abstract class IntegerRes {

    public static final int integerId = 2131361849;

}
