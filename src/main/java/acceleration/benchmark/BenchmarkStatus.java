/*
 * Empty abstract class; BenchmarkEncoderRegistry binds it to InferenceEventEncoder.
 */
package acceleration.benchmark;

public abstract class BenchmarkStatus {

  public BenchmarkStatus()
   {}
}
