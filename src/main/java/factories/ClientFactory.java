/*
 * Supplies Client instances for dependency injection by holding one provider per Client
 * constructor argument. On each get() call, every provider is asked for a value in argument order:
 * executor, transport, connection, options, then task runner. Those values go to the static
 * createClient, which calls the Client constructor directly. The static of method and the public
 * constructor build the same factory. Callers that already hold the five values can call
 * createClient without any factory.
 */
package factories;

import java.util.concurrent.Executor;

import app.inject.ValueSupplier;

import app.tasks.TaskRunner;

import transport.Transport;

import providers.Provider;

import connection.Connection;

import options.ConnectionOptions;

public final class ClientFactory implements ValueSupplier<Client> {
  private final Provider<Executor> executorProvider;

  private final Provider<Transport> requestProvider;

  private final Provider<Connection> sourceProvider;

  private final Provider<ConnectionOptions> optionsProvider;

  private final Provider<TaskRunner> callProvider;

  /**
   * Only stores the providers, so no dependency is resolved until get() runs.
   */
  public ClientFactory(
      Provider<Executor> executorProvider,
      Provider<Transport> requestProvider,
      Provider<Connection> sourceProvider,
      Provider<ConnectionOptions> optionsProvider,
      Provider<TaskRunner> callProvider) {
    this.executorProvider = executorProvider;
    this.requestProvider = requestProvider;
    this.sourceProvider = sourceProvider;
    this.optionsProvider = optionsProvider;
    this.callProvider = callProvider;
  }

  public static Client createClient(
      Executor executor,
      Transport request,
      Connection source,
      ConnectionOptions options,
      TaskRunner call) {
    return new Client(
        executor,
        request,
        source,
        options,
        call);
  }

  public static ClientFactory of(
      Provider<Executor> executorProvider,
      Provider<Transport> requestProvider,
      Provider<Connection> sourceProvider,
      Provider<ConnectionOptions> optionsProvider,
      Provider<TaskRunner> callProvider) {
    return new ClientFactory(
        executorProvider,
        requestProvider,
        sourceProvider,
        optionsProvider,
        callProvider);
  }

  @Override
  public Client get() {
    return createClient(
        executorProvider.get(),
        requestProvider.get(),
        sourceProvider.get(),
        optionsProvider.get(),
        callProvider.get());
  }
}
