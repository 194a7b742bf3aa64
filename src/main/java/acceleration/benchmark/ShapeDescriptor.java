/*
 * Empty abstract class; BenchmarkEncoderRegistry binds it to TensorInfoEncoder.
 */
package acceleration.benchmark;

public abstract class ShapeDescriptor {

  public ShapeDescriptor()
   {}
}
