/*
 * Supplies a ConnectorSource for injection. On each get() call, the call factory provider is
 * resolved and passed to provideConnector, which delegates to ConnectorModule and returns the
 * result through Preconditions.checkNotNullReturn.
 */
package factories;

import app.inject.ValueSupplier;

import app.inject.Preconditions;

import providers.Provider;

import connection.ConnectorSource;

import calls.CallFactory;

public final class ConnectorFactory implements ValueSupplier<ConnectorSource> {
  private final Provider<CallFactory> connectionProvider;

  public ConnectorFactory(Provider<CallFactory> connectionProvider) {
    this.connectionProvider = connectionProvider;
  }

  public static ConnectorSource provideConnector(CallFactory connection) {
    return Preconditions.checkNotNullReturn(
        ConnectorModule.provideConnector(
            connection));
  }

  /**
   * Static shorthand for the public constructor.
   */
  public static ConnectorFactory of(Provider<CallFactory> connectionProvider) {
    return new ConnectorFactory(connectionProvider);
  }

  @Override
  public ConnectorSource get() {
    return provideConnector(connectionProvider.get());
  }
}
