/*
 * Empty abstract class; BenchmarkEncoderRegistry binds it to PreviewEventSchema.
 */
package acceleration.benchmark;

public abstract class GpuInfo {

  public GpuInfo()
   {}
}
