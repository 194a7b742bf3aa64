/*
 * Accumulates metrics, a score and an image-info holder through chained setters. build then hands
 * this builder to the EventPayload constructor, which reads the fields through the static
 * package-private getters. Later setter calls do not alter payloads already built, since each
 * payload keeps its own final references.
 */
package app.logging.encode;

public final class LogEventBuilder {

  private ImageInfoHolder imageInfoHolder;
  private Metrics metrics;
  private Score score;

  public final LogEventBuilder setImageInfoHolder(ImageInfoHolder imageInfoHolder) {
    this.imageInfoHolder = imageInfoHolder;
    return this;
  }

  public final LogEventBuilder setMetrics(Metrics metrics) {
    this.metrics = metrics;
    return this;
  }

  public final LogEventBuilder setScore(Score score) {
    this.score = score;
    return this;
  }

  public final EventPayload build() {
    return new EventPayload(this, null);
  }

  static Metrics getMetrics(LogEventBuilder builder) {
    return builder.metrics;
  }

  static Score getScore(LogEventBuilder builder) {
    return builder.score;
  }

  static ImageInfoHolder getImageInfoHolder(LogEventBuilder builder) {
    return builder.imageInfoHolder;
  }

  static LogSink getLogSink(LogEventBuilder builder) {
    return null;
  }
}
