package app.registrar;

import java.util.Arrays;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import app.core.CleanerHolder;
import app.core.ExecutorSelector;
import app.core.InstanceIdStore;
import app.core.MlKitContext;
import app.core.ResourceCleaner;
import app.core.TaskExecutor;
import app.models.ModelPaths;
import app.registry.ComponentRegistry;

/**
 * Registers the shared runtime's components with MlKitContext, found through the manifest's
 * MlKitComponentDiscoveryService entry.
 */
public final class CoreComponentRegistrar implements ComponentRegistrar {
  @Override
  public List<Component<?>> getComponents() {
    return Arrays.asList(
        Component.builder(ModelPaths.class).add(Dependency.required(MlKitContext.class)).factory(new ClientFactory()).build(),
        InstanceIdStore.PREFERENCES_HOLDER,
        Component.builder(TaskExecutor.class).factory(new BackgroundExecutorFactory()).build(),
        Component.builder(ComponentRegistry.class).add(Dependency.setOf(ComponentRegistry.ComponentEntry.class)).factory(new ComponentSetFactory()).build(),
        Component.builder(ExecutorSelector.class).add(Dependency.requiredProvider(TaskExecutor.class)).factory(new ExecutorProviderFactory()).build(),
        Component.builder(ResourceCleaner.class).factory(new CleanerFactory()).build(),
        Component.builder(CleanerHolder.class).add(Dependency.required(ResourceCleaner.class)).factory(new ResourceHolderFactory()).build(),
        Component.intoSetBuilder(ComponentRegistry.ComponentEntry.class).add(Dependency.requiredProvider(ModelPaths.class)).factory(new TaskFactory()).build());
  }
}
