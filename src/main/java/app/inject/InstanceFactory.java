/*
 * Supplies one fixed instance from get.
 */
package app.inject;

public final class InstanceFactory implements ValueSupplier {

    private final Object instance;

    private static final InstanceFactory EMPTY = new InstanceFactory(null);

    private InstanceFactory(Object instance) {
        this.instance = instance;
    }

    /**
     * Rejects null with a NullPointerException whose message is "instance cannot be null", so only
     * EMPTY returns null from get.
     */
    public static ValueSupplier of(Object instance) {
        return new InstanceFactory(Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    @Override
    public Object get() {
        return instance;
    }

}
