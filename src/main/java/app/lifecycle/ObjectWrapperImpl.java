package app.lifecycle;

/** Carries an object of this process through an {@link ObjectWrapper} binder. */
public final class ObjectWrapperImpl extends ObjectWrapper.ObjectWrapperStub {
    private final Object wrapped;

    private ObjectWrapperImpl(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static ObjectWrapper wrap(Object object) {
        return new ObjectWrapperImpl(object);
    }

    /** The wrapped object; only a wrapper made in this process can be unwrapped. */
    public static Object unwrap(ObjectWrapper wrapper) {
        if (wrapper == null) {
            return null;
        }
        if (wrapper.asBinder() instanceof ObjectWrapperImpl) {
            return ((ObjectWrapperImpl) wrapper.asBinder()).wrapped;
        }
        throw new IllegalArgumentException("The concrete class implementing IObjectWrapper must be ObjectWrapperImpl");
    }
}
