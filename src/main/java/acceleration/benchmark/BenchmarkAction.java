/*
 * Empty abstract class; BenchmarkEncoderRegistry binds it to InferenceEventSchemaA.
 */
package acceleration.benchmark;

public abstract class BenchmarkAction {

  public BenchmarkAction()
   {}
}
