/*
 * Encodes each byte as two hexadecimal characters, looked up in a 512-entry table built once in
 * the constructor: entry b holds the character for the high nibble of byte b, and entry b | 0x100
 * holds the one for its low nibble.
 */
package app.bytes;

import java.io.IOException;

final class Base16Codec extends BaseEncoding
{

  final char[] encodedChars = new char[512];

  private Base16Codec(Alphabet alphabet)
  {
    super(alphabet, null);
    Preconditions.checkArgument(Alphabet.getChars(alphabet).length == 16);
    for (int i = 0; i < 256; ++i) {
      // For byte 0xA5 with the 0-9A-F alphabet, entry 0xA5 is 'A' and entry 0x1A5 is '5'.
      encodedChars[i] = alphabet.encode(i >>> 4);
      encodedChars[i | 0x100] = alphabet.encode(i & 0xF);
    }
  }

  @Override
  final void encodeTo(Appendable target, byte[] bytes, int off, int len)
      throws IOException
  {
    Preconditions.checkPositionIndexes(0, len, bytes.length);
    for (int i = 0; i < len; ++i) {
      int b = bytes[i] & 0xFF;
      target.append(encodedChars[b]);
      target.append(encodedChars[b | 0x100]);
    }
  }

  @Override
  final Codec createCodec(Alphabet alphabet, Character dummy_param_for_matching_method_signature)
  {
    return new Base16Codec(alphabet);
  }

  Base16Codec(String name, String chars) {
    this(new Alphabet("base16()", "0123456789ABCDEF".toCharArray()));
  }

}
