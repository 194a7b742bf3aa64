/*
 * Stateless ServiceFactory with no methods; ServiceHolder installs one when it loads.
 */
package ads.identifier;

final class DefaultServiceFactory implements ServiceFactory {

	public DefaultServiceFactory() {
	}
}
