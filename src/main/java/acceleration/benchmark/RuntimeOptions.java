/*
 * Empty abstract class; BenchmarkEncoderRegistry binds it to DetectionResultSchema.
 */
package acceleration.benchmark;

public abstract class RuntimeOptions {

  public RuntimeOptions()
   {}
}
