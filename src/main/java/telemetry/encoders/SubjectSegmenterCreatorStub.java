package telemetry.encoders;

import android.os.IBinder;
import android.os.IInterface;

import ipc.base.RemoteStub;

/**
 * Base class for stubs used to implement the ISubjectSegmenterCreator binder interface.
 */
public abstract class SubjectSegmenterCreatorStub extends RemoteStub implements SubjectSegmenterCreator {

  protected SubjectSegmenterCreatorStub() {
    super("com.google.mlkit.vision.segmentation.subject.aidls.ISubjectSegmenterCreator");
  }

  /**
   * Helper method to cast or create an implementation of ISubjectSegmenterCreator
   * from the {@linkplain IBinder} argument.
   */
  public static SubjectSegmenterCreator asInterface(final IBinder binder) {
    // A null binder gives null rather than a proxy.
    if (binder == null) {
      return null;
    }
    final IInterface queryLocalInterface = binder.queryLocalInterface(
        "com.google.mlkit.vision.segmentation.subject.aidls.ISubjectSegmenterCreator");
    // Inside the same process the stub itself is returned, with no IPC.
    if (queryLocalInterface instanceof SubjectSegmenterCreator) {
      return (SubjectSegmenterCreator) queryLocalInterface;
    }
    return new SubjectSegmenterCreatorProxy(binder);
  }
}
