/*
 * Wraps an ImageLabelerEngine so that loading, labeling and releasing each emit log events.
 * initialize loads the engine and logs a load event, labelImage runs detection and logs its
 * outcome and latency on both success and MlKitException failure, and onRelease releases the
 * engine and logs a close event. The firstRun flag is shared across these calls and marks
 * detections as cold until one succeeds after construction or release. Each logged detection goes
 * out three ways: a rate-limited per-call event, an aggregated record posted to the MlHandler
 * executor, and a telemetry call with its wall-clock window.
 */
package imagelabeling;

import android.os.SystemClock;

import com.google.mlkit.common.MlKitException;

import java.util.List;
import java.util.concurrent.Executor;

import acceleration.benchmark.ConfigBuilder;
import acceleration.benchmark.DeferredLabelTask;
import acceleration.benchmark.DetectorOptionsBuilder;
import acceleration.benchmark.LabelRequest2;
import acceleration.benchmark.LabelerClient;
import acceleration.benchmark.LogEventEncoder2;
import acceleration.benchmark.MlKitLogger;
import acceleration.benchmark.MlKitTelemetry;
import acceleration.benchmark.ModelBuilder;
import acceleration.benchmark.ModelSpec;
import acceleration.benchmark.ModelType;
import acceleration.benchmark.RequestBuilder;
import acceleration.benchmark.RequestOptions;
import acceleration.benchmark.RequestOptionsBuilder;
import acceleration.benchmark.Score;
import acceleration.benchmark.ScoreBuilder;
import acceleration.benchmark.SpecBuilder;
import acceleration.benchmark.ValueEncoding;

import vision.image.convert.ImageInfoHelper;

import app.core.MlHandler;
import app.core.MlKitContext;
import app.core.Processor;
import app.core.Request2;

import vision.label.options.ImageLabelerOptions;
import com.google.android.gms.common.internal.Preconditions;
import com.google.mlkit.vision.common.InputImage;
import com.google.common.collect.ImmutableList;

/**
 * Runs image labeling through an {@link ImageLabelerEngine} and logs each load, run and close.
 */
public final class ImageLabelerImpl extends Processor {

  /**
   * Reads an input image's format code and size for buildRequest.
   */
  private static final ImageInfoHelper converter = ImageInfoHelper.getInstance();

  private final MlKitLogger eventLogger;
  private final MlKitTelemetry metricsLogger;
  private final ImageLabelerEngine delegate;
  /**
   * True until a detection succeeds. onRelease sets it back, so the first successful call after
   * each release is reported as a cold call, and failed calls leave it set.
   */
  boolean firstRun = true;

  /**
   * Built once from the options' confidence threshold and attached to every load event and
   * detection stats record.
   */
  final Score options;

  ImageLabelerImpl(
      ImageLabelerOptions imageLabelerOptions,
      ImageLabelerEngine dynamiteImageLabeler,
      MlKitLogger eventLogger) {
    // Null options are rejected here, before any field is assigned.
    Preconditions.checkNotNull(imageLabelerOptions, "ImageLabelerOptions can not be null");
    this.delegate = dynamiteImageLabeler;
    this.eventLogger = eventLogger;
    options = (new ScoreBuilder()).setScore(imageLabelerOptions.getConfidenceThreshold()).build();
    MlKitContext mlKitContext = MlKitContext.getInstance();
    // The telemetry client is looked up from the application context of the MlKitContext
    // singleton, not from anything passed in.
    metricsLogger = MlKitTelemetry.getInstance(mlKitContext.getApplicationContext());
  }

  private void logDetection(ModelSpec status, InputImage input, long start) {
    // Duration on the monotonic clock, measured from the start that labelImage captured before
    // calling the engine.
    long elapsed = SystemClock.elapsedRealtime() - start;
    ImageLabelRequest request = new ImageLabelRequest(this, elapsed, status, input);
    eventLogger.logRateLimited(request, LabelRequest2.ON_DEVICE_IMAGE_LABEL_DETECT);

    // The cold-call flag is read before labelImage clears it, so it describes the call being
    // logged.
    RequestOptions statsCollector = new RequestOptionsBuilder()
      .setFormats(options)
      .setModelSpec(status)
      .setColdCall(firstRun)
      .build();
    Executor executor = MlHandler.getExecutor();
    ImageLabelerHolder holder = ImageLabelerHolder.INSTANCE;
    MlKitLogger logger = eventLogger;
    LabelRequest2 aggregated = LabelRequest2.AGGREGATED_ON_DEVICE_IMAGE_LABEL_DETECTION;
    // The aggregated record is handed to the MlHandler executor rather than logged inline on the
    // caller's thread.
    executor.execute(new DeferredLabelTask(logger, aggregated, statsCollector, elapsed, holder, null));

    long endMs = System.currentTimeMillis();
    // Turns the monotonic duration into a wall-clock window: with elapsed 40 and endMs 5040,
    // startMs is 5000.
    long startMs = endMs - elapsed;
    metricsLogger.maybeSendTelemetry(24305, status.getNumber(), startMs, endMs);
  }

