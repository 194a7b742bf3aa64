/*
 * Empty abstract class; BenchmarkEncoderRegistry binds it to InferenceEventSchemaC.
 */
package acceleration.benchmark;

public abstract class CustomErrors {

  public CustomErrors()
   {}
}
