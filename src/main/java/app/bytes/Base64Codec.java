/*
 * Encodes bytes in base 64 using a 64-character alphabet and an optional padding character. Each
 * full three-byte group becomes four characters, and a remainder of one or two bytes goes to
 * encodeTail.
 */
package app.bytes;

import java.io.IOException;

final class Base64Codec extends BaseEncoding
{
  private Base64Codec(Alphabet alphabet, Character paddingChar)
  {
    super(alphabet, paddingChar);
    Preconditions.checkArgument(Alphabet.getChars(alphabet).length == 64);
  }

  @Override
  final void encodeTo(Appendable target, byte[] bytes, int off, int len)
      throws IOException
  {
    int of = 0;
    Preconditions.checkPositionIndexes(0, len, bytes.length);
    for (int i = len; i >= 3; i -= 3) {
      int b0 = bytes[of] & 0xFF;
      int b1 = bytes[of + 1] & 0xFF;
      int b2 = bytes[of + 2] & 0xFF;
      Alphabet alphabet = this.alphabet;
      // Packs three bytes into 24 bits with the first byte highest; bytes 0x4D 0x61 0x6E give
      // 0x4D616E, whose 6-bit groups are 19, 22, 5 and 46.
      int bits = b1 << 8 | b0 << 16 | b2;
      target.append(alphabet.encode(bits >>> 18));
      target.append(this.alphabet.encode(bits >>> 12 & 0x3F));
      target.append(this.alphabet.encode(bits >>> 6 & 0x3F));
      target.append(this.alphabet.encode(bits & 0x3F));
      of += 3;
    }

    if (of < len) {
      encodeTail(target, bytes, of, len - of);
    }
  }

  @Override
  final Codec createCodec(Alphabet alphabet, Character paddingChar)
  {
    return new Base64Codec(alphabet, paddingChar);
  }

  Base64Codec(String name, String chars, Character paddingChar)
  {
    this(new Alphabet(name, chars.toCharArray()), paddingChar);
  }

}
