/*
 * A process-wide holder of a Firebase ComponentRuntime: initialize() must run exactly once before
 * getInstance() or getComponent(), and a second call fails its state check. Initializing discovers
 * the registrars declared for MlKitComponentDiscoveryService, adds the application context and
 * this instance as components, then builds the eager components before returning. getComponent
 * resolves any registered type, such as Context, from that runtime.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.common.internal.MlKitComponentDiscoveryService;

import java.util.List;
import java.util.concurrent.Executor;

import com.google.firebase.components.ComponentDiscovery;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.inject.Provider;

public class MlKitContext {

  private static MlKitContext instance;
  private static final Object lock = new Object();

  private ComponentRuntime componentRepository;

  private MlKitContext() {
  }

  public static MlKitContext getInstance() {
    synchronized (lock) {
      Preconditions.checkState(instance != null, "MlKitContext has not been initialized");
      return (MlKitContext) Preconditions.checkNotNull(instance);
    }
  }

  public static MlKitContext initialize(Context context) {
    synchronized (lock) {
      // Defaults to the main-thread executor; the nested synchronized block is fine because Java
      // monitors are reentrant.
      return initialize(context, TaskExecutors.MAIN_THREAD);
    }
  }

  private static Context applicationContextOf(Context context) {
    // Falls back to the given context when getApplicationContext() returns null.
    final Context applicationContext = context.getApplicationContext();
    if (applicationContext != null) {
      return applicationContext;
    }

    return context;
  }

  public static MlKitContext initialize(final Context context, final Executor controller) {
    synchronized (lock) {
      Preconditions.checkState(instance == null, "MlKitContext is already initialized");
      MlKitContext mlKitContext = new MlKitContext();
      // The instance is assigned while the lock is still held, so getInstance() cannot see it
      // until the runtime has been built.
      instance = mlKitContext;
      Context applicationContext = applicationContextOf(context);
      ComponentDiscovery discovery = ComponentDiscovery.forContext(applicationContext, MlKitComponentDiscoveryService.class);
      List<Provider<ComponentRegistrar>> components = discovery.discoverLazy();
      // Discovered components plus the application context and this instance itself.
      mlKitContext.componentRepository = ComponentRuntime.builder(controller)
          .addLazyComponentRegistrars(components)
          .addComponent(Component.of(applicationContext, Context.class))
          .addComponent(Component.of(mlKitContext, MlKitContext.class))
          .build();
      // Passing true also creates components that are marked eager only for the default app, and
      // this happens before initialize returns.
      mlKitContext.componentRepository.initializeEagerComponents(true);
      return instance;
    }
  }

  public Object getComponent(Class<?> component) {
    // Only the object currently stored in the static field may resolve components.
    Preconditions.checkState(instance == this, "MlKitContext has been deleted");
    Preconditions.checkNotNull(componentRepository);
    return componentRepository.get(component);
  }

  public Context getApplicationContext() {
    return (Context) getComponent(Context.class);
  }
}
