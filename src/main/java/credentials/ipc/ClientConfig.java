/*
 * Empty final configuration class; ServiceLocator holds the single shared instance.
 */
package credentials.ipc;

public final class ClientConfig {
}
