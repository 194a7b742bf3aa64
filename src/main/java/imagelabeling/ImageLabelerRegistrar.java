package imagelabeling;

import java.util.Collections;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import app.core.MlKitContext;

/** Registers the image labeler factory with MlKitContext (listed in the manifest). */
public final class ImageLabelerRegistrar implements ComponentRegistrar {
  @Override
  public List<Component<?>> getComponents() {
    return Collections.singletonList(Component.builder(ImageLabelerTask.class)
        .add(Dependency.required(MlKitContext.class))
        .factory(ImageLabelerComponentFactory.INSTANCE)
        .build());
  }
}
