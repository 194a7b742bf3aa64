/*
 * Marker interface with no methods; ServiceHolder keeps one implementation.
 */
package ads.identifier;

public interface ServiceFactory {
}
