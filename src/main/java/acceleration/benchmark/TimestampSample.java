/*
 * Empty abstract class; BenchmarkEncoderRegistry binds it to InferenceEventSchemaF.
 */
package acceleration.benchmark;

public abstract class TimestampSample {

  public TimestampSample()
   {}
}
