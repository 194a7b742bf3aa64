/*
 * Empty abstract class; BenchmarkEncoderRegistry binds it to InferenceEventThirdEncoder.
 */
package acceleration.benchmark;

public abstract class AcceptedConfigurations {

  public AcceptedConfigurations()
   {}
}
