/*
 * Holds the metrics, score and image-info holder copied from a LogEventBuilder when build is
 * called. The fields are final, so a payload does not change after construction even if that
 * builder is reused and its setters are called again.
 */
package app.logging.encode;

public final class EventPayload
{
  private final Metrics metrics;

  private final Score score;

  private final ImageInfoHolder imageInfoHolder;

  EventPayload(LogEventBuilder builder, PayloadBase base)
  {
    this.metrics = LogEventBuilder.getMetrics(builder);
    this.score = LogEventBuilder.getScore(builder);
    this.imageInfoHolder = LogEventBuilder.getImageInfoHolder(builder);
    LogEventBuilder.getLogSink(builder);
  }

  public final Metrics getMetrics()
  {
    return metrics;
  }

  public final Score getScore()
  {
    return score;
  }

  public final ImageInfoHolder getImageInfoHolder()
  {
    return imageInfoHolder;
  }

  public final LogSink getLogSink()
  {
    return null;
  }
}
