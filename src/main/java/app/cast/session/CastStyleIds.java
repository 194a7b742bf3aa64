/*
 * Exposes one integer constant, styleId, set once in the static initializer.
 */
package app.cast.session;

abstract public class CastStyleIds {
    public final static int styleId;

    static {
        final int ID = 2131886369 ;
        styleId = ID;
    }
}
