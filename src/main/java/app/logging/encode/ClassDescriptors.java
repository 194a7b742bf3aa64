/*
 * Starts an ObjectDescriber labelled with the argument's simple class name.
 */
package app.logging.encode;

public abstract class ClassDescriptors {
    public static ObjectDescriber forObject(Object obj) {
        return new ObjectDescriber(obj.getClass().getSimpleName(), null);
    }
}
