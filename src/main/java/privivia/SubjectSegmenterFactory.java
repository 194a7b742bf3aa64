/*
 * Creates a SubjectSegmenterImpl for a given options object, wiring it to the MlKitContext held
 * since construction, a model logger named "subject-segmentation" and a telemetry logger for the
 * application context.
 */
package privivia;

import app.core.MemoizedFactory;
import app.core.MlKitContext;

import telemetry.encoders.ModelLogger;
import telemetry.encoders.ModelLoggerProvider;
import telemetry.encoders.TelemetryLogger;

import app.segment.SubjectSegmenterOptions;

/** A factory for {@link SubjectSegmenterImpl} instances. */
public final class SubjectSegmenterFactory extends MemoizedFactory {

  private final MlKitContext mlKitContext;

  public SubjectSegmenterFactory(MlKitContext mlKitContext) {
    this.mlKitContext = mlKitContext;
  }

  @Override
  protected Object create(Object segmenterOptions) {
    ModelLogger modelLogger =
        ModelLoggerProvider.getPriviViaLogger("subject-segmentation");
    TelemetryLogger logger =
        TelemetryLogger.getInstance(mlKitContext.getApplicationContext());
    // The argument must be a SubjectSegmenterOptions, otherwise the cast throws
    // ClassCastException. Each call looks up its loggers anew.
    return new SubjectSegmenterImpl(mlKitContext, (SubjectSegmenterOptions) segmenterOptions, modelLogger, logger);
  }
}
