/*
 * Builds a ConnectorSource by passing the call factory to ConnectorSource.create.
 */
package factories;

import calls.CallFactory;

import connection.ConnectorSource;

public abstract class ConnectorModule {
  static ConnectorSource provideConnector(CallFactory connection) {
    return ConnectorSource.create(connection);
  }
}
