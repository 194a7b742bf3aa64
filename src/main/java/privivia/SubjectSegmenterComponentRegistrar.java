package privivia;

import java.util.Arrays;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.mlkit.vision.segmentation.subject.internal.SubjectSegmenterClientFactory;

import app.core.ExecutorSelector;
import app.core.MlKitContext;

/**
 * Registers the subject segmenter factory, and the client factory that app.segment.SegmenterFactory
 * asks for, with MlKitContext (listed in the manifest).
 */
public final class SubjectSegmenterComponentRegistrar implements ComponentRegistrar {
  @Override
  public List<Component<?>> getComponents() {
    return Arrays.asList(
        Component.builder(SubjectSegmenterFactory.class)
            .add(Dependency.required(MlKitContext.class))
            .factory(SubjectSegmenterComponentFactory.INSTANCE)
            .build(),
        Component.builder(SubjectSegmenterClientFactory.class)
            .add(Dependency.required(SubjectSegmenterFactory.class))
            .add(Dependency.required(ExecutorSelector.class))
            .factory(container -> new SubjectSegmenterClientFactory(
                container.get(SubjectSegmenterFactory.class), container.get(ExecutorSelector.class)))
            .build());
  }
}
