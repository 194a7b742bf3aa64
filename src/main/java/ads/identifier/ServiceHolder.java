/*
 * Holds a process-wide ServiceFactory, set to a DefaultServiceFactory at class load; initialize
 * and configure do nothing.
 */
package ads.identifier;

public abstract class ServiceHolder {

	private static volatile ServiceFactory serviceFactory;

	static {
		serviceFactory = new DefaultServiceFactory();
	}

	public static void initialize() {
	}

	public static void configure(final int i) {
	}
}