  @Override
  public final synchronized void initialize() throws MlKitException {
    // Runs first; if load throws, the exception propagates and no load event is logged.
    delegate.load();

    // The load event always records NO_ERROR, because this point is reached only when load
    // returned normally.
    ConfigBuilder builder = (new ConfigBuilder())
      .setModelType(ModelType.TYPE_THIN)
      .setParamsSpec(new SpecBuilder()
          .setScore(options)
          .setFrameFormat(ImmutableList.of(ModelSpec.NO_ERROR)).build());
    LabelerClient loadEvent = LogEventEncoder2.ofEvent(builder);
    eventLogger.log(loadEvent, LabelRequest2.ON_DEVICE_IMAGE_LABEL_LOAD);
  }

  @Override
  public final synchronized void onRelease() {
    delegate.release();
    // Resets the cold flag, so the first detection after a later initialize is logged as cold
    // again.
    firstRun = true;
    ConfigBuilder builder = (new ConfigBuilder())
      .setModelType(ModelType.TYPE_THIN);
    LabelerClient closeEvent = LogEventEncoder2.ofEvent(builder);
    eventLogger.log(closeEvent, LabelRequest2.ON_DEVICE_IMAGE_LABEL_CLOSE);
  }

  @Override
  public final Object process(Request2 input) throws MlKitException {
    // The request must be an InputImage, otherwise the cast throws ClassCastException.
    return labelImage((InputImage) input);
  }

  /**
   * Encodes one detection as a log event with latency, status, cold flag, image format encoding,
   * image size and the score options. The chain maps -1 to BITMAP, 35 to YUV_420_888, 842094169 to
   * YV12, 16 to NV16, 17 to NV21 and anything else to UNKNOWN_FORMAT; for example, 17 fails the
   * first four tests and yields NV21.
   */
  final LabelerClient buildRequest(long elapsed, ModelSpec status, InputImage input) {
    int imageFormat = converter.getImageFormat(input);
    int imageSize = converter.getImageSize(input);
    return LogEventEncoder2.ofEvent((new ConfigBuilder())
      .setModelType(ModelType.TYPE_THIN)
      .setCodecSpec((new ModelBuilder()
          .setDetector((new DetectorOptionsBuilder())
              .setTimeoutMillis(elapsed)
              .setMode(status)
              .setEnableTracking(firstRun)
              .setAllowMultiple(true)
              .setEnableClassification(true).build())
          .setFilter((new RequestBuilder())
              // Maps the image format code to its logged encoding.
              .setStrategy(imageFormat != -1
                  ? imageFormat != 35
                  ? imageFormat != 842094169 ? imageFormat != 16 ? imageFormat != 17 ? ValueEncoding.UNKNOWN_FORMAT : ValueEncoding.NV21 : ValueEncoding.NV16
                  : ValueEncoding.YV12 : ValueEncoding.YUV_420_888 : ValueEncoding.BITMAP)
              .setLimit(imageSize).build())
          .setPipeline(options).build())));
  }

  /**
   * Synchronized with initialize and onRelease, so a detection never overlaps a load or release on
   * the same instance.
   */
  public final synchronized List labelImage(InputImage input) throws MlKitException {
    Preconditions.checkNotNull(input, "Mobile vision input can not be null");
    long start = SystemClock.elapsedRealtime();
    try {
      List result = delegate.detect(input);
      // Logged before firstRun is cleared, so the first successful call is still reported as cold.
      logDetection(ModelSpec.NO_ERROR, input, start);
      firstRun = false;
      return result;
    } catch (MlKitException e) {
      // Error code 14 is logged as MODEL_NOT_DOWNLOADED and every other code as UNKNOWN_ERROR.
      ModelSpec code = e.getErrorCode() == 14
          ? ModelSpec.MODEL_NOT_DOWNLOADED
          : ModelSpec.UNKNOWN_ERROR;
      logDetection(code, input, start);
      // The original exception is rethrown and firstRun stays set. Exceptions other than
      // MlKitException skip this block and are not logged.
      throw e;
    }
  }
}
