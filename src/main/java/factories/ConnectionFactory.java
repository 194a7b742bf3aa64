/*
 * Supplies Connection instances for dependency injection from four providers: context, options,
 * connector source and call factory. On each get() call they are resolved in that order and passed
 * to createConnection. createConnection delegates construction to ClientModule.createClient and
 * returns the result through Preconditions.checkNotNullReturn.
 */
package factories;

import android.content.Context;

import app.inject.ValueSupplier;

import app.inject.Preconditions;

import providers.Provider;

import connection.Connection;

import connection.ConnectorSource;

import options.ConnectionOptions;

import calls.CallFactory;

public final class ConnectionFactory implements ValueSupplier<Connection> {
  private final Provider<Context> contextProvider;

  private final Provider<ConnectionOptions> optionsProvider;

  private final Provider<ConnectorSource> connectorProvider;

  private final Provider<CallFactory> callFactoryProvider;

  /**
   * Keeps the providers unresolved; nothing is built until get() is called.
   */
  public ConnectionFactory(
      Provider<Context> contextProvider,
      Provider<ConnectionOptions> optionsProvider,
      Provider<ConnectorSource> connectorProvider,
      Provider<CallFactory> callFactoryProvider) {
    this.contextProvider = contextProvider;
    this.optionsProvider = optionsProvider;
    this.connectorProvider = connectorProvider;
    this.callFactoryProvider = callFactoryProvider;
  }

  /**
   * Static, so callers that already hold the four values can build a Connection without creating a
   * factory.
   */
  public static Connection createConnection(
      Context context,
      ConnectionOptions options,
      ConnectorSource connectorSource,
      CallFactory callFactory) {
    return Preconditions.checkNotNullReturn(
        ClientModule.createClient(
            context,
            options,
            connectorSource,
            callFactory));
  }

  /**
   * Static shorthand for the public constructor, taking the same four providers in the same order.
   */
  public static ConnectionFactory of(
      Provider<Context> contextProvider,
      Provider<ConnectionOptions> optionsProvider,
      Provider<ConnectorSource> connectorProvider,
      Provider<CallFactory> callFactoryProvider) {
    return new ConnectionFactory(
        contextProvider,
        optionsProvider,
        connectorProvider,
        callFactoryProvider);
  }

  @Override
  public Connection get() {
    return createConnection(
        contextProvider.get(),
        optionsProvider.get(),
        connectorProvider.get(),
        callFactoryProvider.get());
  }
}
