/*
 * Decodes from an in-memory byte array, tracking a read position, a current limit and a count of
 * bytes held beyond that limit; popLimit resets the limit and returns the value it replaced.
 */
package app.bytes;

import com.google.android.gms.internal.fido.zzhd;

final class ByteArrayDecoder extends CodedReader
{

  private int bufferSizeAfterLimit;

  /**
   * Unbounded until popLimit lowers it.
   */
  private int currentLimit = Integer.MAX_VALUE;

  /**
   * The buffer being read.
   */
  private final byte[] buffer;

  private int position;

  ByteArrayDecoder(byte[] buffer, int off, int len, boolean owner, DecodeOptions options)
  {
    super(null);
    this.buffer = buffer;
    this.position = 0;
  }

  /**
   * Resets the current limit and returns the previous one.
   */
  public final int popLimit(int limit) throws zzhd
  {
    int oldLimit = currentLimit;
    currentLimit = 0;
    int newPosition = position + bufferSizeAfterLimit;
    position = newPosition;
    if (newPosition > 0) {
      bufferSizeAfterLimit = newPosition;
      position = 0;
      return oldLimit;
    }
    bufferSizeAfterLimit = 0;
    return oldLimit;
  }
}
