/*
 * Declares an empty abstract base that subclasses extend through its public no-argument
 * constructor.
 */
package app.bytes;

public abstract class ByteOutput
{

  public ByteOutput()
  {}
}
