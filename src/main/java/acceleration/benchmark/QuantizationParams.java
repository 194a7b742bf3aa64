/*
 * Empty abstract class; BenchmarkEncoderRegistry binds it to ModelOptionsEncoder2.
 */
package acceleration.benchmark;

public abstract class QuantizationParams {

  public QuantizationParams()
   {}
}
