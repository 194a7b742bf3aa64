/*
 * Empty abstract class; BenchmarkEncoderRegistry binds it to InferenceEventSchemaD.
 */
package acceleration.benchmark;

public abstract class ValidationTestResult {

  public ValidationTestResult()
   {}
}
