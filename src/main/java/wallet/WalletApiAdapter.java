/*
 * Empty ApiOptions implementation for places that need an options object with no settings.
 */
package wallet;

public final class WalletApiAdapter implements options.ApiOptions {
}
