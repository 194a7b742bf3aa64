/*
 * Empty abstract class with only a public no-argument constructor; it holds no state.
 */
package acceleration.benchmark;

public abstract class DeviceInfo {

  public DeviceInfo()
   {}
}
