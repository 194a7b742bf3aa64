/*
 * Empty abstract class; BenchmarkEncoderRegistry binds it to InferenceEventSchemaE.
 */
package acceleration.benchmark;

public abstract class ModelConfig {

  public ModelConfig()
   {}
}
