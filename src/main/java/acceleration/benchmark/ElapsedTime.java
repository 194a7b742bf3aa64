/*
 * Empty abstract class; BenchmarkEncoderRegistry binds it to DetectionEventSchema.
 */
package acceleration.benchmark;

public abstract class ElapsedTime {

  public ElapsedTime()
   {}
}
