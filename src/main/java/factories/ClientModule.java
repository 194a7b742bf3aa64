/*
 * Builds a Connection as a ConnectionImpl from the context, options and connector source;
 * ConnectionFactory calls the static createClient to produce its values.
 */
package factories;

import android.content.Context;

import calls.CallFactory;

import connection.Connection;

import connection.ConnectionImpl;

import connection.ConnectorSource;

import options.ConnectionOptions;

/**
 * Module which provides a {@link Connection}.
 */
public abstract class ClientModule {

  static Connection createClient(Context context,
                                 ConnectionOptions options,
                                 ConnectorSource dataConnector,
                                 CallFactory callFactory) {
    return new ConnectionImpl(context, options, dataConnector);
  }
}
