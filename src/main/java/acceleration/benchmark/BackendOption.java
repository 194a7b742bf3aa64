/*
 * Empty abstract class; BenchmarkEncoderRegistry binds it to OptionsErrorEncoder.
 */
package acceleration.benchmark;

public abstract class BackendOption {

  public BackendOption()
   {}
}
