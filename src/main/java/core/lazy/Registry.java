/*
 * Holds the process-wide Factory, initially DefaultFactory; the field is volatile, so reads see
 * the latest write.
 */
package core.lazy;

public abstract class Registry {

    private static final Factory DEFAULT_FACTORY = new DefaultFactory(null);
    private static volatile Factory factory = DEFAULT_FACTORY;

    public static Factory getFactory() {
    	return factory;
    }
}
