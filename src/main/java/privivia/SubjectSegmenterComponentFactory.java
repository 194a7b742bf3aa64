package privivia;

import app.core.MlKitContext;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

/** A component factory for {@link SubjectSegmenterFactory}. */
public final class SubjectSegmenterComponentFactory implements ComponentFactory {

  /** The shared instance. */
  public static final SubjectSegmenterComponentFactory INSTANCE =
      new SubjectSegmenterComponentFactory();

  private SubjectSegmenterComponentFactory() {
    // Exists to defeat instantiation.
  }

  @Override
  public Object create(ComponentContainer container) {
    return new SubjectSegmenterFactory(container.get(MlKitContext.class));
  }
}
