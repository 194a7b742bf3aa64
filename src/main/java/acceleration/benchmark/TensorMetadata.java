/*
 * Empty abstract class; BenchmarkEncoderRegistry binds it to InferenceLogEventEncoder.
 */
package acceleration.benchmark;

public abstract class TensorMetadata {

  public TensorMetadata()
   {}
}
