/*
 * Tells ConnectionEvents whether the client counts as connected before it delivers onConnected.
 */
package common.internal.api;

public interface ConnectionStatusProvider
{
    boolean isConnected();
}
