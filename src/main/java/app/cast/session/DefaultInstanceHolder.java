/*
 * A stateless singleton: the private constructor leaves INSTANCE as the only instance.
 */
package app.cast.session;

public final class DefaultInstanceHolder {
    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();

    private DefaultInstanceHolder() {
    }
}
