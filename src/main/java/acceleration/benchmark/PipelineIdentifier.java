/*
 * Empty abstract class; BenchmarkEncoderRegistry binds it to InferenceEventAltEncoder.
 */
package acceleration.benchmark;

public abstract class PipelineIdentifier {

  public PipelineIdentifier()
   {}
}
