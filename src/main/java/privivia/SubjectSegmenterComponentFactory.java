package privivia;

import components.ComponentContainer;
import components.ComponentFactory;

import app.core.MlKitContext;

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
