/*
 * Holds shared charsets, an empty byte array, an empty buffer over that array, and an empty
 * decoder built once in the static initializer.
 */
package app.bytes;

import com.google.android.gms.internal.fido.zzhd;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ByteConstants
{

  static final Charset US_ASCII = Charset.forName("US-ASCII");

  static final Charset UTF_8 = Charset.forName("UTF-8");

  static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");

  public static final byte[] EMPTY_BYTES = new byte[0];

  public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.wrap(EMPTY_BYTES);

  public static final CodedReader EMPTY_DECODER;

  static {
    int defaultLimit = CodedReader.DEFAULT_LIMIT;
    ByteArrayDecoder decoder = new ByteArrayDecoder(EMPTY_BYTES, 0, 0, false, null);
    try {
      // popLimit's checked exception is rethrown unchecked, because a static initializer cannot
      // throw checked exceptions.
      decoder.popLimit(0);
    } catch (zzhd e) {
      throw new IllegalArgumentException(e);
    }
    EMPTY_DECODER = decoder;
  }

}
