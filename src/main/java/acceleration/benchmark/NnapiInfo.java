/*
 * Empty abstract class; BenchmarkEncoderRegistry binds it to InferenceEventEncoder2.
 */
package acceleration.benchmark;

public abstract class NnapiInfo {

  public NnapiInfo()
   {}
}
